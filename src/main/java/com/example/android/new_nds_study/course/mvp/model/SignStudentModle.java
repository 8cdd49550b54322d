/*
 * Fetches the students recorded for one sign event of a unit and passes the SignstudentBean to the
 * listener when one is set. Failures produce no callback.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.SignstudentBean;
import com.example.android.new_nds_study.course.mvp.view.SignStudentModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

public class SignStudentModle {
    /**
     * No body is built here, unlike SignModle: unit_id, sign_id and token are the whole request
     * input.
     */
    public void getData(String unit_id,String sign_id,String token,SignStudentModleListener signStudentModleListener){
        //获取签到学生
        RetrofitManagerAPI.SignStudentModle(unit_id, sign_id, token, new BaseObserver<SignstudentBean>() {
            @Override
            public void success(SignstudentBean signstudentBean) {
                if (signStudentModleListener!=null){
                    signStudentModleListener.success(signstudentBean);
                }
            }

            @Override
            public void failure(int code) {
            }
        });
    }
}
