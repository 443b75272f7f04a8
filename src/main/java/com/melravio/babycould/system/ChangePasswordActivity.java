/*
 * Lets the user set a new password in one of two modes chosen by the "session" intent extra.
 * Without a session it is a change: a validation code row is shown, a code is requested for the
 * "phone" extra behind a 60-second button countdown, and saving sends code and password. With a
 * session it is a reset: the code row is hidden and saving sends session and password. onCreate
 * runs initViews before initMode, which writes to titleTv and validationLayout.
 */
package com.melravio.babycould.system;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.CaptchaApi;
import com.melravio.babycould.api.PasswordChangeRequest;
import com.melravio.babycould.api.ResetPasswordRequest;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.CommonUtils;
import com.melravio.babycould.utils.NetworkUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

public class ChangePasswordActivity extends BaseSwipeFragmentActivity {

	EditText passwordEt;
	private View leftLayout;
	private TextView titleTv;
	private ImageView showPasswordIv;
	private Button saveBtn;
	TextView getCodeTv;
	String extraText;
	private CaptchaApi sendCodeRequest;
	private ValidationCountDownTimer2 countDownTimer;
	/**
	 * Passed to ValidationCountDownTimer2 as total length and tick interval, 60000 ms and 1000 ms.
	 */
	private final long countdownMillis = 60000;
	private final long tickMillis = 1000;
	private EditText validationEt;
	private View validationLayout;

	private PasswordChangeRequest changePasswordRequest;
	private ResetPasswordRequest resetPasswordRequest;

	private String session;

	private void initMode() {
		requestQueue = Volley.newRequestQueue(activityContext);

		session = getIntent().getStringExtra("session");
		extraText = getIntent().getStringExtra("phone");

		// An empty or null session selects change mode, which builds the captcha request, the
		// countdown timer and the change request; otherwise only the reset request exists, so
		// sendCodeRequest, countDownTimer and changePasswordRequest stay null in reset mode.
		if (TextUtils.isEmpty(session)) {
			titleTv.setText("修改密码");
			ValidationCodeCallback validationCodeCallback = new ValidationCodeCallback(this);
			sendCodeRequest = new CaptchaApi(activityContext, requestQueue, validationCodeCallback);
			countDownTimer = new ValidationCountDownTimer2(this, countdownMillis, tickMillis);
			validationLayout.setVisibility(View.VISIBLE);

			PasswordResetResponseHandler responseHandler = new PasswordResetResponseHandler(this);
			changePasswordRequest = new PasswordChangeRequest(activityContext, requestQueue, responseHandler);

		} else {
			titleTv.setText("重置密码");
			validationLayout.setVisibility(View.GONE);
			PasswordResetResultCallback callback = new PasswordResetResultCallback(this);
			resetPasswordRequest = new ResetPasswordRequest(activityContext, requestQueue, callback);
		}
	}

	/**
	 * Restores the get-code button's enabled look and text, then stops the timer and runs its
	 * onFinish directly. Only valid in change mode, where countDownTimer exists.
	 */
	final void resetGetCodeButton() {
		getCodeTv.setClickable(true);
		getCodeTv.setTextColor(getResources().getColor(R.color.app_color_blue));
		getCodeTv.setText(R.string.validation_get_code);
		getCodeTv.setEnabled(true);
		getCodeTv.setBackgroundResource(R.drawable.bg_getcode);

		countDownTimer.cancel();
		countDownTimer.onFinish();
	}

	/**
	 * Checks in a fixed order and stops at the first failure, showing its toast and focusing that
	 * field: empty password, then a password CommonUtils.isValidPassword rejects, then, in change
	 * mode only, an empty code. Whitespace-only input counts as empty because values are trimmed
	 * first.
	 */
	private boolean checkInput() {
		boolean ok = false;
		if (TextUtils.isEmpty(passwordEt.getText().toString().trim())) {
			ActivityUiUtils.showToastRes(this, R.string.input_password);
			ActivityUiUtils.requestFocusDelayed(activityContext, passwordEt);
		} else if (!CommonUtils.isValidPassword(passwordEt.getText().toString().trim())) {
			ActivityUiUtils.showToastRes(this, R.string.input_pwd_format_error);
			ActivityUiUtils.requestFocusDelayed(activityContext, passwordEt);
		} else if (TextUtils.isEmpty(session) && TextUtils.isEmpty(validationEt.getText().toString().trim())) {
			ActivityUiUtils.showToastRes(this, R.string.input_validateCode);
			ActivityUiUtils.requestFocusDelayed(activityContext, validationEt);
		} else {
			ok = true;
		}
		return ok;
	}

	/**
	 * Disables and greys the button before the timer starts, so a second tap cannot request
	 * another code while it stays disabled.
	 */
	private void startCountdown() {
		getCodeTv.setEnabled(false);
		getCodeTv.setBackgroundResource(R.drawable.bg_late_getcode);
		getCodeTv.setPadding(15, 0, 15, 0);
		getCodeTv.setTextColor(Color.GRAY);
		countDownTimer.start();
	}

	/**
	 * With no network only a toast appears and the countdown does not start; otherwise the
	 * countdown starts before the request is sent, so the button is already disabled while the
	 * request runs.
	 */
	final void requestCode() {
		if (!NetworkUtils.isNetworkAvailable(activityContext)) {
			ActivityUiUtils.showToastRes(activityContext, R.string.net_error);
		} else {
			startCountdown();
			sendCodeRequest.requestCaptcha(getIntent().getStringExtra("phone"), "", "9");
		}
	}

	public void initViews() {
		passwordEt = (EditText) findViewById(R.id.edt_passwordfindsecond_password);
		leftLayout = findViewById(R.id.rel_base_left);
		titleTv = (TextView) findViewById(R.id.tv_base_title);
		showPasswordIv = (ImageView) findViewById(R.id.img_showpwd);
		getCodeTv = (TextView) findViewById(R.id.tv_changepassword_getvalidation);
		validationEt = (EditText) findViewById(R.id.edt_passwordchange_validation);
		validationLayout = findViewById(R.id.check_validation_ll);
		saveBtn = (Button) findViewById(R.id.btn_passwordsecondfind_save);

		showPasswordIv.setOnTouchListener(new PasswordVisibilityTouchListener(this));

		ChangePasswordClickListener clickListener = new ChangePasswordClickListener(this);
		getCodeTv.setOnClickListener(clickListener);
		saveBtn.setOnClickListener(clickListener);
		showPasswordIv.setOnClickListener(clickListener);
		leftLayout.setOnClickListener(clickListener);
	}

	/**
	 * Does nothing when checkInput fails; otherwise shows the loading dialog and sends the change
	 * request with code and trimmed password, or the reset request with session and trimmed
	 * password.
	 */
	public void submit() {
		if (checkInput()) {
			LoadingDialog.show(this);
			if (TextUtils.isEmpty(session)) {
				changePasswordRequest.changePassword(validationEt.getText().toString(), passwordEt.getText().toString()
						.trim());
			} else {
				resetPasswordRequest.resetPassword(session, passwordEt.getText().toString().trim());
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_change_password_activity);
		initViews();
		initMode();
	}
}
