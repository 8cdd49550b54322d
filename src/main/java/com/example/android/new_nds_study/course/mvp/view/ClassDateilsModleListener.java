package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.ClassDateilsBean;

public interface ClassDateilsModleListener {
    void success(ClassDateilsBean classDateilsBean);
}
