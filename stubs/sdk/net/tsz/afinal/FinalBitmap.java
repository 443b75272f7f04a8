// Stand-in for afinal's FinalBitmap: the same chained image-loader calls, handed on to universal-image-loader.
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class FinalBitmap {
	private int loadingImage;
	private int failImage;
	private int maxWidth;
	private int maxHeight;

	private FinalBitmap() {
	}

	/** A loader with its own display settings over the one shared ImageLoader (set up here when the app has not). */
	public static FinalBitmap create(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		return new FinalBitmap();
	}

	public FinalBitmap configLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public FinalBitmap configLoadfailImage(int resId) {
		failImage = resId;
		return this;
	}

	public FinalBitmap configBitmapMaxWidth(int width) {
		maxWidth = width;
		return this;
	}

	public FinalBitmap configBitmapMaxHeight(int height) {
		maxHeight = height;
		return this;
	}

	/** The shared ImageLoader's disk cache serves every loader, so the size and path are not applied. */
	public FinalBitmap configDiskCacheSize(int bytes) {
		return this;
	}

	public FinalBitmap configDiskCachePath(String path) {
		return this;
	}

	/** The shared ImageLoader's thread pool serves every loader. */
	public FinalBitmap configBitmapLoadThreadSize(int size) {
		return this;
	}

	/** Shows the loading image, then the picture at url, or the fail image when the url is empty or fails. */
	public void display(ImageView view, String url) {
		if (view == null) {
			return;
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(loadingImage)
				.showImageForEmptyUri(failImage).showImageOnFail(failImage).cacheInMemory(true).cacheOnDisk(true)
				.build();
		ImageSize size = maxWidth > 0 && maxHeight > 0 ? new ImageSize(maxWidth, maxHeight) : null;
		ImageLoader.getInstance().displayImage(url, new ImageViewAware(view), options, size, null, null);
	}
}
