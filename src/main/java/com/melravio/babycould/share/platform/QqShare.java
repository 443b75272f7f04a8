/*
 * Wraps the Tencent SDK for QQ login and for sharing to QQ friends or Qzone. The share methods
 * check the token and session. If these are not valid, they record the wanted share in shareType
 * and start a login. The login listeners then call handleLoginResult, which stores the token and
 * either reruns that share or reports the login through the callback. The host activity's results
 * must be passed to onActivityResult so that SDK responses reach those listeners. The context is
 * cast to Activity for login and sharing.
 */
package com.melravio.babycould.share.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.ThirdPartyBean;
import com.melravio.babycould.share.ShareCallback;
import com.melravio.babycould.utils.PreferenceStore;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class QqShare {
	/**
	 * 1 means plain login, 2 a QQ friend share and 3 a Qzone share. The share methods set it and
	 * nothing here resets it to 1, so a login after a share repeats that share.
	 */
	private int shareType = 1;
	/**
	 * 文本分享时要发送的文字内容
	 */
	private String summary = "";

	/**
	 * 图片分享时图片的url地址
	 */
	private String imageUrl = "";
	/**
	 * 文本分享时的分享标题
	 */
	private String title = "";
	/**
	 * 文本分享时要跳转的网页地址
	 */
	private String targetUrl = "";

	private ShareCallback callback;

	Context context;
	Tencent tencent;
	private IUiListener loginListener = new QqLoginListener(this);

	IUiListener shareListener = new QqEmptyListener(this);

	public QqShare(Context context) {
		super();
		this.context = context;
		createTencent();
	}

	/**
	 * 分享到QQ好友
	 */
	public void shareToQqFriend() {
		shareType = 2;
		if (null == tencent) {
			createTencent();
		}
		if (!TextUtils.isEmpty(tencent.getAccessToken())
				&& tencent.isSessionValid()) {
			final Bundle bundle = new Bundle();
			if (!TextUtils.isEmpty(imageUrl)) {
				bundle.putInt("req_type", 5);
				if (imageUrl.startsWith("http://")) {
					bundle.putString("imageUrl", imageUrl);
				} else {
					bundle.putString("imageLocalUrl",
							Environment.getExternalStorageDirectory()
									+ imageUrl);
				}
			}
			bundle.putInt("cflag", 0);
			bundle.putString("title", title);
			bundle.putString("targetUrl", targetUrl);
			bundle.putString("summary", summary);
			postQqShare(bundle);
		} else {
			// Without a valid session the share waits for login, after which handleLoginResult
			// calls this method again.
			login();
		}
	}

	/**
	 * 分享到QQ空间
	 */
	public void shareToQzone() {
		shareType = 3;
		if (null == tencent) {
			createTencent();
		}
		if (!TextUtils.isEmpty(tencent.getAccessToken())
				&& tencent.isSessionValid()) {
			final Bundle bundle = new Bundle();
			if (!TextUtils.isEmpty(imageUrl)) {
				if (imageUrl.startsWith("http://")) {
					ArrayList<String> imageUrlList = new ArrayList<String>();
					imageUrlList.add(imageUrl);
					bundle.putStringArrayList("imageUrl",
							imageUrlList);
				} else {
					// A local image sends an empty imageUrl list together with imageLocalUrl.
					bundle.putStringArrayList("imageUrl",
							new ArrayList<String>());
					bundle.putString("imageLocalUrl",
							Environment.getExternalStorageDirectory()
									+ imageUrl);
				}
			}
			bundle.putInt("req_type", 1);
			bundle.putString("title", title);
			bundle.putString("summary", summary);
			bundle.putString("targetUrl", targetUrl);

			postQzoneShare(bundle);
		} else {
			login();
		}
	}

	/**
	 * 执行QQ好友分享逻辑
	 */
	private void postQqShare(Bundle bundle) {
		MainThread.getHandler().post(new QqShareTask(this, bundle));
	}

	/**
	 * 执行QQ空间分享逻辑
	 */
	private void postQzoneShare(Bundle bundle) {
		MainThread.getHandler().post(new QzoneShareTask(this, bundle));

	}

	/**
	 * 创建Tencent对象
	 */
	private void createTencent() {
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
	}

	/**
	 * 拉取用户信息
	 */
	private void fetchUserInfo() {
		if (tencent != null && tencent.isSessionValid()) {
			IUiListener listener = new QqUserInfoListener(this);
			UserInfo info = new UserInfo(context, tencent.getQQToken());
			info.getUserInfo(listener);
		}
	}

	public void login() {
		tencent.login((Activity) context, "all", loginListener);
	}

	public void setCallback(ShareCallback callback) {
		this.callback = callback;
	}

	public void setShareContent(String summary, String imageUrl, String title,
			String targetUrl) {
		this.summary = summary;
		this.imageUrl = imageUrl;
		this.title = title;
		this.targetUrl = targetUrl;
	}

	/**
	 * A null object does nothing. openBean is created before the keys are read, so if a key is
	 * missing the callback still gets a partly filled bean, and the bean is not saved.
	 */
	public void onLoginComplete(final JSONObject object) {
		if (object != null) {
			LogUtils.d("SessionFinishListener", "login result received");
			ThirdPartyBean openBean = null;
			try {
				openBean = new ThirdPartyBean();
				openBean.setAccess_token(object.getString("access_token"));
				openBean.setPlat("3");
				openBean.setU_tags(object.getString("openid"));
				openBean.setLifetime(object.getString("expires_in"));
				PreferenceStore
						.saveThirdPartyLogin(context, openBean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (callback != null) {
				callback.onAuthResult(openBean);
			}
		}
	}

	/**
	 * A missing key makes getString throw. The catch only prints the exception, so the token, the
	 * pending share and the callback are all skipped.
	 */
	public void handleLoginResult(JSONObject json) {

		try {
			String token = json.getString("access_token");
			String expires = json.getString("expires_in");
			String openId = json.getString("openid");
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
					&& !TextUtils.isEmpty(openId)) {
				tencent.setAccessToken(token, expires);
				tencent.setOpenId(openId);
			}

			if (shareType == 2) {
				shareToQqFriend();
			} else if (shareType == 3) {
				shareToQzone();
			} else {
				onLoginComplete(json);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Each request code goes to its own listener: 10100 to the login listener, 10102 to a user
		// info fetch, and 10103 and 10104 to the share listener. The result code must also match
		// the one each branch checks.
		if (requestCode == 10100) {
			if (resultCode == 10101) {
				Tencent.handleResultData(data, loginListener);
			}
		} else if (requestCode == 10102) {
			if (resultCode == 10101) {
				String data2 = data.getStringExtra("login_info");
				LogUtils.d("LOGIN_INFO", data2);
				fetchUserInfo();
			}
		}

		// share results
		if (requestCode == 10103
				|| requestCode == 10104) {
			if (resultCode == -1) {
				Tencent.handleResultData(data, shareListener);
			}

		} else {
			onLoginComplete(null);
		}

	}
}
