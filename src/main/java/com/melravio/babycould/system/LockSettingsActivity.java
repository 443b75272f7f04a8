package com.melravio.babycould.system;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BaseFragmentActivity;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.lock.LocusPassWordView;

/**
 * Sets or removes the pattern lock stored for the phone number saved under "phone".
 */
public class LockSettingsActivity extends BaseFragmentActivity {
	
	LocusPassWordView passwordView;
	
	TextView tipView;
	
    private View backLayout;
	private TextView titleView;
	/**
	 * Static flag shared across instances. It is cleared only when back is pressed here.
	 */
	public static boolean isActive = true;
	String phone;
	
	/**
	 * 是否有密码
	 */
	boolean hasPassword;
	String lockPassword;
	boolean initialized;
	
	private void initViews() {
		passwordView = (LocusPassWordView) findViewById(R.id.locus_pwd_view);
		tipView = (TextView) findViewById(R.id.tip_lock_setting_tv);
		backLayout = findViewById(R.id.rel_base_left);
		titleView = (TextView) findViewById(R.id.tv_base_title);
		
		passwordView.setOnCompleteListener(new LockSettingsPatternListener(this));
		LockSettingsBackClickListener listener = new LockSettingsBackClickListener(this);
		backLayout.setOnClickListener(listener);
	}

	private void initData() {
		initialized = true;
		
		lockPassword = null;
		
		
		phone = PreferenceStore.getAppString(this, "phone");
		
		loadLockPassword();
		
		// The title and tip depend on whether a lock already exists for this phone.
		if (hasPassword) {
			titleView.setText("解除图形锁");
			tipView.setText("请输入解锁密码");
		} else {
			titleView.setText("设置图形锁");
			tipView.setText("请连接至少4个点作为密码");
		}
	}
	
	private void loadLockPassword(){
		lockPassword = PreferenceStore.getLockPref(activityContext,phone);
		// An empty stored string counts as no password, the same as null.
		if (lockPassword != null && !lockPassword.equals("")){
			hasPassword = true;
		}else{
			hasPassword = false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_lock_screan_activity);
		initViews();
		initData();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back clears isActive and closes all activities. Every key returns false and super is
		// never called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			isActive = false;
			
			closeAllActivities();
		}
		return false;
	}

}
