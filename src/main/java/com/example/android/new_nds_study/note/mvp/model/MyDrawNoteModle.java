/*
 * Sends a caller-built RequestBody with a token to RetrofitManagerAPI.deletdrawnote and forwards
 * the MyDrawNoteBean to the listener. The content type and encoding of the body are set by the
 * caller, because this class passes it on untouched.
 */
package com.example.android.new_nds_study.note.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.MyDrawNoteBean;
import com.example.android.new_nds_study.note.mvp.view.MyDrawNoteModleLisnner;

import okhttp3.RequestBody;

public class MyDrawNoteModle {

    /**
     * 声明成员变量
     *
     */
    private static final String TAG = "MyDrawNoteModle";

    /**
     * 获取网络数据
     *
     * @param token                       用户唯一标识
     * @param myDrawNoteModleLisnner    回调参数
     *
     */

    public void getData(String token, RequestBody requestBody, MyDrawNoteModleLisnner myDrawNoteModleLisnner) {
        // The body is handed over as is. Unlike the map-based models, no Gson conversion happens
        // here.
        RetrofitManagerAPI.deletdrawnote(token,requestBody, new BaseObserver<MyDrawNoteBean>() {
            @Override
            public void success(MyDrawNoteBean myDrawNoteBean) {
                Log.i(TAG, "success: ");
                // A null listener drops the response, although the success log above still runs.
                if (myDrawNoteModleLisnner!=null) {
                    myDrawNoteModleLisnner.success(myDrawNoteBean);
                }
            }

            @Override
            public void failure(int code) {
                // Failure is logged without its code, and the listener is not called.
                Log.i(TAG, "failure: ");
            }
        });
    }

}
