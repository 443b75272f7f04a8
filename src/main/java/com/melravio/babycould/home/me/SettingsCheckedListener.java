/*
 * Reacts to the settings switches for message receiving, sound, vibration and the gesture lock.
 * Each branch may choose a preference key and value, and the last line stores the value under that
 * key. The message switch also reports its state through submitFeedback. The soundOn flag lets
 * DisturbSettingCallback flip that switch without reporting it.
 */
package com.melravio.babycould.home.me;

import android.content.Intent;
import android.widget.CompoundButton;

import com.melravio.babycould.R;
import com.melravio.babycould.system.LockSettingsActivity;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.PreferenceStore;

class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    SettingsCheckedListener(SettingsActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String isOpen;
        // The default value is "" when the switch is on and "1" when it is off. The message switch
        // replaces it with its own values.
        if (isChecked) {
            isOpen = "";
        } else {
            isOpen = "1";
        }
        String key = "";
        if (buttonView.getId() == R.id.more_setting_isreceivernewmsg) {
            // soundOn is true while DisturbSettingCallback reverts this switch, so that change is
            // neither sent nor recorded in msgReceiveOn.
            if (!this.activity.soundOn) {
                this.activity.msgReceiveOn = isChecked;
                key = "disturb";
                if (isChecked) {
                    isOpen = "1";
                } else {
                    isOpen = "3";
                }
                // For example, turning the switch on sends "1", "22", "6", and turning it off
                // sends "3" with the second and third arguments empty.
                if (isChecked) {
                    this.activity.submitFeedback(isOpen, "22", "6");
                } else {
                    this.activity.submitFeedback(isOpen, "", "");
                }
            }
        } else if (buttonView.getId() == R.id.more_setting_isopensound) {
            if (this.activity.soundPool != null) {
                if (isOpen.equals("")) {
                    // The stream id is kept so that turning the switch off later stops the same
                    // sound.
                    this.activity.streamId = this.activity.soundPool.play(1, 1.0f, 1.0f, 0, 0, 1.0f);
                } else {
                    this.activity.soundPool.stop(this.activity.streamId);
                }
            }
            this.activity.ready = true;
            key = "IS_OPEN_SOUND";
        } else if (buttonView.getId() == R.id.more_setting_isopenvibration) {
            key = "IS_OPEN_VIBR";
            if (this.activity.vibrator != null && isOpen.equals("")) {
                this.activity.vibrator.vibrate(new long[]{100, 50, 50, 50, 50}, -1);
                this.activity.vibrator.vibrate(200);
            }
            this.activity.ready = true;
        } else if (buttonView.getId() == R.id.more_setting_text_gesturepass) {
            // launchAllowed allows one launch and is then set back to true. Code that clears it
            // before changing the switch skips the lock screen once.
            if (LockSettingsActivity.launchAllowed) {
                ActivityUiUtils.startActivityForResultWithAnim(this.activity, new Intent(this.activity.activityContext, LockSettingsActivity.class), 100);
            }
            LockSettingsActivity.launchAllowed = true;
        }
        // The key stays empty for the gesture switch, for a suppressed message change, and for an
        // unknown id.
        PreferenceStore.putPhotoStringPref(this.activity.activityContext, key, isOpen);
    }
}
