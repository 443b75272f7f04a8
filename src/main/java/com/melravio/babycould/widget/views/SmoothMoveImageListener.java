/*
 * Image loader callback for one fixed index in SmoothMoveListView's bitmap list. A loaded bitmap
 * replaces the entry at that index with a rounded-corner copy, and the list redraws. Failed or
 * cancelled loads change nothing.
 */
package com.melravio.babycould.widget.views;

import android.graphics.Bitmap;
import android.view.View;

import com.melravio.babycould.utils.ImageUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class SmoothMoveImageListener implements ImageLoadingListener {
  final int position;

  final SmoothMoveListView listView;

  SmoothMoveImageListener(SmoothMoveListView x0, int i) {
    listView = x0;
    position = i;
  }

  public void onLoadingCancelled(String arg0, View arg1) {

  }

  public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
    if (arg2 != null) {
      // Removing and adding at the same index keeps the list's size and order; the index must
      // already exist.
      listView.bitmaps.remove(position);
      listView.bitmaps.add(position, ImageUtils.toRoundedCorner(arg2));
      listView.invalidate();
    }
  }

  public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

  }

  public void onLoadingStarted(String arg0, View arg1) {

  }

}
