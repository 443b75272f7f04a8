/*
 * Screen for adding a relative to a baby: the user enters a phone number, sets what the baby calls
 * the relative, requests a verification code and submits the member request. onCreate runs
 * initViews to find the views and attach listeners, then initData to read the token, the "baby"
 * extra and the force flag and to build the captcha and add-member requests on one Volley queue.
 * Each listener, timer and callback object it creates is given this activity. Contact-picker and
 * QR-code results come back through onActivityResult.
 */
package com.melravio.babycould.home.me;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.CaptchaApi;
import com.melravio.babycould.api.FamilyAddRequest;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.CommonUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.NicknameDialog;

public class AddRelativeActivity extends BaseSwipeFragmentActivity {
	private final long countDownMillis = 60000L;
	/**
	 * The code timer runs 60000 ms in 60000 / 60 = 1000 ms steps, one tick per second.
	 */
	private final long countDownInterval = countDownMillis / 60L;
	Dialog alertDialog;
	private CaptchaApi codeRequest;
	private View rightView;
	private TextView finishText;

	FamilyAddRequest addRequest;
	String token;
	BabyBean baby;
	TextView getCodeText;
	EditText phoneEdit;
	private EditText codeEdit;
	private Button addButton;
	TextView guardianText;
	TextView relationText;
	private TextView titleText;
	private ImageView contactImage;
	private RelativeLayout leftLayout;
	ValidationCountDownTimer countDownTimer;

	private Dialog dialog;
	/**
	 * Holds the number the last code was requested for; it starts empty and requestCode sets it
	 * from the raw field text.
	 */
	String sentPhone = "";

	/**
	 * 初始化
	 */
	public void initViews() {
		getCodeText = (TextView) findViewById(R.id.get_validation_tv);
		phoneEdit = (EditText) findViewById(R.id.phone_num_et);
		codeEdit = (EditText) findViewById(R.id.validation_et);
		addButton = (Button) findViewById(R.id.add_relative_btn);
		guardianText = (TextView) findViewById(R.id.is_guardian_tv);
		contactImage = (ImageView) findViewById(R.id.relative_conteat_iv);
		leftLayout = (RelativeLayout) findViewById(R.id.rel_base_left);
		relationText = (TextView) findViewById(R.id.relative_relation_tv);
		titleText = (TextView) findViewById(R.id.tv_base_title);
		rightView = findViewById(R.id.rel_base_right);
		finishText = (TextView) findViewById(R.id.finish_tv);

		// Listeners are attached only after every view is found; initData() relies on these fields too.
		phoneEdit.setOnTouchListener(new CursorTouchListener(this));
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		AddRelativeClickListener clickListener = new AddRelativeClickListener(
				this);
		findViewById(R.id.rel_regist_password).setOnClickListener(
				clickListener);
		findViewById(R.id.rel_regist_phone).setOnClickListener(clickListener);
		finishText.setOnClickListener(clickListener);
		rightView.setOnClickListener(clickListener);
		getCodeText.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
		contactImage.setOnClickListener(clickListener);
		leftLayout.setOnClickListener(clickListener);
	}

	private void initData() {

		titleText.setText("添加亲人");
		token = PreferenceStore.getAppString(context, "token");
		// countDownMillis / 1000 * 1000 uses integer division, so the length is rounded down to
		// whole seconds; 60000 stays 60000.
		countDownTimer = new ValidationCountDownTimer(this, countDownMillis / 1000 * 1000, countDownInterval);

		// The intent must carry "baby"; requestCode() and submit() read its id.
		baby = (BabyBean) getIntent().getSerializableExtra("baby");
		boolean isForce = getIntent().getBooleanExtra("isForce", false);
		if (isForce) {//强制添加时只显示完成按钮
			rightView.setVisibility(View.GONE);
			finishText.setVisibility(View.VISIBLE);
			finishText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		} else {
			finishText.setVisibility(View.GONE);
			rightView.setVisibility(View.VISIBLE);
		}
		// Both request objects below are built on this one queue, so it must exist before them.
		requestQueue = Volley.newRequestQueue(context);
		codeRequest = new CaptchaApi(context, requestQueue, new ValidationCodeCallback(this));
		addRequest = new FamilyAddRequest(context, requestQueue, new AddRelativeResultCallback(this));
	}

	final void showRelationPicker() {
		// The previous dialog reference is dropped without being dismissed before a new dialog is
		// built and shown.
		dialog = null;
		dialog = NicknameDialog.showNicknameDialog(this,
				new RelativeNameCallback(this), "宝贝对亲人的称呼");
		dialog.show();
	}

	/**
	 * 检测手机号码输入是否合格
	 */
	private boolean checkPhone() {
		// Both checks use the trimmed text, so leading or trailing spaces affect neither the empty
		// test nor the format test; each failure shows a toast and moves focus back to the phone
		// field.
		if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
			ActivityUiUtils.showToastRes(this, R.string.phone_none);
			ActivityUiUtils.requestFocusDelayed(context, phoneEdit);
			return false;
		}
		if (!CommonUtils.isPhoneNumber(phoneEdit.getText().toString().trim())) {
			ActivityUiUtils.showToastRes(this, R.string.phone_error);
			ActivityUiUtils.requestFocusDelayed(context, phoneEdit);
			return false;
		}
		return true;
	}

	/**
	 * 提交前的判断
	 */
	private boolean checkInputs() {
		// Checks run in the order phone, relation, code and stop at the first failure, so at most
		// one toast shows per attempt; a missing relation shows a toast without moving focus.
		if (checkPhone()) {
			if (TextUtils.isEmpty(relationText.getText().toString())) {
				ActivityUiUtils.showToastRes(context,
						R.string.input_relatives_call);
				return false;
			}
			if (TextUtils.isEmpty(codeEdit.getText().toString())) {
				ActivityUiUtils.showToastRes(this, R.string.input_validateCode);
				ActivityUiUtils.requestFocusDelayed(context, codeEdit);
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * 获取验证码
	 */
	protected void requestCode() {
		if (checkPhone()) {
			// The button is disabled and greyed and the timer is started before the request goes
			// out, and this happens only after the phone check passes.
			getCodeText.setClickable(false);
			getCodeText.setEnabled(false);
			getCodeText.setBackgroundResource(R.drawable.bg_late_getcode);
			getCodeText.setPadding(15, 0, 15, 0);
			getCodeText.setTextColor(Color.GRAY);
			countDownTimer.start();
			// sentPhone keeps the untrimmed field text, while checkPhone tested the trimmed text.
			sentPhone = phoneEdit.getText().toString();
			codeRequest.requestCaptcha(sentPhone, baby.getBaby_id(), "3");
		}
	}

	/**
	 * 提交添加亲人请求
	 */
	final void submit() {
		if (checkInputs()) {
			// Example: guardian text "否" sends "3"; any other text, including an empty one, sends
			// "5".
			String guardian = guardianText.getText().equals("否") ? "3" : "5";
			addRequest.addMember(token, phoneEdit.getText().toString(),
					relationText.getText().toString(), guardian,
					baby.getBaby_id(), codeEdit.getText().toString());
		}
	}

	public void showNicknameDialog(String qrCode) {
		// As in showRelationPicker, the old dialog is replaced, not dismissed; the callback
		// carries the scanned qrCode.
		dialog = null;
		dialog = NicknameDialog.showNicknameDialog(this, new RelativeSubmitCallback(this, qrCode),"宝贝对亲人的称呼");
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with request code 0 are ignored; for others phoneNum is read first, and result
		// codes other than 514 and 1 do nothing.
		if (requestCode != 0) {
			String str = null;
			if (data != null) {
				str = data.getStringExtra("phoneNum");
			}
			switch (resultCode) {
			// 514 hands the returned qr_code to showNicknameDialog(), only when data is present.
			case 514:
				if (data != null) {
					showNicknameDialog(data.getStringExtra("qr_code"));
				}
				break;
			case 1:
				// 1 (ContactsActivity) fills the phone field with spaces removed; an empty one is skipped.
				if (!(TextUtils.isEmpty(str))) {
					str = str.replace(" ", "");
					phoneEdit.setText(str);
				}
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_add_relative_activity);
		// initViews() must run before initData(), which uses the views initViews() finds.
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
