package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.QuizzesBean;

/**
 * 描述：老师布置的小测listener
 */

public interface QuizzesBeanPresenterLisnner {
    /**
     * Mirrors QuizzesBeanModelLisnner, including the Sucess name, as a separate type.
     */
    void Sucess(QuizzesBean quizzesBean);
}
