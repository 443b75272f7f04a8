/*
 * Shows the comment tab of the track detail screen. onAttach keeps the hosting
 * TrackCommentTabActivity. onCreateView inflates the tab layout, then loadData passes that
 * activity and the inflated root to a new TrackCommentPage.
 */
package com.melravio.babycould.home.security.track;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BaseFragment;
import com.melravio.babycould.home.security.feed.TrackCommentPage;

public class TabCommentFragment extends BaseFragment {
	private View rootView;
	private TrackCommentTabActivity tabActivity;
	private TrackCommentPage commentPanel;

	@Override
	public void loadData() {
		commentPanel = new TrackCommentPage(tabActivity, rootView, null);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if this fragment is attached to any other activity.
		tabActivity = (TrackCommentTabActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.security_track_comment_fragment,
				null);
		refreshData();
		// loadData uses rootView and tabActivity, so it must run after the inflation above; onAttach
		// has already run by then.
		loadData();
		return rootView;
	}
}
