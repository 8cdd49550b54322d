/*
 * Two requests yield a MeetRecordBean. getData keys on a notebook id via Meet_Record, and
 * getMeetMessage keys on a meeting id via MeetMessage. Both deliver success to the same listener
 * type and log failures under one TAG. A listener therefore cannot tell from the callback alone
 * which method produced the bean.
 */
package com.example.android.new_nds_study.note.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.MeetRecordBean;
import com.example.android.new_nds_study.note.mvp.view.MeetRecordModleListener;

/**
 * Holds no state apart from TAG, so both methods may run on the same instance at once.
 */
public class Meet_RecordModle {
    /**
     * 声明成员变量
     */
    public static final String TAG = "Meet_RecordModle";



    /**
     * 获取网络数据
     *
     * @param token                       uuid
     * @param myNoteBookModuelListener    回调参数
     *@param mynotebooks_id                    笔记本数id
     */
    public void getData(String token, String mynotebooks_id, MeetRecordModleListener myNoteBookModuelListener) {
        // This request is keyed on the notebook id.
        RetrofitManagerAPI.Meet_Record(token, mynotebooks_id, new BaseObserver<MeetRecordBean>() {
            @Override
            public void success(MeetRecordBean m) {
                // A null listener drops the response.
                if (myNoteBookModuelListener != null) {
                    // 执行监听的成功回调
                    myNoteBookModuelListener.success(m);
                }
            }

            @Override
            public void failure(int code) {
                // The failure code is logged, and the listener is not notified.
                Log.i(TAG, "failure: " + code);
            }
        });
    }

    /**
     * Mirrors getData but keys the request on a meeting id instead of a notebook id.
     */
    public void getMeetMessage(String token,String digitalmeet_id, MeetRecordModleListener myNoteBookModuelListener) {
        // The token goes first and the meeting id second.
        RetrofitManagerAPI.MeetMessage(token, digitalmeet_id, new BaseObserver<MeetRecordBean>() {
            @Override
            public void success(MeetRecordBean m) {
                if (myNoteBookModuelListener != null) {
                    // 执行监听的成功回调
                    myNoteBookModuelListener.success(m);
                }
            }

            @Override
            public void failure(int code) {
                // As in getData, a failure only reaches the log.
                Log.i(TAG, "failure: " + code);
            }
        });
    }
}
