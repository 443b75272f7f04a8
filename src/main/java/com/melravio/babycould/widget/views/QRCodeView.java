/*
 * Draws a square grid of boolean modules as black squares on a white background and puts an icon
 * bitmap on top, with cell size, margin and icon position picked by matching screenWidth against a
 * few fixed widths.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.melravio.babycould.R;

public class QRCodeView extends View {
  /**
   * Indexed modules[x][y]; both loops use modules.length, so the grid must be square and set
   * before the first draw.
   */
  boolean[][] modules;
  int screenWidth;
  Paint paint = new Paint();
  boolean dirty = false;
  Context context;
  public QRCodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
  }
  
  public QRCodeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int origin = 25;
    float iconX = 160;
    float iconY = 160;
    canvas.drawColor(context.getResources().getColor(R.color.app_color_white));
    Paint blackPaint = new Paint();
    blackPaint.setStyle(Paint.Style.FILL);
    blackPaint.setColor(Color.BLACK);
    blackPaint.setStrokeWidth(1);
    for (int y = 0; y < modules.length; ++y) {
      for (int x = 0; x < modules.length; ++x) {
        if (modules[x][y]) {
        	// Example for width 1920: module (2,3) becomes a 9 px square with its top left at
        	// (59,68), since origin is 35 and 6 more is added. Widths 854, 800 and 960 draw 5 px
        	// squares on a 4 px stride, so neighbours overlap by one pixel; unmatched widths use 6
        	// px cells from offset 29.
        	if (screenWidth == 1920) {
        		origin = 35;
            	canvas.drawRect(new Rect(9*x + origin+6, 9*y + origin+6, 9*x + origin+6 + 9, 9*y + origin+6 + 9), blackPaint);
            	iconX = 230;
            	iconY = 230;
        	}else if (screenWidth == 1000) {
        		canvas.drawRect(new Rect(5*x + origin+4, 5*y + origin+4, 5*x + origin+4 + 5, 5*y + origin+4 + 5), blackPaint);
            	iconX = 135;
            	iconY = 135;
        	}else if (screenWidth == 854) {
        		origin = 30;
            	canvas.drawRect(new Rect(4*x + origin+4, 4*y + origin+4, 4*x + origin+4 + 5, 4*y + origin+4 + 5), blackPaint);
            	iconX = 118;
            	iconY = 115;
        	}else if (screenWidth == 800) {
        		origin = 30;
            	canvas.drawRect(new Rect(4*x + origin+4, 4*y + origin+4, 4*x + origin+4 + 5, 4*y + origin+4 + 5), blackPaint);
            	iconX = 118;
            	iconY = 115;
        	}else if (screenWidth == 960) {
        		origin = 30;
            	canvas.drawRect(new Rect(4*x + origin+4, 4*y + origin+4, 4*x + origin+4 + 5, 4*y + origin+4 + 5), blackPaint);
            	iconX = 118;
            	iconY = 115;
        	}else {
              	canvas.drawRect(new Rect(6*x + origin+4, 6*y + origin+4, 6*x + origin+4 + 6, 6*y + origin+4 + 6), blackPaint);
			}
          
        }
      }
    }
    // The icon is decoded on every draw and placed at iconX, iconY, which keep 160 unless a true
    // module ran a matching width branch.
    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_80);
    canvas.drawBitmap(bitmap,iconX,iconY, paint);
  }
}
