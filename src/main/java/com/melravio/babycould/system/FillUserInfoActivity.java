/*
 * Registers an account for a user who arrives with a third-party profile, collecting phone,
 * password and SMS code, and optionally a cropped avatar. onCreate runs initViews and then
 * initData, which reads the "user" and "thirdBean" intent extras and builds the captcha sender,
 * the register requester and the 60-second resend timer. Every click handler depends on those
 * objects. Avatar picking leaves and re-enters through onActivityResult, where camera or gallery
 * results go to the crop screen and the crop result is written to avatarFile. submitRegister sends
 * the form data together with that file. onLoginResult saves the returned user and passes its
 * token to loginHelper.
 */
package com.melravio.babycould.system;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.CaptchaApi;
import com.melravio.babycould.api.RegisterRequest;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseFragmentActivity;
import com.melravio.babycould.base.LoginManager;
import com.melravio.babycould.model.ThirdPartyBean;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.CommonUtils;
import com.melravio.babycould.utils.ImageUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.CommonDialog;
import com.melravio.babycould.widget.dialog.LoadingDialog;
import com.melravio.babycould.widget.views.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class FillUserInfoActivity extends BaseFragmentActivity {

	private View submitButton;
	private EditText phoneInput;

	EditText passwordInput;
	EditText codeInput;
	TextView getCodeButton;
	private ImageView backButton;

	private CircularImage avatarView;
	private ImageView cameraButton;

	private UserBean user;
	private ThirdPartyBean thirdPartyInfo;

	/**
	 * Null until a crop result has been written to disk. Each new crop deletes the previous file
	 * and replaces it. The value is passed as the last argument of register, so it stays null when
	 * no picture was cropped.
	 */
	private File avatarFile; 

	private CommonDialog photoPickerDialog;
	
	private LoginManager loginHelper;
	private CaptchaApi validationCodeSender;
	private RegisterRequest registerRequester;
	/**
	 * Built in initData with this activity, so its callbacks can reach the get-code button.
	 */
	FillUserCountDownTimer resendTimer;
	/**
	 * 60000 ms total with 1000 ms ticks gives 60 ticks before the timer finishes.
	 */
	private final long countdownMillis = 60000;
	private final long countdownInterval = 1000;



	private void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_base_left);
		phoneInput = (EditText) findViewById(R.id.edt_regist_phone);
		passwordInput = (EditText) findViewById(R.id.edt_regist_password);
		codeInput = (EditText) findViewById(R.id.edt_regist_validation);
		getCodeButton = (TextView) findViewById(R.id.tv_regist_getvalidation);

		avatarView = (CircularImage) findViewById(R.id.img_regist_head);
		submitButton = findViewById(R.id.btn_regist_submit);
		cameraButton = (ImageView) findViewById(R.id.img_regist_camare);

		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
		// A single listener instance, bound to this activity, receives clicks from all five views.
		FillUserInfoClickListener listener = new FillUserInfoClickListener(this);
		backButton.setOnClickListener(listener);
		getCodeButton.setOnClickListener(listener);
		avatarView.setOnClickListener(listener);
		submitButton.setOnClickListener(listener);
		cameraButton.setOnClickListener(listener);
		
	}

	private void initData() {
		
		// Precondition: the launching intent must carry both extras. user is dereferenced
		// immediately below and thirdPartyInfo in submitRegister, so a missing extra throws
		// NullPointerException.
		user = (UserBean) getIntent().getSerializableExtra("user");
		thirdPartyInfo = (ThirdPartyBean) getIntent().getSerializableExtra("thirdBean");
		
		// The remote avatar loads only for a non-empty URL. Otherwise the view keeps its layout
		// image. The default boy drawable also covers loading and failure.
		if (!TextUtils.isEmpty(user.getU_pic())){
			
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.user_default_boy)
					.showImageForEmptyUri(R.drawable.user_default_boy)
					.showImageOnFail(R.drawable.user_default_boy).cacheInMemory(true).
					cacheOnDisk(true)
					.considerExifParams(true).build();
			BabyApplication.getImageLoader().displayImage(user.getU_pic(), avatarView, options);

		}

		requestQueue = Volley.newRequestQueue(activityContext);
		loginHelper = new LoginManager(this, false);
		resendTimer = new FillUserCountDownTimer(this, countdownMillis, countdownInterval);

		requestQueue = Volley.newRequestQueue(activityContext);

		// The captcha sender shares the queue assigned just above. Send errors are reported to a
		// ValidationErrorCallback bound to this activity.
		validationCodeSender = new CaptchaApi(activityContext, requestQueue, new ValidationErrorCallback(this));
		
		registerRequester = new RegisterRequest(activityContext,new LoginResultCallback(this));
	}

	/**
	 * Returns the button to its clickable blue state. It undoes the grey, disabled look applied in
	 * initJPush.
	 */
	final void resetGetCodeButton(){
		getCodeButton.setClickable(true);
		getCodeButton.setTextColor(getResources().getColor(R.color.app_color_blue));
		getCodeButton.setText(R.string.get_val);
		getCodeButton.setEnabled(true);
		getCodeButton.setBackgroundResource(R.drawable.bg_getcode);
	}

	final void showAvatarDialog() {
		// The dialog is created on the first tap and reused afterwards. The chosen option is
		// delivered to an AvatarPickListener bound to this activity.
		if (photoPickerDialog == null) {
			photoPickerDialog = new CommonDialog();
		}
		photoPickerDialog.showMessageDialog(activityContext,
				new AvatarPickListener(this), "头像设置", "拍照", "相册", "", 0, 0,
				false);
	}

	/**
	 * Returns true only when the trimmed phone is non-empty and passes CommonUtils.isPhoneNumber.
	 * The empty case is tested first, so it gets its own toast. Either failure shows a toast and
	 * moves focus back to the phone field.
	 */
	private boolean checkPhoneInput(){
		boolean flag = false;
		if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
			ActivityUiUtils.showToastRes(this, R.string.phone_none);
			ActivityUiUtils.requestFocusDelayed(activityContext, phoneInput);

		} else if (!CommonUtils.isPhoneNumber(phoneInput.getText().toString().trim())) {
			ActivityUiUtils.showToastRes(this, R.string.phone_error);
			ActivityUiUtils.requestFocusDelayed(activityContext, phoneInput);

		}else{
			flag = true;
		}

		return flag;

	}

	/**
	 * @return 是否通过非空判断
	 */
	private boolean checkRegisterInput() {
		
		// Checks run in order: phone, then password, then code. The first failure shows its toast,
		// focuses that field and stops, so later fields are not checked. Fields are trimmed only
		// for this test, so a password of only spaces counts as empty.
		boolean flag = false;
		if (checkPhoneInput()) {
			if (TextUtils
					.isEmpty(passwordInput.getText().toString().trim())) {
				ActivityUiUtils.showToastRes(this, R.string.input_password);
				ActivityUiUtils.requestFocusDelayed(activityContext, passwordInput);

			} else if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
				ActivityUiUtils.showToastRes(this, R.string.input_validateCode);
				ActivityUiUtils.requestFocusDelayed(activityContext, codeInput);

			} else{
				flag =  true;
			}
		}
		return flag;
	}

	final void submitRegister() {
		
		if (checkRegisterInput()) {
			// The loading dialog is shown here. Nothing in this method dismisses it.
			LoadingDialog.show(activityContext);
			// Phone, password and code are sent untrimmed, even though validation trimmed them.
			// The literal "3" and the third-party tags and platform go along unchanged.
			registerRequester.register(phoneInput.getText().toString(),
					passwordInput.getText().toString(),
					user.getU_name(), codeInput.getText().toString(),
					thirdPartyInfo.getU_tags(), thirdPartyInfo.getPlat(),
					user.getU_pic(), BabyApplication.deviceId, "3", user.getSession(),avatarFile);
		}
	}

	
	/**
	 * Asks the system crop activity for a 1:1 crop scaled to 320x320. return-data makes it return
	 * the bitmap under the "data" extra. Request code 3 routes that result to the crop branch of
	 * onActivityResult.
	 */
	public void startCrop(Uri uri) {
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

	
	public void onLoginResult(UserBean result){
		
		// A null result shows the failure toast. A non-null result is saved and its token checked
		// only when flag is 1; any other flag is ignored here.
		if (result ==null) {
			ActivityUiUtils.showToastRes(activityContext, R.string.login_failed);
		}else{
			if (result.flag==1) {

				PreferenceStore.saveUser(activityContext, result);
				loginHelper.checkUser(result.getToken());
			}
		}
	}

	
	

	/**
	 * 获取验证码
	 */
	protected void initJPush() {
		// Nothing happens unless the phone passes checkPhoneInput. The button is then greyed and
		// disabled, and the timer is started before the captcha request is queued. The countdown
		// therefore runs whatever the request's outcome.
		if (checkPhoneInput()) {        
			getCodeButton.setClickable(false);
			getCodeButton.setEnabled(false);
			getCodeButton.setBackgroundResource(R.drawable.bg_late_getcode);
			getCodeButton.setPadding(15, 0, 15, 0);
			getCodeButton.setTextColor(Color.GRAY);

			resendTimer.start();
			validationCodeSender.requestCaptcha(phoneInput.getText().toString().trim(), "", "11");
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 0 is Activity.RESULT_CANCELED, so a cancelled camera, gallery or crop screen leaves the
		// current avatar unchanged.
		if (resultCode == 0)
			return;
		// 1: camera, 2: gallery, 3: crop
		if (requestCode == 1) {
			// The camera branch runs even when data is null because it reads a fixed temp.jpg on
			// external storage rather than the returned intent.
			startCrop(
					Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/temp.jpg"))
					);
		}
		if (data != null) {
			if (requestCode == 2) {
				Uri uri = data.getData();
				startCrop(uri);
			}
			
			if (requestCode == 3) {
				
				BabyApplication.isLoggedIn = true;
				Bundle bundle = data.getExtras();
				if (bundle != null && bundle.getParcelable("data") != null) {
					Bitmap bitmap = bundle.getParcelable("data");
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// The cropped bitmap is re-encoded as JPEG at quality 100 into memory before
					// it is written to a file.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

					// The previous temp file is removed first, so repeated crops keep only the
					// newest file.
					if (avatarFile != null && avatarFile.isFile()) {
						avatarFile.delete();
						avatarFile = null;
					}
					avatarFile = ImageUtils.writeTempFile(baos.toByteArray());
					if (avatarFile != null){
						// The current image is cleared before the new file URI is shown in the
						// avatar view.
						avatarView.setImageBitmap(null);
						avatarView.setImageURI(Uri.fromFile(avatarFile));
					}
				}
			}
			
			// The superclass sees the result only when data is non-null.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_fill_user_info_activity);
		// initViews must run before initData, which shows the avatar in avatarView.
		initViews();
		initData();

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens LoginActivity with FLAG_ACTIVITY_NEW_TASK. The event is still passed to
		// super, whose default back handling finishes this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(activityContext, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ActivityUiUtils.startActivityWithAnim((Activity) activityContext, intent);
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
