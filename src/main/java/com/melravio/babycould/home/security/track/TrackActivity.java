/*
 * Hosts the track list screen. initViews creates a TrackListFragment over content_layout and sends
 * taps on the left and right title-bar buttons to one TrackActivityClickListener. onActivityResult
 * refreshes that list when a matching result returns.
 */
package com.melravio.babycould.home.security.track;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.home.security.feed.TrackListFragment;

public class TrackActivity extends BaseSwipeFragmentActivity {
	private static final String TAG = TrackActivity.class.getCanonicalName();
	private RelativeLayout leftButton;
	private RelativeLayout rightButton;
	private TrackListFragment listPanel;

	private void initPlaceholder() {
	}

	public void initViews() {
		listPanel = new TrackListFragment(context, findViewById(R.id.content_layout), null);
		leftButton = (RelativeLayout) findViewById(R.id.rel_base_left);
		rightButton = (RelativeLayout) findViewById(R.id.rel_base_right);

		TrackActivityClickListener listener = new TrackActivityClickListener(
				this);
		leftButton.setOnClickListener(listener);
		rightButton.setOnClickListener(listener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The list is refreshed only for request code 261, and only when the result is not
		// RESULT_CANCELED.
		if (resultCode != RESULT_CANCELED) {
			if (requestCode == 261) {
				listPanel.refreshData();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.security_tracks_activity);
		initViews();
		initPlaceholder();
	}
}
