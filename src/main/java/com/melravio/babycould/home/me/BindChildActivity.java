/*
 * Lets the user pick a baby to bind a shoe to. The shoe arrives as the serializable "shoe" extra;
 * without it the activity closes through closeAllActivities. initData shows the shoe's picture and
 * IMEI, then loadBoundShoes requests the baby list, whose BabyListLoadCallback gets this activity.
 * Item and button listeners also get this activity and can reach its package-private fields, such
 * as childId, selectedPosition and bindShoeAdapter. saveBind sends the binding only once childId
 * is non-null.
 */
package com.melravio.babycould.home.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.BabyListRequest;
import com.melravio.babycould.api.ShoeBindRequest;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.home.me.shoelist.BindChildAdapter;
import com.melravio.babycould.model.ShoeInfo;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.CommonDialog;
import com.melravio.babycould.widget.dialog.LoadingDialog;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;

import java.util.List;

public class BindChildActivity extends BaseSwipeFragmentActivity {

	String childId;
	private TextView shoeImeiView;
	private ImageView shoeIconView;
	List<Object> shoeList;
	private BabyListRequest shoeInfoRequest;
	private ShoeInfo shoeInfo;
	private String shoeId;
	private View noShoeView;
	private View gotoAddButton;
	private View netErrorView;
	private Button retryButton;
	View rightButton;
	private View leftButton;
	private TextView titleView;
	private String token;
	ListView shoeListView;
	BindChildAdapter bindShoeAdapter;
	private CommonDialog dialog;
	int selectedPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_shoes_bind_activity);
		initViews();
		initData();
	}

	/**
	 * true shows noShoeView and hides the list, while false shows the list. The net error view is
	 * hidden either way.
	 */
	final void setListVisible(boolean hasContent) {
		if (hasContent) {
			shoeListView.setVisibility(View.GONE);
			noShoeView.setVisibility(View.VISIBLE);
			netErrorView.setVisibility(View.GONE);
		} else {
			shoeListView.setVisibility(View.VISIBLE);
			noShoeView.setVisibility(View.GONE);
			netErrorView.setVisibility(View.GONE);
		}
	}

	public void initViews() {
		shoeIconView = (ImageView) findViewById(R.id.img_bindchild_shoeicon);
		netErrorView = findViewById(R.id.net_error);
		shoeImeiView = (TextView) findViewById(R.id.tv_bindchild_shose);
		shoeListView = (ListView) findViewById(R.id.lv_content_bindshose);
		noShoeView = findViewById(R.id.lin_noshoe_bg);
		gotoAddButton = findViewById(R.id.noshoe_gotoaddshoe);
		titleView = (TextView) findViewById(R.id.tv_base_title);
		leftButton = findViewById(R.id.rel_base_left);
		rightButton = findViewById(R.id.rel_base_right);
		retryButton = (Button) findViewById(R.id.flash_data_button);
		BindChildClickListener clickListener = new BindChildClickListener(this);
		BabyItemClickListener listener = new BabyItemClickListener(this);
		shoeListView.setOnItemClickListener(listener);
		gotoAddButton.setOnClickListener(clickListener);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		retryButton.setOnClickListener(clickListener);
	}

	private void initData() {
		requestQueue = Volley.newRequestQueue(activityContext);
		titleView.setText("绑定宝贝");
		// childId starts null, so saveBind sends nothing until a baby has been chosen.
		childId = null;
		token = PreferenceStore.getAppString(activityContext, "token");
		shoeInfo = (ShoeInfo) getIntent().getSerializableExtra("shoe");
		// The early return skips the request setup, which leaves shoeInfoRequest null.
		if (shoeInfo == null) {
			closeAllActivities();
			return;
		}
		shoeId = shoeInfo.getShoe_id();
		if (!TextUtils.isEmpty(shoeInfo.getPic_url())) {
			BabyApplication.getImageLoader().displayImage(shoeInfo.getPic_url(), shoeIconView);
		}
		if (shoeInfo.getShoe_imei() != null) {
			shoeImeiView.setText(shoeInfo.getShoe_imei());
		}
		shoeInfoRequest = new BabyListRequest(activityContext, requestQueue, new BabyListLoadCallback(this));
		loadBoundShoes();
	}

	/**
	 * This relies on shoeInfoRequest from initData. All views are hidden first so the callback
	 * decides which one appears.
	 */
	public void loadBoundShoes() {
		hideAll();
		TitledLoadingDialog.show(this, "");
		shoeInfoRequest.loadBabyList(token, "999");
	}

	private void hideAll() {
		shoeListView.setVisibility(View.GONE);
		noShoeView.setVisibility(View.GONE);
		netErrorView.setVisibility(View.GONE);
	}

	/**
	 * Despite its name, this shows only netErrorView and hides both the list and the empty view.
	 */
	final void showEmpty() {
		shoeListView.setVisibility(View.GONE);
		noShoeView.setVisibility(View.GONE);
		netErrorView.setVisibility(View.VISIBLE);
	}

	/**
	 * A new CommonDialog is built on every call, and its cancel and save buttons go to
	 * BindChildDialogListener.
	 */
	final void showSaveDialog() {
		dialog = new CommonDialog();
		BindChildDialogListener listener = new BindChildDialogListener(this);
		dialog.showMessageDialog(activityContext, listener, "", "取消", "保存", "是否要保存修改", 0, 1, true);
	}

	/**
	 * The token is read again from preferences rather than taken from the field, and the result
	 * goes to BindShoeCallbackImpl.
	 */
	final void saveBind() {
		if (childId != null && childId != null) {
			LoadingDialog.show(activityContext);
			BindShoeCallbackImpl cb = new BindShoeCallbackImpl(this);
			ShoeBindRequest loadRequest = new ShoeBindRequest(activityContext, requestQueue, cb);
			String token = PreferenceStore.getAppString(activityContext, "token");
			loadRequest.bindShoe(token, childId, shoeId);
		}
	}

}
