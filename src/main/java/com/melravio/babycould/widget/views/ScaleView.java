/*
 * Draws a circle of adjustable radius around a fixed position icon, with a dashed radius line
 * ending at a draggable point. Sizes are taken from the screen width once in initSizes; dragging
 * the point sideways changes scaleRadius, onDraw clamps it between minRadius and maxRadius and
 * reports every drawn value to the PositionListener, and lifting the finger reports the final
 * radius and posts a ScaleViewAnimRunnable.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.melravio.babycould.R;

/**
 * 画同心圆
 * 
 */
public class ScaleView extends View {
	private int viewWidth;// 画布控件的宽度
	/**
	 * Current radius in pixels; starts as norDistence and may leave the allowed range between a
	 * move and the next draw, where it is clamped.
	 */
	int scaleRadius = 300;
	private int centerX;

	private int centerY;

	private int viewSize;

	private int maxRadius = -1;
	/**
	 * 默认半径
	 */
	int norDistence = -1;
	private int minRadius = -1;

	private Context context;

	/**
	 * 定位图标图片
	 */
	private Bitmap positionBitmap;

	/**
	 * 定位图标的位置和大小
	 */
	private int positionLeft;

	private int positionTop;

	private int positionHalfSize;

	/**
	 * 定位点位图
	 */
	private Bitmap pointBitmap;

	private int pointHalfSize;

	/**
	 * 定位点左上角的坐标
	 */
	private int pointX;

	private int pointY;

	private final int touchPadding = 30;
	/**
	 * 触碰的矩形
	 */
	private Rect touchRect;

	/**
	 * 触碰时点的坐标
	 */
	private float touchDownX;

	private float touchDownY;

	/**
	 * 拖动时手指的坐标
	 */
	private float touchMoveX;

	/**
	 * 缩放比例
	 */
	private float scaleRatio = 0.08f;

	/**
	 * 是否在拖动定位点
	 */
	private boolean isDragging = false;

	private final int dashPhase = 10;

	private boolean enabled = true;

	private PositionListener scaleListener;

	public ScaleView(Context context) {
		super(context);
		this.context = context;
		initSizes();
	}

	public ScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initSizes();
	}

	public ScaleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initSizes();
	}
	
	/**
	 * 初始化尺寸的设置
	 */
	private void initSizes(){
		positionBitmap = BitmapFactory.decodeResource( //定位图标图片
				context.getResources(),R.drawable.weilan_position_green);
		pointBitmap = BitmapFactory.decodeResource(context.getResources(), // 定位点位图
			R.drawable.weilan_small_point);

		// Sizes are set only when both bitmaps decode; otherwise the fields keep their initial
		// values. Example for a 1080 px wide screen: maxRadius 432, minRadius 88, default radius
		// 216.
		if (positionBitmap != null && pointBitmap != null) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		  
			maxRadius = (int)(metrics.widthPixels * 0.4f);
			minRadius = (int)(metrics.widthPixels * 0.082f);
			norDistence = scaleRadius = (int)(metrics.widthPixels*0.2f);

			positionHalfSize = positionBitmap.getWidth() / 2;

			pointHalfSize = pointBitmap.getWidth() / 2;

			// The square side leaves room for the point bitmap at the largest radius: with
			// maxRadius 432 and a 20 px wide point, the side is 884 and the centre is at 442.
			viewSize = (maxRadius + pointHalfSize) * 2;
			viewWidth = (maxRadius + pointHalfSize) * 2;

			centerX = viewSize / 2;
			centerY = viewWidth / 2;

			positionLeft = centerX - positionHalfSize;

			positionTop = centerY - positionHalfSize;

			// pointX, pointY is the bitmap's top left, which centres the point on the right end of
			// the radius; touchRect extends around that corner by half the point size plus
			// touchPadding.
			pointX = centerX - pointHalfSize 
					+ scaleRadius;
			pointY = centerY - pointHalfSize;

			touchRect = new Rect();
			touchRect.top = pointY - pointHalfSize - touchPadding;
			touchRect.left = pointX - pointHalfSize - touchPadding;
			touchRect.bottom = pointY + pointHalfSize + touchPadding;
			touchRect.right = pointX + pointHalfSize + touchPadding;
		}
	}

	public int getNorDistence() {
		return norDistence;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// A drag past either limit is corrected here at the next draw, so the listener only sees
		// clamped values.
		if (scaleRadius >= maxRadius){
			scaleRadius = maxRadius;
		}
		if (scaleRadius <= minRadius){
			scaleRadius = minRadius;
		}

		if (scaleListener != null){
			scaleListener.onPositionChanged(scaleRadius);
		}
		// 圆的画笔
		Paint pt = new Paint();
		// setColor after setAlpha replaces the alpha with the colour's own, so the ring is opaque,
		// while ptcenter sets alpha 21 after its colour and gives a faint fill.
		pt.setAlpha(0);
		pt.setStrokeWidth(2);
		pt.setColor(Color.parseColor("#1bc919"));
		pt.setStyle(Style.STROKE);
		pt.setAntiAlias(true);
		Paint ptcenter = new Paint();
		ptcenter.setColor(Color.parseColor("#1bc919"));
		ptcenter.setStyle(Style.FILL);
		ptcenter.setAlpha(21);
		ptcenter.setAntiAlias(true);

		//画同心圆
		canvas.drawCircle(centerX, centerY, scaleRadius - 1, ptcenter);
		canvas.drawCircle(centerX, centerY, scaleRadius, pt);

		// 画虚线
		Paint p = new Paint();
		p.setStyle(Style.STROKE);
		p.setColor(Color.parseColor("#1bc919"));
		Path path = new Path();
		p.setStrokeWidth(5f); // 点的大小
		path.moveTo(centerX, centerY);
		path.lineTo(centerX + scaleRadius, centerY);
		// Dashes of 5 px on and 5 px off, shifted by dashPhase, along the line from the centre to
		// the circle's right edge.
		DashPathEffect pathEffect = new DashPathEffect(new float[] { 5, 5, 5,
				5 }, dashPhase);
		p.setPathEffect(pathEffect);
		canvas.drawPath(path, p);
		// 绘制定位图标和定位点
		Paint filterPaint = new Paint();
		filterPaint.setStrokeWidth(2);
		filterPaint.setAntiAlias(true);
		if (positionBitmap != null)
			canvas.drawBitmap(positionBitmap, positionLeft, positionTop, filterPaint);

		// When disabled the point is not drawn and touchRect keeps its last position; onTouchEvent
		// ignores touches then as well.
		if (pointBitmap != null && enabled) {
			// 重新计算圆点中心位置坐标。如果scaleRadius变化，可能导致其位置坐标改变
			pointX = centerX - pointHalfSize + scaleRadius;
			pointY = centerY - pointHalfSize;
			touchRect.top = pointY - pointHalfSize - touchPadding; // 小圆点上边缘位置,小圆点定义了一个触摸的区域。
			touchRect.left = pointX - pointHalfSize - touchPadding;// 小圆点左边缘位置
			touchRect.bottom = pointY + pointHalfSize + touchPadding;// 小圆点下边缘位置
			touchRect.right = pointX + pointHalfSize + touchPadding;// 小圆点右边缘位置
			canvas.drawBitmap(pointBitmap, pointX, pointY, filterPaint);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure specs are ignored; the view always asks for a viewSize square.
		setMeasuredDimension(viewSize, viewSize);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!enabled)
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = event.getX();
			touchDownY = event.getY();

			// Only a DOWN inside touchRect starts a drag; returning false otherwise means this
			// view gets no further events of that gesture.
			if (touchRect.contains((int) touchDownX, (int) touchDownY)) {
				isDragging = true;
			} else {
				return false;
			}
			break;
		case MotionEvent.ACTION_UP:
			// The final radius goes to onPositionScrolled before dragging stops, and the runnable
			// is posted 10 ms later.
			if (scaleListener != null) {
				scaleListener.onPositionScrolled(scaleRadius);
			}
			isDragging = false;
            postDelayed(new ScaleViewAnimRunnable(this), 10);
			break;
		case MotionEvent.ACTION_MOVE:
			touchMoveX = event.getX();
			if (isDragging) {
				// Only horizontal motion counts, and touchDownX follows the finger so each move
				// adds just its own delta: a 12 px move right grows the radius by 12.
				scaleRadius = (int) (scaleRadius + ((float) (touchMoveX - touchDownX)));
				touchDownX = touchMoveX;
				invalidate();
			}
			break;
		}
		return true;
	}

	/**
	 * 设置是否可以拖动
	 * 
	 * @param enabled
	 */
	public void setEnable(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * 设置半径变化监听器
	 * 
	 * @param listener
	 */
	public void setOnCircleScaleChangeListener(
			PositionListener listener) {
		this.scaleListener = listener;
	}
}
