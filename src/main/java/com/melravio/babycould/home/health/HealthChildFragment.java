/*
 * Shows one day of a baby's step data as one page of a ViewPager. The host hands in the page
 * position, pager, weather, day list and step goal; onCreateView then finds the views in
 * refreshData and fills them in loadData. Page position p maps to list index lastIndex - p, so the
 * last page shows item 0 and is treated as today. Turning the wheel goes through
 * WheelChangeListener, DelayedAngleTask and CalorieDisplayTask, which read and write the
 * package-private views, goal, list, index and handler here. That path ends in loadHealthData
 * uploading the chosen step count, and the arrow buttons move the pager one page.
 */
package com.melravio.babycould.home.health;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.StepsRequest;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseFragment;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.HealthyBean;
import com.melravio.babycould.model.HealthyScrollBean;
import com.melravio.babycould.model.WeatherBean;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.utils.MapMarkerHelper;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.views.healthview.CircleRolateView;
import com.melravio.babycould.widget.views.healthview.CircleSeekBar;
import com.melravio.babycould.widget.views.healthview.HealthRatingBarView;
import com.melravio.babycould.widget.views.healthview.WeatherAirQualityView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class HealthChildFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * -1 means no position was set, and loadData then skips the whole day-data block.
	 */
	private int position = -1;
	private ViewPager viewPager;

	private ScrollView parentScroll;
	private RelativeLayout rightBtnLayout, leftBtnLayout;

	// 添加健康屏幕各个view上的数据
	private CircleSeekBar circleSeekBar;
	private CircleRolateView wheelMenu;

	TextView walkCountTv;

	TextView stepTv;
	TextView kaluliTv;
	TextView kaluliCountTv;

	private TextView todayWalkTv;
	private TextView walkLengthTv;
	private TextView todayLabelTv;

	private RelativeLayout activeLayout;
	private ImageView babyIv;// 头像
	private HealthRatingBarView activeRatingBar;
	private TextView activeTipTv;

	private RelativeLayout weatherLayout;
	private ImageView weatherIv;
	private TextView weatherTypeTv;
	private TextView weatherTemperatureTv;
	private WeatherAirQualityView weatherQualityView;
	private TextView weatherCityTv;

	private LinearLayout dataContentLayout;
	private View rootView;
	private View weatherMiddleLayout;// 天气播报中间分隔和右边的pm
	RelativeLayout averageLeftTopLayout, averageRightTopLayout;
	RelativeLayout averageLeftBottomLayout, averageRightBottomLayout;
	TextView averageLeftTopTv, averageRightTopTv;
	TextView averageLeftBottomTv, averageRightBottomTv;

	/**
	 * Days to show, where index 0 belongs to the last (today) page; setData replaces the whole
	 * reference.
	 */
	List<HealthyScrollBean> healthyScrollBeans = new ArrayList<HealthyScrollBean>();
	private WeatherBean weatherBean;

	private int lastIndex;
	private String todayDate;
	private String babyPicUrl;
	private boolean isToday, isFirstItem;
	/**
	 * Kept so that showWeatherView also hides the AQI area when the last weather data had no AQI
	 * value.
	 */
	private boolean hasNoAqi;// 没有获取到aqi
	/**
	 * Index into healthyScrollBeans for this page, computed as lastIndex - position; the wheel
	 * tasks read it to pick the day they show.
	 */
	int currentIndex;
	private boolean animating = false;
	/**
	 * DelayedAngleTask replays the label animation only while this is false and then sets it to
	 * true; it starts as true.
	 */
	boolean isPopupShown = true;

	/**
	 * Daily step goal as a numeric string. When it is empty or "0", CalorieDisplayTask skips the
	 * counters; DelayedAngleTask parses it as a double.
	 */
	String goalSteps, pointerLabel;
	/**
	 * Bound to the thread that creates the fragment; the wheel tasks post their immediate and
	 * delayed work here.
	 */
	Handler handler = new Handler();
	/**
	 * Holds the bean of the last non-null day passed to showHealthyBean.
	 */
	private HealthyBean healthyBean;

	public void setPosition(int position) {
		this.position = position;
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	public void setWeather(WeatherBean weatherBean) {
		this.weatherBean = weatherBean;
	}

	/**
	 * 初始化控件
	 */
	@Override
	@SuppressWarnings("deprecation")
	public void refreshData() {
		// Must run after rootView is inflated and before loadData, because loadData writes into
		// every view found here.
		parentScroll = (ScrollView) rootView.findViewById(R.id.parent_scroll);

		rightBtnLayout = (RelativeLayout) rootView
				.findViewById(R.id.health_right_btn_layout);// 右箭头点击按钮
		leftBtnLayout = (RelativeLayout) rootView
				.findViewById(R.id.health_left_btn_layout);// 左箭头点击按钮
		circleSeekBar = (CircleSeekBar) rootView
				.findViewById(R.id.circle_seekbar);
		wheelMenu = (CircleRolateView) rootView.findViewById(R.id.wheelMenu);
		walkCountTv = (TextView) rootView
				.findViewById(R.id.health_walk_count_tv);// 当天行走多少步
		stepTv = (TextView) rootView.findViewById(R.id.step_tv);
		kaluliTv = (TextView) rootView.findViewById(R.id.health_kaluli_tv);// 消耗卡路里数
		kaluliCountTv = (TextView) rootView
				.findViewById(R.id.health_kaluli_count_tv);// 消耗卡路里多少大卡
		todayWalkTv = (TextView) rootView.findViewById(R.id.dangtian_tv);// “当天行走”
		walkLengthTv = (TextView) rootView
				.findViewById(R.id.health_walk_length_tv);// 步行多少米
		todayLabelTv = (TextView) rootView.findViewById(R.id.health_today_tv);// “今天”标识

		activeLayout = (RelativeLayout) rootView
				.findViewById(R.id.health_active_layout);
		babyIv = (ImageView) rootView.findViewById(R.id.health_baby_iv);// 宝宝头像
		activeRatingBar = (HealthRatingBarView) rootView
				.findViewById(R.id.health_active_rating_bar);// 评分氛围图
		activeTipTv = (TextView) rootView.findViewById(R.id.health_active_tip_tv);// 小提醒，每天健康提醒

		weatherLayout = (RelativeLayout) rootView
				.findViewById(R.id.health_weather_layout);
		weatherIv = (ImageView) rootView.findViewById(R.id.health_weather_iv);// 天气icon
		weatherTypeTv = (TextView) rootView
				.findViewById(R.id.health_weather_type_tv);// 天气类型:晴、夜、阴、多云
		weatherTemperatureTv = (TextView) rootView
				.findViewById(R.id.health_weather_temperature_tv);// 温度
		weatherQualityView = (WeatherAirQualityView) rootView
				.findViewById(R.id.health_weather_quality_tv);// 天气质量PM2.5，ppm等
		weatherCityTv = (TextView) rootView
				.findViewById(R.id.health_weather_city_tv);// 天气所在城市
		weatherMiddleLayout = rootView
				.findViewById(R.id.health_weather_middle_layout);// 中间分隔线和右边pm一起父布局

		dataContentLayout = (LinearLayout) rootView
				.findViewById(R.id.datacontent_healthy);

		averageLeftTopLayout = (RelativeLayout) rootView
				.findViewById(R.id.health_average_left_top_layout);
		averageRightTopLayout = (RelativeLayout) rootView
				.findViewById(R.id.health_average_right_top_layout);
		averageLeftBottomLayout = (RelativeLayout) rootView
				.findViewById(R.id.health_average_left_bottom_layout);
		averageRightBottomLayout = (RelativeLayout) rootView
				.findViewById(R.id.health_average_right_bottom_layout);
		averageLeftTopTv = (TextView) rootView
				.findViewById(R.id.health_average_left_top_tv);
		averageRightTopTv = (TextView) rootView
				.findViewById(R.id.health_average_right_top_tv);
		averageLeftBottomTv = (TextView) rootView
				.findViewById(R.id.health_average_left_bottom_tv);
		averageRightBottomTv = (TextView) rootView
				.findViewById(R.id.health_average_right_bottom_tv);

		rightBtnLayout.setOnClickListener(this);
		leftBtnLayout.setOnClickListener(this);
		// The wheel gets the scroll view and the pager, and its listener carries this fragment so
		// that rotation can drive the text views and the upload.
		wheelMenu.setScrollView(parentScroll);
		wheelMenu.setViewPage(viewPager);
		wheelMenu.setWheelChangeListener(new WheelChangeListener(this));
	}

	/**
	 * 展示数据
	 */
	@Override
	public void loadData() {
		// For an empty list lastIndex is -1, so currentIndex becomes -1 - position; the empty-list
		// branches below never call get(currentIndex).
		lastIndex = healthyScrollBeans.size() - 1;
		todayDate = DateUtils2.getTodayStartSeconds();
		// With 5 days, page 4 reads item 0 (today) and page 0 reads item 4, the oldest day.
		currentIndex = lastIndex - position;
		// 展示header上宝宝的数据
		if (healthyScrollBeans != null && position != -1) {
			if (!healthyScrollBeans.isEmpty()) {

				HealthyScrollBean healthyScrollBean = healthyScrollBeans
						.get(currentIndex);
				// 2，第一个校验为：健康列表至少有2条数据
				if (healthyScrollBeans.size() > 1) {
					// 3,第二个校验是healthyScrollBean != null
					if (healthyScrollBean != null) {
						// 校验：不是第一个item
						if (position != 0) {
							// 显示healthBean 里面的数据
							showHealthyBean(healthyScrollBean);
						} else {
							// 是第一个item
							isFirstItem = true;
						}
						// 校验：不空
						if (!healthyScrollBean.getIsNull()) {
							// 更新当天步数、卡路里、行走米数
							showDayData(healthyScrollBean);
						} else {
							// 显示空的一天步数、卡路里、行走米数
							showEmptyDay(healthyScrollBean.getDate());
						}
					}
				} else {
					// 如果只有一个
					if (healthyScrollBean != null) {
						// 更新当天步数、卡路里、行走米数
						showDayData(healthyScrollBean);
					}
					if (healthyScrollBeans.size() == 1) {
						isFirstItem = true;
					}
				}
				// 大圆环画进度
				setLineAndWheel();
			} else {
				showEmptyDay(todayDate);
			}
		}

		// 最后一页为今天, as is the single page of an empty list
		if (position == lastIndex || healthyScrollBeans.isEmpty()) {
			// 如果是显示今天的数据,否则显示“XX月XX日”
			isToday = true;
			// INVISIBLE keeps the label's space in the layout, whereas GONE would remove it.
			todayLabelTv.setVisibility(View.INVISIBLE);
			HealthyScrollBean healthyScrollBean = null;
			if (!healthyScrollBeans.isEmpty()) {
				healthyScrollBean = healthyScrollBeans.get(currentIndex);
			}
			// On today's page the weather panel replaces the activity panel when the day has no
			// record or its active value is "0".
			if (healthyScrollBean != null) {
				if (!healthyScrollBean.getIsNull()) {
					if ("0".equals(healthyScrollBean.getHealthyBean()
							.getActive())) {
						// 显示天气
						showWeather();
					}
				} else {
					// 显示天气
					showWeather();
				}
			}
		} else {
			todayLabelTv.setVisibility(View.VISIBLE);
		}
		// 更新viewpager2边的《左右按钮》
		updateTodayLabels();
	}

	/**
	 * 更新日期标识和左右按钮
	 */
	public void updateTodayLabels() {
		// Depends on isToday and isFirstItem set in loadData. On other pages it reads the date at
		// currentIndex, so the list must not be empty there.
		if (isToday) {
			// 当天，隐藏viewpager2边的《右按钮》
			rightBtnLayout.setVisibility(View.GONE);
			todayWalkTv.setText(context.getResources().getString(
					R.string.health_tv_today_walk));
			// "今天"标识显示隐藏
			todayLabelTv.setVisibility(View.INVISIBLE);
		} else {
			// 设置日期
			todayLabelTv.setText(DateUtils2
					.formatMonthDay(healthyScrollBeans.get(currentIndex)
							.getDate()));
			// 显示viewpager2边的《右按钮》
			rightBtnLayout.setVisibility(View.VISIBLE);
			todayWalkTv.setText(context.getResources().getString(
					R.string.health_tv_othertoday_walk));
		}

		if (isFirstItem) {
			// 隐藏viewpager2边的《左按钮》
			leftBtnLayout.setVisibility(View.GONE);
		} else {
			// 显示viewpager2边的《左按钮》
			leftBtnLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏左右按钮并显示日期标识
	 */
	public void hideArrowButtons() {
		// INVISIBLE rather than GONE keeps the space of both arrows, so the rest of the layout
		// does not shift.
		rightBtnLayout.setVisibility(View.INVISIBLE);
		leftBtnLayout.setVisibility(View.INVISIBLE);
		todayLabelTv.setVisibility(View.VISIBLE);
		todayWalkTv.setText("当天累积步行");
	}

	/**
	 * 显示当天的步数
	 */
	@SuppressWarnings("deprecation")
	private void showDayData(HealthyScrollBean healthyScrollBean) {
		// The today test below uses the date of the item at currentIndex, and loadData passes in
		// that same item.
		HealthyBean healthyBean = healthyScrollBean.getHealthyBean();
		// 步数、卡路里、行走米数
		if (TextUtils.equals(healthyScrollBeans.get(currentIndex).getDate(),
				todayDate)) {
			todayLabelTv.setText(DateUtils2.getNowChineseString());
			// 设置“今天”
			todayLabelTv.setVisibility(View.INVISIBLE);
		} else {
			todayLabelTv.setText(DateUtils2.formatMonthDay(healthyScrollBean
					.getDate()));
		}

		// 设置行走步数
		walkCountTv.setText(healthyBean.getSteps());
		// The step text must be an integer string; the parsed value picks the text size.
		int stepcount = Integer.valueOf(healthyBean.getSteps().toString())
				.intValue();
		updateStepsTextSize(stepcount);

		// 设置卡路里标题
		kaluliTv.setText(R.string.health_tv_kaluli);
		// 设置消耗卡路里多少大卡
		if (Long.parseLong(healthyBean.getCalory()) > 1000) {
			// Same rule as CalorieDisplayTask: 2500 shows "2" with the kilocalorie unit, and 1000
			// shows "1000" with the small unit.
			kaluliCountTv.setText((Long.parseLong(healthyBean.getCalory()) / 1000)
					+ context.getResources().getString(R.string.health_tv_kaluli_unit_kilocalorie));
		} else {
			kaluliCountTv.setText(healthyBean.getCalory() + context.getResources().getString(R.string.health_tv_kaluli_unit));
		}
		// 设置行走米数
		walkLengthTv.setText(MapMarkerHelper.formatDistance(healthyBean.getMileages()));
		// 宝宝头像
		loadBabyImage(healthyBean);
		// 显示healthybean内容 运动状态评级、提醒等
		showHealthyBean(healthyScrollBean);
	}

	void updateStepsTextSize(int steps) {
		// From 100000 upward the text drops to 40, so 99999 stays at 50.
		// TextView.setTextSize(float) takes scaled pixels.
		if (steps >= 100000) {
			// six-digit step count
			walkCountTv.setTextSize(40);
		} else {
			walkCountTv.setTextSize(50);
		}
	}

	/**
	 * 显示healthybean内容 运动状态评级、提醒等
	 */
	private void showHealthyBean(HealthyScrollBean healthyScrollBean) {
		// 运动状态评级、提醒布局
		showActiveLayout();
		// The active panel is shown even for an empty day, which then keeps the rating and tip
		// from the previous call. The active value must parse as an integer.
		if (!healthyScrollBean.getIsNull()) {
			healthyBean = healthyScrollBean.getHealthyBean();
			activeRatingBar.setRatingBg(Integer.parseInt(healthyBean.getActive()));
			activeTipTv.setText(healthyBean.getAdvice());
		}
	}

	/**
	 * 显示空的一天步数、卡路里、行走米数
	 */
	private void showEmptyDay(String date) {
		// 一切都是没登记
		circleSeekBar.reset();
		// For today the label keeps its current text; any other date gets its month and day.
		if (!TextUtils.equals(date, todayDate)) {
			todayLabelTv.setText(DateUtils2.formatMonthDay(date));
		}

		// 评分为0
		activeRatingBar.setRatingBg(0);
		activeTipTv.setText(context.getResources().getString(R.string.health_baby_no_swear_shoes));
		walkCountTv.setText(context.getResources().getString(R.string.zero));
		kaluliTv.setText(R.string.health_tv_kaluli);
		kaluliCountTv.setText("0"+ context.getResources().getString(R.string.health_tv_kaluli_unit));
		walkLengthTv.setText("0m");
		setBabyIcon();
	}

	/**
	 * 显示天气布局
	 */
	private void showWeather() {
		// 显示数据内容
		showDataContent();

		// showWeatherView runs before hasNoAqi is updated below, so it uses the flag from the
		// previous call; the branch below then sets the AQI area directly.
		showWeatherView();
		if (weatherBean != null) {
			if (TextUtils.isEmpty(weatherBean.getAqi())) {
				weatherMiddleLayout.setVisibility(View.GONE);
				hasNoAqi = true;
			} else {
				weatherQualityView.setWeatherAirQualityBackground(weatherBean
						.getAqi());
				hasNoAqi = false;
			}

			// An empty low shows the high only, an empty high shows the low only, and both
			// together give a range such as "12~20" followed by the unit.
			if (TextUtils.isEmpty(weatherBean.getL_temp())) {
				weatherTemperatureTv.setText(weatherBean.getH_temp()
						+ context.getResources().getString(
								R.string.health_tv_weather_unit));
			} else {
				if (weatherBean.getH_temp().equals("")) {
					weatherTemperatureTv.setText(weatherBean.getL_temp()
							+ context.getResources().getString(
									R.string.health_tv_weather_unit));
				} else {
					weatherTemperatureTv.setText(weatherBean.getL_temp()
							+ "~"
							+ weatherBean.getH_temp()
							+ context.getResources().getString(
									R.string.health_tv_weather_unit));
				}
			}

			weatherCityTv.setText(weatherBean.getArea());
			weatherTypeTv.setText(weatherBean.getWeather());

			// Stored so that showWeatherView can load the same picture again later.
			babyPicUrl = weatherBean.getBaby_pic();
			// Sex "1" picks the boy placeholders for loading, empty URL and failure; any other
			// value picks the girl ones.
			if (BabyStore.getCurrentBaby().getSex().equals("1")) {
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.heightweight_boy2x)
						.showImageForEmptyUri(R.drawable.heightweight_boy2x)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.showImageOnFail(R.drawable.heightweight_boy2x).build();
				BabyApplication.getImageLoader().displayImage(babyPicUrl,
						babyIv, options);
			} else {
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.heightweight_girl2x)
						.showImageForEmptyUri(R.drawable.heightweight_girl2x)
						.showImageOnFail(R.drawable.heightweight_girl2x)
						.bitmapConfig(Bitmap.Config.RGB_565).build();
				BabyApplication.getImageLoader().displayImage(babyPicUrl,
						babyIv, options);
			}
			// The weather icon falls back to the sunny drawable while loading, for an empty URL
			// and on failure.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.health_sunny)
					.showImageForEmptyUri(R.drawable.health_sunny)
					.showImageOnFail(R.drawable.health_sunny).build();
			BabyApplication.getImageLoader().displayImage(
					weatherBean.getWeat_pic(), weatherIv, options);

		} else {
			// 没有天气数据，显示空的天气界面
			weatherQualityView.setWeatherAirQualityBackground("-1");
			weatherTemperatureTv.setText("0~0°C");
			weatherCityTv.setText(context.getResources().getString(R.string.health_tv_unknown));
			weatherTypeTv.setText(context.getResources().getString(R.string.health_tv_unknown));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 右边按钮，点击移到viewpager2的下一天
		case R.id.health_right_btn_layout:
			// updateTodayLabels hides the right arrow on today's page and the left arrow on the
			// first page, so each visible arrow moves exactly one page.
			int nextPage = position + 1;
			viewPager.setCurrentItem(nextPage);
			break;
		// 左边按钮，点击移到viewpager2的上一天
		case R.id.health_left_btn_layout:
			int prevPage = position - 1;
			viewPager.setCurrentItem(prevPage);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// refreshData must come before loadData, which writes into the views it finds.
		rootView = inflater.inflate(R.layout.health_child_fragment, null);
		refreshData();
		loadData();
		return rootView;
	}

	/**
	 * 显示运动状态评级、提醒布局
	 */
	public void showActiveLayout() {
		activeLayout.setVisibility(View.VISIBLE);
		weatherLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示天气布局
	 */
	public void showWeatherView() {
		activeLayout.setVisibility(View.GONE);
		weatherLayout.setVisibility(View.VISIBLE);
		// Shown by default, then hidden again when the last weather data had no AQI.
		weatherMiddleLayout.setVisibility(View.VISIBLE);
		if (hasNoAqi) {
			weatherMiddleLayout.setVisibility(View.GONE);
		}
		if (BabyStore.getCurrentBaby().getSex().equals("1")) {
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.heightweight_boy2x)
					.showImageForEmptyUri(R.drawable.heightweight_boy2x)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.showImageOnFail(R.drawable.heightweight_boy2x).build();
			// Uses babyPicUrl from the last showWeather call, which is still null before the first
			// call.
			BabyApplication.getImageLoader().displayImage(babyPicUrl, babyIv,
					options);
		} else {
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.heightweight_girl2x)
					.showImageForEmptyUri(R.drawable.heightweight_girl2x)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.showImageOnFail(R.drawable.heightweight_girl2x).build();
			BabyApplication.getImageLoader().displayImage(babyPicUrl, babyIv,
					options);
		}
	}

	/**
	 * 退后清除内存
	 * 
	 * **/
	@Override
	public void onDestroyView() {
		if (wheelMenu != null) {
			// The wheel is recycled before super.onDestroyView. System.gc only asks the VM for a
			// collection.
			wheelMenu.recycle();
		}
		System.gc();
		super.onDestroyView();
	}

	/**
	 * 加载宝宝头像
	 * 
	 * @param healthyBean
	 */
	private void loadBabyImage(HealthyBean healthyBean) {
		// The picture URL comes from the day's bean, not from the weather data.
		if (BabyStore.getCurrentBaby().getSex().equals("1")) {
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.heightweight_boy2x)
					.showImageForEmptyUri(R.drawable.heightweight_boy2x)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.showImageOnFail(R.drawable.heightweight_boy2x).build();
			BabyApplication.getImageLoader().displayImage(
					healthyBean.getBaby_pic(), babyIv, options);

		} else {
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.heightweight_girl2x)
					.showImageForEmptyUri(R.drawable.heightweight_girl2x)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.showImageOnFail(R.drawable.heightweight_girl2x).build();
			BabyApplication.getImageLoader().displayImage(
					healthyBean.getBaby_pic(), babyIv, options);
		}
	}

	/**
	 * 画大圆环
	 */
	private void setLineAndWheel() {
		// Needs a non-empty list; loadData calls this only in that case.
		HealthyScrollBean healthyScrollBean = healthyScrollBeans
				.get(currentIndex);
		if (healthyScrollBean != null) {
			// 判断一下该天是否为当天，来确定画大圆环
			if (healthyScrollBean.getDate().equals(todayDate)) {
				// Today uses the goal of the first cached HealthyBean for the current baby. If
				// that cache is null or empty, neither the wheel nor the pointer is updated.
				ArrayList<HealthyBean> beans = (ArrayList<HealthyBean>) BabyStore
						.loadHealthyList(getActivity(), BabyStore
								.getCurrentBaby().getBaby_id());
				if (beans != null && beans.size() != 0) {
					HealthyBean bean = beans.get(0);
					if (bean != null) {
						// Relation "1" or "5" gets the coloured wheel and true as the last
						// updateProgress argument; every other relation gets the grey wheel and
						// false.
						if ("1".equals(BabyStore.getCurrentBaby().getRelation())
								|| "5".equals(BabyStore.getCurrentBaby()
										.getRelation())) {
							LogUtils.log("setLineAndWheel", "is  relate");
							wheelMenu
									.setWheelBackground(R.drawable.health_circle_point);
							wheelMenu.updateProgress(bean.getGoal(), goalSteps,
									true);
						} else {
							LogUtils.log("setLineAndWheel", "is not relate");
							wheelMenu
									.setWheelBackground(R.drawable.health_circle_point_grey);
							wheelMenu.updateProgress(bean.getGoal(), goalSteps,
									false);
						}
					}

					String steps = "0";
					if (!healthyScrollBean.getIsNull()) {
						steps = healthyScrollBean.getHealthyBean().getSteps();
					}

					// Steps stay "0" for a day without a record. Only today's page passes true and
					// a ChartVisibilityListener.
					circleSeekBar.setPointerPosition(pointerLabel, steps,
							goalSteps, true, new ChartVisibilityListener(this));
				}
			} else {
				// Past days use their own stored goal with the grey wheel and hide the four
				// average panels.
				wheelMenu.setWheelBackground(R.drawable.health_circle_point_grey);
				wheelMenu.updateProgress(healthyScrollBean.getGoal(),
						goalSteps, false);

				String steps = "0";
				if (!healthyScrollBean.getIsNull()) {
					steps = healthyScrollBean.getHealthyBean().getSteps();
				}

				circleSeekBar.setPointerPosition(pointerLabel, steps, goalSteps,
						false, null);

				averageLeftTopLayout.setVisibility(View.GONE);
				averageRightTopLayout.setVisibility(View.GONE);
				averageLeftBottomLayout.setVisibility(View.GONE);
				averageRightBottomLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 显示header上的宝宝头像
	 */
	private void setBabyIcon() {
		if (BabyStore.getCurrentBaby() != null) {
			if (BabyStore.getCurrentBaby().getSex().equals("1")) {
				// boy
				babyIv.setImageResource(R.drawable.heightweight_boy2x);
			} else {
				// girl
				babyIv.setImageResource(R.drawable.heightweight_girl2x);
			}
		}
	}

	/**
	 * 拖动目标圆环时，按拖到的步数重画步数圆环。
	 */
	void setGoalChart(int steps) {
		circleSeekBar.setPointerPosition(pointerLabel, String.valueOf(steps), goalSteps, false, null);
	}

	/**
	 * Call this before the view is created, since loadData and the wheel tasks read both values.
	 */
	public void setParams(String goalSteps, String pointerLabel) {
		this.goalSteps = goalSteps;
		this.pointerLabel = pointerLabel;
	}

	/**
	 * Call this before onCreateView, because loadData reads the list only there.
	 */
	public void setData(List<HealthyScrollBean> healthyScrollBeans) {
		this.healthyScrollBeans = healthyScrollBeans;
	}

	public void setAnimating(boolean animating) {
		this.animating = animating;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The root view's touch listener gets this fragment so it can act on the page.
		view.setOnTouchListener(new FragmentTouchListener(this));
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 显示数据内容
	 */
	private void showDataContent() {
		dataContentLayout.setVisibility(View.VISIBLE);
	}

	protected void loadHealthData(String steps) {
		// The callback keeps the step string it was built with.
		GoalResponseCallback caltback = new GoalResponseCallback(this, steps);
		// The request queue is built on the first call and reused afterwards.
		String appString = PreferenceStore.getAppString(context, "token");
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
		StepsRequest summaryRequest = new StepsRequest(context,
				requestQueue, caltback);
		String babyIndex = BabyStore.getBabyListIndex(context);

		// Normalises the step text: "0120" becomes "120", and text that is not an int is sent as
		// "0" after its stack trace is printed.
		String stepString = "0";
		try {
			int parseInt = Integer.parseInt(steps);
			stepString = parseInt + "";
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// The upload carries the baby list index from BabyStore and the token saved under "token".
		summaryRequest.uploadSteps(babyIndex, stepString, appString);
	}

}
