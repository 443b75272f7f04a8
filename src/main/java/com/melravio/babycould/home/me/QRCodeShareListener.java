/*
 * Maps the share popup's choices to ways of sending the saved QR image at
 * AppConstants.twoDimensionPath on external storage. Cancel and confirm each build an ACTION_SEND
 * intent: one carries SMS-style extras, the other is sent as email through a chooser. Reset and
 * clear pass the same title, path, text and link to shareHandler with codes 18 and 16, and submit
 * does nothing.
 */
package com.melravio.babycould.home.me;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.melravio.babycould.c.AppConstants;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.DialogActionCallback;

class QRCodeShareListener implements DialogActionCallback {
    final QRCodeViewActivity activity;

    QRCodeShareListener(QRCodeViewActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void onCancel() {
        try {
            // The image goes out as a file URI made from the external storage directory plus the
            // QR path.
            Uri shortMessageUri = Uri.parse("file://" + Environment.getExternalStorageDirectory() + AppConstants.twoDimensionPath);
            Intent shortMessageIntent = new Intent("android.intent.action.SEND");
            shortMessageIntent.putExtra("compose_mode", false);
            shortMessageIntent.putExtra("exit_on_sent", true);
            shortMessageIntent.putExtra("subject", "分享云朵二维码");
            shortMessageIntent.putExtra("sms_body", "");
            shortMessageIntent.putExtra("android.intent.extra.STREAM", shortMessageUri);
            shortMessageIntent.setType("image/*");
            this.activity.startActivity(shortMessageIntent);
        } catch (Exception e) {
            ActivityUiUtils.showToast(this.activity.activityContext, "发送短信异常");
        }
    }

    @Override
    public void onConfirm() {
        try {
            Intent mailIntent = new Intent("android.intent.action.SEND");
            mailIntent.putExtra("android.intent.extra.EMAIL", new String[]{" xxx@gmail.com "});
            mailIntent.putExtra("android.intent.extra.TEXT", "发送内容编辑");
            mailIntent.putExtra("android.intent.extra.SUBJECT", "发送云朵二维码");
            mailIntent.putExtra("android.intent.extra.STREAM", Uri.parse("file:///" + Environment.getExternalStorageDirectory() + AppConstants.twoDimensionPath));
            mailIntent.setType("image/*");
            // setType replaces the earlier type, so the intent is sent as message/rfc822.
            mailIntent.setType("message/rfc822");
            this.activity.startActivity(Intent.createChooser(mailIntent, "发送邮箱.."));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReset() {
        this.activity.shareHandler.share(18, "我的二维码", AppConstants.twoDimensionPath, "分享云朵二维码", "http://www.share.example");
    }

    @Override
    public void onClear() {
        this.activity.shareHandler.share(16, "我的二维码", AppConstants.twoDimensionPath, "分享云朵二维码", "http://www.share.example");
    }

    @Override
    public void onSubmit() {
    }
}
