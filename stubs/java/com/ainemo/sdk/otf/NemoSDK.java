// Stand-in for the video-meeting SDK (com.ainemo), an outside service: a log-in answers with a call number
// (derived from the external id), a call goes CONNECTING then CONNECTED on the main thread, hang-up ends it.
package com.ainemo.sdk.otf;

import android.os.Handler;
import android.os.Looper;

public class NemoSDK {
    private static final NemoSDK instance = new NemoSDK();
    private final Handler main = new Handler(Looper.getMainLooper());
    private NemoSDKListener listener;
    private String callNumber;

    public static NemoSDK getInstance() {
        return instance;
    }

    public void loginExternalAccount(String displayName, String externalId, ConnectNemoCallback callback) {
        callNumber = "9" + Math.abs(externalId.hashCode());
        main.post(() -> callback.onSuccess(new LoginResponseData(callNumber), false));
    }

    public void setNemoSDKListener(NemoSDKListener listener) {
        this.listener = listener;
    }

    public void setPortraitLandscape(boolean portrait) {
    }

    public void makeCall(String number, String password) {
        main.post(() -> {
            if (listener != null) {
                listener.onCallStateChange(NemoSDKListener.CallState.CONNECTING, "");
            }
        });
        // 接通要一会儿
        main.postDelayed(() -> {
            if (listener != null) {
                listener.onCallStateChange(NemoSDKListener.CallState.CONNECTED, "");
            }
        }, 1000);
    }

    public String getRecordingUri(String number) {
        return "record://" + number;
    }

    public void hangup() {
    }

    public void logout() {
        callNumber = null;
    }
}
