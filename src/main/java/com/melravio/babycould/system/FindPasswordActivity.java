/*
 * Drives the first step of password recovery: the user enters a phone number, requests an SMS code
 * and submits it for verification. onCreate runs initViews and then initData, which creates one
 * request queue shared by the code sender and the code verifier, builds the 60-second resend timer
 * and sets the title. requestCode validates the phone and checks the network, then starts the
 * countdown before sending. verifyCode shows a loading dialog and submits phone and code. A
 * non-cancelled result for request code 4 closes all activities.
 */
package com.melravio.babycould.system;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.CaptchaApi;
import com.melravio.babycould.api.CaptchaRequest;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.CommonUtils;
import com.melravio.babycould.utils.NetworkUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

public class FindPasswordActivity extends BaseSwipeFragmentActivity {

	EditText phoneInput;
	TextView getCodeButton;
	EditText codeInput;
	private Button nextButton;
	private View backLayout;
	private TextView titleView;

	/**
	 * 60000 ms total with 1000 ms ticks. The timer is built with this activity so it can reach the
	 * button.
	 */
	ValidationCountDownTimer3 countdownTimer;
	private final long countdownMillis = 60000;
	private final long countdownInterval = 1000;
	
	/**
	 * The number the last code was requested for, stored untrimmed by requestCode. It stays ""
	 * until then.
	 */
	String phone = "";
	
	private CaptchaApi validationCodeSender;
	private CaptchaRequest codeVerifier;

	private void initData() {
		
		
		requestQueue = Volley.newRequestQueue(activityContext);
		
		SendCodeCallback sendCodeCallback = new SendCodeCallback(FindPasswordActivity.this);
		
		validationCodeSender = new CaptchaApi(activityContext, requestQueue, sendCodeCallback);
		
		VerifyCodeCallback verifyCodeCallback = new VerifyCodeCallback(FindPasswordActivity.this);
		
		codeVerifier = new CaptchaRequest(activityContext, requestQueue,verifyCodeCallback);
		
		countdownTimer = new ValidationCountDownTimer3(this, countdownMillis, countdownInterval);

		titleView.setText(R.string.find_pwd);
	}

	/**
	 * The button is disabled and greyed before the timer starts, so it cannot be tapped again
	 * during the countdown.
	 */
	private void startCountdown(){
		getCodeButton.setEnabled(false);
		getCodeButton.setClickable(false);
		getCodeButton.setBackgroundResource(R.drawable.bg_late_getcode);
		getCodeButton.setPadding(15, 0, 15, 0);
		getCodeButton.setTextColor(Color.GRAY);

		countdownTimer.start();
	}

	/**
	 * Restores the clickable blue button, then calls the timer's onFinish directly.
	 */
	final void resetGetCodeButton(){
		getCodeButton.setClickable(true);
		getCodeButton.setTextColor(getResources().getColor(R.color.app_color_blue));
		getCodeButton.setText(R.string.validation_get_code);
		getCodeButton.setEnabled(true);
		getCodeButton.setBackgroundResource(R.drawable.bg_getcode);
		countdownTimer.onFinish();
	}

	final void verifyCode(){
		if (checkPhoneInput()) {
			// The emptiness test uses the untrimmed text, so a code of only spaces passes here,
			// yet the trimmed value is what gets sent.
			if (!TextUtils.isEmpty(codeInput.getText())) {
				LoadingDialog.show(activityContext);
				codeVerifier.requestCaptcha(phoneInput.getText().toString().trim(), codeInput.getText().toString().trim());
			}else{
				ActivityUiUtils.showToastRes(activityContext, R.string.input_validateCode);
				ActivityUiUtils.requestFocusDelayed(activityContext, codeInput);

			}
		}
	}
	
	private boolean checkPhoneInput(){
		boolean flag = false;
		
		if (TextUtils.isEmpty(phoneInput.getText().toString()
				.trim())) {
			ActivityUiUtils
					.showToastRes(this, R.string.phone_none);

			ActivityUiUtils.requestFocusDelayed(
					activityContext, phoneInput);

		} else if (!CommonUtils
				.isPhoneNumber(phoneInput.getText().toString()
						.trim())) {
			ActivityUiUtils
					.showToastRes(this, R.string.phone_error);

			ActivityUiUtils.requestFocusDelayed(
					activityContext, phoneInput);

		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * The network is checked only after the phone is valid. Offline, the button stays usable and
	 * no request is made.
	 */
	final void requestCode(){
		if (checkPhoneInput()) {

			if (!NetworkUtils.isNetworkAvailable(activityContext)) {
				ActivityUiUtils.showToastRes(activityContext,
						R.string.net_error);
			} else {
				startCountdown();
				phone = phoneInput.getText().toString();
				// The literal "7" and an empty second argument are passed to the sender unchanged.
				validationCodeSender.requestCaptcha(phone,"" ,"7");
			}
		}
	}

	public void initViews() {
		phoneInput = (EditText) findViewById(R.id.edt_passwordfind_phone);
		getCodeButton = (TextView) findViewById(R.id.tv_passwordfind_getvalidation);
		codeInput = (EditText) findViewById(R.id.edt_passwordfind_validation);
		nextButton = (Button) findViewById(R.id.btn_passwordfind_next);
		backLayout = findViewById(R.id.rel_base_left);
		titleView = (TextView) findViewById(R.id.tv_base_title);
		
		phoneInput.addTextChangedListener(new PhoneTextWatcher2(this));
		FindPasswordClickListener listener = new FindPasswordClickListener(this);
		nextButton.setOnClickListener(listener);
		backLayout.setOnClickListener(listener);
		getCodeButton.setOnClickListener(listener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 0)
			return;
		// Any non-cancelled result with request code 4 closes every activity. Other request codes
		// are ignored.
		if (requestCode == 4) {
			closeAllActivities();
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_find_password_activity);
		initViews();
		// initData must follow initViews because it writes to titleView.
		initData();
	}

}
