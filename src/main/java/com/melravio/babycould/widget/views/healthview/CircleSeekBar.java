/*
 * Draws a progress arc clockwise from the top, sized by steps over goal, and a dot at label over
 * goal on the same ring. setPointerPosition parses the strings, stores both angles and redraws;
 * onDraw only reads them.
 */
package com.melravio.babycould.widget.views.healthview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 步数圆环：按步数占目标的比例画弧，并在平均步数（label）处画指针。
 * 指针所在的象限通过 RotateStateListener 报告：isUp 上半圆，isForward 右半圆。
 */
public class CircleSeekBar extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progressAngle;
    /**
     * -1 means no dot is drawn; any set angle lies in [0, 360).
     */
    private float pointerAngle = -1;

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(12);
        arcPaint.setColor(Color.parseColor("#1bc9fc"));
        pointerPaint.setColor(Color.parseColor("#ff6a7a"));
    }

    public void reset() {
        progressAngle = 0;
        pointerAngle = -1;
        invalidate();
    }

    public void setPointerPosition(String label, String steps, String goal, boolean today,
            RotateStateListener listener) {
        float goalValue = parse(goal);
        // Capped at a full circle: steps 12000 over goal 8000 would be 540 degrees but draws 360.
        // A zero or unparsable goal draws no arc.
        progressAngle = goalValue > 0 ? Math.min(360f, parse(steps) * 360f / goalValue) : 0;
        pointerAngle = goalValue > 0 && !TextUtils.isEmpty(label)
                ? (parse(label) * 360f / goalValue) % 360f : -1;
        if (today && listener != null && pointerAngle >= 0) {
            // Upper half is the top quarter on either side of 0 degrees, for example 300 or 45;
            // isForward is the right half, below 180.
            boolean isUp = pointerAngle < 90 || pointerAngle >= 270;
            boolean isForward = pointerAngle < 180;
            listener.onStateChanged(isUp, isForward);
        }
        invalidate();
    }

    /**
     * Empty or non-numeric text counts as 0.
     */
    private static float parse(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = arcPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // A start of -90 puts the arc's start at twelve o'clock, because canvas angle 0 points
        // right.
        canvas.drawArc(bounds, -90, progressAngle, false, arcPaint);
        if (pointerAngle >= 0) {
            // Subtracting 90 converts the ring angle (0 at top) to canvas terms, so the dot sits
            // on the arc's centre line.
            double radian = Math.toRadians(pointerAngle - 90);
            float cx = bounds.centerX() + (float) (bounds.width() / 2 * Math.cos(radian));
            float cy = bounds.centerY() + (float) (bounds.height() / 2 * Math.sin(radian));
            canvas.drawCircle(cx, cy, inset, pointerPaint);
        }
    }
}
