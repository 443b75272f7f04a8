/*
 * Shared setup for the locate-tab tests. `seed` creates an owner and a relative on the fake
 * server, adds the owner's baby, links the relative, binds a shoe and reports three positions. Two
 * of those reports are a day back, 600 s apart, and one is at `today`, which is 600 s before now.
 * `loginHome` seeds and opens the logged-in home screen, and `open` taps one of the FENCES, TRACKS
 * or MESSAGES buttons and follows the screen it starts. `call`, `field` and `tokenOf` reach the
 * server over plain HTTP, so a test can create fences, comments or marks as another client before
 * the app loads them.
 */
package com.melravio.babycould.home.security;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.melravio.babycould.AppTest;
import com.melravio.babycould.R;
import com.melravio.babycould.home.HomeActivity;

import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The owner of a baby whose shoe reported positions yesterday and today, logged in at home. */
public abstract class SecurityTestBase extends AppTest {
	/**
	 * Both accounts use the password "123456", which `loginHome` and `tokenOf` assume.
	 */
	protected static final String PHONE = "13800000008", RELATIVE = "13900000008";
	protected String babyId, imei;
	/**
	 * Epoch seconds of the latest report, set by `seed`. It stays 0 in a test that never calls
	 * `seed`.
	 */
	protected long today;

	protected HomeActivity loginHome(String phone) {
		// Seeding must come first, because the login only succeeds once these accounts exist on
		// the server.
		seed();
		return launch(login(phone, "123456"));
	}

	protected void seed() {
		long now = System.currentTimeMillis() / 1000;
		today = now - 600;
		server.createUser(PHONE, "123456", "妈妈");
		server.createUser(RELATIVE, "123456", "奶奶");
		babyId = server.addBaby(PHONE, "小明", "1", "" + (now - 3 * 365 * 86400L), "100", "15000");
		server.addRelative(babyId, RELATIVE, "奶奶", false);
		imei = server.bindShoe(babyId);
		// The first report of yesterday is at `now - 86400`, that is `today + 600 - 86400`.
		// TrackJobsTest expects playback to restart at this time.
		server.reportPosition(imei, 39.90, 116.39, "1", 30, 80, now - 86400);
		server.reportPosition(imei, 39.92, 116.41, "5", 60, 15, now - 86400 + 600);
		server.reportPosition(imei, 39.91, 116.40, "1", 30, 80, today);
	}

	/** Taps a button of the home screen's locate tab and starts the screen it opens. */
	protected <T extends Activity> T open(HomeActivity home, int button, Class<T> screen) {
		// Clearing the recorded starts makes `follow` pick up the screen started by this tap, not
		// one left over from launching home.
		shadowOf(app).clearNextStartedActivities();
		click(home, button);
		return follow(screen);
	}

	protected String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Calls the server as another client would (query-string form), returning the reply. */
	protected String call(String path, String... kv) {
		try {
			// Builds `path?k1=v1&k2=v2&` with only the values URL-encoded as UTF-8, and leaves a
			// trailing `&`. A lone last key without a value is skipped by the `i + 1` bound. For
			// example, `call("/a", "x", "1 2")` requests `/a?x=1+2&`.
			StringBuilder q = new StringBuilder(path).append('?');
			for (int i = 0; i + 1 < kv.length; i += 2) {
				q.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
			}
			HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + q).openConnection();
			c.setRequestMethod("POST");
			// The `\A` delimiter makes `next()` return the whole reply as one token. An empty
			// reply throws NoSuchElementException instead.
			try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
				return s.useDelimiter("\\A").next();
			}
		} catch (Exception e) {
			// Any failure becomes a test failure, including an HTTP error status, for which
			// getInputStream throws.
			throw new AssertionError(e);
		}
	}

	protected static String field(String json, String key) {
		// Pulls the first `"key":` value out of the JSON text, with or without quotes, stopping at
		// a quote, comma or closing brace. For example, `{"token":"ab","n":5}` gives "ab" for
		// token and "5" for n. A value containing a comma is cut short, and null means the key was
		// not found.
		Matcher m = Pattern.compile("\"" + key + "\":\"?([^\",}]*)").matcher(json);
		return m.find() ? m.group(1) : null;
	}

	protected String tokenOf(String phone) {
		// Logs in over HTTP for a fresh token, so server-side setup can act as either account.
		return field(call("/user/login", "mobi", phone, "pass", "123456"), "token");
	}

	protected static final int FENCES = R.id.location_fence_btn, TRACKS = R.id.location_track_btn, MESSAGES = R.id.location_message_btn;
}
