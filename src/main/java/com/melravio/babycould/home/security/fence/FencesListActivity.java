/*
 * Lists the current baby's fences in a SwipeListView and loads them with FencesListRequest, with
 * FencesLoadHandler receiving the result. The relation value decides whether the add button and
 * the arrow show, and which empty text is used. Trial mode can fill the list from stored data
 * instead. When an add or edit screen returns 260, the list is requested again.
 */
package com.melravio.babycould.home.security.fence;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.FencesListRequest;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.home.security.fence.adapter.FenceListAdapter;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.FencesBean;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.views.LoadingView;
import com.melravio.babycould.widget.views.swipe.SwipeListView;

import java.util.ArrayList;

public class FencesListActivity extends BaseSwipeFragmentActivity {

	/**
	 * Passed to FenceListAdapter, so the adapter reports back to this activity through
	 * FencesListHandler.
	 */
	private Handler handler = new FencesListHandler(this);

	private View leftView;
	private View rightView;
	View emptyView;
	private View loadingLayout;
	private Button emptyButton;
	private ImageView arrowIcon;
	private TextView emptyTipText;
	SwipeListView swipeListView;
	private String token;
	LoadingView loadingView;
	BabyBean babyBean;
	FenceListAdapter fencesAdapter;
	private FencesListRequest fencesRequest;

	private void bindViews() {
		leftView = findViewById(R.id.rel_base_left);
		rightView = findViewById(R.id.rel_base_right);
		emptyView = findViewById(R.id.data_empty_rel);
		loadingLayout = findViewById(R.id.rel_loding);
		emptyButton =(Button) findViewById(R.id.fence_empty_btn);
		arrowIcon = (ImageView) findViewById(R.id.arrow_iv);
		emptyTipText = (TextView) findViewById(R.id.fence_empty_tv);
		swipeListView = (SwipeListView) findViewById(R.id.swip_listView);
		swipeListView.setOnScrollListener(new FencesScrollListener(this));
		FencesListClickListener clickListener = new FencesListClickListener(this);
		emptyButton.setOnClickListener(clickListener);
		leftView.setOnClickListener(clickListener);
		rightView.setOnClickListener(clickListener);
	}

	/**
	 * loadingView must exist before loadFences shows it. loadFences makes no request while babyBean
	 * is null, since it reads its baby_id.
	 */
	private void initData() {
		loadingView = new LoadingView(context, loadingLayout,swipeListView);
		emptyView.setVisibility(View.GONE);
		swipeListView.setVisibility(View.GONE);
		token = PreferenceStore.getAppString(context,"token");
		requestQueue = Volley.newRequestQueue(context);
		//// 如果是主人就给个添加的功能
		babyBean = (BabyBean) BabyApplication.sharedData.get("current_baby");
		if (null != babyBean) {
			// Relation values "1" or "5" get the add button; a null babyBean leaves these views as
			// the layout sets them.
			if ("1".equals(babyBean.getRelation()) || "5".equals(babyBean.getRelation())) {
				rightView.setVisibility(View.VISIBLE);
				emptyTipText.setText(R.string.fence_no_data);
				arrowIcon.setVisibility(View.VISIBLE);
			} else {
				rightView.setVisibility(View.GONE);
				emptyTipText.setText(R.string.fence_no_permition);
				arrowIcon.setVisibility(View.GONE);
			}
		}
		//绑定适配器
		fencesAdapter = new FenceListAdapter(context, handler);
		swipeListView.setAdapter(fencesAdapter);
		//如果处于试用模式
		if (BabyApplication.isPaused) {
			loadingView.showAndStopLoadingDelayed();
			if(BabyStore.getTrialBean(context).getFenceslist()!=null){
				fencesAdapter.setFences(BabyStore.getTrialBean(context).getFenceslist());
				return;
			}else {
				fencesAdapter.setFences(new ArrayList<FencesBean>());
			}
		}
		//初始化请求
		fencesRequest = new FencesListRequest(context, requestQueue, new FencesLoadHandler(this));
		//加载数据
		loadFences();
	}

	/**
	 * With no baby nothing is requested and the loading view is not shown.
	 */
	private void loadFences() {
		if (null == babyBean) {
			return;
		}
		loadingView.showLoading();
		fencesRequest.loadFences(token, babyBean.getBaby_id());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode!=0){
			if(resultCode == 260){
				loadFences();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// bindViews must run first because initData reads the bound views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.security_fences_list_activity);
		bindViews();		
		initData();
	}

}
