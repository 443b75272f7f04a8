/*
 * Shows the current baby's track entries in a pull-to-refresh pinned-section list. The first load
 * runs only when isRefreshDue finds no stored update time, or one 300000 ms or older. Replies come
 * through TrackListCallback into onDataReceived, which inserts month headers. On the first page it
 * may also prepend a push summary entry built from stored push details. The baby field is shared
 * with createPushLocus, which can replace it while data is arriving.
 */
package com.melravio.babycould.home.security.feed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.LocusListApi;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BasePullRefreshHelper;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.home.security.track.adapter.LocusAdapter;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.LocusBean;
import com.melravio.babycould.model.PushDetailBean;
import com.melravio.babycould.utils.CommonUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.views.LoadingView;
import com.melravio.babycould.widget.views.PullPinnedSectionListView;
import com.melravio.babycould.widget.views.PullToRefreshLayout;
import com.solo.ui.listview.SpeedScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrackListFragment extends BasePullRefreshHelper {

	private BabyBean baby;
	private String token;

	private PullPinnedSectionListView listView;

	private View loadingView;

	LoadingView loadingController;

	private View noDataView;

	private LocusAdapter adapter;
	private LocusListApi locusApi;

	public TrackListFragment(Context ctx, View v, Handler h) {
		super(ctx, v, h);
	}

	/**
	 * The stored time is keyed by the baby id plus a fixed suffix in BabyApplication.sharedData,
	 * and a missing key counts as 0, meaning due. For example, a stored 1,000,000 and a current
	 * time of 1,200,000 give 200,000, so the refresh is not due. A baby must be set before this is
	 * called.
	 */
	private boolean isRefreshDue() {
		// Refresh every 5 minutes
		long updateTime = 0;
		if (BabyApplication.sharedData.containsKey(baby.getBaby_id() + "Track_updateTIme")) {
			updateTime = ((Long) BabyApplication.sharedData.get(baby.getBaby_id() + "Track_updateTIme"));	
		}
		return (0L == updateTime || (System.currentTimeMillis() - updateTime >= 300000));
	}
	
	/**
	 * Builds an entry of Item_Type 2 from the push details stored for the current baby. It returns
	 * null when no details exist for that baby id.
	 */
	private LocusBean createPushLocus() {
		HashMap<String, PushDetailBean> map = null;
		if (BabyApplication.sharedData.containsKey("pushmapbean")) {
			map = BabyStore.getPushDetails();
		}
		
		// This replaces the fragment's baby field, so later loads use the baby BabyStore now
		// reports.
		if (BabyApplication.sharedData.containsKey("current_baby")) {
			baby = BabyStore.getCurrentBaby();
		}

		LocusBean bean = null;
		if (map != null && baby != null && map != null && map.containsKey(baby.getBaby_id())) {
			PushDetailBean det = map.get(baby.getBaby_id());
			bean =  new LocusBean();
			bean.Item_Type = 2;
			
			String comments = det.getComments();
			String praises = det.getPraises();
			// Counts are copied only when non-null, non-empty and not "0". For example, comments
			// "3" and praises "0" set only the comments.
			if (comments != null && !"".equals(comments) && !"0".equals(comments)) {
				bean.setComments(comments);
			}
			
			if (praises != null && !"".equals(praises) && !"0".equals(praises)) {
				bean.setPraises(praises);
			}
		}
		
		return bean;
	}
	
	public void loadLocus(String earlyLocusId, String lastLocusId) {
		
		// Without a baby id no request is sent, and the loading indicator is hidden so it does not
		// spin forever.
		if (baby == null || TextUtils.isEmpty(baby.getBaby_id())) {
			loadingController.hideLoading();
			return;
		}
		
		locusApi.requestLocus(token, baby.getBaby_id(), earlyLocusId, lastLocusId);
	}
	
	@Override
	public void refreshData() {
		onDataUpdated();
		loadLocus("", "");
	}

	@Override
	protected void loadMoreData() {
		LocusBean bean = (LocusBean)adapter.getItem(adapter.getCount() - 1);
		// The cursor goes in the second argument here, unlike the first-page call that sends two
		// empty ids.
		loadLocus("", bean.getLocusid());
	}

	@Override
	protected void initViews() {
		// This assigns the inherited pullRefreshLayout field, which initListeners and the base
		// class use.
		pullRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
		listView = (PullPinnedSectionListView) view.findViewById(R.id.pull_refresh_list);
		noDataView = view.findViewById(R.id.track_datanull_relativeLayout);
		loadingView = view.findViewById(R.id.rel_loding);


	}

	@Override
	protected void initListeners() {
		requestQueue = Volley.newRequestQueue(context);
		baby = BabyStore.getCurrentBaby();
		token = PreferenceStore.getAppString(context, "token");
		loadingController = new LoadingView(context, loadingView, pullRefreshLayout);
		loadingController.setRetryListener(new TrackListRefreshListener(this));
		adapter = new LocusAdapter(context, new SpeedScrollListener(), new ArrayList<Object>());
		pullRefreshLayout.setOnRefreshListener(this);
		listView.setAdapter(adapter);
		locusApi = new LocusListApi(context, requestQueue, new TrackListCallback(this));
		
		// With a baby set but no refresh due, nothing is loaded and no loading indicator is shown.
		if (baby == null) {
			loadingController.hideLoading();
		} else {
			if (isRefreshDue()) {
				loadingController.showLoading();
				refreshData();
			}
		}
	}

	@Override
	public void onDataUpdated() {
		adapter.clearItems();
	}
	
	@Override
	protected void onRefreshStarted() {
		loadingController.hideLoading();
		noDataView.setVisibility(View.GONE);
	}

	@Override
	protected void onLoadMoreStarted() {
	}

	@Override
	protected void onDataReceived(List<Object> newItems) {
		super.onDataReceived(newItems);
		// Month headers are inserted into newItems relative to the last item already shown, before
		// the push entry is considered.
		CommonUtils.insertMonthHeaders(newItems, adapter.getItem(adapter.getCount() - 1));
		
		// The push entry is prepended only on a non-empty first page. For example, an empty
		// adapter receiving 3 entries puts the push entry at index 0, ahead of any headers.
		if (newItems.size() > 0 && adapter.isEmpty()) {
			LocusBean pushLocus = createPushLocus();
			if (pushLocus != null) {
				newItems.add(0, pushLocus);
			}
		}
		adapter.appendItems(newItems, true);
		// The test uses the adapter's total, so an empty later page keeps earlier entries on
		// screen.
		if (adapter.getCount() == 0) {
			loadingController.hideParentView();
			noDataView.setVisibility(View.VISIBLE);
		} else {
			noDataView.setVisibility(View.GONE);
			loadingController.showAndStopLoadingDelayed();
		}
	}

}
