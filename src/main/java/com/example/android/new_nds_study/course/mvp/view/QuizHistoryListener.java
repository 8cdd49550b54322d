package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.QuizHistoryListBean;

/**
 * 描述：小测历史的listener
 */

public interface QuizHistoryListener {
    /**
     * Method name is spelled successe; implementations must use exactly this name.
     */
    void successe(QuizHistoryListBean quizHistoryListBean);
}
