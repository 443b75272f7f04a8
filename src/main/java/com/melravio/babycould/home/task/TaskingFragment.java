/*
 * Shows the user's in-progress tasks in a SwipeListView inside a PullToRefreshView, twenty per
 * request, and deletes tasks through /tasks/del. onActivityCreated clears the list and calls
 * refreshData, which binds the views and registers this fragment as header and footer listener. It
 * then calls loadData, which reads the token, builds the request with TaskingLoadCallback and
 * calls loadTasks(true). List requests are sent only from onHeaderRefresh and onFooterRefresh,
 * both asking for the first twenty tasks with no time bounds. showLoadingState and onResume just
 * call startRefresh on the pull view.
 */
package com.melravio.babycould.home.task;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.TaskResponseRequest;
import com.melravio.babycould.api.UserTaskListApi;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseFragment;
import com.melravio.babycould.home.task.adapter.TaskingAdapter;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.UserTaskBean;
import com.melravio.babycould.utils.NetworkUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.views.pulltorefresh.OnFooterRefreshListener;
import com.melravio.babycould.widget.views.pulltorefresh.OnHeaderRefreshListener;
import com.melravio.babycould.widget.views.pulltorefresh.PullToRefreshView;
import com.melravio.babycould.widget.views.swipe.SwipeListView;

import java.util.ArrayList;

public class TaskingFragment extends BaseFragment implements
		OnFooterRefreshListener, OnHeaderRefreshListener {

	private static final String CLASS_TAG = TaskingFragment.class
			.getCanonicalName();

	private View rootView;

	PullToRefreshView pullRefreshView;
	private UserTaskListApi taskListRequest;
	SwipeListView swipeListView;
	TaskingAdapter taskAdapter;
	ArrayList<UserTaskBean> tasks = new ArrayList<UserTaskBean>();
	private View noDataView;
	private RelativeLayout emptyLayout;
	private RelativeLayout noNetLayout;
	/**
	 * Static, so every instance shares it; onResume consumes it by starting a refresh.
	 */
	private static boolean needsRefresh = false;
	AnimationDrawable loadingAnimation;

	private Handler handler = new Handler();
	private TaskResponseRequest deleteTaskRequest;
	/**
	 * Read in loadData, and every request sends it, so loadData must run before any refresh or
	 * delete.
	 */
	String userToken;

	private void showEmptyState() {
		noDataView.setVisibility(View.GONE);
		noNetLayout.setVisibility(View.GONE);
		pullRefreshView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
	}

	final void showList() {
		noDataView.setVisibility(View.GONE);
		noNetLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		pullRefreshView.setVisibility(View.VISIBLE);
		loadingAnimation.stop();
	}

	final void showNoNet() {
		noDataView.setVisibility(View.GONE);
		noNetLayout.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		loadingAnimation.stop();
	}

	/**
	 * Reads the same token-based key that TaskFinishFragment.showRefreshedTasks writes, with the
	 * same five-minute limit.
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

	private void requestTasks() {
		taskListRequest.requestTaskList(null, null, "20",
				userToken);
	}

	/**
	 * Must run before the show methods and loadData, since it binds the views they use and hooks
	 * up the refresh, scroll and retry listeners.
	 */
	@Override
	public void refreshData() {
		emptyLayout = (RelativeLayout) rootView
				.findViewById(R.id.empty_relativeLayout);

		loadingAnimation = ((AnimationDrawable) ((ImageView) rootView
				.findViewById(R.id.task_iv_loading_cloud)).getDrawable());

		pullRefreshView = (PullToRefreshView) rootView
				.findViewById(R.id.pullRefreshView);
		pullRefreshView.initHeader();
		pullRefreshView.setHeadArrowImage(getResources().getDrawable(
				R.drawable.track_free_down));
		pullRefreshView.setOnFooterRefreshListener(this);
		pullRefreshView.setOnHeaderRefreshListener(this);
		swipeListView = (SwipeListView) rootView
				.findViewById(R.id.swipe_task_list);

		noDataView = rootView.findViewById(R.id.tasking_no_data);
		noNetLayout = (RelativeLayout) rootView.findViewById(R.id.track_no_net);
		rootView.findViewById(R.id.btn_locate_nodata).setOnClickListener(
				new TaskingEmptyClickListener(this));
		swipeListView.setOnScrollListener(new TaskingScrollListener(this));
	}

	/**
	 * position indexes tasks and must be in range; TaskingSurrenderCallback receives the same
	 * position along with the server's answer.
	 */
	public void deleteTask(int position) {
		TaskingSurrenderCallback deleteCallback = new TaskingSurrenderCallback(
				this, position);
		deleteTaskRequest = new TaskResponseRequest(context, requestQueue,
				deleteCallback);
		deleteTaskRequest.fetchTaskResponse(tasks.get(position).getT_id(),
				userToken, "/tasks/del");
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Header and footer pulls send the same first-page request.
		taskListRequest.requestTaskList(null, null, "20",
				userToken);
	}

	public void setNeedsRefresh(boolean needsRefresh) {
		TaskingFragment.needsRefresh = needsRefresh;
	}

	@Override
	public void loadData() {
		userToken = PreferenceStore.getAppString(context, "token");
		// The queue is built once and reused by later list and delete requests.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
		TaskingLoadCallback loadCallback = new TaskingLoadCallback(this);
		taskListRequest = new UserTaskListApi(context, requestQueue,
				loadCallback);
		loadTasks(true);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		requestTasks();
	}

	public void loadTasks(boolean freshData) {
		// freshData skips the cache check. Without network, the empty layout plays the loading
		// animation and a delayed task runs after 500 ms. An unforced call does nothing while the
		// cache is under five minutes old; once it has expired and there is network, it only shows
		// the empty layout.
		if (freshData) {
			if (!NetworkUtils.isNetworkAvailable(getActivity())) {
				emptyLayout.setVisibility(View.VISIBLE);
				loadingAnimation.stop();
				loadingAnimation.start();
				handler.postDelayed(new TaskingStopTask(this),
						500L);
			} else {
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
					handler.postDelayed(new TaskingDelayTask(this),
							500L);
				} else {
					LogUtils.debug(CLASS_TAG,
							getString(R.string.request_data));
					emptyLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public void retryLoad(boolean freshData) {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			showNoNet();
		} else {
			LogUtils.debug(CLASS_TAG, getString(R.string.request_data));
			showLoadingState();
			loadTasks(true);
		}
	}

	public boolean getNeedsRefresh() {
		return needsRefresh;
	}

	/**
	 * TaskFragment 切换到进行中页时调用。
	 */
	public void onTabShown(boolean freshData) {
		loadTasks(freshData);
	}

	public void showNoData() {
		noDataView.setVisibility(View.VISIBLE);
		noNetLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		loadingAnimation.stop();
	}

	public void showLoadingState() {
		// Shows only the empty layout with the loading animation; the pull view stays hidden until
		// showList is called.
		showEmptyState();
		loadingAnimation.stop();
		loadingAnimation.start();
		pullRefreshView.startRefresh();
	}

	public void updateAdapter() {
		// The adapter is built once with the list, the pull view and this fragment, then reused;
		// later calls only notify it.
		if (taskAdapter == null) {
			taskAdapter = new TaskingAdapter(context, tasks, pullRefreshView,
					this);
			swipeListView.setAdapter(taskAdapter);
		} else {
			taskAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Each created activity starts with an empty list before the views are bound and data is
		// loaded.
		tasks.clear();
		refreshData();
		loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.task_going_fragment, null);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// needsRefresh is cleared only after startRefresh has been called.
		if (getNeedsRefresh()) {
			pullRefreshView.startRefresh();
			setNeedsRefresh(false);
		}
	}
}
