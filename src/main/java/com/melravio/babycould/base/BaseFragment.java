/*
 * Abstract base for support-library fragments. onCreate captures the host activity as both context
 * and activity and creates a FragmentHandler bound to this fragment. loadData, refreshData and
 * handleMessage are empty hooks that subclasses override.
 */
package com.melravio.babycould.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;

/**
 * 所有碎片的基类
 */
public abstract class BaseFragment extends Fragment {

	public Context context;
	protected Activity activity;
	protected RequestQueue requestQueue;

	protected FragmentHandler netHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity is read in onCreate, so context, activity and netHelper are null until this
		// runs.
		context = getActivity();
		netHelper = new FragmentHandler(this);
		
		activity = getActivity();
		
	}

	public void loadData() {
	};

	public void refreshData() {
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public void handleMessage(Message msg) {
	};

	
}
