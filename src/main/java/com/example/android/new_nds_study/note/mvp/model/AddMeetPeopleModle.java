/*
 * Posts a meeting-member selection to the server as JSON and hands the parsed AddMeetPeopleBean to
 * a listener. Both methods do the same work. Gson turns the map into a JSON object string, which
 * is wrapped in a UTF-8 JSON request body. The body is then passed with the meeting id and token
 * to RetrofitManagerAPI.AddMeetPeople. Its BaseObserver forwards success to the listener and only
 * logs failures.
 */
package com.example.android.new_nds_study.note.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.AddMeetPeopleBean;
import com.example.android.new_nds_study.note.mvp.view.AddMeetPeopleModleListener;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 笔记本数选择数字会议人员
 */
public class AddMeetPeopleModle {
    /**
     * 声明成员变量
     */
    public static final String TAG = "AddMeetPeopleModle";

    /**
     * 获取网络数据
     *
     * @param digitalmeet_id              会议id
     * @param token                       uuid
     * @param map                         上传的参数
     * @param peopleModleListener：回调参数
     */
    public void getData(String digitalmeet_id, String token, Map<String, String> map, AddMeetPeopleModleListener peopleModleListener) {

        // 对上传的map实体对象转化成String类型
        String userInfoDTOString = new Gson().toJson(map);
        // 将String类型变成requsetbody的
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), userInfoDTOString);
        // The request body is the only carrier of the map's entries. For example, a map holding
        // k→v is sent as the text {"k":"v"}, and a null map is serialized by Gson as the literal
        // null.
        RetrofitManagerAPI.AddMeetPeople(digitalmeet_id, token,requestBody,new BaseObserver<AddMeetPeopleBean>() {
            @Override
            public void success(AddMeetPeopleBean m) {
                // A null listener is allowed. The response is then dropped, and because the log
                // call sits inside this branch, nothing is logged either.
                if (peopleModleListener != null) {
                    // 执行监听的成功回调
                    peopleModleListener.success(m);

                    Log.i(TAG, "AddMeetPeopleModle: -------------------");
                }
            }

            @Override
            public void failure(int code) {
                // Failures end here with only the numeric code logged. The listener has no failure
                // callback, so the caller hears nothing on this branch.
                Log.i(TAG, "failure: " + code);
            }
        });
    }




    //获取数字笔记本成员删除成员
    public void getData_Delete(String digitalmeet_id, String  token, Map<String, String> map, AddMeetPeopleModleListener peopleModleListener) {

        // 对上传的map实体对象转化成String类型
        String userInfoDTOString = new Gson().toJson(map);
        // 将String类型变成requsetbody的
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), userInfoDTOString);
        // This sends the same request as getData, with the same endpoint, body encoding and
        // callbacks.
        RetrofitManagerAPI.AddMeetPeople(digitalmeet_id, token,requestBody,new BaseObserver<AddMeetPeopleBean>() {
            @Override
            public void success(AddMeetPeopleBean m) {
                if (peopleModleListener != null) {
                    // 执行监听的成功回调
                    peopleModleListener.success(m);

                    Log.i(TAG, "AddMeetPeopleModle: -------------------");
                }
            }

            @Override
            public void failure(int code) {
                Log.i(TAG, "failure: " + code);
            }
        });
    }
}
