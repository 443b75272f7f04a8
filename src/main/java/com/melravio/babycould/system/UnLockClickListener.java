/*
 * Handles the two buttons under the gesture lock. Each opens a CommonDialog with cancel and
 * confirm choices and a warning that the old account's data will be deleted. The listener it
 * passes holds this object, and reaches the activity through it.
 */
package com.melravio.babycould.system;

import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.widget.dialog.CommonDialog;

class UnLockClickListener implements View.OnClickListener {
    UnLockClickListener(UnLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_gesturepass_btn_switchaccout:// 切换账户
                CommonDialog switchAccountDialog = new CommonDialog();
                // SwitchAccountDialogListener and ForgetPassDialogListener read the activity field
                // through this object, so the field stays package-visible rather than private.
                switchAccountDialog.showMessageDialog(activity, new SwitchAccountDialogListener(this),
                        "温馨提示",
                        "取消",
                        "确定", "将删除之前账户的信息", 0, 0, false);
                break;
            case R.id.more_gesturepass_btn_forgetpass:// 忘记密码
                CommonDialog forgetPassDialog = new CommonDialog();
                forgetPassDialog.showMessageDialog(activity, new ForgetPassDialogListener(this),
                        "温馨提示",
                        "取消",
                        "确定", "将删除之前账户的信息并重新登录", 0, 0, false);
                break;
        }
    }

    final UnLockActivity activity;
}
