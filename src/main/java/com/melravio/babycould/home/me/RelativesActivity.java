/*
 * Lists the relatives of a baby passed as the "baby" extra in a SwipeListView, fetched through
 * RelativesRequest with the stored token, and RelativesListCallback gets this activity. initData
 * and onResume both read baby.getBaby_id(), so the extra is required. The right button, row clicks
 * and swipe actions are enabled only for relations "1" and "5". updateRelative sends a
 * BindFamilyRequest whose result goes to RelativeOperationCallback. Exactly one of three views is
 * shown at a time: content, no-data or net-error.
 */
package com.melravio.babycould.home.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.BindFamilyRequest;
import com.melravio.babycould.api.RelativesRequest;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.home.me.shoelist.RelativesAdapter;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.RelativesBean;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;
import com.melravio.babycould.widget.views.swipe.SwipeListView;

import java.util.List;

public class RelativesActivity extends BaseSwipeFragmentActivity {
	static String guardianSetPath = "/family/gua/set";
	static String guardianDeletePath = "/family/gua/del";
	private static String relDeleteUrl = "/family/del";
	private View contentView;
	private View noDataView;
	private View netErrorView;
	private View leftButton;
	private View rightButton;
	private ImageView rightIcon;
	private TextView titleText;
	private String phone;
	SwipeListView relativesListView;
	RelativesAdapter relativesAdapter;
	List<RelativesBean> relatives;
	BabyBean baby;
	private RelativesRequest relativesRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_relatives_activity);
		initViews();
		initData();
	}

	/**
	 * The token is read from preferences on every call.
	 */
	void loadRelatives(String babyId) {
		TitledLoadingDialog.show(this, "");
		String token = PreferenceStore.getAppString(activityContext, "token");
		relativesRequest.fetchRelatives(token, babyId);
	}

	/**
	 * true shows the no-data view and hides the content, while false shows the content. The net
	 * error view is hidden either way.
	 */
	void setListVisible(boolean hasContent) {
		if (hasContent) {
			contentView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
			netErrorView.setVisibility(View.GONE);
		} else {
			contentView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
			netErrorView.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		leftButton = findViewById(R.id.rel_base_left);
		rightButton = findViewById(R.id.rel_base_right);
		// The button is made visible here, and initData may hide it again depending on the
		// relation.
		rightButton.setVisibility(View.VISIBLE);
		rightIcon = (ImageView) findViewById(R.id.img_base_right);
		rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.right_btn_selector));
		titleText = (TextView) findViewById(R.id.tv_base_title);
		relativesListView = (SwipeListView) findViewById(R.id.list);
		// A divider height of 0 removes the gaps between rows.
		relativesListView.setDividerHeight(0);
		noDataView = findViewById(R.id.rel_nodata);
		netErrorView = findViewById(R.id.net_error);
		contentView = findViewById(R.id.lin_fence_datacontent);
		RelativesClickListener clickListener = new RelativesClickListener(this);
		View gotoAddView = findViewById(R.id.btn_gotoadd_rel);
		gotoAddView.setOnClickListener(clickListener);
		View locateNodata = findViewById(R.id.btn_locate_nodata);
		locateNodata.setOnClickListener(clickListener);
		contentView.setOnClickListener(clickListener);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
	}

	private void initData() {
		titleText.setText("亲人管理");
		requestQueue = Volley.newRequestQueue(activityContext);
		baby = (BabyBean) getIntent().getSerializableExtra("baby");
		phone = PreferenceStore.getAppString(this, "phone");
		if (baby != null) {
			// Only these two relations get the right button, row clicks and swipe actions.
			if ("1".equals(baby.getRelation()) || "5".equals(baby.getRelation())) {
				rightButton.setVisibility(View.VISIBLE);
				RelativesItemClickListener itemClickList = new RelativesItemClickListener(this);
				relativesListView.setOnItemClickListener(itemClickList);
				relativesListView.setItemTouchListener(new RelativesSwipeListener(this));
			} else {
				rightButton.setVisibility(View.GONE);
			}
		}
		RelativesListCallback callback = new RelativesListCallback(this);
		relativesRequest = new RelativesRequest(activityContext, requestQueue, callback);
		loadRelatives(baby.getBaby_id());
	}

	final void showNetError() {
		contentView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		netErrorView.setVisibility(View.VISIBLE);
	}

	/**
	 * The argument order differs from the call below. For example, updateRelative("2", "138...",
	 * "Mom") sends bindFamily(token, "138...", "2", "Mom").
	 */
	public void updateRelative(String type, String phone, String name) {
		RelativeOperationCallback bindCb = new RelativeOperationCallback(this);
		BindFamilyRequest bindRequest = new BindFamilyRequest(activityContext, requestQueue, bindCb);
		String token = PreferenceStore.getAppString(activityContext, "token");
		bindRequest.bindFamily(token, phone, type, name);
	}

	/**
	 * This gives the same result as setListVisible(true).
	 */
	public void showEmpty() {
		contentView.setVisibility(View.GONE);
		noDataView.setVisibility(View.VISIBLE);
		netErrorView.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list reloads only while the application's push flag is set, and the flag is cleared
		// right after so later resumes do not reload again.
		if (BabyApplication.getInstance().isPushEnabled()) {
			loadRelatives(baby.getBaby_id());
			BabyApplication.getInstance().setPushEnabled(false);
		}
	}

}
