/*
 * Shows the current baby's location screen: a horizontal list of baby avatars, a map run by
 * LocatePresenter2, and a bottom panel with locate, fence, track and message buttons whose red
 * dots follow push data kept in BabyStore. onCreateView inflates the layout, and onActivityCreated
 * binds the views, builds the presenter once and calls reload. reload resets the popup, loading
 * helper and timer, then goes through refreshData and loadLocusData to requestLocus. requestLocus
 * either replays cached trial locus data after a delay while the app is paused, or asks the server
 * through LocateFindRequest. hideLoading starts the refresh timer, showError cancels it, and
 * lifecycle events are forwarded to the presenter.
 */
package com.melravio.babycould.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.api.LocateFindRequest;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.locate.LocatePresenter2;
import com.melravio.babycould.locate.MapActionListener;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.LocateBean;
import com.melravio.babycould.model.MsgBean;
import com.melravio.babycould.model.PushDetailBean;
import com.melravio.babycould.utils.AutoRequestTimer;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.utils.ViewAnimator;
import com.melravio.babycould.widget.views.LoadingView;
import com.melravio.babycould.widget.views.LocationProgressView;
import com.melravio.babycould.widget.views.SmoothMoveListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 宝宝位置列表，可以选择一个宝宝的安全定位
 */
public class LocateFragment extends Fragment implements MapActionListener,
        HomeViewCallbacks {

    Context context;

    /**
     * Created in onActivityCreated only when still null. loadLocusData and the lifecycle forwards
     * skip their work while it is null, but onHidden and showContent call it directly.
     */
    LocatePresenter2 presenter;

    /** 选中的宝贝 */
    BabyBean currentBaby;

    private Button locateBabyButton;

    private RelativeLayout bottomLayout;

    private View rootView;
    
    /** 底部信息框 */
    LocationProgressView infoPopup;

    private RelativeLayout contentLayout;

    private TextView infoText;

    private ImageView infoIcon;

    private View loadingView;

    private View babyLayout;

    private Button navLocateButton;

    private Button fenceButton;

    private Button trackButton;

    private Button messageButton;

    RelativeLayout clickableLayout;

    /**
     * Replaced by BabyStore.getCurrentBabyList in refreshData and refreshBabyList; refreshData
     * guards against a null result. The initial empty list only covers the time before the first
     * load.
     */
    List<BabyBean> babyList = new ArrayList<BabyBean>();

    private SmoothMoveListView babyListView;

    /** 宝宝推送消息 */
    private HashMap<String, PushDetailBean> pushDetailMap = null;

    private ImageView navPushPoint;
    
    private ImageView trackPushPoint;
    
    private ImageView messagePushPoint;

    private LoadingView loadingHelper;

    /**
     * Recreated by reload, started by hideLoading, cancelled by showError, and cancelled and
     * cleared in onDestroyView.
     */
    AutoRequestTimer timeoutTimer;
    
    private View mBottomInclude;

    /**
     * Used instead of a network request while BabyApplication.isPaused is set: posts
     * LocateListUpdateTask on the root view, so the given list is applied 5 seconds (5000 ms)
     * later on the UI thread.
     */
    private void showLocusDelayed(List<LocateBean> locusList) {
        rootView.postDelayed(new LocateListUpdateTask(this, locusList), 5000L);
    }

    /**
     * 显示信息
     * 
     * @param msg
     */
    void showInfo(String msg) {
        // A null or empty message leaves the current text and panel unchanged; otherwise the text
        // is set before onShown animates the bottom panel in.
        if (!TextUtils.isEmpty(msg)) {
            infoText.setText(msg);
            onShown();
        }
    }

    private void setLoadingVisible(boolean isVisible) {
        // true shows the loading view; false goes through LoadingView's delayed show-and-stop path
        // rather than hiding at once.
        if (isVisible) {
            loadingHelper.showLoading();
        } else {
            loadingHelper.showAndStopLoadingDelayed();
        }
    }

    /**
     * Must run after onCreateView has set rootView and before reload, since reload and the later
     * methods use these view fields. One LocateClickListener instance serves all seven clickable
     * views.
     */
    private void bindViews() {
        loadingView = rootView.findViewById(R.id.rel_loding);
        babyLayout = rootView.findViewById(R.id.location_baby_ll);
        contentLayout = (RelativeLayout) rootView
                .findViewById(R.id.location_contentdata_relativelayout);// 整体界面
        
        mBottomInclude = rootView.findViewById(R.id.location_bottom_relativelayout_include);
        navLocateButton = (Button) rootView.findViewById(R.id.nav_locate_btn);
        navPushPoint = (ImageView) rootView.findViewById(R.id.nav_locate_push_point);
        fenceButton = (Button) rootView.findViewById(R.id.location_fence_btn);
        trackPushPoint = (ImageView) rootView.findViewById(R.id.locaion_track_push_point);
        trackButton = (Button) rootView.findViewById(R.id.location_track_btn);
        messagePushPoint = (ImageView) rootView.findViewById(R.id.locaion_message_push_point);
        messageButton = (Button) rootView.findViewById(R.id.location_message_btn);
        locateBabyButton = (Button) rootView.findViewById(R.id.locate_baby_btn);// 宝宝头像
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.locate_bottom_e);// 弹窗
        infoText = (TextView) rootView.findViewById(R.id.info_tv);
        infoIcon = (ImageView) rootView.findViewById(R.id.info_iv);
        clickableLayout = (RelativeLayout) rootView.findViewById(R.id.clickable);// 头像列表
        babyListView = (SmoothMoveListView) rootView.findViewById(R.id.avater_listview);

        LocateClickListener listener = new LocateClickListener(this);
        rootView.findViewById(R.id.location_bottom_relativelayout_include).setOnClickListener(listener);
        clickableLayout.setOnClickListener(listener);
        locateBabyButton.setOnClickListener(listener);
        navLocateButton.setOnClickListener(listener);
        fenceButton.setOnClickListener(listener);
        trackButton.setOnClickListener(listener);
        messageButton.setOnClickListener(listener);
    }

    private void setupBabyList() {

        // Only a non-empty list is touched: its first baby is passed to BabyStore.removePushBaby,
        // and moveBabyToTop is called with index 0 before the adapter receives the list.
        if (babyList != null && babyList.size() > 0) {
            BabyStore.removePushBaby(babyList.get(0));
            BabyStore.moveBabyToTop(context, 0, babyList);
        }
        
        babyListView.setAdapter(babyList);
        // Tapping an avatar goes to LocateDeviceSelectListener, which holds this fragment.
        babyListView.setOnHeadClickListener(new LocateDeviceSelectListener(this));
    }

    @Override
    public void onStateChanged(boolean isOpen) {
        ;
    }

    /**
     * Rebuilds the view helpers from scratch. An earlier LocationProgressView has its locating
     * cancelled before it is replaced, so it does not keep running alongside the new one.
     */
    public void reload() {
        context = getActivity();
        
        if(infoPopup!=null){
        	infoPopup.cancelLocating();
        	infoPopup = null;
        }
        infoPopup = new LocationProgressView(context, babyLayout);
        // The bottom include, the info panel and the avatar list all start hidden on each reload.
        mBottomInclude.setVisibility(View.GONE);
        loadingHelper = new LoadingView(context, loadingView, null);

        bottomLayout.setVisibility(View.GONE);// 底部弹框
        clickableLayout.setVisibility(View.GONE);

        // Loads the baby list and, when a presenter exists, starts the first locus request.
        refreshData();// 返回宝宝列表

        // Only one timer is kept: the previous one is cancelled before a new one, built with
        // 300000, 1000 and LocateRefreshCallback, replaces it. It is not started here; hideLoading
        // starts it.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }

        timeoutTimer = new AutoRequestTimer(300000, 1000, new LocateRefreshCallback(this));
        // Switches the loading indicator to its finished state; setLoadingVisible(true) in
        // loadLocusData ran earlier in this same call, through refreshData.
        setLoadingVisible(false);
        showContent();
    }

    @Override
    public void hideLoading() {
        if (timeoutTimer != null) {// 计时器开始
            timeoutTimer.start();
        }
    }

    @Override
    public void showError() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
    }

    /**
     * index is passed straight to LocateFindRequest.findLocate; loadLocusData uses "1". infoPopup
     * must already exist, and for the network path so must currentBaby; reload and loadLocusData
     * set both first. The token is read from PreferenceStore under the key "token".
     */
    public void requestLocus(final String index) {
        final String token = PreferenceStore.getAppString(context,
                "token");

        infoPopup.startLocating();
        // While the app is flagged paused, the trial bean's locus list from BabyStore is shown
        // instead of contacting the server.
        if (BabyApplication.isPaused) {
            showLocusDelayed(BabyStore.getTrialBean(context).getLocuslist());
        } else {
            LocateFindRequest r = new LocateFindRequest(context,
                    new LocateDataCallback(this));
            r.findLocate(token, currentBaby.getBaby_id(), index);
        }
    }

    /**
     * Re-reads the push map and the current baby from BabyStore, overwriting both fields. The
     * message dot is shown when the current baby's PushDetailBean has a MsgBean whose daily or sys
     * value is non-null; any missing link in that chain hides it. Example: daily null and sys set
     * gives VISIBLE.
     */
    public void updateMessagePushPoint() {

        boolean trackPointVisible = false;
        pushDetailMap = BabyStore.getPushDetails();
        currentBaby = BabyStore.getCurrentBaby();
        if (pushDetailMap != null && currentBaby != null
                && pushDetailMap.containsKey(currentBaby.getBaby_id())) {
            PushDetailBean detail = pushDetailMap
                    .get(currentBaby.getBaby_id());

            if (detail != null) {
                MsgBean messageBean = detail.getMsgbean();
                if (messageBean != null) {

                    boolean dailyNotEmpty = messageBean.getDaily() == null;

                    boolean sysNotEmpty = messageBean.getSys() == null;

                    if (!dailyNotEmpty) {
                        trackPointVisible = true;
                    }

                    if (!sysNotEmpty) {
                        trackPointVisible = true;
                    }

                }
            }
        }
        if (trackPointVisible) {
            messagePushPoint.setVisibility(View.VISIBLE);
        } else {
            messagePushPoint.setVisibility(View.GONE);
        }

    }
    
    /**
     * Same lookup as updateMessagePushPoint, but reads the comment and praise counts as strings. A
     * count shows the track dot only when it is non-null, not empty and not "0", and either count
     * is enough. Example: comments "0" and praises "2" show it; both "0" or both null hide it.
     */
    public void updateTrackPushPoint() {

        boolean trackPointVisible = false;
        pushDetailMap = BabyStore.getPushDetails();
        currentBaby = BabyStore.getCurrentBaby();
        if (pushDetailMap != null && currentBaby != null
                && pushDetailMap.containsKey(currentBaby.getBaby_id())) {
            PushDetailBean detail = pushDetailMap
                    .get(currentBaby.getBaby_id());

            if (detail != null) {
                String packCount = detail.getComments();
                String praiseCount = detail.getPraises();
                Log.e("onTrackPoint", "comments : " + packCount);
                Log.e("onTrackPoint", "praises : " + praiseCount);
                boolean commNotEmpty = packCount != null && !packCount.equals("") && !packCount.equals("0");

                boolean praiseNotEmpty = praiseCount != null && !praiseCount.equals("") && !praiseCount.equals("0");

                if (commNotEmpty) {
                    trackPointVisible = true;
                }

                if (praiseNotEmpty) {
                    trackPointVisible = true;
                }

            }
        }
        if (trackPointVisible) {
            trackPushPoint.setVisibility(View.VISIBLE);
        } else {
            trackPushPoint.setVisibility(View.GONE);
        }
    }


    @Override
    public void refreshData() {
        // A null list skips both the avatar setup and the locus load.
        babyList = BabyStore.getCurrentBabyList();

        if (babyList != null) {
            setupBabyList();// 返回宝宝头像列表
            loadLocusData();
        }
    }

    public void loadLocusData() {
        // Without a presenter nothing happens, not even the loading indicator.
        if (presenter != null) {

            /** 开启加载效果 */
            setLoadingVisible(true);

            // Markers and cached locates are cleared before the new request, so results for the
            // baby chosen before are not mixed in. currentBaby is re-read here because
            // requestLocus sends its id.
            presenter.reset();
            presenter.clearMarkers();

            currentBaby = BabyStore.getCurrentBaby();
            presenter.getCachedLocates().clear();

            requestLocus("1");
        }
    }

    /**
     * 底部弹出框动画
     */
    public void hideInfo() {
        // Stops any running panel animation first. The out-animation only runs when the panel is
        // visible, so hiding a panel that is already hidden does nothing more.
        bottomLayout.clearAnimation();
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            ViewAnimator.animateLocateOut(context, bottomLayout);
        }
    }

    @Override
    public void onShown() {
        // Unlike hideInfo, plays the in-animation whatever the current visibility.
        bottomLayout.clearAnimation();
        ViewAnimator.showLocateIn(context, bottomLayout);
    }

    @Override
    public void onHidden() {
        // The map view is null-checked here; contentLayout is hidden either way.
        if (presenter.getMapView() != null) {
            presenter.getMapView().setVisibility(View.GONE);
        }
        contentLayout.setVisibility(View.GONE);
    }

    public void showContent() {
        // Assumes the presenter and its map view exist; reload calls this last.
        contentLayout.setVisibility(View.VISIBLE);
        presenter.getMapView().setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the adapter data without touching the locus state, unlike refreshData, which also
     * reorders the list and reloads locations.
     */
    public void refreshBabyList() {
        babyList = BabyStore.getCurrentBabyList();
        babyListView.setAdapter(babyList);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // bindViews must come before reload, which uses the bound views.
        bindViews();
        if (presenter == null) {
            // A presenter left from an earlier view is reused rather than rebuilt.
            presenter = new LocatePresenter2(context, rootView, this);
        }

        // Saved state is restored before reload starts the first request.
        presenter.restoreState(bundle);
        reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        context = getActivity();
        // Inflated with a null parent, so layout params from the container are not applied. The
        // same view is kept in rootView for bindViews and delayed posts.
        rootView = inflater.inflate(R.layout.security_locate_fragment, null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        // Cancels locating, the timer and the presenter so none of them keep working after the
        // view is gone. infoPopup and timeoutTimer are nulled, while presenter stays assigned.
        if(infoPopup!=null){
        	infoPopup.cancelLocating();
        	infoPopup = null;
        }
        
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause, resume and save-state calls are forwarded only when a presenter exists.
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.onSaveInstanceState(outState);
        }
    }
}
