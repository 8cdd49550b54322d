/*
 * Maps the active network to a Status value at the moment of the call, without registering for
 * later changes.
 */
package com.example.android.new_nds_study.util.NetWork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static CheckNetworkStatusChangeListener.Status getNetworkConnectionType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is reported as no network instead of failing.
        if (connectivityManager == null) {
            return CheckNetworkStatusChangeListener.Status.TYPE_UN_NETWORK;
        } else {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info == null || !info.isAvailable()) {
                return CheckNetworkStatusChangeListener.Status.TYPE_UN_NETWORK;
            }

            if (info.getType() == ConnectivityManager.TYPE_WIFI) {// 判断是wifi还是流量
                return CheckNetworkStatusChangeListener.Status.TYPE_WIFI;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return CheckNetworkStatusChangeListener.Status.TYPE_MOBILE;
            }

            // Any other available type, for example Ethernet, falls back to TYPE_UN_NETWORK,
            // unlike the broadcast receiver, which counts every available type as connected.
            return CheckNetworkStatusChangeListener.Status.TYPE_UN_NETWORK;
        }
    }
}
