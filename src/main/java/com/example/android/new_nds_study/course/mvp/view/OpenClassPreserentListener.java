package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.OpenClassBean;

public interface OpenClassPreserentListener {
    void success(OpenClassBean openClassBean);
}
