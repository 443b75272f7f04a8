/*
 * Draws a 40 dp tall strip in which each TimerBeans becomes a horizontal segment on a one-day
 * scale. setBeans stores the list and invalidates the view, and onMeasure records the width and
 * the fixed height. onDraw then maps each start and end through DateTimeUtils.parseMinutes to a
 * pixel x position.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.melravio.babycould.model.TimerBeans;
import com.melravio.babycould.utils.DateTimeUtils;
import com.melravio.babycould.utils.DimenUtils;

import java.util.List;

public class PointSeekView extends View {

	private Paint paint;

	private float viewWidth = 0;
	private float viewHeight = 0;

	private Canvas canvas;
	private List<TimerBeans> timerBeans;
	private Context context;

	public PointSeekView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;  
		this.paint  = new Paint();
		this.setBackgroundColor(Color.TRANSPARENT);
	}
	private void clearBeans(){
		if(canvas != null && timerBeans != null){
			timerBeans.clear();
		}
	}
	public void setBeans(List<TimerBeans> seekTimerBeans){
		// Replacing the list clears the old list object itself, but only after the view has drawn
		// once, since clearBeans requires a saved canvas.
		if (this.timerBeans != seekTimerBeans) {
			clearBeans();
		}
		this.timerBeans = seekTimerBeans;
		PointSeekView.this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas ) {
	   this.canvas=canvas ;
		// Nothing is drawn before measurement sets viewWidth, or when the list is empty.
		if ((viewWidth>0)&&(this.timerBeans != null && !this.timerBeans.isEmpty())) {
			for(int i=0;i<timerBeans.size();i++){
				this.paint.setStrokeWidth(2);
				this.paint.setColor( Color.parseColor("#1bc9fc"));
				TimerBeans beans=timerBeans.get(i);
				int  startTime=DateTimeUtils.parseMinutes(beans.getStart());
				int  endTime=DateTimeUtils.parseMinutes(beans.getEnd());
				// Minutes over 1440 scale to the width: 360 on a 720 px view gives x = 180.
				float startDegree=(startTime/1440f)*PointSeekView.this.getWidth();
				float endDegree=(endTime/1440f)*PointSeekView.this.getWidth();
				this.canvas.drawLine(startDegree, this.viewHeight/2, endDegree, this.viewHeight/2, paint);
			}
		} 
		super.onDraw(this.canvas );
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		final int min = DimenUtils.dpToPx(context, 40);
		int width=View.MeasureSpec.getSize(widthMeasureSpec);
		int height=min;
		this.setMeasuredDimension(width, height);
		viewWidth = width;
		viewHeight = height;
	}

}
