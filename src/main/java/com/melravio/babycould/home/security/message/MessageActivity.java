/*
 * Hosts two message tabs, daily and system, in an InterViewPager below two title buttons. onCreate
 * inflates the layout, finds the views and wires the click listener, then builds the pager. Both
 * tab clicks and page changes go through the pager. MessageClickListener sets the current item,
 * and PageChangeListener calls switchTab, which restyles the buttons and records currentPage. A
 * "setpType" intent extra can open the system tab at launch.
 */
package com.melravio.babycould.home.security.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.home.security.track.adapter.FragmentTabAdapter;
import com.melravio.babycould.widget.views.InterViewPager;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseSwipeFragmentActivity {

	private static final String TAG = MessageActivity.class.getCanonicalName();
	
	private View titleLayout;
	private Button dailyTitleBtn, sysTitleBtn;
	private ImageView dailyPointIv, sysPointIv;

	InterViewPager viewPager;
	private FragmentManager fragmentManager;
	private List<Fragment> fragments;
	private DailyMsgFragment dailyFragment;
	private SystemMsgFragment systemFragment;
	
	private int currentPage = 0;

	/**
	 * Creates the daily fragment first and the system fragment second, so list index 0 is daily
	 * and 1 is system. This matches the positions used by switchTab and MessageClickListener.
	 */
	private void initPager() {
		fragments = new ArrayList<Fragment>();
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		dailyFragment = new DailyMsgFragment();
		fragmentTransaction.add(R.id.content, dailyFragment);
		fragments.add(dailyFragment);

		systemFragment = new SystemMsgFragment();
		fragmentTransaction.add(R.id.content, systemFragment);
		fragments.add(systemFragment);
		
		viewPager.setAdapter(new FragmentTabAdapter(fragmentManager, fragments));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		
		// Styles the daily button as selected before the extra is read. Tab 0 is therefore the
		// result when the extra is missing or has any other value.
		switchTab(0);
		
		// "3" opens the system tab and "1" the daily tab.
		String setpType = getIntent().getStringExtra("setpType");
		if("3".equals(setpType)){
			// Restyles the buttons at once and then moves the pager. A page-selected callback that
			// calls switchTab(1) again only repeats the same styling.
			switchTab(1);
			viewPager.setCurrentItem(1);
		}else if("1".equals(setpType)){
			switchTab(0);
		}
	}
	
	/**
	 * Gives the selected title button a white background with blue text and the other a blank
	 * background with white text. Positions other than 0 and 1 change no styling but are still
	 * stored in currentPage.
	 */
	public void switchTab(int position) {
		switch (position) {
		case 0:
			dailyTitleBtn.setBackgroundResource(R.drawable.msg_left_white);
			dailyTitleBtn.setTextColor(getResources().getColor(R.color.app_color_blue));
			sysTitleBtn.setBackgroundResource(R.drawable.msg_right_blank);
			sysTitleBtn.setTextColor(getResources().getColor(R.color.app_color_white));
			break;
		case 1:
			dailyTitleBtn.setBackgroundResource(R.drawable.msg_left_blank);
			dailyTitleBtn.setTextColor(getResources().getColor(R.color.app_color_white));
			sysTitleBtn.setBackgroundResource(R.drawable.msg_right_white);
			sysTitleBtn.setTextColor(getResources().getColor(R.color.app_color_blue));
			break;
		}
		currentPage = position;
	}
	
	/**
	 * function : 初始化视图布局
	 */
	public void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.rel_base_left);
		
		dailyTitleBtn = (Button) findViewById(R.id.daily_title_btn);
		sysTitleBtn = (Button) findViewById(R.id.sys_title_btn);
		dailyPointIv = (ImageView) findViewById(R.id.daily_point_iv);
		sysPointIv = (ImageView) findViewById(R.id.sys_point_iv);
		viewPager = (InterViewPager) findViewById(R.id.content);

		// One listener instance serves all three clickable views and tells them apart by view id.
		MessageClickListener clickListener = new MessageClickListener(this);
		titleLayout.setOnClickListener(clickListener);
		dailyTitleBtn.setOnClickListener(clickListener);
		sysTitleBtn.setOnClickListener(clickListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must follow setContentView so findViewById can find the views. initPager must
		// follow initViews because it uses viewPager and the title buttons.
		setContentView(R.layout.security_message_activity);
		initViews();
		initPager();
	}

}
