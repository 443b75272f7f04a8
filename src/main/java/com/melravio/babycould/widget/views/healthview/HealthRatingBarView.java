/*
 * Draws five dots in equal cells across the width and fills the first rating of them. setRatingBg
 * clamps and stores the value, then redraws.
 */
package com.melravio.babycould.widget.views.healthview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 运动评级：5 格，前 rating 格点亮，0 为未评级。
 */
public class HealthRatingBarView extends View {
    private static final int MAX_RATING = 5;
    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rating;

    public HealthRatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onPaint.setColor(Color.parseColor("#ffb400"));
        offPaint.setColor(Color.parseColor("#d8dfe2"));
    }

    public void setRatingBg(int rating) {
        // Clamped to 0..5, so 7 becomes 5 and -2 becomes 0; onDraw never lights more dots than
        // exist.
        this.rating = Math.max(0, Math.min(MAX_RATING, rating));
        // The clamped number is also exposed as the accessibility content description.
        setContentDescription(String.valueOf(this.rating));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) MAX_RATING;
        // The radius fits the smaller of cell width and view height, scaled to 80% so neighbours
        // keep a gap.
        float radius = Math.min(cell, getHeight()) / 2f * 0.8f;
        for (int i = 0; i < MAX_RATING; i++) {
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, radius, i < rating ? onPaint : offPaint);
        }
    }
}
