package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.ClassBackBean;

/**
 * View-side callback that receives the course package list.
 */
public interface ClassBackPresenterListener {
    void success(ClassBackBean classBackBean);
}
