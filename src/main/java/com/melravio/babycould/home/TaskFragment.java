/*
 * Task tab of the home screen. It shows two child pages, tasks in progress and finished tasks, in
 * one container, switched by two title buttons. onActivityCreated gets the child fragment manager,
 * binds the buttons through refreshData and then calls loadData, which opens the in-progress tab.
 * showTab hides both pages in one transaction, restyles the buttons, then adds or shows the chosen
 * page and commits. The right header button opens the add-task screen.
 */
package com.melravio.babycould.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BaseFragment;
import com.melravio.babycould.home.task.AddTaskActivity;
import com.melravio.babycould.home.task.TaskFinishFragment;
import com.melravio.babycould.home.task.TaskingFragment;
import com.melravio.babycould.utils.ActivityUiUtils;

/**
 * 首页-任务page
 * 
 */
public class TaskFragment extends BaseFragment implements View.OnClickListener,HomeMarker {
	
	private FragmentManager taskFragmentManager;
	private TaskingFragment taskingFragment;
	private TaskFinishFragment taskFinishFragment;
	
	private View rightBtn;
	private View rootView;
	/**
	 * The tab last picked by the user: 0 is in progress, 1 is finished.
	 */
	private int currentTab=0;
	private Button buttonTaskling;
	private Button buttonTaskFinish;


	/**
	 * The manager must be set before loadData, since showTab starts its transaction from it.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		taskFragmentManager = getChildFragmentManager();	
		refreshData();
		loadData();
	}

	/**
	 * Every existing page is hidden first, so only the page shown next is visible.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (taskingFragment != null) {
			transaction.hide(taskingFragment);
		}
		if (taskFinishFragment != null) {
			transaction.hide(taskFinishFragment);
		}
	}
	
	private void showTaskingTab(boolean isShow) {
		showTab(0,isShow);
	}

	/**
	 * This only finds the buttons and sets their listeners. It needs rootView from onCreateView.
	 */
	@Override
	public void refreshData() {
		buttonTaskFinish = (Button) rootView.findViewById(R.id.btn_taskfinish_title);
		buttonTaskling = (Button) rootView.findViewById(R.id.btn_tasking_title);
		buttonTaskFinish.setOnClickListener(this);
		buttonTaskling.setOnClickListener(this);
		
	
		rightBtn = rootView.findViewById(R.id.rel_base_right);	
		rightBtn.setOnClickListener(this);
	
	}
	/**
	 * The first visit to a tab adds its page to the container. Later visits call onTabShown with
	 * isPerform and then show the page. An index other than 0 or 1 hides both pages and shows
	 * none.
	 */
	public void showTab(int tabIndex, boolean isPerform) {
		FragmentTransaction transaction = taskFragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (tabIndex) {
		case 0:
			buttonTaskling.setBackgroundDrawable(getResources().getDrawable(R.drawable.msg_left_white));
			buttonTaskling.setTextColor(getResources().getColor(R.color.app_color_blue));
			buttonTaskFinish.setBackgroundDrawable(getResources().getDrawable(R.drawable.msg_right_blank));
			buttonTaskFinish.setTextColor(getResources().getColor(R.color.app_color_white));
			
			if (taskingFragment == null) {
				taskingFragment = new TaskingFragment();	
				transaction.add(R.id.msg_content, taskingFragment);
				
			} else {
				taskingFragment.onTabShown(isPerform);
				transaction.show(taskingFragment);
			}
			break;
		case 1:
			buttonTaskling.setBackgroundDrawable(getResources().getDrawable(R.drawable.msg_left_blank));
			buttonTaskling.setTextColor(getResources().getColor(R.color.app_color_white));
			buttonTaskFinish.setBackgroundDrawable(getResources().getDrawable(R.drawable.msg_right_white));
			buttonTaskFinish.setTextColor(getResources().getColor(R.color.app_color_blue));

			if (taskFinishFragment == null) {
				taskFinishFragment = new TaskFinishFragment();	
				transaction.add(R.id.msg_content, taskFinishFragment);
			
			} else {
				taskFinishFragment.onTabShown(isPerform);
				transaction.show(taskFinishFragment);
			}
			break;

		default:
			break;
		}

		// Hides, adds and shows all take effect together in this one commit.
		transaction.commit();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.task_main_fragment, null);
		return rootView;
	}

	@Override
	public void loadData() {
		// context is set here, and the add button uses it to start AddTaskActivity.
		context = getActivity();
		showTaskingTab(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This case starts the add-task screen without a result.
		case R.id.rel_base_right://添加
			Intent intent=new Intent(getActivity(), AddTaskActivity.class);
			ActivityUiUtils.startActivityWithAnimCtx(context, intent);
			break;
		case R.id.btn_tasking_title:
			currentTab=0;
			showTab(0,true);
			break;
		case R.id.btn_taskfinish_title:
			currentTab=1;
			showTab(1,true);
			break;
		}
	}

}
