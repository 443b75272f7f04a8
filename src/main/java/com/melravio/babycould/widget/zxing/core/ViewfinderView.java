/*
 * Draws the scan overlay in onDraw from the framing square that CameraManager computes for the
 * view's current size. Nothing is drawn until a manager is set, and drawViewfinder only requests a
 * redraw.
 */
package com.melravio.babycould.widget.zxing.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.melravio.babycould.widget.zxing.camera.CameraManager;

/**
 * 扫描框: darkens the preview outside the framing square and outlines the square.
 */
public class ViewfinderView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private CameraManager cameraManager;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}

	public void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (cameraManager == null) {
			return;
		}
		int width = getWidth();
		int height = getHeight();
		Rect frame = cameraManager.getFramingRect(width, height);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x60000000);
		// Four bands shade the area around the square without overlapping: full-width bands above
		// and below, and side strips only between the square's top and bottom.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		// The outline is stroked centred on the square's edges, so half of the 4-pixel line falls
		// inside the square.
		paint.setColor(0xFF2A9BE8);
		canvas.drawRect(frame, paint);
	}
}
