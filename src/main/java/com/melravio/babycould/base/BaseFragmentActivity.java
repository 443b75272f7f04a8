/*
 * Abstract base for the app's activities. On create, each one initialises push, builds an
 * ActivityHandler bound to itself and registers in ActivityStack. On destroy it removes itself,
 * which keeps the stack in step with live activities. Pause and resume are forwarded to the push
 * and analytics SDKs. The back key finishes the activity with a custom close animation, and
 * handleMessage is an empty hook for subclasses.
 */
package com.melravio.babycould.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 所有活动的基类 
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

	public Context activityContext;
	public RequestQueue requestQueue;
	public ActivityHandler netHelper;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Push init uses the application context, so the push SDK does not hold on to this
		// activity.
		initJPush();
		activityContext = this;
		netHelper = new ActivityHandler(this);
		
		//register
		ActivityStack.getInstance().add(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removal on destroy means closing the activity by any route also takes it out of
		// ActivityStack.
		ActivityStack.getInstance().remove(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default back handling does not run as well.
		// overridePendingTransition is called right after finish so the close animation replaces
		// the default one.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	

	public void handleMessage(Message msg) {
	};

	private void initJPush() {
		JPushInterface.init(getApplicationContext());
	}
	
	public void closeAllActivities() {
		ActivityUiUtils.closeActivity(this);
	}
	
	@Override
	protected void onPause() {
		// SDK pause calls come before super.onPause, mirroring onResume, where the SDK calls also
		// come before super.
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		JPushInterface.resumePush(this);
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
		super.onResume();
	}

}
