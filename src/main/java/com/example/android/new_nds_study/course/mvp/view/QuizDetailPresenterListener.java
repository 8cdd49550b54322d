package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.QuizDetailsBean;

/**
 * 描述：小测详情的listener
 */

public interface QuizDetailPresenterListener {
    /**
     * Only a success callback is declared; no failure path exists here.
     */
    void success(QuizDetailsBean quizDetailsBean);
}
