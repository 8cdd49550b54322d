/*
 * Fetches the details of one quiz in a course as a QuizDetailsBean. The quiz id is an int while
 * the course id stays a string. The token gets a "Bearer " prefix here, so callers pass it bare.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.QuizDetailsBean;
import com.example.android.new_nds_study.course.mvp.view.QuizDetailModuleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class QuizDetailModle {
    public void getData(String courses_id, int quizs_id, String token, final QuizDetailModuleListener quizDetailModuleListener) {
        RetrofitManagerAPI.Quize_Details(courses_id, quizs_id,"Bearer "+token, new BaseObserver<QuizDetailsBean>() {
            @Override
            public void success(QuizDetailsBean quizDetailsBean) {
                if (quizDetailModuleListener != null) {
                    quizDetailModuleListener.success(quizDetailsBean);
                    // Logging happens inside the null check, so nothing is logged when no listener
                    // is set; the output depends on QuizDetailsBean's toString.
                    LogUtil.i("accmplishmoduel11111111111", "11111111" + quizDetailsBean.toString());
                }
            }
            @Override
            public void failure(int code) {}
        });
    }
}
