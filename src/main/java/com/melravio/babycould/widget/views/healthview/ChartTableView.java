/*
 * Draws one month label, the month string followed by "月", at a fixed spot near the top.
 * ChartHorizontalListView updates it through setMonth as scrolling changes the left-edge bar;
 * until then onDraw falls back to the current calendar month.
 */
package com.melravio.babycould.widget.views.healthview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.melravio.babycould.utils.DimenUtils;

import java.util.Calendar;

public class ChartTableView extends View {
    private  int gap;//间隔
    private  int barWidth;//代表，日期，数字的宽度 的空间位置范围
    private int fillColor;
    private Paint titlePaint;
    private final int labelColor = Color.parseColor("#808e93");//灰色
    private Paint labelPaint;//标签画笔
    private String month= ""; //月

    public ChartTableView(Context context) {
        super(context);
        init(context, null,0);
    }

    public ChartTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs,0);
    }

    public ChartTableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs,defStyle);
    }

    private void initPaints(Context context, AttributeSet attrs){
        fillColor = Color.parseColor("#E8FAFF");

        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        titlePaint.setColor(fillColor);
        titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        titlePaint.setTextAlign(Paint.Align.LEFT);
        titlePaint.setTextSize(10);


        //头栏-用来显示月的标签的信息的显示画笔
        int ts = DimenUtils.sp2px(context, 10f);
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(ts);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // Same dp values as ChartBarView's gap and minimum bar width; onDraw uses the same x and
        // 30 px baseline as that view's month label.
        gap = DimenUtils.dip2px(context, 1f);
        barWidth = DimenUtils.dip2px(context, 25f);

    }
    //初始化数据
    private  void init(Context context, AttributeSet attrs, int defStyle){
        initPaints(context,attrs);
    }

    public static int getCurrentMonth() {
        Calendar time = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to give 1 to 12.
        return time.get(Calendar.MONTH) + 1;
    }

    public String getMonth() {
        return month;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty month is filled once with the current month and then kept for later draws.
        if(month.equals("")){
            month =""+ getCurrentMonth();
        }
        //绘制月份标签
        canvas.drawText(getMonth() + "月", gap + barWidth / 2, 30, labelPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setMonth(String month) {
        // Stores the string as given and redraws at once.
        this.month = month;
        invalidate();
    }
}
