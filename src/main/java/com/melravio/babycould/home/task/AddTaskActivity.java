/*
 * Shows a two-pane picker: categories fetched from /tasks/cats fill the left list, and the tasks
 * of the chosen category, fetched from /tasks/list, fill the right list, with an arrow layout that
 * slides to the chosen row. onCreate sets the layout and the Volley queue and binds the views,
 * then either loads categories or shows the network-error state. TaskCategoryResponseHandler
 * stores the categories, builds the left adapter and loads the first category.
 * TaskListResponseHandler fills the right list, and CategoryItemClickListener handles later picks.
 * These helpers read and write the package-private fields here directly, so those fields are the
 * screen's shared state.
 */
package com.melravio.babycould.home.task;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.TaskCategoryRequest;
import com.melravio.babycould.api.TaskListRequest;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.home.task.adapter.TaskCategoryAdapter;
import com.melravio.babycould.home.task.adapter.TaskListAdapter;
import com.melravio.babycould.model.TaskCategoryBean;
import com.melravio.babycould.model.TaskListBean;
import com.melravio.babycould.utils.NetworkUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;
import com.melravio.babycould.widget.views.LoadingView;

import java.util.ArrayList;

public class AddTaskActivity extends BaseSwipeFragmentActivity implements
		View.OnClickListener {

	TextView titleView;
	private ImageView leftButton;
	ListView rightList;
	ListView leftList;

	ArrayList<TaskCategoryBean> categories = new ArrayList<TaskCategoryBean>();
	ArrayList<TaskListBean> tasks = new ArrayList<TaskListBean>();
	/**
	 * Row position of the last clicked category; CategoryItemClickListener compares against it to
	 * decide whether the arrow must slide.
	 */
	int lastPosition = 0;
	TaskCategoryAdapter categoryAdapter;
	TaskListAdapter taskAdapter;
	private RequestQueue requestQueue;
	private TaskCategoryRequest categoryRequest;
	private TaskListRequest taskListRequest;
	private int arrowStart = 0;
	/**
	 * Top pixel of the row the arrow currently points at; it is the start point of the next slide.
	 */
	int scrollTop = 0;

	View noDataView;
	private View loadingLayout;
	LoadingView loadingView;
	private RelativeLayout emptyLayout;
	private Button locateNoDataButton;
	private View netErrorView;
	private View addTaskLinear;
	RelativeLayout arrowLayout;
	private ImageView arrowGray;

	/**
	 * 初始化内容
	 */
	public void initContent() {
		titleView.setText(R.string.system);
		loadCategories();
		showLoading();
	}

	/**
	 * 加载分类信息
	 */
	private void loadCategories() {
		// Each call makes a fresh handler and request. The request uses requestQueue and the
		// results touch views bound in initViews, so both must be set up first, as onCreate does.
		TaskCategoryResponseHandler categoryCallback = new TaskCategoryResponseHandler(
				this);
		categoryRequest = new TaskCategoryRequest(context, requestQueue,
				categoryCallback);
		categoryRequest.fetchTaskCategories(PreferenceStore.getAppString(this,
				"token"), "/tasks/cats");
	}

	public void animateSlide(Point from, Point to, View v) {
		// The slide runs for 100 ms at linear speed along the vertical axis only. The animation
		// moves only the drawing, so MarginAnimationListener sets the top margin to the end point
		// when it finishes, which keeps the new position.
		TranslateAnimation slide = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, from.y, Animation.RELATIVE_TO_PARENT, to.y);
		slide.setInterpolator(new LinearInterpolator());
		slide.setDuration(100);
		slide.setAnimationListener(new MarginAnimationListener(this, v, to));
		v.startAnimation(slide);
		slide.startNow();
	}

	/**
	 * 根据tasks_category id 加载tasks列表
	 * 
	 * @param task_category_Id
	 */
	public void loadTaskList(String task_category_Id) {
		// The loading view covers the right list until the handler calls
		// showAndStopLoadingDelayed. The category id is kept in the handler and passed on to the
		// task adapter.
		loadingView.showLoading();
		TaskListResponseHandler loadCallback = new TaskListResponseHandler(this,
				task_category_Id);

		taskListRequest = new TaskListRequest(context, requestQueue,
				loadCallback);
		taskListRequest.fetchTaskList(task_category_Id,
				PreferenceStore.getAppString(this, "token"),
				"/tasks/list");
	}

	/**
	 * 显示正在加载
	 */
	public void showLoading() {
		// Loading, list and network error are exclusive states. Each of these three methods shows
		// one of emptyLayout, addTaskLinear and netErrorView and hides the other two. The dialog
		// is shown here and hidden by the other two.
		TitledLoadingDialog.show(this, "");
		emptyLayout.setVisibility(View.VISIBLE);
		addTaskLinear.setVisibility(View.GONE);
		netErrorView.setVisibility(View.GONE);
	}

	public void showTaskList() {
		TitledLoadingDialog.hide();
		emptyLayout.setVisibility(View.GONE);
		netErrorView.setVisibility(View.GONE);
		addTaskLinear.setVisibility(View.VISIBLE);
	}

	public void showNetError() {
		TitledLoadingDialog.hide();
		addTaskLinear.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		netErrorView.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化控件
	 */
	public void initViews() {
		titleView = (TextView) findViewById(R.id.add_task_title);
		leftButton = (ImageView) findViewById(R.id.btn_base_left);
		rightList = (ListView) findViewById(R.id.add_list_right);
		leftList = (ListView) findViewById(R.id.add_list_left);
		noDataView = findViewById(R.id.add_task_nodata);
		loadingLayout = findViewById(R.id.rel_loding);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_relativeLayout);
		addTaskLinear = findViewById(R.id.add_task_Linear);
		arrowLayout = (RelativeLayout) findViewById(R.id.task_arrow_layout);
		arrowGray = (ImageView) findViewById(R.id.arrow_gray);

		leftButton.setOnClickListener(this);
		leftList.setOnItemClickListener(new CategoryItemClickListener(this));

		netErrorView = findViewById(R.id.net_error);
		locateNoDataButton = (Button) findViewById(R.id.btn_locate_nodata);
		locateNoDataButton.setOnClickListener(this);
		loadingView = new LoadingView(context, loadingLayout, rightList);
		loadingView.setEmptyBackground(getResources().getColor(
				R.color.add_task_right_bg));
		// Retrying from the loading view reloads the tasks of the first category, not of the
		// currently selected one.
		loadingView
				.setRetryListener(new FirstCategoryClickListener(this));
	}
	
	/**
	 * 通过设置上边距把控件移动到指定的纵向位置
	 */
	public static void applyTopMargin(Point top, View view) {
		int x = top.x;
		int topY = top.y;
		// The left and right margins are kept. The top margin becomes top.y and the bottom margin
		// becomes top.y plus the height, e.g. y 120 and height 40 give 120 and 160. The new params
		// are the view's own params, used as RelativeLayout params, so the view is expected to sit in a RelativeLayout.
		ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view
				.getLayoutParams();
		margin.setMargins(margin.leftMargin, top.y,
				margin.rightMargin, top.y + margin.height);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) margin;
		view.setLayoutParams(layoutParams);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_base_left:
			goBack();
			break;
		case R.id.btn_locate_nodata:
			// The retry button restarts the whole flow: loading state, title reset and a fresh
			// category request.
			showLoading();
			titleView.setText("系统");
			loadCategories();
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_add_activity);
		this.requestQueue = Volley.newRequestQueue(context);
		initViews();
		// Without network no request is sent at all; the user retries through the
		// btn_locate_nodata button.
		if (NetworkUtils.isNetworkAvailable(context)) {
			initContent();
		} else {
			showNetError();
		}
	}
}
