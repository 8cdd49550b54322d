package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.SignstudentBean;

public interface SignStudentPresenterListener {
    /**
     * Mirrors SignStudentModleListener with the same method, as a distinct type.
     */
    void success(SignstudentBean bean);
}
