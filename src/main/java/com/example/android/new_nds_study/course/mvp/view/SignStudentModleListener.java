package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.SignstudentBean;

public interface SignStudentModleListener {
    /**
     * Delivers a SignstudentBean on success only; no error callback exists here.
     */
    void success(SignstudentBean bean);
}
