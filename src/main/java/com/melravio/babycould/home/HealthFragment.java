/*
 * Shows the current baby's daily step data as a ViewPager with one page per day, counting back
 * from today, plus a loading overlay, a network-error view and a share action. onCreateView binds
 * views in refreshData and then runs loadData, which picks the current baby, clears the local
 * health cache when the day or baby changed, resets to today under the loading overlay and
 * requests weather. Fetched records reach showHealthyData, which stores them, rebuilds scrollBeans
 * from the database and installs a fresh adapter. The fields today, baby, totalDays and
 * scrollBeans are shared state that these methods read and rewrite in that order.
 */
package com.melravio.babycould.home;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.HealthListRequest;
import com.melravio.babycould.api.WeatherApi;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseFragment;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.home.health.DataCenterActivity;
import com.melravio.babycould.home.health.HealthChildFragment;
import com.melravio.babycould.home.health.adapter.ChartPagerAdapter;
import com.melravio.babycould.home.me.BabyInfoEditActivity;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.HealthyBean;
import com.melravio.babycould.model.HealthyScrollBean;
import com.melravio.babycould.model.WeatherBean;
import com.melravio.babycould.share.ShareController;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.AppUtils;
import com.melravio.babycould.utils.BitmapUtils;
import com.melravio.babycould.utils.DateTimeUtils;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.popup.PopupManager;
import com.melravio.babycould.widget.views.CircularImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class HealthFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, ActivityResultListener {

	//记录总页数，即总天数
	private int totalDays = Integer.MAX_VALUE;

	//View
	private ViewPager healthPager;
	private Button locateButton;
	private RelativeLayout emptyLayout;
	private AnimationDrawable loadingAnimation;
	private ImageView shareButton, dataCenterButton, babyIconButton;
	private RelativeLayout leftLayout;
	private CircularImage babyAvatar;
	private View fenceTopView;

	private View rootView;

	//data
	private ChartPagerAdapter pagerAdapter;
	/**
	 * Index 0 holds today's page and each later index is one day earlier, as built by
	 * buildScrollList.
	 */
	protected List<HealthyScrollBean> scrollBeans = new ArrayList<HealthyScrollBean>();

	private FinalBitmap bitmapLoader;

	private Handler handler = new Handler();

	private FragmentManager childFragmentManager;

	/* current baby */
	private BabyBean baby;

	/**
	 * Static, so every instance shares it: cleared once data is shown and set back to true by
	 * showNoNetwork.
	 */
	private static boolean loadingFlag = true;

	ShareController activityResultHelper;

	/* for network request */
	private String token;
	/**
	 * Static snapshot of the avatar view, taken for sharing and for the data center; shareScreen
	 * recycles it in its finally block and releaseResources does so on view destruction.
	 */
	public static Bitmap shareBitmap;
	WeatherBean weather;
	private HealthListRequest healthRequest;
	private String maxSteps, avgSteps;
	private List<HealthyBean> healthyList;

	//for current date
	String today;

	//for new user guide
	boolean showGuide;

	//for fence dialog
	private List<BabyBean> babyList;
	private List<String> dropList;

	//bottom layout and today labels
	View bottomLayout;
	TextView todayText, returnTodayText;

	/**
	 * This is evaluated when the fragment is constructed; with no current baby yet the id reads null.
	 */
	String shareImagePath = "/babyCloud/" + 
			(BabyStore.getCurrentBaby() == null ? null : BabyStore.getCurrentBaby().getBaby_id()) + "_healthy.jpg";
	/**
	 * Temporary JPEG: the share background is written here and read back sampled to the screenshot
	 * width; releaseResources deletes it through decodeFile.
	 */
	private String decodePath = Environment.getExternalStorageDirectory()
			+ "/babyCloud/decodeBitmap.jpg";
	private File decodeFile = new File(decodePath);

	private Bitmap screenBitmap, topBitmap, bottomBitmap;

	//layout
	private View netErrorView;

	/**
	 * Accepts the data only when the list is empty or today, parsed as a long, is not before the
	 * first record's date; e.g. today 1000 and first date 2000 is taken as a wrong device clock
	 * and shows the error view. today must already be set by refreshToday, or parseLong throws.
	 */
	void showHealthyData(HealthyBean healthyBean, String count) {
		if (healthyBean.list.isEmpty()
				|| Long.parseLong(today) >= (Long.parseLong(healthyBean.list.get(0).getDate()))) {
			//alter cache date
			BabyApplication.sharedData.put(baby.getBaby_id()
					+ "healthy_cache_date", System.currentTimeMillis());

			maxSteps = healthyBean.max_steps;
			avgSteps = healthyBean.avg_steps;
			healthyList = healthyBean.list;

			if (healthyList.size() > 0) {
				setLoadingFlag(false);
				//cache max steps
				BabyApplication.sharedData.put(baby.getBaby_id()
						+ "max_steps", maxSteps);
				//store to db unless count is "1"
				if (!count.equals("1")) {
					BabyStore.saveHealthyList(getActivity(), healthyList, baby.getBaby_id());
				}
			} else {
				//no data for remote server
				totalDays = 1;
				setLoadingFlag(false);
			}

			//construct a scroll List
			buildScrollList();
			// buildScrollList rebuilds pages from the database copy rather than from healthyList,
			// so with count "1" the records just received are not saved and do not show. If
			// nothing is stored the list is empty, and totalDays is forced to 1 so the pager still
			// has one page.
			if (scrollBeans.isEmpty()) {
				totalDays = 1;
			}
			//set adapter and switch to original page after data refresh
			pagerAdapter = new ChartPagerAdapter(childFragmentManager);
			pagerAdapter.setScrollBeans(scrollBeans);
			pagerAdapter.setStartDate(maxSteps);
			pagerAdapter.setEndDate(avgSteps);
			pagerAdapter.setCount(totalDays);
			pagerAdapter.setWeather(weather);
			pagerAdapter.setPager(healthPager);
			healthPager.setAdapter(pagerAdapter);
			// ViewPager clamps an item past the end to the last page, so this lands on the page
			// onPageSelected treats as today.
			healthPager.setCurrentItem(totalDays);

			//hide Loading Layout
			hideLoading();
			showContent();
		} else {
			//system time wrong
			showNoNetwork();
			LogUtils.print("current datetime is befor data list datetime,please recheck  system datetime!");
		}

	}

	/**
	 * The callback keeps this fragment and count for the response. requestQueue is created in
	 * loadData and must exist first, and token is filled lazily by loadWeather.
	 */
	void requestHealthy(String current_date, String count) {
		HealthyResponseCallback callback = new HealthyResponseCallback(this, count);
		healthRequest = new HealthListRequest(getActivity(), requestQueue, callback);
		healthRequest.fetchHealthList(baby.getBaby_id(), current_date, count, token);
	}

	public static void setLoadingFlag(boolean loadingFlag) {
		HealthFragment.loadingFlag = loadingFlag;
	}

	/**
	 * Reads the token from preferences once and keeps it in the field. Location comes from the
	 * shared map when a province is stored; otherwise all three location fields are sent as null.
	 */
	private void loadWeather(boolean todayOnly) {
		HealthWeatherCallback callback = new HealthWeatherCallback(this, todayOnly);
		WeatherApi request = new WeatherApi(getActivity(), requestQueue, callback);
		if (token == null) {
			token = PreferenceStore.getAppString(getActivity(), "token");
		}
		if (BabyApplication.sharedData.get("province") != null
				&& BabyApplication.sharedData.containsKey("province")) {
			String province = (String) BabyApplication.sharedData.get("province");
			String city = (String) BabyApplication.sharedData.get("city");
			String district = (String) BabyApplication.sharedData.get("district");
			request.requestWeather(baby.getBaby_id(), token, province, city, district);
		} else {
			request.requestWeather(baby.getBaby_id(), token, null, null, null);
		}
	}

	/**
	 * Without a current baby only a toast is shown and today keeps its old value. Otherwise today
	 * becomes the start of today in seconds, the pager and error view are hidden and the loading
	 * overlay appears.
	 */
	private void refreshToday() {
		scrollBeans.clear();
		weather = null;

		//when refresh set date to today
		if (BabyStore.getCurrentBaby() == null) {
			ActivityUiUtils.showToast(getActivity(), context.getString(R.string.health_no_baby));
		} else {
			today = DateUtils2.getTodayStartSeconds();
			hideNetError();
			showLoading();
		}
	}

	/**
	 * Records must come newest first with dates in the form previousDay produces. Each pass emits
	 * one page for date: a matching record fills it and is consumed, while a gap leaves an empty
	 * page that still takes the pending record's goal. E.g. records for D and D-2 give pages D,
	 * D-1 (empty) and D-2, so totalDays is 3.
	 */
	private void buildScrollList() {
		List<HealthyBean> healthyList = BabyStore.loadHealthyList(getActivity(), baby.getBaby_id());
		
		String date = today;

		scrollBeans.clear();
		HealthyScrollBean healthyScrollBean = null;

		//one page per day going back from today; move to the next record only when its date matches
		for (int i = 0; i <= healthyList.size() - 1;) {
			healthyScrollBean = new HealthyScrollBean();

			healthyScrollBean.setDate(date);
			healthyScrollBean.setGoal(healthyList.get(i).getGoal());

			if (date.equals(healthyList.get(i).getDate())) {
				healthyScrollBean.setIsNull(false);
				healthyScrollBean.setHealthyBean(healthyList.get(i));
				i++;
			} else {
				healthyScrollBean.setIsNull(true);
				healthyScrollBean.setHealthyBean(null);
			}

			date = DateUtils2.previousDay(date);
			
			scrollBeans.add(healthyScrollBean);
		}
		totalDays = scrollBeans.size();
	}

	/**
	 * Share and data center stay disabled while loading because shareScreen goes through
	 * pagerAdapter, which is null until the first showHealthyData. Stopping first makes start
	 * replay the animation from its first frame even if it is already running.
	 */
	private void showLoading() {
		shareButton.setEnabled(false);
		shareButton.setClickable(false);
		dataCenterButton.setEnabled(false);
		dataCenterButton.setClickable(false);
		emptyLayout.setVisibility(View.VISIBLE);
		loadingAnimation.stop();
		loadingAnimation.start();
	}

	private void hideLoading() {
		emptyLayout.setVisibility(View.GONE);
		loadingAnimation.stop();
	}

	/**
	 * The only place the pager is made visible again after hideNetError or showNetError hid it.
	 */
	private void showContent() {
		healthPager.setVisibility(View.VISIBLE);      

		shareButton.setEnabled(true);
		shareButton.setClickable(true);
		dataCenterButton.setEnabled(true);
		dataCenterButton.setClickable(true);

		netErrorView.setVisibility(View.GONE);
	}

	/**
	 * share Image
	 */
	private void shareScreen() {

		// A share popup already on screen means a capture is in progress or shown, so a second one
		// is skipped.
		if (PopupManager.isDataCenterShareShowing()) {
			return;
		}
		// The arrow buttons of the current day page are hidden so they don't appear in the
		// screenshot; the finally block restores them.
		resizeChildrenForShare();

		// Records the bottom layout's visibility so the finally block re-shows it only if it was
		// hidden here. context must be a HomeActivity for the bottom-menu casts.
		final boolean bottomWasVisible = bottomLayout.getVisibility() == View.VISIBLE;
		if (bottomWasVisible) {
			bottomLayout.setVisibility(View.GONE);
		}
		((HomeActivity) context).getBottomMenu().setVisibility(View.GONE);

		try {
			AppUtils.saveScreenshot(getActivity(), fenceTopView.getHeight(), "");

			Resources resources = this.getResources();
			topBitmap = BitmapFactory.decodeResource(resources, R.drawable.share_top_bg2x);

			// The background is saved to decodePath so it can be decoded again at the screenshot's
			// width and a fixed height.
			BitmapUtils.saveBitmapAsJpeg(decodePath, topBitmap);

			int width = BabyApplication.screenWidth;

			//load the screenshot scaled to the screen width
			screenBitmap = BitmapUtils.loadScaledBitmap(Environment.getExternalStorageDirectory()
					+ "/babyCloud/screan_catch_temp.jpg", width);

			// The band height is chosen by screen width: 222 at 1080 or more and above 720, 132
			// above 480, else 94. E.g. a width of 720 is not above 720 but is above 480, so it
			// gets 132.
			if (width >= 1080) {
				bottomBitmap = BitmapUtils.loadSampledBitmap(decodePath, screenBitmap.getWidth(),
						222);
			} else if (width > 720) {
				bottomBitmap = BitmapUtils.loadSampledBitmap(decodePath, screenBitmap.getWidth(),
						222);
			} else if (width > 480) {
				bottomBitmap = BitmapUtils.loadSampledBitmap(decodePath, screenBitmap.getWidth(),
						132);
			} else {
				bottomBitmap = BitmapUtils.loadSampledBitmap(decodePath, screenBitmap.getWidth(),
						94);
			}

			// The avatar snapshot is the third layer of the combined image written to
			// shareImagePath.
			shareBitmap = BitmapUtils.getViewBitmap(babyAvatar);

			BitmapUtils.combineAndSaveBitmaps(screenBitmap, bottomBitmap, shareBitmap,
					shareImagePath);

			showShareDialog();
		} catch (Exception e) {
			// Any failure only prints the trace and no dialog opens; the finally block still
			// restores the layout and frees the bitmaps.
			e.printStackTrace();
		} finally {
			((HomeActivity) context).getBottomMenu().setVisibility(View.VISIBLE);
			if (bottomWasVisible) {
				bottomLayout.setVisibility(View.VISIBLE);
			}
			restoreChildrenLayout();

			//release resource
			if (bottomBitmap != null && !bottomBitmap.isRecycled()) {
				bottomBitmap.recycle();
			}
			if (topBitmap != null && !topBitmap.isRecycled()) {
				topBitmap.recycle();
			}
			if (shareBitmap != null && !shareBitmap.isRecycled()) {
				shareBitmap.recycle();
			}
			if (screenBitmap != null && !screenBitmap.isRecycled()) {
				screenBitmap.recycle();
			}

			bottomBitmap = null;
			topBitmap = null;
			shareBitmap = null;
			screenBitmap = null;
		}

	}

	private void showShareDialog() {
		PopupManager.showDataCenterShare(getActivity(), ((HomeActivity) context).getBottomMenu(),
				new HealthShareListener(this));
	}

	/**
	 * open fence dialog
	 */
	private void showFenceDialog() {
		babyList = BabyStore.getCurrentBabyList();
		// Without a stored baby list there is nothing to switch to, so no popup opens.
		if (babyList == null || babyList.size() <= 0) {
			return;
		}
		View itemsLayout = getView().findViewById(R.id.fence_top);
		PopupManager.showUserList(getActivity(), babyList, itemsLayout, new BabySwitchListener(
				this), babyIconButton);
	}

	/**
	 * Leaves the fragment on the error view with the loading flag reset, so a later retry starts
	 * from the loading state.
	 */
	final void showNoNetwork() {
		hideLoading();
		showNetError();
		HealthFragment.setLoadingFlag(true);
	}

	/**
	 * The labels are set directly because setCurrentItem reports no page change when the pager is
	 * already on the last page.
	 */
	private void backToToday() {
		healthPager.setCurrentItem(totalDays);
		todayText.setVisibility(View.VISIBLE);
		returnTodayText.setVisibility(View.GONE);
	}

	/**
	 * Runs from onDestroyView: it deletes the temporary decode file, frees any bitmaps still held
	 * and empties the page list.
	 */
	private void releaseResources() {
		if (decodeFile != null) {
			decodeFile.delete();
			decodeFile = null;
		}

		if (screenBitmap != null) {
			screenBitmap.recycle();
			screenBitmap = null;
		}
		if (topBitmap != null) {
			topBitmap.recycle();
			topBitmap = null;
		}
		if (bottomBitmap != null) {
			bottomBitmap.recycle();
			bottomBitmap = null;
		}
		if (shareBitmap != null) {
			shareBitmap.recycle();
			shareBitmap = null;
		}

		if (scrollBeans != null && scrollBeans.size() > 0) {
			scrollBeans.clear();
		}
		System.gc();
	}

	//init View
	@Override
	public void refreshData() {
		//all views
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_relativeLayout);
		// These bindings must run before loadData, because refreshToday and showLoading use them.
		// The loading image's drawable must be an AnimationDrawable or the cast fails.
		loadingAnimation = (AnimationDrawable) ((ImageView) rootView
				.findViewById(R.id.health_iv_loading_cloud)).getDrawable();
		//used for overall popup layout.
		fenceTopView = rootView.findViewById(R.id.fence_top);
		leftLayout = (RelativeLayout) rootView.findViewById(R.id.rel_base_left);
		babyAvatar = (CircularImage) rootView.findViewById(R.id.iv_base_left);

		netErrorView = rootView.findViewById(R.id.net_error);
		locateButton = (Button) rootView.findViewById(R.id.btn_locate_nodata);
		bottomLayout = rootView.findViewById(R.id.layout_healthy_bottom);
		todayText = (TextView) rootView.findViewById(R.id.tv_today);
		returnTodayText = (TextView) rootView.findViewById(R.id.tv_return_today);

		shareButton = (ImageView) rootView.findViewById(R.id.iv_health_share);
		dataCenterButton = (ImageView) rootView.findViewById(R.id.iv_health_datacenter);
		babyIconButton = (ImageView) rootView.findViewById(R.id.iv_babyicon_rightbottom);
		healthPager = (ViewPager) rootView.findViewById(R.id.health_pager_vp);

		//register the click and page change events.
		locateButton.setOnClickListener(this);
		returnTodayText.setOnClickListener(this);

		dataCenterButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		leftLayout.setOnClickListener(this);

		healthPager.setOnPageChangeListener(this);

		rootView.findViewById(R.id.tv_sethealthy).setOnClickListener(this);

	}

	//ViewPagerChanged Listener
	@Override
	public void onPageSelected(int arg0) {
		// The last index (totalDays - 1) is today's page; any other page offers the
		// return-to-today text instead.
		if (arg0 == totalDays - 1) {
			todayText.setVisibility(View.VISIBLE);
			returnTodayText.setVisibility(View.GONE);
		} else {
			todayText.setVisibility(View.GONE);
			returnTodayText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Runs from onCreateView and again from the locate button as a retry. The order is context and
	 * queue, current baby, cache check, reset to today, then the weather request.
	 */
	@Override
	public void loadData() {

		context = getActivity();

		// The request queue is built on the first call and reused, also by the retry from the locate button.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}

		activityResultHelper = new ShareController(getActivity(), null);
		//user guide
		if (PreferenceStore.getFirstRunPref(context, "isfirst_head")) {
			((HomeActivity) context).showFirstHeadGuide();
		}

		//load the baby avatar
		baby = BabyStore.getCurrentBaby();
		// The avatar loads only for a baby whose toString is non-empty; the default boy image
		// covers loading and failure.
		if (baby != null && !TextUtils.isEmpty(baby.toString())) {
			bitmapLoader = FinalBitmap.create(getActivity())
					.configLoadingImage(R.drawable.user_default_boy)
					.configLoadfailImage(R.drawable.user_default_boy);
			bitmapLoader.display(babyAvatar, baby.getBaby_pic());
		}

		// Without a current baby nothing below can load; refreshToday only shows the toast.
		if (baby == null) {
			refreshToday();
			return;
		}

		//new user guide flow
		checkNewUser();

		// Clearing stale records of another day or baby must happen before the stored list is read
		// below.
		checkCacheDate();

		//reset to today and show loading
		refreshToday();

		// Both branches request weather the same way; the stored list size only changes the log
		// line.
		List<HealthyBean> list = BabyStore.loadHealthyList(getActivity(), baby.getBaby_id());
		if (list.size() == 0) {
			LogUtils.print("====DB have not data db cloums:" + list.size());
			loadWeather(false);
		} else {//saved
			LogUtils.print("====DB have data cloums:" + list.size());
			loadWeather(false);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/**
	 * The pager is hidden here as well; only showContent shows it again.
	 */
	public void hideNetError() {
		healthPager.setVisibility(View.GONE);
		netErrorView.setVisibility(View.GONE);
	}

	public void showNetError() {
		healthPager.setVisibility(View.GONE);
		netErrorView.setVisibility(View.VISIBLE);
	}

	public void resizeChildrenForShare() {
		// pagerAdapter must already exist; a page not yet created only logs and is left alone.
		HealthChildFragment f = pagerAdapter.getFragment(healthPager.getCurrentItem());
		if (f != null) {
			f.hideArrowButtons();

		} else {
			LogUtils.debug("reSizeChildLayout ", "current page noshow");
		}
	}

	public void restoreChildrenLayout() {
		HealthChildFragment f = pagerAdapter.getFragment(healthPager.getCurrentItem());
		if (f != null) {
			f.updateTodayLabels();
		} else {
			LogUtils.debug("reSizeChildLayout ", "current page noshow");
		}
	}

	/**
	 * Clear cache by current babyId & now date
	 */
	protected void checkCacheDate() {
		// Uses a local today in its own format, separate from the seconds-based field. If the
		// stored date differs from today, or the value stored under the baby's id differs from
		// that id, both are rewritten and the whole health cache is cleared; e.g. yesterday's
		// stored date always triggers clearDao.
		String cacheDate;

		String today = DateTimeUtils.getTodayDate();

		if (baby == null) {
			baby = BabyStore.getCurrentBaby();
		}

		String currentBabyId = baby.getBaby_id();

		cacheDate = PreferenceStore.getAppStringOrEmpty(context,
				"healthy_cache_time");

		String babyId = PreferenceStore.getAppStringSafe(context, currentBabyId);

		if (!today.equals(cacheDate) || !currentBabyId.equals(babyId)) {

			PreferenceStore.putHealthyCacheTime(context, today, currentBabyId);

			BabyStore.clearDao(getActivity());
		}
	}

	/**
	 * Assumes a current baby, as loadData only calls it after that check.
	 */
	protected void checkNewUser() {
		/*
		 * 当用户关系为1或5，且宝宝的height和weight都为0的时候，显示引导页
		 */
		if (("1".equals(BabyStore.getCurrentBaby().getRelation()) || "5".equals(BabyStore
				.getCurrentBaby().getRelation()))
				&& "0".equals(BabyStore.getCurrentBaby().getHeight())
				&& "0".equals(BabyStore.getCurrentBaby().getWeight())) {
			Handler handle = new Handler();

			// Both delays are counted from now, so the guide animation shows at 800 ms and hides
			// at 3000 ms, about 2.2 s on screen.
			handle.postDelayed(new HealthShowAnimationTask(this), 800L);
			showGuide = true;

			handle.postDelayed(new HealthHideAnimationTask(this), 3000L);
		}
	}

	public void refreshDropIcon() {
		// Red icon when any baby id has pending pushes, blue otherwise; refreshed on every resume.
		dropList = BabyStore.getPushBabyIds();

		if (dropList != null && !dropList.isEmpty()) {
			babyIconButton.setImageDrawable(getResources().getDrawable(R.drawable.nav_drop_red));
		} else {
			babyIconButton.setImageDrawable(getResources().getDrawable(R.drawable.nav_drop_blue));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are forwarded to the share controller created in loadData, which must have run
		// first.
		activityResultHelper.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rel_base_left:
				showFenceDialog();
				break;
			case R.id.btn_locate_nodata:
				// Retry reruns the whole loadData, reusing the existing request queue.
				loadData();
				break;
			case R.id.tv_return_today:
				backToToday();
				break;
			case R.id.iv_health_datacenter:
				// The avatar snapshot is taken before opening the data center. maxSteps stays null
				// until health data has been shown.
				shareBitmap = BitmapUtils.getViewBitmap(babyAvatar);
				Intent intent = new Intent(context, DataCenterActivity.class);
				intent.putExtra("maxSteps", maxSteps);
				ActivityUiUtils.startActivityWithAnimCtx(context, intent);
				break;
			case R.id.iv_health_share:
				shareScreen();
				break;
			case R.id.tv_sethealthy:
				Intent intent1 = new Intent(context, BabyInfoEditActivity.class);
				intent1.putExtra("baby", BabyStore.getCurrentBaby());
				ActivityUiUtils.startActivityForResultWithAnim(getActivity(), intent1, 0x301);
				break;
			default:
				break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the layout's root layout parameters are not applied.
		rootView = inflater.inflate(R.layout.health_main_fragment,
				null);
		childFragmentManager = getChildFragmentManager();
		// Views are bound before loading because loadData's paths use them.
		refreshData();
		loadData();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Bitmaps and the temporary file are freed before the view hierarchy is torn down.
		releaseResources();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		refreshDropIcon();
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The touch listener is attached to the root view that onCreateView returned.
		view.setOnTouchListener(new FocusTouchListener(this));
		super.onViewCreated(view, savedInstanceState);
	}
}
