/*
 * Called with the list index of the day picked in the bar chart.
 */
package com.melravio.babycould.widget.views.healthview;

/**
 * 柱状图选中某一天时回调，index 为数据列表中的下标。
 */
public interface HistoryDataCallBack {

    void onHistoryDataRequested(int index);
}
