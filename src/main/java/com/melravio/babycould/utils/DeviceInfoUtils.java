/*
 * Reads device and app facts: the JPush app key from the manifest meta-data, the telephony device
 * id, and whether a network connection is up. Each method works on its own and queries the package
 * manager or a system service on every call.
 */
package com.melravio.babycould.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

public class DeviceInfoUtils {

    /**
     * Returns null when the meta-data bundle is missing, when the key is absent, or when the value
     * is not exactly 24 characters long.
     */
    public static String getJpushAppKey(Context context) {
        String jpushAppKey = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = null;
            if (appInfo != null) {
                bundle = appInfo.metaData;
            }
            if (null != bundle) {
                jpushAppKey = bundle.getString("JPUSH_APPKEY");
                if (null == jpushAppKey || 24 != jpushAppKey.length()) {
                    jpushAppKey = null;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return jpushAppKey;
    }

    /**
     * Get Device deviceId
     */
    public static String getDeviceId2(Context ctx, String deviceId) {
        // The deviceId argument is the fallback and is returned unchanged when the telephony
        // lookup throws, for example a SecurityException without the phone-state permission. A
        // null result from getDeviceId still replaces the fallback.
        try {
            TelephonyManager tm = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            Log.e(DeviceInfoUtils.class.getSimpleName(), e.getMessage());
        }
        return deviceId;
    }

    /**
     * Check whether has net
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // With no active network, getActiveNetworkInfo gives null, which counts as not connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

}
