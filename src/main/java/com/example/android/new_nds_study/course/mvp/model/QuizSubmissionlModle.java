/*
 * Fetches the quiz submission for one content item of a course and hands the parsed
 * Quiz_SubmissionBean to the listener. A "Bearer " prefix is added to the token here, so callers
 * pass the bare token.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.Quiz_SubmissionBean;
import com.example.android.new_nds_study.course.mvp.view.QuizSubmissionModuleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class QuizSubmissionlModle {
    public void getData(String courses_id,int content_id,String token,QuizSubmissionModuleListener quizSubmissionModuleListener){
        // BaseObserver delivers the result. Only success reaches the listener, and only when the
        // listener is not null; the log line runs after the listener call.
        RetrofitManagerAPI.Quize_Submission(courses_id,content_id,"Bearer "+token, new BaseObserver<Quiz_SubmissionBean>() {
            @Override
            public void success(Quiz_SubmissionBean quiz_submissionBean) {
                if (quizSubmissionModuleListener!=null){
                    quizSubmissionModuleListener.success(quiz_submissionBean);
                    LogUtil.i("accmplishmoduel11111111111","11111111"+quiz_submissionBean.toString());
                }
            }

            // Failure does nothing, so the listener hears nothing when the request fails.
            @Override
            public void failure(int code) {

            }
        });
    }
}
