/*
 * Security tab of the home screen. It shows the current baby's latest positions on a map through
 * LocatePresenter, a row of baby avatars to switch between, and push dots on the side buttons.
 * onCreateView inflates the layout. onActivityCreated then makes the request queue, binds the
 * views, builds the presenter and calls initData, and that order is required because each step
 * reads fields the one before it set. While online, initData creates the LocateRequest and a
 * repeating AutoRequestTimer, and refreshLocate clears the cache and starts a request whose answer
 * goes to locateListener. showLocations then draws fresh points, falls back to cached points, or
 * shows a connect-failure card. While offline, the trial bean's track list is drawn and no request
 * is made.
 */
package com.melravio.babycould.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.LocateListener;
import com.melravio.babycould.api.LocateRequest;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.locate.LocatePresenter;
import com.melravio.babycould.locate.MapActionListener;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.LocateBean;
import com.melravio.babycould.model.MsgBean;
import com.melravio.babycould.model.PushDetailBean;
import com.melravio.babycould.utils.AutoRequestTimer;
import com.melravio.babycould.utils.CommonUtils;
import com.melravio.babycould.utils.GsonUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.utils.ViewAnimator;
import com.melravio.babycould.widget.views.LoadingView;
import com.melravio.babycould.widget.views.SmoothMoveListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页-安全 fragment
 */
public class SecurityFragment extends Fragment implements HomeViewCallbacks, MapActionListener {
	
	/***
	 * 底部加载动画*/
	private LoadingView dialog;
	
	List<BabyBean> babyList = new ArrayList<BabyBean>();
	BabyBean baby;
	
	Context context;
	private HashMap<String,PushDetailBean> map = null;
	LocateRequest adapter;
	private RequestQueue queue;
	
	/**
	 * 定时刷新
	 */
	AutoRequestTimer timer;
	/***
	 * 地图实例
	 */
	LocatePresenter mainHelper;
	/**
	 * Built with this fragment, so location responses can call back into showLocations and the
	 * loading helpers.
	 */
	private LocateListener locateListener = new  LocateResponseCallback(this);
	private View contentView;
	private RelativeLayout rl_e;
	private TextView info_tv;
	private SmoothMoveListView flowerListView;
	private RelativeLayout datalayout;//详情layout
	RelativeLayout clickable;
	private View ll;//左下角三个按钮layout
	private Button locaion_location_button;
	private ImageView locaion_location_image;
	private Button location_fence_button,location_track_button,location_message_button;
	private ImageView locaion_track_image,locaion_message_image;

	private ImageView info_iv;

	private Button Button_location_man;
	private View rel_loding;

	/**
	 * Must run after initViews, since it reads rl_e, clickable and rel_loding.
	 */
	public void initData(){
		context = getActivity();
		dialog = new LoadingView(context, rel_loding, null);
		rl_e.setVisibility(View.GONE);
		clickable.setVisibility(View.GONE);
		// In the offline branch adapter stays null, so refreshLocate will do nothing later.
		if (BabyApplication.isPaused) {// 离线
			showLocations(BabyStore.getTrialBean(context).getLocuslist());
		} else {// 在线
			// Needs queue, which onActivityCreated creates before calling here.
			adapter = new LocateRequest(context, queue, locateListener);
			refreshData();
			// The timer is created once and reused; each later initData only restarts it.
			if (timer == null) {
				timer = new AutoRequestTimer(300000L, 1000L, new SecurityTokenCallback(this));
			}
			timer.restart();

		}
	}
	
	/**
	 * The first baby in the list is the one shown. Its push entry is removed, and moveBabyToTop
	 * with index 0 keeps it first before the list goes to the avatar row.
	 */
	private void setupAvatarList() {
		if(babyList!=null&&babyList.size()>0){
			BabyStore.removePushBaby(babyList.get(0));
			BabyStore.moveBabyToTop(context, 0, babyList);
		}
		flowerListView.setAdapter(babyList);
		flowerListView.setOnHeadClickListener(new BabySelectListener(this));
	}
	
	/** 加载框部分逻辑 */
	final void setLoadingVisible(boolean display) {
		
		// True shows the loading view now. False shows it and then stops it after a delay, so the
		// animation does not vanish at once.
		if (display){
			dialog.showLoading();
		}else{
			dialog.showAndStopLoadingDelayed();
		}
	}
	
	/**
	 * Any running animation on the card is cleared first so the slide-in starts from a known
	 * state.
	 */
	final void showConnectFail() {
		rl_e.clearAnimation();
		info_tv.setText(R.string.connet_device_fail);
		rl_e.setVisibility(View.VISIBLE);
		ViewAnimator.startAnimation(context, rl_e, R.anim.locate_bottom_in,null);
	}
	
	/**
	 * 轨迹数据处理，筛选最近位置后传入地图显示
	 * 
	 * @param locateBeans
	 *            位置列表
	 */
	public void showLocations(List<LocateBean> locateBeans) {
		// The list is first narrowed to its recent entries. The result decides which of the three
		// branches below runs.
		locateBeans = CommonUtils.recentLocates(locateBeans);
		setLoadingVisible(false);
		showLocateContent();// 出现详情卡片
		List<LocateBean> cachedBeans = mainHelper.getCachedLocateBeans();

		// New points replace the cache, stop following the phone's own location and go to the map
		// as JSON.
		if (locateBeans != null && !locateBeans.isEmpty()) {// 获得当前数据
			mainHelper.setFollowLocation(false);
			mainHelper.startLocation2();
			// The cached list is cleared and refilled in place rather than replaced.
			cachedBeans.clear();
			cachedBeans.addAll(locateBeans);
			String js = GsonUtils.toJson2(cachedBeans);// 当前在线位置json串
			mainHelper.setJsParam(js);// 把当前位置传入定位
			hideLoadingAnim();// 关闭动画

		} else if (!cachedBeans.isEmpty()) {// 位置重复，缓存中有数据
			String js = GsonUtils.toJson2(cachedBeans);// 当前在线位置json串
			mainHelper.setJsParam(js);// 把当前位置传入定位
		} else {
			/*********** 无当前位置处理 **************/
			showLocateContent();
			mainHelper.clearLists();
			mainHelper.clearMap();

			mainHelper.setFollowLocation(true);
			mainHelper.startLocation2();
			showConnectFail();// 提示连接设备失败
		}
	}

	@Override
	public void onStateChanged(boolean paramBoolean) {
		// True shows the avatar row, the side buttons and the bottom menu. False hides them and
		// also slides the bottom card out.
		if (paramBoolean) {
			flowerListView.setVisibility(View.VISIBLE);
			ll.setVisibility(View.VISIBLE);
		
			// The bottom menu exists only on HomeActivity, so any other host skips it.
			if (context instanceof HomeActivity) {
				if (((HomeActivity) context).bottomMenu != null) {
					((HomeActivity) context).bottomMenu.setVisibility(View.VISIBLE);
				}
			}

		} else {
			flowerListView.setVisibility(View.GONE);
			ll.setVisibility(View.GONE);
			hideLoadingAnim();
			
			if (context instanceof HomeActivity) {
				if (((HomeActivity) context).bottomMenu != null) {
					((HomeActivity) context).bottomMenu.setVisibility(View.GONE);
				}
			}
		}

	}

	/** 初始化布局 */
	private void initViews() {

		// contentView comes from onCreateView, which must have run already.
		rel_loding = contentView.findViewById(R.id.rel_loding);
		datalayout=(RelativeLayout) contentView.findViewById(R.id.location_contentdata_relativelayout);
		
		ll=contentView.findViewById(R.id.side_btn_ll);
		locaion_location_button=(Button) contentView.findViewById(R.id.nav_locate_btn);
		locaion_location_image=(ImageView) contentView.findViewById(R.id.nav_locate_push_point);
		location_fence_button=(Button) contentView.findViewById(R.id.location_fence_btn);
		locaion_track_image=(ImageView) contentView.findViewById(R.id.locaion_track_push_point);
		location_track_button=(Button) contentView.findViewById(R.id.location_track_btn);
		locaion_message_image=(ImageView) contentView.findViewById(R.id.locaion_message_push_point);
		location_message_button=(Button) contentView.findViewById(R.id.location_message_btn);
		Button_location_man=(Button) contentView.findViewById(R.id.locate_baby_btn);
		
		rl_e = (RelativeLayout) contentView.findViewById(R.id.locate_bottom_e);
		info_tv = (TextView) contentView.findViewById(R.id.info_tv);
		info_iv = (ImageView) contentView.findViewById(R.id.info_iv);
		clickable = (RelativeLayout) contentView.findViewById(R.id.clickable);
		flowerListView = (SmoothMoveListView) contentView.findViewById(R.id.avater_listview);

		// A single listener serves all of these views and tells them apart itself.
		SecurityClickListener clickListener = new SecurityClickListener(this);
		contentView.findViewById(R.id.location_bottom_relativelayout_include).setOnClickListener(clickListener);
		clickable.setOnClickListener(clickListener);
		Button_location_man.setOnClickListener(clickListener);
		location_fence_button.setOnClickListener(clickListener);
		location_track_button.setOnClickListener(clickListener);
		location_message_button.setOnClickListener(clickListener);
	}

	/**
	 * The message dot is visible only when all of these exist: the push map, a current baby, an
	 * entry for that baby's id, that entry's MsgBean, and a non-null daily or sys value in it. If
	 * any of them is missing, the dot is hidden.
	 */
	public void updateMessageDot(){

		map = BabyStore.getPushDetails();
		baby = BabyStore.getCurrentBaby();

		boolean hasMessage = false;
		if (map != null && baby != null) {
			if (map.containsKey(baby.getBaby_id())) {
				PushDetailBean bean = map.get(baby.getBaby_id());
				if(bean != null){
					MsgBean msgbean=bean.getMsgbean();
					if(msgbean != null){
						if(msgbean.getDaily() != null || msgbean.getSys() != null) {
							hasMessage = true;
						}
						else {
							hasMessage = false;
						}
					}
					else {
						hasMessage = false;
					}
				}
				else {
					hasMessage = false;
				}

			} else {
				hasMessage = false;
			}
		} else {
			hasMessage = false;
		}
		if(!hasMessage) {
			locaion_message_image.setVisibility(View.GONE);
		}
		else {
			locaion_message_image.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The track dot is visible when the current baby's push entry has comments or praises that are
	 * neither null, empty nor "0". For example, comments "0" and praises "2" show the dot, while
	 * "0" and "" hide it.
	 */
	public void updateTrackDot(){
        map = BabyStore.getPushDetails();
        baby = BabyStore.getCurrentBaby();

        boolean hasTrack = false;
        if (map != null && baby != null) {
            if (map.containsKey(baby.getBaby_id())) {
                PushDetailBean bean = map.get(baby.getBaby_id());
                if(bean != null){
                    String comments = bean.getComments();
                    String praises = bean.getPraises();
                    Log.e("onTrackPoint","comments : " + comments);
                    Log.e("onTrackPoint","praises : " + praises);
                    if((comments != null && !comments.equals("") && !comments.equals("0") ) || (praises != null && !praises.equals("") && !praises.equals("0") )) {
                        hasTrack = true;
                    }
                }
            }
        }
        if(!hasTrack) {
            locaion_track_image.setVisibility(View.GONE);
        }
        else {
            locaion_track_image.setVisibility(View.VISIBLE);
        }
	}

	@Override
	public void refreshData() {
		// A null list skips both the avatar setup and the location request.
		babyList = BabyStore.getCurrentBabyList();
		if( babyList != null){
			setupAvatarList();
			refreshLocate();
		}
	}
	
	/**
	 * 刷新当前地图位置
	 */
	public synchronized void refreshLocate(){

		// Both fields are null until onActivityCreated and the online branch of initData have run,
		// so an earlier call or an offline call does nothing.
		if (mainHelper != null && adapter != null) {
			setLoadingVisible(true);
			// The map and the cached points are cleared before the request. An empty answer then
			// falls to the connect-failure branch of showLocations instead of showing old points.
			mainHelper.resetMap();// 清除地图图层
			baby = BabyStore.getCurrentBaby();// 获取宝贝列表中当前展示宝贝
			mainHelper.getCachedLocateBeans().clear();// 位置list与地图数据list
			String token = PreferenceStore.getAppString(context,"token");

			// The empty third argument is passed as is. The answer arrives through locateListener.
			adapter.loadLocate(token, baby.getBaby_id(), "");// 获得服务器token，宝贝id获取最近位置数据
		}

	}

	public void hideLoadingAnim() {
		rl_e.clearAnimation();
		// The slide-out only runs when the card is visible, so a hidden card is not animated
		// again.
		if(rl_e.getVisibility() == View.VISIBLE) {
            ViewAnimator.animateLocateOut(context, rl_e);
        }

	}
	
	/** 底部详情卡片出现 */
	@Override
	public void onShown() {
		rl_e.clearAnimation();
		ViewAnimator.showLocateIn(context, rl_e);
	}

	/** 底部卡片隐藏 */
	@Override
	public void onHidden() {
		// The map view is checked for null here, but showLocateContent does not check it.
		if (mainHelper.getMapView() != null) {
			mainHelper.getMapView().setVisibility(View.GONE);
		}
        datalayout.setVisibility(View.GONE);
        mainHelper.getSeekBarLayout().setVisibility(View.GONE);
	}
	
	public void showLocateContent() {
		datalayout.setVisibility(View.VISIBLE);
		mainHelper.getMapView().setVisibility(View.VISIBLE);
		mainHelper.getSeekBarLayout().setVisibility(View.VISIBLE);
	}
	
	
	public void refreshAdapter(){
		babyList =BabyStore.getCurrentBabyList();
		flowerListView.setAdapter(babyList);
	}

	@Override
	public void showError() {
		// A failed load stops the auto-refresh timer. hideLoading starts it again after a
		// successful load.
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public void hideLoading() {
		if (timer != null) {
			timer.start();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The queue has to exist before initData passes it to LocateRequest.
		queue = Volley.newRequestQueue(context);
		initViews();

		// An existing presenter is kept. Its saved state is still restored through onCreateState.
		if (mainHelper == null) {
			mainHelper = new LocatePresenter(context, contentView, this);
		}
		mainHelper.onCreateState(savedInstanceState);
		initData();
	}
	
	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated with no parent. The views are looked up later in initViews.
		context = getActivity();
		contentView = paramLayoutInflater.inflate(R.layout.security_fragment, null);
		
		
		return contentView;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// The timer is cancelled so it stops firing after the fragment is gone.
		if (timer != null) {
			timer.cancel();
		}
		if (mainHelper != null) {
			mainHelper.onDestroy();
		}
	}
	
	/**
	 * The pause, resume and save-state callbacks below are all passed on to the presenter, but
	 * only once it exists.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (mainHelper != null) {
			mainHelper.onPause();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (mainHelper != null) {
			mainHelper.onResume();
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mainHelper != null) {
			mainHelper.onSaveInstanceState(outState);
		}
	}
	
}
