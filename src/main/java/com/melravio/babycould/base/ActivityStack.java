/*
 * Keeps one process-wide stack of open activities, so code can ask for the top one or finish them
 * all, optionally followed by running RestartAppRunnable with a context. Activities join with add
 * and leave with remove. The finishAll variants all funnel into the same two methods.
 */
package com.melravio.babycould.base;

import java.util.Stack;

import android.app.Activity;
import android.content.Context;

/**
 * 活动栈: 记录打开的活动, 可全部关闭或退出应用
 */
public class ActivityStack {

	private static ActivityStack instance;

	private final Stack<Activity> activities = new Stack<Activity>();

	private ActivityStack() {
	}

	/**
	 * Lazily creates the single instance; synchronized so two first callers on different threads
	 * cannot each build one.
	 */
	public static synchronized ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void add(Activity activity) {
		activities.add(activity);
	}

	public void remove(Activity activity) {
		activities.remove(activity);
	}

	/** 栈顶活动, 没有则为 null */
	public Activity getCurrentActivity() {
		return activities.isEmpty() ? null : activities.lastElement();
	}

	/** 关闭所有活动并清空栈 */
	public void finishAll() {
		// The stack is copied and emptied before any finish() call, so a remove made while
		// activities close acts on the emptied stack, not on the list being walked.
		Stack<Activity> copy = new Stack<Activity>();
		copy.addAll(activities);
		activities.clear();
		for (Activity activity : copy) {
			// Skips null entries and activities already closing, so finish() runs once per
			// activity.
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	public void finishAllActivities() {
		finishAll();
	}

	public void clearStack() {
		finishAll();
	}

	/** 关闭所有活动后退出应用 */
	public void finishAll(Context context) {
		finishAll();
		// run() is called directly, so the runnable executes on the caller's thread after every
		// activity has been told to finish.
		new RestartAppRunnable(this, context).run();
	}

	public void finishAllActivities(Context context) {
		finishAll(context);
	}

	public void closeAll(Context context) {
		finishAll(context);
	}
}
