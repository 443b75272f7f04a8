/*
 * Watches every activity in the app to show an unlock screen after the app returns from the
 * background and to toggle the shared banner view. When the count of started activities drops to
 * zero, onActivityStopped hides the banner and sets BabyApplication.isDevMode. The next resumed
 * activity other than UnLockActivity or WelcomeActivity then calls checkLock, which reads that
 * flag along with LoginManager.isLoggedIn and BabyApplication.isLoggedIn. State shared across
 * activities lives in static fields of BabyApplication; this instance keeps only the count and two
 * flags.
 */
package com.melravio.babycould.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.system.UnLockActivity;
import com.melravio.babycould.system.WelcomeActivity;
import com.melravio.babycould.utils.ActivityUiUtils;

public class AppLifecycleListener implements Application.ActivityLifecycleCallbacks {
    private int activeCount;
    private boolean inForeground = false;
    private boolean changingConfigs = false;

    /**
     * Starts UnLockActivity only when saved login data exists, isDevMode is set and
     * BabyApplication.isLoggedIn is false, then clears isDevMode so later resumes do not open it
     * again. When BabyApplication.isLoggedIn is true, both flags are cleared without showing the
     * screen, so the two branches never run in the same call.
     */
    public void checkLock(Context context) {
        if (LoginManager.isLoggedIn(context) && BabyApplication.isDevMode && !BabyApplication.isLoggedIn) {
            ActivityUiUtils.startActivityWithAnimCtx(context, new Intent(context, UnLockActivity.class));
            //将devMode重置为false
            BabyApplication.isDevMode = false;
        }
        if (BabyApplication.isLoggedIn) {
            LogUtils.d("haveLock========", "check if app has no lock by third part app");
            BabyApplication.isDevMode = false;
            BabyApplication.isLoggedIn = false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtils.d("App LifeCycle listener", "onActivityDestroyed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtils.d("App LifeCycle listener", "onActivityPaused");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // UnLockActivity is skipped, so resuming it does not lead checkLock to start it again.
        if(activity instanceof UnLockActivity){
            return;
        }
        // Resuming WelcomeActivity sets isDevMode and returns before checkLock, so the check runs
        // on the next activity resumed after it.
        if(activity instanceof WelcomeActivity){
            BabyApplication.isDevMode = true;
            return;
        }
        LogUtils.d("App LifeCycle listener", "onActivityResumed");
        checkLock(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        activeCount++;
        LogUtils.d("onActivityStarted", "current activity num is:" + activeCount);

        // This log is written only when the count rises to 1 after a stop that was not a
        // configuration change; it changes no state.
        if (inForeground && activeCount == 1 && !changingConfigs) {
            LogUtils.d("onActivityStarted", "app is in foreground");
        }
        // The banner is visible while BabyApplication.isPaused is true and hidden otherwise; a
        // null banner is left alone.
        if (BabyApplication.bannerView != null) {
            if(BabyApplication.isPaused){
                BabyApplication.bannerView.setVisibility(View.VISIBLE);
            }else{
                BabyApplication.bannerView.setVisibility(View.GONE);
            }
        }
        inForeground = true;
        changingConfigs = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activeCount--;
        LogUtils.d("onActivityStopped", "current activity num is:" + activeCount);
        // A count of zero means no activity is started. A stopping UnLockActivity is finished, the
        // banner is hidden, and isDevMode is set so the next qualifying resume goes through the
        // lock check.
        if (activeCount == 0) {
            if (activity instanceof UnLockActivity) {
                activity.finish();
            }
            if (BabyApplication.bannerView != null) {
                BabyApplication.bannerView.setVisibility(View.GONE);
            }
            LogUtils.d("onActivityStopped", "app is in background");
            BabyApplication.isDevMode = true;
        }
        // Recorded here and cleared on the next start, so onActivityStarted can tell a recreated
        // activity from a real return to the app.
        changingConfigs = activity.isChangingConfigurations();
    }
}
