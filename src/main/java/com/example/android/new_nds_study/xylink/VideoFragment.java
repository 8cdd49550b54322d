package com.example.android.new_nds_study.xylink;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ainemo.sdk.model.AIParam;
import com.ainemo.sdk.otf.NemoSDKListener;
import com.ainemo.sdk.otf.VideoInfo;
import com.example.android.new_nds_study.R;

import java.util.List;

/**
 * 视频会议画面：显示会议号和通话状态（呼叫中 / 通话中）
 */
public class VideoFragment extends Fragment {
    private TextView video_state;
    private String state = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xylink_video, container, false);
        video_state = (TextView) view.findViewById(R.id.video_state);
        TextView video_number = (TextView) view.findViewById(R.id.video_number);
        if (getArguments() != null) {
            video_number.setText(getArguments().getString("meetingNumber") + "  " + getArguments().getString("myDisplayName"));
        }
        video_state.setText(state);
        return view;
    }

    private void setState(String text) {
        state = text;
        if (video_state != null) {
            video_state.setText(text);
        }
    }

    public void showOutgoingContainer() {
        setState("呼叫中");
    }

    public void showVideContainer() {
        setState("通话中");
    }

    public void onVideoWindowMaximize() {
    }

    public void releaseUIResource() {
        setState("");
    }

    public void releaseResource() {
    }

    public void releaseSwitchResource() {
    }

    public void RecordVideoResource() {
    }

    public void MicPhoneResource() {
    }

    public void onContentStateChanged(NemoSDKListener.ContentState contentState) {
    }

    public void onNewContentReceive(Bitmap bitmap) {
    }

    public void onVideoDataSourceChange(List<VideoInfo> videoInfos) {
    }

    public void onConfMgmtStateChanged(int state, String msg, boolean disableLocalMute) {
    }

    public void onRecordStatusNotification(int callIndex, boolean isRecord, String tip) {
    }

    public void onNetworkIndicatorLevel(int level) {
    }

    public void handleAiFaceChanged(AIParam param, boolean self) {
    }
}
