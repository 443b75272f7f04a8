/*
 * Shows the like tab and toggles the user's like on the track. refreshData binds the like list
 * panel and the button. loadData sets the button's starting state from the "isPra" intent extra,
 * then builds the praise and cancel requests. The button's tag holds a Boolean liked state:
 * onLikeClick reads it to choose which request to send.
 */
package com.melravio.babycould.home.security.track;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.CancelPraiseRequest;
import com.melravio.babycould.api.PraiseRequest;
import com.melravio.babycould.base.BaseFragment;
import com.melravio.babycould.home.security.feed.TrackLikeListFragment;
import com.melravio.babycould.utils.PreferenceStore;

public class TabLikeFragment extends BaseFragment {
	TrackCommentTabActivity tabActivity;
	private String locusId;
	private PraiseRequest likeRequest;
	private CancelPraiseRequest cancelLikeRequest;
	private String token;
	Button likeButton;
	ImageView likeImage;
	private View rootView;
	TrackLikeListFragment likePanel;

	@Override
	public void refreshData() {
		likePanel = new TrackLikeListFragment(
				(TrackCommentTabActivity) tabActivity, rootView, null);
		likeButton = (Button) rootView.findViewById(R.id.track_trackdetail_like_btn);
		likeImage = (ImageView) rootView.findViewById(R.id.track_trackdetail_like_imgzan);
		TabLikeClickListener listener = new TabLikeClickListener(
				this);
		// Starts as false so that the Boolean cast in onLikeClick never meets a null tag.
		likeButton.setTag(false);
		likeButton.setOnClickListener(listener);
	}

	@Override
	public void loadData() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(tabActivity);
		}
		token = PreferenceStore.getAppString(tabActivity, "token");
		// "1" means the track is already liked, so the button starts in cancel mode.
		if ("1".equals(getActivity().getIntent().getStringExtra(
				"isPra"))) {
			likeButton.setTag(true);
			likeButton.setText(" 取消赞 ");
		} else {
			likeButton.setTag(false);
			likeButton.setText(" 赞一个 ");
		}

		locusId = tabActivity.locus.getLocusid();
		
		// 初始化赞、取消赞请求类
		likeRequest = new PraiseRequest(
				(TrackCommentTabActivity) tabActivity, 
				requestQueue, new LikeResponseHandler(this));
		cancelLikeRequest = new CancelPraiseRequest(
				(TrackCommentTabActivity) tabActivity, 
				requestQueue, new UnlikeResponseHandler(this));
	}

	protected void onLikeClick() {
		// Disabled so that a second tap cannot send another request while this one is pending.
		likeButton.setEnabled(false);
		likeButton.setClickable(false);
		// A false tag sends a praise request; a true tag sends a cancel request.
		if (!(Boolean) likeButton.getTag()) {
			likeRequest.praise(locusId, token);
		} else {
			cancelLikeRequest.cancelPraise(locusId, token);
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		tabActivity = (TrackCommentTabActivity) activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.security_track_like_fragment,
				null);
		refreshData();
		loadData();
		return rootView;
	}
}
