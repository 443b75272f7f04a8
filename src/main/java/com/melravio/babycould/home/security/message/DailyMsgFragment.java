/*
 * Shows the daily message list. onCreateView inflates the layout and passes the context and root
 * view to a new MessageListFragment helper, then calls the inherited loadData. The context is set
 * in onAttach, so the helper only gets it if onAttach runs before onCreateView.
 */
package com.melravio.babycould.home.security.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BaseFragment;
import com.melravio.babycould.home.security.feed.MessageListFragment;

public class DailyMsgFragment extends BaseFragment {
	private View rootView;
	private MessageListFragment helper;

	@Override
	public void refreshData() {
		// Replaces any earlier helper with a new one built from the current root view, so a call
		// before onCreateView passes a null view.
		helper = new MessageListFragment(context,rootView,null);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.security_msg_daily_fragment, null);
		refreshData();
		loadData();
		return rootView;
	}
	
	
}
