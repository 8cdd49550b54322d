/*
 * Sends a sign request for one sign event of a unit. Source, classroom and uid go into a
 * SignpostBean, and Gson turns it into a JSON request body. Unit_id, sign_id and token go as
 * separate arguments to RetrofitManagerAPI.sign. The parsed SignBean is handed to the listener,
 * and both that bean and the listener type come from the log_in package.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.SignpostBean;
import com.example.android.new_nds_study.log_in.mvp.bean.SignBean;
import com.example.android.new_nds_study.log_in.mvp.view.SignModuleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SignModle {
    public void getData(String unit_id,
                        String sign_id,
                        String token,
                        String source,
                        String classroom,
                        String uid,
                        SignModuleListener signModuleListener){
        SignpostBean signpostBean = new SignpostBean();
        signpostBean.setSource(source);
        signpostBean.setClassroom(classroom);
        signpostBean.setUid(uid);
        Gson gson=new Gson();
        // A null source, classroom or uid is dropped from the JSON, because Gson omits null fields
        // by default.
        String json=gson.toJson(signpostBean);
        //设置MediaType
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        RetrofitManagerAPI.sign(requestBody, unit_id, sign_id, token, new BaseObserver<SignBean>() {
            @Override
            public void success(SignBean signBean) {
                if (signModuleListener!=null){
                    signModuleListener.success(signBean);
                }
            }

            // Failures are not passed to the listener.
            @Override
            public void failure(int code) {
            }
        });
    }
}
