/*
 * Shows the user's finished tasks in a pull-to-refresh list, ten per request, paged by task time.
 * onActivityCreated binds the views in refreshData, then loadData starts a first load. Requests go
 * through requestTasks with a load type that TaskFinishLoadCallback passes back to handleResult or
 * handleFailure. Type 0 replaces the list, type 1 appends tasks at the end and type 2 puts new
 * tasks at the front. A successful first load stores a timestamp in BabyApplication.sharedData,
 * which isCacheExpired uses to skip unforced reloads within five minutes.
 */
package com.melravio.babycould.home.task;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.UserTaskFirstPageApi;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseFragment;
import com.melravio.babycould.home.task.adapter.TaskFinishAdapter;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.UserTaskBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.NetworkUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class TaskFinishFragment extends BaseFragment implements
		View.OnClickListener {

	static final String CLASS_TAG = TaskFinishFragment.class
			.getCanonicalName();

	private View rootView;
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private UserTaskFirstPageApi finishedTaskRequest;
	private TaskFinishAdapter adapter;
	private View noDataView;
	private RelativeLayout emptyLayout;
	private RelativeLayout noNetLayout;
	/**
	 * Static, so one flag is shared by every instance; onResume consumes it by reloading the first
	 * page.
	 */
	private static boolean needsRefresh = false;
	AnimationDrawable loadingAnimation;
	ArrayList<UserTaskBean> userTasks = new ArrayList<UserTaskBean>();
	/**
	 * Created with the constructing thread's looper; it posts the 500 ms delayed tasks used when
	 * there is no network.
	 */
	private Handler handler = new Handler();

	/**
	 * The load type must match the one given to requestTasks: 0 maps to showRefreshedTasks, 1 to
	 * showLoadedTasks and 2 to showMoreTasks; other values are ignored.
	 */
	final void handleResult(UserTaskBean result, int loadType) {
		switch (loadType) {
		case 0:
			showRefreshedTasks(result);
			break;
		case 1:
			showLoadedTasks(result);
			break;
		case 2:
			showMoreTasks(result);
			break;
		}
	}

	private void loadTasks(int loadType) {
		requestTasks(loadType);
	}

	/**
	 * Failure type 1 keeps hasMoreData true, so the user can try loading more again. Type 0
	 * switches to the no-network screen.
	 */
	void handleFailure(int loadType) {
		switch (loadType) {
		case 0:
			showRefreshFailed();
			break;
		case 1:
			showRefreshNoMore();
			break;
		case 2:
			showLoadMoreFailed();
			break;
		}
	}

	private void showEmptyState() {
		noDataView.setVisibility(View.GONE);
		noNetLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
	}

	private void hideLoading() {
		noDataView.setVisibility(View.GONE);
		noNetLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		loadingAnimation.stop();
	}

	final void showNoNet() {
		noDataView.setVisibility(View.GONE);
		noNetLayout.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		loadingAnimation.stop();
	}

	private void showNoData() {
		noDataView.setVisibility(View.VISIBLE);
		noNetLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		loadingAnimation.stop();
	}

	/**
	 * The key is the token plus a fixed suffix. 300000 ms is five minutes: a stored 1,000,000 and
	 * a current 1,200,000 differ by 200,000, so the cache is not expired. A missing key counts as
	 * expired.
	 */
	private boolean isCacheExpired() {
		String usertoken = PreferenceStore.getAppString(getActivity(),
				"token");
		long oldTime = 0;
		if (BabyApplication.sharedData.containsKey(usertoken
				+ "Sys_updateTIme")) {
			oldTime = (Long) BabyApplication.sharedData.get(usertoken
					+ "Sys_updateTIme");
		}
		if (0 == oldTime || System.currentTimeMillis() - oldTime >=
				300000L) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void refreshData() {
		// Binds every view that the show methods use, so it must run before any of them;
		// onActivityCreated calls it before loadData.
		emptyLayout = (RelativeLayout) rootView
				.findViewById(R.id.empty_relativeLayout);
		loadingAnimation = ((AnimationDrawable) ((ImageView) rootView
				.findViewById(R.id.task_iv_loading_cloud)).getDrawable());

		refreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_refresh_list);
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setLastUpdatedLabel(refreshListView
				.getLastUpdatedLabel());
		refreshListView.setFooterGone();
		refreshListView.setOnRefreshListener(new TaskFinishRefreshListener(
				this));
		listView = refreshListView.getRefreshableView();
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setDividerHeight(0);

		noDataView = rootView.findViewById(R.id.tasking_no_data);
		noNetLayout = (RelativeLayout) rootView.findViewById(R.id.track_no_net);
		rootView.findViewById(R.id.btn_locate_nodata).setOnClickListener(this);
	}

	/**
	 * Cases 1 and 2 read the last and the first item of userTasks, so they need a non-empty list.
	 * Type 1 passes the last item's time as the second argument, and type 2 passes the first
	 * item's time as the first argument.
	 */
	public void requestTasks(int loadType) {
		TaskFinishLoadCallback loadCallback = new TaskFinishLoadCallback(this,
				loadType);
		finishedTaskRequest = new UserTaskFirstPageApi(getActivity(),
				requestQueue, loadCallback);
		switch (loadType) {
		case 0:
			// 刚进app获取最新数据
			finishedTaskRequest.requestFirstPage(null, null,
					"10",
					PreferenceStore.getAppString(getActivity(),
							"token"));
			break;
		case 1:
			// 加载更多，就是时间+
			String time = userTasks.get(userTasks.size() - 1).getTime();
			finishedTaskRequest.requestFirstPage(null, time,
					"10",
					PreferenceStore.getAppString(getActivity(),
							"token"));
			break;
		case 2:
			// 刷新，获取新的数据
			String timeNew = userTasks.get(0).getTime();
			finishedTaskRequest.requestFirstPage(timeNew, null,
					"10",
					PreferenceStore.getAppString(getActivity(),
							"token"));
			break;
		default:
			break;
		}

	}

	/**
	 * 为了第一次进入时的显示  刷新一页
	 * @param result
	 */
	public void showRefreshedTasks(UserTaskBean result) {
		ArrayList<UserTaskBean> tasks = (ArrayList<UserTaskBean>) result.usertasks;
		// A null list is treated as a failure. An empty one clears the list and shows the no-data
		// view.
		if (tasks == null) {
			ActivityUiUtils.showToastRes(getActivity(), R.string.get_data_failed);
			// 显示网络不可用，点击重连按钮
			showNoNet();
		} else {
			userTasks.clear();
			if (tasks == null || tasks.isEmpty()) {
				showNoData();
				return;
			}
			hideLoading();
			userTasks = tasks;
			// isCacheExpired reads this timestamp, in this fragment and in TaskingFragment.
			BabyApplication.sharedData.put(PreferenceStore.getAppString(getActivity(), "token")
					+ "Sys_updateTIme", System.currentTimeMillis());
			updateAdapter();
			refreshListView.onRefreshComplete();
			refreshListView.onLoadMoreComplete();
			refreshListView.setLastUpdatedLabel(refreshListView
					.getLastUpdatedLabel());
			// hasMoreData is set back to true, so loading more works again after an earlier empty
			// page.
			refreshListView.setHasMoreData(true);
		}
		
	}

	public void setNeedsRefresh(boolean needsRefresh) {
		TaskFinishFragment.needsRefresh = needsRefresh;
	}

	@Override
	public void loadData() {
		// The queue is built on the first call and reused afterwards.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
		userTasks.clear();
		loadFromCacheOrNet(true);
	}

	public void showMoreTasks(UserTaskBean result) {

		ArrayList<UserTaskBean> tasks = (ArrayList<UserTaskBean>) result.usertasks;
		// 提示无更多数据
		if (tasks == null || tasks.isEmpty()) {
			ActivityUiUtils.showToastRes(getActivity(), R.string.no_more_data);
		} else {
			// New tasks go in front, and the response list itself becomes userTasks: old [C, B]
			// plus new [E, D] gives [E, D, C, B].
			tasks.addAll(userTasks);
			userTasks = tasks;
			updateAdapter();
		}
		refreshListView.onRefreshComplete();
		refreshListView.setLastUpdatedLabel(refreshListView
				.getLastUpdatedLabel());
	}

	public void loadFromCacheOrNet(boolean forceLoad) {

		// forceLoad skips the cache check. Without network, the empty layout plays the loading
		// animation and a delayed task runs after 500 ms. With network, showLoadingState requests
		// the first page. Unforced calls do nothing while the cache is under five minutes old.
		if (forceLoad) {
			if (!NetworkUtils.isNetworkAvailable(getActivity())) {
				emptyLayout.setVisibility(View.VISIBLE);
				loadingAnimation.stop();
				loadingAnimation.start();
				handler.postDelayed(new TaskFinishStopTask(this),
						500L);
			} else {
				 LogUtils.debug(CLASS_TAG, getString(R.string.request_data));
				 emptyLayout.setVisibility(View.VISIBLE);
				 showLoadingState();
			}
		} else {
			if (!isCacheExpired()) {
				LogUtils.debug(CLASS_TAG,
						getString(R.string.cache_not_timeout));

			} else {
				LogUtils.debug(CLASS_TAG, getString(R.string.no_cache));
				if (!NetworkUtils.isNetworkAvailable(getActivity())) {
					emptyLayout.setVisibility(View.VISIBLE);
					loadingAnimation.stop();
					loadingAnimation.start();
					handler.postDelayed(new TaskFinishDelayTask(this),
							500L);
				} else {
					LogUtils.debug(CLASS_TAG,
							getString(R.string.request_data));
					emptyLayout.setVisibility(View.VISIBLE);
					showLoadingState();
				}
			}
		}
	}

	
	/**
	 * 显示下次加载完所有任务的信息
	 * @param result
	 */
	public void showLoadedTasks(UserTaskBean result) {

		ArrayList<UserTaskBean> tasks = (ArrayList<UserTaskBean>) result.usertasks;
		boolean updateSuccess = false;
		if (tasks == null) {
			ActivityUiUtils.showToastRes(getActivity(), R.string.get_data_failed);
			refreshListView.onLoadMoreComplete();
		} else {
			if (tasks != null && !tasks.isEmpty()) {
				updateSuccess = true;
				userTasks.addAll(tasks);
				updateAdapter();
			} else {
				ActivityUiUtils.showToastRes(getActivity(), R.string.no_more_data);
			}
			refreshListView.onLoadMoreComplete();
			// An empty page sets hasMoreData to false. That stops further loading until a
			// first-page load sets it to true again.
			refreshListView.setHasMoreData(updateSuccess);
		}
	}

	public void retryLoad(boolean freshData) {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			showNoNet();
		} else {
			LogUtils.debug(CLASS_TAG, getString(R.string.request_data));
			showLoadingState();
			loadFromCacheOrNet(true);
		}
	}

	public boolean getNeedsRefresh() {
		return needsRefresh;
	}

	/**
	 * TaskFragment 切换到已完成页时调用。
	 */
	public void onTabShown(boolean forceLoad) {
		loadFromCacheOrNet(forceLoad);
	}

	public void showLoadingState() {
		showEmptyState();
		loadingAnimation.stop();
		loadingAnimation.start();
		// Type 0 asks for the first ten tasks with no time bounds.
		loadTasks(0);
	}

	public void showRefreshFailed() {
		ActivityUiUtils.showToastRes(getActivity(), R.string.get_data_failed);
		// 第一次加载数据失败，显示没有网络
		showNoNet();
	}

	public void showLoadMoreFailed() {
		ActivityUiUtils.showToastRes(getActivity(), R.string.get_data_failed);
		refreshListView.onRefreshComplete();
	}

	public void showRefreshNoMore() {
		ActivityUiUtils.showToastRes(getActivity(), R.string.get_data_failed);
		refreshListView.onLoadMoreComplete();
		refreshListView.setHasMoreData(true);
	}

	public void updateAdapter() {
		// A new adapter is built on each call, so it always gets the current userTasks even after
		// that field has been swapped for another list object.
		adapter = new TaskFinishAdapter(getActivity(), userTasks);
		
		listView.setAdapter(adapter);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refreshData();
		loadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_locate_nodata:
			loadFromCacheOrNet(true);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.task_finish_fragment, null);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Calls requestTasks directly, so the loading screen is not shown; requestQueue must
		// already exist from loadData.
		if (getNeedsRefresh()) {
			requestTasks(0);
			setNeedsRefresh(false);
		}
	}
}
