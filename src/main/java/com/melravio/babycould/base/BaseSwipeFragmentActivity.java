/*
 * Base for pages that close with custom animations. goBack, finishPage and onButtonClick all end
 * in the same finish-plus-transition, and onCreate stores the activity itself in context and
 * hostActivity for subclasses.
 */
package com.melravio.babycould.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.melravio.babycould.R;

/**
 * 可返回关闭的页面基类: 关闭时带关闭动画
 */
public abstract class BaseSwipeFragmentActivity extends BaseFragmentActivity {

	public Context context;
	public Activity hostActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		hostActivity = this;
	}

	/** 关闭当前页面, 带关闭动画 */
	public void goBack() {
		finish();
		// Must come right after finish() so these two animations replace the default exit
		// transition.
		overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
	}

	public void finishPage() {
		goBack();
	}

	public void onButtonClick() {
		goBack();
	}

}
