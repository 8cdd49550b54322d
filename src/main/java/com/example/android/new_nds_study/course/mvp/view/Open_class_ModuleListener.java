package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.Open_Class_Bean;

public interface Open_class_ModuleListener {
    void success(Open_Class_Bean openClassBean);
}
