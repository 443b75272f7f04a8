/*
 * Creates one WeChat, one Weibo and one QQ helper for a context and attaches the same callback to
 * all three.
 */
package com.melravio.babycould.share;

import android.content.Context;

import com.melravio.babycould.share.platform.QqShare;
import com.melravio.babycould.share.platform.WeChatShare;
import com.melravio.babycould.share.platform.WeiboShareHelper;

public class ShareManager
{

    private Context    context;

    private WeiboShareHelper weibo;
    private QqShare qq;
    private WeChatShare  wechat;

    public ShareManager(Context context, ShareCallback callback)
    {
        this.context = context;
        initPlatforms(callback);
    }

    public void initWeChat()
    {
    	 wechat = new WeChatShare(context);
        
    }

    /**
     * The three init calls must come before the setter calls, which dereference the new fields.
     */
    protected void initPlatforms(ShareCallback callback)
    {
    	initWeChat();
        initWeibo();
        initQq();
        wechat.setCallback(callback);
        qq.setCallback(callback);
        weibo.setListener(callback);
    }

    /**
     * Calling this or another init method again replaces the helper, and the new one has no
     * callback, because only initPlatforms sets it.
     */
    public void initQq()
    {
        qq = new QqShare(context);
    }

    public void initWeibo()
    {
    	weibo = new WeiboShareHelper(context);
    }

    public WeiboShareHelper getWeibo()
    {
        return weibo;
    }

    public QqShare getQq()
    {
        return qq;
    }

    public WeChatShare getWeChat()
    {
        return wechat;
    }

}
