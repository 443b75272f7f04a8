/*
 * Runs the home screen, where a bottom bar switches between five tab fragments in one content
 * frame. selectTab builds a single fragment transaction for each switch: it sets the slide
 * direction, hides every existing fragment, resets all tab icons, then adds or shows the chosen
 * fragment and highlights it. Static needs-refresh flags, set by markAllTabsStale from
 * onActivityResult, make the next visit to a tab reload its data. onCreate finds the views and
 * registers two broadcast receivers, which onDestroy unregisters; onResume reloads cached push
 * data, may open the message screen, and updates the message dots. currentTab is saved and
 * restored across recreation, and onAttachFragment keeps the fragment fields in step with what the
 * manager attaches.
 */
package com.melravio.babycould.home;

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
import com.melravio.babycould.base.broadcasts.DeviceOperationBroadcastReceiver;
import com.melravio.babycould.base.broadcasts.MessageBroadcastReceiver;
import com.melravio.babycould.base.services.CheckUpdateService;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.home.security.message.MessageActivity;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.PushDetailBean;
import com.melravio.babycould.system.LoginActivity;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.TimeUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.utils.PushCacheUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Main activity with bottom tab navigation.
 * Hosts Security, Health, Rank, Task, and Mine tabs.
 */
public class HomeTabActivity extends BaseFragmentActivity {

    // Fragment instances for tab contents
    SecurityFragment securityFragment;
    /**
     * Each tab fragment is created lazily the first time selectTab picks its tab, then shown and
     * hidden on later switches; onAttachFragment also assigns these fields whenever the manager
     * attaches such a fragment.
     */
    private HealthFragment healthFragment;
    private RankFragment rankFragment;
    private TaskFragment taskFragment;
    private MeFragment meFragment;

    /**
     * Guide overlays that initViews hides at once and gives click listeners; nothing in this class
     * makes them visible again.
     */
    View relFirstMap;
    View firstHeadIcon;

    public View bottomBar;
    private FrameLayout centerView;
    private View middleView;
    private View bottomView;
    private View relSecurity;
    private View relHealth;
    private View relRank;
    private View relTask;
    private View relMine;

    // Tab icon views
    private ImageView ivSecurity;
    private TextView tvSecurity;
    private ImageView ivHealth;
    private TextView tvHealth;
    private ImageView ivRank;
    private TextView tvRank;
    private ImageView ivTask;
    private TextView tvTask;
    private ImageView ivMine;
    private TextView tvMine;

    // Message notification dots for the tabs
    private View healthMsgDot;
    private View rankMsgDot;
    private View taskMsgDot;
    private View mineMsgDot;

    private FragmentManager fragmentManager;
    /**
     * Last index passed to setTabTransition, which it uses to pick the slide direction; starting
     * at 1 means the first switch to any higher tab slides in from the right.
     */
    private int previousTab = 1;
    /**
     * Zero means no tab has been selected yet; selectTab compares this with the requested index,
     * so picking the tab that is already current counts as a request to refresh it.
     */
    public int currentTab = 0; // 1 is security, 2 is health, 3 is rank, 4 is task, 5 is mine

    public LinearLayout bottomMenu;

    /**
     * Built once in loadUnreadMessages and reused for later baby-list requests.
     */
    private BabyListRequest listRequest;
    private MessageBroadcastReceiver messageReceiver;
    private DeviceOperationBroadcastReceiver deviceOperationReceiver;
    /**
     * Time of the last back press in milliseconds; -1 guarantees that the first press is more than
     * 2000 ms after it and only shows the exit toast.
     */
    private long lastBackPressTime = -1;

    /**
     * These are filled from onAttachFragment by interface type, and selectTab reloads a tab only
     * when the matching reference is non-null.
     */
    HomeViewCallbacks homeFragment;
    private ActivityResultListener healthTabFragment;
    private EmptyMarker rankTabFragment;
    private HomeMarker taskTabFragment;
    private PageLifecycleListener mineTabFragment;

    // Flags to track if each tab needs refresh due to data changes
    public static boolean securityNeedsRefresh = false;
    public static boolean healthNeedsRefresh = false;
    public static boolean rankNeedsRefresh = false;

    /**
     * Switch to the specified tab
     * @param index Tab index (1-5)
     */
    void selectTab(int index) {
        // Force mine tab if no babies
        if (!LoginManager.hasBabies(activityContext)) {
            // Without any baby, only the Mine tab can be reached; for example, a request for tab 1
            // becomes 5, so the Mine fragment is added or shown instead.
            index = 5;
        }

        // Initialize fragment manager on first use
        if (fragmentManager == null) {
            // Fetched on first use and kept, so every later switch uses the same manager.
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // currentTab is captured before the switch so that each case can tell whether the user
        // reselected the tab that was already showing.
        int currentTabBackup = currentTab;
        // setCustomAnimations applies only to operations added after it, so it must come before
        // the hide, add and show calls below or the switch would not animate.
        setTabTransition(transaction, index);
        // Every fragment is hidden first and exactly one case below shows or adds its own, so
        // after the commit at most one tab is visible.
        hideFragments(transaction);
        resetTabIcons();

        // Hint GC after tab switch
        System.gc();

        // An index outside 1 to 5 matches no case: every fragment stays hidden and every icon
        // stays normal, yet currentTab still takes that index.
        switch (index) {
            case 1:   // Security tab
                if (securityFragment == null) {
                    securityFragment = new SecurityFragment();
                    transaction.add(R.id.content, securityFragment);
                } else {
                    transaction.show(securityFragment);
                }
                ivSecurity.setImageResource(R.drawable.tab_safety_pressed);
                tvSecurity.setTextColor(getResources().getColor(R.color.app_color_blue));
                // Refresh data if needed
                if ((currentTabBackup == index || HomeTabActivity.securityNeedsRefresh)
                        && HomeTabActivity.this.homeFragment != null) {
                    securityFragment.refreshData();
                    HomeTabActivity.securityNeedsRefresh = false;
                }
                // The security tab calls hideLoading on homeFragment while every other tab calls
                // showError, and onResume and onPause keep the same pairing.
                if (homeFragment != null)  homeFragment.hideLoading();
                // Every tab except Mine tells the mine page it is hidden, so onPageShown and
                // onPageHidden stay paired across switches.
                if (mineTabFragment != null) mineTabFragment.onPageHidden();
                break;
            case 2:   // Health tab
                if (healthFragment == null) {
                    healthFragment = new HealthFragment();
                    transaction.add(R.id.content, healthFragment);
                } else {
                    transaction.show(healthFragment);
                }
                ivHealth.setImageResource(R.drawable.tab_health_pressed);
                tvHealth.setTextColor(getResources().getColor(R.color.app_color_blue));
                // Refresh data if needed
                if ((currentTabBackup == index || HomeTabActivity.healthNeedsRefresh)
                        && healthTabFragment != null) {
                    healthFragment.loadData();
                    HomeTabActivity.healthNeedsRefresh = false;
                }
                if (homeFragment != null)  homeFragment.showError();
                if (mineTabFragment != null) mineTabFragment.onPageHidden();
                break;
            case 3:   // Rank tab
                if (rankFragment == null) {
                    rankFragment = new RankFragment();
                    transaction.add(R.id.content, rankFragment);
                } else {
                    transaction.show(rankFragment);
                }
                ivRank.setImageResource(R.drawable.tab_rank_pressed);
                tvRank.setTextColor(getResources().getColor(R.color.app_color_blue));
                // Refresh data if needed
                if ((currentTabBackup == index || HomeTabActivity.rankNeedsRefresh)
                        && rankTabFragment != null) {
                    rankFragment.loadData();
                    HomeTabActivity.rankNeedsRefresh = false;
                }
                if (homeFragment != null)  homeFragment.showError();
                if (mineTabFragment != null) mineTabFragment.onPageHidden();
                break;
            case 4:   // Task tab
                if (taskFragment == null) {
                    taskFragment = new TaskFragment();
                    transaction.add(R.id.content, taskFragment);
                } else {
                    transaction.show(taskFragment);
                }
                ivTask.setImageResource(R.drawable.tab_task_pressed);
                tvTask.setTextColor(getResources().getColor(R.color.app_color_blue));
                // Refresh data if needed
                if (currentTabBackup == index && taskTabFragment != null) {
                    taskFragment.loadData();
                }
                if (homeFragment != null)  homeFragment.showError();
                if (mineTabFragment != null) mineTabFragment.onPageHidden();
                break;
            case 5:   // Mine tab
                if (meFragment == null) {
                    meFragment = new MeFragment();
                    transaction.add(R.id.content, meFragment);
                } else {
                    transaction.show(meFragment);
                }
                ivMine.setImageResource(R.drawable.tab_mine_pressed);
                tvMine.setTextColor(getResources().getColor(R.color.app_color_blue));
                if (homeFragment != null) {
                    homeFragment.showError();
                }
                if (mineTabFragment != null) {
                    // Only this case calls onPageShown; leaving Mine through any other case calls
                    // onPageHidden.
                    mineTabFragment.onPageShown();
                }
                break;
        }
        // commit only schedules the transaction, but currentTab is updated right away, so later
        // calls see the new tab even before the fragments change on screen.
        transaction.commit();
        currentTab = index;
    }

    /**
     * Hide all tab fragments
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (securityFragment != null) {
            transaction.hide(securityFragment);
        }
        if (healthFragment != null) {
            transaction.hide(healthFragment);
        }
        if (rankFragment != null) {
            transaction.hide(rankFragment);
        }
        if (taskFragment != null) {
            transaction.hide(taskFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }
    }

    /**
     * Set slide transition animation based on the direction of the tab change
     * @param transaction Fragment transaction
     * @param newTab New tab index
     */
    private void setTabTransition(FragmentTransaction transaction, int newTab) {
        // Example: going from 2 to 4 slides in from the right, going from 4 to 2 slides in from
        // the left, and picking the same tab sets no custom animation. previousTab is updated in
        // every case.
        if (previousTab < newTab || previousTab == -1) {
            transaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
        } else {
            if (previousTab > newTab) {
                transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
        previousTab = newTab;
    }

    /**
     * Mark all tabs as needing refresh
     */
    public static void markAllTabsStale() {
        // Each tab with a flag reloads on its next selectTab even if it is not reselected; task
        // and mine are not covered.
        HomeTabActivity.securityNeedsRefresh = true;
        HomeTabActivity.healthNeedsRefresh = true;
        HomeTabActivity.rankNeedsRefresh = true;
    }

    /**
     * Must run after setContentView in onCreate, because findViewById searches only the content
     * view that is already set.
     */
    private void initViews() {
        bottomMenu = (LinearLayout) findViewById(R.id.ll_bottom_menu);

        // Security tab
        relSecurity = findViewById(R.id.rel_security);
        ivSecurity = (ImageView) findViewById(R.id.iv_security);
        tvSecurity = (TextView) findViewById(R.id.tv_security);

        // Health tab
        relHealth = findViewById(R.id.rel_health);
        ivHealth = (ImageView) findViewById(R.id.iv_health);
        healthMsgDot = findViewById(R.id.iv_health_msg);
        tvHealth = (TextView) findViewById(R.id.tv_health);

        // Rank tab
        relRank = findViewById(R.id.rel_rank);
        ivRank = (ImageView) findViewById(R.id.iv_rank);
        tvRank = (TextView) findViewById(R.id.tv_rank);
        rankMsgDot = findViewById(R.id.iv_rank_msg);

        // Task tab
        relTask = findViewById(R.id.rel_task);
        ivTask = (ImageView) findViewById(R.id.iv_task);
        taskMsgDot = findViewById(R.id.iv_task_msg);
        tvTask = (TextView) findViewById(R.id.tv_task);

        // Mine tab
        relMine = findViewById(R.id.rel_mine);
        ivMine = (ImageView) findViewById(R.id.iv_mine);
        tvMine = (TextView) findViewById(R.id.tv_mine);
        mineMsgDot = findViewById(R.id.iv_mine_msg);

        bottomBar = findViewById(R.id.rel_bottom);
        centerView = (FrameLayout) findViewById(R.id.content);
        middleView = findViewById(R.id.center);
        bottomView = findViewById(R.id.bootom);

        // First load views (hidden by default)
        relFirstMap = (RelativeLayout) findViewById(R.id.rel_frist_map);
        // The listener receives the activity; the overlay starts hidden.
        relFirstMap.setOnClickListener(new HomeTabHideTopClickListener(this));
        relFirstMap.setVisibility(View.GONE);

        firstHeadIcon = findViewById(R.id.is_frist_head_icon);
        firstHeadIcon.setOnClickListener(new HomeTabHideBottomClickListener(this));
        firstHeadIcon.setVisibility(View.GONE);

        // Bottom tab menu
        HomeTabNavClickListener menuClickListener = new HomeTabNavClickListener(this);
        relSecurity.setOnClickListener(menuClickListener);
        relHealth.setOnClickListener(menuClickListener);
        relRank.setOnClickListener(menuClickListener);
        relTask.setOnClickListener(menuClickListener);
        relMine.setOnClickListener(menuClickListener);
    }

    private void initData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // This action preselects tab 4 before any switch, so a later selectTab(4) counts as a
        // reselect and reloads the task tab, and onSaveInstanceState would save 4.
        if (!TextUtils.isEmpty(action) && action.equals("no_babyshoe_into_main")) {
            currentTab = 4;
        }

        // Order: restore the current baby first, then register both receivers (unregistered in
        // onDestroy), then start the daily version check.
        loadBabyInfo();
        registerScreenReceiver();
        registerMessageReceiver();
        checkAppVersion();
    }

    private void loadBabyInfo() {
        // Only when the in-memory store has no current baby, the one saved in preferences is
        // loaded, its id is recorded as the list index, and then it is made current.
        if (BabyStore.getCurrentBaby() == null) {
            BabyBean currentBaby = PreferenceStore.loadBabyBean(this);
            BabyStore.saveBabyListIndex(activityContext, currentBaby.getBaby_id());
            BabyStore.setCurrentBaby(currentBaby);
        }
    }

    /**
     * Handle tab flag from intent and message data
     */
    private void handleTabFlag() {
        // The in-memory push ids are refilled from the persisted cache only when they are empty; a
        // null result from the cache leaves the store as it was.
        if (BabyStore.getPushBabyIds().isEmpty()) {
            ArrayList<String> pushList = PushCacheUtils.loadPushList();
            if (pushList != null) {
                BabyStore.setPushBabyIds(pushList);
            }
        }

        // Push details are restored from the cache only when none are held in memory.
        if (BabyStore.getPushDetails() == null) {
            HashMap<String, PushDetailBean> msgDetailMap = PushCacheUtils.loadPushDetailMap();
            if (msgDetailMap != null) {
                BabyStore.savePushDetails(msgDetailMap);
            }
        }

        // A "tab_flag" entry in the shared map asks to open the message screen once: the temp baby
        // and the optional "msgflag" value are passed along, tab 1 is selected, and then both
        // flags are removed so that the next onResume does not repeat this. "temp_baby" stays in
        // the map.
        if (BabyApplication.sharedData.containsKey("tab_flag")) {
            BabyBean tempBaby = (BabyBean) BabyApplication.sharedData.get("temp_baby");
            String msgType = (String) BabyApplication.sharedData.get("msgflag");
            Intent intent = new Intent(this, MessageActivity.class);
            intent.putExtra("data", tempBaby);
            if (msgType != null) {
                intent.putExtra("setpType", msgType);
            }

            ActivityUiUtils.startActivityWithAnimCtx(activityContext, intent);
            selectTab(1);
            BabyApplication.sharedData.remove("msgflag");
            BabyApplication.sharedData.remove("tab_flag");

        } else {
            // Without a pending flag, the message state of the added fragments is refreshed;
            // onResume calls initJPush again afterwards in either case.
            initJPush();
        }
    }

    /**
     * Reset all tab icons to default state
     */
    private void resetTabIcons() {
        // Every tab is put back in its normal look so that selectTab only needs to highlight the
        // chosen one.
        ivSecurity.setImageResource(R.drawable.tab_safety_normal);
        ivHealth.setImageResource(R.drawable.tab_health_normal);
        ivRank.setImageResource(R.drawable.tab_rank_normal);
        ivTask.setImageResource(R.drawable.tab_task_normal);
        ivMine.setImageResource(R.drawable.tab_mine_normal);

        tvSecurity.setTextColor(getResources().getColor(R.color.app_color_nomal));
        tvHealth.setTextColor(getResources().getColor(R.color.app_color_nomal));
        tvRank.setTextColor(getResources().getColor(R.color.app_color_nomal));
        tvTask.setTextColor(getResources().getColor(R.color.app_color_nomal));
        tvMine.setTextColor(getResources().getColor(R.color.app_color_nomal));
    }

    private void unregisterReceivers() {
        // Each receiver is nulled after unregistering, so a second call skips it instead of
        // unregistering again, which would throw IllegalArgumentException.
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
        if (deviceOperationReceiver != null) {
            unregisterReceiver(deviceOperationReceiver);
            deviceOperationReceiver = null;
        }
    }

    /**
     * Request the baby list from the server
     */
    private void loadUnreadMessages() {
        // The request queue and BabyListRequest are created lazily and reused; the request is sent
        // with the stored "token" value and the string "50". This method is called only from
        // onActivityResult for request code 769.
        HomeTabBabyListCallback callback = new HomeTabBabyListCallback(this);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activityContext);
        }
        if (listRequest == null) {
            listRequest = new BabyListRequest(activityContext, requestQueue, callback);
        }
        String token = PreferenceStore.getAppString(activityContext, "token");
        listRequest.loadBabyList(token, "50");
    }

    /**
     * Check for app version updates
     */
    private void checkAppVersion() {
        // Check again only when the stored check value differs
        String today = TimeUtils.getCurrentDate();
        // Today's date is stored before the service starts, so the check runs at most once per
        // date value; for example, a second launch on the same day finds an equal string and skips
        // it. The service Intent is also kept in the shared map under "CheckService".
        if (!today.equals(PreferenceStore.getAppString(activityContext, "check_version"))) {
            PreferenceStore.putStringPref(activityContext, "check_version", today);
            // Start version check service
            Intent i = new Intent(activityContext, CheckUpdateService.class);
            BabyApplication.sharedData.put("CheckService", i);
            startService(i);
        }
    }

    /**
     * Register receiver for device state changes (screen off, user present)
     */
    private void registerScreenReceiver() {
        // Screen off, screen on, user present and close-system-dialogs broadcasts all go to one
        // receiver, which onDestroy unregisters.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        deviceOperationReceiver = new DeviceOperationBroadcastReceiver();
        registerReceiver(deviceOperationReceiver, filter);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Keep the tab fields pointing at the fragments the manager attaches, including restored ones.
        if (fragment instanceof SecurityFragment) {
            securityFragment = (SecurityFragment) fragment;
        } else if (fragment instanceof HealthFragment) {
            healthFragment = (HealthFragment) fragment;
        } else if (fragment instanceof RankFragment) {
            rankFragment = (RankFragment) fragment;
        } else if (fragment instanceof TaskFragment) {
            taskFragment = (TaskFragment) fragment;
        } else if (fragment instanceof MeFragment) {
            meFragment = (MeFragment) fragment;
        }
        // The interface checks run in a fixed order and only the first match is stored, so a
        // fragment that implements two of these interfaces fills only the earlier field.
        if (fragment instanceof HomeViewCallbacks) {
            try {
                homeFragment = (HomeViewCallbacks) fragment;
            } catch (Exception e) {
            }
        } else if (fragment instanceof ActivityResultListener) {
            try {
                healthTabFragment = (ActivityResultListener) fragment;
            } catch (Exception e) {
            }
        } else if (fragment instanceof EmptyMarker) {
            try {
                rankTabFragment = (EmptyMarker) fragment;
            } catch (Exception e) {
            }
        } else if (fragment instanceof HomeMarker) {
            try {
                taskTabFragment = (HomeMarker) fragment;
            } catch (Exception e) {
            }
        } else if (fragment instanceof PageLifecycleListener) {
            try {
                mineTabFragment = (PageLifecycleListener) fragment;
            } catch (Exception e) {
            }
        }
    }

    public void setMineMsgVisible(boolean isVisibility) {
        if (isVisibility) {
            // GONE rather than INVISIBLE, so the hidden dot takes no layout space.
            mineMsgDot.setVisibility(View.VISIBLE);
        } else {
            mineMsgDot.setVisibility(View.GONE);
        }
    }

    /**
     * Refresh the message state of the added tab fragments
     */
    public void initJPush() {
        // Only fragments that exist and are currently added are touched, so tabs never opened are
        // skipped; the task and mine tabs are not refreshed here.
        if (securityFragment != null && securityFragment.isAdded()) {
            securityFragment.initData();
            securityFragment.updateMessageDot();
            securityFragment.refreshAdapter();

        }

        if (healthFragment != null && healthFragment.isAdded()) {
            healthFragment.refreshDropIcon();
        }
        if (rankFragment != null && rankFragment.isAdded()) {
            rankFragment.updateDropIcon();
        }
    }

    /**
     * Register message receiver for custom actions
     */
    public void registerMessageReceiver() {
        // One receiver handles all the listed actions and hands them to a HomeTabBroadcastReceiver
        // that holds this activity. ACTION_CLOSE_SYSTEM_DIALOGS is also in the screen receiver's
        // filter, so both receivers get it.
        messageReceiver = new MessageBroadcastReceiver(new HomeTabBroadcastReceiver(this));
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melravio.babycoulds.action.babyadd");
        filter.addAction("com.melravio.babycoulds.action.babydel");
        filter.addAction("com.melravio.babycoulds.action.babyswitch");
        filter.addAction("com.melravio.babycoulds.action.track.addtrack");
        filter.addAction("com.melravio.babycoulds.action.track.addcomment");
        filter.addAction("com.melravio.babycoulds.action.track.addlike");
        filter.addAction("com.melravio.babycoulds.action.msg");
        filter.addAction("com.melravio.babycoulds.action.msg.message");
        filter.addAction("com.melravio.babycoulds.action.comments");
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction("com.melravio.babycoulds.action.update.all_data");
        filter.addAction("com.melravio.babycoulds.action.update.babylist_data");
        registerReceiver(messageReceiver, filter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result is dropped before any forwarding, tab switch or stale marking.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        // Pass result to mine tab fragment
        if (currentTab == 5 && mineTabFragment != null) {
            mineTabFragment.onActivityResult(requestCode, resultCode, data);
        }
        // Pass result to health tab fragment
        if (currentTab == 2 && healthTabFragment != null) {
            healthTabFragment.onActivityResult(requestCode, resultCode, data);
        }

        // Request code 257 tells the mine page it is hidden, regardless of which tab is current.
        if (requestCode == 257 && mineTabFragment != null) {
            mineTabFragment.onPageHidden();
        }

        // Switch to the returned tab
        if (requestCode == 256) {
            if (data == null) {
                return;
            }
            markAllTabsStale();
            int tab = data.getIntExtra("tab", 5);

            new Handler().postDelayed(new HomeTabSwitchTask2(this, tab), 300);
        }

        // Request code 518 only marks tabs stale; 769 also reloads the baby list from the server.
        if (requestCode == 518) {
            markAllTabsStale();
        }
        if (requestCode == 769) {
            markAllTabsStale();
            loadUnreadMessages();
        }
        // Go back to the login screen
        if (requestCode == 258) {
            // Request code 258 opens the login screen and then closes the other activities.
            Intent i2 = new Intent(activityContext, LoginActivity.class);
            ActivityUiUtils.startActivityWithAnimCtx(activityContext, i2);
            closeAllActivities();
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The layout is set before initViews because its lookups search this content view;
        // initData runs after the views exist.
        setContentView(R.layout.home_tab_activity);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Receivers are unregistered before super.onDestroy so none outlives this activity.
        unregisterReceivers();
        super.onDestroy();
    }

    /**
     * Handle hardware back key
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Press back twice to exit
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ActivityUiUtils.showToastRes(activityContext, R.string.exit_app);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                this.finish();
                ActivityStack.getInstance().finishAll(this);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        // Mirrors onResume: homeFragment gets showError whenever the activity is paused.
        if (homeFragment != null) homeFragment.showError();
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved tab defaults to 1 when the key is absent. Because currentTab is set before
        // selectTab, the call counts as a reselect and reloads that tab when its interface
        // reference is set.
        currentTab = savedInstanceState.getInt("tab", 1);
        selectTab(currentTab);
    }

    @Override
    protected void onResume() {
        // homeFragment is told it is shown only while the security tab is current, matching the
        // showError call in onPause.
        if (homeFragment != null && currentTab == 1) {
            homeFragment.hideLoading();
        }

        // handleTabFlag may itself call selectTab(1) and initJPush before the dot update below.
        handleTabFlag();

        // Show the mine tab dot when no user name is stored
        String userName = PreferenceStore.getAppString(activityContext, "u_name");
        // A missing or empty stored user name shows the dot on the Mine tab; any other value hides
        // it.
        if (userName == null || userName.equals("")) {
            setMineMsgVisible(true);
        } else {
            setMineMsgVisible(false);
        }

        initJPush();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "tab"; onRestoreInstanceState reads it back, with 1 as the default.
        outState.putInt("tab", currentTab);
    }

    @Override
    protected void onStop() {
        // The mine page is told it is hidden whenever the activity stops, matching the
        // onPageHidden calls that selectTab makes.
        if (mineTabFragment != null) mineTabFragment.onPageHidden();
        super.onStop();
    }
}
