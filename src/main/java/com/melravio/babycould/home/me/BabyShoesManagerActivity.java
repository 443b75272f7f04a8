/*
 * Shows the user's shoes, either all of them or only those of a baby passed as the "baby" extra,
 * and lets the user add a shoe by scanning a code. onCreate binds the views first, then initData
 * reads the stored token, builds the adapter and the add request, and starts the first load. Each
 * loadShoes call shows a loading dialog, hides all three content views and sends a fresh list
 * request whose callback gets this activity, so the callback can pick a view through showNotBind
 * or showNetError. Scan results come back through onActivityResult and go to bindShoe, whose
 * outcome is handled by BabyShoesAddCallback.
 */
package com.melravio.babycould.home.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.BabyListRequest;
import com.melravio.babycould.api.ShoeAddRequest;
import com.melravio.babycould.api.ShoeListRequest;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.home.HomeActivity;
import com.melravio.babycould.home.common.CaptureActivity;
import com.melravio.babycould.home.me.shoelist.ShoeListAdapter;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.CommonDialog;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;
import com.solo.ui.listview.SpeedScrollListener;

public class BabyShoesManagerActivity extends BaseSwipeFragmentActivity {

	private String token;
	ShoeListAdapter shoeAdapter;
	private ShoeListRequest shoeListRequest;
	private ShoeAddRequest qrBindRequest;
	private CommonDialog dialog;
	boolean firstLoad;
	private ListView shoeListView;
	private View leftButton;
	private View rightButton;
	private View locateNoDataView;
	private TextView titleView;
	private View noShoeContentView;
	private View gotoAddButton;
	private View netErrorView;
	BabyBean baby;
	public static String shoeListTag = "shoelist";
	private static String shoeListType = "shoelist";

	private String phone;
	public int selectedIndex;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for request code 0 are dropped completely, and the super call is skipped for
		// them too.
		if (requestCode != 0) {
			// 516 is also the request code gotoCapture starts the capture screen with, and the
			// scanned text arrives in the "qr_code" extra.
			if (resultCode == 516) {
				if (data != null) {
					String thirdCode = data.getStringExtra("qr_code");
					bindShoe(thirdCode);
				}
			} else {
				// 517 and 518 are each passed on to this activity's caller through setResult. Only
				// 518 also reloads the baby list and marks the home screen for refresh.
				if (resultCode == 517) {
					setResult(517);
					loadShoes(false);
				}
				if (resultCode == 518) {
					setResult(518);
					loadShoes(true);
					HomeActivity.markAllRefresh();
				}
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * qrBindRequest is built in initData, so this must not run before initData has finished.
	 */
	private void bindShoe(String shoeId) {
		TitledLoadingDialog.show(this, "");
		qrBindRequest.addShoe(token, shoeId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_shoes_manager_activity);
		// initViews must come first, because initData sets visibility on rightButton and sets the
		// adapter on shoeListView.
		initViews();
		initData();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void initViews() {
		shoeListView = (ListView) findViewById(R.id.lv_shoecontent_shosemanage);
		locateNoDataView = findViewById(R.id.btn_locate_nodata);
		leftButton = findViewById(R.id.rel_base_left);
		titleView = (TextView) findViewById(R.id.tv_base_title);
		rightButton = findViewById(R.id.rel_base_right);
		noShoeContentView = findViewById(R.id.lin_noshoe_content);
		gotoAddButton = findViewById(R.id.btn_noshoe_gotoadd);
		netErrorView = findViewById(R.id.net_error);
		BabyShoesClickListener clickListener = new BabyShoesClickListener(this);
		locateNoDataView.setOnClickListener(clickListener);
		gotoAddButton.setOnClickListener(clickListener);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
	}

	private void initData() {
		selectedIndex = -1;
		// The right button is shown by default and hidden below whenever a baby was passed in.
		rightButton.setVisibility(View.VISIBLE);
		titleView.setText("童鞋管理");
		firstLoad = true;
		token = PreferenceStore.getAppString(activityContext, "token");
		// requestQueue is an inherited field, and every request made by this activity shares it.
		requestQueue = Volley.newRequestQueue(activityContext);
		phone = PreferenceStore.getAppString(this, "phone");
		baby = (BabyBean) getIntent().getSerializableExtra("baby");
		if (baby != null) {
			rightButton.setVisibility(View.GONE);
		}
		SpeedScrollListener listener = new SpeedScrollListener();
		// The adapter starts with no data; the list callback supplies the rows.
		shoeAdapter = new ShoeListAdapter(activityContext, listener, null);
		shoeListView.setAdapter(shoeAdapter);
		shoeAdapter.setListView(shoeListView);
		qrBindRequest = new ShoeAddRequest(activityContext, requestQueue, new BabyShoesAddCallback(this));
		loadShoes(false);
	}

	public void requestShoeInfo() {
		BabyListRequest request = new BabyListRequest(activityContext, requestQueue, new BabyListCallbackImpl(this));
		request.loadBabyList(token, "999");
	}

	/**
	 * A new ShoeListRequest is built on each call so its callback carries this call's needRefrash
	 * flag. For example, loadShoes(true) with a baby that has an id fetches only that baby's shoes
	 * and also calls requestShoeInfo.
	 */
	public void loadShoes(boolean needRefrash) {
		TitledLoadingDialog.show(this, "");
		hideAll();
		shoeListRequest = new ShoeListRequest(activityContext, requestQueue, new ShoeListCallbackImpl(this,
				needRefrash));
		// With no baby, or a baby whose id is empty, an empty id is sent instead of a baby id.
		if (baby == null || TextUtils.isEmpty(baby.getBaby_id())) {
			shoeListRequest.fetchShoeList(token, "999", "");
		} else {
			shoeListRequest.fetchShoeList(token, "999", baby.getBaby_id());
		}
		if (needRefrash) {
			requestShoeInfo();
		}
	}

	/**
	 * All three views are hidden while a load is running, so the callback alone decides which one
	 * to show.
	 */
	private void hideAll() {
		shoeListView.setVisibility(View.GONE);
		noShoeContentView.setVisibility(View.GONE);
		netErrorView.setVisibility(View.GONE);
	}

	// true shows the "no shoe" view, false shows the shoe list
	void showNotBind(boolean noShoe) {
		if (noShoe) {
			shoeListView.setVisibility(View.GONE);
			noShoeContentView.setVisibility(View.VISIBLE);
			netErrorView.setVisibility(View.GONE);
		} else {
			shoeListView.setVisibility(View.VISIBLE);
			noShoeContentView.setVisibility(View.GONE);
			netErrorView.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows only the network error view and hides the list and the empty view.
	 */
	final void showNetError() {
		shoeListView.setVisibility(View.GONE);
		noShoeContentView.setVisibility(View.GONE);
		netErrorView.setVisibility(View.VISIBLE);
	}

	final void gotoCapture() {
		Intent captureIntent = new Intent(activityContext, CaptureActivity.class);
		captureIntent.setAction("shoe_list_into_capture");
		// activityContext is cast to Activity here, which requires it to be this activity.
		ActivityUiUtils.startActivityForResultWithAnim((Activity) activityContext, captureIntent, 516);
	}

	/**
	 * One CommonDialog is created on first use and shared with showExceedDialog. Button clicks go
	 * to ShoeConfirmDialogListener.
	 */
	void showRenewDialog(String text) {
		if (dialog == null) {
			dialog = new CommonDialog();
		}
		ShoeConfirmDialogListener listener = new ShoeConfirmDialogListener(this);
		dialog.showMessageDialog(activityContext, listener, "温馨提示", "返回", "立即续费",
				"安全鞋添加成功，该安全鞋服务已到期，已无法定位，请您尽快续费", 0, 1, false);
	}

	/**
	 * The message comes from a string resource, and button clicks go to ShoeDialogListener.
	 */
	final void showExceedDialog() {
		if (dialog == null) {
			dialog = new CommonDialog();
		}
		ShoeDialogListener shoeDialogListener = new ShoeDialogListener(this);
		dialog.showMessageDialog(activityContext, shoeDialogListener, "温馨提示", "退出扫描", "联系客服",
				activityContext.getString(R.string.exceed_three_month), 0, 1, false);
	}

}
