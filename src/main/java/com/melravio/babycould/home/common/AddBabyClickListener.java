/*
 * Routes each click on the add-baby screen to the AddBabyActivity it was built with, calling that
 * activity's methods or writing its package-visible fields. The cases cover closing, logging out,
 * picking an avatar, entering the name the baby uses for the user, choosing sex, opening the
 * height and weight screen, picking a birthday and submitting. Ids that are not listed do nothing.
 */
package com.melravio.babycould.home.common;

import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.widget.dialog.NicknameDialog;

class AddBabyClickListener implements View.OnClickListener {
    final AddBabyActivity activity;

    AddBabyClickListener(AddBabyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.btn_base_left:
                activity.closeAllActivities();
                break;
            case R.id.btn_base_exit:
                activity.logout();
                break;
            case R.id.img_addchild_head:
            case R.id.img_addchild_camare:
                activity.showAvatarDialog();
                break;
            case R.id.rel_call:
                // The nickname dialog is created on the first tap only and kept on the activity,
                // so later taps show the same instance again. Its ChildNameCallback writes the
                // submitted text back through this listener.
                if (activity.dialog == null) {
                    activity.dialog = NicknameDialog.showNicknameDialog(activity.activityContext, new ChildNameCallback(this), "宝贝对您的称呼");
                }
                activity.dialog.show();
                break;

            // Sex is kept as a string code: the boy button stores "1" and the girl button stores
            // "3". The head image is swapped to the matching default only while the static
            // avatarChanged flag is false, so an avatar the user picked is not replaced here. Both
            // sex buttons are redrawn as a pressed and normal pair.
            case R.id.img_addchild_boy:
                activity.sex = "1";
                if (!AddBabyActivity.avatarChanged) {
                    activity.headImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.baby_default_boy));
                }
                activity.boyImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.baby_boy_pressed));
                activity.girlImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.baby_girl_normal));
                break;
            case R.id.img_addchild_gril:
                activity.sex = "3";
                if (!AddBabyActivity.avatarChanged) {
                    activity.headImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.user_default_girl));
                }
                activity.boyImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.baby_boy_normal));
                activity.girlImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.baby_girl_pressed));
                break;
            // Both rows open the same combined height and weight screen.
            case R.id.rel_height:
            case R.id.rel_weight:
                activity.openHeightWeight();
                break;
            case R.id.rel_brithday:
                activity.showBirthdayPicker();
                break;
            case R.id.btn_childadd_submit:
                activity.submitBaby();
                break;

        }
    }
}
