package com.example.android.new_nds_study.teacher.fragment.cockpit;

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
 * 驾驶舱：把成绩统计投到大屏（DISPLAY-Statistics）
 */
public class NDCockpitFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ndcommand, container, false);
        ((TextView) view.findViewById(R.id.command_title)).setText("驾驶舱");
        Button command_button = (Button) view.findViewById(R.id.command_button);
        command_button.setText("投屏显示成绩");
        command_button.setOnClickListener(v -> NDWebsocketPackageSendMessageUtil.sendDisplayStatistics());
        return view;
    }
}
