/*
 * Queries a MySelectMeetBean for a notebook and meeting pair via
 * RetrofitManagerAPI.Select_MeetDraw and forwards it to a SelectMeetDrawModleListener. Failures
 * are logged under TAG.
 */
package com.example.android.new_nds_study.note.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.MySelectMeetBean;
import com.example.android.new_nds_study.note.mvp.view.SelectMeetDrawModleListener;

/**
 * Stateless apart from TAG, so each getData call is independent.
 */
public class MeetDrawModle {


    /**
     * 声明成员变量
     */
    public static final String TAG = "MeetDrawModle";



    /**
     * 获取网络数据
     *
     * @param token                       uuid
     * @param myNoteBookModuelListener    回调参数
     *@param mynotebooks_id                    笔记本数id
     */
    public void getData(String token, String mynotebooks_id, String digitalmeet_id,SelectMeetDrawModleListener myNoteBookModuelListener) {
        // The order is token, then mynotebooks_id, then digitalmeet_id. Swapping the two id
        // strings would still compile, so keep this order.
        RetrofitManagerAPI.Select_MeetDraw(token, mynotebooks_id,digitalmeet_id, new BaseObserver<MySelectMeetBean>() {
            @Override
            public void success(MySelectMeetBean m) {
                // A null listener drops the response.
                if (myNoteBookModuelListener != null) {
                    // 执行监听的成功回调
                    myNoteBookModuelListener.success(m);
                }
            }

            @Override
            public void failure(int code) {
                // The failure code is logged, and the listener is not called.
                Log.i(TAG, "failure: " + code);
            }
        });
    }
}
