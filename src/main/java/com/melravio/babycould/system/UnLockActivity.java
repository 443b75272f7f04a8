/*
 * Shows the gesture-unlock screen for the account whose phone number is stored locally.
 * loadAccount runs before initViews, so the saved phone and its gesture password are read before
 * GestureInputListener is attached to the pattern view. The back key clears the activity stack and
 * finishes this screen.
 */
package com.melravio.babycould.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.base.ActivityStack;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.lock.LocusPassWordView;

/**
 * 手势解锁
 */
public class UnLockActivity extends Activity {
    TextView summaryText;
    private String phone;
    // 手势密码实现类
    LocusPassWordView passwordView;
    private Button forgetButton, switchButton;
    private LinearLayout bootLayout;
    String gesturePassword;
    /**
     * Set to this activity in onCreate.
     */
    Context context;

    // 加载本地数据
    private void loadAccount() {
        // The gesture password is stored per phone number, so the phone must be read first.
        phone = PreferenceStore.getAppString(this, "phone");
        gesturePassword = PreferenceStore.getLockPref(this, phone);
    }

    public void initViews() {
        summaryText = (TextView) findViewById(R.id.more_gespass_summary);
        passwordView = (LocusPassWordView) findViewById(R.id.locus_pwd_view);
        forgetButton = (Button) findViewById(R.id.more_gesturepass_btn_forgetpass);
        switchButton = (Button) findViewById(R.id.more_gesturepass_btn_switchaccout);
        bootLayout = (LinearLayout) findViewById(R.id.more_gestrure_bootmlayout);
        UnLockClickListener clickListener = new UnLockClickListener(UnLockActivity.this);
        // Completed patterns go to GestureInputListener, while the forget and switch buttons share
        // one click listener.
        passwordView.setOnCompleteListener(new GestureInputListener(UnLockActivity.this));
        forgetButton.setOnClickListener(clickListener);
        switchButton.setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.system_gesture_unlock_activity);
        loadAccount();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the base call.
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back empties ActivityStack before finishing, and returning true suppresses the
            // default back handling.
            ActivityStack.getInstance().clearStack();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

}
