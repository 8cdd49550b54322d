package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.QuizBean;

/**
 * 描述：小测的listener
 */

public interface QuizModelListener {
    /**
     * Parameter shares the name QuizBean with its type; only successe is declared.
     */
    void successe(QuizBean QuizBean);
}
