/*
 * Owns a single Camera behind synchronized methods. openDriver opens the camera and binds the
 * preview surface, startPreview and stopPreview toggle the preview, and requestPreviewFrame arms a
 * one-shot callback that posts the next frame's bytes and size to a Handler. The previewing flag
 * keeps start and stop idempotent and blocks frame requests while the preview is stopped.
 * closeDriver stops the preview before releasing the camera. getFramingRect is plain geometry used
 * when the viewfinder is drawn.
 */
package com.melravio.babycould.widget.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理: opens the back camera on the preview surface, runs the preview, hands single preview
 * frames to a handler and switches the torch.
 */
public class CameraManager {
	private Camera camera;
	private boolean previewing;
	private int previewWidth;
	private int previewHeight;

	public CameraManager(Context context) {
	}

	public synchronized boolean isOpen() {
		return camera != null;
	}

	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		// An already open camera is kept, so a second call only rebinds the surface and rereads
		// the preview size.
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("No camera");
			}
		}
		camera.setPreviewDisplay(holder);
		// The preview size is cached so that frame callbacks can report width and height without
		// querying the camera again.
		Camera.Size size = camera.getParameters().getPreviewSize();
		previewWidth = size.width;
		previewHeight = size.height;
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			// The preview is stopped before release, which also clears any pending one-shot
			// request and resets previewing to false.
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public synchronized void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		if (camera != null && previewing) {
			// A pending one-shot frame request is dropped together with the preview.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/** Torch on or off, where the camera offers a torch. */
	public synchronized void setTorch(boolean on) {
		if (camera == null) {
			return;
		}
		Camera.Parameters parameters = camera.getParameters();
		List<String> modes = parameters.getSupportedFlashModes();
		String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
		// getSupportedFlashModes gives null when the camera has no flash settings; in that case,
		// or when the mode is not listed, the call does nothing.
		if (modes != null && modes.contains(mode)) {
			parameters.setFlashMode(mode);
			camera.setParameters(parameters);
		}
	}

	/** The next preview frame goes to handler as message what, with arg1/arg2 its width/height. */
	public synchronized void requestPreviewFrame(Handler handler, int what) {
		if (camera != null && previewing) {
			// Each request delivers a single frame, so the receiver must ask again to get the next
			// one.
			camera.setOneShotPreviewCallback(new PreviewCallback(handler, what, previewWidth, previewHeight));
		}
	}

	/** The square of the screen the viewfinder frames: 5/8 of the shorter side, centred. */
	public Rect getFramingRect(int viewWidth, int viewHeight) {
		// For example, a 1080x1920 view gives a side of 675, left 202 and top 622; integer
		// division drops the remainders.
		int side = Math.min(viewWidth, viewHeight) * 5 / 8;
		int left = (viewWidth - side) / 2;
		int top = (viewHeight - side) / 2;
		return new Rect(left, top, left + side, top + side);
	}

	private static final class PreviewCallback implements Camera.PreviewCallback {
		private final Handler handler;
		private final int what;
		private final int width;
		private final int height;

		PreviewCallback(Handler handler, int what, int width, int height) {
			this.handler = handler;
			this.what = what;
			this.width = width;
			this.height = height;
		}

		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			// The frame bytes, width and height travel as obj, arg1 and arg2, which is the layout
			// DecodeHandler reads.
			handler.obtainMessage(what, width, height, data).sendToTarget();
		}
	}
}
