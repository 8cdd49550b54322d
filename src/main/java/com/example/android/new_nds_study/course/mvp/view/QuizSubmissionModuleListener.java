package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.Quiz_SubmissionBean;

/**
 * 描述：提交老师布置的小测listener
 */

public interface QuizSubmissionModuleListener {
    /**
     * Only success is declared; no callback signals a failed submission.
     */
    void success(Quiz_SubmissionBean quiz_submissionBean);
}
