/*
 * Shows the ranking page: a title bar with the current baby's avatar and two tab buttons, above a
 * content area that hosts today's ranking and the overall ranking as child fragments. The
 * fragments are created lazily and switched by hiding and showing them in one transaction. Two
 * static flags, shared by every instance, mark whether each tab must reload the next time it is
 * shown; loadData raises both, and showTab and refreshRank clear a tab's flag once it has been
 * shown or reloaded. onCreateView binds the title bar and selects tab 0, and clicks then drive
 * showTab and the baby picker.
 */
package com.melravio.babycould.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BaseFragment;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.home.rank.AllRankFragment;
import com.melravio.babycould.home.rank.TodayRankFragment;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.widget.popup.PopupManager;
import com.melravio.babycould.widget.views.CircularImage;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 排行榜主页
 */
public class RankFragment extends BaseFragment implements View.OnClickListener, EmptyMarker {

    private List<BabyBean> babyList;

    /**
     * Filled from BabyStore.getPushBabyIds by updateDropIcon.
     */
    private List<String> babyNames;

    /**
     * 0 for today's ranking, 1 for the overall ranking; showTab and refreshRank both branch on it.
     */
    int currentTab;

    /**
     * Static, so the flags persist across fragment instances and can be raised from other classes
     * through the setters.
     */
    private static boolean todayNeedsRefresh = true;
    private static boolean allNeedsRefresh = true;

    private View rootView;

    // ==============TitleBar
    private CircularImage babyAvatar;

    private Button todayRankButton;

    private Button allRankButton;

    private ImageView rightTitleIcon;

    private ImageView leftBottomIcon;

    // ========Fragments====================
    private TodayRankFragment todayRankFragment;

    private AllRankFragment allRankFragment;

    /**
     * Created in refreshData; refreshRank uses it, so refreshData must run first.
     */
    private FinalBitmap imageLoader;// 图片下载工具

    /**
     * Taken in onCreateView; refreshRank fetches it again if it is still null.
     */
    private FragmentManager childFragmentManager;

    /** 隐藏全部的fragment **/
    private void hideFragments(FragmentTransaction ft) {
        // Fragments not yet created are skipped; the caller then shows at most one fragment.
        if (todayRankFragment != null) {

            ft.hide(todayRankFragment);
        }
        if (allRankFragment != null) {
            ft.hide(allRankFragment);
        }
    }

    public static void setTodayNeedsRefresh(boolean todayNeedsRefresh) {
        RankFragment.todayNeedsRefresh = todayNeedsRefresh;
    }

    public static void setAllNeedsRefresh(boolean allNeedsRefresh) {
        RankFragment.allNeedsRefresh = allNeedsRefresh;
    }

    public static boolean isTodayNeedsRefresh() {
        return todayNeedsRefresh;
    }

    public static boolean isAllNeedsRefresh() {
        return allNeedsRefresh;
    }

    private void bindClicks() {
        todayRankButton.setOnClickListener(this);
        allRankButton.setOnClickListener(this);
        rightTitleIcon.setOnClickListener(this);
        rootView.findViewById(R.id.rel_base_left).setOnClickListener(this);
    }

    /**
     * Opens only when BabyStore returns a baby list. The popup is anchored to the rank_top view
     * and given leftBottomIcon, and a selection goes to RankBabySelectListener.
     */
    private void showBabyPicker() {
        babyList = BabyStore.getCurrentBabyList();
        if (babyList != null) {
            View leftImageView = rootView.findViewById(R.id.rank_top);
            PopupManager.showUserList(getActivity(), babyList, leftImageView,  new RankBabySelectListener(this), leftBottomIcon);
        }

    }

    @Override
    public void refreshData() {
        // Binds the title bar views and click handlers and shows the current baby's avatar;
        // onCreateView calls this before selectTab.
        babyAvatar = (CircularImage) rootView.findViewById(R.id.iv_base_left);
        todayRankButton = (Button) rootView.findViewById(R.id.btn_todayrank_title);
        allRankButton = (Button) rootView.findViewById(R.id.btn_allrank_title);
        rightTitleIcon = (ImageView) rootView.findViewById(R.id.iv_titlebar_right);
        leftBottomIcon = (ImageView) rootView.findViewById(R.id.iv_titlebar_leftbottom);

        BabyBean baby = BabyStore.getCurrentBaby();
        bindClicks();

        // Made even without a current baby, because refreshRank shows the avatar with it later.
        imageLoader = FinalBitmap.create(getActivity()).configLoadingImage(
                R.drawable.user_default_boy).configLoadfailImage(R.drawable.user_default_boy);// 图片默认值
        if (baby != null && !TextUtils.isEmpty(baby.toString())) {
            imageLoader.display(babyAvatar, baby.getBaby_pic());
        }

        context = getActivity();
    }

    /** 设置选中tab **/
    public void selectTab(int index) {
        // Records the tab and always forces a reload of a fragment that already exists.
        currentTab = index;

        showTab(index, true);
    }

    /** 显示对应的fragment信息 **/
    public void showTab(int index, boolean needsRefresh) {
        // Hides both fragments and restyles the two buttons so the selected one is white with blue
        // text, then adds or shows the chosen fragment. A fragment created here is only added, and
        // its flag cleared. An existing one reloads when needsRefresh is true or its flag is
        // raised, and the flag is cleared either way. Example: flag raised, needsRefresh false,
        // fragment exists, so refreshRank(true) runs and the flag drops to false.
        FragmentTransaction ft = childFragmentManager.beginTransaction();

        hideFragments(ft);
        currentTab = index;
        switch (index) {
            case 0:
                todayRankButton.setBackgroundResource(R.drawable.msg_left_white);
                todayRankButton.setTextColor(getResources().getColor(R.color.app_color_blue));
                allRankButton.setBackgroundResource(R.drawable.msg_right_blank);
                allRankButton.setTextColor(getResources().getColor(R.color.app_color_white));
                if (todayRankFragment == null) {
                    todayRankFragment = new TodayRankFragment();
                    ft.add(R.id.rank_content, todayRankFragment);
                    setTodayNeedsRefresh(false);
                } else {
                    if(needsRefresh || isTodayNeedsRefresh())todayRankFragment.refreshRank(true);
                    setTodayNeedsRefresh(false);
                    ft.show(todayRankFragment);
                }
                break;
            case 1:
                todayRankButton.setBackgroundResource(R.drawable.msg_left_blank);
                todayRankButton.setTextColor(getResources().getColor(R.color.app_color_white));
                allRankButton.setBackgroundResource(R.drawable.msg_right_white);
                allRankButton.setTextColor(getResources().getColor(R.color.app_color_blue));
                if (allRankFragment == null) {
                    allRankFragment = new AllRankFragment();
                    ft.add(R.id.rank_content, allRankFragment);
                    setAllNeedsRefresh(false);
                } else {
                    if(needsRefresh || isAllNeedsRefresh())allRankFragment.refreshData(true);
                    setAllNeedsRefresh(false);
                    ft.show(allRankFragment);
                }
                break;
        }
        // Committed once, after all hides and the add or show.
        ft.commit();
    }

    @Override
    public void loadData() {
        // refreshRank clears the current tab's flag, so raising both afterwards makes the next
        // showTab reload either tab, the one just refreshed included. Example: on tab 0, switching
        // to tab 1 and back to tab 0 reloads each of them once.
        refreshRank(true);

        RankFragment.todayNeedsRefresh = true;
        RankFragment.allNeedsRefresh = true;

    }

    /**
     * Refreshes the avatar, then reloads or shows the current tab. With needRefresh, the current
     * tab's flag is raised first, so its fragment is created, or reloaded with true, and the flag
     * is cleared. Without it, a raised flag still takes that path; otherwise the existing fragment
     * is called with false. The current tab's fragment is shown last.
     */
    public void refreshRank(boolean needRefresh) {
        BabyBean baby = BabyStore.getCurrentBaby();
        if (baby != null && !baby.equals("")) {
            imageLoader.display(babyAvatar, baby.getBaby_pic());
        }
        // Falls back to getChildFragmentManager if called before onCreateView has set it.
        if (childFragmentManager == null) {
            childFragmentManager = getChildFragmentManager();
        }
        FragmentTransaction ft = childFragmentManager.beginTransaction();

        hideFragments(ft);
        if (needRefresh) {
            switch (currentTab) {
                case 0:
                    RankFragment.setTodayNeedsRefresh(true);
                    break;
                case 1:
                    RankFragment.setAllNeedsRefresh(true);
                    break;
            }
        }

        switch (currentTab) {
            case 0:
                if (RankFragment.isTodayNeedsRefresh()) {
                    if (todayRankFragment == null) {
                        todayRankFragment = new TodayRankFragment();
                        ft.add(R.id.rank_content, todayRankFragment);
                    } else {
                        todayRankFragment.refreshRank(true);
                    }
                    RankFragment.setTodayNeedsRefresh(false);
                } else {
                    todayRankFragment.refreshRank(false);
                }
                break;
            case 1:
                if (RankFragment.isAllNeedsRefresh()) {
                    if (allRankFragment == null) {
                        allRankFragment = new AllRankFragment();
                        ft.add(R.id.rank_content, allRankFragment);
                    } else {
                        allRankFragment.refreshData(true);
                    }
                    RankFragment.setAllNeedsRefresh(false);
                } else {
                    allRankFragment.refreshData(false);
                }
                break;
        }
        ft.show(currentTab == 0 ? todayRankFragment : allRankFragment);
        ft.commit();
    }

    /**
     * A red drop arrow shows when BabyStore reports push baby ids; an empty or null list shows the
     * blue one. onResume calls this each time the page comes back.
     */
    public void updateDropIcon() {
        babyNames = BabyStore.getPushBabyIds();
        if (babyNames != null && !babyNames.isEmpty()) {
            leftBottomIcon.setImageDrawable(getResources().getDrawable(R.drawable.nav_drop_red));
        } else {
            leftBottomIcon.setImageDrawable(getResources().getDrawable(R.drawable.nav_drop_blue));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_base_left:
                // Opens the picker only when the previous user list popup is dismissed, so taps
                // while it is open are ignored.
                if (PopupManager.isUserListDismissed()){
                    showBabyPicker();
                }
                break;
            case R.id.btn_todayrank_title:
                // Tapping the tab already shown refreshes it. Switching tabs shows the other one,
                // reloading it only when its flag is raised (e.g. after a baby switch).
                if(currentTab==0){
                    showTab(0, true);
                }else{
                    showTab(0, false);
                }
                break;
            case R.id.btn_allrank_title:
                if(currentTab==1){
                    showTab(1, true);
                }else{
                    showTab(1, false);
                }
                break;
            case R.id.iv_titlebar_right:
                // The right title icon always reloads the current tab.
                showTab(currentTab, true);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.rank_fragment, null);

        // The child manager must exist before selectTab, which begins a transaction on it.
        childFragmentManager = getChildFragmentManager();

        refreshData();

        selectTab(0);

        return rootView;
    }

    @Override
    public void onResume() {
        updateDropIcon();
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Touches on the root view go to RankTouchListener, which holds this fragment.
        view.setOnTouchListener(new RankTouchListener(this));

        super.onViewCreated(view, savedInstanceState);
    }
}
