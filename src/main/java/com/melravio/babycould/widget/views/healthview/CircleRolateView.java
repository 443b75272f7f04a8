/*
 * ImageView that shows a wheel bitmap and turns it through its image matrix. setWheelBackground
 * decodes the bitmap downsampled toward 190 dp, scales it to the shorter view side and centres it
 * with a translation. updateProgress then rotates the matrix about the view centre by the share of
 * a target reached, as a share of 360 degrees. calculateAngle turns a touch point into an angle in
 * degrees for the touch listener set in init, and applyRotation adds further turns.
 */
package com.melravio.babycould.widget.views.healthview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.melravio.babycould.R;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.utils.BitmapUtils;
import com.melravio.babycould.utils.DimenUtils;

public class CircleRolateView extends ImageView {
    /**
     * One matrix holds the centring translation and every rotation, which all accumulate on it.
     */
    private Matrix matrix;
    /**
     * init reads both sides from the same dimension resource, so the view starts out treated as
     * square; onSizeChanged replaces them only when one is 0.
     */
    private int viewWidth;
    private int viewHeight;
    private Context context;
    private Context appContext;
    ScrollView scrollView;
    ViewPager viewPager;
    public double angle;
    /**
     * Set by updateProgress to the angle it just applied.
     */
    double lastAngle;
    CircleRolateListener wheelChangeListener;
    private Bitmap wheelBitmap;
    private Bitmap cachedBitmap;
    /*进度*/
    private float progressAngle;
    /**
     * 是否需要自动转动
     */
    boolean autoRotate = false;
    boolean rotating;

    public CircleRolateView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.appContext = context;
        init(context);
    }
     //根据当前的位置计算角度
    final double calculateAngle(double x, double y)
    {
        double radian;
        // xx is the offset right of the centre and yy the offset above it, since screen y grows
        // downward.
        double xx = x - this.viewWidth / 2.0D;
        double yy = this.viewHeight - y - this.viewHeight / 2.0D;
        // The angle runs clockwise on screen from straight below: below gives 0, left 90, above
        // 180, right 270; e.g. a point left of centre at centre height falls in quadrant 4 and
        // gives 180 + asin(-1) in degrees, which is 90.
        switch (getQuadrant(xx, yy))
        {
            case 1:
                radian=Math.asin(-xx / Math.hypot(-yy, -xx)) * 180.0D / 3.141592653589793D;
                break;
            case 2:
                radian=360.0D + Math.asin(xx / Math.hypot(-yy, xx)) * -1.0D * 180.0D / 3.141592653589793D;
                break;
            case 3:
                radian=180.0D + Math.asin(-xx / Math.hypot(-yy, -xx)) * -1.0D * 180.0D / 3.141592653589793D;
                break;
            case 4:
                radian=180.0D + Math.asin(xx / Math.hypot(-yy, xx)) * 180.0D / 3.141592653589793D;
                break;
            default:
                radian=0.0D;
        }
        return radian;
    }


    //应用旋转
    void applyRotation(float degrees) {
        // The turn is added to the current matrix about the nominal centre, so successive calls
        // add up.
        this.matrix.postRotate(degrees, viewWidth / 2, viewHeight / 2);
        setImageMatrix(matrix);
    }

    //象限
    private static int getQuadrant(double dx, double dy) {
        // 1 is lower left, 2 lower right, 3 upper right, 4 upper left; points on an axis count as
        // upper or right.
        return dx >= 0 ? (dy >= 0 ? 3 : 2) : (dy >= 0 ? 4 : 1);
    }
    private void init(Context context) {
        this.context = context;
        // MATRIX scale type lets setImageMatrix control both placement and rotation.
        setScaleType(ImageView.ScaleType.MATRIX);
        this.viewWidth = (int) getResources().getDimension(R.dimen.health_main_circle_width);
        this.viewHeight = (int) getResources().getDimension(R.dimen.health_main_circle_width);
        if (matrix == null) {
            matrix = new Matrix();
        }else{
            matrix.reset();
        }
        angle = 0.0D;
        setOnTouchListener(new CircleRolateTouchListener(this));
    }

    public void recycle() {
        // Releases the pixel memory of both bitmaps; drawing a recycled bitmap afterwards throws.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        if (wheelBitmap != null) {
            wheelBitmap.recycle();
        }
        System.gc();
    }

    /**
     * 更新视图中的进度条的显示效果
     *
     * @param step   当前的动态进度
     * @param target 目标值
     */
    public void updateProgress(String step, String target, boolean rotating) {
        // Non-numeric text makes Float.parseFloat throw; empty strings or a zero target leave the
        // angle 0.
        this.autoRotate =rotating;
        progressAngle = 0;
        if (!TextUtils.isEmpty(step) && !TextUtils.isEmpty(target)) {
            float prepared = Float.parseFloat(step);
            float stepCount = Float.parseFloat(target);
            if (stepCount != 0) {
                // e.g. 4000 steps against a target of 8000 give 180 degrees.
                this.progressAngle = (360 * prepared) / stepCount;
            }
        }
            lastAngle=progressAngle;
            // The rotation is added to the matrix as it stands, so repeated calls pile up rather
            // than replace earlier turns.
            matrix.postRotate(progressAngle,viewWidth / 2, viewHeight / 2);
            LogUtils.print("progress:"+progressAngle);
            setImageMatrix(matrix);

            invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

            // Runs only when no size was known yet and reads wheelBitmap, so setWheelBackground
            // has to have run first; the translation is added without resetting the matrix.
            if (viewHeight == 0 || viewWidth == 0) {
                viewHeight = h;
                viewWidth = w;
                Matrix matrix = new Matrix();
                matrix.postScale((float)
                                Math.min(viewWidth, viewHeight)
                                        / (float) wheelBitmap.getWidth(),
                        (float)
                                Math.min(viewWidth, viewHeight)
                                        / (float) wheelBitmap.getHeight());
                Bitmap cache = Bitmap.createBitmap(wheelBitmap, 0, 0,
                        wheelBitmap.getWidth(), wheelBitmap.getHeight(), matrix, false);
                // e.g. a 300 px view with a 200 px scaled bitmap gives an offset of 50 on each
                // axis.
                float x = viewWidth / 2 - cache.getWidth() / 2;
                float y = viewHeight / 2 - cache.getHeight() / 2;
                this.matrix.postTranslate(x, y);
                setImageBitmap(cache);
                setImageMatrix(this.matrix);
            }
        }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView  = scrollView;
    }

    public void setViewPage(ViewPager viewPager) {
        this.viewPager = viewPager;
    }


    public void setWheelBackground(int wheelImage) {

        // A bounds-only first decode reads the image size so inSampleSize can be chosen for 190 dp
        // before the real decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), wheelImage, options);

        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, DimenUtils.dip2px(appContext, 190), DimenUtils.dip2px(appContext, 190));
        LogUtils.debug("setWheelImage ", "getImage android scale int sampleSize in :" + options.inSampleSize);
        options.inJustDecodeBounds = false;
        this.wheelBitmap = BitmapFactory.decodeResource(context.getResources(), wheelImage, options);

        // With a known size, both bitmap sides are scaled to the shorter view side, e.g. 380 px to
        // 190 px by 0.5, and the matrix is reset to the centring translation alone, dropping
        // earlier rotation.
        if (viewHeight != 0 && viewWidth != 0) {
            Matrix matrix = new Matrix();
            matrix.postScale((float)
                            Math.min(viewWidth, viewHeight)
                                    / (float) wheelBitmap.getWidth(),
                    (float)
                            Math.min(viewWidth, viewHeight)
                                    / (float) wheelBitmap.getHeight());
            Bitmap cache = Bitmap.createBitmap(wheelBitmap, 0, 0,
                    wheelBitmap.getWidth(), wheelBitmap.getHeight(), matrix, false);
            float x = viewWidth / 2 - cache.getWidth() / 2;
            float y = viewHeight / 2 - cache.getHeight() / 2;
            this.matrix.reset();
            this.matrix.postTranslate(x, y);
            setImageBitmap(cache);
            setImageMatrix(this.matrix);
        }
    }

    public void setWheelChangeListener(CircleRolateListener wheelChangeListener) {
        this.wheelChangeListener = wheelChangeListener;
    }
}
