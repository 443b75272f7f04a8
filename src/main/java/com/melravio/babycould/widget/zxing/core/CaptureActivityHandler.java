/*
 * Drives a scan loop between the main thread and a dedicated decode thread. The constructor builds
 * one reader with merged hints, starts the thread and the preview, and requests a frame.
 * CameraManager posts that frame to DecodeHandler, which runs decode off the main thread and posts
 * decode_succeeded or decode_failed back to this handler. A failure requests another frame; a
 * success hands the result and a thumbnail to the activity and leaves previewing false until
 * restart_preview arrives. stopDecoding sets stopped, so any late message is ignored.
 */
package com.melravio.babycould.widget.zxing.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.melravio.babycould.R;
import com.melravio.babycould.home.common.CaptureActivity;
import com.melravio.babycould.widget.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫描流程: starts the preview, sends preview frames to a decode thread and hands a decoded code
 * to CaptureActivity.handleDecode; after a result it waits for R.id.restart_preview.
 */
public class CaptureActivityHandler extends Handler {
	private final CaptureActivity activity;
	private final CameraManager cameraManager;
	/**
	 * The same reader serves every frame; setHints runs before the decode thread exists, and reset
	 * runs after each frame.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread;
	private final Handler decodeHandler;
	/**
	 * True while a frame request is outstanding; restartPreviewAndDecode checks it so that it
	 * never issues a second request.
	 */
	private boolean previewing;
	private boolean stopped;

	public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
			Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
		// Bound to the main looper, so the activity callbacks run on the UI thread whichever
		// thread builds this handler.
		super(Looper.getMainLooper());
		this.activity = activity;
		this.cameraManager = cameraManager;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (baseHints != null) {
			hints.putAll(baseHints);
		}
		// A null or empty format list falls back to QR codes only, and this overrides any formats
		// given in baseHints; an explicit characterSet overrides theirs in the same way.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
				? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		// The decode handler needs the thread's looper, so the thread has to be started first.
		decodeHandler = new DecodeHandler(this, decodeThread.getLooper());
		cameraManager.startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		// Drops any message that was already queued or that was posted by the decode thread after
		// stopDecoding.
		if (stopped) {
			return;
		}
		if (message.what == R.id.restart_preview) {
			restartPreviewAndDecode();
		} else if (message.what == R.id.decode_succeeded) {
			// previewing stays false after a result, so the loop pauses until restart_preview
			// arrives.
			previewing = false;
			Object[] decoded = (Object[]) message.obj;
			activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
		} else if (message.what == R.id.decode_failed) {
			// Try the next frame.
			previewing = true;
			cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
		}
	}

	public void stopDecoding() {
		stopped = true;
		previewing = false;
		cameraManager.stopPreview();
		// quit ends the decode loop; a frame that is already being decoded still finishes and
		// posts, and the stopped check discards that message.
		decodeThread.quit();
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
		removeMessages(R.id.restart_preview);
	}

	private void restartPreviewAndDecode() {
		if (!previewing) {
			previewing = true;
			cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
			// The viewfinder is redrawn each time a new scan round starts.
			activity.getViewfinderView().drawViewfinder();
		}
	}

	/** Decodes one preview frame on the decode thread and reports back. */
	void decode(byte[] data, int width, int height) {
		Result result = null;
		Bitmap barcode = null;
		try {
			// The whole frame serves as the luminance area, with no cropping to the framing
			// square.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			int[] pixels = source.renderThumbnail();
			// The thumbnail is built only when decoding succeeds, because a frame with no code
			// throws before this point.
			barcode = Bitmap.createBitmap(pixels, 0, source.getThumbnailWidth(), source.getThumbnailWidth(),
					source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
		} catch (ReaderException | RuntimeException e) {
			result = null;
		} finally {
			// Resetting in finally clears the reader's state for the next frame, whatever the
			// outcome.
			reader.reset();
		}
		if (result != null) {
			// The result and the thumbnail travel together as an Object array, which handleMessage
			// unpacks in the same order.
			obtainMessage(R.id.decode_succeeded, new Object[] {result, barcode}).sendToTarget();
		} else {
			sendEmptyMessage(R.id.decode_failed);
		}
	}

	private static final class DecodeHandler extends Handler {
		private final CaptureActivityHandler owner;

		DecodeHandler(CaptureActivityHandler owner, Looper looper) {
			super(looper);
			this.owner = owner;
		}

		@Override
		public void handleMessage(Message message) {
			if (message.what == R.id.decode) {
				// arg1 and arg2 hold the width and height that CameraManager attached to the
				// frame.
				owner.decode((byte[]) message.obj, message.arg1, message.arg2);
			}
		}
	}
}
