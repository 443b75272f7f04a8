/*
 * Binds a scanned shoe to one baby, which is passed as the "babyinfo" extra. initData shows the
 * baby's picture and nick and then loads the shoe list with an empty baby id through
 * UnboundShoesCallback into bindShoeAdapter. A scanned code comes back through onActivityResult
 * into bindScannedShoe, which sends an add request handled by AddShoeCallback. submitBind later
 * sends scannedShoeId together with the baby's id through ShoeBindRequest. The back key goes
 * through confirmExit, which either closes the activity stack or asks whether to save.
 */
package com.melravio.babycould.home.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.ShoeAddRequest;
import com.melravio.babycould.api.ShoeBindRequest;
import com.melravio.babycould.api.ShoeListRequest;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.home.me.shoelist.BindShoesAdapter;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.CommonDialog;
import com.melravio.babycould.widget.dialog.LoadingDialog;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;
import com.melravio.babycould.widget.views.CircularImage;
import com.solo.ui.listview.SpeedScrollListener;

public class BindShoesActivity extends BaseSwipeFragmentActivity {

	private LinearLayout noShoeView;
	private LinearLayout netErrorView;
	private BabyBean baby;
	private TextView titleView;
	RelativeLayout rightButton;
	private RelativeLayout leftButton;
	private TextView babyNameView;
	private CircularImage childIconView;
	private ListView shoeListView;
	private Button addShoeButton;
	private ShoeListRequest shoeListRequest;
	private ShoeAddRequest bindRequest;
	private CommonDialog renewDialog;
	private String token;
	BindShoesAdapter bindShoeAdapter;
	private Button retryButton;
	/**
	 * confirmExit treats null as nothing to save, and submitBind treats null or empty as nothing
	 * to send.
	 */
	String scannedShoeId;
	/**
	 * This dialog is rebuilt on each confirmExit, while renewDialog is created once and reused.
	 */
	private CommonDialog saveDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_bind_shoes_activity);
		initViews();
		initData();
	}

	/**
	 * true shows noShoeView and hides the list, while false shows the list. The net error view is
	 * hidden either way.
	 */
	void setListVisible(boolean hasDatas) {
		if (hasDatas) {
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
		shoeListView = (ListView) findViewById(R.id.lv_content_bindshose);
		noShoeView = (LinearLayout) findViewById(R.id.lin_noshoe_bg);
		babyNameView = (TextView) findViewById(R.id.tv_bindshoe_name);
		netErrorView = (LinearLayout) findViewById(R.id.net_error);
		titleView = (TextView) findViewById(R.id.tv_base_title);
		leftButton = (RelativeLayout) findViewById(R.id.rel_base_left);
		rightButton = (RelativeLayout) findViewById(R.id.rel_base_right);
		addShoeButton = (Button) findViewById(R.id.add_shoes_btn);
		retryButton = (Button) findViewById(R.id.flash_data_button);
		ShoeItemClickListener listener = new ShoeItemClickListener(this);
		shoeListView.setOnItemClickListener(listener);
		BindShoesClickListener clickListener = new BindShoesClickListener(this);
		addShoeButton.setOnClickListener(clickListener);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		retryButton.setOnClickListener(clickListener);
	}

	private void initData() {
		requestQueue = Volley.newRequestQueue(activityContext);
		titleView.setText("绑定童鞋");
		token = PreferenceStore.getAppString(activityContext, "token");
		// The extra is read only when present, so baby can stay null. The picture and name are
		// then left as the layout defines them.
		if (getIntent().getSerializableExtra("babyinfo") != null) {
			baby = (BabyBean) getIntent().getSerializableExtra("babyinfo");
		}
		// The baby icon view is looked up here rather than in initViews.
		childIconView = (CircularImage) findViewById(R.id.img_bindshoe_childicon);
		if (baby != null && baby.getBaby_pic() != null) {
			BabyApplication.getImageLoader().displayImage(baby.getBaby_pic(), childIconView);
		}
		if (baby != null && baby.getNick() != null) {
			babyNameView.setText(baby.getNick());
		}
		SpeedScrollListener listener = new SpeedScrollListener();
		bindShoeAdapter = new BindShoesAdapter(activityContext, listener, null);
		shoeListView.setAdapter(bindShoeAdapter);
		shoeListRequest = new ShoeListRequest(activityContext, requestQueue, new UnboundShoesCallback(this));
		bindRequest = new ShoeAddRequest(activityContext, requestQueue, new AddShoeCallback(this));
		loadShoes();
	}

	/**
	 * An empty baby id is sent, so the request is not narrowed to this baby.
	 */
	public void loadShoes() {
		hideAll();
		TitledLoadingDialog.show(this, "");
		shoeListRequest.fetchShoeList(token, "999", "");
	}

	private void hideAll() {
		shoeListView.setVisibility(View.GONE);
		noShoeView.setVisibility(View.GONE);
		netErrorView.setVisibility(View.GONE);
	}

	final void showNetError() {
		shoeListView.setVisibility(View.GONE);
		noShoeView.setVisibility(View.GONE);
		netErrorView.setVisibility(View.VISIBLE);
	}

	/**
	 * Both a scanned shoe id and a baby id are needed; if either is missing, nothing happens and
	 * no feedback is shown.
	 */
	final void submitBind() {
		if (!TextUtils.isEmpty(scannedShoeId)) {
			if (baby != null && !TextUtils.isEmpty(baby.getBaby_id())) {
				LoadingDialog.show(activityContext);
				BindResultCallback resultCallback = new BindResultCallback(this);
				ShoeBindRequest loadRequest = new ShoeBindRequest(activityContext, requestQueue, resultCallback);
				String token = PreferenceStore.getAppString(activityContext, "token");
				loadRequest.bindShoe(token, baby.getBaby_id(), scannedShoeId);
			}
		}
	}

	/**
	 * renewDialog is created on first use and shared with showExceedDialog. Its buttons go to
	 * RetryDialogListener.
	 */
	final void showRenewDialog(String shoeBattryTime) {
		if (renewDialog == null) {
			renewDialog = new CommonDialog();
		}
		RetryDialogListener retryDL = new RetryDialogListener(this);
		renewDialog.showMessageDialog(activityContext, retryDL, "温馨提示", "返回", "立即续费",
				"安全鞋添加成功，该安全鞋服务已到期，已无法定位，请您尽快续费", 0, 1, false);
	}

	/**
	 * For example, with scannedShoeId null, back closes all activities at once; with an id such as
	 * "A1", the save dialog appears instead.
	 */
	final void confirmExit() {
		if (scannedShoeId == null) {
			closeAllActivities();
		} else {
			saveDialog = new CommonDialog();
			saveDialog.showMessageDialog(activityContext, new ConfirmDialogListener(this), "", "取消", "保存", "是否要保存修改", 0, 1, true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for request code 0 are ignored.
		if (requestCode == 0) {
			return;
		}
		// Only result code 516 with a non-empty "qr_code" extra goes on to the add request.
		if (resultCode == 516 && data != null
				&& !TextUtils.isEmpty(data.getStringExtra("qr_code"))) {
			String scanedId = data.getStringExtra("qr_code");
			bindScannedShoe(scanedId);
		}

	}

	/**
	 * Empty ids are ignored. This uses LoadingDialog, while loadShoes uses TitledLoadingDialog.
	 */
	public void bindScannedShoe(String shoeId) {
		if (!TextUtils.isEmpty(shoeId)) {
			LoadingDialog.show(activityContext);
			bindRequest.addShoe(token, shoeId);
		}
	}

	final void showExceedDialog() {
		if (renewDialog == null) {
			renewDialog = new CommonDialog();
		}
		CallServiceDialogListener listener = new CallServiceDialogListener(this);
		renewDialog.showMessageDialog(activityContext, listener, "温馨提示", "退出扫描", "联系客服",
				activityContext.getString(R.string.exceed_three_month), 0, 1, false);
	}

	/**
	 * The back key is consumed, so the default finish does not happen and confirmExit decides
	 * instead. All other keys fall through to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
