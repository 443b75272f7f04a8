package com.melravio.babycould.home.security.feed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.MessageRequest;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BasePullRefreshHelper;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.home.security.message.adapter.DailyMsgAdapter;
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
 * Pull-to-refresh list of daily messages for one baby. While BabyApplication.isPaused is set, it
 * shows the cached daily list instead of calling the server.
 */
public class MessageListFragment extends BasePullRefreshHelper {

	private PullToRefreshLayout refreshLayout;

	private PullListView listView;

	View noDataView;

	private View loadingView;

	private DailyMsgAdapter adapter;
	LoadingView loadingController;
	
	private String token;
	private BabyBean baby;
	private MessageRequest messageApi;

	public MessageListFragment(Context ctx, View v, Handler h) {
		super(ctx, v, h);
	}

	/**
	 * An empty lastMsgId means the first page. When paused, the first page comes from the cache
	 * and any later page arrives as an empty list, so nothing is appended. Otherwise both IDs go
	 * to the server, first ID before last.
	 */
	public void loadMessages(String lastMsgId, String firstMsgId) {
		if (BabyApplication.isPaused) {
			if (TextUtils.isEmpty(lastMsgId)) {
				loadingController.showAndStopLoadingDelayed();
				//load from cache
				if (BabyStore.getTrialBean(context).getDailylist() != null) {
					List<Object> items = new ArrayList<Object>();
					items.addAll(BabyStore.getTrialBean(context).getDailylist());
					onDataReceived(items);
				}
			} else {
				List<Object> items = new ArrayList<Object>();
				onDataReceived(items);
			}

		} else {
			messageApi.loadMessages(token, baby.getBaby_id(), firstMsgId, lastMsgId);
		}
	}

	@Override
	public void refreshData() {
		onDataUpdated();
		loadMessages("", "");
	}

	@Override
	protected void loadMoreData() {
		// The next page is keyed on the msg_id of the last item. That item is cast to MessageBean,
		// so the adapter must hold only MessageBean items.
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
		// A baby passed under "data" in the launching intent takes precedence over the stored
		// current baby.
		baby = (BabyBean)((Activity)context).getIntent().getSerializableExtra("data");;
		if (baby == null) {
			baby = BabyStore.getCurrentBaby();
		}
		token = PreferenceStore.getAppString(context, "token");
		loadingController = new LoadingView(context, loadingView, refreshLayout);
		loadingController.setRetryListener(new RefreshClickListener2(this));
		
		adapter = new DailyMsgAdapter(context, new SpeedScrollListener(), new ArrayList<Object>());
		refreshLayout.setOnRefreshListener(this);
		listView.setAdapter(adapter);
		messageApi = new MessageRequest(context, requestQueue, new MessageCallback(this));

		refreshData();
		// When paused, the cached page has already been delivered synchronously by refreshData, so
		// the spinner is not shown.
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
		noDataView.post(new HideNoDataRunnable(this));
	}

	@Override
	protected void onLoadMoreStarted() {
	}



	@Override
	protected void onDataReceived(List<Object> newItems) {
		super.onDataReceived(newItems);
		// The count is checked after appending, so the empty view appears only when the whole list
		// is empty, not just this batch.
		adapter.appendItems(newItems, true);
		if (adapter.getCount() == 0) {
			noDataView.setVisibility(View.VISIBLE);
			loadingController.hideParentView();
		} else {
			noDataView.setVisibility(View.GONE);
			loadingController.showAndStopLoadingDelayed();
		}
	}
}
