/*
 * Walks through adding a baby and scanning QR codes on top of CommonTestBase. The helpers fill the
 * add-baby form the way a user does: avatar through the gallery and crop replies, sex, nickname,
 * birthday, relation dialog and the height-weight reply. Each test then follows one path. These
 * are the baby list path that returns 513, the new-user path that goes on to the scanner and home,
 * and the shoe binding path that passes the scanner's 513 back. The form's checks are tested one
 * message at a time. The capture tests cover gallery decoding and the shoe code format.
 */
package com.melravio.babycould.home.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.home.HomeActivity;
import com.melravio.babycould.system.LoginActivity;
import com.melravio.babycould.widget.zxing.core.QrCodeEncoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/** Adding a baby (from the baby list; as a new user, with a shoe; the form's checks) and scanning QR codes. */
public class AddBabyCaptureTest extends CommonTestBase {
	/**
	 * The action chooses the path and the boolean "type" extra marks an entry from the baby list.
	 */
	private AddBabyActivity openAddBaby(String action, boolean fromList) {
		return Robolectric.buildActivity(AddBabyActivity.class, new Intent(app, AddBabyActivity.class).setAction(action).putExtra("type", fromList)).setup().get();
	}

	/** 相册: picks a picture, which the crop screen hands back as the avatar. */
	private void pickAvatar(AddBabyActivity add) {
		click(add, R.id.img_addchild_head);
		// The dialog's confirm button takes the gallery path. Its reply is the picture's content
		// address, and the crop screen's reply is a 32×32 bitmap under "data".
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
		reply(add, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		reply(add, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(32, 32, Bitmap.Config.RGB_565)));
	}

	private void pickRelation(AddBabyActivity add) {
		// The relation is typed into the dialog and confirmed with its OK button.
		click(add, R.id.rel_call);
		((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_relative_dialog_input)).setText("妈妈");
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
	}

	/**
	 * The steps run in the form's own check order, so the submit at the end passes every check.
	 */
	private void submitForm(AddBabyActivity add) {
		pickAvatar(add);
		click(add, R.id.img_addchild_gril);
		type(add, R.id.et_child_nick, "小花");
		type(add, R.id.tv_addchild_brithday, "2020-01-02");
		pickRelation(add);
		click(add, R.id.rel_height);
		// The height-weight screen's reply gives plain numbers, with no units.
		reply(add, Activity.RESULT_OK, new Intent().putExtra("height", "105").putExtra("weight", "17.5"));
		click(add, R.id.btn_childadd_submit);
	}

	@Test
	public void fromTheBabyListPostsAddrelAndReturns513() {
		server.createUser("13800000007", "123456", "妈妈");
		// An existing baby makes the login lead elsewhere, so the activity is built directly with
		// the baby list action.
		server.addBaby("13800000007", "大宝", "1", "1577836800", "100", "15000");
		login("13800000007", "123456");
		AddBabyActivity add = openAddBaby("new_more_into_baby_list", true);
		submitForm(add);
		// The submit answers asynchronously; the screen finishes only after the server accepts the
		// baby.
		waitFor(add::isFinishing);
		assertEquals(513, shadowOf(add).getResultCode());
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newUserAddsBabyWithShoeThenGoesHome() throws Exception {
		server.createUser("13800000007", "123456", "妈妈");
		Intent next = login("13800000007", "123456");
		// A user with no baby is sent to add one with the action that goes on to the scanner.
		assertEquals("no_Baby_shoe_into_capture", next.getAction());
		AddBabyActivity add = launch(next);
		// On this path back is consumed and the screen stays open.
		assertTrue(add.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(add.isFinishing());
		submitForm(add);
		// Submitting starts the scanner for a result, and the test launches it from that intent.
		CaptureActivity capture = launch(shadowOf(add).getNextStartedActivityForResult().intent);
		scan(capture, server.factoryShoeCodes().get(0));
		waitFor(() -> started(HomeActivity.class));
	}

	@Test
	public void bindingAShoeUploadsItWithTheBabyAndClosesWith513() throws Exception {
		server.createUser("13800000007", "123456", "妈妈");
		login("13800000007", "123456");
		AddBabyActivity add = openAddBaby("bind_shoe_into_capture", false);
		submitForm(add);
		// The intent is kept so that the scanner's result can later be delivered as the reply to
		// this same request.
		Intent scanner = shadowOf(add).getNextStartedActivityForResult().intent;
		CaptureActivity capture = launch(scanner);
		scan(capture, server.factoryShoeCodes().get(0));
		waitFor(capture::isFinishing);
		assertEquals(513, shadowOf(capture).getResultCode());
		// The scanner's code and data are handed back to the form, which then closes with the same
		// 513.
		shadowOf(add).receiveResult(scanner, 513, shadowOf(capture).getResultIntent());
		assertEquals(513, shadowOf(add).getResultCode());
	}

	/**
	 * Each press of submit must raise exactly the toast for the first field still missing.
	 */
	private void expect(AddBabyActivity add, String message) {
		click(add, R.id.btn_childadd_submit);
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void fieldChecksShowTheAppsMessagesAndExitLogsOut() {
		AddBabyActivity add = openAddBaby("no_Baby_shoe_into_capture", false);
		expect(add, add.getString(R.string.choose_baby_avater));
		// a crop app that hands back only the file's location sets no avatar
		click(add, R.id.img_addchild_head);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
		reply(add, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		// This crop reply carries only EXTRA_OUTPUT and no "data" bitmap, so the avatar check
		// fails again.
		reply(add, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file:///sdcard/crop.jpg")));
		expect(add, add.getString(R.string.choose_baby_avater));
		pickAvatar(add);
		expect(add, add.getString(R.string.input_baby_sex));
		click(add, R.id.img_addchild_boy);
		expect(add, add.getString(R.string.input_baby_nick));
		type(add, R.id.et_child_nick, "a@b.com");
		// A nickname shaped like an email address fails the content check.
		expect(add, "输入内容不合法");
		type(add, R.id.et_child_nick, "小明");
		expect(add, add.getString(R.string.input_baby_birthday));
		type(add, R.id.tv_addchild_brithday, "2020-01-02");
		expect(add, add.getString(R.string.input_call));
		pickRelation(add);
		// Height and weight are the last check; the form is not submitted here.
		expect(add, add.getString(R.string.input_baby_weight_height));
		// The exit button leads to the login screen.
		click(add, R.id.btn_base_exit);
		assertTrue(started(LoginActivity.class));
	}

	private CaptureActivity open(String action) {
		return Robolectric.buildActivity(CaptureActivity.class, new Intent(app, CaptureActivity.class).setAction(action)).setup().get();
	}

	/** Picks a picture, saved as a PNG file, from the gallery. */
	private void pickPicture(CaptureActivity capture, Bitmap picture) throws Exception {
		String file = app.getCacheDir() + "/picked.png";
		// The picture is written to the cache directory as a PNG. Its path is then served as the
		// DATA column for any media query, so the capture screen can read the file.
		picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
		Rows.columns = new String[] {MediaStore.Images.Media.DATA}; Rows.rows = new Object[][] {{file}};
		Robolectric.setupContentProvider(Rows.class, "media");
		click(capture, R.id.rel_base_right);
		// The reply is a content address that only needs to reach the Rows provider; the provider
		// answers with the saved file whatever the address.
		reply(capture, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/3")));
	}

	@Test
	public void relativesCodeFromTheGalleryReturns514AndAPlainPictureIsNotFound() throws Exception {
		CaptureActivity capture = open("add_new_relative");
		// An all-zero ARGB array makes a blank picture that holds no code. The screen stays open
		// and shows the not-found toast.
		pickPicture(capture, Bitmap.createBitmap(new int[120 * 120], 120, 120, Bitmap.Config.ARGB_8888));
		assertFalse(capture.isFinishing());
		assertEquals(capture.getString(R.string.qr_code_no_find), ShadowToast.getTextOfLatestToast());
		// A QR code of a phone number on the relative path closes the screen with 514 and returns
		// the text under "qr_code".
		pickPicture(capture, QrCodeEncoder.createQrCodeBitmap("13800000009", 240));
		assertTrue(capture.isFinishing());
		assertEquals(514, shadowOf(capture).getResultCode());
		assertEquals("13800000009", shadowOf(capture).getResultIntent().getStringExtra("qr_code"));
	}

	@Test
	public void onlyYdSixteenAtCodesAreShoesTheirSixteenCharactersReturnAndVolumeKeysSwitchTheTorch() throws Exception {
		// All three codes are rejected: one has the wrong prefix, one the wrong last character,
		// and one too few characters before the "@".
		for (String code : new String[] {"XD0123456789ABCDEF@", "YD0123456789ABCDEF#", "YD0123456789@"}) {
			CaptureActivity capture = open("shoe_list_into_capture");
			capture.processResult(code);
			assertFalse(code, capture.isFinishing());
			assertEquals("无法从这个二维码中识别出童鞋", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_isrelatives_dialog)).getText().toString());
		}
		CaptureActivity capture = open("shoe_list_into_capture");
		scan(capture, "YD0123456789ABCDEF@");
		waitFor(capture::isFinishing);
		assertEquals(516, shadowOf(capture).getResultCode());
		// Only the sixteen characters between "YD" and "@" are returned.
		assertEquals("0123456789ABCDEF", shadowOf(capture).getResultIntent().getStringExtra("qr_code"));
		Camera.Parameters torch = openCamera(capture).getParameters();
		// The shadow must list the torch among its flash modes before the volume keys can use it.
		shadowOf(torch).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
		assertTrue(capture.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, torch.getFlashMode());
		// Volume up turns the torch on and volume down turns it off.
		capture.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, torch.getFlashMode());
	}
}
