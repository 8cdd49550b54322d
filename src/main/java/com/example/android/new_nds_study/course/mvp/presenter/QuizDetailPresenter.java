/*
 * Passes QuizDetailModle results on to the listener given to the constructor. getData forwards the
 * course id, the int content id and the token with a callback, and the callback relays the
 * QuizDetailsBean to the listener. detach sets the listener to null, and after that any result
 * from the model is ignored.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.QuizDetailsBean;
import com.example.android.new_nds_study.course.mvp.model.QuizDetailModle;
import com.example.android.new_nds_study.course.mvp.view.QuizDetailModuleListener;
import com.example.android.new_nds_study.course.mvp.view.QuizDetailPresenterListener;

public class QuizDetailPresenter {
    private QuizDetailModle quizDetailModle=new QuizDetailModle();
    private QuizDetailPresenterListener quizDetailPresenterListener;
    public QuizDetailPresenter(QuizDetailPresenterListener quizDetailPresenterListener){
          this.quizDetailPresenterListener=quizDetailPresenterListener;
    }

    /**
     * content_id is an int while the other ids are Strings. All three go to the model unchanged.
     */
    public void getData(String courses_id, int content_id, String token) {
        quizDetailModle.getData(courses_id, content_id, token, new QuizDetailModuleListener() {
            @Override
            public void success(QuizDetailsBean quizDetailsBean) {
                    // Skip delivery if detach ran while the request was pending.
                    if (quizDetailPresenterListener != null) {
                        quizDetailPresenterListener.success(quizDetailsBean);
                    }
            }
        });
    }

    public void detach() {
        if (quizDetailPresenterListener != null) {
            quizDetailPresenterListener = null;
        }
    }
}
