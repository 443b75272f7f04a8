/*
 * Shows one baby's profile (avatar, nickname, sex, birthday, height, weight) from the BabyBean
 * passed in the launching intent, and lets the user edit and submit it only when the bean's
 * relation is "1" or "5". onCreate binds the views, then initData fills them and either wires the
 * listeners and shows the edit controls or disables every row. Six public change flags feed
 * hasChanges, which decides whether the back key asks to save. A new avatar goes from camera or
 * gallery through the system crop screen to a temporary JPEG kept in imageFile. submitBabyInfo
 * sends that file and the text fields, parsed back from their displayed strings, through
 * EditBabyRequest.
 */
package com.melravio.babycould.home.me;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.system.AvatarPickListener;
import com.melravio.babycould.api.EditBabyRequest;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.home.common.HeightWeightActivity;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.CommonUtils;
import com.melravio.babycould.utils.DatePickerHelper;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.utils.ImageUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.CommonDialog;
import com.melravio.babycould.widget.dialog.LoadingDialog;
import com.melravio.babycould.widget.dialog.SexPickerDialog;
import com.melravio.babycould.widget.views.CircularImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import net.tsz.afinal.FinalBitmap;

public class BabyInfoEditActivity extends BaseSwipeFragmentActivity {
	private CircularImage headImage;
	private ImageView tagAngle;
	TextView sexText;
	TextView heightText;
	TextView weightText;
	TextView birthdayText;
	EditText nickEdit;
	private View contentView;
	BabyBean baby;
	String pendingValue;
	
	View topHead, bottomBar, clearNickButton, saveButton;
	private View backButton, cameraButton, sexItem, birthItem;
	private View sexArrow, birthArrow;
	private RelativeLayout heightItem, weightItem;
	
	View.OnClickListener clickListener = new BabyInfoClickListener(this);
	private EditBabyRequest babyUpdater;
	private FinalBitmap bitmapLoader;
	private File imageFile;
	private Uri photoUri;
	private CommonDialog avatarDialog;
	
	// which fields were modified
	public boolean avatarChanged, nickChanged, sexChanged, birthdayChanged, heightChanged, weightChanged;

    /**
     * Opens the date picker at the birthday currently displayed; the callback object gets this
     * activity so it can write the chosen date back.
     */
    void showBirthdayPicker() {
        BirthdayPickCallback birthdayCallback = new BirthdayPickCallback(this);
        DatePickerHelper.showDatePickerDialog(activityContext, birthdayText.getText().toString(), birthdayCallback);
    }

    void showSexPicker() {
        SexPickerDialog.showSexPicker(activityContext, sexText, contentView, tagAngle);
    }

    /**
     * Nothing is sent unless validateInput passes. Sex is sent as "1" for "男孩" and "3" for
     * anything else, so "女孩" maps to "3".
     */
    void submitBabyInfo() {
        if (validateInput()) {
            LoadingDialog.show(activityContext);
            String sex = sexText.getText().toString().equals("男孩") ? "1" : "3";
            String birthday = "";

            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Turns a "yyyy-MM-dd" string into epoch seconds by dividing the millisecond time
                // by 1000. If parsing throws, birthday stays "" and the request is still sent.
                birthday = (sdf.parse(birthdayText.getText().toString()).getTime() / 1000) + ""; // MS时间戳转换
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Drops the last two characters, which are the "cm" suffix added by showBabyInfo or
            // onActivityResult: "75.5cm" becomes "75.5". validateInput has already rejected the
            // "未设置" placeholder.
            String height = heightText.getText().toString().substring(0, heightText.getText().toString().length() - 2);
            // Strips "kg" and converts kilograms to whole grams, truncating: "9.5kg" gives 9.5 *
            // 1000 = 9500.0, sent as "9500". This mirrors the division by 1000 in showBabyInfo.
            double temp = Double.parseDouble(weightText.getText().toString().substring(0,
                    weightText.getText().toString().length() - 2)) * 1000;
            String weight = String.valueOf((int) temp);
    		String token = PreferenceStore.getAppString(activityContext, "token");
            // imageFile is null unless a crop result was written to disk in onActivityResult.
            babyUpdater.editBaby(token, baby.getBaby_id(),
                    nickEdit.getText().toString(), sex, birthday, height, weight, imageFile);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast and returns
     * false. An avatar is required only when none was picked here and the bean has no picture URL.
     * The nickname must be non-blank, at most 10 characters after trimming, and not an email
     * address.
     */
    private boolean validateInput() {
        boolean isValid = false;
        if (!avatarChanged && TextUtils.isEmpty(baby.getBaby_pic())) {
            ActivityUiUtils.showToastRes(this, R.string.choose_baby_avater);
        } else if (TextUtils.isEmpty(sexText.getText())
                || sexText.getText().toString().equals("未设置")) {
            ActivityUiUtils.showToastRes(this, R.string.input_baby_sex);
        } else if (TextUtils.isEmpty(nickEdit.getText().toString().trim())) {
            ActivityUiUtils.showToastRes(this, R.string.input_baby_nick);
            ActivityUiUtils.requestFocusDelayed(activityContext, nickEdit);
        } else if (nickEdit.getText().toString().trim().length() > 10) {
            ActivityUiUtils.showToastRes(this, R.string.input_nick_too_long);
            ActivityUiUtils.requestFocusDelayed(activityContext, nickEdit);
        } else if (CommonUtils.isEmail(nickEdit.getText().toString())) {
            ActivityUiUtils.showToast(activityContext, "输入内容不合法");
            nickEdit.requestFocus();
            ActivityUiUtils.requestFocusDelayed(activityContext, nickEdit);
        } else if (TextUtils.isEmpty(birthdayText.getText().toString().trim())
                || "未设置".equals(birthdayText.getText().toString().trim())) {
            ActivityUiUtils.showToastRes(this, R.string.input_baby_birthday);

        } else if (TextUtils.isEmpty(heightText.getText().toString().trim())
                || "未设置".equals(heightText.getText().toString().trim())
                || TextUtils.isEmpty(weightText.getText().toString().trim())
                || "未设置".equals(weightText.getText().toString().trim())) {
            ActivityUiUtils.showToastRes(this, R.string.input_baby_weight_height);
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Sends the displayed strings with their "cm"/"kg" suffixes. The result comes back in
     * onActivityResult under REQ_SET_HEIGHT_WEIGHT.
     */
    void openHeightWeightPage() {
        Intent in = new Intent(this, HeightWeightActivity.class);
        in.putExtra("sex", sexText.getText().toString());
        in.putExtra("height", heightText.getText().toString());
        in.putExtra("weight", weightText.getText().toString());
        ActivityUiUtils.startActivityForResultWithAnim(this, in, REQ_SET_HEIGHT_WEIGHT);
    }

    void showAvatarDialog() {
        // The avatar dialog is created on first use and reused afterwards.
        if (avatarDialog == null) {
            avatarDialog = new CommonDialog();
        }
        avatarDialog.showMessageDialog(activityContext,
                new AvatarPickListener(this),
                "头像设置", "拍照", "相册", "", 0, 0, false);
    }

    /**
     * Called on the back key. If any change flag is set, it asks whether to save and passes the
     * answer to BabyInfoDialogListener; otherwise it closes the activities directly.
     */
    void confirmExit() {
        if (hasChanges()) {
            CommonDialog comfirmDialog = new CommonDialog();
            comfirmDialog.showMessageDialog(activityContext,
                    new BabyInfoDialogListener(this),
                    "", "取消", "保存", "是否保存修改", 0, 1, true);
        } else {
            closeAllActivities();
        }
    }

	
	// switches
	int pendingRequest = -1;
    boolean loaded = false;

	// request types
	final static int REQ_CAMERA = 1;
	/**
	 * These request codes are matched in onActivityResult to route camera, gallery, crop and
	 * height/weight results.
	 */
	final static int REQ_CHOOSE_AVATAR = 2;
	final static int REQ_CROP = 3;
	final static int REQ_SET_HEIGHT_WEIGHT = 5;

	/**
	 * bindViews must run before initData, because initData reads and changes the bound views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_baby_info_activity);

		// Avatar images are decoded at no more than 100x100. The default boy drawable is shown
		// while loading and when loading fails.
		bitmapLoader = FinalBitmap.create(activityContext)
				.configLoadingImage(R.drawable.user_default_boy)
				.configLoadfailImage(R.drawable.user_default_boy)
				.configBitmapMaxHeight(100).configBitmapMaxWidth(100);
		
		bindViews();
		initData();
	}

	private void initData() {
		babyUpdater = new EditBabyRequest(activityContext, new BabyInfoSaveCallback(this));
		
		// The camera and save buttons start hidden. In this class, save becomes visible only after
		// a successful avatar crop.
		cameraButton.setVisibility(View.GONE);
		saveButton.setVisibility(View.GONE);

		resetChangeFlags();
		
		Intent intent = getIntent();
		baby = (BabyBean) intent.getSerializableExtra("baby");
		// The views are filled before setListeners attaches the text watchers, so these initial
		// setText calls do not reach the watchers.
		showBabyInfo();
		
		// only relations "1" and "5" may edit
		if (baby == null || baby.getRelation() == null
				|| !(baby.getRelation().equals("1")||baby.getRelation().equals("5"))) {
			// Viewers without edit rights get only the back button listener, and every editable
			// row is disabled.
			backButton.setOnClickListener(clickListener);
			disableEditing();
		}else{
			setListeners();
			showEditViews();
		}
	}
	
	/**
	 * Besides disabling the rows, it hides the four arrow icons so nothing looks tappable.
	 */
	private void disableEditing(){
		cameraButton.setVisibility(View.GONE);
		headImage.setEnabled(false);
		nickEdit.setEnabled(false);
		sexItem.setEnabled(false);
		birthItem.setEnabled(false);
		heightItem.setEnabled(false);
		weightItem.setEnabled(false);
		
		findViewById(R.id.arrow_sex).setVisibility(View.GONE);
		findViewById(R.id.arrow_birth).setVisibility(View.GONE);
		findViewById(R.id.arrow_height).setVisibility(View.GONE);
		findViewById(R.id.arrow_weight).setVisibility(View.GONE);
	}
	
	private void resetChangeFlags(){
		avatarChanged = false;
		nickChanged = false;
		sexChanged = false;
		birthdayChanged = false;
		heightChanged = false;
		weightChanged = false;
	}
	
	/**
	 * True once any single field has been marked changed; resetChangeFlags clears all six.
	 */
	final boolean hasChanges(){
		return avatarChanged || nickChanged ||
				sexChanged || birthdayChanged ||
				heightChanged || weightChanged;
	}
	
	private void showBabyInfo() {
		nickEdit.setText(baby.getNick());
		// Only sex "1" gets the boy text and blue theme. Any other value, including null, falls
		// through to the girl text and pink theme.
		if ("1".equals(baby.getSex())) { // 男孩
			sexText.setText("男孩");
			contentView.setBackgroundColor(activityContext
					.getResources().getColor(R.color.app_color_blue));
			tagAngle.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.angle_corner));
		} else {
			sexText.setText("女孩");
			tagAngle.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.angle_corner_red));
			contentView.setBackgroundColor(Color.parseColor("#fd94a0"));
		}

		String birthdayStr = DateUtils2.formatTimestampDate(baby.getBirthday());
		birthdayText.setText(birthdayStr);

		String height = baby.getHeight();
		// Null or "0" height is shown as the "未设置" placeholder, which validateInput treats as
		// missing.
		if (height != null && !"0".equals(height)) {
			heightText.setText(height + "cm");
		} else {
			heightText.setText("未设置");
		}

		String weight = baby.getWeight();
		if (weight != null && !"0".equals(weight)) {
			// Weight is stored in grams: "9500" / 1000 = 9.5, shown as "9.5kg".
			weightText.setText(Double.parseDouble(weight) / 1000 + "kg");
		} else {
			weightText.setText("未设置");
		}

		// FinalBitmap loads the avatar URL asynchronously into the circular image.
		bitmapLoader.display(headImage, baby.getBaby_pic());
	}
	
	private void showEditViews() {
		nickEdit.setVisibility(View.VISIBLE);
		sexText.setVisibility(View.VISIBLE);
		birthdayText.setVisibility(View.VISIBLE);
		clearNickButton.setVisibility(View.VISIBLE);
		
		sexArrow.setVisibility(View.VISIBLE);
		birthArrow.setVisibility(View.VISIBLE);
		
		cameraButton.setVisibility(View.VISIBLE);
	}

	// View绑定
	public void bindViews() {
		// Buttons
		backButton = findViewById(R.id.btn_base_left);
		saveButton = findViewById(R.id.img_base_right);

		topHead = findViewById(R.id.top_head);
		bottomBar = findViewById(R.id.baby_edt_bottom);
		headImage = (CircularImage) findViewById(R.id.img_babyedt_head);
		tagAngle = (ImageView) findViewById(R.id.tag_angle);
		
		cameraButton = findViewById(R.id.img_babyedt_camare);
		contentView = findViewById(R.id.baby_edt_content);
		nickEdit = (EditText) findViewById(R.id.edt_babyedt_nickinput);
		clearNickButton = findViewById(R.id.rel_babyedt_clearnick);
		sexText = (TextView) findViewById(R.id.tv_babyedt_sex_show);

		sexArrow = findViewById(R.id.img_sex_arrow);
		birthArrow = findViewById(R.id.img_birth_arrow);

		sexItem = findViewById(R.id.rel_babyedt_sexitem);
		birthItem = findViewById(R.id.rel_babyedt_birthitem);
		heightItem = (RelativeLayout) findViewById(R.id.rel_babyedt_heightitem);
		weightItem = (RelativeLayout) findViewById(R.id.rel_babyedt_weightitem);
		heightText = (TextView) findViewById(R.id.tv_babyedt_height_show);
		weightText = (TextView) findViewById(R.id.tv_babyedt_weight_show);
		birthdayText = (TextView) findViewById(R.id.tv_babyedt_birthday_show);

		// The layout listener receives this activity and runs on every global layout pass of the
		// top header.
		topHead.getViewTreeObserver().addOnGlobalLayoutListener(new BabyInfoLayoutListener(this));
	}

	// 事件监听绑定
	public void setListeners() {
		nickEdit.setOnFocusChangeListener(new NickFocusListener(this));
		nickEdit.addTextChangedListener(new NickTextWatcher(this));
		sexText.addTextChangedListener(new SexTextWatcher(this));
		birthdayText.addTextChangedListener(new BirthdayTextWatcher(this));
		heightText.addTextChangedListener(new HeightTextWatcher(this));
		weightText.addTextChangedListener(new WeightTextWatcher(this));

		// onClick listeners
		backButton.setOnClickListener(clickListener);
		clearNickButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		cameraButton.setOnClickListener(clickListener);

		sexArrow.setOnClickListener(clickListener); // 箭头

		birthArrow.setOnClickListener(clickListener); // 箭头
		headImage.setOnClickListener(clickListener);
		cameraButton.setOnClickListener(clickListener);
		sexItem.setOnClickListener(clickListener);
		birthItem.setOnClickListener(clickListener);
		topHead.setOnClickListener(clickListener);
		heightItem.setOnClickListener(clickListener);
		weightItem.setOnClickListener(clickListener);
	}

	/**
	 * Asks the system crop activity for a square 320x320 crop. "return-data" true makes the
	 * cropped bitmap come back in the result extras under "data", which onActivityResult reads.
	 */
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		ActivityUiUtils.startActivityForResultWithAnim(this, intent, REQ_CROP);
	}

	@Override
	protected void onActivityResult(int aRequestCode, int aResultCode,
			Intent aData) {
		// A result code of 0 (cancelled) is ignored entirely.
		if (aResultCode != 0) {
			if (aRequestCode == REQ_CAMERA) {
				// A camera result carries no data; the photo is read from temp.jpg in external
				// storage and sent to cropping.
				cropImage(Uri.fromFile(new File(Environment
						.getExternalStorageDirectory() + "/temp.jpg")));
			}
			if (aData != null) {
				if (aRequestCode == REQ_CHOOSE_AVATAR) {
					cropImage(aData.getData());
				}
				if (aRequestCode == REQ_CROP) {
					BabyApplication.isLoggedIn = true; 
					Bundle extras = aData.getExtras();
					// The cropped bitmap is written as quality-100 JPEG to a temp file. imageFile
					// takes the returned value even when it is null.
					if (extras != null && extras.getParcelable("data") != null){
						Bitmap bitmap = extras.getParcelable("data");
						ByteArrayOutputStream baos = new ByteArrayOutputStream();  
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
						File file = ImageUtils.writeTempFile(baos.toByteArray());
						imageFile = file;
						if(file != null){
							photoUri = Uri.fromFile(file);
							headImage.setImageBitmap(null);
							headImage.setImageURI(Uri.fromFile(file));
							
							avatarChanged = true;
							// avatarChanged was just set, so hasChanges is true and the save
							// button is shown.
							if(hasChanges()){
								saveButton.setVisibility(View.VISIBLE);
							}else{
								saveButton.setVisibility(View.GONE);
							}
						}
						// The view shows the file through its URI rather than this bitmap, so the
						// bitmap can be recycled here.
						bitmap.recycle();
					}
				}
				if (aRequestCode == REQ_SET_HEIGHT_WEIGHT) {
					String height = aData.getStringExtra("height");
					String weight = aData.getStringExtra("weight");
					// Only heightChanged is set, although both texts are replaced; hasChanges
					// still turns true. The suffixes are appended so that submitBabyInfo can strip
					// two characters.
					heightChanged = true;
					heightText.setText(height + "cm");
					weightText.setText(weight + "kg");
				}
				// The superclass sees only non-cancelled results that carry data.
				super.onActivityResult(aRequestCode, aResultCode, aData);
			}
		}
	}

	/**
	 * Back is consumed and routed through confirmExit instead of finishing directly.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// On every resume after a successful crop, the saved file URI is shown again and the
		// avatar is marked changed.
		if (photoUri != null) {
			headImage.setImageURI(photoUri);
			avatarChanged = true;
		}

		super.onResume();
	}
}
