/*
 * Fetches a MeetPeopleBean for a meeting id and token through RetrofitManagerAPI.Select_MeetPeople
 * and hands it to a MeetPeopleModleListener. Errors are only logged with their code.
 */
package com.example.android.new_nds_study.note.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.MeetPeopleBean;
import com.example.android.new_nds_study.note.mvp.view.MeetPeopleModleListener;

/**
 * 查询数字会议中的成员
 */
public class MeetPeopleModle {
    /**
     * 声明成员变量
     */
    public static final String TAG = "MeetPeopleModle";



    /**
     * 获取网络数据
     *
     * @param token                       uuid
     * @param myNoteBookModuelListener    回调参数
     *@param digitalmeet_id                    会议ID
     */
    public void getData(String  digitalmeet_id,String token,  MeetPeopleModleListener myNoteBookModuelListener) {
        // Here the meeting id comes before the token. Both are strings, so a swapped call would
        // compile without complaint.
        RetrofitManagerAPI.Select_MeetPeople(digitalmeet_id, token,new BaseObserver<MeetPeopleBean>() {
            @Override
            public void success(MeetPeopleBean m) {
                // A null listener means the result is dropped.
                if (myNoteBookModuelListener != null) {
                    // 执行监听的成功回调
                    myNoteBookModuelListener.success(m);
                }
            }

            @Override
            public void failure(int code) {
                // Only the numeric code is logged, and no callback follows.
                Log.i(TAG, "failure: " + code);
            }
        });
    }

}
