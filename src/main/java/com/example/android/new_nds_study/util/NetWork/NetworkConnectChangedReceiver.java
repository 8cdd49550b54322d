/*
 * Reacts to a connectivity broadcast by checking the currently active network and telling the
 * shared WebSocketUtil instance whether the device is online. Any available network, whatever its
 * type, is reported as true. A missing or unavailable network is reported as false.
 * WebSocketUtil.getInstance() is declared to throw ClassNotFoundException, so each call is wrapped
 * and the exception is only printed.
 */
package com.example.android.new_nds_study.util.NetWork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.example.android.new_nds_study.websocket.WebSocketUtil;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    private static final String TAG = "NetworkConnectChangedRe";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive: 网络变化");
        ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which the check below treats the same as an unavailable
        // one.
        NetworkInfo info = connectionManager.getActiveNetworkInfo();
        if(info != null && info.isAvailable()) {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    try {
                        WebSocketUtil.getInstance().networkChange(true);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    try {
                        WebSocketUtil.getInstance().networkChange(true);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                // Types other than mobile and Wi-Fi, such as Ethernet, still count as connected
                // here.
                default:
                    try {
                        WebSocketUtil.getInstance().networkChange(true);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else {
            try {
                WebSocketUtil.getInstance().networkChange(false);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
