/*
 * Supplies the camera, result and content helpers for the common screens on top of AppTest. scan
 * builds a preview frame from a QR matrix and feeds it to the capture screen's camera, and
 * openCamera raises the surface first so that the camera exists. started and reply consume
 * Robolectric's queues of started activities. Rows serves fixed columns and rows to any query, for
 * galleries and contacts alike.
 */
package com.melravio.babycould.home.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melravio.babycould.AppTest;
import com.melravio.babycould.R;

import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Camera frames, gallery and contacts content for the common screens. */
public abstract class CommonTestBase extends AppTest {
	/** The preview surface comes up: the capture screen opens the (Robolectric) camera. */
	static Camera openCamera(CaptureActivity capture) {
		// The capture screen opens its camera only in surfaceCreated, so the surface callback is
		// called by hand.
		capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
		// The camera manager's private "camera" field is read by reflection.
		return ReflectionHelpers.getField(capture.getCameraManager(), "camera");
	}

	/** Shows the capture screen's camera a preview frame (NV21) holding a QR code of text. */
	static void scan(CaptureActivity capture, String text) throws Exception {
		Camera camera = openCamera(capture);
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The code is square with a side equal to the preview height, so the preview must be at
		// least as wide as it is high.
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
		// An NV21 frame is a full luminance plane followed by chroma at half that size: a 640×480
		// preview gives 460,800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// 0xff makes every luminance byte white, so only the code's dark modules are drawn.
		Arrays.fill(frame, (byte) 0xff);
		for (int i = 0, side = code.getWidth(); i < side * side; i++) {
			// Module i falls on row i / side and column i % side. The offset (width − side) / 2
			// centres the code across the frame, and a dark module gets luminance 0.
			if (code.get(i % side, i / side)) frame[i / side * size.width + (size.width - side) / 2 + i % side] = 0;
		}
		// The frame goes straight to the preview callback, as if the camera had delivered it.
		shadowOf(camera).invokePreviewCallback(frame);
	}

	/** Whether the app started an activity of this class since the last look (the others are dropped). */
	boolean started(Class<?> type) {
		// Every queued start is read and removed, so activities of other classes are dropped too.
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
			if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return true;
		}
		return false;
	}

	static void reply(Activity activity, int resultCode, Intent data) {
		// Answers the most recent start-for-result with the given code and data; it fails if
		// nothing was started for a result.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, data);
	}

	/** A content provider (gallery, contacts) answering every query with the rows given to it. */
	public static class Rows extends ContentProvider {
		/**
		 * These fields are static and shared by every instance, so a test sets them before it
		 * registers the provider.
		 */
		static String[] columns; static Object[][] rows;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The query arguments are ignored, so every query returns all the rows.
			MatrixCursor cursor = new MatrixCursor(columns);
			for (Object[] row : rows) cursor.addRow(row);
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}
}
