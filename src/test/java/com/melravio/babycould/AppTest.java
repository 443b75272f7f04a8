/*
 * Base for the Robolectric tests. Before each test it resets static app state and the store,
 * mounts external storage, starts a fresh backend server and points the app's base URL at it;
 * after each test it stops the server. The helpers then drive the app: waitFor pumps the main
 * looper until a condition holds, waitForStarted and follow catch the activities the app starts,
 * launch builds them, and login walks through LoginActivity.
 */
package com.melravio.babycould;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melravio.babycould.api.ServerConfig;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.server.BackendServer;
import com.melravio.babycould.system.LoginActivity;
import com.melravio.babycould.utils.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Base of the Robolectric tests: a fresh backend replacement per test, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected BackendServer server;
	protected Application app;

	@Before
	public void startServer() {
		// Static flags and the cached user survive between tests in one JVM, so each one is reset
		// before the app runs.
		BabyStore.clearAll();
		BabyApplication.isPaused = false;
		BabyApplication.isDevMode = false;
		BabyApplication.isLoggedIn = false;
		BabyApplication.currentUser = null;
		// External storage is reported as mounted, so app code that writes files there finds it
		// available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app = RuntimeEnvironment.getApplication();
		server = BackendServer.start();
		// The base URL is set after start, because the server's address is only known then.
		ServerConfig.setBaseUrl(server.getBaseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper (where HTTP replies arrive), its clock moving on, until the condition holds. */
	protected void waitFor(BooleanSupplier condition) {
		// A 15-second wall-clock limit, so the loop fails the test instead of hanging.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			// Idling the looper and sleeping are both needed: replies arrive from other threads in
			// real time and are then handled on the main looper.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Moves the main looper's clock on, running what falls due (animations, timers). */
	protected void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits until the app starts an activity and returns its intent. */
	protected Intent waitForStarted() {
		final Intent[] next = new Intent[1];
		// The array lets the lambda hand back the intent it dequeued; getNextStartedActivity
		// removes the intent, so it must be kept on the first non-null read.
		waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Starts the activity the intent names, as the system would. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T launch(Intent intent) {
		try {
			// The activity class is loaded by the component's class name, and an unknown name ends
			// the test with an AssertionError.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// setup takes the activity through create, start and resume and makes it visible, as a
			// shown screen would be.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits for the next activity the app starts, checks its class and starts it. */
	protected <T extends Activity> T follow(Class<T> expected) {
		Intent intent = waitForStarted();
		assertNotNull(intent.getComponent());
		// The names are compared so that a wrong screen produces a readable failure naming both
		// classes.
		if (!expected.getName().equals(intent.getComponent().getClassName())) {
			fail("expected " + expected.getName() + " but " + intent.getComponent().getClassName() + " was started");
		}
		return launch(intent);
	}

	protected void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull(view);
		view.performClick();
	}

	/**
	 * Logs a server account in through LoginActivity as a user would; returns the intent of the
	 * screen the login flow opens (home, or add-baby for a new user).
	 */
	protected Intent login(String phone, String password) {
		// Stores the guide flag that a finished guide leaves behind, so the flow starts from login
		// without the guide.
		PreferenceStore.putStringPref(app, "IS_NEED_GUIDE", "1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Starts made while building LoginActivity are cleared, so waitForStarted returns the
		// screen that this login opens.
		shadowOf(app).clearNextStartedActivities();
		type(login, R.id.edt_login_phone, phone);
		type(login, R.id.edt_login_password, password);
		click(login, R.id.btn_login_ok);
		return waitForStarted();
	}
}
