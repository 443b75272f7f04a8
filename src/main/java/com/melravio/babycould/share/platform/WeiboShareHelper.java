/*
 * Drives Weibo login and sharing for one Activity. share() marks a share as pending and loads a
 * stored token; if none is valid, it starts SSO through authorize(). SsoAuthListener then stores
 * the new token and calls share() again, which reaches shareToWeibo and sends the message with a
 * ShareAuthListener for the result. The host Activity must forward onActivityResult here for SSO
 * to report back.
 */
package com.melravio.babycould.share.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.ThirdPartyBean;
import com.melravio.babycould.share.ShareCallback;
import com.melravio.babycould.share.WeiboTokenStore;
import com.melravio.babycould.utils.PreferenceStore;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONObject;

public class WeiboShareHelper implements IWeiboHandler.Response {
    private SsoHandler ssoHandler;
    private IWeiboShareAPI shareApi;
    private AuthInfo authInfo;
    private ShareCallback listener;
    /**
     * Cast to Activity in shareToWeibo, authorize and ShareAuthListener, so an Activity must be
     * passed in.
     */
    Context context;
    Oauth2AccessToken token;
    /**
     * Set by every share() call and cleared only by SsoAuthListener after it resumes a share.
     * After a direct share it stays true, so a later authorize() completion shares again instead
     * of reporting login.
     */
    boolean pendingShare = false;
    private String text = "";
    private String imagePath = "";
    private String title = "";
    private String link = "";
    /**
     * Decoded in shareToWeibo only when null or recycled, and reused until ShareAuthListener
     * recycles it and sets it to null.
     */
    Bitmap bitmap;
    RequestListener requestListener = new ShareRequestListener(this);

    public WeiboShareHelper(Context context) {
        this.context = context;
        initAuthInfo();
    }

    private void initAuthInfo() {
        authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
    }

    private void shareToWeibo() {
        shareApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
        shareApi.registerApp();
        WeiboMultiMessage message = new WeiboMultiMessage();
        if (!TextUtils.isEmpty(text)) {
            TextObject textObject = new TextObject();
            textObject.text = text;
            message.textObject = textObject;
        }
        if (!TextUtils.isEmpty(imagePath)) {
            ImageObject imageObject = new ImageObject();
            // The path is the external storage root plus imagePath with no separator added. A root
            // of /sdcard with imagePath "/a.jpg" reads "/sdcard/a.jpg".
            if (bitmap == null || bitmap.isRecycled())
                bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + imagePath);

            if (bitmap == null) {
                LogUtils.log(Environment.getExternalStorageDirectory() + imagePath + "is null+++++");
            }
            imageObject.setImageObject(bitmap);
            message.imageObject = imageObject;
        }
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds gives each request its own transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;
        Oauth2AccessToken token = WeiboTokenStore.loadToken(context.getApplicationContext());
        String accessToken = "";
        // accessToken stays empty when no token is stored; ShareAuthListener.onComplete saves
        // whatever token comes back.
        if (token != null) accessToken = token.getToken();
        shareApi.sendRequest((Activity) context, request, authInfo, accessToken, new ShareAuthListener(this));
    }

    public void authorize() {
        ssoHandler = new SsoHandler((Activity) context, authInfo);
        ssoHandler.authorize(new SsoAuthListener(this));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            // Passes the SSO result to the handler, which leads to SsoAuthListener; it does
            // nothing if authorize() was never called.
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    public void setListener(ShareCallback listener) {
        this.listener = listener;
    }

    public void setShareContent(String text, String imagePath, String title, String link) {
        this.text = text;
        this.imagePath = imagePath;
        this.title = title;
        this.link = link;
    }

    /**
     * Called by SsoAuthListener when no share is pending, after it has set token. It builds a
     * ThirdPartyBean from the token, the stored uid and the expiry time, saves it, then notifies
     * the listener if one is set.
     */
    public void onLoginSuccess(JSONObject response) {
        LogUtils.d("SessionFinishListener", "" + response);
        ThirdPartyBean tpb = new ThirdPartyBean();
        tpb.setAccess_token(token.getToken());
        tpb.setPlat("1");
        tpb.setU_tags(WeiboTokenStore.getWeiboUid(context));
        tpb.setLifetime(String.valueOf(token.getExpiresTime()));
        PreferenceStore.saveWeiboLogin(context, tpb);
        if (listener != null) {
            listener.onAuthResult(tpb);
        }
    }

    public void share() {
        pendingShare = true;
        // Falls back to the stored token only when none is in memory; an expired in-memory token
        // is not replaced here, and control goes to authorize().
        if (token == null) token = WeiboTokenStore.loadToken(context);
        if (token == null || !token.isSessionValid()) {
            LogUtils.d("accessToken", "current is invalid");
            authorize();
        } else {
            LogUtils.d("share weibo url", Environment.getExternalStorageDirectory() + imagePath);
            shareToWeibo();
        }
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Every response code returns without action.
        switch (baseResp.errCode) {
            default:
                return;
        }
    }
}
