/*
 * Lets the user view and change a shoe's work mode. onCreate binds the views, then initData reads
 * the shoe passed as the shoe extra and the current baby from shared data. It then starts loading
 * the mode through ShoeModeApi, with WorkModeLoadCallback receiving the answer. Changes are sent
 * with ShoeModeRequest and answered by ShoesWorkSaveCallback, and leaving with an unsaved choice
 * brings up a save prompt.
 */
package com.melravio.babycould.home.me;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.ShoeModeApi;
import com.melravio.babycould.api.ShoeModeRequest;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.ShoeInfo;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.CommonDialog;
import com.melravio.babycould.widget.dialog.LoadingDialog;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;

public class ShoesWorkModeActivity extends BaseSwipeFragmentActivity {
    View saveButton;
    private ImageView securityView;
    private ImageView saveEleView;
    //工作模式加载
    private ShoeModeApi shoeDetailRequest;
    //模式更改
    private ShoeModeRequest shoeModifyRequest;
    private String token;
    private ShoeInfo shoeInfo;
    private BabyBean babyBean;
    private CommonDialog saveDialog;
    /**
     * selectedMode is not set in this class; the back key compares it against initialMode, the
     * mode the shoe arrived with.
     */
    String initialMode;
    String selectedMode;
    int workMode;

    private void initData() {
        requestQueue = Volley.newRequestQueue(activityContext);
        // Starts with the save button hidden and both mode icons in their normal state.
        saveButton.setVisibility(View.GONE);
        resetIcons();
        token = PreferenceStore.getAppString(activityContext, "token");
        shoeInfo = (ShoeInfo) getIntent().getSerializableExtra("shoe");
        // The intent must carry a ShoeInfo under the shoe key, or reading its mode here throws.
        initialMode = shoeInfo.getMode();
        babyBean = (BabyBean) BabyApplication.sharedData.get("current_baby");
        shoeDetailRequest = new ShoeModeApi(activityContext, requestQueue, new WorkModeLoadCallback(ShoesWorkModeActivity.this));
        shoeModifyRequest = new ShoeModeRequest(activityContext, requestQueue, new ShoesWorkSaveCallback(ShoesWorkModeActivity.this));
        loadShoe();
    }

    private void loadShoe() {
        TitledLoadingDialog.show(this, "");
        // Shows the loading dialog and asks for this shoe's mode using the stored token.
        shoeDetailRequest.requestShoeMode(token, shoeInfo.getShoe_id());
    }

    private void resetIcons() {
        securityView.setBackgroundDrawable(getResources().getDrawable(R.drawable.weilan_date_normal));
        saveEleView.setBackgroundDrawable(getResources().getDrawable(R.drawable.weilan_date_normal));
    }

    final void submitWorkMode(String mode) {
        LoadingDialog.show(this);
        // Sends the token, shoe id, chosen mode and current baby's id, so babyBean must be present
        // in shared data under current_baby.
        shoeModifyRequest.requestModeChange(token, shoeInfo.getShoe_id(), mode, babyBean.getBaby_id());
    }

    /**
     * @param mode shoe workmode
     *             1:省电模式
     *             3：安全模式
     */
    void highlightMode(int mode) {
        // Clearing both icons first ensures at most one is highlighted. For mode 3 only the
        // security icon ends up pressed, and any mode other than 1 or 3 leaves both normal.
        resetIcons();
        switch (mode) {
            case 1:
                saveEleView.setBackgroundDrawable(getResources().getDrawable(R.drawable.weilan_date_pressed));
                break;
            case 3:
                securityView.setBackgroundDrawable(getResources().getDrawable(R.drawable.weilan_date_pressed));
                break;
            default:
                break;
        }
    }

    final void showSaveDialog() {
        saveDialog = new CommonDialog();
        // ShoesWorkDialogListener handles the cancel and save answers to this prompt.
        saveDialog.showMessageDialog(activityContext, new ShoesWorkDialogListener(ShoesWorkModeActivity.this), "", "取消", "保存", "是否要保存修改", 0, 1, true);
    }

    public void initViews() {
        securityView = (ImageView) findViewById(R.id.img_work_security);
        saveEleView = (ImageView) findViewById(R.id.img_work_saveele);
        saveButton = findViewById(R.id.tv_save_shoework);
        WorkModeClickListener clickListener = new WorkModeClickListener(ShoesWorkModeActivity.this);
        saveButton.setOnClickListener(clickListener);
        findViewById(R.id.rel_base_left).setOnClickListener(clickListener);
        findViewById(R.id.lin_work_security).setOnClickListener(clickListener);
        findViewById(R.id.lin_work_saveele).setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_shoes_work_mode_activity);
        // initViews must come first, because initData uses saveButton and both icons.
        initViews();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back is intercepted only when a mode has been selected and differs from initialMode.
            // For example, initialMode 1 with selectedMode 3 shows the prompt, while a null
            // selectedMode exits normally.
            if (selectedMode != null && !selectedMode.equals(initialMode)) {
                showSaveDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
