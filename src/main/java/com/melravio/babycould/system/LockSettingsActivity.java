/*
 * Lets the user either set a pattern lock or remove an existing one, keyed by the phone number
 * held in preferences. initData loads the stored pattern for that key; a non-empty value puts the
 * screen in removal mode, and the title and hint change to match. Completed patterns go to a
 * LockSettingsPatternListener bound to this activity. The back key clears the static launchAllowed
 * flag and closes every activity.
 */
package com.melravio.babycould.system;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BaseFragmentActivity;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.lock.LocusPassWordView;

public class LockSettingsActivity extends BaseFragmentActivity {
	
	LocusPassWordView lockView;
	
	TextView hintText;
	
    private View backLayout;
	private TextView titleView;
	/**
	 * Static, so the value is shared across instances and starts true. This class only ever sets
	 * it to false, on back.
	 */
	public static boolean launchAllowed = true;
	String lockKey;
	
	/**
	 * 是否有密码
	 */
	boolean isClosing;
	/**
	 * Reset to null in initData and then filled by loadLockPassword.
	 */
	String savedPattern;
	boolean isFirstInput;
	
	private void initViews() {
		lockView = (LocusPassWordView) findViewById(R.id.locus_pwd_view);
		hintText = (TextView) findViewById(R.id.tip_lock_setting_tv);
		backLayout = findViewById(R.id.rel_base_left);
		titleView = (TextView) findViewById(R.id.tv_base_title);
		
		lockView.setOnCompleteListener(new LockSettingsPatternListener(this));
		LockSettingsBackClickListener listener = new LockSettingsBackClickListener(this);
		backLayout.setOnClickListener(listener);
	}

	private void initData() {
		isFirstInput = true;
		
		savedPattern = null;
		
		
		// The stored phone number serves as the preference key for the pattern.
		lockKey = PreferenceStore.getAppString(this, "phone");
		
		loadLockPassword();
		
		if (isClosing) {
			titleView.setText("解除图形锁");
			hintText.setText("请输入解锁密码");
		} else {
			titleView.setText("设置图形锁");
			hintText.setText("请连接至少4个点作为密码");
		}
	}
	
	private void loadLockPassword(){
		savedPattern = PreferenceStore.getLockPref(activityContext,lockKey);
		// Both null and "" mean no pattern is stored, which selects the set-up mode.
		if (savedPattern != null && !savedPattern.equals("")){
			isClosing = true;
		}else{
			isClosing = false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_lock_screan_activity);
		initViews();
		// initData must follow initViews because it writes to titleView and hintText.
		initData();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back clears launchAllowed and closes all activities. Every key returns false and super is
		// never called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			launchAllowed = false;
			
			closeAllActivities();
		}
		return false;
	}

}
