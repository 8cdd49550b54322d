package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.Course_annBean;

public interface Course_annModelListener {
    void success(Course_annBean course_annBean);
}
