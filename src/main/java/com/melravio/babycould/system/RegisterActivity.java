/*
 * Drives sign-up: the user enters a phone number, an SMS code and a password, may pick and crop an
 * avatar, and submits all of it in one registration request. Getting a code validates the phone,
 * locks the button, starts a 60-second countdown and records the trimmed number. Avatar images
 * return through onActivityResult: request codes 1 and 2 both lead to cropImage, and its result
 * under code 3 is written to a temporary JPEG held in headFile and shown in headView. submit
 * passes headFile as it stands, so it is null when no avatar was cropped.
 */
package com.melravio.babycould.system;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.CaptchaApi;
import com.melravio.babycould.api.UserRegisterRequest;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.CommonUtils;
import com.melravio.babycould.utils.ImageUtils;
import com.melravio.babycould.widget.dialog.CommonDialog;
import com.melravio.babycould.widget.dialog.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 注册
 */
public class RegisterActivity extends BaseSwipeFragmentActivity {
    private TextView titleText;
    /**
     * Null until a crop succeeds; each new crop deletes the previous file before replacing it.
     */
    private File headFile;

    // 按钮
    private View submitButton;

    // 时间控件
    private final long totalMillis = 60 * 1000;
    private final long intervalMillis = 1000;
    /**
     * Created on first use in showAvatarDialog and reused after that.
     */
    private CommonDialog imageDialog;

    // text
    EditText codeEdit, passwordEdit;
    private EditText phoneEdit;

    // image
    private ImageView cameraButton, headView;

    // post
    private UserRegisterRequest registerRequest;

    // 倒计时
    RegisterCountDownTimer countDownTimer;
    private CaptchaApi smsCodeRequest;

    // text
    TextView getCodeText;

    // String
    String phone = "";

    /**
     * 初始化各个变量
     */
    private void initRequests() {
        // Counts 60000 ms in 1000 ms steps.
        countDownTimer = new RegisterCountDownTimer(this, totalMillis,
                intervalMillis);
        requestQueue = Volley.newRequestQueue(activityContext);
        smsCodeRequest = new CaptchaApi(activityContext, requestQueue,
                new PhoneCheckCallback(RegisterActivity.this));
        // Unlike the captcha API, this request is built without the shared requestQueue.
        registerRequest = new UserRegisterRequest(activityContext,
                new RegisterSuccessCallback(RegisterActivity.this));
    }

    /**
     * 验证手机号码
     *
     * @return 合法的手机号码 true 不合法 false
     */
    private boolean validatePhone() {

        boolean flag = false;
        // An empty phone is checked before its format, and only the first failure is toasted and
        // focused.
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            ActivityUiUtils.showToastRes(RegisterActivity.this,
                    R.string.phone_none);
            ActivityUiUtils.requestFocusDelayed(activityContext, phoneEdit);
        } else if (!CommonUtils.isPhoneNumber(phoneEdit.getText().toString()
                .trim())) {
            ActivityUiUtils
                    .showToastRes(RegisterActivity.this, R.string.phone_error);
            ActivityUiUtils.requestFocusDelayed(activityContext, phoneEdit);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 验证注册输入
     *
     * @return true 输入完整 false 输入不完整
     */
    private boolean validateInput() {
        boolean flag = false;
        // Checks go phone, then password, then code, and stop at the first problem. Example: a
        // valid phone with an empty password and an empty code reports only input_password.
        if (validatePhone()) {
            if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
                ActivityUiUtils.showToastRes(RegisterActivity.this,
                        R.string.input_password);
                ActivityUiUtils.requestFocusDelayed(activityContext,
                        passwordEdit);
            } else if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                ActivityUiUtils.showToastRes(RegisterActivity.this,
                        R.string.input_validateCode);
                ActivityUiUtils.requestFocusDelayed(activityContext, codeEdit);
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 重置获取验证码按钮
     */
    final void resetCodeButton() {
        // Restores the enabled blue get-code style without touching the countdown timer.
        getCodeText.setClickable(true);
        getCodeText.setTextColor(getResources().getColor(
                R.color.app_color_blue));
        getCodeText.setText(R.string.get_val);
        getCodeText.setEnabled(true);
        getCodeText.setBackgroundResource(R.drawable.bg_getcode);
    }

    /**
     * 头像设置
     */
    final void showAvatarDialog() {
        // Reused across calls; the dialog's two choices are handled by AvatarDialogListener.
        if (imageDialog == null) {
            imageDialog = new CommonDialog();
        }
        imageDialog.showMessageDialog(activityContext,
                new AvatarDialogListener(RegisterActivity.this), "头像设置", "拍照",
                "相册", "", 0, 0, false);
    }

    /**
     * 注册提交
     */
    final void submit() {
        if (validateInput()) {
            // The loading dialog appears before the request; the field values are sent untrimmed.
            LoadingDialog.show(activityContext);
            registerRequest.userRegister(phoneEdit.getText().toString(),
                    passwordEdit.getText().toString(),
                    codeEdit.getText().toString(), headFile);
        }
    }

    /**
     * 裁剪图片
     *
     * @param uri 待裁剪图片
     */
    public void cropImage(Uri uri) {
        // Asks for a square crop at 320 by 320 pixels, returned inline as data; the result arrives
        // under request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        ActivityUiUtils.startActivityForResultWithAnim(this, intent, 3);
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        titleText = (TextView) findViewById(R.id.tv_base_title);
        titleText.setText(R.string.register_title);

        phoneEdit = (EditText) findViewById(R.id.edt_regist_phone);
        codeEdit = (EditText) findViewById(R.id.edt_regist_validation);
        passwordEdit = (EditText) findViewById(R.id.edt_regist_password);
        submitButton = findViewById(R.id.btn_regist_submit);

        getCodeText = (TextView) findViewById(R.id.tv_regist_getvalidation);
        cameraButton = (ImageView) findViewById(R.id.img_regist_camare);
        headView = (ImageView) findViewById(R.id.img_regist_head);

        View backView = findViewById(R.id.rel_base_left);
        TextView private_text = (TextView) findViewById(R.id.tv_regist_privacy);
        // Both link texts get only the underline flag on their paint.
        private_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        TextView server_text = (TextView) findViewById(R.id.tv_regist_server);
        server_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // PhoneTextWatcher reacts to every edit of the phone field.
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));

        RegisterClickListener clickListener = new RegisterClickListener(
                RegisterActivity.this);
        server_text.setOnClickListener(clickListener);
        private_text.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
        headView.setOnClickListener(clickListener);
        cameraButton.setOnClickListener(clickListener);
        getCodeText.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
    }

    protected void requestCode() {
        if (validatePhone()) {
            // The button is locked and greyed before the countdown starts.
            getCodeText.setClickable(false);
            getCodeText.setEnabled(false);
            getCodeText.setBackgroundResource(R.drawable.bg_late_getcode);
            getCodeText.setPadding(15, 0, 15, 0);
            getCodeText.setTextColor(Color.GRAY);
            countDownTimer.start();
            // The trimmed number is kept in phone, then the code is requested with an empty second
            // argument and type 1.
            phone = phoneEdit.getText().toString().trim();
            smsCodeRequest.requestCaptcha(phone, "", "1");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 returns at once and also skips the super call at the end.
        if (resultCode == 0) {
            return; // 操作取消
        }
        // Code 1 crops temp.jpg from the external storage root and needs no result data, so it is
        // handled before the null check below.
        if (requestCode == 1) {
            File tempFile = new File(Environment.getExternalStorageDirectory() + "/" + "temp.jpg");
            Uri uri = Uri.fromFile(tempFile);
            cropImage(uri);
        }
        // Codes 2 and 3 need data; a null result returns without the super call.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 1:
                break;
            case 2:
                Uri uri = data.getData();
                cropImage(uri);
                break;
            case 3:
                // The app-wide isLoggedIn flag is set as soon as a crop result arrives, before its
                // bitmap is checked.
                BabyApplication.isLoggedIn = true;
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // 取出图片
                    Bitmap photo = extras.getParcelable("data");
                    if (photo == null) {
                        break;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);     // 以质量100压缩为JPEG格式
                    // The previous avatar file is deleted before the new one is written, so this
                    // screen keeps only one avatar file.
                    if (headFile != null && headFile.isFile()) {
                        headFile.delete();
                        headFile = null;
                    }

                    // If writeTempFile gives null, headView keeps its old image and headFile stays
                    // null.
                    headFile = ImageUtils.writeTempFile(baos.toByteArray());
                    if (headFile != null) {
                        headView.setImageBitmap(null);   // 先设置为空以释放之前的bitmap资源
                        headView.setImageURI(Uri.fromFile(headFile));   // 设置头像
                    }
                }
                break;
        }
        // Reached only when no earlier return was taken.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_register_activity);
        initViews();
        initRequests();
    }

}
