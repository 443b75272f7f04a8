/*
 * Checks how the app routes at start. A first run shows a three-page guide and then login, and
 * records that the guide was seen. A later run without a token goes straight to login. A user who
 * has logged in lands on home at the next launch.
 */
package com.melravio.babycould;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.melravio.babycould.home.HomeActivity;
import com.melravio.babycould.system.GuideViewActivity;
import com.melravio.babycould.system.LoginActivity;
import com.melravio.babycould.utils.PreferenceStore;

import org.junit.Test;

public class StartTest extends AppTest {

	private void startFromLauncher() {
		launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	@Test
	public void firstRunShowsTheGuideThenLogin() {
		startFromLauncher();
		GuideViewActivity guide = follow(GuideViewActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		click(guide, R.id.enter_main);
		follow(LoginActivity.class);
		assertEquals("1", PreferenceStore.getAppString(app, "IS_NEED_GUIDE"));
	}

	@Test
	public void laterRunWithoutTokenGoesStraightToLogin() {
		// Storing the guide flag simulates a run after the guide has been seen.
		PreferenceStore.putStringPref(app, "IS_NEED_GUIDE", "1");
		startFromLauncher();
		follow(LoginActivity.class);
	}

	@Test
	public void registeredUserLogsInAndLaterStartsStraightIntoHome() {
		server.createUser("13800000001", "secret1", "Mum");
		server.addBaby("13800000001", "Bei", "1", "2015-06-01", "110", "20000");
		assertEquals(HomeActivity.class.getName(), login("13800000001", "secret1").getComponent().getClassName());
		// Starts left over from the login are cleared, so follow sees only what the launcher
		// opens.
		shadowOf(app).clearNextStartedActivities();
		startFromLauncher();
		follow(HomeActivity.class);
	}
}
