// Stand-in for the video-meeting SDK (com.ainemo): the callbacks of a call.
package com.ainemo.sdk.otf;

import android.graphics.Bitmap;

import com.ainemo.sdk.model.AIParam;

import java.util.List;

public interface NemoSDKListener {
    enum CallState {CONNECTING, CONNECTED, DISCONNECTED}

    enum ContentState {RECEIVING_CONTENT, STOP_CONTENT}

    enum NemoDualState {NEMO_DUAL_STAT_IDLE, NEMO_DUAL_STAT_RECEIVING}

    void onContentStateChanged(ContentState contentState);

    void onNewContentReceive(Bitmap bitmap);

    void onCallFailed(int errorCode);

    void onCallStateChange(CallState callState, String reason);

    void onVideoDataSourceChange(List<VideoInfo> videoInfos);

    void onConfMgmtStateChanged(int state, String msg, boolean disableLocalMute);

    void onRecordStatusNotification(int callIndex, boolean isRecord, String tip);

    void onKickOut(int code, int reason);

    void onRosterChange(RosterWrapper roster);

    void onNetworkIndicatorLevel(int level);

    void onVideoStatusChange(int videoStatus);

    void onIMNotification(int type, String waitingTitle, String waitingTemp);

    void onCallReceive(String callName, String callNumber, int isDownGrade);

    void onDualStreamStateChange(int callIndex, NemoDualState state, int dualStreamMode, String errorCode);

    void onAiFace(AIParam param, boolean self);
}
