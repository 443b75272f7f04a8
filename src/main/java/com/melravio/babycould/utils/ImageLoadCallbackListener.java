/*
 * Relays Universal Image Loader outcomes to an IconLoadedCallback. Whether loading completes,
 * fails or is cancelled, the callback receives a descriptor built from anchorView by
 * MapMarkerHelper.viewToDescriptor, so every finishing case yields an icon. A null callback turns
 * each of these into a no-op, and the start event is ignored.
 */
package com.melravio.babycould.utils;

import android.graphics.Bitmap;
import android.view.View;

import com.melravio.babycould.locate.IconLoadedCallback;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageLoadCallbackListener implements ImageLoadingListener {
    final IconLoadedCallback callback;
    final View anchorView;

    ImageLoadCallbackListener(IconLoadedCallback callback, View view) {
        this.callback = callback;
        this.anchorView = view;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (callback != null) {
            callback.onIconReady(MapMarkerHelper.viewToDescriptor(anchorView));
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (callback != null) {
            callback.onIconReady(MapMarkerHelper.viewToDescriptor(anchorView));
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (callback != null) {
            callback.onIconReady(MapMarkerHelper.viewToDescriptor(anchorView));
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }
}
