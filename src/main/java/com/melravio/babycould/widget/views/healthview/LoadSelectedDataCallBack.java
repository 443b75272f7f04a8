/*
 * Called when the bar chart stops and its selected data should load.
 */
package com.melravio.babycould.widget.views.healthview;

/**
 * 柱状图停止滚动、需要加载选中数据时回调。
 */
public interface LoadSelectedDataCallBack {

    void onLoadSelectedData();
}
