/*
 * Requests a JudgeUserBean for a course id and user id, passing both ids and the token unchanged
 * to RetrofitManagerAPI. The static method keeps no state. A null listener is allowed and simply
 * drops the result, and a failure code goes nowhere.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.JudgeUserBean;
import com.example.android.new_nds_study.course.mvp.view.JudgeUserModuleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

public class JudgeUserModule {
    public static void getData(String course_id, String uid,String token, final JudgeUserModuleListener judgeUserModuleListener){
        RetrofitManagerAPI.JudgeUserModule(course_id, uid, token, new BaseObserver<JudgeUserBean>() {
            @Override
            public void success(JudgeUserBean judgeUserBean) {
                if (judgeUserModuleListener!=null){
                    judgeUserModuleListener.success(judgeUserBean);
                }
            }

            @Override
            public void failure(int code) {

            }
        });
    }
}
