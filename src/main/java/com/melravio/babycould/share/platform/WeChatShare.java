package com.melravio.babycould.share.platform;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.share.ShareCallback;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.AppUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WeChatShare {

	private String description;
	private String imagePath;

	private String title;
	private String targetUrl;

	Bitmap thumbnail;

	Context context;
	private IWXAPI api;

	private ShareCallback callback;

	public WeChatShare(Context context) {
		super();
		this.context = context;
		initApi();
	}

	/**
	 * 分享到微信会话
	 */
	public void shareToSession() {
		// Both share methods check for the com.tencent.mm package and show a toast instead when
		// WeChat is not installed.
		if (AppUtils.isAppInstalled(context, "com.tencent.mm")) {
			if (imagePath.startsWith("http://")) {
				new WeChatImageTask(this, context,
						0, R.string.share_loading,
						R.string.share_faild).execute(imagePath);
			} else {
				// A thumbnail recycled by an earlier send cannot be reused, so it is decoded again
				// from the local path.
				if (null == thumbnail || null != thumbnail && thumbnail.isRecycled()) {
					thumbnail = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + imagePath);
				}
				// Local images bypass the SDK and go to WeChat's share activity as an image
				// intent.
				shareImageViaIntent(thumbnail);
			}
		} else {
			ActivityUiUtils.showToast(context, context.getString(R.string.not_find_wechat));
		}
	}

	/**
	 * 分享到微信朋友圈
	 */
	public void shareToTimeline() {
		if (AppUtils.isAppInstalled(context, "com.tencent.mm")) {
			if (imagePath.startsWith("http://")) {
				new WeChatImageTask(this, context,
						1,
						R.string.share_loading, R.string.share_faild).execute(imagePath);
			} else {
				shareLocalImageToTimeline();
			}
		} else {
			ActivityUiUtils.showToast(context, context.getString(R.string.not_find_wechat));
		}
	}

	/**
	 * 执行微信分享逻辑
	 * 
	 * @param scene
	 *            分享平台
	 */
	void sendToWeChat(final int scene) {
		if (api == null) {
			initApi();
		}
		// An empty description sends nothing. A non-empty imagePath produces a webpage message
		// that links to targetUrl and carries a thumbnail; an empty one produces a plain text
		// message.
		if (!TextUtils.isEmpty(description)) {
			WXWebpageObject webObject = null;
			WXMediaMessage webMessage = new WXMediaMessage();
			if (!imagePath.isEmpty()) {// 有图片
				webObject = new WXWebpageObject();
				webObject.webpageUrl = targetUrl;
				webMessage.mediaObject = webObject;
				if (!TextUtils.isEmpty(title)) {
					webMessage.title = title;
				} else {
					webMessage.title = description;
				}
				// 加载图片并返回的Bitmap对象
				if (thumbnail == null ||
						(thumbnail != null && thumbnail.isRecycled())) {
					thumbnail = BitmapFactory.decodeFile(Environment
							.getExternalStorageDirectory() + imagePath);
				}
				LogUtils.d("imageurl:",Environment
						.getExternalStorageDirectory() + imagePath);
				// If the file cannot be decoded, the share is dropped without any message.
				if (null == thumbnail) {
					return;
				}
				webMessage.thumbData = compressThumbnail(thumbnail, false);
				webMessage.description = description;
			} else {// 无图片
				WXTextObject textObject = new WXTextObject();
				textObject.text = description;
				webMessage.mediaObject = textObject;
				webMessage.description = description;
			}

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction id is "text" followed by the current time in milliseconds.
			req.transaction = generateTransaction("text");
			req.message = webMessage;
			req.scene = scene;
			api.sendReq(req);
			// Recycling and clearing the field after sending frees the thumbnail and forces the
			// next share to load a fresh one.
			if (null != thumbnail && !thumbnail.isRecycled()) {
				thumbnail.recycle();
                LogUtils.d("doSendToWx=====", "wechat sent bitmap has be recycle");
                System.gc();

				thumbnail = null;
			}
		}
	}

	/**
	 * Targets WeChat's timeline activity directly with ACTION_SEND_MULTIPLE. Null entries and
	 * paths that are not existing files are skipped, so the intent can carry an empty list.
	 */
	private void sendMultipleToTimeline(File... files) {
		Intent intent = new Intent();
		ComponentName comp = new ComponentName("com.tencent.mm",
				"com.tencent.mm.ui.tools.ShareToTimeLineUI");
		intent.setComponent(comp);
		intent.setAction(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("image/*");
		ArrayList<Uri> imageUris = new ArrayList<Uri>();
		for (File f : files) {
			if (null != f && f.isFile()) {
				imageUris.add(Uri.fromFile(f));
			}
		}
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
		((Activity) context).startActivity(intent);

	}

	// 把Bitmap变成微信需要的图片格式
	private static byte[] compressThumbnail(Bitmap sourceImg,
			boolean destroySouceBitmap) {
		Bitmap sendBitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(sendBitmap);
		// The source square has side min(width, height) and starts at the top-left corner: a
		// 400x300 image gives a 300x300 region, which is scaled into the 150x150 thumbnail.
		int checkWidth = sourceImg.getHeight();
		int checkHeight = sourceImg.getHeight();
		if (sourceImg.getHeight() > sourceImg.getWidth()) {
			checkWidth = sourceImg.getWidth();
			checkHeight = sourceImg.getWidth();
		}
		canvas.drawBitmap(sourceImg, new Rect(0, 0, checkWidth, checkHeight),
				new Rect(0, 0, 150, 150), null);
		if (destroySouceBitmap) {
			sourceImg.recycle();
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The thumbnail is encoded as full-quality JPEG, and the temporary bitmap is recycled once
		// its bytes are written.
		sendBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		sendBitmap.recycle();
		byte[] thumbnailBytes = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			System.out.println(e);
		}
		return thumbnailBytes;
	}

	/**
	 * Creates the SDK handle and registers the app id; sendToWeChat repeats this if api is null.
	 */
	private void initApi() {
		api = WXAPIFactory.createWXAPI(context,
				"YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}

	public void loginWeChat() {
		if (!AppUtils.isAppInstalled(context, "com.tencent.mm")) {
			ActivityUiUtils.showToast(context, context.getString(R.string.not_find_wechat));
			return;
		}
		// Requests an authorization with the user info scope; nothing in this class receives the
		// response.
		final SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_demo";
		api.sendReq(req);
	}

	public void shareImageViaIntent(Bitmap bitmap) {
		// Any exception along the way shows a failure toast. The finally block recycles the passed
		// bitmap when it is non-null, and when called from shareToSession that bitmap is the
		// thumbnail field.
		try {
			// The bitmap is written to the media store so that it can be shared by content Uri.
			Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null));
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_STREAM,uri);
			intent.setType("image/*");
			//find out the wechat
			PackageManager packageManager = context.getPackageManager();
			// The first resolved activity from package com.tencent.mm is chosen; if none matches,
			// a toast is shown and nothing is shared.
			List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 32);
			ComponentName comp = null;
			for (int i = 0; i < activities.size(); i++) {
                String packageName = activities.get(i).activityInfo.packageName;
                if (!TextUtils.equals(packageName, "com.tencent.mm")) {
                    continue;
                }
                comp = new ComponentName(activities.get(i).activityInfo.packageName, activities.get(i).activityInfo.name);
                break;
            }
			//start the wechat share activity
			if (comp != null) {
				intent.setComponent(comp);
				context.startActivity(intent);
			} else {
				ActivityUiUtils.showToast(context, "请先安装微信");
			}
		} catch(Exception e) {
			ActivityUiUtils.showToast(context, "分享图片到微信失败");
		} finally {
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
	}

	public void setCallback(ShareCallback callback) {
		this.callback = callback;
	}

	public void setShareContent(String summary, String imageUrl, String title,
			String targetUrl) {
		this.description = summary;
		this.imagePath = imageUrl;
		this.title = title;
		this.targetUrl = targetUrl;
	}

	private String generateTransaction(String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: (type + System.currentTimeMillis());
	}

	public void shareLocalImageToTimeline() {
		// Only the first slot is filled; sendMultipleToTimeline skips the nine null entries.
		File[] files = new File[10];
		files[0] = new File(Environment.getExternalStorageDirectory() + imagePath);
		sendMultipleToTimeline(files);
	}

}
