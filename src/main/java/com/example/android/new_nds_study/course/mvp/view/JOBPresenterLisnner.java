package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.StudentBean;

public interface JOBPresenterLisnner {
    void aucess(StudentBean[] jobBean);
}
