/*
 * Screen for adding, editing or only viewing a circular fence on a map for the current baby.
 * onCreate binds the views and builds the FenceMapController. initData then fills the fields from
 * an optional serialized FencesBean, picks the mode from the baby's relation value and wires the
 * listeners. The scale bar and the map both report radius changes to onZoomChanged, which keeps
 * scaleRatio, the radius label, the limit tip and the save button in step. Saving runs checkInput
 * and then FenceAddRequest or EditFenceRequest. The helper listener classes in this package reach
 * back into the package-visible fields.
 */
package com.melravio.babycould.home.security.fence;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.EditFenceRequest;
import com.melravio.babycould.api.FenceAddRequest;
import com.melravio.babycould.api.ShoeLocateApi;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.locate.FenceMapController;
import com.melravio.babycould.locate.FenceMapListener;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.FencesBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.utils.MapMarkerHelper;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.DaysPickerDialog;
import com.melravio.babycould.widget.dialog.FenceNameDialog;
import com.melravio.babycould.widget.dialog.LoadingDialog;
import com.melravio.babycould.widget.views.PositionListener;
import com.melravio.babycould.widget.views.ScaleView;

public class FenceAddActivity extends BaseSwipeFragmentActivity implements FenceMapListener {

	/**
	 * Made visible by onZoomChanged whenever the rounded radius is above MIN_MAX_RANGE.
	 */
	private TextView maxTipText;
	
	private View leftView;
	private TextView titleText;
	private View rightView;
	private ImageView rightIcon;

	// search
	private View searchLayout;
	EditText searchEdit;
	View clearButton;
	private Button confirmButton;
	private View searchListLayout;
	TextView searchTipText;
	ListView searchListView;

	// map related
	private View mapLayout;
	private View distanceLayout;
	private TextView distanceText;
	private ScaleView scaleView;

	// bottom
	private View bottomLayout;
	private View bottomButtonLayout;
	private View bottomInfoLayout;
	ImageButton phoneButton;
	ImageButton shoeButton;
	private View nameLayout;
	
	TextView nameText;
	private View nameArrow;
	private View dateLayout;
	
	TextView dateText;
	private View dateArrow;
	private View addressLayout;
	
	private TextView addressText;
	TextView addressButtonText;
	// Tip
	View firstTipLayout;

	// request
	FenceMapController mapHelper;
	private PositionListener scaleListener;

	// dialogs
	DaysPickerDialog dateDialog;
	FenceNameDialog nameDialog;

	// data
	BabyBean babyBean;
	private FencesBean fenceBean;
	int mode = MODE_ADD; // 目前只能为1.add ,2.edit 3.browser ,

	ShoeLocateApi shoeLocator;

	private static final int MODE_ADD = 1;
	private static final int MODE_EDIT = 2;

	private static final int MODE_BROWSER = 3;

	/**
	 * The limit is exclusive: a rounded radius of exactly 500 still lets the save button show,
	 * while 510 hides it and shows maxTipText.
	 */
	private static final int MIN_MAX_RANGE = 500;

	/**
	 * Meters of radius per pixel of scale-bar position, recomputed so that position 0.2 ×
	 * screenWidth maps to the current radius; with screenWidth 1080 the start value is 100 / 216 ≈
	 * 0.463.
	 */
	float scaleRatio = 1.0F;

	/**
	 * Stays 0 until initMapSize runs, and every scaleRatio formula divides by it.
	 */
	int screenWidth = 0;

	/**
	 * Turns a scale position into meters through scaleRatio, refreshes the label and tips, then
	 * raises the label as the position grows; with screenWidth 1080 the base is 0.4 × 1110 = 444,
	 * so position 216 gives a top margin of 228.
	 */
	void moveDistanceLabel(int norDistence) {
		onZoomChanged(((float) norDistence * scaleRatio), false);
		RelativeLayout.LayoutParams layoutParamsLabel = (RelativeLayout.LayoutParams) distanceText.getLayoutParams();
		layoutParamsLabel.topMargin = (int) (0.4F * (screenWidth + 30)) - norDistence;
		distanceText.setLayoutParams(layoutParamsLabel);
	}

	private void bindViews() {
		leftView = findViewById(R.id.rel_base_left);
		titleText = (TextView) findViewById(R.id.tv_base_title);
		rightView = findViewById(R.id.rel_base_right);
		rightIcon = (ImageView) findViewById(R.id.img_base_right);

		searchLayout = findViewById(R.id.search_layout);
		searchEdit = (EditText) findViewById(R.id.search_et);
		clearButton = findViewById(R.id.iv_delete);
		confirmButton = (Button) findViewById(R.id.confirm_btn);

		searchListLayout = findViewById(R.id.search_list_ll);
		searchTipText = (TextView) findViewById(R.id.fence_search_tip_tv);
		searchListView = (ListView) findViewById(R.id.search_lv);

		mapLayout = findViewById(R.id.map_layout_rel);

		maxTipText = (TextView) findViewById(R.id.tip_max_tv);
		distanceLayout = findViewById(R.id.circle_distence_ll);
		distanceText = (TextView) findViewById(R.id.circle_distence_tv);
		scaleView = (ScaleView) findViewById(R.id.scale_bar_sv);

		// bottom panels
		bottomLayout = findViewById(R.id.bottom_ll);
		bottomInfoLayout = findViewById(R.id.bottom_info_ll);
		bottomButtonLayout = findViewById(R.id.bottom_btn_ll);
		phoneButton = (ImageButton) findViewById(R.id.location_phone_ib);
		shoeButton = (ImageButton) findViewById(R.id.location_shoe_ib);
		nameLayout = findViewById(R.id.fenc_name_ll);
		
		nameText = (TextView) findViewById(R.id.fence_add_fencename_tv);
		dateArrow = findViewById(R.id.date_arrow_tag);
		nameArrow = findViewById(R.id.name_arrow_tag);
		dateLayout = findViewById(R.id.fence_date_ll);
		dateText = (TextView) findViewById(R.id.fence_add_vedate_tv);
		
		addressLayout = findViewById(R.id.fence_address_rel);
		addressText = (TextView) findViewById(R.id.fence_address_tv);
		addressButtonText = (TextView) findViewById(R.id.fence_address_btn_tv);
		firstTipLayout = findViewById(R.id.first_ll);
		// touchListener is a field initializer, so it is already set when onCreate calls
		// bindViews.
		addressLayout.setOnTouchListener(touchListener);
		dateLayout.setOnTouchListener(touchListener);
		nameLayout.setOnTouchListener(touchListener);

	}


	/**
	 * Only called for users allowed to edit. The first moveDistanceLabel call here also goes
	 * through onZoomChanged, which consumes the initialized flag.
	 */
	private void bindMapListeners() {
		bindSearchListeners();
		bindSearchResultListener();
		FenceAddClickListener clickListener = new FenceAddClickListener(this);
		firstTipLayout.setVisibility(View.GONE);
		// circle bar listener
		scaleListener = new FenceScaleListener(this);
		scaleView.setOnCircleScaleChangeListener(scaleListener);
		moveDistanceLabel(scaleView.getNorDistence());
		
		//bind listener
		confirmButton.setOnClickListener(clickListener);
		phoneButton.setOnClickListener(clickListener);
		shoeButton.setOnClickListener(clickListener);
		nameLayout.setOnClickListener(clickListener);
		dateLayout.setOnClickListener(clickListener);
		leftView.setOnClickListener(clickListener);
		rightView.setOnClickListener(clickListener);
	}

	private void bindSearchResultListener() {
		searchListView.setOnItemClickListener(new SearchResultClickListener(this));
	}

	private void bindSearchListeners() {
		searchEdit.addTextChangedListener(new FenceAddSearchWatcher(this));
		clearButton.setVisibility(View.GONE);
		searchEdit.setOnFocusChangeListener(new FenceAddFocusListener(this));
		clearButton.setOnClickListener(new SearchClearListener(this));		
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	/**
	 * The order matters: initMapSize must set screenWidth before any scaleRatio division, and
	 * mapHelper must already exist because it is used for radius, gestures and camera moves.
	 */
	private void initData() {
		// map size
		initMapSize();
		requestQueue = Volley.newRequestQueue(context);
		babyBean = (BabyBean) BabyApplication.sharedData.get("current_baby");
		mode = MODE_ADD;
		dateText.setText(R.string.all_days);
		// The tag, not the visible text, is the comma-separated day list that addFence and
		// updateFence send as days.
		dateText.setTag("1,2,3,4,5,6,7");

		// 页面跳转是传过来的 mBean 为 null 说明是添加 不是为 null 说明是修改
		fenceBean = (FencesBean) ((Activity) context).getIntent().getSerializableExtra("mBean");
		if (null != fenceBean) {

			if (!TextUtils.isEmpty(fenceBean.getName())) {
				nameText.setText(fenceBean.getName());
			}
			if (!TextUtils.isEmpty(fenceBean.getValidtime())) {
				dateText.setText(DateUtils2.getWeekDescription(fenceBean.getValidtime()));
				dateText.setTag(fenceBean.getValidtime());
			}
			if (!TextUtils.isEmpty(fenceBean.getPlace())) {
				addressText.setText(fenceBean.getPlace());
			}
			// mode is still MODE_ADD at this point, so this onZoomChanged call takes the add-mode
			// branch. Example: a radius of "300" with screenWidth 1080 gives scaleRatio 300 / 216
			// ≈ 1.39.
			if (!TextUtils.isEmpty(fenceBean.getRadius())) {

				mapHelper.currentZoom = Float.valueOf(fenceBean.getRadius());
				scaleRatio = mapHelper.currentZoom / (screenWidth * 0.2F);
				onZoomChanged(mapHelper.currentZoom, false);
				mapHelper.moveToFence();
			}
		}

		// 判断当前权限
		if (null != babyBean && ("1".equals(babyBean.getRelation()) || "5".equals(babyBean.getRelation()))) {
			bindMapListeners();
			rightView.setVisibility(View.VISIBLE);
			rightIcon.setImageResource(R.drawable.nav_search);
			if (null != fenceBean) {
				mode = MODE_EDIT;
				titleText.setText(R.string.title_edit_mode);
				addressButtonText.setVisibility(View.GONE);
			} else {
				mode = MODE_ADD;
				titleText.setText(R.string.title_add_mode);
				dateText.setText(R.string.all_days);
			}
			rightIcon.setImageResource(R.drawable.nav_search);
			rightView.setVisibility(View.VISIBLE);
			// The first-run flag is cleared even when showFirstTip shows nothing, because it only
			// shows in add mode.
			if (PreferenceStore.getFirstRunPref(this, "isfirst_locate_shoe")) {
				showFirstTip();
				PreferenceStore.putFirstRunPref(context, "isfirst_locate_shoe", false);
			}
		}else{			
			// Browser mode disables the scale bar and map gestures and hides the search and
			// location buttons, and the back view gets its own listener.
			mode = MODE_BROWSER;
			maxTipText.setVisibility(View.GONE);
			moveDistanceLabel(scaleView.getNorDistence());
			scaleView.setEnable(false);
			addressButtonText.setVisibility(View.INVISIBLE);
			mapHelper.disableGestures();
			bottomButtonLayout.setVisibility(View.GONE);
			rightView.setVisibility(View.GONE);
			titleText.setText(R.string.title_browser_mode);
			nameArrow.setVisibility(View.INVISIBLE);
			dateArrow.setVisibility(View.INVISIBLE);
			leftView.setOnClickListener(new FenceAddButtonListener(this));
		}

		// In browser mode this only shows the name and date rows and leaves the button untouched.
		showSaveButton();

		shoeLocator = new ShoeLocateApi(context, requestQueue, new LocateResponseHandler(this));
	}

	/**
	 * Lets the first onZoomChanged call that reaches the add branch skip showing the save button;
	 * later calls show it.
	 */
	private boolean initialized = false;

	@Override
	public void onZoomChanged(float zoom, boolean stopped) {

		if (null != mapHelper && stopped) {
			scaleRatio = mapHelper.currentZoom / (screenWidth * 0.2F);
		}

		// The label shows the value from roundToTen, not the raw float.
		int roundedZoom = MapMarkerHelper.roundToTen(zoom);
		distanceText.setText("半径" + roundedZoom + "米");
		if (roundedZoom > MIN_MAX_RANGE) {
			addressButtonText.setVisibility(View.INVISIBLE);
			maxTipText.setVisibility(View.VISIBLE);
		} else {
			maxTipText.setVisibility(View.GONE);
			// Outside add mode the save button stays hidden until the map camera has moved, or
			// while mapHelper is still null.
			if (null != mapHelper && mapHelper.cameraChanged == false && mode != MODE_ADD) {
				addressButtonText.setVisibility(View.INVISIBLE);
			} else if (null == mapHelper && mode != MODE_ADD) {
				addressButtonText.setVisibility(View.INVISIBLE);
			} else {
				if (initialized) {
					addressButtonText.setVisibility(View.VISIBLE);
				} else {
					initialized = true;
				}
			}
		}
		if (mode == MODE_BROWSER) {
			addressButtonText.setVisibility(View.INVISIBLE);
			maxTipText.setVisibility(View.GONE);
		}
	}

	/**
	 * Sizes the circle layout to screenWidth × (screenWidth + 40) and sets the initial ratio so
	 * that position 0.2 × screenWidth means 100 meters.
	 */
	private void initMapSize() {
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) distanceLayout.getLayoutParams();
		layoutParams.width = screenWidth;
		layoutParams.height = screenWidth + 40;
		scaleRatio = 100F / (screenWidth * 0.2F);

		distanceLayout.setLayoutParams(layoutParams);
	}

	@Override
	public void onAddressChanged(String address) {
		if (!TextUtils.isEmpty(address)) {
			addressText.setText(address);
		}
	}

	@Override
	public void onLocating() {
		phoneButton.setBackgroundResource(R.drawable.location_phone_actived);
	}

	@Override
	public void onAddressSearch() {
		shoeButton.setBackgroundResource(R.drawable.location_shoes_actived);
	}

	public void showFirstTip() {
		if (mode == MODE_ADD) {
			firstTipLayout.setVisibility(View.VISIBLE);
			firstTipLayout.setOnClickListener(new HideFirstTipListener(this));
		}
	}

	public void showSearchPanel() {
		searchListLayout.setVisibility(View.VISIBLE);
		rightView.setVisibility(View.GONE);
		leftView.setVisibility(View.GONE);
		searchLayout.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.GONE);
		bottomButtonLayout.setVisibility(View.GONE);
	}

	/**
	 * Also clears the query, the tip and the adapter, so the next search starts from an empty
	 * list.
	 */
	public void hideSearchPanel() {
		ActivityUiUtils.hideKeyboardIfActive(searchEdit);
		searchEdit.setText("");
		searchTipText.setText("");
		searchListView.setAdapter(null);

		searchListLayout.setVisibility(View.GONE);
		rightView.setVisibility(View.VISIBLE);
		leftView.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.VISIBLE);
		bottomButtonLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDragging() {
		phoneButton.setBackgroundResource(R.drawable.location_phone_normal);
		shoeButton.setBackgroundResource(R.drawable.location_shoes_normal);

	}

	@Override
	public void onFenceReady() {
		addressButtonText.setVisibility(View.VISIBLE);
	}

	/**
	 * Only reached outside add mode, and edit mode is only set when fenceBean is non-null, so
	 * getFence_id is safe here. The radius is sent as the rounded value in string form, and
	 * LoadingDialog is hidden by FenceUpdateCallback.
	 */
	final void updateFence() {
		if (checkInput()) {
			LoadingDialog.show(this);
			String auth = PreferenceStore.getAppString(context, "token");

			EditFenceRequest fenceUpdateHelper = new EditFenceRequest(context, requestQueue, new FenceUpdateCallback(this));
			String days = (String) dateText.getTag();
			fenceUpdateHelper.editFence(auth, fenceBean.getFence_id(), babyBean.getBaby_id(), mapHelper.getCoordinates(),
					nameText.getText().toString(), addressText.getText().toString(), String.valueOf(MapMarkerHelper.roundToTen(mapHelper.getZoom())), days);
		}
	}

	/**
	 * Builds the same payload as updateFence minus the fence id; FenceAddResponseHandler hides the
	 * loading dialog and handles the reply.
	 */
	final void addFence() {
		if (checkInput()) {
			LoadingDialog.show(this);
			String auth = PreferenceStore.getAppString(context, "token");
			FenceAddRequest fenceAddHelper = new FenceAddRequest(context, requestQueue, new FenceAddResponseHandler(this));
			String days = (String) dateText.getTag();
			fenceAddHelper.requestFenceAdd(auth, babyBean.getBaby_id(), mapHelper.getCoordinates(), nameText.getText().toString(), addressText.getText()
					.toString(), String.valueOf(MapMarkerHelper.roundToTen(mapHelper.getZoom())), days);
		}
	}

	/**
	 * Checks the address, then the name, then the date, and shows the toast for the first one that
	 * fails. An all-digit address counts as not loaded yet. With a null babyBean it returns false
	 * without any toast.
	 */
	private boolean checkInput() {
		if (babyBean != null) {
			if (TextUtils.isDigitsOnly(addressText.getText().toString()) || addressText.getText().equals("加载中...")) {
				ActivityUiUtils.showToastRes(context, R.string.hint_on_loading);
			} else if (TextUtils.isEmpty(nameText.getText().toString())) {
				ActivityUiUtils.showToastRes(context, R.string.hint_lack_of_name);
			} else if (TextUtils.isEmpty(dateText.getText().toString())) {
				ActivityUiUtils.showToastRes(context, R.string.hint_lack_of_date);
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shared by the address, date and name rows to switch between the set and save button states
	 * on a vertical swipe.
	 */
	private View.OnTouchListener touchListener = new FenceTouchListener(this);

	/**
	 * Hides the name and date rows and makes the button restore the save state when tapped.
	 */
	final void showSetButton() {
		dateLayout.setVisibility(View.GONE);
		nameLayout.setVisibility(View.GONE);
		addressButtonText.setBackgroundDrawable(getResources().getDrawable(R.drawable.weilan_btn_set));
		addressButtonText.setOnClickListener(new RestoreSaveButtonListener(this));
		addressButtonText.setText(R.string.set_fence);
	}

	/**
	 * Shows the rows again and points the button at FenceConfirmClickListener, which picks add or
	 * edit from mode.
	 */
	final void showSaveButton() {
		dateLayout.setVisibility(View.VISIBLE);
		nameLayout.setVisibility(View.VISIBLE);
		if (mode == MODE_ADD) {
			addressButtonText.setText(R.string.save_fence);
		} else if (mode == MODE_EDIT) {
			addressButtonText.setText(R.string.title_edit_mode);
		} else {
			return;
		}
		addressButtonText.setBackgroundDrawable(getResources().getDrawable(R.drawable.weilan_btn_save));
		addressButtonText.setOnClickListener(new FenceConfirmClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.security_new_fence_activity);
		bindViews();
		mapHelper = new FenceMapController(context, mapLayout);
		mapHelper.setListener(this);
		mapHelper.onCreate(savedInstanceState);
		initData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && searchLayout.getVisibility() == View.VISIBLE) {
			hideSearchPanel();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		if (null != mapHelper) {
			mapHelper.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (null != mapHelper) {
			mapHelper.onResume();
		}
		super.onResume();
	}

}
