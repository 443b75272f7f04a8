/*
 * Walks from the launcher to the login screen by repeatedly launching whichever activity the app
 * starts next. It prints each screen's visible texts and pages through the guide when that
 * appears, then renders the final screen offscreen to a PNG.
 */
package com.melravio.babycould;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melravio.babycould.system.GuideViewActivity;
import com.melravio.babycould.system.LoginActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): runs the app in its host, Robolectric, against the backend replacement.
 * It starts the launcher activity, lets the app move on by itself through the splash, pages
 * through the guide to its button, and stops at the login screen; it prints the texts of every
 * screen and saves a screenshot of the last one as target/start-screen.png.
 */
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		System.out.println("backend replacement at " + server.getBaseUrl());
		// The launch intent comes from the package manager, just as a home screen would start the
		// app.
		Activity screen = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		show(screen);
		while (!(screen instanceof LoginActivity)) {
			screen = launch(waitForStarted());
			// One second of looper time lets each screen run its animations and timers, such as a
			// splash delay, before its texts are printed.
			advance(1000);
			show(screen);
			if (screen instanceof GuideViewActivity) {
				ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
				// Pages from 1 up to the last page, for example pages 1 and 2 when there are
				// three; the enter button is then clicked.
				for (int page = 1; page < pager.getAdapter().getCount(); page++) {
					pager.setCurrentItem(page);
					advance(1000);
				}
				click(screen, R.id.enter_main);
			}
		}
		screenshot(screen, new File("target/start-screen.png"));
	}

	private void show(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	private void print(View view) {
		// A hidden view and its whole subtree are skipped.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// A TextView with text prints that text, an empty EditText prints its hint in
			// brackets, and any other empty view prints nothing.
			String shown = text.getText().length() > 0 ? text.getText().toString()
					: text instanceof EditText && text.getHint() != null ? "[" + text.getHint() + "]" : "";
			if (!shown.isEmpty()) {
				System.out.println("  " + shown);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	private void screenshot(Activity screen, File file) throws Exception {
		View root = screen.getWindow().getDecorView();
		// Falls back to 480x800 when the window was never laid out and reports a zero size.
		int width = root.getWidth() > 0 ? root.getWidth() : 480;
		int height = root.getHeight() > 0 ? root.getHeight() : 800;
		// Measuring and laying out exactly at that size makes the tree drawable even without a
		// real window.
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Creates the target directory if it is missing; the quality of 100 is ignored, because
		// PNG is lossless.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file.getAbsolutePath());
	}
}
