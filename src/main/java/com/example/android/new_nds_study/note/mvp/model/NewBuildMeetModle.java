/*
 * Serializes a parameter map into a UTF-8 JSON request body with Gson and posts it with the token
 * through RetrofitManagerAPI.NewBuildMeet. The resulting NewBuildBean goes to the listener, and
 * failures go to the log. The encoding steps are the same as in AddMeetPeopleModle.
 */
package com.example.android.new_nds_study.note.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.NewBuildBean;
import com.example.android.new_nds_study.note.mvp.view.NewBuildMeetModleListener;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds only the log tag.
 */
public class NewBuildMeetModle {
    /**
     * 声明成员变量
     */
     public static final String TAG = "NewBuildMeetModle";

    /**
     * 获取网络数据
     *
     * @param token                       uuid
     * @param map                         上传的参数
     * @param myNoteBookModuelListener    回调参数
     */
    public void getData(String token, Map<String, String> map, NewBuildMeetModleListener myNoteBookModuelListener) {
        // 对上传的map实体对象转化成String类型
        String userInfoDTOString = new Gson().toJson(map);
        // 将String类型变成requsetbody的
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), userInfoDTOString);
        // For example, a map holding k→v travels as {"k":"v"}. A null map becomes the JSON literal
        // null.
        RetrofitManagerAPI. NewBuildMeet(token, requestBody,new BaseObserver<NewBuildBean>() {
            @Override
            public void success(NewBuildBean m) {
                // A null listener drops the result, and the success log inside this branch is
                // skipped too.
                if (myNoteBookModuelListener != null) {
                    // 执行监听的成功回调
                    myNoteBookModuelListener.success(m);

                    Log.i(TAG, "model_success: -------------------");
                }


            }

            @Override
            public void failure(int code) {
                // The failure code is logged, and the listener gets no call.
                Log.i(TAG, "failure: " + code);
            }
        });
    }
}
