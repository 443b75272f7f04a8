/*
 * Bitmap helpers for writing JPEGs, decoding files at a smaller size, drawing a view into a
 * bitmap, stacking a screenshot with a strip and an avatar, and re-reading QR text.
 * combineAndSaveBitmaps and ImageUtils.saveBitmap write through saveBitmapAsJpeg.
 * loadSampledBitmap reads only the image bounds, passes them to calculateInSampleSize and then
 * decodes for real.
 */
package com.melravio.babycould.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/**
 * Bitmap file helpers for the share screenshots, and the text fix of scanned QR codes.
 */
public class BitmapUtils {

	/** Writes the bitmap as a JPEG (quality 90), creating the folder when missing. */
	public static void saveBitmapAsJpeg(String path, Bitmap bitmap) throws IOException {
		File file = new File(path);
		// A bare file name has no parent, and then no folder is created.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} finally {
			// The stream is closed even when compress throws, and the IOException still reaches
			// the caller.
			out.close();
		}
	}

	/** Largest power of two that keeps the decoded image at least reqWidth x reqHeight. */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		if (reqWidth <= 0 || reqHeight <= 0) {
			return inSampleSize;
		}
		// Example: a 4000x3000 image asked for at 1000x700. A factor of 2 gives 2000x1500 and 4
		// gives 1000x750, both still large enough. A factor of 8 would give 500 wide, so the loop
		// stops and 4 is returned.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	/** Decodes the file scaled to the given width, keeping its aspect ratio. */
	public static Bitmap loadScaledBitmap(String path, int width) throws IOException {
		Bitmap source = BitmapFactory.decodeFile(path);
		if (source == null) {
			throw new IOException("cannot decode " + path);
		}
		// Integer math keeps the ratio, and both max(1, …) guard against a zero width and a zero
		// result. Example: 1200x900 scaled to width 400 gives 900*400/1200 = 300.
		int height = Math.max(1, source.getHeight() * width / Math.max(1, source.getWidth()));
		Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
		// createScaledBitmap may return the source itself when the size already matches, and
		// recycling it then would free the bitmap being returned.
		if (scaled != source) {
			source.recycle();
		}
		return scaled;
	}

	/** Decodes the file sampled down towards width x height, then scaled to exactly that size. */
	public static Bitmap loadSampledBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass fills only outWidth and outHeight, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = calculateInSampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		Bitmap source = BitmapFactory.decodeFile(path, options);
		if (source == null) {
			return null;
		}
		// Sampling lands at or above the wanted size, and this final scale makes it exact. It
		// stretches the image when the aspect ratios differ.
		return Bitmap.createScaledBitmap(source, width, height, true);
	}

	/** The view as drawn now, at its laid-out size. */
	public static Bitmap getViewBitmap(View view) {
		// A view that is not laid out yet reports 0, and createBitmap rejects a zero size, so 1 is
		// used instead.
		int width = Math.max(1, view.getWidth());
		int height = Math.max(1, view.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * The screenshot with the strip below it and the avatar at the strip's left, saved as a JPEG
	 * at path under the external storage, where the share helpers read it. The strip and avatar
	 * may be null.
	 */
	public static void combineAndSaveBitmaps(Bitmap screen, Bitmap strip, Bitmap avatar, String path)
			throws IOException {
		int stripHeight = strip == null ? 0 : strip.getHeight();
		// RGB_565 has no alpha, which the JPEG output cannot hold anyway.
		Bitmap result = Bitmap.createBitmap(screen.getWidth(), screen.getHeight() + stripHeight,
				Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(screen, 0, 0, null);
		if (strip != null) {
			canvas.drawBitmap(strip, 0, screen.getHeight(), null);
			if (avatar != null && !avatar.isRecycled()) {
				// The avatar is centred vertically in the strip, or placed at its top when taller,
				// and inset from the left by a quarter of the strip height. Example: a strip of
				// 200 and an avatar of 120 give top = screen height + 40 and left = 50.
				int top = screen.getHeight() + Math.max(0, (stripHeight - avatar.getHeight()) / 2);
				canvas.drawBitmap(avatar, stripHeight / 4, top, null);
			}
		}
		// path is joined to the storage root by plain string concatenation, so it must begin with
		// a separator.
		saveBitmapAsJpeg(Environment.getExternalStorageDirectory() + path, result);
		// Only the combined bitmap is freed here; screen, strip and avatar stay with the caller.
		result.recycle();
	}

	/**
	 * QR decoders read bytes as ISO-8859-1; Chinese text then arrives garbled. Such text is read
	 * again as UTF-8, or as GB2312 when it is no valid UTF-8. Other text is returned unchanged.
	 */
	public static String fixChineseEncoding(String text) {
		// Null, or any character outside ISO-8859-1, cannot come from such a byte-for-byte decode,
		// so the text is returned unchanged.
		if (text == null || !Charset.forName("ISO-8859-1").newEncoder().canEncode(text)) {
			return text;
		}
		try {
			byte[] bytes = text.getBytes("ISO-8859-1");
			try {
				// REPORT makes invalid UTF-8 throw instead of being replaced, and that throw is
				// what selects the GB2312 branch. Plain ASCII is valid UTF-8 and comes back as it
				// was.
				return Charset.forName("UTF-8").newDecoder()
						.onMalformedInput(CodingErrorAction.REPORT)
						.decode(ByteBuffer.wrap(bytes)).toString();
			} catch (CharacterCodingException e) {
				return new String(bytes, "GB2312");
			}
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}
}
