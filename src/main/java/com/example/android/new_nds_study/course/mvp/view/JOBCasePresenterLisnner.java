package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.JsonRootBean;

public interface JOBCasePresenterLisnner {
    void Sucess(JsonRootBean[] jsonRootBean);
}
