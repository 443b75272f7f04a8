/*
 * Runs when a shake completes on the Me page. It vibrates for 200 ms only if the user has already
 * checked in, and it always opens the share dialog.
 */
package com.melravio.babycould.home;

import android.content.Context;
import android.os.Vibrator;

import com.umeng.socialize.sensor.strategy.UMSensorStrategy;

class ShakeStrategy implements UMSensorStrategy {
    final MeFragment fragment;

    ShakeStrategy(MeFragment f) {
        fragment = f;
    }

    @Override
    public void shakeComplete() {
        // The checkedIn flag is set by the sign-in result listener.
        if (fragment.checkedIn) {
            ((Vibrator) fragment.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
        }
        
        fragment.showShareDialog();
    }
}
