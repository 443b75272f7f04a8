/*
 * Handles the back-view button of a baby row by opening a confirm dialog. Relation "1" gets a
 * delete warning handled by DeleteDialogCallback, and any other relation gets an unfollow question
 * handled by UnfollowDialogCallback. Both callbacks read the adapter and position from this
 * listener when the user confirms.
 */
package com.melravio.babycould.home.me.shoelist;

import android.view.View;

import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.widget.dialog.CommonDialog;
import com.melravio.babycould.widget.dialog.DialogCallback;

class DeleteBabyClickListener implements View.OnClickListener {
    final BabyListAdapter adapter;
    final BabyBean baby;
    final int position;

    DeleteBabyClickListener(BabyListAdapter babyListAdapter, BabyBean babyBean, int i) {
        this.adapter = babyListAdapter;
        this.baby = babyBean;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        DialogCallback dialogCallback;
        CommonDialog dialog = new CommonDialog();
        // BabyListAdapter.createBackView uses the same rule to pick the button label, so the label
        // matches the dialog; a null relation takes the unfollow path.
        if ("1".equals(this.baby.getRelation())) {
            dialogCallback = new DeleteDialogCallback(this);
            String title = "";
            String cancelText = "取消";
            String confirmText = "删除";
            dialog.showMessageDialog(this.adapter.context2, dialogCallback, title, cancelText, confirmText, "该操作将删除该宝贝的所有数据且无法恢复，请谨慎操作。", 0, 2, false);
            return;
        }
        dialogCallback = new UnfollowDialogCallback(this);
        String title = "";
        String cancelText = "取消";
        String confirmText = "确定";
        dialog.showMessageDialog(this.adapter.context2, dialogCallback, title, cancelText, confirmText, "取消关注后，您将无法继续查看该宝贝的信息，是否确定要取消关注？", 0, 1, false);
    }
}
