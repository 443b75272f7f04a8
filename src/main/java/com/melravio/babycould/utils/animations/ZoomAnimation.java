package com.melravio.babycould.utils.animations;

import android.view.View;
import android.view.animation.AnimationSet;

/**
 * @ClassName: ZoomAnimation 
 * @Description: 表示缩放动画
 *
 */
public abstract class ZoomAnimation extends AnimationSet {

	public enum Direction {
		// 隐藏组件
		HIDE,
		// 显示组件
		SHOW,
	}

	public Direction direction;
	
	/**
	 * @param direction 出现方向
	 * @param duration 动画时长 
	 * @param views 需要改变的控件
	 */
	public ZoomAnimation(Direction direction, long duration, View[] views) {
		// Children share this set's interpolator.
		super(true);

		this.direction = direction;
		//根据不同的动画方向来显示不同的动画
		switch (this.direction) {
		case HIDE:
			hideViews(views);
			break;
		case SHOW:
			showViews(views);
			break;
		}
		
		// Applies to the whole set, children included.
		setDuration(duration);
	}
	
	protected abstract void hideViews(View[] views);
	protected abstract void showViews(View[] views);
}
