/*
 * Static helpers for activity screens: starting and finishing activities with the app's open and
 * close transition animations, adding a launcher shortcut once, showing toasts, showing and hiding
 * the soft keyboard, and holding a wake lock. The delayed keyboard helpers post
 * FocusKeyboardRunnable or DelayedFocusKeyboardRunnable on the view, and both of those call back
 * into showSoftInput2. createShortcut records a sent broadcast in PreferenceStore under
 * INSTALLED_SHORTCUT, so later calls return at once. The wake lock lives in one static field
 * shared by every caller.
 */
package com.melravio.babycould.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.melravio.babycould.R;

public class ActivityUiUtils {
    /**
     * Holds a lock only while the screen is kept on and is null otherwise, so a release request
     * with nothing held does nothing.
     */
    private static PowerManager.WakeLock wakeLock = null;

    /**
     * getCurrentFocus may be null, so the keyboard is hidden only when a focused view exists to
     * supply a window token.
     */
    public static void closeActivity(Activity activity)
    {
        if (activity.getCurrentFocus() != null)
        {
            hideKeyboardIfActive(activity.getCurrentFocus());
        }
        activity.finish();
        // Android applies overridePendingTransition to the transition just requested, so it must
        // come after finish here and after startActivity in the methods below.
        activity.overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
    }

    /**
     * Replaces the current screen: the new activity starts, the caller is finished, and one open
     * animation covers both.
     */
    public static void startActivityWithAnim(Activity activity, Intent intent)
    {
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    /**
     * The caller stays alive. The cast requires the context to be an Activity; any other context
     * throws ClassCastException after the new activity has already been started.
     */
    public static void startActivityWithAnimCtx(Context context, Intent intent)
    {
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    /**
     * The result comes back to the caller's onActivityResult under requestCode, and the caller is
     * not finished.
     */
    public static void startActivityForResultWithAnim(Activity activity, Intent intent, int requestCode)
    {
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    public static void createShortcut(Context context)
    {
        // Once the flag holds "1", no further broadcast is sent. The flag is written only after a
        // broadcast, so a failed label lookup leaves it unset and the next call tries again.
        if (PreferenceStore.getAppString(context, "INSTALLED_SHORTCUT").equals("1"))
            return;
        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        intent.putExtra("android.intent.extra.shortcut.INTENT", context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));

        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        String label = null;
        try
        {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
            label = packageManager.getApplicationLabel(applicationInfo).toString();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return;
        }
        intent.putExtra("android.intent.extra.shortcut.NAME", label);
        // Asks the launcher not to add a second shortcut with the same name.
        intent.putExtra("duplicate", false);
        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context, R.drawable.icon);
        intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", iconResource);
        context.sendBroadcast(intent);

        PreferenceStore.putStringPref(context, "INSTALLED_SHORTCUT", "1");
    }

    /**
     * Looks for a launcher favorites row whose title equals the app label. Returns false if the
     * label can't be read, if the provider returns no cursor, or if no row matches.
     */
    public static boolean isShortcutInstalled(Context context)
    {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        String label = null;
        try
        {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
            label = packageManager.getApplicationLabel(applicationInfo).toString();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return false;
        }
        Uri uri = null;
        // Below SDK level 8 the query goes to the launcher settings authority; on later levels it
        // goes to the launcher2 authority.
        if (Build.VERSION.SDK_INT < 8)
            uri = Uri.parse("content://com.android.launcher.settings/favorites?notify=true");
        else
            uri = Uri.parse("content://com.android.launcher2.settings/favorites?notify=true");
        Cursor cursor = context.getContentResolver().query(uri, null, "title=?", new String[] { label }, null);

        if ((cursor != null) && (cursor.getCount() > 0))
        {
            return true;
        }
        return false;
    }

    public static void showToast(Context context, String text)
    {
        if ((context != null) && (!TextUtils.isEmpty(text)))
            showToastWithDuration(context, text, 0);
    }

    /**
     * An unknown resId makes getString throw before any toast is built.
     */
    public static void showToastRes(Context context, int resId)
    {
        if ((context != null) && (!TextUtils.isEmpty(context.getResources().getString(resId).toString())))
            showToastWithDuration(context, context.getResources().getString(resId).toString(), 0);
    }

    public static void showToastWithDuration(Context context, String text, int duration)
    {
        if (duration == 1)
            Toast.makeText(context, text, 1).show();
        else
            Toast.makeText(context, text, duration).show();
    }

    /**
     * InputMethodManager.isActive() with no arguments reports whether the input method is active
     * at all, not whether this particular view has the keyboard.
     */
    public static boolean isSoftInputActive(View view)
    {
        return ((InputMethodManager)view.getContext().getSystemService("input_method")).isActive();
    }

    public static void showSoftInput2(Context context, View view)
    {
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService("input_method");
        inputMethodManager.showSoftInput(view, 0);
    }

    /**
     * Posting on the view runs the focus request and showSoftInput2 on the UI thread after delay
     * milliseconds.
     */
    public static void showSoftInputDelayed(Context context, View view, int delay)
    {
        FocusKeyboardRunnable runnable = new FocusKeyboardRunnable(view, context);

        view.postDelayed(runnable, delay);
    }

    /**
     * Runs the same focus-then-keyboard sequence with a fixed one-second delay.
     */
    public static void requestFocusDelayed(Context context, View view)
    {
        DelayedFocusKeyboardRunnable runnable = new DelayedFocusKeyboardRunnable(view, context);

        view.postDelayed(runnable, 1000L);
    }

    /**
     * Any view in the window works, because hiding goes through its application window token.
     * Nothing happens when the input method manager is not active.
     */
    public static void hideKeyboard(View view)
    {
        InputMethodManager inputMethodManager = (InputMethodManager)view.getContext().getSystemService("input_method");
        if (inputMethodManager.isActive())
        {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    public static void hideKeyboardIfActive(View view)
    {
        InputMethodManager inputMethodManager = (InputMethodManager)view.getContext().getSystemService("input_method");
        if (inputMethodManager.isActive())
        {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Passing true creates a new wake lock on every call and stores it in the shared field.
     * Passing false releases whichever lock the field holds at that moment.
     */
    public static void setKeepScreenOn(Context context, boolean keepOn)
    {
        PowerManager powerManager = null;
        if (keepOn)
        {
            powerManager = (PowerManager)context.getSystemService("power");
            wakeLock = powerManager.newWakeLock(536870922, "==KeepScreenOn==");
            wakeLock.acquire();
        }
        else if (wakeLock != null)
        {
            // Clearing the field after release makes a second false call a no-op instead of a
            // second release.
            wakeLock.release();
            wakeLock = null;
        }
    }
}
