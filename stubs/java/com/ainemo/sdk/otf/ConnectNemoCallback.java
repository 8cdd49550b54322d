// Stand-in for the video-meeting SDK (com.ainemo): result of loginExternalAccount.
package com.ainemo.sdk.otf;

public interface ConnectNemoCallback {
    void onFailed(int errorCode);

    void onSuccess(LoginResponseData data, boolean isConnectToInternal);

    void onNetworkTopologyDetectionFinished(LoginResponseData data);
}
