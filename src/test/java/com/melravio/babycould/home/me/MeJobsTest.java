/*
 * Robolectric tests that walk the me tab's jobs through the screens they start. Each test begins
 * with openMeTab. Started activities are not run by themselves: a test takes the intent with
 * waitForStarted or follow, starts it with launch, and hands its result back to the opener with
 * receiveResult. Result codes such as 256, 257, 517 and 518 are compared as literal numbers.
 */
package com.melravio.babycould.home.me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.*;

import com.melravio.babycould.R;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.utils.PreferenceStore;
import com.umeng.socialize.sensor.controller.impl.UMShakeServiceFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MeJobsTest extends MeTestBase {

	/** Job 1: the stored user; sign-in by the row, then by a shake (already signed); QQ bind and unbind. */
	@Test
	public void meTabSignsInAndBindsQq() {
		openMeTab();
		View v = me.getView();
		assertEquals("妈妈", text(v, R.id.user_nick_tv));
		// The coin text is kept so the wait can detect its change after the sign-in.
		String before = text(v, R.id.user_yun_coin_tv);
		v.findViewById(R.id.user_daliy_sign_ll).performClick();
		waitFor(() -> !before.equals(text(v, R.id.user_yun_coin_tv)));
		// The sign-in dialog is dismissed so the shake's dialog becomes the latest one.
		ShadowDialog.getLatestDialog().dismiss();
		UMShakeServiceFactory.getShakeService("com.umeng.share").shake();
		// A second sign-in on the same day shows the already-signed layout in the new dialog.
		View signed = ShadowDialog.getLatestDialog().findViewById(R.id.lin_hadchecked);
		waitFor(() -> shown(signed));

		v.findViewById(R.id.me_bind_tencent_ll).performClick();
		// The confirm button sits in a window, not in the fragment's view, so inWindows finds it.
		inWindows(R.id.dialog_ok).performClick();
		waitFor(() -> "已绑定".equals(text(v, R.id.me_bind_tencent_tv)));
		// The same row toggles: a second click with confirm unbinds.
		v.findViewById(R.id.me_bind_tencent_ll).performClick();
		inWindows(R.id.dialog_ok).performClick();
		waitFor(() -> "未绑定".equals(text(v, R.id.me_bind_tencent_tv)));
		v.findViewById(R.id.shopping_mall_rel).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Job 2: a new nick is saved on the server and in the stored user; result 257 back to the tab. */
	@Test
	public void userInfoSavesNick() {
		openMeTab();
		UserInfoActivity info = openFromMe(R.id.user_info_ll, UserInfoActivity.class);
		type(info, R.id.me_user_nick_et, "大明妈");
		click(info, R.id.btn_base_right);
		waitFor(info::isFinishing);
		// The info screen was started on its own, so its result is handed to home by hand with the
		// intent it was opened with.
		assertEquals(257, shadowOf(info).getResultCode());
		shadowOf(home).receiveResult(opened, 257, null);
		assertEquals("大明妈", text(me.getView(), R.id.user_nick_tv));
		// The password row still starts its screen even though the info activity is finishing.
		click(info, R.id.user_change_pwd_ll);
		assertEquals("com.melravio.babycould.system.ChangePasswordActivity", waitForStarted().getComponent().getClassName());
	}

	/** Job 3: the QR card shows the user's code and mails it as rfc822 through a chooser. */
	@Test
	public void qrCardShowsAndMailsTheCode() {
		openMeTab();
		QRCodeViewActivity qr = openFromMe(R.id.qr_code_ll, QRCodeViewActivity.class);
		BitmapDrawable code = (BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_iv)).getDrawable();
		// The code bitmap is 80% of the screen width, truncated to an int.
		assertEquals((int) (qr.getResources().getDisplayMetrics().widthPixels * 0.8), code.getBitmap().getWidth());
		click(qr, R.id.send_btn);
		inWindows(R.id.two_email_image).performClick();
		Intent chooser = waitForStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail intent is wrapped in the chooser as EXTRA_INTENT.
		assertEquals("message/rfc822", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
	}

	/** Job 4: do-not-disturb on and off is stored as sent; logout clears the token with result 258. */
	@Test
	public void settingsDisturbAndLogout() {
		openMeTab();
		SettingsActivity s = openFromMe(R.id.me_settings_ll, SettingsActivity.class);
		ToggleButton disturb = s.findViewById(R.id.more_setting_isreceivernewmsg);
		// Each toggle sends the setting and shows "设置成功" on success.
		disturb.setChecked(!disturb.isChecked());
		waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
		String first = PreferenceStore.getAppString(app, "disturb");
		// Without this reset, the first toast would satisfy the second wait at once.
		ShadowToast.reset();
		disturb.setChecked(!disturb.isChecked());
		waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
		// A checked toggle is stored as "1" and an unchecked one as "3".
		assertEquals(disturb.isChecked() ? "1" : "3", PreferenceStore.getAppString(app, "disturb"));
		assertFalse(first.equals(PreferenceStore.getAppString(app, "disturb")));
		click(s, R.id.more_setting_btn_exit);
		waitFor(s::isFinishing);
		assertEquals(258, shadowOf(s).getResultCode());
		// Logout leaves the stored token as an empty string.
		assertEquals("", PreferenceStore.getAppString(app, "token"));
	}

	/** Jobs 5 and 6: the list; edit a baby's nick (/baby/edit) and see it on reload; jump to a tab; delete. */
	@Test
	public void babyListEditsJumpsAndDeletes() {
		openMeTab();
		ListView lv = babyList();
		BabyListActivity list = (BabyListActivity) lv.getContext();
		row(lv, 0).findViewById(R.id.img_child_item_icon).performClick();
		BabyInfoEditActivity edit = follow(BabyInfoEditActivity.class);
		type(edit, R.id.edt_babyedt_nickinput, "明明");
		Bitmap crop = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		// -1 is Activity.RESULT_OK. The crop bitmap is passed under the "data" extra.
		edit.onActivityResult(BabyInfoEditActivity.REQ_CROP, -1, new Intent().putExtra("data", crop));
		assertEquals(32, ((ImageView) edit.findViewById(R.id.img_babyedt_head)).getDrawable().getIntrinsicWidth());
		click(edit, R.id.img_base_right);
		waitFor(edit::isFinishing);
		// The list reloads only when this result reaches it, so it is delivered by hand.
		list.onActivityResult(769, 769, null);
		waitFor(() -> "明明".equals(text(row(lv, 0), R.id.tv_child_item_name)));
		// After the saved upload, the stored picture no longer ends in default.png.
		assertFalse(BabyStore.loadBabyList(app).get(0).getBaby_pic().endsWith("default.png"));

		row(lv, 0).findViewById(R.id.tv_health_babyitem).performClick();
		// The health shortcut finishes the list with result 256 and extra tab = 2.
		assertEquals(256, shadowOf(list).getResultCode());
		assertEquals(2, shadowOf(list).getResultIntent().getIntExtra("tab", 0));
		// The row view with id 256 is the delete button for the host (see relationGates).
		row(lv, 0).findViewById(256).performClick();
		inDialog(R.id.tv_dialog_confirm);
		// Deleting the only baby shows the no-child layout.
		waitFor(() -> shown(list.findViewById(R.id.lin_nochild_content)));
	}

	/** Job 7: relatives list, grant guardian (/family/gua/set), delete (/family/del), add by a picked contact's phone and captcha. */
	@Test
	public void relativesGrantDeleteAndAdd() {
		openMeTab();
		// A second relative, so the list holds the host plus this one.
		server.addRelative(babyId, "13900000002", "爸爸", false);
		ListView babies = babyList();
		row(babies, 0).findViewById(R.id.tv_kinsfolk_babyitem).performClick();
		RelativesActivity rel = follow(RelativesActivity.class);
		ListView lv = rel.findViewById(R.id.list);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
		// The order of the relatives is not fixed, so the index is looked up by name.
		int dad = "爸爸".equals(rel.relatives.get(0).getName()) ? 0 : 1;
		row(lv, dad).findViewById(R.id.lin_swip_item_sethost).performClick();
		// Granting guardian sets ishost to "5" in the screen's list.
		waitFor(() -> "5".equals(rel.relatives.get(dad).getIshost()));
		((android.view.ViewGroup) row(lv, dad)).getChildAt(1).performClick();
		// The screen's list is reloaded explicitly, since the delete does not refresh it here.
		rel.loadRelatives(babyId);
		waitFor(() -> rel.relatives.size() == 1);

		click(rel, R.id.rel_base_right);
		AddRelativeActivity add = follow(AddRelativeActivity.class);
		click(add, R.id.relative_conteat_iv);
		// The picked phone carries spaces. The captcha is then looked up for the digits-only
		// number, which the screen must send.
		shadowOf(add).receiveResult(waitForStarted(), 1, new Intent().putExtra("phoneNum", "139 0000 0003"));
		click(add, R.id.get_validation_tv);
		waitFor(() -> server.lastCaptcha("13900000003") != null);
		type(add, R.id.validation_et, server.lastCaptcha("13900000003"));
		type(add, R.id.relative_relation_tv, "舅舅");
		click(add, R.id.add_relative_btn);
		waitFor(add::isFinishing);
		rel.onResume();
		waitFor(() -> rel.relatives.size() == 2);
	}

	/** Job 8: shoes: add by scan, bind to the baby, work mode, power off, unbind, delete; bind a baby to a shoe. */
	@Test
	public void shoesAddBindModeAndCommands() {
		openMeTab();
		BabyShoesManagerActivity sm = openFromMe(R.id.me_shoes_manager_tv, BabyShoesManagerActivity.class);
		ListView lv = sm.findViewById(R.id.lv_shoecontent_shosemanage);
		// openMeTab bound one shoe, so the list starts with one row.
		waitFor(() -> lv.getAdapter().getCount() == 1 && shown(lv));
		click(sm, R.id.rel_base_right);
		Intent scan = waitForStarted();
		java.util.List<String> codes = server.factoryShoeCodes();
		String code = codes.get(codes.size() - 1);
		// The scanner result gets the newest factory code, without its first two characters and
		// its last one, under the extra "qr_code".
		shadowOf(sm).receiveResult(scan, 516, new Intent().putExtra("qr_code", code.substring(2, code.length() - 1)));
		waitFor(() -> lv.getAdapter().getCount() == 2);
		// A baby_id of "0" marks the shoe that no baby wears.
		int free = "0".equals(shoe(lv, 0).getBaby_id()) ? 0 : 1;
		row(lv, free).findViewById(R.id.bind_tv).performClick();
		Intent bi = waitForStarted();
		BindChildActivity bind = launch(bi);
		ListView kids = bind.findViewById(R.id.lv_content_bindshose);
		waitFor(() -> kids.getAdapter() != null);
		kids.performItemClick(row(kids, 0), 0, 0);
		click(bind, R.id.rel_base_right);
		waitFor(bind::isFinishing);
		shadowOf(sm).receiveResult(bi, 518, null);
		waitFor(() -> lv.getAdapter().getCount() == 2 && !"0".equals(shoe(lv, free).getBaby_id()));

		// The row whose status is "1" is used for the mode and power commands.
		int on = "1".equals(shoe(lv, 0).getStatus()) ? 0 : 1;
		row(lv, on).findViewById(R.id.lin_shoeitem_work).performClick();
		Intent mi = waitForStarted();
		ShoesWorkModeActivity mode = launch(mi);
		// The mode screen loads the shoe's current mode, "3", before saving.
		waitFor(() -> "3".equals(mode.selectedMode));
		click(mode, R.id.lin_work_saveele);
		click(mode, R.id.tv_save_shoework);
		waitFor(mode::isFinishing);
		shadowOf(sm).receiveResult(mi, 517, null);
		// After the save the list shows mode "1" for that shoe.
		waitFor(() -> "1".equals(shoe(lv, on).getMode()));

		row(lv, on).findViewById(R.id.lin_shoeitem_off).performClick();
		inDialog(R.id.tv_dialog_confirm);
		waitFor(() -> "关机成功".equals(ShadowToast.getTextOfLatestToast()));
		row(lv, on).findViewById(R.id.lin_shoeitem_unbind).performClick();
		waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> "0".equals(shoe(lv, on).getBaby_id()));
		row(lv, on).findViewById(R.id.delete_tv).performClick();
		inDialog(R.id.tv_dialog_confirm);
		waitFor(() -> lv.getAdapter().getCount() == 1);
		// The remaining shoe is unbound so that the baby can then be bound to it from the baby
		// list.
		row(lv, 0).findViewById(R.id.lin_shoeitem_unbind).performClick();
		waitFor(() -> "0".equals(shoe(lv, 0).getBaby_id()));
		ListView babies = babyList();
		row(babies, 0).findViewById(R.id.img_child_item_bindaciton).performClick();
		BindShoesActivity pick = follow(BindShoesActivity.class);
		ListView shoes = pick.findViewById(R.id.lv_content_bindshose);
		waitFor(() -> shoes.getAdapter().getCount() == 1);
		shoes.performItemClick(row(shoes, 0), 0, 0);
		click(pick, R.id.rel_base_right);
		waitFor(pick::isFinishing);
		// Binding from the baby side finishes with the same 518 code that the shoe list uses for
		// binds.
		assertEquals(518, shadowOf(pick).getResultCode());
	}

	/**
	 * Casts the adapter item; the shoe list's adapter holds ShoeInfo items.
	 */
	static com.melravio.babycould.model.ShoeInfo shoe(ListView lv, int i) {
		return (com.melravio.babycould.model.ShoeInfo) lv.getAdapter().getItem(i);
	}
}
