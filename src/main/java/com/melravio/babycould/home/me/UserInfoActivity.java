/*
 * Shows and edits the user's profile. Nickname and avatar are loaded from the stored UserBean, and
 * changes are tracked in avatarChanged and nickChanged so the save button, the save-on-exit prompt
 * and the no-change check agree. A new avatar comes from the camera or gallery, passes through the
 * system crop activity and is written to a temporary JPEG file. UserEditRequest uploads that file
 * with the nickname, and UserInfoSaveCallback receives the result. The temporary file is deleted
 * when the activity is destroyed.
 */
package com.melravio.babycould.home.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.melravio.babycould.R;
import com.melravio.babycould.api.UserEditRequest;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.CommonUtils;
import com.melravio.babycould.utils.ImageUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.utils.StorageFileUtils;
import com.melravio.babycould.widget.dialog.CommonDialog;
import com.melravio.babycould.widget.dialog.LoadingDialog;
import com.melravio.babycould.widget.views.CircularImage;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;

import net.tsz.afinal.FinalBitmap;

public class UserInfoActivity extends BaseSwipeFragmentActivity {

    private View backView;
    //个人头像
    private CircularImage avatarView;
    private View cameraView;
    private EditText phoneEdit;
    EditText nickEdit;
    private View changePwdView;
    View saveButton;
    String nickName;
    UserBean userBean;
    //个人信息保存
    private UserEditRequest updateRequest;
    private FinalBitmap imageLoader;
    //保存个人头像数据
    private File avatarFile;
    private Bitmap avatarBitmap;
    /**
     * Both flags start false in initData; avatarChanged is set after a crop result, and saving is
     * refused while both are false.
     */
    boolean avatarChanged;
    boolean nickChanged;
    String initialNick;
    /**
     * Both dialogs are created once with the activity; showAvatarDialog recreates its dialog only
     * if it has been set to null.
     */
    private CommonDialog saveDialog = new CommonDialog();
    private CommonDialog avatarDialog = new CommonDialog();

    private void initData() {
        avatarChanged = false;
        nickChanged = false;

        saveButton.setVisibility(View.GONE);

        // Each field is filled only when the stored value is non-empty, so missing data leaves the
        // defaults. The phone box is filled from the stored phone preference, not from the bean.
        userBean = PreferenceStore.loadUserBean(activityContext);
        if (userBean != null) {
            if (!TextUtils.isEmpty(userBean.getU_pic())) {
                imageLoader.display(avatarView, userBean.getU_pic());
            }
            if (!TextUtils.isEmpty(userBean.getMobi())) {
                phoneEdit.setText(PreferenceStore.getAppString(activityContext, "phone"));
            }
            if (!TextUtils.isEmpty(userBean.getU_name())) {
                nickName = userBean.getU_name();
                nickEdit.setText(nickName);
                nickEdit.setSelection(nickEdit.getText().toString().length());
            }
        }

        updateRequest = new UserEditRequest(activityContext, new UserInfoSaveCallback(UserInfoActivity.this));
    }

    final void saveInfo() {
        // Checks run in order: an empty nickname, a nickname that looks like an email, then no
        // changes at all. Each rejection shows a toast and refocuses the nickname box.
        if (TextUtils.isEmpty(nickEdit.getText())) {
            ActivityUiUtils.showToast(activityContext, "请先输入用户昵称");
            nickEdit.requestFocus();
            ActivityUiUtils.requestFocusDelayed(activityContext, nickEdit);
        } else if (CommonUtils.isEmail(nickEdit.getText().toString())) {
            ActivityUiUtils.showToast(activityContext, "输入内容不合法");
            nickEdit.requestFocus();
            ActivityUiUtils.requestFocusDelayed(activityContext, nickEdit);
        } else if (!avatarChanged && !nickChanged) {
            ActivityUiUtils.showToast(activityContext, "您没做任何修改！");
            nickEdit.requestFocus();
            ActivityUiUtils.requestFocusDelayed(activityContext, nickEdit);
        } else {
            LoadingDialog.show((Activity) activityContext);
            String token = PreferenceStore.getAppString(activityContext, "token");
            // avatarFile is null when only the nickname changed, so the request then carries no
            // image.
            updateRequest.editUser(token, nickEdit.getText().toString(), avatarFile);
        }
    }

    // 头像设置对话框，实现拍照与相册的切换
    final void showAvatarDialog() {
        if (avatarDialog == null) {
            avatarDialog = new CommonDialog();
        }
        avatarDialog.showMessageDialog(activityContext, new AvatarDialogListener(UserInfoActivity.this), "头像设置", "拍照", "相册", "", 0, 0, false);

    }

    private void releaseAvatarResources() {
        // Recycles the bitmap only once and deletes the temporary avatar file, nulling both so
        // that a second call does nothing.
        if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
            avatarBitmap.recycle();
            avatarBitmap = null;
        }
        if (avatarFile != null) {
            avatarFile.delete();
            avatarFile = null;
        }
    }

    //退出确认
    final void confirmExit() {
        // With unsaved changes the user is asked first; otherwise the screen closes at once with
        // result code 10087. The keyboard is hidden in both cases.
        if (avatarChanged || nickChanged) {
            saveDialog.showMessageDialog(activityContext, new UserInfoDialogListener(UserInfoActivity.this),
                    "是否保存修改", getString(R.string.cancel), getString(R.string.save), "", 0, 1, false);
        } else {
            setResult(10087);
            closeAllActivities();
        }
        ActivityUiUtils.hideKeyboardIfActive(nickEdit);
    }

    public void cropImage(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");

        // From KitKat on, the Uri is resolved to a file path and passed to the cropper as a file
        // Uri; older versions pass the Uri unchanged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String filePath = StorageFileUtils.resolveUriPath(activityContext, uri);
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }

        intent.putExtra("crop", "true");
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);

        // return-data makes the cropper return the bitmap in the result extras, which
        // onActivityResult reads under data for request code 3.
        intent.putExtra("return-data", true);
        ActivityUiUtils.startActivityForResultWithAnim(this, intent, 3);
    }

    //初始化组件
    public void initViews() {

        avatarView = (CircularImage) findViewById(R.id.me_iv_userIcon);
        // 从相机或者相册获取头像
        cameraView = findViewById(R.id.me_v_camare);
        phoneEdit = (EditText) findViewById(R.id.me_et_phone);
        changePwdView = findViewById(R.id.user_change_pwd_ll);
        nickEdit = (EditText) findViewById(R.id.me_user_nick_et);
        backView = findViewById(R.id.btn_base_left);

        saveButton = findViewById(R.id.btn_base_right);
        nickEdit.addTextChangedListener(new UserNameWatcher(UserInfoActivity.this));

        UserInfoClickListener clickListener = new UserInfoClickListener(UserInfoActivity.this);

        cameraView.setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
        changePwdView.setOnClickListener(clickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored entirely, including the call to the superclass.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == 1) {
                // Code 1 crops the camera picture saved as temp.jpg in external storage. It runs
                // before the null check because it does not use the returned Intent.
                cropImage(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/temp.jpg")));
            }
            if (data == null) {
                return;
            }

            // Code 2 crops the image whose Uri the picker returned.
            if (requestCode == 2) {
                cropImage(data.getData());
            }

            // Code 3 is the crop result started by cropImage: the bitmap is written as a JPEG at
            // quality 100 to a temporary file and shown from that file.
            if (requestCode == 3) {
                BabyApplication.isLoggedIn = true;
                Bundle extras = data.getExtras();
                if (extras != null && extras.getParcelable("data") != null) {
                    Bitmap bitmap = (Bitmap) extras.getParcelable("data");
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    avatarFile = ImageUtils.writeTempFile(stream.toByteArray());
                    if (avatarFile != null) {
                        avatarView.setImageBitmap(null);
                        avatarView.setImageURI(Uri.fromFile(avatarFile));
                    }
                }
                // avatarChanged is set even when no bitmap came back, and since it is now true the
                // save button is shown.
                avatarChanged = true;
                if (nickChanged || avatarChanged) {
                    saveButton.setVisibility(View.VISIBLE);
                } else {
                    saveButton.setVisibility(View.GONE);
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_user_info_activity);
        // Avatars load at most 100 by 100 pixels, with the default boy image shown while loading
        // and on failure.
        imageLoader = FinalBitmap.create(activityContext).configLoadingImage(R.drawable.user_default_boy).configLoadfailImage(R.drawable.user_default_boy)
                .configBitmapMaxHeight(100).configBitmapMaxWidth(100);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Releasing here removes the temporary avatar file whether or not it was uploaded.
        releaseAvatarResources();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always goes through confirmExit and is consumed, so unsaved changes bring up a
            // prompt instead of closing the screen.
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onSaveInstanceState(Bundle arg0) {
        LogUtils.debug("onSaveInstanceState BabyInfo");
        super.onSaveInstanceState(arg0);
    }
}
