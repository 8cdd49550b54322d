package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.Quiz_SubmissionBean;

/**
 * 描述：提交老师布置的小测的listener
 */

public interface QuizSubmissionPresenterListener {
    /**
     * Same shape as QuizSubmissionModuleListener but a separate, non-interchangeable type.
     */
    void success(Quiz_SubmissionBean quiz_submissionBean);
}
