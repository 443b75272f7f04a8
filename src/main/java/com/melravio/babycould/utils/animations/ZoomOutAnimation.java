/*
 * Builds a hide animation that grows a view from its own size to three times that size about its
 * center while fading it from opaque to transparent, with both parts running together. The base
 * constructor calls hideViews here because the direction is fixed to HIDE.
 */
package com.melravio.babycould.utils.animations;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * @ClassName: ZoomOutAnimation 
 * @Description: 表示放大并淡出的动画
 *
 */
public class ZoomOutAnimation extends ZoomAnimation {

	public ZoomOutAnimation(int duration) {
		super(Direction.HIDE, duration, new View[]{});
	}

	@Override
	protected void hideViews(View[] views) {
		// 由小变大使组件消失
		ScaleAnimation scaleAnimation = new ScaleAnimation(
						1.0f, 3.0f, 1.0f, 3.0f, 
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f
				);
		
		// 添加透明度变化的动画(透明度逐渐变为0)
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		
		// 将动画组合在一起
		addAnimation(scaleAnimation);
		addAnimation(alphaAnimation);
	}

	@Override
	protected void showViews(View[] views) {
		
	}
}
