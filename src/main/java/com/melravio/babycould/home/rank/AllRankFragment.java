/*
 * Shows the all-time ranking: the top three in RankItemView headers and every later rank in a
 * pull-to-refresh list. The current baby's row is highlighted and can slide from its old place to
 * its new one. onCreateView runs initScreenSize, then refreshData() to bind views, then
 * loadData(); loadData forces a network load through fetchRankData, loadRank and requestRankList.
 * Requests carry a type that dispatchRank and dispatchRequestResult use to route a result or
 * failure: 0 replaces the list, 1 appends the next page, 2 prepends the previous page. A per-baby
 * timestamp in BabyApplication.sharedData makes cached rows valid for ten minutes.
 */
package com.melravio.babycould.home.rank;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.RankRequest;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseFragment;
import com.melravio.babycould.home.HomeActivity;
import com.melravio.babycould.home.rank.adapter.RankListAdapter;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.RankBean;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.DimenUtils;
import com.melravio.babycould.utils.ImageUtils;
import com.melravio.babycould.utils.NetworkUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.views.RankItemView;
import com.melravio.babycould.widget.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */

public class AllRankFragment extends BaseFragment implements View.OnClickListener {

	private View					rootView;															// 本界面视图
	private RankItemView			top1Item, top2Item, top3Item;										// 前三名——公共部分
	PullToRefreshListView			pullListView;														// 下拉刷新
	ListView						listView;															// listview
	RankListAdapter					rankAdapter;														// 适配器
	/**
	 * This is an index into rankList, not a rank. It is -1 when the baby is not among the loaded
	 * rows, which includes being in the top three.
	 */
	int								myPosition	= -1;												// 自己宝宝在列表中的位置
	private LinearLayout			contentLayout;														// 排行列表区域
	AnimationDrawable				loadingAnim;																			// 加载动画
	private boolean					isMyBabyVisible;													// 标记自己宝宝是否为灰色
	private View					myBabyItemView;													// 自己宝宝数据View
	LinearLayout					animLayout;														// 自己宝宝动画所用LinearLayout
	private RelativeLayout			emptyLayout;														// 加载动画布局
	RelativeLayout					bottomLayout;														// 底部布局
	private View					emptyMsgView;														// 空数据view
	private RelativeLayout			noNetLayout;														// 无网络布局
	private SharedPreferences		prefs;																// 存储
	private RankRequest				rankRequest;														// 排行榜请求
	private int						screenHeight;														// 屏幕高度
	private BabyBean				currentBaby;														// 当前宝宝类
	/**
	 * Row height in dp. It is used both to count visible rows and to compute the animation
	 * offsets.
	 */
	private static int				itemHeight	= 52;													// 单个列表条目高度
	private com.melravio.babycould.dao.GreenDaoDataAccess rankDao;		// 数据库交互
	/**
	 * After a full refresh this holds the rows from rank 4 on, because the top three go to the
	 * header views.
	 */
	List<RankBean>					rankList	= new ArrayList<RankBean>();							// 排行榜数据
	protected boolean				canRefreshDown	= true;													// 能否下拉刷新
	protected boolean				canLoadMore		= true;												// 能否加载更多
	private Handler					handler		= new Handler();										// handler
	boolean							isLoadingMore	= true;												// 加载更多点击锁
	boolean							isRefreshing	= true;												// 刷新点击锁
	boolean							isRetryWaiting;														// 到达顶部时，等待延时弹出底部某view
	/**
	 * The number of rows that fit on screen, set by initScreenSize.
	 */
	int								visibleItemCount2;													// 列表条目上限
	RelativeLayout					grayLayout;														// 自己宝宝区域灰色和彩色位置背景替换
	private boolean					isLoadingShown;													// 标记加载动画显示与隐藏
	/**
	 * rankKey is appended to the baby id to form the sharedData key for the last update time.
	 * posPrefsName is the SharedPreferences file that holds "babypos".
	 */
	String							rankUrl		= "/rank/all";										// 排行榜请求地址
	String							rankKey		= "allrank_updateTIme";								// 缓存时间key
	String							posPrefsName	= "saveAllBabypos";									// 位置存储名

	/**
	 * 加载排行榜数据
	 * 
	 * @param type
	 */
	private void loadRank(int type) {
		// An unbound state (no baby, or an empty id) shows the empty view instead of sending a
		// request.
		currentBaby = ((BabyBean) BabyApplication.sharedData.get("current_baby"));

		if (currentBaby == null || currentBaby.getBaby_id() == null || TextUtils.isEmpty(currentBaby.getBaby_id())) {
			// 未绑定宝宝
			showEmptyState();
		} else {
			requestRankList(type);
		}

	}

	/**
	 * 排行数据分发
	 * 
	 * @param type
	 */
	final void dispatchRank(RankBean result, int type) {
		// The type codes match requestRankList: 0 replaces, 1 appends, 2 prepends.
		switch (type) {
		case 0:
			showRankList(result);
			break;
		case 1:
			appendRankList(result);
			break;
		case 2:
			showPrevRankList(result);
			break;
		}
	}

	/**
	 * 加载排行榜数据
	 * 
	 * @param type
	 *            请求类型
	 */
	void requestRankList(int type) {
		// The Volley queue is built on the first request and reused afterwards.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
		// Each call builds a new RankRequest. The listener keeps the type so the response is
		// routed the same way.
		RankDataResponseListener listener = new RankDataResponseListener(this, type);
		rankRequest = new RankRequest(getActivity(), requestQueue, listener);
		String next, pre;
		switch (type) {
		case 0:// 下拉刷新
			// A full refresh asks for 20 rows from the top with no cursor.
			rankRequest.fetchRank(currentBaby.getBaby_id(), null, null, "20", PreferenceStore.getAppString(
					getActivity(), "token"), rankUrl);
			break;

		case 1:// 上拉加载更多
			// Loading more uses the rank of the last loaded row as the cursor, so rankList must
			// not be empty here.
			next = rankList.get(rankList.size() - 1).getRank();
			rankRequest.fetchRank(currentBaby.getBaby_id(), next, null, "20", PreferenceStore.getAppString(
					getActivity(), "token"), rankUrl);
		
			break;
		case 2:// 加载前20条，当已到达最后20条，再上拉，标黄的条目应在第1项
			// The previous page ends before the first loaded rank and never reaches into the top
			// three. For example, a first rank of 10 gives plus 14 and limit 6, which fetches
			// ranks 4 to 9. A first rank of 24 or more fetches a full 20.
			pre = rankList.get(0).getRank();
			if (Integer.valueOf(rankList.get(0).getRank()) < 24) {
			int	pre2 = Integer.valueOf(pre);
				int plus = 24 - pre2;
			int	limit = 20 - plus;
				rankRequest.fetchRank(currentBaby.getBaby_id(), null, pre, limit + "", PreferenceStore.getAppString(
						getActivity(), "token"), rankUrl);
			} else {
				rankRequest.fetchRank(currentBaby.getBaby_id(), null, pre, "20", PreferenceStore.getAppString(
						getActivity(), "token"), rankUrl);
			}
			break;
		}
	}

	/**
	 * 根据请求的类型 type 分发对应的处理方式
	 * 
	 * @param type
	 */
	void dispatchRequestResult(int type) {
		// Failure codes follow the request types. A failed full refresh shows the no-network view,
		// and failed paging only shows a toast and ends the spinner.
		switch (type) {
		case 0:// 下拉刷新失败
			showNoNetState();
			break;
		case 1:// 加载更多失败
			onLoadMoreFailed();
			break;
		case 2:
			onRefreshFailed();
			break;
		}
	}

	private void initScreenSize() {
		// 自适应设置，最上方的区域-前三名区域，list的
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		// The pixel height is converted to dp so it matches itemHeight. For example, a 640 dp
		// screen gives (640 - 50) / 52 = 11 visible rows.
		int heightPx = wm.getDefaultDisplay().getHeight();
		screenHeight = (int) DimenUtils.pxToDp(getActivity(), heightPx);
		// （屏幕高度-50）/条目高度
		visibleItemCount2 = (screenHeight - 50) / itemHeight;
	}

	/**
	 * 显示列表区域
	 */
	private void showListView() {
		// showListView, showNoNetView and showEmptyState each make exactly one area visible: the
		// list, the no-network layout or the empty message. All three also stop the loading
		// animation.
		contentLayout.setVisibility(View.VISIBLE);
		emptyMsgView.setVisibility(View.GONE);
		noNetLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		stopLoadingAnimation();
	}

	/**
	 * 显示无网络界面
	 */
	final void showNoNetView() {
		contentLayout.setVisibility(View.INVISIBLE);
		emptyMsgView.setVisibility(View.GONE);
		noNetLayout.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		stopLoadingAnimation();
	}

	/**
	 * 显示空界面
	 */
	private void showEmptyState() {
		contentLayout.setVisibility(View.INVISIBLE);
		emptyMsgView.setVisibility(View.VISIBLE);
		noNetLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		stopLoadingAnimation();
	}

	/*
	 * 停止加载动画
	 */
	private void stopLoadingAnimation() {
		// loadingAnim is assigned in refreshData(), so this and every show method need
		// refreshData() to have run first.
		loadingAnim.stop();
		isLoadingShown = false;
	}

	/**
	 * 延时显示某view，并且再次延时隐藏该view 用于列表到达最顶部时，延时0.8秒在底部显示出来某view， 并且3秒后隐藏起来
	 */
	private void scheduleRetry() {
		// Both delays count from this call. The bar appears after 0.8 s and the hide task runs at
		// 3 s, and isRetryWaiting stays set between them.
		Handler handler = new Handler();
		handler.postDelayed(new ShowRankBarTask(this), 800);
		isRetryWaiting = true;
		handler.postDelayed(new HideRankBarTask(this), 3000);
	}

	/*
	 * 判断缓存数据是否过期
	 */
	private boolean isRankExpired() {
		long lastUpdateTime = 0;
		if (BabyApplication.sharedData.containsKey(currentBaby.getBaby_id() + rankKey)) {
			lastUpdateTime = (Long) (BabyApplication.sharedData.get(currentBaby.getBaby_id() + rankKey));
		}
		// A missing key leaves 0, which counts as expired. Otherwise the data expires 600000 ms
		// (ten minutes) after the last successful load stored under this baby's key.
		return 0 == lastUpdateTime || (System.currentTimeMillis() - lastUpdateTime) >= 600000L;
	}

	/*
	 * 加载缓存数据
	 */
	private void loadRankFromCache() {
		rankList = BabyStore.loadRankList(getActivity());
		// The list that is shown is the one returned by rankDao.loadRanks(1L).
		rankList = rankDao.loadRanks(1L);
		if (rankList.size() > 0) {
			showListView();
			// 根据之前缓存的存储，看是否到达最后的宝宝的位置，再进行 设定listview的滑动位置
			int pos = prefs.getInt("babypos", 0);
			rankAdapter = new RankListAdapter(getActivity(), rankList);
			listView.setAdapter(rankAdapter);

			// When the first cached row is rank 4, the list starts right after the top three, so
			// no gray marker is needed.
			if ((rankList.get(0).getRank()).equals("4")) {
				// 列表从第4名开始时隐藏灰色标记
				grayLayout.setVisibility(View.GONE);
			} else {
				if (pos > 4) {
					// Selecting two rows above the baby scrolls its row to third from the top.
					listView.setSelection(myPosition - 2);
				}
				grayLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// 没有缓存数据，显示无网络界面
			showNoNetView();
		}
	}

	/**
	 * 显示自己宝宝的动画
	 */
	private void showMyBabyItem() {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The highlight row is inflated once and reused on later refreshes.
		if (myBabyItemView == null) {
			myBabyItemView = inflater.inflate(R.layout.rank_list_item_layout, null);
		}
		LinearLayout linearlayout = (LinearLayout) myBabyItemView.findViewById(R.id.rank_linear);
		ImageView rankImageView = (ImageView) myBabyItemView.findViewById(R.id.rank_line);
		TextView rankingTextView = (TextView) myBabyItemView.findViewById(R.id.rank_list_tv_ranking);
		ImageView icon = (ImageView) myBabyItemView.findViewById(R.id.rank_list_iv_icon);
		ImageView sex = (ImageView) myBabyItemView.findViewById(R.id.rank_list_iv_icon_sex);
		TextView nameTextView = (TextView) myBabyItemView.findViewById(R.id.rank_list_tv_name);
		ImageView rankChangeIcon = (ImageView) myBabyItemView.findViewById(R.id.rank_list_iv_rankchange_icon);
		TextView rankChangeTextView = (TextView) myBabyItemView.findViewById(R.id.rank_list_tv_rankchange);

		// myPosition must be a valid index here. showRankList calls this only after finding the
		// baby.
		RankBean myBaby = rankList.get(myPosition);

		linearlayout.setBackgroundResource(R.drawable.rank_mybaby_bg);
		rankImageView.setBackgroundResource(R.drawable.rank_mybaby);
		icon.setImageBitmap(ImageUtils.loadBitmapSafely(myBaby.getBaby_pic()));
		rankingTextView.setText(myBaby.getRank());
		nameTextView.setText(myBaby.getNick());
		if ("1".equals(myBaby.getSex())) {
			sex.setImageResource(R.drawable.rank_sex_boy);
		} else {
			sex.setImageResource(R.drawable.rank_sex_girl);
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Removing the view first means repeated calls leave a single copy in animLayout, and the
		// view never has two parents.
		animLayout.removeView(myBabyItemView);
		animLayout.addView(myBabyItemView, params);
		// A change of "-n" means the baby fell n places. Any other value is read as a rise of n.
		String rankChange = myBaby.getChange();
		float startY = 0;// 动画开始位置
		float endY = 0;// 动画结束位置
		// isMyBabyVisible is true when the baby ranks beyond the visible rows and is shown in the
		// gray bar. Those offsets start at 144 dp, while in-list offsets start at 100 dp.
		if (isMyBabyVisible) {
			// 可见时
			if (rankChange.contains("-")) {
				// 降序
				int change = Integer.valueOf(rankChange.substring(1));
				rankChangeTextView.setText(rankChange.substring(1));
				rankChangeIcon.setImageResource(R.drawable.rank_fall);

				if ((Integer.valueOf(myBaby.getRank()) - change) < 0) {
					startY = DimenUtils.dpToPx(getActivity(), 0);
				} else {
					// After a fall the row starts change rows higher than where it ends up. For
					// example, in the in-list branch myPosition 5 with a fall of 2 starts at 100 +
					// 4 * 52 = 308 dp and ends at 412 dp.
					startY = DimenUtils.dpToPx(getActivity(), 144 + (myPosition - change + 1) * itemHeight);
				}
			} else {
				int change = Integer.valueOf(rankChange);
				rankChangeTextView.setText(rankChange);
				rankChangeIcon.setImageResource(R.drawable.rank_rise);
				// A rise that would start beyond the visible rows starts at the screen bottom
				// instead.
				if (Integer.valueOf(myBaby.getRank()) + change > visibleItemCount2) {
					// 如果升序后排名大于显示上限
					startY = DimenUtils.dpToPx(getActivity(), screenHeight);
				} else {
					startY = DimenUtils.dpToPx(getActivity(), 144 + (change + myPosition + 1) * itemHeight);
				}

			}

			// If the list ends within blankCount rows of the baby, the end point is lowered. For
			// example, with 11 visible rows blankCount is 5, so a distance of 2 ends at 144 + 5 *
			// 52 = 404 dp. A distance of 5 or more ends at 144 + 3 * 52 = 300 dp.
			int distance = Integer.valueOf(rankList.get(rankList.size() - 1).getRank()) - Integer.valueOf(rankList.get(myPosition).getRank());// 自己宝宝离已加载最后宝宝的差距
			int blankCount = visibleItemCount2 - 6;// 已知画面内可见的空白数目
			if (distance < blankCount) {
				endY = DimenUtils.dpToPx(getActivity(), 144 + (blankCount + 2 - distance) * itemHeight);
			} else {
				endY = DimenUtils.dpToPx(getActivity(), 144 + itemHeight * 3);
			}
		} else {
			// 不可见时
			if (rankChange.contains("-")) {
				// 降序
				int change = Integer.valueOf(rankChange.substring(1));
				rankChangeTextView.setText(rankChange.substring(1));
				rankChangeIcon.setImageResource(R.drawable.rank_fall);

				if ((Integer.valueOf(myBaby.getRank()) - change) < 0) {// 索引
					startY = DimenUtils.dpToPx(getActivity(), 0);
				} else {
					startY = DimenUtils.dpToPx(getActivity(), 100 + (myPosition - change + 1) * itemHeight);
				}
			} else {
				int change = Integer.valueOf(rankChange);
				rankChangeTextView.setText(rankChange);
				rankChangeIcon.setImageResource(R.drawable.rank_rise);
				if (Integer.valueOf(myBaby.getRank()) + change > visibleItemCount2) {
					// 如果升序后排名大于显示上限
					startY = DimenUtils.dpToPx(getActivity(), screenHeight);
				} else {
					// Example for a rise: myPosition 2 rising 3 starts at 100 + 6 * 52 = 412 dp
					// and ends at 100 + 3 * 52 = 256 dp.
					startY = DimenUtils.dpToPx(getActivity(), 100 + (change + myPosition + 1) * itemHeight);
				}

			}

			endY = DimenUtils.dpToPx(getActivity(), 100 + (myPosition + 1) * itemHeight);
		}
		rankAdapter.setShowAll(false);

		// The offsets are in pixels after dpToPx. The slide lasts 500 ms and
		// RankSlideAnimationListener is given this fragment and the animation.
		TranslateAnimation ta = new TranslateAnimation(0, 0, startY, endY);
		ta.setDuration(500);
		ta.setAnimationListener(new RankSlideAnimationListener(this, ta));
		animLayout.setVisibility(View.VISIBLE);
		myBabyItemView.startAnimation(ta);
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void refreshData() {
		// This only binds views and listeners and loads no data. Every other method dereferences
		// the fields set here.
		isMyBabyVisible = true;
		top1Item = (RankItemView) rootView.findViewById(R.id.allrank_list_01);
		top2Item = (RankItemView) rootView.findViewById(R.id.allrank_list_02);
		top3Item = (RankItemView) rootView.findViewById(R.id.allrank_list_03);
		noNetLayout = (RelativeLayout) rootView.findViewById(R.id.rank_noNet);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_relativeLayout);
		grayLayout = (RelativeLayout) rootView.findViewById(R.id.allrank_list_gray);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.linear_rank);
		animLayout = (LinearLayout) rootView.findViewById(R.id.linear_anim);
		rootView.findViewById(R.id.btn_rank_getdata).setOnClickListener(this);
		bottomLayout = (RelativeLayout) rootView.findViewById(R.id.rank_bottom_e);
		emptyMsgView = rootView.findViewById(R.id.lin_nodate_rank_msg);
		ImageView loadingImageView = (ImageView) rootView.findViewById(R.id.rank_iv_loading_cloud);
		// The loading image's drawable must be an AnimationDrawable for this cast.
		loadingAnim = (AnimationDrawable) loadingImageView.getDrawable();
		pullListView = (PullToRefreshListView) rootView.findViewById(R.id.fragment_today_listview);
		pullListView.setScrollLoadEnabled(true);// 下拉刷新更多
		pullListView.setLastUpdatedLabel(pullListView.getLastUpdatedLabel());// 设置上次刷新的文字
		pullListView.setFooterGone();
		pullListView.setOnRefreshListener(new RankRefreshListener2(this));
		listView = pullListView.getRefreshableView();
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);// 不显示滚动条
		// These preferences supply "babypos" to loadRankFromCache.
		prefs = getActivity().getSharedPreferences(posPrefsName, Context.MODE_PRIVATE);
		pullListView.setOnScrollListener(new RankListScrollListener(this));
	}

	/**
	 * 显示排行榜视图
	 * 
	 * @param rankBean
	 */
	public void showRankList(RankBean rankBean) {
		ArrayList<RankBean> rankList = (ArrayList<RankBean>) rankBean.list;
		LogUtils.log("rankList  :  " + rankList);
		// The position is reset before the scan below, so a baby who has dropped out of the rows
		// is not highlighted.
		myPosition = -1;

		if (rankList != null) {
			this.rankList.clear();
			if (rankList.isEmpty()) {
				showEmptyState();
			} else {
				// subList is a view backed by the response list, from index 3 (empty for three or fewer).
				this.rankList = rankList.subList(Math.min(3, rankList.size()), rankList.size());// 前三名单独显示，列表从下标3开始

				// This timestamp is the one isRankExpired reads. appendRankList and
				// showPrevRankList renew it after their loads.
				BabyApplication.sharedData.put(currentBaby.getBaby_id() + rankKey, System.currentTimeMillis());
				if (this.rankList.isEmpty() || (this.rankList.get(0).getRank()).equals("4")) {
					// 列表从第4名开始时隐藏灰色标记
					grayLayout.setVisibility(View.GONE);
				}

				top1Item.setCurrentBaby(currentBaby.getBaby_id());
				top2Item.setCurrentBaby(currentBaby.getBaby_id());
				top3Item.setCurrentBaby(currentBaby.getBaby_id());

				// The response is known to be non-empty, so the first header is always filled. The
				// second and third are filled only when the response has them.
				top1Item.setItemMsg(rankList.get(0).getRank(), rankList.get(0).getBaby_pic(), rankList.get(0).getSex(),
						rankList.get(0).getNick(), rankList.get(0).getChange(), rankList.get(0).getBaby_id());
				if (rankList.size() > 1)
					top2Item.setItemMsg(rankList.get(1).getRank(), rankList.get(1).getBaby_pic(), rankList.get(1).getSex(),
							rankList.get(1).getNick(), rankList.get(1).getChange(), rankList.get(1).getBaby_id());
				if (rankList.size() > 2)
					top3Item.setItemMsg(rankList.get(2).getRank(), rankList.get(2).getBaby_pic(), rankList.get(2).getSex(),
							rankList.get(2).getNick(), rankList.get(2).getChange(), rankList.get(2).getBaby_id());

				if (getActivity() != null) {

					rankAdapter = new RankListAdapter(getActivity(), this.rankList);
					// A last rank of 20 or less means the whole board arrived in one page. The id
					// check runs over the full response, top three included.
					if (Integer.valueOf(rankList.get(rankList.size() - 1).getRank()) <= 20) {
						rankAdapter.setShowAll(true);
						List<String> ids = new ArrayList<String>();
						for (int i = 0; i < rankList.size(); i++) {
							ids.add(rankList.get(i).getBaby_id());
						}
						if (!ids.contains(currentBaby.getBaby_id())) {
							// 数据中不包含自己的宝宝时隐藏标记
							grayLayout.setVisibility(View.GONE);
							scheduleRetry();
						}

					}
					listView.setAdapter(rankAdapter);
				} else {
					rankAdapter.notifyDataSetChanged();
				}

				// The scan keeps the last match and indexes the list without the top three.
				for (int i = 0; i < this.rankList.size(); i++) {
					if (currentBaby.getBaby_id().equals(this.rankList.get(i).getBaby_id())) {
						myPosition = i;
					}
				}
				if (myPosition != -1) {
					// For example, with 11 visible rows a rank of 8 hides the gray bar, while a
					// rank of 30 shows it and scrolls the list to the baby.
					if (Integer.valueOf(this.rankList.get(myPosition).getRank()) < visibleItemCount2) {
						// 当自己的宝宝排名已经在可见范围之内
						grayLayout.setVisibility(View.GONE);
						isMyBabyVisible = false;// 说明这里是有自己的宝宝存在的
					} else {
						grayLayout.setVisibility(View.VISIBLE);
						isMyBabyVisible = true;
						listView.setSelection(myPosition - 2);// 比实际宝宝位置小2个单位
					}
					rankAdapter.setSelectedPosition(myPosition);

					// The slide animation runs only when the rank actually changed.
					if (!"0".equals(this.rankList.get(myPosition).getChange())) {
						showMyBabyItem();
					}
				}

				showListView();
				pullListView.onRefreshComplete();// 结束下拉刷新
				pullListView.onLoadMoreComplete();// 结束加载更多
				pullListView.setLastUpdatedLabel(pullListView.getLastUpdatedLabel());
				// Load-more is re-enabled after each successful full refresh.
				pullListView.setHasMoreData(true);
			}
		} else {
			// 请求错误——null，网络异常或者异常参数
			showEmptyState();
		}
	}

	/*
	 * 刷新表头-今日,全部公共部分
	 */
	public void refreshData(boolean isTopDown) {
		currentBaby = BabyStore.getCurrentBaby();
		emptyMsgView.setVisibility(View.GONE);
		noNetLayout.setVisibility(View.GONE);

		if (currentBaby == null) {
			showEmptyState();
		} else if (isTopDown) {// 下拉刷新
			if (!NetworkUtils.isNetworkAvailable(getActivity())) {
				// 当下拉刷新，但同时存在无网络时，显示动画，延时停止
				emptyLayout.setVisibility(View.VISIBLE);
				loadingAnim.stop();
				loadingAnim.start();
				handler.postDelayed(new RankLoadStopTask(this), 500);
			} else {
				emptyLayout.setVisibility(View.VISIBLE);// 显示无数据时的加载动画
				contentLayout.setVisibility(View.INVISIBLE);// 不显示列表
				fetchRankData();
			}
		} else {
			// 判断缓存数据是否过期
			if (!isRankExpired()) {
				// 数据已下载并缓存
				if (isLoadingShown) {
					// 如加载动画正显示，则先维持加载状态
					emptyLayout.setVisibility(View.VISIBLE);
					loadingAnim.stop();
					loadingAnim.start();
				} else {
					// 显示缓存数据
					loadRankFromCache();
				}
			} else {// 数据未下载或或缓存过期
				if (!NetworkUtils.isNetworkAvailable(getActivity())) {
					// 无网络时，显示动画，延时停止
					emptyLayout.setVisibility(View.VISIBLE);
					loadingAnim.stop();
					loadingAnim.start();
					handler.postDelayed(new RankRefreshStopTask(this), 500);
				} else {
					emptyLayout.setVisibility(View.VISIBLE);// 显示无数据时的加载动画
					contentLayout.setVisibility(View.INVISIBLE);// 不显示列表
					fetchRankData();
				}
			}
		}
	}

	@Override
	public void loadData() {
		// loadData always forces a network refresh.
		refreshData(true);
	}

	public void showPrevRankList(RankBean result) {
		isRefreshing = true;
		List<RankBean> rankList = result.list;
		if (rankList == null) {
			ActivityUiUtils.showToastRes(getActivity(), R.string.get_data_failed);
		} else if (!rankList.isEmpty()) {
			if (Integer.valueOf(rankList.get(0).getRank()) >= 5) {
				grayLayout.setVisibility(View.VISIBLE);
			} else {
				grayLayout.setVisibility(View.GONE);
			}
			// The prepended rows shift the baby's index. For example, 6 new rows move myPosition
			// from 10 to 16.
			myPosition += rankList.size();// 自己宝宝位置+=新载新数据的长度
			// The old rows are appended onto the response list, which then becomes rankList.
			rankList.addAll(this.rankList);
			this.rankList = rankList;
			BabyApplication.sharedData.put(currentBaby.getBaby_id() + rankKey, System.currentTimeMillis());
			rankAdapter = new RankListAdapter(getActivity(), this.rankList);
			listView.setAdapter(rankAdapter);
			// Unless the list now starts at rank 4, the list jumps to index 19, the last row of a
			// full 20-row page, with the previous first row just below it.
			if (Integer.valueOf(this.rankList.get(0).getRank()) != 4) {
				listView.setSelection(19);
			}

		}
		pullListView.onRefreshComplete();// 结束下拉刷新
		pullListView.setLastUpdatedLabel(pullListView.getLastUpdatedLabel());
	}

	public void fetchRankData() {
		emptyLayout.setVisibility(View.VISIBLE);
		// The loading animation plays only when the "isfirst_head" preference is false. When it is
		// true, the host must be a HomeActivity, which shows its head guide instead.
		if (!PreferenceStore.getFirstRunPref(activity, "isfirst_head")) {
			loadingAnim.stop();
			loadingAnim.start();
			isLoadingShown = true;
		}
		if (PreferenceStore.getFirstRunPref(context, "isfirst_head")) {
			((HomeActivity) context).showFirstHeadGuide();
		}
		loadRank(0);// 刷新页面，全新的加载数据
	}

	/**
	 * 添加新的数据到排行榜视图中
	 * 
	 * @param rankBean
	 */
	public void appendRankList(RankBean rankBean) {
		// The lock is released whatever the response holds.
		isLoadingMore = true;
		ArrayList<RankBean> list = (ArrayList<RankBean>) rankBean.list;
		boolean hasMoreData = false;
		// A null list is a failure, and load-more stays enabled so it can be retried. An empty
		// list leaves hasMoreData false, which turns load-more off.
		if (list == null) {
			ActivityUiUtils.showToastRes(getActivity(), R.string.get_data_failed);
			hasMoreData = true;
		} else if (!list.isEmpty()) {
			// New rows are added to the same list object the adapter already has, and then the
			// adapter is told to redraw.
			rankList.addAll(list);
			hasMoreData = true;
			BabyApplication.sharedData.put(currentBaby.getBaby_id() + rankKey, System.currentTimeMillis());
			rankAdapter.setRankList(rankList);
			rankAdapter.notifyDataSetChanged();
		}

		pullListView.onLoadMoreComplete();// 结束加载更多
		pullListView.setHasMoreData(hasMoreData);

	}

	/**
	 * 排行加载失败，显示无网络提示
	 */
	public void showNoNetState() {
		showNoNetView();
	}

	/**
	 * 下拉刷新失败的处理
	 */
	public void onRefreshFailed() {
		isRefreshing = true;
		ActivityUiUtils.showToastRes(getActivity(), R.string.get_data_failed);
		pullListView.onRefreshComplete();// 结束下拉刷新
	}

	/**
	 * 加载更多失败的处理
	 */
	public void onLoadMoreFailed() {
		isLoadingMore = true;
		ActivityUiUtils.showToastRes(getActivity(), R.string.get_data_failed);
		pullListView.onLoadMoreComplete();// 结束加载更多
		// Load-more stays enabled after a failure so the user can pull again.
		pullListView.setHasMoreData(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The retry button on the no-network layout forces a fresh network load.
		case R.id.btn_rank_getdata:
			emptyLayout.setVisibility(View.VISIBLE);
			noNetLayout.setVisibility(View.GONE);
			refreshData(true);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.todayandallrank_fragment, null);
		rankDao = new com.melravio.babycould.dao.GreenDaoDataAccess(getActivity());
		initScreenSize();
		// refreshData() must bind the views before loadData() starts the first load.
		refreshData();
		loadData();
		return rootView;
	}
}
