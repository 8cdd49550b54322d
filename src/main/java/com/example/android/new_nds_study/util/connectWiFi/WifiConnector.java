package com.example.android.new_nds_study.util.connectWiFi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 连接指定 Wi-Fi：发出连接请求后每半秒看一次当前网络，连上回调成功，15 秒没连上回调失败（回调在主线程）
 */
public class WifiConnector {
    private static final long TIMEOUT = 15000;
    private static final long INTERVAL = 500;
    private final WifiUtil wifiUtil;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface WifiConnectCallBack {
        void onConnectSucess();

        void onConnectFail(String msg);
    }

    public WifiConnector(Context context) {
        wifiUtil = new WifiUtil(context);
    }

    public void connectWifi(String ssid, String pwd, int type, WifiConnectCallBack callBack) {
        if (ssid == null || ssid.length() == 0) {
            callBack.onConnectFail("没有找到网络名称");
            return;
        }
        if (!wifiUtil.connectWifi(ssid, pwd, type)) {
            callBack.onConnectFail("连接失败，请重新连接！");
            return;
        }
        check(("\"" + ssid + "\""), 0, callBack);
    }

    private void check(String quoted, long waited, WifiConnectCallBack callBack) {
        if (quoted.equals(wifiUtil.getSSID())) {
            callBack.onConnectSucess();
        } else if (waited >= TIMEOUT) {
            callBack.onConnectFail("连接超时！");
        } else {
            handler.postDelayed(() -> check(quoted, waited + INTERVAL, callBack), INTERVAL);
        }
    }
}
