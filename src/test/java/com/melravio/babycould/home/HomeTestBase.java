/*
 * Gives the home tests a common start: a user with two babies, one shoe bound to each, and two
 * position reports for the first baby's shoe, followed by a login whose next screen is launched.
 */
package com.melravio.babycould.home;

import com.melravio.babycould.AppTest;

/** A logged-in start: a user with two babies with shoes; the first baby's shoe reported twice. */
abstract class HomeTestBase extends AppTest {
	static final String PHONE = "13800000001";
	String babyId, otherBabyId;
	long now;

	HomeActivity loginHome() {
		// Times are in seconds. A birthday three years back is now minus 94,608,000.
		now = System.currentTimeMillis() / 1000;
		server.createUser(PHONE, "123456", "妈妈");
		babyId = server.addBaby(PHONE, "小明", "1", "" + (now - 3 * 365 * 86400L), "100", "15000");
		otherBabyId = server.addBaby(PHONE, "小红", "3", "" + (now - 2 * 365 * 86400L), "90", "12000");
		server.bindShoe(otherBabyId);
		String imei = server.bindShoe(babyId);
		server.reportPosition(imei, 39.90, 116.39, "1", 30, 80, now - 900);
		// The second report is 60 s old against 900 s for the first, so it is the latest and
		// stands for the baby.
		server.reportPosition(imei, 39.91, 116.40, "5", 60, 80, now - 60);
		return launch(login(PHONE, "123456"));
	}
}
