/*
 * Hosts five tab fragments in one content frame and switches between them from a bottom menu. Each
 * switch hides every fragment, then shows the chosen one or lazily adds it, all in a single
 * transaction. onCreate binds views, restores the current baby, registers two broadcast receivers,
 * starts a once-a-day update check and opens tab 1. onResume replays pending push and message
 * state into fragments that are already added. Static refresh flags, set after results from other
 * activities, make switchTab reload a tab's data the next time it is selected.
 */
package com.melravio.babycould.home;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.BabyListRequest;
import com.melravio.babycould.base.ActivityStack;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseFragmentActivity;
import com.melravio.babycould.base.LoginManager;
import com.melravio.babycould.base.ScreenMetrics;
import com.melravio.babycould.base.broadcasts.DeviceOperationBroadcastReceiver;
import com.melravio.babycould.base.broadcasts.MessageBroadcastReceiver;
import com.melravio.babycould.base.services.CheckUpdateService;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.home.security.message.MessageActivity;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.PushDetailBean;
import com.melravio.babycould.system.LoginActivity;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.DateTimeUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.utils.PushCacheUtils;
import com.melravio.babycould.widget.views.FloatLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends BaseFragmentActivity {

	/**
	 * Shared across all instances. switchTab reads these and clears a flag only after it has
	 * triggered that tab's reload; markAllRefresh sets the first three.
	 */
	public static boolean refreshLocate = false;
	public static boolean refreshHealth = false;
	public static boolean refreshRank = false;
	public static boolean refreshTask = false;
	public static boolean refreshMe = false;
	private RelativeLayout mainLayout;
	private ImageView securityIcon;
	private TextView securityText;
	private View healthLayout;
	private ImageView healthIcon;
	private View healthMsg;
	private TextView healthText;
	private View rankLayout;
	private ImageView rankIcon;
	private TextView rankText;
	private View rankMsg;
	private View taskLayout;
	private ImageView taskIcon;
	private View taskMsg;
	private TextView taskText;
	private View mineLayout;
	private ImageView mineIcon;
	private TextView mineText;
	private View mineMsg;
	private View securityLayout;

	/**
	 * Starts at 1, so the first switchTab(1) from onCreate matches neither animation branch and
	 * the first page appears without a slide.
	 */
	private int previousTab = 1;
	/**
	 * After a committed switch this holds the tab index: 1 locate, 2 health, 3 rank, 4 task, 5 me.
	 * switchTab compares it with the requested index to detect re-selection, and it is saved under
	 * "tab".
	 */
	public int currentTab = 0; // 0 initial value
	
	/**
	 * The value -1 puts the first back press outside the 2000 ms window, so that press only shows
	 * the exit hint.
	 */
	private long lastBackPressTime = -1L;
	private FragmentManager fragmentManager;

	LocateFragment locateFragment;
	private HealthFragment healthFragment;
	private RankFragment rankFragment;
	private TaskFragment taskFragment;
	private MeFragment meFragment;
	
	/**
	 * Callback views of the attached fragments, filled in onAttachFragment. Each stays null until
	 * the matching fragment attaches, and every use below checks for that.
	 */
	HomeViewCallbacks locateTab;
	private ActivityResultListener healthTab;
	private EmptyMarker rankTab;
	private HomeMarker taskTab;
	private PageLifecycleListener meTab;
	
	private BabyListRequest pushListApi;
	private DeviceOperationBroadcastReceiver deviceReceiver;
	private MessageBroadcastReceiver messageReceiver;
	private FloatLayout exitModeButton;
	public LinearLayout bottomMenu;
	public View bottomLayout;
	private FrameLayout contentLayout;
	private View centerView, bottomView;
	View firstMapGuide, firstHeadGuide;

	/**
	 * Must run after setContentView and before switchTab, which uses the icon and text fields
	 * without null checks. One listener instance serves all five tab layouts.
	 */
	private void bindViews() {
		mainLayout = (RelativeLayout) findViewById(R.id.rel_main);

		bottomMenu = (LinearLayout) findViewById(R.id.ll_bottom_menu);
		securityLayout = findViewById(R.id.rel_security);
		securityIcon = (ImageView) findViewById(R.id.iv_security);
		securityText = (TextView) findViewById(R.id.tv_security);

		healthLayout = findViewById(R.id.rel_health);
		healthIcon = (ImageView) findViewById(R.id.iv_health);
		healthMsg = findViewById(R.id.iv_health_msg);

		healthText = (TextView) findViewById(R.id.tv_health);
		rankLayout = findViewById(R.id.rel_rank);
		rankIcon = (ImageView) findViewById(R.id.iv_rank);
		rankText = (TextView) findViewById(R.id.tv_rank);
		rankMsg = findViewById(R.id.iv_rank_msg);
		taskLayout = findViewById(R.id.rel_task);
		taskIcon = (ImageView) findViewById(R.id.iv_task);
		taskMsg = findViewById(R.id.iv_task_msg);
		taskText = (TextView) findViewById(R.id.tv_task);
		mineLayout = findViewById(R.id.rel_mine);
		mineIcon = (ImageView) findViewById(R.id.iv_mine);
		mineText = (TextView) findViewById(R.id.tv_mine);
		mineMsg = findViewById(R.id.iv_mine_msg);

		bottomLayout = findViewById(R.id.rel_bottom);
		contentLayout = (FrameLayout) findViewById(R.id.content);
		centerView = findViewById(R.id.center);
		bottomView = findViewById(R.id.bootom);

		//首次代码
		firstMapGuide = (RelativeLayout) findViewById(R.id.rel_frist_map);
		// The first-run guide overlays start hidden; showFirstMapGuide and showFirstHeadGuide
		// reveal them.
		firstMapGuide.setOnClickListener(new HomeHideSecurityClickListener(this));
		firstMapGuide.setVisibility(View.GONE);
		firstHeadGuide = findViewById(R.id.is_frist_head_icon);
		firstHeadGuide.setOnClickListener(new HomeHideTopClickListener(this));
		firstHeadGuide.setVisibility(View.GONE);
		
		HomeNavClickListener tabSwitcher = new HomeNavClickListener(this);
		securityLayout.setOnClickListener(tabSwitcher);
		healthLayout.setOnClickListener(tabSwitcher);
		rankLayout.setOnClickListener(tabSwitcher);
		taskLayout.setOnClickListener(tabSwitcher);
		mineLayout.setOnClickListener(tabSwitcher);

	}

	private void initData() {
		String action = getIntent().getAction();
		// The intent action "no_babyshoe_into_main" only presets currentTab to 4. onCreate still
		// calls switchTab(1), and since 4 differs from 1 that call does not count as a
		// re-selection.
		if (!TextUtils.isEmpty(action) && action.equals("no_babyshoe_into_main")) {
			currentTab = 4;
		}
		initBabyInfo();
		registerDeviceReceiver();
		registerMessageReceiver();// 注册广播监听事件
		checkAppUpdate();
	}

	/**
	 * Falls back to the baby saved in preferences when the in-memory store has none. It records
	 * that baby's id as the list index before making it current.
	 */
	private void initBabyInfo() {
		BabyBean mCurrentBaby = BabyStore.getCurrentBaby();
		if (mCurrentBaby == null) {
			mCurrentBaby = PreferenceStore.loadBabyBean(this);
			BabyStore.saveBabyListIndex(activityContext, mCurrentBaby.getBaby_id());
			BabyStore.setCurrentBaby(mCurrentBaby);
		}
	}

	/**
	 * The request queue and BabyListRequest are built once and reused, so the callback created
	 * here is handed over only on the first call. Loads up to 50 entries with the stored token.
	 */
	private void loadPushList() {
		BabyListCallback callback = new BabyListCallback(this);
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(activityContext);
		}
		if (pushListApi == null) {
			pushListApi = new BabyListRequest(activityContext, requestQueue, callback);
		}
		String token = PreferenceStore.getAppString(activityContext, "token");
		String pageSize = "50";
		pushListApi.loadBabyList(token, pageSize);
	}

	private void handleLaunchIntent() {
		// Reloads push baby ids and push details from the persisted cache only when the in-memory
		// store is empty or unset, so data already in memory is kept.
		if (BabyStore.getPushBabyIds().isEmpty()) {
			ArrayList<String> ids = PushCacheUtils.loadPushBabyIds();
			if (ids != null) {
				BabyStore.setPushBabyIds(ids);
			}
		}
		if (BabyStore.getPushDetails() == null) {
			HashMap<String, PushDetailBean> map = PushCacheUtils.loadPushMap();
			if (map != null) {
				BabyStore.savePushDetails(map);
			}
		}

		// A pending "tab_flag" entry opens MessageActivity with the "temp_baby" bean and the
		// optional "msgflag" step type, then selects tab 1. Both flags are removed afterwards so
		// the jump runs once; "temp_baby" stays in sharedData. Without the flag, push markers are
		// refreshed instead.
		if (BabyApplication.sharedData.containsKey("tab_flag")) {
			BabyBean previousBaby = (BabyBean) BabyApplication.sharedData.get("temp_baby");
			String msgflag = (String) BabyApplication.sharedData.get("msgflag");
			Intent intent = new Intent(this, MessageActivity.class);
			intent.putExtra("data", previousBaby);
			if (msgflag != null) {
				intent.putExtra("setpType", msgflag);
			}
			ActivityUiUtils.startActivityWithAnimCtx(activityContext, intent);
			switchTab(1);
			BabyApplication.sharedData.remove("msgflag");
			BabyApplication.sharedData.remove("tab_flag");
		} else {
			initJPush();
		}
	}

	/**
	 * Hides every fragment and resets all icons. It then shows or adds the target fragment and
	 * highlights its icon and text, reloading its data on re-selection or when its refresh flag is
	 * set. The transaction is committed and currentTab updated only at the end, so an early return
	 * leaves both untouched.
	 */
	void switchTab(int tabIndex) {
		// While isPaused is set, only tab 1 can open. The floating exit button is shown, and any
		// other index shows a toast and returns without a transaction.
		if (BabyApplication.isPaused) {
			showExitModeButton();
			if (tabIndex != 1) {
				ActivityUiUtils.showToastRes(activityContext, R.string.experience_mode_forbid_hint);
				return;
			}
		}
		// 非绑定宝与没有绑定宝宝时候切换到我的界面
		if (!LoginManager.hasBabies(activityContext) && tabIndex != 4) {
			// Without babies, every index except 4 is redirected to tab 5. For example,
			// switchTab(2) or even switchTab(1) ends on the me page, while 4 is kept.
			tabIndex = 5;
		}
		if (fragmentManager == null) {
			fragmentManager = getSupportFragmentManager();
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The animation is chosen from previousTab before the hide and show operations are queued.
		setTabAnimation(transaction, tabIndex);
		hideAllFragments(transaction);
		resetTabIcons();
		switch (tabIndex) {
		case 1:
			if (locateFragment == null) {
				locateFragment = new LocateFragment();
				transaction.add(R.id.content, locateFragment);
			} else {
				transaction.show(locateFragment);
			}
			securityIcon.setImageResource(R.drawable.tab_safety_pressed);
			securityText.setTextColor(getResources().getColor(R.color.app_color_blue));
			// Reloading needs locateTab to be set, so refreshLocate stays true until the fragment
			// has attached and a later selection can consume it.
			if (currentTab == tabIndex || refreshLocate) {
				if (locateTab != null) {
					locateFragment.reload();
					refreshLocate = false;
				}
			}
			if (locateTab != null) {
				locateTab.hideLoading();
			}
			if (meTab != null) {
				// Tabs 1 to 4 call onPageShown on the me page's callback, while tab 5 calls
				// onPageRefresh.
				meTab.onPageShown();
			}
			break;
		case 2:
			if (healthFragment == null) {
				healthFragment = new HealthFragment();
				transaction.add(R.id.content, healthFragment);
			} else {
				transaction.show(healthFragment);
			}
			healthIcon.setImageResource(R.drawable.tab_health_pressed);
			healthText.setTextColor(getResources().getColor(R.color.app_color_blue));
			if (currentTab == tabIndex || refreshHealth) {
				if (healthTab != null) {
					healthFragment.loadData();
					refreshHealth = false;
				}
			}
			//显示错误页面
			if (locateTab != null) {
				// Leaving the locate page puts its view into the error state. Tabs 3 to 5, onPause
				// and onDestroy make the same call.
				locateTab.showError();
			}
			if (meTab != null) {
				meTab.onPageShown();
			}
			break;
		case 3:
			if (rankFragment == null) {
				rankFragment = new RankFragment();
				transaction.add(R.id.content, rankFragment);
			} else {
				transaction.show(rankFragment);
			}
			rankIcon.setImageResource(R.drawable.tab_rank_pressed);
			rankText.setTextColor(getResources().getColor(R.color.app_color_blue));
			if (currentTab == tabIndex || refreshRank) {
				if (rankTab != null) {
					rankFragment.loadData();
					refreshRank = false;
				}
			}
			//显示错误页面
			if (locateTab != null) {
				locateTab.showError();
			}
			if (meTab != null) {
				meTab.onPageShown();
			}
			break;
		case 4:
			if (taskFragment == null) {
				taskFragment = new TaskFragment();
				transaction.add(R.id.content, taskFragment);
			} else {
				transaction.show(taskFragment);
			}
			taskIcon.setImageResource(R.drawable.tab_task_pressed);
			taskText.setTextColor(getResources().getColor(R.color.app_color_blue));
			// The task tab checks no static flag; its data reloads only when tab 4 is selected
			// while it is already current.
			if (currentTab == tabIndex && taskTab != null) {
				taskFragment.loadData();
			}
			//显示错误页面
			if (locateTab != null) {
				locateTab.showError();
			}
			if (meTab != null) {
				meTab.onPageShown();
			}
			break;
		case 5:
			if (meFragment == null) {
				meFragment = new MeFragment();
				transaction.add(R.id.content, meFragment);
			} else {
				transaction.show(meFragment);
			}
			mineIcon.setImageResource(R.drawable.tab_mine_pressed);
			mineText.setTextColor(getResources().getColor(R.color.app_color_blue));
			if (currentTab == tabIndex || refreshMe) {
				if (meTab != null) {
					meFragment.loadData();
					refreshMe = false;
				}
			}
			//显示错误页面
			if (locateTab != null) {
				locateTab.showError();
			}
			if (meTab != null) {
				meTab.onPageRefresh();
			}
			break;
		default:
			break;
		}
		transaction.commit();
		// currentTab is written after the switch, so the cases above still compare against the
		// previous tab. An index outside 1 to 5 hides all fragments, shows none and is still
		// stored.
		this.currentTab = tabIndex;
		System.gc();
	}

	/**
	 * The null checks skip tabs never opened, since fragments are added only on their first
	 * selection.
	 */
	private void hideAllFragments(FragmentTransaction transaction) {
		// 隐藏其他Fragment
		if (locateFragment != null)
			transaction.hide(locateFragment);
		if (healthFragment != null)
			transaction.hide(healthFragment);
		if (rankFragment != null)
			transaction.hide(rankFragment);
		if (taskFragment != null)
			transaction.hide(taskFragment);
		if (meFragment != null)
			transaction.hide(meFragment);
	}

	/**
	 * Moving to a higher index uses the push_right animations and moving to a lower one uses
	 * push_left; the same index sets none. For example, tab 2 to tab 5 slides with
	 * push_right_in/out, and 5 back to 2 with push_left_in/out. previousTab is updated even when
	 * nothing animates.
	 */
	private void setTabAnimation(FragmentTransaction transaction, int tabIndex) {
		if (previousTab < tabIndex || previousTab == -1) {
			transaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
		} else if (previousTab > tabIndex) {
			transaction.setCustomAnimations(R.anim.push_left_in,
					R.anim.push_left_out);
		}
		previousTab = tabIndex;
	}

	private void resetTabIcons() {
		securityIcon.setImageResource(R.drawable.tab_safety_normal);
		healthIcon.setImageResource(R.drawable.tab_health_normal);
		rankIcon.setImageResource(R.drawable.tab_rank_normal);
		taskIcon.setImageResource(R.drawable.tab_task_normal);
		mineIcon.setImageResource(R.drawable.tab_mine_normal);

		securityText.setTextColor(getResources().getColor(R.color.app_color_nomal));
		healthText.setTextColor(getResources().getColor(R.color.app_color_nomal));
		rankText.setTextColor(getResources().getColor(R.color.app_color_nomal));
		taskText.setTextColor(getResources().getColor(R.color.app_color_nomal));
		mineText.setTextColor(getResources().getColor(R.color.app_color_nomal));
	}

	/**
	 * Screen off, screen on, user present and close-system-dialogs broadcasts go to one receiver,
	 * which is released in onDestroy.
	 */
	private void registerDeviceReceiver() {
		IntentFilter deviceFilter = new IntentFilter();
		deviceFilter.addAction(Intent.ACTION_SCREEN_OFF);
		deviceFilter.addAction(Intent.ACTION_SCREEN_ON);
		deviceFilter.addAction(Intent.ACTION_USER_PRESENT);
		deviceFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		deviceReceiver = new DeviceOperationBroadcastReceiver();
		this.registerReceiver(deviceReceiver, deviceFilter);
	}

	/**
	 * Nulling each field after unregistering stops a second call from unregistering the same
	 * receiver again, which Android rejects with an exception.
	 */
	private void unregisterReceivers() {
		if (messageReceiver != null) {
			this.unregisterReceiver(messageReceiver);
			messageReceiver = null;
		}
		if (deviceReceiver != null) {
			this.unregisterReceiver(deviceReceiver);
			deviceReceiver = null;
		}
	}

	/**
	 * Builds the floating exit button once and adds it to the root layout; later calls do nothing.
	 * Its margins are screen size minus scaled size: a 1080-wide screen with a scaled width of 200
	 * gives a left margin of 880.
	 */
	private void showExitModeButton() {
		if (exitModeButton == null) {
			int marginLeft = BabyApplication.screenWidth - ScreenMetrics.getScaledWidth(activityContext);
			int marginTop = BabyApplication.screenHeight - ScreenMetrics.getScaledHeight(activityContext);
			exitModeButton = new FloatLayout(activityContext);
			exitModeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.exit_exprience_mode_normal));
			exitModeButton.setId(65553);
			RelativeLayout.LayoutParams exitParam = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			exitParam.setMargins(marginLeft, marginTop, 0, 0);
			exitModeButton.setLayoutParams(exitParam);
			exitModeButton
					.setOnClickListener(new LogoutClickListener(HomeActivity.this));
			mainLayout.addView(exitModeButton);
		}
	}

	/**
	 * Starts CheckUpdateService at most once per date string, storing the date under
	 * "check_version" before the service starts. The intent is kept in sharedData under
	 * "CheckService". The check is skipped while isPaused.
	 */
	private void checkAppUpdate() {
		String today = DateTimeUtils.getTodayDate();
		if (!BabyApplication.isPaused) {
			String lastCheckVersion = PreferenceStore.getAppString(activityContext, "check_version");
			if (!today.equals(lastCheckVersion)) {
				PreferenceStore.putStringPref(activityContext, "check_version", today);
				Intent checkUpdateIntent = new Intent(activityContext, CheckUpdateService.class);
				BabyApplication.sharedData.put("CheckService", checkUpdateIntent);
				startService(checkUpdateIntent);
			}
		}
	}

	/**
	 * The first chain sets the concrete fragment fields, so switchTab shows fragments restored by
	 * the manager instead of adding duplicates. The second chain sets the callback fields. Because
	 * that chain is else-if, a fragment implementing several of these interfaces fills only the
	 * first matching field.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// Keep the tab fields pointing at the fragments the manager attaches, including restored ones.
		if (fragment instanceof LocateFragment) {
			locateFragment = (LocateFragment) fragment;
		} else if (fragment instanceof HealthFragment) {
			healthFragment = (HealthFragment) fragment;
		} else if (fragment instanceof RankFragment) {
			rankFragment = (RankFragment) fragment;
		} else if (fragment instanceof TaskFragment) {
			taskFragment = (TaskFragment) fragment;
		} else if (fragment instanceof MeFragment) {
			meFragment = (MeFragment) fragment;
		}
		if (fragment instanceof HomeViewCallbacks) {
			try {
				locateTab = (HomeViewCallbacks) fragment;
			} catch (Exception e) {
			}
		} else if (fragment instanceof ActivityResultListener) {
			try {
				healthTab = (ActivityResultListener) fragment;
			} catch (Exception e) {
			}
		} else if (fragment instanceof EmptyMarker) {
			try {
				rankTab = (EmptyMarker) fragment;
			} catch (Exception e) {
			}
		} else if (fragment instanceof HomeMarker) {
			try {
				taskTab = (HomeMarker) fragment;
			} catch (Exception e) {
			}
		} else if (fragment instanceof PageLifecycleListener) {
			try {
				meTab = (PageLifecycleListener) fragment;
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The dot stays hidden while isPaused, even when show is true.
	 */
	public void setMineRedDot(boolean show) {
		if (show && !BabyApplication.isPaused) {
			mineMsg.setVisibility(View.VISIBLE);
			
		} else {
			mineMsg.setVisibility(View.GONE);
		}
	}

	/**
	 * 推送处理
	 */
	public void initJPush() {
		// Each fragment is updated only once it is added, so tabs not yet opened are skipped.
		if (null != locateFragment && locateFragment.isAdded()) {
			locateFragment.updateMessagePushPoint();
			locateFragment.updateTrackPushPoint();
			locateFragment.refreshBabyList();
		}
		if (null != healthFragment && healthFragment.isAdded()) {
			healthFragment.refreshDropIcon();
		}
		if (null != rankFragment && rankFragment.isAdded()) {
			rankFragment.updateDropIcon();
		}
	}

	/**
	 * The task and me flags are not set here.
	 */
	public static void markAllRefresh() {
		refreshLocate = true;
		refreshHealth = true;
		refreshRank = true;
	}

	/**
	 * Results go first to the me or health callback when that tab is current, then are handled by
	 * request code. A RESULT_CANCELED result skips every request-code branch.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 我的info回调
		if (currentTab == 5 && meTab != null) {
			meTab.onActivityResult(requestCode, resultCode, data);
		}
		// 日常
		if (currentTab == 2 && healthTab != null) {
			healthTab.onActivityResult(requestCode, resultCode, data);
		}

		if (resultCode != Activity.RESULT_CANCELED) {
			if (requestCode == 257 && meTab != null) {
				meTab.onPageHidden();
			}

			// Request 256 needs result data. It marks three tabs for refresh, then posts a switch
			// to the "tab" extra (default 5) 300 ms later through a Handler created on the main
			// thread.
			if (requestCode == 256) {
				if (data == null)
					return;
				markAllRefresh();
				int tabIndex = data.getIntExtra("tab", 5);
				Handler tabChangeHandler = new Handler();
				Runnable tabChangeRun = new HomeTabSwitchTask(this, tabIndex);
				tabChangeHandler.postDelayed(tabChangeRun, 300L);
			}

			if (requestCode == 518) {
				markAllRefresh();
			}

			if (requestCode == 769) {
				markAllRefresh();
				loadPushList();
			}
			// Request 258 opens the login screen and then closes all activities.
			if (requestCode == 258) {
				Intent intent = new Intent(activityContext, LoginActivity.class);
				ActivityUiUtils.startActivityWithAnimCtx(activityContext, intent);
				closeAllActivities();
			}

		}
	}

	/**
	 * Exiting takes two back presses within 2000 ms. A press at t shows the exit hint and a second
	 * at t+1500 finishes and closes the stack, while one at t+2500 shows the hint again and
	 * restarts the window. Other keys fall through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000L) {
				ActivityUiUtils.showToastRes(activityContext, R.string.exit_app);
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
				ActivityStack.getInstance().closeAll(this);
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public View getBottomMenu() {
		return bottomMenu;
	}

	/**
	 * Clears the "isfirst_head" flag before showing the overlay.
	 */
	public void showFirstHeadGuide() {
		PreferenceStore.putFirstRunPref(this, "isfirst_head", false);
		firstHeadGuide.setVisibility(View.VISIBLE);
	}

	/**
	 * The map guide shows only when the locate tab is current.
	 */
	public void showFirstMapGuide() {
		if (currentTab == 1) {
			PreferenceStore.putFirstRunPref(activityContext, "isfirst_map", false);
			firstMapGuide.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_tab_activity);
		bindViews();
		initData();
		// Tab 1 is requested here, but switchTab turns it into tab 5 when there are no babies.
		switchTab(1);// 默认选择首页
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		try {
			super.onRestoreInstanceState(savedInstanceState);
			initBabyInfo();
			// Resetting currentTab to 0 keeps the restored tab from counting as a re-selection, so
			// only the static flags can trigger a reload.
			currentTab = 0;
			int tabIndex = savedInstanceState
					.getInt("tab", 1);
			switchTab(tabIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// These lines run after the try block whether or not it succeeded, so restoration ends on
		// tab 1 (or 5 without babies) even after the saved tab was shown.
		initBabyInfo();
		currentTab = 0;
		switchTab(1);// 默认选择首页
	}

	@Override
	protected void onResume() {
		if (locateTab != null && currentTab == 1) {
			locateTab.hideLoading();
		}
		// handleLaunchIntent may already call initJPush, and initJPush runs again below, so with
		// no pending message jump it runs twice in one resume.
		handleLaunchIntent();
		String u_name = PreferenceStore.getAppString(activityContext, "u_name");
		// The me tab's dot marks a stored user name that is null or empty.
		if (u_name == null || u_name.equals("")) {
			setMineRedDot(true);
		} else {
			setMineRedDot(false);
		}
		initJPush();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Receivers are released before the fragment callbacks are notified and before
		// super.onDestroy.
		unregisterReceivers();
		if (locateTab != null) {
			locateTab.showError();
		}
		if (meTab != null) {
			meTab.onPageShown();
		}
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		if (meTab != null) {
			meTab.onPageShown();
		}
		super.onStop();
	}

	@Override
	protected void onPause() {
		// 显示错误页面
		if (locateTab != null) {
			locateTab.showError();
		}
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back as "tab" in onRestoreInstanceState; the value is 0 if no switch was committed.
		outState.putInt("tab", currentTab);
	}
	
	
	/**
	 * Wraps a HomeBroadcastReceiver bound to this activity. It is called from initData, and the
	 * receiver is released in unregisterReceivers.
	 */
	public void registerMessageReceiver() {
		messageReceiver = new MessageBroadcastReceiver(new HomeBroadcastReceiver(this));
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.melravio.babycoulds.action.babyadd");
		intentFilter.addAction("com.melravio.babycoulds.action.babydel");
		intentFilter.addAction("com.melravio.babycoulds.action.babyswitch");
		intentFilter.addAction("com.melravio.babycoulds.action.track.addtrack");
		intentFilter.addAction("com.melravio.babycoulds.action.track.addcomment");
		intentFilter.addAction("com.melravio.babycoulds.action.track.addlike");
		intentFilter.addAction("com.melravio.babycoulds.action.msg");
		intentFilter.addAction("com.melravio.babycoulds.action.msg.message");
		intentFilter.addAction("com.melravio.babycoulds.action.comments");
		intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        intentFilter.addAction("com.melravio.babycoulds.action.update.all_data");
        intentFilter.addAction("com.melravio.babycoulds.action.update.babylist_data");
		this.registerReceiver(messageReceiver, intentFilter);
	}
	
	
}
