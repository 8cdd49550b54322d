/*
 * Passes QuizSubmissionlModle results on to the listener given to the constructor. getData
 * forwards the course id, the int content id and the token with a callback, and the callback
 * relays the Quiz_SubmissionBean to the listener. The model is created once per presenter and
 * reused by every getData call. detach sets the listener to null, which turns later results into
 * no-ops.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.Quiz_SubmissionBean;
import com.example.android.new_nds_study.course.mvp.model.QuizSubmissionlModle;
import com.example.android.new_nds_study.course.mvp.view.QuizSubmissionModuleListener;
import com.example.android.new_nds_study.course.mvp.view.QuizSubmissionPresenterListener;

public class QuizSubmissionPresenter {
    private QuizSubmissionlModle quizSubmissionlModle=new QuizSubmissionlModle();
    private QuizSubmissionPresenterListener quizSubmissionPresenterListener;
    public QuizSubmissionPresenter(QuizSubmissionPresenterListener quizSubmissionPresenterListener){
            this.quizSubmissionPresenterListener=quizSubmissionPresenterListener;
    }

    /**
     * The arguments reach the model in the same order they arrive. Nothing is returned, so the
     * caller sees the outcome only through its listener's success method.
     */
    public void getData(String courses_id, int content_id, String token) {
            quizSubmissionlModle.getData(courses_id, content_id, token, new QuizSubmissionModuleListener() {
                @Override
                public void success(Quiz_SubmissionBean quiz_submissionBean) {
                       // The listener is null once detach has run, so skip the callback then.
                       if (quizSubmissionPresenterListener != null) {
                           quizSubmissionPresenterListener.success(quiz_submissionBean);
                       }
                }
            });
    }

    public void detach() {
        if (quizSubmissionPresenterListener != null) {
            quizSubmissionPresenterListener = null;
        }
    }
}
