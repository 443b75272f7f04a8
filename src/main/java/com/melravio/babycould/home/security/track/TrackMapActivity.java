/*
 * Shows one track, the LocusBean passed in the intent, on a map fragment, with a date title that
 * toggles a calendar fragment and a bottom bar of like, comment and flag tabs. onCreate runs
 * initViews, initData and initCalendar in that order: initData builds both fragments and reads the
 * intent, and initCalendar then needs the track and adds the map fragment. Calendar months go
 * through loadDay, which marks months already held in beansByMonth at once and otherwise requests
 * them with a LocusCalListHandler as the reply handler. Each resume re-requests the track's like
 * and comment data and refreshes the unread dots from cached push details.
 */
package com.melravio.babycould.home.security.track;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.LocusCalendarRequest;
import com.melravio.babycould.api.LocusRequest;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.LocusBean;
import com.melravio.babycould.model.LocusCalListBean;
import com.melravio.babycould.model.PushDetailBean;
import com.melravio.babycould.share.ShareController;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.AppUtils;
import com.melravio.babycould.utils.DateTimeUtils;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.calendar.roomorama.caldroid.CaldroidFragment;
import com.melravio.babycould.widget.calendar.roomorama.caldroid.MonthPageListener;
import com.melravio.babycould.widget.calendar.roomorama.caldroid.CalendarCloseListener;
import com.melravio.babycould.widget.calendar.roomorama.caldroid.CalendarEventListener;
import com.melravio.babycould.widget.calendar.roomorama.caldroid.DateMark;
import com.melravio.babycould.widget.popup.PopupManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 轨迹地图详情页Activity
 */
public class TrackMapActivity extends BaseSwipeFragmentActivity implements MonthPageListener, CalendarCloseListener {
    /**
     * Root view of the activity, passed to the share popup in showMapPanel.
     */
    public View mapActivityView;
    /**
     * Static, so it is shared by all instances and points at the title view of whichever instance
     * last ran initViews; it shows the track date and carries the calendar toggle arrow.
     */
    public static TextView titleText;

    /** 标题和轨迹图阶段上下排列子视图容器 */
    private View topBar;
    /**
     * Gets every onActivityResult call before this activity's own handling.
     */
    ShareController resultHandler;
    /**
     * Created in initData and added to R.id.content in initCalendar; it reports map expansion back
     * through setControlsEnabled.
     */
    TrackMapFragment mapFragment;
    /**
     * Created in initData but only added to R.id.calendar the first time showCalendar opens it.
     */
    private CaldroidFragment calendarFragment;

    public ImageView backButton;
    public ImageView shareButton;

    public LinearLayout bottomBar;
    public TextView likeText, talkText, flagText;

    private RelativeLayout likeTab;
    private RelativeLayout talkTab;
    private RelativeLayout flagTab;

    private View likePointDot;
    private View talkPointDot;

    private FragmentManager fragmentManager;

    /**
     * Accumulates marks for every month loaded so far, keyed by the Date built from each record's
     * timestamp; the whole map is handed to the calendar on each markCalendar call.
     */
    private HashMap<Date, DateMark> dateMarks = new HashMap<Date, DateMark>();
    /** 传递过来的记录bean **/
    public LocusBean locusBean;
    /** 传递过来的轨迹在list中的位置 **/
    public int position;

    /** 记录日期到细节的map */
    HashMap<String, LocusCalListBean> beanByDate = new HashMap<String, LocusCalListBean>();

    /** 记录月份到细节的map */
    HashMap<String, List<LocusCalListBean>> beansByMonth = new HashMap<String, List<LocusCalListBean>>();

    /**
     * Formats the year-month-day keys of beanByDate.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /** 日历当前显示的年月 */
    private int year;
    /**
     * Month shown by the calendar, kept in 1 to 12; previousMonth and nextMonth move year when it
     * wraps.
     */
    private int month;
    /**
     * Current baby, read in initData and re-read in refreshPointDots; loadDay reads its id, so it
     * must be non-null there.
     */
    private BabyBean baby;
    /**
     * Login token read once in initData and used for each refreshLocusComments request.
     */
    private String token;
    /**
     * Fetches like and comment data for this track; replies go to the TrackMapLocusHandler given
     * in initData.
     */
    private LocusRequest locusRequester;

    /** 保存点赞和评论相关推送信息 **/
    private HashMap<String, PushDetailBean> pushDetailMap;

    /** 日历是否正在显示 **/
    private boolean isCalendarShown = false;

    /**
     * 点赞标识
     */
    protected String praiseFlag = "";

    /**
     * Opens the comment screen with request code 261, passing the track, the like flag, the list
     * position and which tab to open; onActivityResult turns a non-cancelled result from it into
     * this activity's own result 261.
     */
    void startCommentTab(int index) {
        Intent intent = new Intent(context, TrackCommentTabActivity.class);
        intent.putExtra("mClickBean", locusBean);
        intent.putExtra("isPra", praiseFlag);
        intent.putExtra("position", position);
        intent.putExtra("type", index);
        ActivityUiUtils.startActivityForResultWithAnim((Activity) context, intent, 261);
    }

    /**
     * setCustomAnimations applies only to operations added after it, so it is called before show,
     * add or hide on the transaction.
     */
    private void applyPushAnimation(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.anim.push_top_in, R.anim.push_top_out);
    }

    /**
     * Writes the counts into the tab labels; for example praise "3" gives the label " 赞 ( 3 )".
     */
    void updateCounts(String praise, String comment) {
        likeText.setText(" 赞 ( " + praise + " )");
        talkText.setText(" 评论 ( " + comment + " )");
    }

    /**
     * Records each item in beanByDate under its formatted day and builds a calendar mark for it,
     * then pushes all marks to the calendar and redraws it.
     */
    void markCalendar(List<LocusCalListBean> items, Date focusDate) {
        for (LocusCalListBean bean : items) {
            // Record dates are Unix seconds, so they are scaled to milliseconds; for example
            // "1000" becomes 1,000,000 ms. A non-numeric value throws NumberFormatException.
            long millSec = Long.parseLong(bean.getDate()) * 1000;
            Date date = new Date(millSec);
            String dateStr = dateFormat.format(date);
            beanByDate.put(dateStr, bean);

            String mapInfo = bean.getMark();
            // A null or empty mark text gives type 2 with no drawable; any other text gives type 1
            // with the point image.
            if (mapInfo == null || "".equals(mapInfo)) {
                dateMarks.put(date, new DateMark(2, 0));
            } else {
                int drawable = R.drawable.track_mapcalendar_pic_point;
                dateMarks.put(date, new DateMark(1, drawable));
            }
        }
        // Month paging calls loadDay with a null date, so the calendar stays on the page the user
        // moved to; only a given day makes it jump.
        if (focusDate != null) {
            calendarFragment.moveToDate(focusDate);
        }
        calendarFragment.setDateMarks(dateMarks);
        calendarFragment.refreshView();
    }

    /**
     * Up arrow while the calendar is open, down arrow when it is closed.
     */
    private void updateLikeArrow(boolean isExpanded) {
        Resources r = getResources();
        Drawable mDrawable;
        if (isExpanded) {
            mDrawable = r.getDrawable(R.drawable.nav_blue_up);
        } else {
            mDrawable = r.getDrawable(R.drawable.nav_blue_down);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its intrinsic minimum size first.
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        titleText.setCompoundDrawables(null, null, mDrawable, null);
    }

    /**
     * Builds the share image in two steps: the screen is saved first, then the map fragment is
     * asked for a map screenshot, which it draws below the top bar using the bar height given
     * here. An IOException while saving is only logged and the share popup still opens.
     */
    final void showMapPanel() {
        try {
            AppUtils.saveScreenshot(this, 0, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        mapFragment.requestScreenShot(topBar.getHeight());
        PopupManager.showTrackShare(context, mapActivityView, new TrackMapShareListener(this));
    }

    /**
     * Toggles the calendar: when open it closes through hideCalendar, otherwise it shows it,
     * adding it with tag "calendar" and this as close listener the first time only.
     */
    final void showCalendar() {
        // The share button is hidden before the check; when the calendar closes, hideCalendar
        // makes it visible again.
        shareButton.setVisibility(View.GONE);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        applyPushAnimation(transaction);
        if (isCalendarShown) {
            hideCalendar();
        } else {
            isCalendarShown = true;
            if (calendarFragment.isAdded()) {
                transaction.show(calendarFragment).commit();
            } else {
                transaction.add(R.id.calendar, calendarFragment, "calendar").commit();
                calendarFragment.setCloseListener(this);
            }
            updateLikeArrow(true);
        }
    }

    /**
     * Called by the calendar fragment through the close listener set in showCalendar.
     */
    @Override
    public void onCalendarClosed() {
        hideCalendar();
    }

    /**
     * Clears isCalendarShown and tells the fragment it is hidden before committing the hide, so
     * the next back press or title click opens rather than closes.
     */
    final void hideCalendar() {
        shareButton.setVisibility(View.VISIBLE);
        updateLikeArrow(false);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        isCalendarShown = false;
        calendarFragment.onCalendarHidden();
        transaction.hide(calendarFragment).commit();
    }

    /**
     * Steps the stored month back and loads it only if DateTimeUtils.isDateInRange accepts the new
     * key; the stored year and month change even when it does not.
     */
    @Override
    public void onPreviousMonth() {
        String date = previousMonth();
        if (DateTimeUtils.isDateInRange(date)) {
            loadDay(date, null);
        }
    }

    @Override
    public void onNextMonth() {
        String date = nextMonth();
        if (DateTimeUtils.isDateInRange(date)) {
            loadDay(date, null);
        }
    }

    /**
     * Wraps (year, 1) to (year - 1, 12). The key has no zero padding, so month 3 gives a key
     * ending in "-3", the same form loadDay and beansByMonth use.
     */
    private String previousMonth() {
        if (month > 1) {
            month--;
        } else {
            year--;
            month = 12;
        }
        return year + "-" + month;
    }

    /**
     * Wraps (year, 12) to (year + 1, 1), returning the same unpadded year-month key as
     * previousMonth.
     */
    private String nextMonth() {
        if (month < 12) {
            month++;
        } else {
            year++;
            month = 1;
        }
        return year + "-" + month;
    }

    /**
     * Shows a dot on the comment or like tab only when the cached push details for the current
     * baby have a count that is not null, empty or "0" and their dyns map has an entry for this
     * track id; in every other case both dots are hidden.
     */
    private void refreshPointDots() {
        boolean isShowTalk = false, isShowLike = false;
        // The caches are re-read only when sharedData holds their keys; otherwise the values from
        // the last call stay in use.
        if (BabyApplication.sharedData.containsKey("pushmapbean")) {
            pushDetailMap = BabyStore.getPushDetails();
        }
        if (BabyApplication.sharedData.containsKey("current_baby")) {
            baby = BabyStore.getCurrentBaby();
        }
        if (pushDetailMap != null && baby != null) {
            if(pushDetailMap!=null&&pushDetailMap.containsKey(baby.getBaby_id())){
                PushDetailBean bean = pushDetailMap.get(baby.getBaby_id());
                String commentCount = bean.getComments();
                String likeCount = bean.getPraises();
    
                // 显示底部有消息的小圆点
                if (commentCount != null && !commentCount.equals("") && !commentCount.equals("0")) {
                    if (bean.getDyns().get(locusBean.getLocusid()) != null) {
                        isShowTalk = true;
                    }
                }
                if (likeCount != null && !likeCount.equals("") && !likeCount.equals("0")) {
                    if (bean.getDyns().get(locusBean.getLocusid()) != null) {
                        isShowLike = true;
                    }
                }
            }
        }

        if (isShowTalk) {
            talkPointDot.setVisibility(View.VISIBLE);
        } else {
            talkPointDot.setVisibility(View.GONE);
        }

        if (isShowLike) {
            likePointDot.setVisibility(View.VISIBLE);
        } else {
            likePointDot.setVisibility(View.GONE);
        }
    }

    /**
     * dayTime is a year-month key. A month already in beansByMonth is marked at once; otherwise
     * each call makes a new LocusCalendarRequest, and its reply handler gets the same key and
     * focus date.
     */
    public void loadDay(String dayTime, Date date) {
        if (beansByMonth.containsKey(dayTime)) {
            markCalendar(beansByMonth.get(dayTime), date);
        } else {
            String token = PreferenceStore.getAppString(context, "token");
            LocusCalendarRequest requester = new LocusCalendarRequest(context, requestQueue, new LocusCalListHandler(this,
                    dayTime, date));
            requester.fetchLocusCalendar(token, baby.getBaby_id(), dayTime);
        }
    }

    /**
     * Receives the calendar's date events; set on the calendar in initCalendar.
     */
    private final CalendarEventListener calendarListener = new TrackMapCalendarListener(this);

    private View firstRunOverlay;
    private RelativeLayout firstRunBottom;

    /**
     * Shows the guide overlay and clears both first-run flags so it appears only once;
     * isModeCircle picks the background and comes from the isfirst_map flag read before it was
     * cleared.
     */
    public void showFirstRunGuide(boolean isModeCircle) {
        firstRunOverlay.setVisibility(View.VISIBLE);
        PreferenceStore.putFirstRunPref(this, "isfirst_map", false);
        PreferenceStore.putFirstRunPref(this, "isfirst_calendar", false);
        if (isModeCircle) {
            firstRunBottom.setBackgroundDrawable(getResources().getDrawable(R.drawable.leading_choose));
        } else {
            firstRunBottom.setBackgroundDrawable(getResources().getDrawable(R.drawable.first_bg));
        }
    }

    /**
     * Creates the request queue before any request object that takes it.
     */
    public void initData() {
        requestQueue = Volley.newRequestQueue(context);
        resultHandler = new ShareController(context, null);
        // 准备主视图
        mapFragment = new TrackMapFragment();
        calendarFragment = new CaldroidFragment(context);
        baby = BabyStore.getCurrentBaby();
        Intent intent = getIntent();
        if (intent != null) {
            locusBean = (LocusBean) intent.getSerializableExtra("mClickBean");
            position = intent.getIntExtra("position", -1);
        }

        // A missing position extra reads as -1 and triggers goBack.
        if (position == -1) {
            goBack();
        }

        // 判断是否第一次启动
        if (PreferenceStore.getFirstRunPref(context, "isfirst_calendar")) {
            // The guide is shown only while isfirst_calendar is still set.
            boolean isModeCircle = PreferenceStore.getFirstRunPref(context, "isfirst_map");
            showFirstRunGuide(isModeCircle);
        }
        token = PreferenceStore.getAppString(context, "token");
        locusRequester = new LocusRequest(context, requestQueue, new TrackMapLocusHandler(this));

    }

    /**
     * Looks up all views and gives the title, back, share, the three tabs and the first-run
     * overlay one shared TrackMapClickListener. The overlay starts hidden and initData may show
     * it.
     */
    public void initViews() {
        mapActivityView = findViewById(R.id.track_map_activity_view);
        titleText = (TextView) findViewById(R.id.titlebar_center_text);
        topBar = findViewById(R.id.trackmap_top);
        backButton = (ImageView) findViewById(R.id.track_trackdetail_back);
        shareButton = (ImageView) findViewById(R.id.track_map_share);
        // 底部按钮栏
        bottomBar = (LinearLayout) findViewById(R.id.track_trackdetail_map_bottom);

        likeTab = (RelativeLayout) findViewById(R.id.track_trackdetail_like_Tab);
        talkTab = (RelativeLayout) findViewById(R.id.track_trackdetail_talk_Tab);
        flagTab = (RelativeLayout) findViewById(R.id.track_trackdetail_flag_Tab);

        likeText = (TextView) findViewById(R.id.track_trackdetail_like_tv);
        talkText = (TextView) findViewById(R.id.track_trackdetail_talk_tv);
        flagText = (TextView) findViewById(R.id.track_trackdetail_flag_tv);

        likePointDot = findViewById(R.id.track_trackdetail_like_point_iv);
        talkPointDot = findViewById(R.id.track_trackdetail_talk_point_iv);

        firstRunOverlay = findViewById(R.id.is_first);
        firstRunBottom = (RelativeLayout) findViewById(R.id.is_first_bottom);
        firstRunOverlay.setVisibility(View.GONE);

        TrackMapClickListener listener = new TrackMapClickListener(this);
        // 标题栏点击
        titleText.setOnClickListener(listener);
        backButton.setOnClickListener(listener);
        shareButton.setOnClickListener(listener);

        likeTab.setOnClickListener(listener);
        talkTab.setOnClickListener(listener);
        flagTab.setOnClickListener(listener);

        // 首次启动
        firstRunOverlay.setOnClickListener(listener);
    }

    /**
     * Without a track it returns early, leaving the calendar without arguments and the map
     * fragment not added. Otherwise it seeds year and month from the track's timestamp, passes
     * them as the calendar's arguments, adds the map fragment and sets the title to the track
     * date.
     */
    public void initCalendar() {
        if (locusBean == null) {
            return;
        }
        int year = Integer.parseInt(DateTimeUtils.getYearOfTimestamp(locusBean.getDate()));
        int month = Integer.parseInt(DateTimeUtils.getMonthOfTimestamp(locusBean.getDate()));
        this.year = year;
        this.month = month;
        Bundle bundle = new Bundle();
        bundle.putInt("month", month);
        bundle.putInt("year", year);

        // Fragment.setArguments throws once the fragment is added and its state saved, so the
        // arguments are set here, before showCalendar first adds it.
        calendarFragment.setArguments(bundle);
        calendarFragment.setCaldroidListener(calendarListener);
        calendarFragment.setMonthListener(this);

        fragmentManager = getSupportFragmentManager();
        if (mapFragment != null && !mapFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.content, mapFragment).commit();
        }

        titleText.setText(DateUtils2.formatMonthDayWeekday(locusBean.getDate()));

    }

    /**
     * Driven by the map fragment's onStateChanged: while the map is not expanded the title cannot
     * open the calendar, and the bottom bar and share button are hidden.
     */
    public void setControlsEnabled(boolean enable) {
        titleText.setEnabled(enable);
        titleText.setClickable(enable);
        if (enable) {
            bottomBar.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新该轨迹的评论情况
     */
    public void refreshLocusComments() {
        // Runs on every resume, so counts changed on the comment screen appear on return.
        if (locusBean == null) {
            return;
        }
        // 获取点赞评论数据
        locusRequester.refreshLocus(token, locusBean.getLocusid());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        resultHandler.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0) {
        } else if (requestCode == 261) {
            setResult(261);
        }
    }

    /**
     * Back first closes an open calendar instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (isCalendarShown) {
            hideCalendar();
        } else {
            // 结束activity
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_track_map_activity);
        initViews();
        initData();
        initCalendar();

        refreshPointDots();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Returning true without calling super keeps the back key from its default handling while the
     * calendar is open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isCalendarShown) {
            hideCalendar();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Both refreshes also run on first start, so refreshPointDots runs once in onCreate and
        // again here.
        refreshLocusComments();
        refreshPointDots();
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
