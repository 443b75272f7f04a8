/*
 * Shows the current baby's step-count history: summary totals with counting animations, a
 * horizontal bar chart of daily steps, and the detail of one selected day, plus sharing a
 * screenshot of the screen. onCreate binds the views, then initData starts a counter thread and
 * calls startLoading, which shows a loading dialog and sends a health-summary request through the
 * Volley queue. showSummary fills the totals and calls refreshData, which loads stored history
 * from BabyStore and builds displayList, one entry per calendar day, padded with empty placeholder
 * days. The chart calls back into onHistoryDataRequested with a bar index, and showBarData renders
 * that day from displayList.
 */
package com.melravio.babycould.home.health;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.HealthSummaryRequest;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.home.HealthFragment;
import com.melravio.babycould.home.health.adapter.ChartAdapter;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.HealthyBean;
import com.melravio.babycould.model.HealthySummaryBean;
import com.melravio.babycould.share.ShareController;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.AppUtils;
import com.melravio.babycould.utils.BitmapUtils;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.utils.ViewAnimator;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;
import com.melravio.babycould.widget.popup.PopupManager;
import com.melravio.babycould.widget.views.healthview.ChartHorizontalListView;
import com.melravio.babycould.widget.views.healthview.ChartTableView;
import com.melravio.babycould.widget.views.healthview.HealthRatingBarView;
import com.melravio.babycould.widget.views.healthview.HistoryDataCallBack;
import com.melravio.babycould.widget.views.healthview.LoadSelectedDataCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DataCenterActivity extends BaseSwipeFragmentActivity implements
		OnClickListener,HistoryDataCallBack, LoadSelectedDataCallBack{
	private TextView daysText;
	private TextView milesText;
	private TextView totalStepsText;
	private TextView avgStepsText;
	private TextView dateText;
	private HealthRatingBarView ratingBar;
	private TextView stepsText;
	private TextView calorieValueText;
	private TextView calorieUnitText;
	private TextView exceedPercentText;
	private TextView exceedText;
	private TextView maxStepsText;
	private ProgressBar progressBar;
	ChartHorizontalListView horizontalList;
	private ChartTableView tableView;
	private ImageView babyPicView;
	private String yesterdayDate;
	private String windowEndDate;
	private String todayDate;
	private ImageView backImage;
	private ImageView shareImage;
	private String maxStepsGoal;

	ShareController shareManager;
	int selectedIndex = 0; //selected bar item
	private Context context = this;
	/**
	 * One HealthyBean per calendar day shown in the chart, rebuilt by populateHistory; entries
	 * with FalseOrTrue "1" are stored records and "0" are placeholders.
	 */
	private List<HealthyBean> displayList = new ArrayList<HealthyBean>();
	private List<HealthyBean> tempList = new ArrayList<HealthyBean>();
	/**
	 * Stored records from BabyStore; populateHistory reads it from the last index downwards, so it
	 * expects the oldest date last and dates descending towards index 0.
	 */
	private List<HealthyBean> historyList;
	private ChartAdapter adapter;
	private String token;
	/**
	 * Started in initData; its looper is handed to every ViewAnimator in showSummary, so
	 * showSummary must not run before initData.
	 */
	private HandlerThread counterThread;
	/**
	 * Built once when the activity is created; with no current baby the null is concatenated as
	 * text, giving "/babyCloud/null_data_center.jpg".
	 */
	String shareImagePath = "/babyCloud/"+(BabyStore.getCurrentBaby() == null ? null : BabyStore.getCurrentBaby().getBaby_id())+"_data_center.jpg"; //截图保存路径
	private String babyId;
	private BabyBean baby;
	private View allInfoView;
	private HealthSummaryRequest healthRequest;
	private View netErrorView;
	private Button locateButton;
	/**
	 * Temporary JPEG of the share background, written in shareScreenshot and deleted in
	 * releaseResources.
	 */
	private String decodePath = Environment.getExternalStorageDirectory()+"/babyCloud/decodeBitmap.jpg";	
	private File decodeFile = new File(decodePath);
	private Bitmap screenBitmap;
	private Bitmap shareBgBitmap;
	private Bitmap scaledBitmap;
	private Bitmap tempBitmap;
	private View dataTopLayout;

	/**
	 * Fills the summary block from a summary bean and then rebuilds the chart through refreshData,
	 * so the chart only appears after a summary has been shown.
	 */
	void showSummary(HealthySummaryBean healthyBean){

		int totalSteps=0;
		
		// Each animator gets the counter thread's looper and the main looper.
		ViewAnimator totalStepsAnimator = new ViewAnimator(totalStepsText, counterThread.getLooper(), Looper.getMainLooper());
		ViewAnimator avgStepsAnimator = new ViewAnimator(avgStepsText, counterThread.getLooper(), Looper.getMainLooper());
		ViewAnimator maxStepsAnimator = new ViewAnimator(maxStepsText, counterThread.getLooper(), Looper.getMainLooper());
		
		daysText.setText(String.format(getString(R.string.data_center_tv_days), healthyBean.getDays()));
		milesText.setText(String.format(getString(R.string.data_center_tv_miles), healthyBean.getMiles()));
		this.totalStepsText.setText(healthyBean.getTotal_steps());
		
		// A missing or non-numeric value is printed and left at 0, so the animator counts to 0.
		try {
			totalSteps = Integer.parseInt(healthyBean.getTotal_steps());
		} catch (Exception e) {
			e.printStackTrace();
		}
		totalStepsAnimator.startCounting(totalSteps, null, null);
		// Seven-digit totals (1,000,000 and up) get a smaller 20sp text size.
		if(totalSteps >= 1000000)
			totalStepsText.setTextSize(20f);
		int avgSteps = 0;
		try {
			avgSteps = Integer.parseInt(healthyBean.getAvg_steps());
		} catch (Exception e) {
			e.printStackTrace();
		}
		avgStepsText.setText(avgSteps+"");
		avgStepsAnimator.startCounting(avgSteps, null, null);
		if(avgSteps >= 1000000)
			avgStepsText.setTextSize(20f);
		int maxSteps = 0;
		try {
			maxSteps = Integer.parseInt(healthyBean.getMax_steps());
		} catch (Exception e) {
			e.printStackTrace();
		}
		maxStepsText.setText(maxSteps+"");
		maxStepsAnimator.startCounting(maxSteps, null, null);
		if(maxSteps >= 1000000)
			maxStepsText.setTextSize(20f);
		refreshData();
	}
	
	/**
	 * Renders one day that has a stored record; the active, calory and goal fields must hold
	 * numbers, since these parses are not caught here.
	 */
	private void showDayDetail(HealthyBean healthyBean){
		
		dateText.setText(DateUtils2.formatMonthDay(healthyBean.getDate()));
		ratingBar.setRatingBg(Integer.parseInt(healthyBean.getActive()));
		stepsText.setText(healthyBean.getSteps());
		// Values above 1000 are shown with integer division as kilocalories, e.g. 2500 shows "2
		// 千卡"; exactly 1000 stays "1000 卡".
		if(Long.parseLong(healthyBean.getCalory())>1000){
			calorieValueText.setText(Long.parseLong(healthyBean.getCalory())/1000+"");
			calorieUnitText.setText("千卡");
		}else{
			calorieValueText.setText(healthyBean.getCalory());
			calorieUnitText.setText("卡");
		}
		exceedPercentText.setText(computeGoalPercent(healthyBean));

		// Sex "1" uses the boy picture as stub, empty-URI and failure image; any other value uses
		// the girl picture.
		if(BabyStore.getCurrentBaby().getSex().equals("1")){
			DisplayImageOptions BoyOPtions=new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.heightweight_boy2x)
			.showImageForEmptyUri(R.drawable.heightweight_boy2x)
			.showImageOnFail(R.drawable.heightweight_boy2x)
		.build();
			BabyApplication.getImageLoader().displayImage(healthyBean.getBaby_pic(), babyPicView, BoyOPtions);
		}else {
			DisplayImageOptions GirlOPtions=new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.heightweight_girl2x)
			.showImageForEmptyUri(R.drawable.heightweight_girl2x)
			.showImageOnFail(R.drawable.heightweight_girl2x)
		.build();
			BabyApplication.getImageLoader().displayImage(healthyBean.getBaby_pic(), babyPicView, GirlOPtions);
		}
	}
	
	/**
	 * Renders a placeholder day: zero steps and calories, the no-shoes message and a blank
	 * percent, and the default picture only when a current baby exists.
	 */
	private void showEmptyDay(String date){
		dateText.setText(DateUtils2.formatMonthDay(date));
		ratingBar.setRatingBg(0);
		stepsText.setText(getResources().getString(R.string.zero));
		calorieValueText.setText(getResources().getString(R.string.zero));
		calorieUnitText.setText("卡");
		exceedText.setText(getResources().getString(R.string.health_baby_no_swear_shoes));
		exceedPercentText.setText("");
		if(BabyStore.getCurrentBaby() != null){
			if(BabyStore.getCurrentBaby().getSex().equals("1")){
				babyPicView.setImageResource(R.drawable.heightweight_boy2x);
			}else {
				babyPicView.setImageResource(R.drawable.heightweight_girl2x);
			}
		}
	}
	
	/**
	 * Links the bar list to its table view and registers this activity for both chart callbacks.
	 */
	private void initChartViews(){
		progressBar = (ProgressBar)findViewById(R.id.health_load_progressbar);
		progressBar.setVisibility(View.GONE);
		horizontalList = (ChartHorizontalListView)findViewById(R.id.health_horizontal_lv);
		tableView = (ChartTableView)findViewById(R.id.health_table_view);
		horizontalList.setTableView(tableView);
		horizontalList.setHistoryDataCallBackListener(this);
		horizontalList.setLoadSelectedDataCallBackListener(this);
	}
	
	/**
	 * 截屏->分享
	 * */
	private void shareScreenshot(){
		
		// A second tap while the share popup is open does nothing.
		if(PopupManager.isDataCenterShareShowing())
			return;
		
		// Captures the screen (passing the top layout height plus 10), writes the background
		// resource to decodePath, then reads the screenshot back from the temp file scaled to the
		// screen width.
		try {
			int topLayoutHeight = dataTopLayout.getHeight();
			AppUtils.saveScreenshot((Activity) hostActivity,
					topLayoutHeight + 10, "");
			shareBgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_top_bg2x);
			BitmapUtils.saveBitmapAsJpeg(decodePath, shareBgBitmap);
			
			int screenWidth = BabyApplication.screenWidth;
			screenBitmap = BitmapUtils.loadScaledBitmap(Environment.getExternalStorageDirectory()+"/babyCloud/screan_catch_temp.jpg",screenWidth);    
			// The background is resampled to the screenshot's width with a height picked by screen
			// width: 1080 or 800 give 222, 720 gives 132, 480 gives 94.
			if(screenWidth >= 1080)
				scaledBitmap = BitmapUtils.loadSampledBitmap(decodePath, screenBitmap.getWidth(), 222);	
			else if(screenWidth > 720){
				scaledBitmap = BitmapUtils.loadSampledBitmap(decodePath, screenBitmap.getWidth(), 222);		
			}
			else if(screenWidth > 480){
				scaledBitmap = BitmapUtils.loadSampledBitmap(decodePath, screenBitmap.getWidth(), 132);		 
			}else{
				scaledBitmap = BitmapUtils.loadSampledBitmap(decodePath, screenBitmap.getWidth(), 94);		
			}
			// Joins screenshot, background and HealthFragment's static share bitmap into
			// shareImagePath; the dialog only opens if every step before it succeeded.
			BitmapUtils.combineAndSaveBitmaps(screenBitmap, scaledBitmap, HealthFragment.shareBitmap, shareImagePath);
			showShareDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			//截图结束，清理bitmap
			if(scaledBitmap !=null && !scaledBitmap.isRecycled()){
				scaledBitmap.recycle();
			}
			if(shareBgBitmap !=null && !shareBgBitmap.isRecycled()){
				shareBgBitmap.recycle();
			}
			if(screenBitmap != null && !screenBitmap.isRecycled()){
				screenBitmap.recycle();
			}
	 		scaledBitmap = null;
			shareBgBitmap = null;
			screenBitmap = null;
			tempBitmap = null;
		}
	}
	private void showShareDialog(){
		
		PopupManager.showDataCenterShare(hostActivity, totalStepsText, new ShareCallbackImpl(this));
	}
	
	
	/**
	 * Builds a new request per call on the requestQueue created in initData, so initData must run
	 * first.
	 */
	private void requestData(){
		SummaryResultCallback requestCallback=new SummaryResultCallback(this);
		healthRequest = new HealthSummaryRequest(this,requestQueue,requestCallback);
		// The token is read from preferences once and then kept in the field for retries.
		if(token == null)
			token=PreferenceStore.getAppString(this, "token");
		healthRequest.fetchHealthSummary(babyId, token);
	}
	
	/**
	 * Called from onDestroy: deletes the temp background file, recycles every bitmap held here and
	 * empties the day lists.
	 */
	private void releaseResources(){
		if(decodeFile !=null){
			decodeFile.delete();
			decodeFile = null;
		}
		if(screenBitmap !=null && !screenBitmap.isRecycled()){
			screenBitmap.recycle();
			screenBitmap = null;
		}
		if(shareBgBitmap !=null && !shareBgBitmap.isRecycled()){
			shareBgBitmap.recycle();
			shareBgBitmap = null;
		}
		if(scaledBitmap !=null && !scaledBitmap.isRecycled()){
			scaledBitmap.recycle();
			scaledBitmap = null;
		}
		// This bitmap is a static field of HealthFragment, so recycling it here also clears it for
		// that class.
		if(HealthFragment.shareBitmap !=null && !HealthFragment.shareBitmap.isRecycled()){
			HealthFragment.shareBitmap.recycle();
			HealthFragment.shareBitmap = null;
		}

		if(tempBitmap !=null){
			tempBitmap.recycle();
			tempBitmap = null;
		}
		if(displayList !=null && displayList.size()>0){
			displayList.clear();
		}
		if(tempList !=null && tempList.size()>0){
			tempList.clear();
		}
		if(historyList !=null && historyList.size()>0){
			historyList.clear();
		}
		System.gc();
	}
	
	/**
	 * Required by LoadSelectedDataCallBack; nothing happens when the chart reports a loaded
	 * selection.
	 */
	@Override
	public void onLoadSelectedData() {
	}
	
	/**
	 * Returns the percent text and, as a side effect, sets exceedText (and sometimes clears
	 * exceedPercentText) for below, equal or above goal.
	 */
	public String computeGoalPercent(HealthyBean dayData){
		Double steps = Double.parseDouble(dayData.getSteps());
		Double goal = Double.parseDouble(dayData.getGoal());
		Double percent;
		String percentResult = "";
		int floatLength = 2;
		// A zero goal is reported as meeting the goal, avoiding a division by zero.
		if(goal==0){
			exceedText.setText(getResources().getString(R.string.data_center_equal_goal));
			exceedPercentText.setText("");
			return "";
		}
		// Relative difference from the goal: 3000 steps against 4000 gives -0.25, shown below goal
		// as "25%".
		percent = (steps-goal)/goal;
		if(percent <0){
			exceedText.setText(getResources().getString(R.string.data_center_below_goal));
			percentResult += Math.abs(percent)*100;
			// A shortfall of 100% or more, e.g. 0 steps, shows the no-shoes message and no
			// percent.
			if(Math.abs(percent)*100>=100){
				exceedText.setText(getResources().getString(R.string.health_baby_no_swear_shoes));
				return "";
			}
		}else if(percent == 0){
			exceedText.setText(getResources().getString(R.string.data_center_equal_goal));
			exceedPercentText.setText("");
			return "";
		}else {
			exceedText.setText(getResources().getString(R.string.data_center_above_goal));
			percentResult += percent*100;
			if(percent*100>=100 || percent*100<1){
				floatLength = 3;
			}
		}
		// Keeps the integer part of the double's text, or three characters below 1. For 5000 steps and a 4000
		// goal, 25.0 gives "25%". A value of 150.0 gives "150%", and 0.5 gives "0.5%".
		floatLength = percentResult.startsWith("0.") ? 3 : percentResult.indexOf('.');
		percentResult=percentResult.substring(0, floatLength)+"%";
		return percentResult;
	}

	@Override
	public void onHistoryDataRequested(int index){
		showBarData(index);
	}

	/**
	 * Indexes past the end of displayList are ignored.
	 */
	public void showBarData(int index){
		if(index > displayList.size() -1)
			return;
		HealthyBean healthyBean = displayList.get(index);
		// Only days built from a stored record carry "1"; placeholders from populateHistory carry
		// "0".
		if("1".equals(healthyBean.getFalseOrTrue())){
			showDayDetail(healthyBean);
		}else{
			showEmptyDay(healthyBean.getDate());
		}
	}

	/**
	 * Rebuilds displayList from historyList, hands it to the chart with a new adapter and then
	 * scrolls to the selection; an empty or missing history closes the screen instead.
	 */
	public void populateHistory( String startDate) {
		if( historyList==null || (historyList!=null && historyList.size() == 0) ){
			goBack();
			return;
		}
		// The padding in days is derived from the bar count: 7 bars give 3 + 1 + 1 = 5, 6 bars
		// give 4; computeWindowStart uses the same formula.
		int visibleDays = horizontalList.getBarItemCounts();
		//获取需要显示的天数
		int daysNeed = visibleDays/2 + 1;
		if(visibleDays%2 > 0){
			daysNeed ++;
		}
		// Starts daysNeed days before the oldest stored record, so the chart opens with empty days
		// before the first data.
		String tempStartDate=DateUtils2.minusDays( historyList.get(historyList.size() - 1).getDate(),daysNeed);
		// With daysNeed 5, windowEndDate is today + 4, the loop stops on today + 3 without adding
		// it, so the last bar is today + 2.
		String tempEndDate=DateUtils2.previousDay(windowEndDate);
		HealthyBean tempData;
		int localDataIndex=historyList.size()-1;
		displayList.clear();
		while(!tempStartDate.equals(tempEndDate)){
			// A stored record is used when its date equals the current day and the index is still
			// above 0; every other day becomes a zero-step placeholder. Dates are compared as
			// strings, so DateUtils2 must produce the same text as the stored dates.
			if( localDataIndex<1 || !tempStartDate.equals(historyList.get(localDataIndex).getDate())){
				tempData=new HealthyBean();
				tempData.setDate(tempStartDate);
				tempData.setFalseOrTrue("0");
				tempData.setSteps("0");
			}else {
				tempData=historyList.get(localDataIndex);
				tempData.setFalseOrTrue("1");
				localDataIndex--;
			}
			displayList.add(tempData);
			tempStartDate = DateUtils2.nextDay(tempStartDate);
		}
		// selectedIndex must be set before the adapter and the delayed scroll use the new list.
		findTodayPosition();
		horizontalList.setDataList(displayList);
		hideLoading();
		adapter = new ChartAdapter(this,displayList,maxStepsGoal);
		horizontalList.setAdapter(adapter);
		// The scroll is posted 100 ms later, after the adapter has been set.
		new Handler().postDelayed(new ScrollToSelectionTask(this), 100);
	}

	/**
	 * Must run after initViews, since it sets babyPicView and startLoading touches the content
	 * views; it also creates the queue used by requestData.
	 */
	public void initData(){
		requestQueue = Volley.newRequestQueue(this);
		shareManager=new ShareController(hostActivity,null);
		// Highest step goal passed in by the caller, used only by ChartAdapter.
		maxStepsGoal = getIntent().getStringExtra("maxSteps");
		counterThread = new HandlerThread("counter");
		counterThread.start();
		baby = BabyStore.getCurrentBaby();
		// With no current baby, babyId stays null and the request is still sent.
		if(baby != null){
			babyId = baby.getBaby_id();
			if(baby.getSex().equals("1")){
				babyPicView.setImageResource(R.drawable.heightweight_boy2x);
			}else {
				babyPicView.setImageResource(R.drawable.heightweight_girl2x);
			}
		}
		startLoading();
	}
	/**
	 * Binds every view and click handler; initChartViews must run here because later steps read
	 * the bar count from horizontalList.
	 */
	public void initViews(){
		backImage=(ImageView) findViewById(R.id.iv_base_left);
		shareImage=(ImageView) findViewById(R.id.iv_title_bar_share);
		allInfoView = findViewById(R.id.healthy_all_info);
		daysText = (TextView) findViewById(R.id.tv_days);
		milesText = (TextView) findViewById(R.id.tv_miles);
		totalStepsText = (TextView) findViewById(R.id.tv_total_steps);
		avgStepsText = (TextView) findViewById(R.id.tv_avg_steps);
		maxStepsText = (TextView) findViewById(R.id.tv_max_steps);
		locateButton = (Button) findViewById(R.id.btn_locate_nodata);
		stepsText = (TextView) findViewById(R.id.Steps_Text);
		calorieValueText = (TextView) findViewById(R.id.Calory_Text);
		dateText = (TextView) findViewById(R.id.data_center_date_tv);
		exceedPercentText = (TextView) findViewById(R.id.tv_exceed_current_percent);
		exceedText= (TextView) findViewById(R.id.tv_exceed_current);
		ratingBar = (HealthRatingBarView) findViewById(R.id.ratingview);
		babyPicView = (ImageView) findViewById(R.id.iv_baby_pic);
		locateButton.setOnClickListener(this);
		netErrorView = findViewById(R.id.net_error);
		backImage.setOnClickListener(this);
		shareImage.setOnClickListener(this);
		dataTopLayout = findViewById(R.id.data_top_rel);
		calorieUnitText = (TextView) findViewById(R.id.kaluli_tv);
		initChartViews();
	}
	/**
	 * Dates must be computed before computeWindowStart, which reads yesterdayDate.
	 */
	public void refreshData(){
		todayDate= DateUtils2.getTodayStartSeconds();
		yesterdayDate=DateUtils2.previousDay(todayDate);
		computeWindowStart();
		if(BabyStore.getCurrentBaby()==null) {
			ActivityUiUtils.showToast(context, getResources().getString(R.string.health_no_baby));
		}else{
			// Loads by the baby captured in initData, while the null check above reads the store's
			// current baby.
			historyList=BabyStore.loadHealthyList(hostActivity,baby.getBaby_id());
			if(historyList.size()>0){
				populateHistory(historyList.get(historyList.size()-1).getDate());
			}else {
				// Stored history that is empty only hides the loading state; no chart is built.
				hideLoading();
			}

		}
	}
	/**
	 * 计算柱状图数据范围的结束日期
	 */
	public void computeWindowStart( ){
		// Sets windowEndDate to yesterday plus daysNeed days; 7 bars give daysNeed 5 and an end of
		// today + 4.
		int visibleDays = horizontalList.getBarItemCounts();
		//获取需要显示的天数
		int daysNeed = visibleDays/2 + 1;
		if(visibleDays%2 > 0){
			daysNeed ++;
		}
		// With daysNeed 5 the end is yesterday + 5, and
		// populateHistory's last bar is today + 3.
		windowEndDate = yesterdayDate;
		for(int i= 0; i<daysNeed ;i++){
			windowEndDate =  DateUtils2.nextDay(windowEndDate);
		}
	}

	//将今天的位置标记出来
	public void findTodayPosition(){
		// Scans from the end down to index 1 and selects the bar before today: today at index 10
		// gives 9. If today is absent, selectedIndex keeps its old value.
		for(int i = displayList.size()-1;i>0;i--){
			if(displayList.get(i).getDate().equals(todayDate)){
				selectedIndex = i-1;
				break;
			}
		}
	}
	
	/**
	 * Also the retry action of the no-data button: hides content and error views and shows the
	 * dialog before requesting.
	 */
	public void startLoading(){
		allInfoView.setVisibility(View.GONE);
		netErrorView.setVisibility(View.GONE);
		TitledLoadingDialog.show(DataCenterActivity.this, "");
		requestData();
	}
	
	public void hideLoading(){
		TitledLoadingDialog.hide();
		allInfoView.setVisibility(View.VISIBLE);
	}
	
	public void showNetError(){
		allInfoView.setVisibility(View.GONE);
		netErrorView.setVisibility(View.VISIBLE);
	}

	/**
	 * Forwards results so the share controller can finish a share started from the popup.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		shareManager.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Handles back, share and the retry button.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_base_left:
			goBack();
			break;
		case R.id.iv_title_bar_share:
			shareScreenshot();
			break;
		case R.id.btn_locate_nodata:
			startLoading();
			break;
		default:
			break;
		}
	}

	/**
	 * Layout must be set before initViews looks up views, and initViews before initData.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.healty_data_center_activity);
		initViews();
		initData();
	}
	@Override
	protected void onDestroy() {
		// Releases bitmaps and the temp file before the base class tears down.
		releaseResources();
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		// Ends the analytics page record started in onResume under the same page name.
		MobclickAgent.onPageEnd("Data_Center_ActivityDemo");
		MobclickAgent.onPause(this);
		super.onPause();
	}
	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("Data_Center_ActivityDemo");
		MobclickAgent.onResume(this);
		super.onResume();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
}
