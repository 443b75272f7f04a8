/*
 * Main-looper handler. On a load-left or load-right message it snaps the chart list to the nearest
 * whole item, reports that offset as selected, then asks for the selected data.
 */
package com.melravio.babycould.widget.views.healthview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 松手后把柱状图对齐到整条，并通知屏幕中间那一天被选中。
 */
class ScrollHandler extends Handler {
    final ChartHorizontalListView listView;

    ScrollHandler(ChartHorizontalListView listView) {
        super(Looper.getMainLooper());
        this.listView = listView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == listView.msgLoadLeft || msg.what == listView.msgLoadRight) {
            if (listView.getAdapter() == null || listView.itemWidth == 0) {
                return;
            }
            // During a fling the Scroller's final position is used, so the snap targets where the
            // motion ends.
            int x = listView.scroller.isFinished() ? listView.scrollX : listView.scroller.getFinalX();
            // For example, x 250 with itemWidth 100 rounds to 300, while 249 gives 200.
            int snapped = Math.round((float) x / listView.itemWidth) * listView.itemWidth;
            if (snapped != listView.scrollX) {
                listView.smoothScrollTo(snapped);
            }
            listView.reportSelected(snapped);
            if (listView.loadSelectedCallback != null) {
                listView.loadSelectedCallback.onLoadSelectedData();
            }
        }
    }
}
