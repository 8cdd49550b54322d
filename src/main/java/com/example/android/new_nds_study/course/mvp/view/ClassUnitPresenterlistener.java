package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.ClassUnitBean;

public interface ClassUnitPresenterlistener {
    void success(ClassUnitBean[] classUnitBean);
}
