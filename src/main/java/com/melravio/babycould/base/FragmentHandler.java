/*
 * Delivers messages to a BaseFragment held only through a weak reference, so a pending message
 * does not keep the fragment in memory; messages are dropped once it has been collected.
 */
package com.melravio.babycould.base;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Forwards messages to a weakly referenced fragment.
 */

@SuppressLint("HandlerLeak")
public class FragmentHandler extends Handler {
	private WeakReference<BaseFragment>  fragmentRef;
	FragmentHandler(BaseFragment fragment) {
		fragmentRef = new WeakReference<BaseFragment>(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		BaseFragment fragment = fragmentRef.get();
        if (fragment != null) {
        	fragment.handleMessage(msg);
        }
	}
}
