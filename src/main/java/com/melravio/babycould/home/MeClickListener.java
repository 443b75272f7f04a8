/*
 * Routes clicks on the "Me" page to their actions by view id. The QQ and Weibo rows open a bind or
 * unbind confirm popup, chosen by the fragment's stored status, and each popup holds a confirm
 * callback built from this listener. Most other rows start an activity through the fragment's
 * context, and several of them use request codes so the result comes back to the host activity's
 * onActivityResult. Ids that match no case are ignored.
 */
package com.melravio.babycould.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.home.me.BabyListActivity;
import com.melravio.babycould.home.me.BabyShoesManagerActivity;
import com.melravio.babycould.home.me.SettingsActivity;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.CommonDialog;
import com.melravio.babycould.widget.popup.PopupManager;

class MeClickListener implements View.OnClickListener {
    final MeFragment fragment;

    MeClickListener(MeFragment l) {
        fragment = l;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_bind_tencent_ll:// 绑定腾讯
                // A null or empty qqStatus means QQ is not bound, so the bind prompt is shown; any
                // other value leads to the unbind prompt.
                if (fragment.qqStatus == null || fragment.qqStatus.equals("")) {
                    PopupManager.showBindPopup(fragment.getActivity(), fragment.getView(), "确定要绑定腾讯QQ？", "绑定", new BindTencentConfirm(this));
                } else {
                    PopupManager.showBindPopup(fragment.getActivity(), fragment.getView(), "确定要解绑腾讯QQ？", "解绑", new BindTencentUnbindConfirm(this));
                }
                break;
            case R.id.me_bind_weibo_ll: // 绑定微博
                // Weibo works the same way as QQ above, keyed on weiboStatus.
                if (fragment.weiboStatus == null || fragment.weiboStatus.equals("")) {
                    PopupManager.showBindPopup(fragment.getActivity(), fragment.getView(), "确定要绑定新浪微博？", "绑定", new BindWeiboConfirm(this));
                } else {
                    PopupManager.showBindPopup(fragment.getActivity(), fragment.getView(), "确定要解绑新浪微博？", "解绑", new BindWeiboUnbindConfirm(this));
                }
                break;
            case R.id.user_info_ll: {
                // 个人信息
                Intent pint = new Intent(fragment.context, com.melravio.babycould.home.me.UserInfoActivity.class);
                // The context is cast to Activity, so it must be one here. Request code 257 marks
                // this result in the activity's onActivityResult.
                ActivityUiUtils.startActivityForResultWithAnim((Activity) fragment.context, pint, 257);
                break;
            }
            case R.id.user_daliy_sign_ll:
                fragment.showShareDialog();
                break;
            case R.id.qr_code_ll: {
                // 二维码
                Intent intent2 = new Intent(fragment.context, com.melravio.babycould.home.me.QRCodeViewActivity.class);
                // Started with no request code, so no result comes back for the QR screen.
                fragment.context.startActivity(intent2);
                break;
            }
            case R.id.shopping_mall_rel:
                // 云币商城
                new CommonDialog().showHintDialog(fragment.context, null, "", "确定", "无所谓", "云币商城正在开发中,敬请期待", 1, 0, 1);
                break;
            case R.id.me_baby_manager_ll: {
                // 宝宝管理
                Intent pint = new Intent(fragment.context, BabyListActivity.class);
                // Request code 256 marks the baby-manager result.
                ActivityUiUtils.startActivityForResultWithAnim((Activity) fragment.context, pint, 256);
                break;
            }
            case R.id.me_shoes_manager_tv: {
                // 鞋子管理
                Intent babyIntent = new Intent(fragment.context, BabyShoesManagerActivity.class);
                // Request code 518 marks the shoe-manager result.
                ActivityUiUtils.startActivityForResultWithAnim((Activity) fragment.context, babyIntent, 518);
                break;
            }
            case R.id.me_settings_ll: {
                // 设置
                Intent settingsIntent = new Intent(fragment.context, SettingsActivity.class);
                // Request code 258 marks the settings result.
                ActivityUiUtils.startActivityForResultWithAnim((Activity) fragment.context, settingsIntent, 258);
                break;
            }
            default:
                break;
        }
    }
}
