package com.example.android.new_nds_study.util.connectWiFi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 监听 Wi-Fi 连接状态：连上一个网络时把它的名字（带双引号）交给监听者
 */
public class WifiConnectReceiver extends BroadcastReceiver {
    private onWifiConnectListner listener;

    public interface onWifiConnectListner {
        void isConnectMyWifi(String ssid);
    }

    public void setOnWifiConnetListner(onWifiConnectListner listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction()) || listener == null) {
            return;
        }
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (info != null && info.isConnected()) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                listener.isConnectMyWifi(wifiInfo.getSSID());
            }
        }
    }
}
