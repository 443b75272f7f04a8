/*
 * Routes login and share requests, identified by integer type codes, to the WeChat, Weibo or QQ
 * helper held by a ShareManager, and passes activity results on to the QQ and Weibo helpers. Each
 * entry point sets BabyApplication.isLoggedIn. authorize and share store the requested code in
 * lastType. share sets the content on the chosen helper just before calling it, because the
 * helpers read their stored content when sending.
 */
package com.melravio.babycould.share;

import android.content.Context;
import android.content.Intent;

import com.melravio.babycould.base.BabyApplication;

public class ShareController
{

    private Context     context;
    private int         lastType = -1;

    private ShareManager manager;
    
    public ShareController(Context context, ShareCallback callback)
    {
        this.context = context;
        manager = new ShareManager(context, callback);
    }
    
    /**
     * Code 18 starts a WeChat login, 17 a Weibo authorization and 16 a QQ login; any other code
     * starts nothing but is still stored in lastType.
     */
    public void authorize(int type)
    {
    	BabyApplication.isLoggedIn = true;
        switch (type)
        {
            case 18:
                manager.getWeChat().loginWeChat();
                break;
            case 17:
            	manager.getWeibo().authorize();
                break;
            case 16:
                manager.getQq().login();
                break;

            default:
                break;
        }
        lastType = type;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	BabyApplication.isLoggedIn = true;
    	manager.getQq().onActivityResult(requestCode, resultCode, data);
        manager.getWeibo().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Codes 18 and 20 send to the WeChat session and timeline, 17 to Weibo, and 16 and 19 to a QQ
     * friend and Qzone; unknown codes do nothing.
     */
    public void share(int shareType, String content, String picPath,
            String title, String targetUrl)
    {
    	BabyApplication.isLoggedIn = true;
        switch (shareType)
        {
            case 18:
                manager.getWeChat().setShareContent(content, picPath, title, targetUrl);
                manager.getWeChat().shareToSession();
                break;
            case 20:
                manager.getWeChat().setShareContent(content, picPath, title, targetUrl);
                manager.getWeChat().shareToTimeline();
                break;

            case 17:
                manager.getWeibo().setShareContent(content, picPath, title, targetUrl);
                manager.getWeibo().share();
                break;

            case 16:
                manager.getQq().setShareContent(content, picPath, title, targetUrl);
                manager.getQq().shareToQqFriend();
                break;
            case 19:
                manager.getQq().setShareContent(content, picPath, title, targetUrl);
                manager.getQq().shareToQzone();
                break;

            default:
                break;
        }

        lastType = shareType;
    }

}
