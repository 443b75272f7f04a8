/*
 * Hosts the map for one track inside TrackMapActivity and builds the map part of the share image.
 * onAttach keeps the activity, onCreateView inflates the layout, and onActivityCreated creates a
 * request queue, wires the views, creates the LocatePresenter if needed and loads the track's day
 * data through LocateDayRequest with replies going to LocateResponseHandler. Pause, resume and
 * view destruction are forwarded to the presenter, and onStateChanged keeps the activity's
 * controls in step with the map's expanded state.
 */
package com.melravio.babycould.home.security.track;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap.OnMapScreenShotListener;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.LocateDayRequest;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.c.AppConstants;
import com.melravio.babycould.locate.LocatePresenter;
import com.melravio.babycould.locate.MapActionListener;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.utils.BitmapUtils;
import com.melravio.babycould.utils.PreferenceStore;

import java.io.IOException;
import java.util.Date;

/**
 * 轨迹地图片段页
 */
public class TrackMapFragment extends Fragment implements OnMapScreenShotListener, MapActionListener {
    /**
     * Set in onAttach; the cast throws ClassCastException if this fragment is attached to any
     * other activity.
     */
    TrackMapActivity activity;

    LocatePresenter mapHelper;
    /** 从接口获取轨迹记录数据 **/
    private LocateDayRequest mapLoader;
    /** api queue */
    private RequestQueue requestQueue;

    private String token;

    private BabyBean baby;
    private View rootView;

    private View bottomTextContainer;
    private Button locateButton;
    /** 底部文本信息 */
    private TextView summaryText;

    /**
     * Top bar height in pixels, stored by requestScreenShot and used as the y position of the map
     * image in onMapScreenShot.
     */
    private int screenShotOffset;

    /**
     * Reads activity.locusBean's id, so the track must be non-null once the presenter exists.
     */
    private void loadLocus() {
        // 加载该轨迹的数据
        if (mapHelper != null) {
            loadLocusDay(activity.locusBean.getLocusid(), null);
        }
    }

    /** 需要控制显示隐藏的控件 **/
    View clickableArea;

    private void initViews() {
        locateButton = (Button) rootView.findViewById(R.id.locate_baby_btn);
        bottomTextContainer = rootView.findViewById(R.id.rel_bottom_text);
        summaryText = (TextView) rootView.findViewById(R.id.text_bottom_summary);
        if (activity.locusBean != null) {
            if (TextUtils.isEmpty(activity.locusBean.getMark())) {
                summaryText.setText(activity.getString(R.string.null_track_point));
            } else {
            	summaryText.setText(activity.locusBean.getMark());
            }
        }
        
        // Hidden at the start of each loadLocusDay call.
        clickableArea = (RelativeLayout) rootView.findViewById(R.id.clickable);

        TrackMapFragmentClickListener listener = new TrackMapFragmentClickListener(this);

        locateButton.setOnClickListener(listener);
        clickableArea.setOnClickListener(listener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initViews must run before loadLocus, because loadLocusDay hides clickableArea and the
        // presenter is built on rootView.
        super.onActivityCreated(savedInstanceState);
        requestQueue = Volley.newRequestQueue(activity);
        initViews();
        if (mapHelper == null) {
            mapHelper = new LocatePresenter(activity, rootView, this);
        }
        mapHelper.onCreateState(savedInstanceState);
        loadLocus();
    }

    @Override
    public void onAttach(Activity aty) {
        super.onAttach(aty);
        activity = (TrackMapActivity) aty;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's layout parameters are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.security_track_map_fragment, null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // 注销定位管理器
        mapHelper.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroyView();

    }

    /**
     * Reads the current baby and token fresh on each call and requests the day's locations for
     * locusId.
     */
    public void loadLocusDay(String locusId, Date date) {
        clickableArea.setVisibility(View.GONE);

        baby = BabyStore.getCurrentBaby();
        mapLoader = new LocateDayRequest(activity, requestQueue, new LocateResponseHandler(this));
        token = PreferenceStore.getAppString(activity, "token");
        mapLoader.loadDailyLocate(token, baby.getBaby_id(), locusId);

        // Runs right after the request is queued, and Volley delivers replies later on the main
        // thread, so the reply draws on an empty map.
        mapHelper.resetMap();
    }

    @Override
    public void onStateChanged(boolean isExpand) {
        // The locate button is visible only while the map is expanded, and the same flag enables
        // or disables the activity's title and bottom controls.
        if (isExpand) {
            locateButton.setVisibility(View.VISIBLE);
        } else {
            locateButton.setVisibility(View.GONE);
        }
        if (activity != null) {
            activity.setControlsEnabled(isExpand);
        }

    }

    @Override
    public void onShown() {

    }

    @Override
    public void onHidden() {

    }

    /**
     * The map hands its image asynchronously to onMapScreenShot, so the offset is stored first for
     * that callback.
     */
    public void requestScreenShot(int onScreenHeight) {
        this.screenShotOffset = onScreenHeight;
        mapHelper.getMap().getMapScreenShot(this);
    }

    /**
     * 将地图截图画到本地屏幕截图上，并保存在本地，作分享用
     */
    @Override
    public void onMapScreenShot(Bitmap mapBitmap) {
        Bitmap screenBitmap = null;
        Bitmap mapTempBitmap = null;
        try {
            // Loads the earlier screen capture scaled to the screen width; its size sets the size
            // of the composite.
            screenBitmap = BitmapUtils.loadScaledBitmap(
                    Environment.getExternalStorageDirectory() + "/babyCloud/screan_catch_temp.jpg",
                    BabyApplication.screenWidth);

            int screenWidth = screenBitmap.getWidth();
            int screenHeight = screenBitmap.getHeight();

            // The map image is also saved and reloaded as a scaled copy; both scaled copies are
            // recycled in finally whether or not saving succeeds.
            BitmapUtils.saveBitmapAsJpeg(AppConstants.screenTrackCatchMapTempPath, mapBitmap);
            mapTempBitmap = BitmapUtils.loadScaledBitmap(AppConstants.screenTrackCatchMapTempPath,
                    BabyApplication.screenWidth);

            // RGB_565 stores no alpha and uses half the memory of ARGB_8888.
            Bitmap newBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(screenBitmap, 0, 0, null);// 在 0，0坐标开始画入原始屏幕
            // The map goes below the top bar; for example an offset of 96 puts the map's top row
            // at y = 96 over the screen capture.
            canvas.drawBitmap(mapBitmap, 0, screenShotOffset, null);
            BitmapUtils.saveBitmapAsJpeg(Environment.getExternalStorageDirectory() + AppConstants.screenTrackCatchTempPath,
                    newBitmap);

        } catch (IOException e) {
            // On IOException no composite is written and the error is only logged.
            e.printStackTrace();
        } finally {
            if (screenBitmap != null && !screenBitmap.isRecycled()) {
                screenBitmap.recycle();
            }
            if (mapTempBitmap != null && !mapTempBitmap.isRecycled()) {
                mapTempBitmap.recycle();
            }
        }
    }

    @Override
    public void onPause() {
        mapHelper.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // 开启定位
        mapHelper.onResume();
        super.onResume();
    }

    /**
     * A null or empty summary shows the no-track-point text instead.
     */
    public void setSummary(String string) {
        if (!TextUtils.isEmpty(string)) {
            summaryText.setText(string);
        } else {
        	summaryText.setText(activity.getResources().getString(R.string.null_track_point));
        }
    }
}
