package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.StudentBean;

public interface JOBModelLisnner {
    void aucess(StudentBean[] jobBean);
}
