/*
 * Sends a token and note id to RetrofitManagerAPI.Meeting_QuerySignal and relays the
 * MeetingQuerySignalBean to a listener. Failure codes go only to the log.
 */
package com.example.android.new_nds_study.note.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.MeetingQuerySignalBean;
import com.example.android.new_nds_study.note.mvp.view.MeetingQuerySignalModelListener;

/**
 * Stateless apart from TAG.
 */
public class MeetingQuerySignalModel {
    /**
     * 声明成员变量
     */
    public static final String TAG = "MeetingQuerySignalModel";


    /**
     * 获取网络数据
     *
     * @param token                          uuid
     * @param meetingQuerySignalModelListener    回调参数
     */
    public void getData(String token, String note_id,
                        MeetingQuerySignalModelListener meetingQuerySignalModelListener) {
        // note_id is forwarded unchanged as the second argument, after the token.
        RetrofitManagerAPI.Meeting_QuerySignal(token, note_id, new BaseObserver<MeetingQuerySignalBean>() {
            @Override
            public void success(MeetingQuerySignalBean m) {
                // When the listener is null, the result is discarded.
                if (meetingQuerySignalModelListener != null) {
                    // 执行监听的成功回调
                    meetingQuerySignalModelListener.success(m);
                }
            }

            @Override
            public void failure(int code) {
                // For example, a code of 500 is logged as "failure: 500", and the listener
                // receives nothing.
                Log.i(TAG, "failure: " + code);
            }
        });


    }


}
