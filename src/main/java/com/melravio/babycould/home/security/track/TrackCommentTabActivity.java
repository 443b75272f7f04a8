/*
 * Shows one track with three tabs in an InterViewPager: like (0), comment (1) and label (2).
 * onCreate runs initViews, initData and initFragments in that order. The data step reads the
 * current baby from shared data and the locus from the intent. The public fields locus, baby and
 * rightPanel are read by the tab fragments. selectTab highlights one tab, shows or hides the right
 * panel and the keyboard, and clears cached push entries. The update methods keep the locus counts
 * and the tab labels in step.
 */
package com.melravio.babycould.home.security.track;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.home.security.track.adapter.FragmentTabAdapter;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.LocusBean;
import com.melravio.babycould.model.PushDetailBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.utils.PushCacheUtils;
import com.melravio.babycould.widget.views.InterViewPager;

import java.util.ArrayList;
import java.util.List;

public class TrackCommentTabActivity extends BaseSwipeFragmentActivity{
	/**
	 * Read by all three tab fragments. The praise and comment counts are written back here by the
	 * update methods.
	 */
	public LocusBean locus;
	private RelativeLayout likeTab;
	private RelativeLayout talkTab;
	private RelativeLayout flagTab;
	private ImageView likeIcon;
	private ImageView commentIcon;
	private ImageView flagIcon;
	private TextView likeCountText;
	private TextView commentCountText;
	private TextView flagText;
	private TextView backText;
	private TextView titleText;
	/**
	 * TabLabelFragment attaches its click listener to this panel. selectTab shows it only on the
	 * label tab, and only for relation "1" or "5".
	 */
	public View rightPanel;
	public BabyBean baby;

	private List<Fragment> fragments;
	private TabCommentFragment commentFragment;
	private TabLikeFragment likeFragment;
	private TabLabelFragment labelFragment;
	
	private View tipText; 
	private View commentPoint; 
	private View likePoint; 
	
	private FragmentManager fragmentManager;
	InterViewPager viewPager;

	boolean initializing = false;
	public String praiseFlag;
	/**
	 * Comes from the intent's "position" extra, with -1 when absent. initFragments uses a local of
	 * the same name taken from "type", not this field.
	 */
	public int position;

	/**
	 * setCompoundDrawables draws using the bounds set on the drawable, so they are set from its
	 * minimum size before it is attached.
	 */
	private void setTabSelected(int drawable, TextView tvView, ImageView imgView) {
		Drawable topDrawable = this.getResources().getDrawable(
				drawable);
		topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
				topDrawable.getMinimumHeight());
		tvView.setCompoundDrawables(topDrawable, null, null, null);
		tvView.setTextColor(this.getResources().getColor(
				R.color.app_color_blue));
		imgView.setVisibility(View.VISIBLE);
	}

	final void selectTab(int position) {
		// Clearing every tab first leaves only the chosen tab highlighted.
		resetTabs();
		switch (position) {
		case 1:
			if(ActivityUiUtils.isSoftInputActive(viewPager)) {
				ActivityUiUtils.hideKeyboardIfActive(viewPager);
			}
			rightPanel.setVisibility(View.GONE);
			setTabSelected(R.drawable.track_comments_pressed, commentCountText,
					commentIcon);
			// Clears the current baby's cached comment entry. The cache is saved again only if
			// shared data holds "pushmapbean".
			if(BabyStore.getPushDetails() != null && BabyStore.getPushDetails().get(baby.getBaby_id()) != null) {
				((PushDetailBean) BabyStore.getPushDetails().get(baby.getBaby_id())).setComments(null);
				if(BabyApplication.sharedData.containsKey("pushmapbean")) {
					PushCacheUtils.savePushMap(BabyStore.getPushDetails());
				}
			}
			break;
		case 2:
			// The panel and keyboard open only for relation "1" or "5", the same check
			// TabLabelFragment uses to show its editable section.
			if("1".equals(baby.getRelation())
					|| "5".equals(baby.getRelation())) {
				rightPanel.setVisibility(View.VISIBLE);
				ActivityUiUtils.showSoftInput2(context, viewPager);
			} else {
				if(ActivityUiUtils.isSoftInputActive(viewPager)) {
					ActivityUiUtils.hideKeyboardIfActive(viewPager);
				}
				rightPanel.setVisibility(View.GONE);
			}
			setTabSelected(R.drawable.track_edit_pressed, flagText, flagIcon);
			break;
		case 0:
			if(ActivityUiUtils.isSoftInputActive(viewPager)) {
				ActivityUiUtils.hideKeyboardIfActive(viewPager);
			}
			rightPanel.setVisibility(View.GONE);
			setTabSelected(R.drawable.track_zan_blue, likeCountText, likeIcon);
			if(BabyStore.getPushDetails() != null && BabyStore.getPushDetails().get(baby.getBaby_id()) != null) {
				((PushDetailBean) BabyStore.getPushDetails().get(baby.getBaby_id())).setPraises(null);
				if(BabyApplication.sharedData.containsKey("pushmapbean")) {
					PushCacheUtils.savePushMap(BabyStore.getPushDetails());
				}
			}
			break;
		// Any other position is styled like the like tab, but no push data is cleared.
		default:
			if(ActivityUiUtils.isSoftInputActive(viewPager)) {
				ActivityUiUtils.hideKeyboardIfActive(viewPager);
			}
			rightPanel.setVisibility(View.GONE);
			setTabSelected(R.drawable.track_zan_blue, likeCountText, likeIcon);
			break;
		}
	}

	private void initViews() {
		viewPager = (InterViewPager) findViewById(R.id.content);
		backText = (TextView) findViewById(R.id.titlebar_leftmenu_tv);
		titleText = (TextView) findViewById(R.id.title_tv);
		likeTab = (RelativeLayout) findViewById(R.id.track_trackdetail_like_Tab);
		talkTab = (RelativeLayout) findViewById(R.id.track_trackdetail_talk_Tab);
		flagTab = (RelativeLayout) findViewById(R.id.track_trackdetail_flag_Tab);
		likeCountText = (TextView) findViewById(R.id.track_trackdetail_like_tv);
		commentCountText = (TextView) findViewById(R.id.track_trackdetail_talk_tv);
		flagText = (TextView) findViewById(R.id.track_trackdetail_flag_tv);
		likeIcon = (ImageView) findViewById(R.id.track_trackdetail_like_img);
		commentIcon = (ImageView) findViewById(R.id.track_trackdetail_talk_img);
		flagIcon = (ImageView) findViewById(R.id.track_trackdetail_flag_img);
		commentPoint = findViewById(R.id.track_trackdetail_talk_point);
		likePoint = findViewById(R.id.track_trackdetail_like_point);
		rightPanel = findViewById(R.id.track_trackdetail_right);
		// Starts visible; the selectTab call at the end of initFragments then sets its real state.
		rightPanel.setVisibility(View.VISIBLE);
		tipText = findViewById(R.id.track_trackdetail_tip_tv);

		TrackCommentTabClickListener listener = new TrackCommentTabClickListener(
				this);
		tipText.setOnClickListener(listener);
		backText.setOnClickListener(listener);
		likeTab.setOnClickListener(listener);
		talkTab.setOnClickListener(listener);
		flagTab.setOnClickListener(listener);

		// The tip stays hidden until setTipVisible(true) is called.
		tipText.setVisibility(View.GONE);
		likeIcon.setVisibility(View.GONE);
		commentIcon.setVisibility(View.GONE);
		flagIcon.setVisibility(View.GONE);
	}

	private void initData() {
		fragments = new ArrayList<Fragment>();
		initializing = true;
		baby = (BabyBean) BabyApplication.sharedData
				.get("current_baby");

		Intent intent = getIntent();
		praiseFlag = intent.getStringExtra("isPra");
		position = intent.getIntExtra("position", -1);

		locus = (LocusBean) intent.getSerializableExtra("mClickBean");
		// The "mClickBean" extra must be present; a null locus throws NullPointerException here.
		titleText.setText(DateUtils2.formatMonthDayWeekday(locus.getDate()));

		// For example, a praise count of "3" displays as " 赞 ( 3 )".
		likeCountText.setText(" 赞 ( " + locus.getPraises() + " )");
		commentCountText.setText(" 评论 ( " + locus.getComments() + " )");

		if (initializing) {
			initializing = false;
		}
	}

	private void initFragments() {
		fragmentManager = getSupportFragmentManager();

		FragmentTransaction ft = fragmentManager
				.beginTransaction();
		likeFragment = new TabLikeFragment();
		// All three fragments are added to the same container, in like, comment, label order. The
		// same list backs the pager adapter, so list order sets the tab indexes.
		ft.add(R.id.content, likeFragment);
		fragments.add(likeFragment);

		commentFragment = new TabCommentFragment();
		ft.add(R.id.content, commentFragment);
		fragments.add(commentFragment);

		labelFragment = new TabLabelFragment();
		ft.add(R.id.content, labelFragment);
		fragments.add(labelFragment);

		viewPager.setAdapter(new FragmentTabAdapter(fragmentManager, fragments));
		viewPager.setOnPageChangeListener(new TrackCommentTabPageListener(
				this));
		// tab to open first
		int position = this.getIntent().getIntExtra("type", 0);
		viewPager.setCurrentItem(position);
		// Called directly so the tab styling matches the starting page.
		selectTab(position);
	}

	/**
	 * Sets all three tabs to gray or normal icons with black text, and hides every indicator.
	 */
	private void resetTabs() {
		Drawable topDrawable = getResources().getDrawable(
				R.drawable.track_zan_gray);
		topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
				topDrawable.getMinimumHeight());
		likeCountText.setCompoundDrawables(topDrawable, null, null, null);
		likeCountText.setTextColor(getResources().getColor(
				R.color.app_color_black));

		topDrawable = getResources().getDrawable(
				R.drawable.track_comments_normal);
		topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
				topDrawable.getMinimumHeight());
		commentCountText.setCompoundDrawables(topDrawable, null, null, null);
		commentCountText.setTextColor(getResources().getColor(
				R.color.app_color_black));

		topDrawable = getResources().getDrawable(
				R.drawable.track_edit_normal);
		topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
				topDrawable.getMinimumHeight());
		flagText.setCompoundDrawables(topDrawable, null, null, null);
		flagText.setTextColor(getResources().getColor(R.color.app_color_black));

		likeIcon.setVisibility(View.GONE);
		commentIcon.setVisibility(View.GONE);
		flagIcon.setVisibility(View.GONE);
	}

	public void updatePraiseCount(int count) {
		// The count is stored as a string, for example 5 becomes "5".
		locus.setPraises(count + "");
		likeCountText.setText(" 赞 ( " + locus.getPraises() + " )");
	}

	public void updateCount(int category, int count) {
		// Category 0 updates praises and category 1 updates comments. Category 2 and any other
		// value change nothing.
		switch (category) {
		case 0:
			locus.setPraises(count + "");
			likeCountText.setText(" 赞 ( " + count + " )");
			break;
		case 1:
			locus.setComments(count + "");
			commentCountText.setText(" 评论 ( " + count + " )");
			break;
		case 2:
			break;
		}
	}
	
	public void updateCommentCount(int count) {
		locus.setComments(count + "");
		commentCountText.setText(" 评论 ( " + locus.getComments() + " )");
	}

	public void setTipVisible(boolean visiable) {
		if (visiable) {
			// Looks the tip view up by id each time; this is the same view as tipText.
			this.findViewById(R.id.track_trackdetail_tip_tv)
					.setVisibility(View.VISIBLE);
		} else {
			this.findViewById(R.id.track_trackdetail_tip_tv).setVisibility(
					View.GONE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must come first, because initData writes the title and count texts.
		// initFragments comes last, because the fragments read locus and baby, and selectTab reads
		// baby.
		setContentView(R.layout.security_track_commen_activity);
		initViews();
		initData();
		initFragments();
	}
}
