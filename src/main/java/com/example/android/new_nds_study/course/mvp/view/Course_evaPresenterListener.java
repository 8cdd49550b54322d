package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.Course_evaBean;

public interface Course_evaPresenterListener {
    void success(Course_evaBean courseevaBean);
}
