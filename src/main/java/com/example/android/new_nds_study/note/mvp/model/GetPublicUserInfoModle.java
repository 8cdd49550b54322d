/*
 * Looks up user info with a token and an attribute via RetrofitManager.GetPublicUserInfo and
 * forwards the GetPublicUserInfoBean to a listener. Failures are only logged under TAG with their
 * numeric code.
 */
package com.example.android.new_nds_study.note.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManager;
import com.example.android.new_nds_study.note.mvp.bean.GetPublicUserInfoBean;
import com.example.android.new_nds_study.note.mvp.view.GetPublicUserInfoModelListener;

/**
 * 获取用户数据
 */
public class GetPublicUserInfoModle {
    /**
     * 声明成员变量
     */
    public static final String TAG = "GetPublicUserInfoModle";


    /**
     * 获取网络数据
     *
     * @param token                    uuid
     * @param publicUserInfoModelListener    回调参数
     *                                */
    public void getData(
                        String token,String attribute,
                        GetPublicUserInfoModelListener publicUserInfoModelListener) {
        // attribute is passed through as given and is not checked here, so an empty or null value
        // goes into the call unchanged.
        RetrofitManager.GetPublicUserInfo(token, attribute,new BaseObserver<GetPublicUserInfoBean>() {
            @Override
            public void success(GetPublicUserInfoBean getPublicUserInfoBean) {
                // When the listener is null, the successful response is simply discarded.
                if (publicUserInfoModelListener != null) {
                    // 执行监听的成功回调
                    publicUserInfoModelListener.success(getPublicUserInfoBean);
                }
            }

            @Override
            public void failure(int code) {
                // For example, a code of 401 appears in the log as "failure: 401". No callback
                // follows.
                Log.i(TAG, "failure: " + code);
            }
        });

    }
}
