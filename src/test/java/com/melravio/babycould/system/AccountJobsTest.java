/*
 * Drives the account screens end to end under Robolectric against the test server from AppTest:
 * login, registration, password reset and change, QQ/Sina sign-up, the gesture lock, the update
 * download and feedback. Each test seeds the server (createUser, addBaby, bindShoe) or
 * PreferenceStore. It then starts an activity through setup(), types into its views and clicks
 * them. Finally it asserts on the latest toast, the next started intent, and what the app saved in
 * PreferenceStore and BabyStore. Asynchronous answers are awaited with waitFor or reached by
 * moving the clock with advance. The started-activity queue is cleared first so an older intent is
 * not read as the result.
 */
package com.melravio.babycould.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melravio.babycould.AppTest;
import com.melravio.babycould.R;
import com.melravio.babycould.base.services.CheckUpdateService;
import com.melravio.babycould.base.services.DownloadService;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.home.HomeActivity;
import com.melravio.babycould.home.common.AddBabyActivity;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.lock.LocusPassWordView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The account jobs of the system screens, each driven through the app's own screens against the server. */
public class AccountJobsTest extends AppTest {
	/**
	 * A well-formed 11-digit number; the bad-phone case below uses a seven-digit one to reach
	 * phone_error.
	 */
	static final String PHONE = "13800138000";
	static final String PWD = "abc123";

	/**
	 * setup() takes the activity through create, start and resume, so its views are laid out and
	 * listeners attached before the test touches them.
	 */
	private <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * The text of the last toast shown anywhere in the app; it stays until another toast replaces
	 * it, so a check can still see a message from an earlier step.
	 */
	private String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Polls through AppTest.waitFor until the latest toast matches exactly, so messages that only
	 * follow a server reply are awaited rather than missed.
	 */
	private void waitForToast(String text) {
		waitFor(() -> text.equals(toast()));
	}

	/**
	 * The class name of the next activity the app starts, as waitForStarted returns it.
	 */
	private String started() {
		return waitForStarted().getComponent().getClassName();
	}

	/**
	 * Clicks a view inside the most recently shown dialog, such as the confirm or cancel button of
	 * the app's choice dialogs.
	 */
	private void clickDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	/** Draws a pattern on the 3x3 lock view through the points with the given indices. */
	static void draw(View view, int... points) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++) {
			// Point p maps to column p % 3 and row p / 3, touching each cell's centre: on a
			// 300x300 view, p = 5 gives column 2 and row 1, so x = 100 * 2.5 = 250 and y = 100 *
			// 1.5 = 150.
			float x = view.getWidth() / 3f * (points[i] % 3 + 0.5f), y = view.getHeight() / 3f * (points[i] / 3 + 0.5f);
			// The first point presses down and the rest move, so the view sees one continuous
			// stroke.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
			// The stroke is released with an UP at the last point; an empty points array sends no
			// event at all.
			if (i == points.length - 1) {
				view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
	}


	@Test
	public void passwordLoginGoesHomeWithBabiesAndToAddBabyWithout() {
		server.createUser(PHONE, PWD, "爸爸");
		// A user with one baby bound to a shoe, so the login below has a baby list to load.
		server.bindShoe(server.addBaby(PHONE, "贝贝", "1", "1400000000", "100", "20000"));
		// login is AppTest's helper and gives the intent the app started after logging in; with a
		// baby it must be HomeActivity.
		assertEquals(HomeActivity.class.getName(), login(PHONE, PWD).getComponent().getClassName());
		assertFalse(PreferenceStore.getAppString(app, "token").isEmpty());
		assertEquals(PHONE, PreferenceStore.getAppString(app, "phone"));
		// The login must also have cached the account's babies in BabyStore.
		assertEquals(1, BabyStore.getCurrentBabyList().size());

		// A second account with no babies must be sent to AddBabyActivity instead, with the action
		// no_Baby_shoe_into_capture.
		server.createUser("13800138001", PWD, "新用户");
		Intent next = login("13800138001", PWD);
		assertEquals(AddBabyActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("no_Baby_shoe_into_capture", next.getAction());
	}

	@Test
	public void loginShowsItsMessagesForEmptyFieldsBadPhoneAndWrongPassword() {
		server.createUser(PHONE, PWD, "爸爸");
		LoginActivity login = start(LoginActivity.class, null);
		// Drops the starts queued by the launch, so the final assertNull only sees what the failed
		// login started.
		shadowOf(app).clearNextStartedActivities();
		// With both fields empty the phone is reported first, so the check order is phone before
		// password.
		click(login, R.id.btn_login_ok);
		assertEquals(app.getString(R.string.phone_none), toast());
		type(login, R.id.edt_login_phone, PHONE);
		click(login, R.id.btn_login_ok);
		assertEquals(app.getString(R.string.input_password), toast());
		// Seven digits are short of the 11 in PHONE and give phone_error, even with a password
		// filled in.
		type(login, R.id.edt_login_phone, "1380013");
		type(login, R.id.edt_login_password, PWD);
		click(login, R.id.btn_login_ok);
		assertEquals(app.getString(R.string.phone_error), toast());
		type(login, R.id.edt_login_phone, PHONE);
		type(login, R.id.edt_login_password, "wrong1");
		click(login, R.id.btn_login_ok);
		// This message only comes with the server's answer, so the test waits for it.
		waitForToast("手机号或密码错误");
		assertNull(shadowOf(app).getNextStartedActivity());
		// A failed login must start nothing and leave the token empty.
		assertEquals("", PreferenceStore.getAppString(app, "token"));
	}

	@Test
	public void registerSendsTheCameraPictureToCropAndOpensAddBaby() throws Exception {
		RegisterActivity reg = start(RegisterActivity.class, null);
		type(reg, R.id.edt_regist_phone, PHONE);
		click(reg, R.id.tv_regist_getvalidation);
		// The captcha request is asynchronous; waiting on the server's record makes sure it
		// arrived before the clock moves.
		waitFor(() -> server.lastCaptcha(PHONE) != null);
		// 1.5 s into the countdown the button must still be disabled and show the seconds left.
		advance(1500);
		assertFalse(reg.getCodeText.isEnabled());
		assertTrue(reg.getCodeText.getText().toString().endsWith("秒后重新获取"));

		click(reg, R.id.img_regist_head);
		// The cancel button of the picture dialog is what starts the camera for result here, as
		// the next lines expect.
		clickDialog(R.id.tv_dialog_cancel);
		ShadowActivity sa = shadowOf(reg);
		Intent camera = sa.getNextStartedActivityForResult().intent;
		// The camera is expected to write to temp.jpg on external storage; an empty file is
		// created there because no camera runs.
		File photo = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
		photo.getParentFile().mkdirs();
		new FileOutputStream(photo).close();
		sa.receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = sa.getNextStartedActivityForResult().intent;
		// The camera result must lead to the system crop action on that same file, which must
		// still exist.
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(android.net.Uri.fromFile(photo), crop.getData());
		assertTrue("the camera picture is kept for the crop", photo.exists());
		// The crop returns a 32x32 bitmap in the data extra, and the head ImageView must then show
		// a drawable that wide.
		sa.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)));
		assertEquals(32, ((ImageView) reg.findViewById(R.id.img_regist_head)).getDrawable().getIntrinsicWidth());

		// Picks a code sure to differ from the real one: 111111 if the captcha is 000000, else
		// 000000, so the wrong-code toast is reached.
		type(reg, R.id.edt_regist_validation, "000000".equals(server.lastCaptcha(PHONE)) ? "111111" : "000000");
		type(reg, R.id.edt_regist_password, PWD);
		shadowOf(app).clearNextStartedActivities();
		click(reg, R.id.btn_regist_submit);
		waitForToast("验证码错误，请重新输入");
		// Retyping the right code on the same screen must then succeed.
		type(reg, R.id.edt_regist_validation, server.lastCaptcha(PHONE));
		click(reg, R.id.btn_regist_submit);
		assertEquals(AddBabyActivity.class.getName(), started());
		assertEquals(PHONE, PreferenceStore.getAppString(app, "phone"));
		assertFalse(PreferenceStore.getAppString(app, "token").isEmpty());
		// u_pic must name the new picture rather than default.png.
		assertFalse(PreferenceStore.getAppString(app, "u_pic").endsWith("default.png"));
	}

	@Test
	public void codeButtonComesBackForARegisteredOrAnotherPhone() {
		server.createUser(PHONE, PWD, "爸爸");
		RegisterActivity reg = start(RegisterActivity.class, null);
		type(reg, R.id.edt_regist_phone, PHONE);
		click(reg, R.id.tv_regist_getvalidation);
		// A phone that already has an account is refused with this message.
		waitForToast("该手机号已经存在，请重新输入");
		// 2 s later the button must be enabled with its get_val text again, so no countdown is
		// left running.
		advance(2000);
		assertTrue(reg.getCodeText.isEnabled());
		assertEquals(app.getString(R.string.get_val), reg.getCodeText.getText().toString());

		type(reg, R.id.edt_regist_phone, "13900000002");
		click(reg, R.id.tv_regist_getvalidation);
		waitFor(() -> server.lastCaptcha("13900000002") != null);
		assertFalse(reg.getCodeText.isEnabled());
		// Editing the phone after a successful request must re-enable the button at once, with no
		// time advanced.
		type(reg, R.id.edt_regist_phone, "13900000003");
		assertTrue(reg.getCodeText.isEnabled());
	}

	@Test
	public void findPasswordResetsItWithTheSessionAndUserInfoChangesIt() {
		server.createUser(PHONE, PWD, "爸爸");
		FindPasswordActivity find = start(FindPasswordActivity.class, null);
		type(find, R.id.edt_passwordfind_phone, PHONE);
		click(find, R.id.tv_passwordfind_getvalidation);
		waitFor(() -> server.lastCaptcha(PHONE) != null);
		type(find, R.id.edt_passwordfind_validation, server.lastCaptcha(PHONE));
		click(find, R.id.btn_passwordfind_next);
		// The next step is started for result, so the test waits on the activity's own queue.
		waitFor(() -> shadowOf(find).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult next = shadowOf(find).getNextStartedActivityForResult();
		// The same code, 4, is asserted here as the request code and below as the result code
		// ChangePasswordActivity sets.
		assertEquals(4, next.requestCode);
		assertFalse(next.intent.getStringExtra("session").isEmpty());
		// The intent is handed to a new ChangePasswordActivity by hand, because Robolectric does
		// not start it.
		ChangePasswordActivity reset = start(ChangePasswordActivity.class, next.intent);
		type(reset, R.id.edt_passwordfindsecond_password, "newpw1");
		click(reset, R.id.btn_passwordsecondfind_save);
		waitForToast(app.getString(R.string.pwd_reset_succeed));
		assertEquals(4, shadowOf(reset).getResultCode());

		login(PHONE, "newpw1");
		// With a phone extra and no session the same activity runs as a change that needs a
		// captcha.
		ChangePasswordActivity change = start(ChangePasswordActivity.class,
				new Intent(app, ChangePasswordActivity.class).putExtra("phone", PHONE));
		click(change, R.id.tv_changepassword_getvalidation);
		waitForToast(app.getString(R.string.validation_code_send_succeed));
		type(change, R.id.edt_passwordchange_validation, server.lastCaptcha(PHONE));
		type(change, R.id.edt_passwordfindsecond_password, "third1");
		// The stored phone is cleared before saving; the change must write it back, as the next
		// assertion expects.
		PreferenceStore.putStringPref(app, "phone", "");
		click(change, R.id.btn_passwordsecondfind_save);
		waitForToast(app.getString(R.string.pwd_reset_succeed));
		assertEquals("the phone is kept", PHONE, PreferenceStore.getAppString(app, "phone"));
		// The third password must work; having no babies, the user lands on AddBabyActivity.
		assertEquals(AddBabyActivity.class.getName(), login(PHONE, "third1").getComponent().getClassName());
	}

	@Test
	public void qqLoginOfANewUserFillsInThePhoneThenGoesOn() {
		LoginActivity login = start(LoginActivity.class, null);
		shadowOf(app).clearNextStartedActivities();
		// A QQ login of a user the server does not know must open FillUserInfoActivity to complete
		// the account.
		click(login, R.id.rel_login_qq);
		Intent fill = waitForStarted();
		assertEquals(FillUserInfoActivity.class.getName(), fill.getComponent().getClassName());
		FillUserInfoActivity info = launch(fill);
		type(info, R.id.edt_regist_phone, PHONE);
		click(info, R.id.tv_regist_getvalidation);
		waitFor(() -> server.lastCaptcha(PHONE) != null);
		type(info, R.id.edt_regist_validation, server.lastCaptcha(PHONE));
		type(info, R.id.edt_regist_password, PWD);
		click(info, R.id.btn_regist_submit);
		assertEquals(AddBabyActivity.class.getName(), started());
		assertEquals(PHONE, PreferenceStore.getAppString(app, "phone"));

		// The Sina button must take the same path.
		click(start(LoginActivity.class, null), R.id.rel_login_sina);
		assertEquals(FillUserInfoActivity.class.getName(), started());
	}

	@Test
	public void lockPatternIsSetCheckedAtTheGateAndRemoved() {
		// A stored phone and token mean a logged-in user; the pattern is saved and read per phone.
		PreferenceStore.putStringPref(app, "phone", PHONE);
		PreferenceStore.putStringPref(app, "token", "t");
		ActivityController<LockSettingsActivity> setting = Robolectric.buildActivity(LockSettingsActivity.class).setup();
		LockSettingsActivity set = setting.get();
		LocusPassWordView view = (LocusPassWordView) set.findViewById(R.id.locus_pwd_view);
		TextView hint = (TextView) set.findViewById(R.id.tip_lock_setting_tv);
		// Three points are one short of the four-point minimum.
		draw(view, 0, 1, 2);
		advance(400);
		assertEquals("密码锁最少连接4个点，请重新输入", hint.getText().toString());
		// A valid four-point stroke is taken as the first entry, and a confirmation is asked for.
		draw(view, 0, 1, 2, 5);
		assertEquals("请再次确认一遍", hint.getText().toString());
		// A different confirmation is rejected in red and setup starts over, so the next two
		// strokes are the first entry and the confirmation again.
		draw(view, 0, 1, 2, 4);
		assertEquals("两次输入不一致，请重新输入", hint.getText().toString());
		assertEquals(Color.parseColor("#dd1111"), hint.getCurrentTextColor());
		draw(view, 0, 1, 2, 5);
		draw(view, 0, 1, 2, 5);
		assertEquals("设置成功！", hint.getText().toString());
		// The pattern is stored as its point indices joined by commas.
		assertEquals("0,1,2,5", PreferenceStore.getLockPref(app, PHONE));

		// With a pattern saved, returning another screen to the front after it was stopped must
		// start UnLockActivity.
		setting.pause().stop().destroy();
		ActivityController<AboutUsActivity> about = Robolectric.buildActivity(AboutUsActivity.class).setup();
		about.pause().stop();
		shadowOf(app).clearNextStartedActivities();
		about.restart().start().resume();
		UnLockActivity gate = launch(waitForStarted());
		LocusPassWordView gateView = (LocusPassWordView) gate.findViewById(R.id.locus_pwd_view);
		// A wrong pattern keeps the gate open; the right one finishes it after the delay.
		draw(gateView, 0, 1, 2, 4);
		advance(1500);
		assertFalse(gate.isFinishing());
		draw(gateView, 0, 1, 2, 5);
		advance(1500);
		assertTrue(gate.isFinishing());

		// Opening the settings again with a pattern set and drawing it must remove the stored
		// pattern.
		LockSettingsActivity remove = start(LockSettingsActivity.class, null);
		draw(remove.findViewById(R.id.locus_pwd_view), 0, 1, 2, 5);
		assertNull(PreferenceStore.getLockPref(app, PHONE));
	}

	@Test
	public void forgottenPatternWipesTheUserAndAsksForANewLockAfterLogin() {
		PreferenceStore.putStringPref(app, "phone", PHONE);
		PreferenceStore.putStringPref(app, "token", "t");
		PreferenceStore.putLockPref(app, "0,1,2,5", PHONE);
		UnLockActivity gate = start(UnLockActivity.class, null);
		shadowOf(app).clearNextStartedActivities();
		click(gate, R.id.more_gesturepass_btn_forgetpass);
		// Confirming the forgot-pattern dialog must start LoginActivity with the type extra
		// asserted below, clear the token, keep the phone and drop the pattern.
		clickDialog(R.id.tv_dialog_confirm);
		Intent next = waitForStarted();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(262, next.getIntExtra("type", -1));
		assertEquals("", PreferenceStore.getAppString(app, "token"));
		assertEquals(PHONE, PreferenceStore.getAppString(app, "phone"));
		assertNull(PreferenceStore.getLockPref(app, PHONE));
	}

	@Test
	public void updateIsCheckedDownloadedAndHandedToTheInstaller() {
		AboutUsActivity about = start(AboutUsActivity.class, null);
		assertTrue(((TextView) about.findViewById(R.id.current_version)).getText().toString().startsWith("云朵Android_v"));
		shadowOf(app).clearNextStartedActivities();
		// The third about line must open CheckVerActivity.
		click(about, R.id.tv_about_line_three);
		assertEquals(CheckVerActivity.class.getName(), started());
		// The update check service is started by hand; it must start CheckVerActivity again as the
		// update dialog, whose OK button closes it.
		Robolectric.buildService(CheckUpdateService.class).create().startCommand(0, 1);
		Intent ver = waitForStarted();
		assertEquals(CheckVerActivity.class.getName(), ver.getComponent().getClassName());
		CheckVerActivity dialog = launch(ver);
		click(dialog, R.id.dialog_ok);
		assertTrue(dialog.isFinishing());

		// Creating DownloadService must have queued the download and saved its id under downloadId
		// in the default preferences.
		DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
		DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		long id = PreferenceManager.getDefaultSharedPreferences(app).getLong("downloadId", -1);
		ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
		assertTrue(request.getUri().toString().startsWith(server.getBaseUrl()));
		// Marking the request successful and broadcasting completion lets the service act as if
		// the system download had finished.
		request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		// The service must answer with a view intent for the package installer.
		Intent install = waitForStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// onDestroy is called by hand to release the service.
		service.onDestroy();
	}

	@Test
	public void feedbackCountsAndSendsAndThePagesLoadTheServersStaticFiles() {
		server.createUser(PHONE, PWD, "爸爸");
		login(PHONE, PWD);
		FeedBackActivity feedback = start(FeedBackActivity.class, null);
		TextView counter = (TextView) feedback.findViewById(R.id.input_tip_tv);
		// The counter shows typed characters out of 140; the six-character text gives (6/140).
		assertEquals("(0/140)", counter.getText().toString());
		type(feedback, R.id.feed_back_et, "很好用的鞋子");
		assertEquals("(6/140)", counter.getText().toString());
		// The right title button sends the feedback.
		click(feedback, R.id.rel_base_right);
		waitForToast("反馈成功");

		// Both pages must load static files from the test server's base URL; the privacy page is
		// chosen by its flag extra.
		ProtocolActivity protocol = start(ProtocolActivity.class, null);
		assertEquals(server.getBaseUrl() + "/static/protocol.html",
				shadowOf((WebView) protocol.findViewById(R.id.index_webview)).getLastLoadedUrl());
		PravacyWebActivity privacy = start(PravacyWebActivity.class,
				new Intent(app, PravacyWebActivity.class).putExtra("flag", "privacy"));
		assertEquals(server.getBaseUrl() + "/static/privpro.html",
				shadowOf((WebView) privacy.findViewById(R.id.web_privacy)).getLastLoadedUrl());
	}
}
