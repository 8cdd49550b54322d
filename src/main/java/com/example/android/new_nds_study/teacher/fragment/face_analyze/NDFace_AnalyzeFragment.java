package com.example.android.new_nds_study.teacher.fragment.face_analyze;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;

/**
 * 表情分析：让大屏开始人脸识别（FACE-BEGIN）
 */
public class NDFace_AnalyzeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ndcommand, container, false);
        ((TextView) view.findViewById(R.id.command_title)).setText("表情分析");
        Button command_button = (Button) view.findViewById(R.id.command_button);
        command_button.setText("开始分析");
        command_button.setOnClickListener(v -> NDWebsocketPackageSendMessageUtil.sendFaceBegin());
        return view;
    }
}
