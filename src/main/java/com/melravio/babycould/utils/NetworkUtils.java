/*
 * Classifies current connectivity as FULL, WIFI, MOBILE or NONE by combining the per-type Wi-Fi
 * and mobile NetworkInfo with the system's active network. Every result passes through
 * updateState, which keeps the last result in a static field. It sends a broadcast intent only
 * when that result changes, so any call, including isNetworkAvailable, can trigger the broadcast.
 * isNetworkAvailable reduces the state to a boolean.
 */
package com.melravio.babycould.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /**
     * Starts as NONE, so the first check that finds any connection broadcasts a change.
     */
    private static NetworkState currentState = NetworkState.NONE;

    public static NetworkState getNetworkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // A type counts as connected only when its info exists, is available and is connected; a
        // connecting state does not count here.
        boolean wifiConnected = (wifiNetworkInfo != null && wifiNetworkInfo.isAvailable() && wifiNetworkInfo.isConnected());
        boolean mobileConnected = (mobileNetworkInfo != null && mobileNetworkInfo.isAvailable() && mobileNetworkInfo.isConnected());

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // The active network may still be connecting, unlike the per-type flags above.
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnectedOrConnecting()) {
            // For an active Wi-Fi or mobile network the per-type flags alone decide. Both
            // connected gives FULL and Wi-Fi alone gives WIFI. Everything else gives MOBILE, even
            // when the mobile flag is false.
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    if (wifiConnected) {
                        if (mobileConnected) {
                            return updateState(context, NetworkState.FULL);
                        } else {
                            return updateState(context, NetworkState.WIFI);
                        }
                    } else {
                        return updateState(context, NetworkState.MOBILE);
                    }
                case ConnectivityManager.TYPE_MOBILE:
                    if (wifiConnected) {
                        if (mobileConnected) {
                            return updateState(context, NetworkState.FULL);
                        } else {
                            return updateState(context, NetworkState.WIFI);
                        }
                    } else {
                        return updateState(context, NetworkState.MOBILE);
                    }
            }
            // Any other active network type is reported as FULL.
            return updateState(context, NetworkState.FULL);
        } else {
            // Without a usable active network the per-type flags decide, and NONE results only
            // when neither is connected.
            if (wifiConnected && mobileConnected) {
                return updateState(context, NetworkState.FULL);
            } else if (wifiConnected) {
                return updateState(context, NetworkState.WIFI);
            } else if (mobileConnected) {
                return updateState(context, NetworkState.MOBILE);
            } else {
                return updateState(context, NetworkState.NONE);
            }
        }
    }

    // broadcasts a change whenever the detected state differs from the last one
    private static NetworkState updateState(Context context, NetworkState networkState) {
        if (!networkState.equals(currentState)) {
            currentState = networkState;
            context.sendBroadcast(new Intent("com.melravio.babycould.ACTION_NETWORK_STATE_CHANGED"));
        }
        return networkState;
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            NetworkState networkState = getNetworkState(context);
            return !networkState.equals(NetworkState.NONE);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public enum NetworkState {
        SERVERREQUEST, FULL, WIFI, MOBILE, NONE
    }
}
