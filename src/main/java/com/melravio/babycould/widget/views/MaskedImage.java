/*
 * Base ImageView that clips its drawable to a mask that a subclass supplies through createMask.
 * onDraw replaces ImageView's own drawing. It opens an offscreen layer and stretches the drawable
 * to the view bounds. It then draws the mask with DST_IN, so the image keeps only the parts where
 * the mask is opaque, scaled by the mask's alpha.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class MaskedImage extends ImageView
{
  private static final Xfermode maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
  private Bitmap maskBitmap;
  private Paint maskPaint;

  public MaskedImage(Context paramContext)
  {
    super(paramContext);
  }

  public MaskedImage(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public MaskedImage(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  public abstract Bitmap createMask();

  protected void onDraw(Canvas paramCanvas)
  {
    Drawable localDrawable = getDrawable();
    try{
    if (localDrawable != null)
    {
      if (maskPaint == null)
      {
        maskPaint = new Paint();
        maskPaint.setFilterBitmap(false);
        maskPaint.setXfermode(maskXfermode);
      }
      int i = paramCanvas.saveLayer(0.0F, 0.0F, getWidth(), getHeight(), null, 31);
      localDrawable.setBounds(0, 0, getWidth(), getHeight());
      localDrawable.draw(paramCanvas);
      // The mask is built once and reused, and is recreated only when it is missing or recycled.
      if ((this.maskBitmap == null) || (this.maskBitmap.isRecycled()))
        this.maskBitmap = createMask();
      paramCanvas.drawBitmap(this.maskBitmap, 0.0F, 0.0F, this.maskPaint);
      paramCanvas.restoreToCount(i);
    }
    }catch(Exception e){
    	// Any exception during drawing is caught and only printed, so the view shows nothing for
    	// that frame instead of crashing.
    	System.out.println("localStringBuilder=="+new StringBuilder("Attempting to draw with recycled bitmap. View ID = "));
    }
  }
}
