/*
 * Requests a LookPagerBean for a notebook id via RetrofitManagerAPI.LookPagers and forwards it to
 * the listener. Failure codes go only to the log.
 */
package com.example.android.new_nds_study.note.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.LookPagerBean;
import com.example.android.new_nds_study.note.mvp.view.LookPagersModleListener;

/**
 * Holds nothing but the log tag, so instances are interchangeable.
 */
public class LookPagerModle {
    /**
     * 声明成员变量
     */
    public static final String TAG = "LookPagerModle";


    /**
     * 获取网络数据
     *
     * @param token                       uuid
     * @param myNoteBookModuelListener    回调参数
     *@param notebook_id                    笔记本数id
     */
    public void getData(String token, String notebook_id, LookPagersModleListener myNoteBookModuelListener) {
        // The token comes first and the notebook id second. This is the reverse of
        // MeetPeopleModle, which puts the id before the token.
        RetrofitManagerAPI.LookPagers(token, notebook_id, new BaseObserver<LookPagerBean>() {
            @Override
            public void success(LookPagerBean m) {
                // With a null listener, the response is ignored.
                if (myNoteBookModuelListener != null) {
                    // 执行监听的成功回调
                    myNoteBookModuelListener.success(m);
                }
            }

            @Override
            public void failure(int code) {
                // Only the code is logged, and the listener gets no call.
                Log.i(TAG, "failure: " + code);
            }
        });
    }
}
