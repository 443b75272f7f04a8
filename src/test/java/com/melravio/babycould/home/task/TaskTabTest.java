/*
 * Tests of the task tab. TaskFragment hosts TaskingFragment (tasks in progress) and
 * TaskFinishFragment (finished tasks), and AddTaskActivity lists categories on the left and their
 * tasks on the right. `openTasks` must run first, because it sets `tab`, which `child` and
 * `openAddTask` use. `pressTask` clicks a task's row button and waits for its status to change:
 * status "1" after adding, "3" after completing. Coins are read from the preference store to check
 * that only a completion pays. Tasks added on the add screen reach the in-progress page only when
 * the test calls onResume by hand.
 */
package com.melravio.babycould.home.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.home.TaskFragment;
import com.melravio.babycould.home.health.StepsTestBase;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.views.pulltorefresh.ILoadingLayout;
import com.melravio.babycould.widget.views.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TaskTabTest extends StepsTestBase {
	private TaskFragment tab;

	private TaskingFragment openTasks() {
		addFamily(PHONE, "1");
		tab = openTab(PHONE, R.id.rel_task, TaskFragment.class);
		return (TaskingFragment) child(TaskingFragment.class);
	}

	private Object child(Class<?> type) {
		for (android.support.v4.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
			// Matches by instanceof, so a subclass of the requested type would also be returned.
			// It throws if no such child is attached.
			if (type.isInstance(f)) return f;
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private AddTaskActivity openAddTask() {
		shadowOf(app).clearNextStartedActivities();
		view(tab, R.id.rel_base_right).performClick();
		AddTaskActivity add = follow(AddTaskActivity.class);
		waitFor(() -> add.taskAdapter != null);
		return add;
	}

	/** Clicks the row button (add, then complete) of the task with the given name on the add screen. */
	private void pressTask(AddTaskActivity add, String name) {
		for (int i = 0; i < add.taskAdapter.getCount(); i++) {
			View row = add.taskAdapter.getView(i, null, add.rightList);
			if (name.equals(((TextView) row.findViewById(R.id.tv_title_msg)).getText().toString())) {
				// Records the status before the click and waits for it to change, so each call
				// returns only after the server's reply has been applied.
				String before = add.tasks.get(i).getStatus();
				row.findViewById(R.id.btn_finish).performClick();
				final int at = i;
				waitFor(() -> !before.equals(add.tasks.get(at).getStatus()));
				return;
			}
		}
		throw new AssertionError("no task " + name);
	}

	private void pickCategory(AddTaskActivity add, int position) {
		View row = add.categoryAdapter.getView(position, null, add.leftList);
		add.leftList.performItemClick(row, position, position);
		// Waits until the first task's `t_id` starts with the category number. For example,
		// position 1 waits for an id starting with "2", while the first category's first task is
		// "11".
		waitFor(() -> add.tasks.get(0).getT_id().startsWith("" + (position + 1)));
	}

	private int coins() {
		// Throws NumberFormatException if "coins" has not been stored yet, so the tests read it
		// only after the tab has loaded.
		return Integer.parseInt(PreferenceStore.getAppString(app, "coins"));
	}

	/** Job 1: the in-progress page first, the finished page, the add button. */
	@Test
	public void taskTabSwitchesPagesAndOpensAdd() {
		TaskingFragment tasking = openTasks();
		assertTrue(tasking.isVisible());
		view(tab, R.id.btn_taskfinish_title).performClick();
		// Lets the page switch settle before checking which child fragment is visible and which is
		// hidden.
		advance(300);
		assertTrue(((TaskFinishFragment) child(TaskFinishFragment.class)).isVisible());
		assertTrue(tasking.isHidden());
		openAddTask();
	}

	/** Job 2 and the coins rule: categories, a category's tasks, add and complete once for its coins. */
	@Test
	public void addAndCompleteTasksForCoins() {
		openTasks();
		AddTaskActivity add = openAddTask();
		assertEquals(2, add.categoryAdapter.getCount());
		assertEquals("11", add.tasks.get(0).getT_id());
		pickCategory(add, 1);
		assertEquals("习惯", add.titleView.getText().toString());
		int coins = coins();
		pressTask(add, "陪宝贝读书");
		assertEquals("1", add.tasks.get(1).getStatus());
		// Adding a task leaves coins unchanged. The second press completes it and adds 5.
		assertEquals(coins, coins());
		pressTask(add, "陪宝贝读书");
		assertEquals("3", add.tasks.get(1).getStatus());
		assertEquals(coins + 5, coins());
		// a finished task's button sends nothing more, so no coins are added twice
		add.taskAdapter.getView(1, null, add.rightList).findViewById(R.id.btn_finish).performClick();
		// Gives any request a full second to finish before checking that the coins did not rise
		// again.
		advance(1000);
		assertEquals(coins + 5, coins());
	}

	/** Job 2: offline the add screen only shows its error view. */
	@Test
	public void addTaskOfflineShowsError() {
		openTasks();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the add screen built afterwards shows only its error view and
		// hides the task layout.
		shadowOf(cm).setActiveNetworkInfo(null);
		AddTaskActivity add = Robolectric.buildActivity(AddTaskActivity.class).setup().get();
		assertEquals(View.VISIBLE, add.findViewById(R.id.net_error).getVisibility());
		assertEquals(View.GONE, add.findViewById(R.id.add_task_Linear).getVisibility());
	}

	private int indexOf(TaskingFragment tasking, String name) {
		for (int i = 0; i < tasking.tasks.size(); i++) {
			if (name.equals(tasking.tasks.get(i).getName())) return i;
		}
		throw new AssertionError("no task " + name);
	}

	/** Job 3 and its rules: tasks added elsewhere reload on resume, one is completed, a swiped one surrendered. */
	@Test
	public void inProgressTasksCompleteAndSurrender() {
		TaskingFragment tasking = openTasks();
		AddTaskActivity add = openAddTask();
		pressTask(add, "走满3000步");
		pressTask(add, "走满8000步");
		pickCategory(add, 1);
		pressTask(add, "陪宝贝读书");
		add.finish();
		// The add screen finishing does not resume this fragment in the test, so onResume is
		// called to reload the three added tasks.
		tasking.onResume();
		waitFor(() -> tasking.tasks.size() == 3);
		ListView list = tasking.swipeListView;
		int coins = coins();
		tasking.taskAdapter.getView(indexOf(tasking, "陪宝贝读书"), null, list).findViewById(R.id.btn_finish).performClick();
		// Completing from the in-progress page also pays 5 coins and removes that row.
		waitFor(() -> coins() == coins + 5 && tasking.tasks.size() == 2);
		// a recycled row's surrender button acts on the row it shows now
		int target = indexOf(tasking, "走满3000步");
		// With exactly two rows, `1 - target` is the other row. That row's view is then reused as
		// convertView for `target`, so the surrender click must act on the task it now shows.
		View row = tasking.taskAdapter.getView(1 - target, null, list);
		row = tasking.taskAdapter.getView(target, row, list);
		((ViewGroup) row).getChildAt(1).performClick();
		waitFor(() -> tasking.tasks.size() == 1);
		assertEquals("走满8000步", tasking.tasks.get(0).getName());
		// two surrenders sent before either reply each drop their own row
		AddTaskActivity more = openAddTask();
		pressTask(more, "走满3000步");
		more.finish();
		tasking.onResume();
		waitFor(() -> tasking.tasks.size() == 2);
		((ViewGroup) tasking.taskAdapter.getView(0, null, list)).getChildAt(1).performClick();
		((ViewGroup) tasking.taskAdapter.getView(1, null, list)).getChildAt(1).performClick();
		waitFor(() -> tasking.tasks.isEmpty());
	}

	/** Job 4 and its rule: finished tasks, a newer one on pull-down, an empty older page ends paging. */
	@Test
	public void finishedTasksPageBothWays() throws Exception {
		openTasks();
		AddTaskActivity add = openAddTask();
		pressTask(add, "走满3000步");
		pickCategory(add, 1);
		pressTask(add, "陪宝贝读书");
		pressTask(add, "陪宝贝读书");
		add.finish();
		view(tab, R.id.btn_taskfinish_title).performClick();
		advance(300);
		TaskFinishFragment finished = (TaskFinishFragment) child(TaskFinishFragment.class);
		// Only the reading task was completed, so the finished page starts with one entry.
		waitFor(() -> finished.userTasks.size() == 1);

		Thread.sleep(1100); // the server pages by whole seconds
		AddTaskActivity again = openAddTask();
		// The 3000-step task was added earlier, so this second press completes it. Pulling down
		// then brings it in at the top as the newest.
		pressTask(again, "走满3000步");
		again.finish();
		PullToRefreshListView pull = view(finished, R.id.pull_refresh_list);
		pullDown(pull);
		waitFor(() -> finished.userTasks.size() == 2);
		assertEquals("走满3000步", finished.userTasks.get(0).getName());

		// An idle scroll starts load-more. The older page comes back empty, which must end paging
		// with the size still 2 and no load in progress.
		pull.onScrollStateChanged(pull.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> pull.getFooterLoadingLayout().getState() == ILoadingLayout.State.NO_MORE_DATA);
		assertEquals(2, finished.userTasks.size());
		assertFalse(pull.isLoadingMore());
	}
}
