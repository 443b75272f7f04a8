/*
 * Runs the locate presenter's deferred steps on the handler's looper, chosen by message code. Code
 * 0 calls jumpToPosition for the current index and position with no callback. Code 1 moves and
 * reveals the current marker and queues 2 to open its info window 200 ms later. Code 3 animates to
 * targetLatLng, 4 plays the next step, 6 opens the info window, and 7 passes lastResponse to
 * showLocateJson when it is not empty.
 */
package com.melravio.babycould.locate;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.melravio.babycould.home.HomeActivity;

public class LocateMessageHandler extends Handler {
	final LocatePresenter host;
	public LocateMessageHandler(LocatePresenter p) {
		host = p;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				host.jumpToPosition(host.currentIndex, host.currentLatLng, null);
				break;

			case 1:
				// 显示infowindow
				host.currentMarker.setPosition(host.currentLatLng);
				host.currentMarker.setTitle(String.valueOf(host.currentIndex));
				host.currentMarker.setSnippet(host.currentLatLng.toString());
				host.currentMarker.setToTop();
				host.currentMarker.setVisible(true);
				// The bottom menu is shown only when the host context is a HomeActivity that
				// returns one.
				if (host.context instanceof HomeActivity) {
					View bottom = ((HomeActivity) host.context).getBottomMenu();
					if (bottom!=null) {
						bottom.setVisibility(View.VISIBLE);
					}
				}
				//200毫秒后，再显示infowindow
				host.handler.sendEmptyMessageDelayed(2, 200);
				break;
			case 2:
				host.currentMarker.showInfoWindow();
				break;
			case 3:
				host.animateToLatLng(host.targetLatLng);
				break;
			case 4:
				// 播放下一条
				host.playNextStep();
				break;
			case 6:
				host.currentMarker.showInfoWindow();
				break;
			case 7:
				if (!TextUtils.isEmpty(host.lastResponse)) {
					host.showLocateJson(host.lastResponse);
				}

				break;
		}
		super.handleMessage(msg);
	}

}
