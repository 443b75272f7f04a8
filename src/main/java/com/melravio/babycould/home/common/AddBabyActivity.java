/*
 * Collects a new baby's avatar, sex, nickname, birthday, relation, height and weight on one
 * screen, checks them, and then either uploads them directly or passes them to CaptureActivity as
 * a BabyBean. The intent decides the mode: the boolean extra "type" sets the header buttons and
 * whether the back key works, and the action "new_more_into_baby_list" selects the direct upload.
 * The avatar comes back from the camera (request 1) or the gallery (request 2) and goes through
 * the crop (request 3), which stores a temp file whose Uri is kept in photoUri. Height and weight
 * return from HeightWeightActivity under request 5. Clicks, dialog choices and the upload response
 * are handled by helper classes that receive this activity.
 */
package com.melravio.babycould.home.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.api.BabyAddRequest;
import com.melravio.babycould.base.ActivityStack;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseFragmentActivity;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.system.LoginActivity;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.CommonUtils;
import com.melravio.babycould.utils.DatePickerHelper;
import com.melravio.babycould.utils.EditTextBinder;
import com.melravio.babycould.utils.ImageUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.utils.StorageFileUtils;
import com.melravio.babycould.widget.dialog.CommonDialog;
import com.melravio.babycould.widget.dialog.LoadingDialog;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AddBabyActivity extends BaseFragmentActivity {
	/**
	 * Static and shared across instances; set to true whenever a new avatar is shown, after a
	 * successful crop or on resume with photoUri set, and never reset in this class.
	 */
	public static boolean avatarChanged = false;

	/**
	 * File Uri of the cropped avatar, null until a crop succeeds; validateInput refuses to
	 * continue while it is null, and closeAllActivities clears it.
	 */
	private Uri photoUri;
	private View leftButtonView;
	private TextView titleText;
	private View rightContainer;
	private View rightImage;
	private Button exitButton;
	ImageView headImage;
	private ImageView cameraImage;
	ImageView girlImage;
	ImageView boyImage;
	EditText nickInput;
	TextView birthdayText;
	Dialog dialog;
	private TextView heightText;
	private TextView weightText;
	TextView relationText;
	private Button submitButton;
	/**
	 * This class never assigns it; validateInput rejects it while it is null or empty, and it is
	 * passed on to HeightWeightActivity and the BabyBean.
	 */
	String sex;
	private CommonDialog avatarPicker;
	// true when the screen was opened with a back button; otherwise the back key is consumed
	private boolean backAllowed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_baby_info_activity);
		initJPush();
		// Must run after initJPush, because it changes the visibility of the views that initJPush
		// looks up.
		applyIntentMode();
	}

	/**
	 * With "type" true, the left button is shown, the exit button and right area are hidden, and
	 * the back key is allowed; otherwise the exit button is shown and the back key is swallowed by
	 * onKeyDown.
	 */
	private void applyIntentMode() {
		if (getIntent().getBooleanExtra("type", false)) {
			leftButtonView.setVisibility(View.VISIBLE);
			rightContainer.setVisibility(View.GONE);
			submitButton.setText(R.string.add_baby);
			exitButton.setVisibility(View.GONE);
			backAllowed = true;
		} else {
			exitButton.setVisibility(View.VISIBLE);
			leftButtonView.setVisibility(View.GONE);
			rightContainer.setVisibility(View.VISIBLE);
			rightImage.setVisibility(View.GONE);
			submitButton.setText(R.string.next_step);
			backAllowed = false;
		}
		titleText.setText(R.string.new_baby);
	}

	/**
	 * The draft is saved to preferences before branching, so it is stored whichever path follows;
	 * height and weight still carry the "cm"/"kg" suffixes that onActivityResult appended.
	 */
	final void submitBaby() {
		if (validateInput()) {

			PreferenceStore.saveAddBabyInfo(sex, nickInput.getText().toString(), birthdayText.getText().toString(), relationText.getText().toString(),
					heightText.getText().toString(), weightText.getText().toString(), activityContext);

			final BabyBean tmpBean = new BabyBean();
			tmpBean.setBaby_pic(photoUri.getPath());
			tmpBean.setNick(nickInput.getText().toString());
			tmpBean.setSex(sex);
			tmpBean.setBirthday(birthdayText.getText().toString());
			tmpBean.setRelation(relationText.getText().toString());
			tmpBean.setHeight(heightText.getText().toString());
			tmpBean.setWeight(weightText.getText().toString());

			if ("new_more_into_baby_list".equals(getIntent().getAction())) {
				uploadBaby(tmpBean);
			} else {
				Intent pairIntent = new Intent(activityContext, CaptureActivity.class);
				pairIntent.setAction(getIntent().getAction());
				pairIntent.putExtra("baby", tmpBean);
				// CaptureActivity answers with result 513, which onActivityResult uses to close
				// the whole stack.
				ActivityUiUtils.startActivityForResultWithAnim((Activity) activityContext, pairIntent, 513);
			}
		}
	}

	/**
	 * The current texts are passed with their unit suffixes included, along with sex; the reply
	 * comes back under request 5.
	 */
	final void openHeightWeight() {
		final Intent heightWeightIntent = new Intent(this, HeightWeightActivity.class);
		heightWeightIntent.putExtra("sex", sex);
		heightWeightIntent.putExtra("height", heightText.getText().toString());
		heightWeightIntent.putExtra("weight", weightText.getText().toString());

		ActivityUiUtils.startActivityForResultWithAnim(this, heightWeightIntent, 5);
	}

	final void showAvatarDialog() {
		if (avatarPicker == null) {
			avatarPicker = new CommonDialog();
		}
		// The dialog object is created once and reused; AvatarPickCallback receives the chosen
		// option.
		avatarPicker.showMessageDialog(activityContext, new AvatarPickCallback(this), "头像设置", "拍照", "相册", "", 0, 0, false);
	}

	final void showBirthdayPicker() {
		final AddBabyTextCallback datePickCallback = new AddBabyTextCallback(this);
		DatePickerHelper.showDatePickerDialog(activityContext, birthdayText.getText().toString(), datePickCallback);
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, so only one toast shows. A nick
	 * that is 13 characters long after trimming fails the length check. The email check uses the
	 * untrimmed text. Height and weight share one message.
	 */
	private boolean validateInput() {
		boolean result = false;
		if (photoUri == null) {
			ActivityUiUtils.showToastRes(this, R.string.choose_baby_avater);
		} else if (TextUtils.isEmpty(sex)) {
			ActivityUiUtils.showToastRes(this, R.string.input_baby_sex);
		} else if (TextUtils.isEmpty(this.nickInput.getText().toString().trim())) {
			ActivityUiUtils.showToastRes(this, R.string.input_baby_nick);
			ActivityUiUtils.requestFocusDelayed(activityContext, nickInput);
		} else if (CommonUtils.isEmail(this.nickInput.getText().toString())) {
			ActivityUiUtils.showToast(activityContext, "输入内容不合法");
			this.nickInput.requestFocus();
			ActivityUiUtils.requestFocusDelayed(activityContext, nickInput);
		} else if (this.nickInput.getText().toString().trim().length() > 12) {
			ActivityUiUtils.showToastRes(this, R.string.input_nick_too_long);
			ActivityUiUtils.requestFocusDelayed(activityContext, nickInput);
		} else if (TextUtils.isEmpty(this.birthdayText.getText().toString().trim())) {
			ActivityUiUtils.showToastRes(this, R.string.input_baby_birthday);
		} else if (TextUtils.isEmpty(this.relationText.getText().toString().trim())) {
			ActivityUiUtils.showToastRes(this, R.string.input_call);
		} else if (TextUtils.isEmpty(this.heightText.getText().toString().trim())) {
			ActivityUiUtils.showToastRes(this, R.string.input_baby_weight_height);
		} else if (TextUtils.isEmpty(this.weightText.getText().toString().trim())) {
			ActivityUiUtils.showToastRes(this, R.string.input_baby_weight_height);
		} else {
			result = true;
		}
		return result;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 0 (RESULT_CANCELED) is ignored completely, including a cancelled crop
		// or camera.
		if (resultCode != 0) {
			// CaptureActivity finished the flow (it sets 513 without an Intent), so the 513 code is
			// passed on to the caller and the whole stack is closed.
			if (requestCode == 513) {
				this.setResult(513);
				closeAllActivities();
			}

			// 拍照裁剪
			if (requestCode == 1) {
				// The camera result carries no Intent data, so the photo is read from a fixed
				// temp.jpg in the external storage root, before the null check on data.
				File temp = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
				cropImage(Uri.fromFile(temp));
			}

			if (data != null) {
				if (requestCode == 2) {
					// 相册裁剪
					cropImage(data.getData());
				}
				if (requestCode == 3) {
					// The crop returns the bitmap inline under "data" because return-data is true.
					// It is compressed to JPEG at quality 100 and written to a temp file. The
					// avatar is replaced only if that write returned a file, and the bitmap is
					// recycled either way.
					BabyApplication.isLoggedIn = true;
					Bundle extras = data.getExtras();
					if (extras != null && extras.getParcelable("data") != null) {
						Bitmap photo = extras.getParcelable("data");
						// 字节流
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
						File file = ImageUtils.writeTempFile(baos.toByteArray());
						if (file != null) {
							photoUri = Uri.fromFile(file);
							this.headImage.setImageBitmap(null);
							this.headImage.setImageURI(Uri.fromFile(file));
							avatarChanged = true;
						}
						photo.recycle();
					}
				}
				if (requestCode == 5) {
					String height = data.getStringExtra("height");
					String weight = data.getStringExtra("weight");
					// uploadBaby later cuts the last two characters off these texts: "75" becomes
					// "75cm" here and "75" again there.
					heightText.setText(height + "cm");
					weightText.setText(weight + "kg");
				}
				// The superclass is called only for results that carry data.
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Asks the system crop action for a square 320×320 image returned inside the result Intent,
	 * which arrives under request 3.
	 */
	public void cropImage(Uri uri) { // uri是图片的第一个地址
		final Intent intent = new Intent("com.android.camera.action.CROP");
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
	 * Reads the token from preferences and converts the displayed fields into request values. If
	 * the birthday cannot be parsed, it returns before showing the loading dialog or sending
	 * anything.
	 */
	public void uploadBaby(BabyBean baby) {
		BabyAddRequest request = new BabyAddRequest(activityContext, new AddBabyResponseCallback(this));
		final String tooken = PreferenceStore.getAppString(activityContext, "token");
		final String height = baby.getHeight().toString().substring(0, baby.getHeight().toString().length() - 2);
		// Example: "3.25kg" gives "3.25", then 3250.0, then "3250"; the int cast truncates, so
		// "3.2567kg" gives 3256.
		final String weight = String.valueOf((int) (1000 * Double.parseDouble(baby.getWeight().toString().substring(0, baby.getWeight().toString().length() - 2))));
		final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String birthday = null;
		try {
			// The yyyy-MM-dd text is parsed in the default time zone and sent as epoch seconds
			// (milliseconds divided by 1000).
			birthday = String.valueOf(simpleDateFormat.parse(baby.getBirthday()).getTime() / 1000);
		} catch (ParseException e) {
			e.printStackTrace();
			return;
		}
		File avatar = new File(photoUri.getPath());
		LoadingDialog.show(activityContext);
		request.addRelation(tooken, baby.getRelation(), baby.getSex(), birthday, baby.getNick(), height, weight, avatar);
	}

	@Override
	public void closeAllActivities() {
		// The avatar state is cleared before the superclass closes the stack, so a reused instance
		// starts without the old photo.
		photoUri = null;
		headImage.setImageResource(-1);
		super.closeAllActivities();
	}

	/**
	 * Despite its name, it binds every view and registers one shared click listener for all
	 * clickable rows and buttons. It also limits the nick input length, and it must follow
	 * setContentView.
	 */
	public void initJPush() {
		leftButtonView = findViewById(R.id.btn_base_left);
		titleText = (TextView) findViewById(R.id.tv_base_title);
		rightContainer = findViewById(R.id.rel_base_right);
		exitButton = (Button) findViewById(R.id.btn_base_exit);
		rightImage = findViewById(R.id.img_base_right);
		headImage = (ImageView) findViewById(R.id.img_addchild_head);
		cameraImage = (ImageView) findViewById(R.id.img_addchild_camare);
		boyImage = (ImageView) findViewById(R.id.img_addchild_boy);
		girlImage = (ImageView) findViewById(R.id.img_addchild_gril);
		nickInput = (EditText) findViewById(R.id.et_child_nick);
		birthdayText = (TextView) findViewById(R.id.tv_addchild_brithday);
		heightText = (TextView) findViewById(R.id.tv_addchild_height);
		weightText = (TextView) findViewById(R.id.tv_addchild_weight);
		relationText = (TextView) findViewById(R.id.tv_addchild_nick);
		submitButton = (Button) findViewById(R.id.btn_childadd_submit);

		final AddBabyClickListener clickListener = new AddBabyClickListener(this);
		leftButtonView.setOnClickListener(clickListener);
		headImage.setOnClickListener(clickListener);
		cameraImage.setOnClickListener(clickListener);
		girlImage.setOnClickListener(clickListener);
		boyImage.setOnClickListener(clickListener);
		exitButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		findViewById(R.id.rel_brithday).setOnClickListener(clickListener);// 出生日期
		findViewById(R.id.rel_call).setOnClickListener(clickListener);// 称呼
		findViewById(R.id.rel_height).setOnClickListener(clickListener);// 身高
		findViewById(R.id.rel_weight).setOnClickListener(clickListener);// 体重
		EditTextBinder.bindLengthLimit(nickInput);
	}

	/**
	 * Deletes the avatar temp file, finishes every activity, clears the in-memory and cached user
	 * data, hides both loading dialogs, stores an empty UserBean and opens LoginActivity.
	 */
	protected void logout() {
		if (photoUri != null) {
			File file = null;
			try {
				// new File(URI) needs a file-scheme URI; a syntax error is only logged, and the
				// rest of the logout still runs.
				file = new File(new URI(photoUri.toString()));
				if (file != null) {
					StorageFileUtils.deleteFileIfExists(file);
				}
			} catch (URISyntaxException e) {
				LogUtils.error("deleteFile", e.getMessage());
			}
		}
		ActivityStack.getInstance().finishAll();

		// 清空数据
		BabyApplication.currentUser = null;
		BabyStore.clearAll();
		LoadingDialog.hide();
		TitledLoadingDialog.hide();
		// The phone number is read before the empty user is saved and written back afterwards, so
		// it survives the reset.
		final String phone = PreferenceStore.getAppString(activityContext, "phone");
		final UserBean userBean = new UserBean();
		PreferenceStore.saveUser(activityContext, userBean);
		PreferenceStore.putStringPref(activityContext, "phone", phone);
		Intent exitIntent = new Intent(activityContext, LoginActivity.class);
		// NEW_TASK is needed because the activity is started from the application context, not
		// from an activity.
		exitIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		BabyApplication.getInstance().startActivity(exitIntent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is swallowed, and only when backAllowed is false; every other key goes
		// to the default handling.
		if (backAllowed || keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		nickInput.setText(nickInput.getText().toString());
	}

	@Override
	protected void onResume() {
		// Each time the screen returns to the foreground, the avatar is reloaded from photoUri so
		// the image matches the stored file.
		if (photoUri != null) {
			headImage.setImageURI(photoUri);
			avatarChanged = true;
		}
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("nick", nickInput.getText().toString());
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
