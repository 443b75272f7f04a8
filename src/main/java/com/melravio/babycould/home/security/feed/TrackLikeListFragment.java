/*
 * Shows the likes on one track as a pull-to-refresh list. initListeners reads the track id from
 * the host TrackCommentTabActivity, wires LikeAdapter and PraisesListRequest, and loads the first
 * page. Replies go through TrackLikeCallback into onDataReceived, which appends them, toggles the
 * empty-state view and reports the total count back to the activity.
 */
package com.melravio.babycould.home.security.feed;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.PraisesListRequest;
import com.melravio.babycould.base.BasePullRefreshHelper;
import com.melravio.babycould.home.security.track.TrackCommentTabActivity;
import com.melravio.babycould.home.security.track.adapter.LikeAdapter;
import com.melravio.babycould.model.PraisesListBean;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.views.LoadingView;
import com.melravio.babycould.widget.views.PullListView;
import com.melravio.babycould.widget.views.PullToRefreshLayout;
import com.solo.ui.listview.SpeedScrollListener;

import java.util.ArrayList;
import java.util.List;

public class TrackLikeListFragment extends BasePullRefreshHelper {

	private PullToRefreshLayout refreshLayout;

	private PullListView listView;

	View noDataView;
	
	private View loadingView;

	private LikeAdapter adapter;
	LoadingView loadingController;

	private String token;
	private String locusId;
	private PraisesListRequest praiseApi;

	public TrackLikeListFragment(Context ctx, View v, Handler h) {
		super(ctx, v, h);
	}

	/**
	 * There is no cache path here, so every load is a network request. Its reply arrives in
	 * TrackLikeCallback.
	 */
	public void loadPraises(String lastLpId, String firstLpid) {
		praiseApi.fetchPraisesList(token, locusId, lastLpId, firstLpid);
	}

	@Override
	public void refreshData() {
		onDataUpdated();
		loadPraises("", "");
	}

	@Override
	protected void loadMoreData() {
		// The last shown like is the paging cursor. With likes A, B and C shown, the next request
		// carries C's lp id as lastLpId.
		PraisesListBean bean = (PraisesListBean)adapter.getItem(adapter.getCount() - 1);
		loadPraises(bean.getLp_id(), "");
	}

	@Override
	protected void initViews() {
		refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
		listView = (PullListView) view.findViewById(R.id.pull_refresh_list);
		loadingView = view.findViewById(R.id.rel_loding);
		noDataView = view.findViewById(R.id.lin_track_like_nodata);


	}

	@Override
	protected void initListeners() {
		requestQueue = Volley.newRequestQueue(context);
		// The context must be a TrackCommentTabActivity with a locus set, or this line throws.
		locusId = ((TrackCommentTabActivity)context).locus.getLocusid();
		token = PreferenceStore.getAppString(context, "token");
		loadingController = new LoadingView(context, loadingView, refreshLayout);
		loadingController.setRetryListener(new TrackLikeRefreshListener(this));
		adapter = new LikeAdapter(context, new SpeedScrollListener(), new ArrayList<Object>());
		refreshLayout.setOnRefreshListener(this);
		listView.setAdapter(adapter);
		praiseApi = new PraisesListRequest(context, requestQueue, new TrackLikeCallback(this));
		// The adapter, loadingController and praiseApi above must exist before this call, because
		// the reply path uses all three. The loading indicator is shown for every first load.
		refreshData();
		loadingController.showLoading();
	}

	@Override
	protected void onDataUpdated() {
		// This only empties the adapter's items and makes no notifyDataSetChanged call.
		adapter.clearItems();
	}

	@Override
	protected void onRefreshStarted() {
		
		noDataView.post(new TrackLikeEmptyRunnable(this));
	}

	@Override
	protected void onLoadMoreStarted() {
	}

	/**
	 * The count sent to the activity is the adapter's total after appending. For example, 20 likes
	 * already shown plus a page of 5 reports 25.
	 */
	@Override
	protected void onDataReceived(List<Object> newItems) {
		super.onDataReceived(newItems);
		adapter.appendItems(newItems, true);
		// Emptiness is judged on the whole adapter, so an empty later page leaves earlier likes
		// visible.
		if (adapter.getCount() == 0) {
			noDataView.setVisibility(View.VISIBLE);
			loadingController.hideParentView();
		} else {
			noDataView.setVisibility(View.GONE);
			loadingController.showAndStopLoadingDelayed();
		}
		((TrackCommentTabActivity)context).updatePraiseCount(adapter.getCount());
	}
	
}
