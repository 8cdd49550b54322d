package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.QuizBean;

/**
 * 描述：小测的listener
 */

public interface QuizPresenterListener {
    /**
     * Same method as QuizModelListener, but a distinct type, so they are not interchangeable.
     */
    void successe(QuizBean QuizBean);
}
