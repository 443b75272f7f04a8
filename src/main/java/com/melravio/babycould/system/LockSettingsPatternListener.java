/*
 * Receives each finished gesture from the lock view and drives the two lock flows. When a lock is
 * being set, the pattern needs at least four points and must be entered twice identically before
 * it is saved under lockKey. When a lock is being closed, the pattern must match savedPattern
 * before the stored entry is removed. State lives on the activity: isClosing picks the flow, and
 * isFirstInput with savedPattern remember the first entry between calls.
 */
package com.melravio.babycould.system;

import android.graphics.Color;

import com.melravio.babycould.R;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.lock.GestureCallback;

class LockSettingsPatternListener implements GestureCallback {
    final LockSettingsActivity activity;
    LockSettingsPatternListener(LockSettingsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPatternComplete(String passwd) {
        // A null or empty pattern string is ignored entirely.
        if (passwd != null && !passwd.equals("")) {
            // The pattern arrives as comma-separated point indexes, so the split length is the
            // number of points; "1,2,5" gives 3 and is rejected as too short.
            String []savedIndexes = passwd.split(",");
            if (!activity.isClosing) {//打开图形锁
                if(savedIndexes.length < 4){
                    // A pattern that is too short resets the flow, so the next gesture counts as a
                    // first entry again.
                    activity.isFirstInput = true;
                    activity.savedPattern = null;
                    activity.lockView.showError(1000);
                    // The red warning appears 300 ms later through LockSettingsTooShortTask; no
                    // clear task is posted on this path.
                    activity.hintText.postDelayed(new LockSettingsTooShortTask(this), 300);
                }else{
                    activity.hintText.setTextColor(activity.getResources().getColor(R.color.app_color_hint));
                    if(activity.isFirstInput){
                        activity.hintText.setText("请再次确认一遍");
                        activity.isFirstInput = false;
                        activity.savedPattern = passwd;
                    }else{
                        // The second entry is compared with the first as whole strings, so the
                        // same points in a different order do not match.
                        if(activity.savedPattern.equals(passwd)){
                            activity.hintText.setText("设置成功！");
                            if(activity.lockKey != null && !activity.lockKey.equals("")){
                                // Without a lock key nothing is saved, but the success text and
                                // the finish task still run.
                                PreferenceStore.putLockPref(activity, passwd, activity.lockKey);
                            }
                            activity.hintText.postDelayed(new LockSettingsFinishTask(this), 1000);
                        }else{
                            activity.isFirstInput = true;
                            activity.savedPattern = null;
                            activity.lockView.showError(1000);
                            activity.hintText.setText("两次输入不一致，请重新输入");
                            activity.hintText.setTextColor(Color.parseColor("#dd1111"));
                        }
                    }
                    // This runs for every pattern of four or more points, matched or not, and
                    // clears the drawing after one second.
                    activity.lockView.postDelayed(new LockSettingsClearTask(this), 1000);
                }
            }else{
                // In the closing flow the gesture must equal savedPattern exactly; a mismatch only
                // flashes the error and leaves the stored lock in place.
                if (activity.savedPattern.equals(passwd)) {
                    activity.hintText.setText("图形锁已关闭");
                    if(activity.lockKey != null && !activity.lockKey.equals("")){
                        PreferenceStore.removeLockPref(activity.activityContext, activity.lockKey);
                    }
                    activity.hintText.postDelayed(new LockSettingsExitTask(this), 1000);
                } else {
                    activity.lockView.showError(1000);
                }
            }
        }
    }
}
