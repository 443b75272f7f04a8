/*
 * Exercises background jobs against the server replacement. Feedback sent with a token the server
 * no longer accepts must log the user out, keep the phone and show the reason on the login screen.
 * Pushes must fill the push cache, send a broadcast, start the message service and route opened
 * notifications. A crash must be written to a log file that disappears after it is uploaded.
 */
package com.melravio.babycould.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.melravio.babycould.AppTest;
import com.melravio.babycould.R;
import com.melravio.babycould.base.services.MessageCenterService;
import com.melravio.babycould.c.AppConstants;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.home.security.message.MessageActivity;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.PushDetailBean;
import com.melravio.babycould.system.AboutUsActivity;
import com.melravio.babycould.system.FeedBackActivity;
import com.melravio.babycould.system.LoginActivity;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.utils.PushCacheUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Collections;

/** Forced logout, push and crash report jobs of base/, against the server replacement. */
public class BaseJobsTest extends AppTest {
	static final String PHONE = "13800138000";

	/**
	 * Reads the message text of the most recent dialog, which LoginActivity shows after a forced
	 * logout.
	 */
	private String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_isrelatives_dialog)).getText().toString();
	}

	/** Sends feedback with the stored token and returns the screen the reply opens. */
	private Intent sendFeedback() {
		// Feedback is a request that carries the stored token, so it shows how the app reacts when
		// that token is rejected.
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		shadowOf(app).clearNextStartedActivities();
		type(feedback, R.id.feed_back_et, "建议");
		click(feedback, R.id.rel_base_right);
		Intent next = waitForStarted();
		// The feedback screen must finish whatever the reply was.
		assertTrue(feedback.isFinishing());
		return next;
	}


	@Test
	public void expiredOrReplacedTokenLogsOutKeepsThePhoneAndExplainsWhy() {
		server.createUser(PHONE, "abc123", "爸爸");
		// Logging in from a second device id leaves the first token stale; putting that token back
		// makes the next request hit the conflict case.
		BabyApplication.deviceId = "device-a";
		login(PHONE, "abc123");
		String first = PreferenceStore.getAppString(app, "token");
		BabyApplication.deviceId = "device-b";
		login(PHONE, "abc123");
		PreferenceStore.putStringPref(app, "token", first);

		Intent next = sendFeedback();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// Type 9 leads to the conflict dialog text and type 0, further down, to the timeout text.
		assertEquals(9, next.getIntExtra("type", -1));
		// The token is cleared but the stored phone is kept.
		assertEquals("", PreferenceStore.getAppString(app, "token"));
		assertEquals(PHONE, PreferenceStore.getAppString(app, "phone"));
		launch(next);
		assertEquals(app.getString(R.string.login_conflict), dialogText());

		// A token the server never issued takes the timeout path instead.
		PreferenceStore.putStringPref(app, "token", "expired");
		next = sendFeedback();
		assertEquals(0, next.getIntExtra("type", -1));
		launch(next);
		assertEquals(app.getString(R.string.login_token_timeout), dialogText());
	}

	private void push(String action, JSONObject extra) {
		Bundle extras = new Bundle();
		extras.putString(JPushInterface.EXTRA_EXTRA, extra.toString());
		JPushInterface.deliver(app, action, extras);
		// Lets the work the push posted run on the main looper before the assertions.
		advance(10);
	}

	@Test
	public void pushesFillTheCacheNotifyOpenMessagesAndLogOutOnConflict() throws Exception {
		PreferenceStore.putStringPref(app, "token", "t");
		PreferenceStore.putStringPref(app, "phone", PHONE);
		JSONObject locus = new JSONObject().put("commflag", "1").put("praflag", "1");
		// Fifty entries, each counting 1 praise and 2 comments, with a message only on the first.
		for (int i = 0; i < 50; i++) {
			locus.put("" + i, new JSONObject().put("praises", 1).put("comments", 2).put("locus_id", "L" + i)
					.put("msg", i == 0 ? "爷爷赞了贝贝的轨迹" : ""));
		}
		JSONObject content = new JSONObject().put("baby_id", "b1").put("locus", locus);
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, new JSONObject().put("type", "3").put("content", content));
		PushDetailBean detail = BabyStore.getPushDetails().get("b1");
		// The totals are sums over the 50 entries: 50 x 1 = 50 praises and 50 x 2 = 100 comments,
		// stored as strings.
		assertEquals("50", detail.getPraises());
		assertEquals("100", detail.getComments());
		// The same totals are also persisted through PushCacheUtils, keyed by baby id.
		assertEquals("b1", PushCacheUtils.loadPushBabyIds().get(0));
		assertEquals("50", PushCacheUtils.loadPushMap().get("b1").getPraises());
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "com.melravio.babycoulds.action.comments.trackmap".equals(i.getAction())));
		// Started services are scanned until the one whose action is the message center class
		// name.
		Intent service = shadowOf(app).getNextStartedService();
		while (!MessageCenterService.class.getName().equals(service.getAction())) {
			service = shadowOf(app).getNextStartedService();
		}
		// The service receives the message text of the first entry.
		assertEquals("爷爷赞了贝贝的轨迹", service.getStringExtra("data"));
		// Running the service command must post notification id 0.
		Robolectric.buildService(MessageCenterService.class, service).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(nm).getNotification(0));
		// a locus with fewer entries sums the ones it holds
		JSONObject few = new JSONObject().put("commflag", "1").put("praflag", "1");
		for (int i = 0; i < 3; i++) {
			few.put("" + i, new JSONObject().put("praises", 1).put("comments", 2).put("locus_id", "L" + i).put("msg", ""));
		}
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, new JSONObject().put("type", "3").put("content", new JSONObject().put("baby_id", "b2").put("locus", few)));
		// Three entries give 3 praises, so the sum follows the entries that are present.
		assertEquals("3", BabyStore.getPushDetails().get("b2").getPraises());

		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED,
				new JSONObject().put("type", "1").put("baby_id", "b1").put("content", "贝贝到达学校"));
		// A type 1 notification stores its content as the baby's daily message.
		assertEquals("贝贝到达学校", BabyStore.getPushDetails().get("b1").getMsgbean().getDaily());

		// Baby b1 is put in the store before the opened notification that names it.
		BabyBean baby = new BabyBean("b1", "", "贝贝", "1", "", "", "1", "100", "1", "1400000000", "100", "20000");
		BabyStore.refreshBabyList(Collections.singletonList(baby));
		Robolectric.buildActivity(AboutUsActivity.class).setup();
		// Clears the starts made while building AboutUsActivity, so the next start is the one the
		// push causes.
		shadowOf(app).clearNextStartedActivities();
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, new JSONObject().put("type", "1").put("baby_id", "b1"));
		Intent opened = waitForStarted();
		assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
		// The extra is read under the name setpType, and a type 1 push is expected to give "1".
		assertEquals("1", opened.getStringExtra("setpType"));

		// A type 7 message shows a dialog; pressing its cancel view must still log out, clearing
		// the token and keeping the phone.
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, new JSONObject().put("type", "7").put("content", ""));
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel).performClick();
		Intent login = waitForStarted();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("", PreferenceStore.getAppString(app, "token"));
		assertEquals(PHONE, PreferenceStore.getAppString(app, "phone"));
	}

	@Test
	public void crashLogIsWrittenThenUploadedAndDeleted() throws Exception {
		File log = new File(Environment.getExternalStorageDirectory() + AppConstants.logDir + "error_log.log");
		// handleException is private, so reflection calls it directly instead of letting an
		// exception crash the test thread.
		Method handle = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
		handle.setAccessible(true);
		assertTrue((Boolean) handle.invoke(CrashHandler.getInstance(), new IllegalStateException("boom")));
		// The log must hold the exception message under the key EXEPTION=.
		assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("EXEPTION=boom"));
		// The file disappearing within waitFor's 15 seconds shows that the upload finished and the
		// log was deleted.
		waitFor(() -> !log.exists());
	}
}
