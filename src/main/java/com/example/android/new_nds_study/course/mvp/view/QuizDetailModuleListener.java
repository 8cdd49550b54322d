package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.QuizDetailsBean;

public interface QuizDetailModuleListener {
    void success(QuizDetailsBean quizDetailsBean);
}
