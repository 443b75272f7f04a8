/*
 * Drives the password-recovery screen: it checks the phone field, asks the server for an SMS code
 * and locks the get-code button for a 60-second countdown. onCreate binds the views in initJPush
 * first, because initRequests writes the title and builds the Volley queue, both captcha request
 * objects and the countdown timer. requestCode, validateCodeInput and resetCodeButton are
 * package-visible, so the listener and timer classes in this package can reach them.
 */
package com.melravio.babycould.system;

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
import com.melravio.babycould.base.BaseFragmentActivity;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.CommonUtils;
import com.melravio.babycould.utils.NetworkUtils;

/**
 * 找回密码
 */
public class PasswordFindActivity extends BaseFragmentActivity {
    EditText phoneEdit;
    TextView getCodeText;
    EditText codeEdit;
    private View backView;
    private TextView titleText;
    private Button nextButton;
    /**
     * 60000 ms in total with 1000 ms ticks gives 60 ticks per countdown.
     */
    private final long totalMillis = 60 * 1000;
    private final long intervalMillis = 1000;
    private CaptchaApi smsCodeRequest;
    private CaptchaRequest resetRequest;
    private ValidationCountDownTimer countDownTimer;

    /**
     * Needs titleText, so it must run after initJPush has bound the views.
     */
    private void initRequests() {
        requestQueue = Volley.newRequestQueue(activityContext);
        PasswordFindResponseCallback responseCallback =new PasswordFindResponseCallback(PasswordFindActivity.this);
        smsCodeRequest = new CaptchaApi(activityContext, requestQueue, responseCallback);
        PasswordFindSmsCallback smsCallback=new PasswordFindSmsCallback(PasswordFindActivity.this);
        resetRequest = new CaptchaRequest(activityContext, requestQueue, smsCallback);
        countDownTimer = new ValidationCountDownTimer(this, totalMillis, intervalMillis);
        titleText.setText(R.string.find_pwd);
    }

    /**
     * 启动定时器
     */
    private void startCountdown() {
        // The button is disabled before the timer starts, so repeated taps cannot send another
        // request during the countdown.
        getCodeText.setEnabled(false);
        getCodeText.setBackgroundResource(R.drawable.bg_late_getcode);
        getCodeText.setPadding(15, 0, 15, 0);
        getCodeText.setTextColor(Color.GRAY);
        countDownTimer.start();
    }

    /**
     * 重置获取验证码按钮
     */
    final void resetCodeButton() {
        // Restores the clickable blue get-code state, then calls the timer's onFinish directly.
        getCodeText.setClickable(true);
        getCodeText.setTextColor(getResources().getColor(R.color.app_color_blue));
        getCodeText.setText("获取验证码");
        getCodeText.setEnabled(true);
        getCodeText.setBackgroundResource(R.drawable.bg_getcode);
        countDownTimer.onFinish();
    }

    /**
     * 验证验证码
     */
    final void validateCodeInput() {
        // Only reports an empty code field once the phone is valid; it returns nothing and sends
        // no request.
        if (validatePhone()) {
            if (TextUtils.isEmpty(codeEdit.getText())) {
                ActivityUiUtils.showToastRes(activityContext, R.string.input_validateCode);
                ActivityUiUtils.requestFocusDelayed(activityContext, codeEdit);
            }
        }
    }

    /**
     * 验证手机号码
     *
     * @return true 合法的手机号码 false 不合法
     */
    private boolean validatePhone() {
        boolean flag = false;
        // An empty phone is reported before the format check, so only one toast appears;
        // whitespace-only input counts as empty.
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            ActivityUiUtils.showToastRes(PasswordFindActivity.this, R.string.phone_none);
            ActivityUiUtils.requestFocusDelayed(activityContext, phoneEdit);
        } else if (!CommonUtils.isPhoneNumber(phoneEdit.getText().toString().trim())) {
            ActivityUiUtils.showToastRes(this, R.string.phone_error);
            ActivityUiUtils.requestFocusDelayed(activityContext, phoneEdit);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 向服务器请求验证码
     */
    final void requestCode() {
        if (validatePhone()) {
            // With no network, only a toast is shown and the countdown does not start.
            if (!NetworkUtils.isNetworkAvailable(activityContext)) {
                ActivityUiUtils.showToastRes(activityContext, R.string.net_error);
            } else {
                // The countdown starts before the request is sent, so the button stays locked for
                // the full 60 s whatever the reply. The request passes an empty second argument
                // and type 7.
                startCountdown();
                smsCodeRequest.requestCaptcha(phoneEdit.getText().toString(), "", "7");
            }
        }
    }

    /**
     * Binds the views and gives the next button, the back view and the get-code text one shared
     * click listener.
     */
    public void initJPush() {
        phoneEdit = (EditText) findViewById(R.id.edt_passwordfind_phone);
        getCodeText = (TextView) findViewById(R.id.tv_passwordfind_getvalidation);
        codeEdit = (EditText) findViewById(R.id.edt_passwordfind_validation);
        nextButton = (Button) findViewById(R.id.btn_passwordfind_next);
        backView = findViewById(R.id.rel_base_left);
        titleText = (TextView) findViewById(R.id.tv_base_title);
        PasswordFindClickListener clickListener=new PasswordFindClickListener(PasswordFindActivity.this);
        nextButton.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
        getCodeText.setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_find_password_activity);
        initJPush();
        initRequests();
    }

}
