/*
 * Shows the system message list. onCreateView inflates the system layout and passes the context
 * and root view to a new SystemMessageListFragment helper, then calls the inherited loadData. The
 * context comes from onAttach, so onAttach must run before onCreateView for the helper to receive
 * it.
 */
package com.melravio.babycould.home.security.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BaseFragment;
import com.melravio.babycould.home.security.feed.SystemMessageListFragment;

public class SystemMsgFragment extends BaseFragment {
	private View rootView;
	private SystemMessageListFragment helper;

	@Override
	public void refreshData() {
		// Each call builds a new helper from the current root view and replaces the previous one.
		helper = new SystemMessageListFragment(context,rootView,null);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.security_msg_system_fragment, null);
		refreshData();
		loadData();
		return rootView;
	}
	
}
