package com.melravio.babycould.home.security.feed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.SystemMessageRequest;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BasePullRefreshHelper;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.home.security.message.adapter.SystemMsgAdapter;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.MessageBean;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.views.LoadingView;
import com.melravio.babycould.widget.views.PullListView;
import com.melravio.babycould.widget.views.PullToRefreshLayout;
import com.solo.ui.listview.SpeedScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh list of system messages. It uses the same paused-mode cache rule as the daily
 * list, but reads the cached syslist.
 */
public class SystemMessageListFragment extends BasePullRefreshHelper {

	private PullToRefreshLayout refreshLayout;

	private PullListView listView;

	View noDataView;

	private View loadingView;

	private SystemMsgAdapter adapter;
	LoadingView loadingController;

	private String token;
	private BabyBean baby;
	private SystemMessageRequest sysMessageApi;

	public SystemMessageListFragment(Context ctx, View v, Handler h) {
		super(ctx, v, h);
	}

	/**
	 * An empty lastMsgId means the first page. When paused, the first page comes from the cache
	 * and later pages arrive empty. Otherwise both IDs go to the server, first ID before last.
	 */
	public void loadMessages(String lastMsgId, String firstMsgId) {
		if (BabyApplication.isPaused) {
			if (TextUtils.isEmpty(lastMsgId)) {
				loadingController.showAndStopLoadingDelayed();
				//load from cache
				if (BabyStore.getTrialBean(context).getSyslist() != null) {
					List<Object> items = new ArrayList<Object>();
					items.addAll(BabyStore.getTrialBean(context).getSyslist());
					onDataReceived(items);
				}
			} else {
				List<Object> items = new ArrayList<Object>();
				onDataReceived(items);
			}
		} else {
			sysMessageApi.fetchSystemMessages(token, baby.getBaby_id(), firstMsgId, lastMsgId);
		}
	}

	@Override
	public void refreshData() {
		loadMessages("", "");
	}

	@Override
	protected void loadMoreData() {
		// The next page is keyed on the msg_id of the last item, so every adapter item must be a
		// MessageBean.
		MessageBean bean = (MessageBean)adapter.getItem(adapter.getCount() - 1);
		loadMessages(bean.getMsg_id(), "");
	}

	@Override
	protected void initViews() {
		refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
		listView = (PullListView) view.findViewById(R.id.pull_refresh_list);
		loadingView = view.findViewById(R.id.rel_loding);
		noDataView = view.findViewById(R.id.no_msg_ll);

	}

	@Override
	protected void initListeners() {
		requestQueue = Volley.newRequestQueue(context);
		// An intent extra "data" overrides the stored current baby.
		baby = (BabyBean)((Activity)context).getIntent().getSerializableExtra("data");;
		if (baby == null) {
			baby = BabyStore.getCurrentBaby();
		}
		token = PreferenceStore.getAppString(context, "token");
		loadingController = new LoadingView(context, loadingView, refreshLayout);
		loadingController.setRetryListener(new SystemMessageRefreshListener(this));
		adapter = new SystemMsgAdapter(context, new SpeedScrollListener(), new ArrayList<Object>());
		refreshLayout.setOnRefreshListener(this);
		listView.setAdapter(adapter);
		sysMessageApi = new SystemMessageRequest(context, requestQueue, new SystemMessageCallback(this));
		// The first load goes through reload, which requests the same first page as refreshData.
		reload();
		if (!BabyApplication.isPaused) {
			loadingController.showLoading();
		}
	}

	@Override
	protected void onDataUpdated() {
		adapter.clearItems();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onRefreshStarted() {
		noDataView.post(new SystemMessageHideRunnable(this));
	}

	@Override
	protected void onLoadMoreStarted() {
	}

	@Override
	protected void onDataReceived(List<Object> newItems) {
		super.onDataReceived(newItems);
		// The empty view depends on the total count after appending, not on the size of this
		// batch.
		adapter.appendItems(newItems, true);
		if (adapter.getCount() == 0) {
			noDataView.setVisibility(View.VISIBLE);
			loadingController.hideParentView();
		} else {
			noDataView.setVisibility(View.GONE);
			loadingController.showAndStopLoadingDelayed();
		}
	}

	/**
	 * Public entry point that requests the first page with empty IDs.
	 */
	public void reload() {
		loadMessages("", "");
	}
}
