/*
 * Shows the user's list of babies, switching among three mutually exclusive states: the list
 * content, a "no child" panel and a network error panel. onCreate binds the views first, then
 * initPage creates a Volley request queue, reads the stored token, records the launching intent
 * action and starts loading. loadBabyList hides all three states and shows a loading dialog before
 * asking BabyListRequest. Its callback receives this activity, presumably to choose a state
 * through showNoChildOrList or showNetError. Some non-cancelled results from child screens mark
 * the home screen for refresh and reload the list.
 */
package com.melravio.babycould.home.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.BabyListRequest;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.home.HomeActivity;
import com.melravio.babycould.home.me.shoelist.BabyListAdapter;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;
import com.melravio.babycould.widget.views.swipe.SwipeListView;

/**
 * 孩子列表界面
 * 
 */
public class BabyListActivity extends BaseSwipeFragmentActivity {

	// switches
	private String token;
	private boolean fromWelcome = false;

	// views
	private  RelativeLayout backLayout;
	private  TextView titleText;
	private  RelativeLayout rightLayout;

	private  LinearLayout contentLayout;
	public LinearLayout firstDisplayLayout;
	private  RelativeLayout noChildLayout;
	private RelativeLayout netErrorLayout;
	SwipeListView babyListView;
	private  Button addBabyButton;

	private BabyListRequest babyListRequest;

	// Adapters
	BabyListAdapter adapter;

	/**
	 * Exactly one of content or no-child is made visible; the error panel is always hidden.
	 */
	final void showNoChildOrList(boolean showNoChild){
		if(showNoChild){
			contentLayout.setVisibility(View.GONE);
			noChildLayout.setVisibility(View.VISIBLE);
			netErrorLayout.setVisibility(View.GONE);
		}else{
			contentLayout.setVisibility(View.VISIBLE);
			noChildLayout.setVisibility(View.GONE);
			netErrorLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * fromWelcome is true only for the "welcome_into_baby_list" action. The other two known
	 * actions set it to false, and an empty or unknown action leaves it false.
	 */
	private void handleIntentAction(){
		String action = getIntent().getAction();
		if(!TextUtils.isEmpty(action)){
			if(action.equals("welcome_into_baby_list")){
				fromWelcome = true;
			}else if(action.equals("new_more_into_baby_list")){
				fromWelcome = false;
			}else if(action.equals("baby_is_null_into_baby_list")){
				fromWelcome = false;
			}
		}
	}

	final void showNetError(){
		contentLayout.setVisibility(View.GONE);
		noChildLayout.setVisibility(View.GONE);
		netErrorLayout.setVisibility(View.VISIBLE);
	}

	private void hideAllStates(){
		contentLayout.setVisibility(View.GONE);
		noChildLayout.setVisibility(View.GONE);
		netErrorLayout.setVisibility(View.GONE);
	}

	/**
	 * Closes the whole activity stack rather than just this screen.
	 */
	final void handleBackKey() {
		closeAllActivities();
	}

	public void initPage() {
		requestQueue = Volley.newRequestQueue(activityContext);
		token = PreferenceStore.getAppString(activityContext, "token");

		// 设置header中的内容
		rightLayout.setVisibility(View.VISIBLE);
		titleText.setText("我的宝贝");
		
		handleIntentAction();

		// Built after the token is read, since loadBabyList passes that token with every request.
		babyListRequest = new BabyListRequest(activityContext, requestQueue, new BabyListLoadCallback2(this));
		loadBabyList();
	}
	
	public void bindViews() {
		contentLayout = (LinearLayout) findViewById(R.id.babylist_content);
		babyListView = (SwipeListView) findViewById(R.id.lv_content_babylist);
		backLayout = (RelativeLayout) findViewById(R.id.rel_base_left);
		titleText = (TextView) findViewById(R.id.tv_base_title);
		rightLayout = (RelativeLayout) findViewById(R.id.rel_base_right);
		noChildLayout = (RelativeLayout) findViewById(R.id.lin_nochild_content);
		addBabyButton = (Button) findViewById(R.id.btn_nochild_gotoadd);
		netErrorLayout = (RelativeLayout) findViewById(R.id.net_error);
		firstDisplayLayout = (LinearLayout) findViewById(R.id.frist_display_relative_ll);
		
		// The first-run guide overlay starts hidden and has its own click listener.
		firstDisplayLayout.setOnClickListener(new BabyListCloseClickListener(this));
		firstDisplayLayout.setVisibility(View.GONE);

		BabyListClickListener clickListener = new BabyListClickListener(this);
		addBabyButton.setOnClickListener(clickListener);
		findViewById(R.id.btn_locate_nodata).setOnClickListener(clickListener);
		backLayout.setOnClickListener(clickListener);
		rightLayout.setOnClickListener(clickListener);
	}

	/**
	 * Stores false under "isfirst_relative" before showing the guide overlay, so later first-run
	 * checks of that key see it as already shown.
	 */
	public void showFirstGuide() {
		PreferenceStore.putFirstRunPref(this, "isfirst_relative", false);
		firstDisplayLayout.setVisibility(View.VISIBLE);
	}
	

	public void loadBabyList() {
		// All state panels are hidden while loading, so only the loading dialog is visible until
		// the callback picks a state.
		hideAllStates();
		TitledLoadingDialog.show(activityContext, "");
		babyListRequest.loadBabyList(token, "999");
	}

	@Override
	protected void onActivityResult(int aRequestCode, int aResultCode,
			Intent aData) {
		// A cancelled result (code 0) returns early. The three request codes below each trigger
		// the same refresh-and-reload; any other code is ignored.
		if (aResultCode == 0){
			return ;
		} else {
			if (aRequestCode == 513) {
				HomeActivity.markAllRefresh();
				loadBabyList();
			}
			if (aRequestCode == 769) {
				HomeActivity.markAllRefresh();
				loadBabyList();
			}
			if (aRequestCode == 518) {
				HomeActivity.markAllRefresh();
				loadBabyList();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_babylist_fragment);
		bindViews();
		initPage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Back closes all activities and still passes the event on to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackKey();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
