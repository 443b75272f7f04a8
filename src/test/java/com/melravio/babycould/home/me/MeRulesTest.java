/*
 * Rules behind the me tab: what a relative may do compared with a host, the nick length limits,
 * and the shoe row's expiry colour and battery text. The tests build on MeTestBase: openMeTab logs
 * in the host, and babyList, follow and row drive the baby list. The shoe list adapter is built
 * directly from JSON-made ShoeInfo items.
 */
package com.melravio.babycould.home.me;

import static org.junit.Assert.*;

import android.widget.*;

import com.google.gson.Gson;
import com.melravio.babycould.R;
import com.melravio.babycould.api.RequestUtils;
import com.melravio.babycould.home.me.shoelist.ShoeListAdapter;
import com.melravio.babycould.model.ShoeInfo;
import com.solo.ui.listview.SpeedScrollListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class MeRulesTest extends MeTestBase {

	/** Only hosts and guardians edit a baby and add relatives; only the host deletes, others unfollow. */
	@Test
	public void relationGates() {
		openMeTab();
		server.createUser("13900000009", "123456", "小红妈");
		// A second host's baby, to which PHONE is added as a non-guardian relative, so the list
		// shows one owned and one followed baby.
		String red = server.addBaby("13900000009", "小红", "3", "1700000000", "90", "12000");
		server.bindShoe(red);
		server.addRelative(red, PHONE, "姑姑", false);
		ListView lv = babyList();
		waitFor(() -> lv.getAdapter().getCount() == 2);
		// The order of the two babies is not fixed, so the owned row is found by name.
		int mine = "小明".equals(text(row(lv, 0), R.id.tv_child_item_name)) ? 0 : 1;
		assertEquals("删除", text(row(lv, mine), 256));
		assertEquals("取消关注", text(row(lv, 1 - mine), 256));

		row(lv, 1 - mine).findViewById(R.id.img_child_item_icon).performClick();
		BabyInfoEditActivity view = follow(BabyInfoEditActivity.class);
		// For a followed baby the info screen opens read-only.
		assertFalse(view.findViewById(R.id.edt_babyedt_nickinput).isEnabled());
		row(lv, 1 - mine).findViewById(R.id.tv_kinsfolk_babyitem).performClick();
		RelativesActivity rel = follow(RelativesActivity.class);
		assertFalse(shown(rel.findViewById(R.id.rel_base_right)));

		row(lv, 1 - mine).findViewById(256).performClick();
		inDialog(R.id.tv_dialog_confirm);
		// Confirming unfollow removes the followed baby, leaving only the owned one.
		waitFor(() -> lv.getAdapter().getCount() == 1);
		assertEquals("小明", text(row(lv, 0), R.id.tv_child_item_name));
	}

	/** Nicks: the user's rolls back past 12 bytes and comes back as typed; a baby's over 10 characters is refused. */
	@Test
	public void nickLengthRule() {
		openMeTab();
		UserInfoActivity info = openFromMe(R.id.user_info_ll, UserInfoActivity.class);
		type(info, R.id.me_user_nick_et, "一二三四五六七");
		// The over-long nick is rolled back, so the field shows the stored nick again.
		assertEquals("妈妈", text(info, R.id.me_user_nick_et));
		// a reply's escapes are read, and a nick with a backslash before a "u" comes back as typed
		assertEquals("{\"u_name\":\"妈 C:\\\\users\"}", RequestUtils.decodeUnicode("{\"u_name\":\"\\u5988 C:\\\\users\"}"));

		ListView lv = babyList();
		row(lv, 0).findViewById(R.id.img_child_item_icon).performClick();
		BabyInfoEditActivity edit = follow(BabyInfoEditActivity.class);
		// Eleven letters, one over the ten-character limit for a baby.
		type(edit, R.id.edt_babyedt_nickinput, "abcdefghijk");
		click(edit, R.id.img_base_right);
		assertEquals(edit.getString(R.string.input_nick_too_long), ShadowToast.getTextOfLatestToast());
		// The refusal keeps the edit screen open.
		assertFalse(edit.isFinishing());
	}

	/** The expiry date turns red within 30 days of its end; an empty battery reads 0 %. */
	@Test
	public void expiryWarnings() {
		openMeTab();
		long now = System.currentTimeMillis() / 1000;
		List<ShoeInfo> shoes = new ArrayList<>();
		// 10 days is within 30 of the expiry, so that row turns red; 60 days is not.
		for (long days : new long[] {10, 60}) {
			shoes.add(new Gson().fromJson("{shoe_imei:'8670001',baby_id:'0',status:'3',mode:'3',battery:'50',expdate:'"
					+ (now + days * 86400) + "'}", ShoeInfo.class));
		}
		ShoeListAdapter adapter = new ShoeListAdapter(home, new SpeedScrollListener(), shoes);
		ListView parent = new ListView(home);
		int soon = ((TextView) adapter.getView(0, null, parent).findViewById(R.id.tv_shoseitem_lasttime)).getCurrentTextColor();
		int later = ((TextView) adapter.getView(1, null, parent).findViewById(R.id.tv_shoseitem_lasttime)).getCurrentTextColor();
		assertEquals(home.getResources().getColor(R.color.app_color_red), soon);
		assertTrue(soon != later);
		// an empty battery value reads as 0 %
		shoes.get(1).setBattery("");
		assertEquals("0%", ((TextView) adapter.getView(1, null, parent).findViewById(R.id.tv_shoeslistitem_battery)).getText().toString());
	}
}
