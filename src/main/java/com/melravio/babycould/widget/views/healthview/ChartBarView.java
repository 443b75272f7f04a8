/*
 * Draws one bar of a daily step chart: a background box, a blue bar whose height reflects a day's
 * steps against a step goal, the day number under it and, on a month's first day, a month label
 * near the top. setBottomTextList measures label text to set the bar width and the text offsets
 * that onMeasure and onDraw read. setDataList(HealthyBean, String) supplies the day's record and
 * goal and sets hasData, and nothing is drawn before that call. The other setDataList overload
 * turns integer values into inverted ratios and posts a RefreshRunnable.
 */
package com.melravio.babycould.widget.views.healthview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.HealthyBean;
import com.melravio.babycould.utils.DimenUtils;

import java.util.ArrayList;

public class ChartBarView extends View {

    /*底部文字最大高度*/
    private int textHeight;
    /*文字底部边距*/
    private int textBottom;
    protected int day;
    protected int month;
    protected int year;

    protected float progress;

    private String unitText;

    /**
     * Goal kept as a decimal string; onDraw parses it with Float.parseFloat and draws no bar when
     * it equals "0".
     */
    String stepGoal;


    /**
     * Rebuilt by setDataList(ArrayList, int) as 1 - value/max per entry, so a value equal to max
     * gives 0 and a value of 0 gives 1.
     */
    ArrayList<Float> targetRatios;
    /**
     * Created empty in the constructor and resized to match targetRatios, with new entries
     * starting at 1f.
     */
    ArrayList<Float> currentRatios;
    /**
     * When true, setBottomTextList widens barWidth to fit the widest label.
     */
    private boolean fitTextWidth = true;
    private ArrayList<String> bottomTexts = new ArrayList<>();
    private final int textColor = Color.parseColor("#808e93");//灰色
    private final int bgColor = Color.parseColor("#00ffffff");//透明
    private final int barColor = Color.parseColor("#1bc9fc");//蓝
    private Paint valuePaint;//值画笔
    private Paint labelPaint;//标签画笔

    private Paint backgroundPaint;//内框背景画笔
    private Paint barPaint;//柱状条画笔
    private Rect barRect;//绘制方框区域


    private int topOffset; //顶部偏移位置
    /**
     * Not final: setBottomTextList resets it to minBarWidth and may widen it.
     */
    private int barWidth; //代表，日期，数字的宽度 的空间位置范围
    private final int minBarWidth;// 默认最小宽
    private final int gap;//间隔
    private int barBottomMargin;//进度条底部边距
    private final int bottomOffset;//背景框底部边距
    private static final String TAG = ChartBarView.class.getCanonicalName();


    /**
     * A single shared instance, so setDataList(ArrayList, int) can cancel a pending post before
     * posting it again.
     */
    private Runnable refreshRunnable = new RefreshRunnable(this);
    /**
     * Set only by setDataList(HealthyBean, String); while false, onDraw draws nothing.
     */
    private boolean hasData;

    HealthyBean healthyBean;

    public ChartBarView(Context context) {
        this(context, null);
    }

    public ChartBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(bgColor);

        // Copies the antialias setting of backgroundPaint and changes only the colour.
        barPaint = new Paint(backgroundPaint);
        barPaint.setColor(barColor);

        barRect = new Rect();

        topOffset = DimenUtils.dip2px(context, 5f);
        int textSize = DimenUtils.sp2px(context, 15f);
        barWidth = DimenUtils.dip2px(context, 25f);
        minBarWidth = DimenUtils.dip2px(context, 25f);
        gap = DimenUtils.dip2px(context, 1f);
        barBottomMargin = DimenUtils.dip2px(context, 15f);
        bottomOffset = DimenUtils.dip2px(context, 5f);

        //标签画笔
        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(textColor);
        valuePaint.setTextSize(textSize);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        //头栏-用来显示月的标签的信息的显示画笔
        int ts = DimenUtils.sp2px(context, 10f);
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(textColor);
        labelPaint.setTextSize(ts);
        labelPaint.setTextAlign(Paint.Align.CENTER);


        currentRatios = new ArrayList<>();
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getWidth();
        manager.getDefaultDisplay().getHeight();

    }


    /**
     * Asks for one bar plus one gap per bottom label; e.g. 3 labels with barWidth 75 px and gap 3
     * px ask for 234 px, and no labels ask for 0.
     */
    private int measureWidth(int widthMeasureSpec) {
        //根据底部文字的数量计算需要的宽度

        int suggestedWidth = (bottomTexts != null) ? (barWidth + gap) * bottomTexts.size() : 0;
        int proposedWidth = (suggestedWidth);
        return measureSize(widthMeasureSpec, proposedWidth);
    }

    /**
     * UNSPECIFIED keeps the desired size, AT_MOST caps it at the spec size, EXACTLY takes the spec
     * size; e.g. a desired 234 under AT_MOST 200 gives 200.
     */
    private int measureSize(int measureSpec, int suggestedWidth) {
        int measuredSize = suggestedWidth;
        // Get the width according to the measure spec
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                // 模式未指定，使用建议的大小
                measuredSize = suggestedWidth;
                break;
            case MeasureSpec.AT_MOST:
                // 我们指定的大小不要超过给定的尺寸
                measuredSize = Math.min(suggestedWidth, specSize);
                break;
            case MeasureSpec.EXACTLY:
                // 总是返回指定的大小
                measuredSize = specSize;
                break;
        }
        return measuredSize;
    }

    /**
     * The fixed desired height of 222 px is replaced under EXACTLY and capped under AT_MOST.
     */
    private int measureHeight(int heightMeasureSpec) {
        //定义一个默认高
        int suggestedHeight = 200 + 22;
        return measureSize(heightMeasureSpec, suggestedHeight);
    }

    public float getProgress() {
        return progress;
    }

    public int getmDay() {
        return day;
    }

    public int getmMonth() {
        return month;
    }

    public int getmYear() {
        return year;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ratio;//比率
        // The background box stops textHeight plus bottomOffset above the bottom edge, leaving
        // room for the day label.
        if (hasData) {
            //背景框区域-底部留出文字位置
            barRect.set(gap, topOffset, gap + barWidth, getHeight() - textHeight - bottomOffset);
            //绘制背景
            canvas.drawRect(barRect, backgroundPaint);

            if (healthyBean != null && "1".equals(healthyBean.getFalseOrTrue()) && !stepGoal.equals("0")) {
                LogUtils.print("healthyBean" + healthyBean);
                LogUtils.print("healthyBean.getDate():" + healthyBean.getDate());
                if (healthyBean != null && healthyBean.getSteps() != null) {
                    float value = Float.parseFloat(healthyBean.getSteps());
                    if (value > 0) {

                        // Small nonzero counts are raised to 100, 150 or 200 before scaling; e.g.
                        // 120 steps are treated as 150.
                        if (value > 0 && value <= 100) {
                            ratio = 100;
                        } else if (value > 100 && value <= 150) {
                            ratio = 150;
                        } else if (value > 150 && value <= 200) {
                            ratio = 200;
                        } else {
                            ratio = value;
                        }

                        //计算当前的比率，相对于步数的目标
                        ratio = ratio / Float.parseFloat(stepGoal);
                        // ratio becomes the share of the height left empty above the bar: at or
                        // over the goal it is 0 and the bar reaches topOffset; e.g. 2500 of 10000
                        // gives 0.75.
                        if (ratio >= 1) {
                            ratio = 0;
                        } else {
                            ratio = 1 - ratio;
                        }
                        //绘制进度条
                        barRect.set(gap, topOffset + (int) (ratio * (getHeight() - topOffset - textHeight - bottomOffset - 30)), gap + barWidth, getHeight() - barBottomMargin);
                        canvas.drawRect(barRect, barPaint);
                    }
                }
            }
            //绘制对应的日期标签
            canvas.drawText(String.valueOf(healthyBean.getDay()), gap + barWidth / 2, getHeight() - textBottom, valuePaint);

            // Comparing the day's string form to "1" limits the month label to a month's first
            // day, drawn at a fixed 30 px baseline.
            if ("1".equals(String.valueOf(healthyBean.getDay()))) {
                //每月第一天绘制月份标签
                canvas.drawText(healthyBean.getMonth() + "月", gap + barWidth / 2, 30, labelPaint);
            }
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * 设置日期的文本信息
     */
    public void setBottomTextList(ArrayList<String> texts, String unit) {
        // Keeps the caller's list itself; measureWidth later reads its size.
        this.bottomTexts = texts;
        this.unitText = unit;

        Rect bound = new Rect();
        // textBottom and barWidth restart on each call, but textHeight keeps its earlier value and
        // can only grow.
        textBottom = 0;
        barWidth = minBarWidth;
        for (String text : bottomTexts) {
            //测量当前字符串的边界
            valuePaint.getTextBounds(text, 0, text.length(), bound);

            //缓存标签文字的最大高度
            if (textHeight < bound.height()) {
                textHeight = bound.height();
            }
            //柱状图宽度至少容纳标签文字宽度
            if (fitTextWidth && barWidth < bound.width()) {
                barWidth = bound.width();
            }
            //缓存文字底部的最大距离
            if (textBottom < Math.abs(bound.bottom)) {
                textBottom = Math.abs(bound.bottom);
            }
        }
        //设置最小宽度
        setMinimumWidth(2);
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * Requests only a redraw, not a new measure, so the size stays what setBottomTextList
     * produced.
     */
    public void setDataList(HealthyBean healthyBean, String stepGoal) {
        this.healthyBean = healthyBean;
        this.stepGoal = stepGoal;
        hasData = true;
        //设置最小宽度
        setMinimumWidth(2);
        invalidate();
    }

    public void setDataList(ArrayList<Integer> values, int max) {
        int value;
        targetRatios = new ArrayList<>();
        // A max of 0 is treated as 1 to avoid dividing by zero; e.g. value 30 with max 120 gives
        // 0.75.
        max = max == 0 ? 1 : max;
        for (Integer each : values) {
            value = each;
            targetRatios.add(1 - ((float) value / max));
        }
        // currentRatios is padded with 1f or trimmed from its end until its size matches
        // targetRatios, leaving existing entries in place.
        if (currentRatios.isEmpty() || currentRatios.size() < targetRatios.size()) {
            int diff = targetRatios.size() - currentRatios.size();
            for (int i = 0; i < diff; i++) {
                currentRatios.add(1f);
            }
        } else if (currentRatios.size() > targetRatios.size()) {
            int diff = currentRatios.size() - targetRatios.size();
            for (int i = 0; i < diff; i++) {
                currentRatios.remove(currentRatios.size() - 1);
            }
        }
        setMinimumWidth(2);
        // Removing first keeps at most one refresh pending.
        removeCallbacks(refreshRunnable);
        post(refreshRunnable);
    }

    /**
     * Stores the value only; no redraw is requested and onDraw does not read it.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }


    public void setmDay(int mDay) {
        this.day = mDay;
    }

    public void setmMonth(int mMonth) {
        this.month = mMonth;
    }

    public void setmYear(int mYear) {
        this.year = mYear;
    }
}
