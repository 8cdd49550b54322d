package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.QuizzesBean;

/**
 * 描述：老师布置的小测的listener
 */

public interface QuizzesBeanModelLisnner {
    /**
     * Method name is Sucess, capitalised and spelled as is; overrides must match.
     */
    void Sucess(QuizzesBean quizzesBean);
}
