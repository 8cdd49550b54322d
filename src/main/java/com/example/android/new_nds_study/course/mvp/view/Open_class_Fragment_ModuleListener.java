package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.Open_Class_Fragemnt_Bean;

public interface Open_class_Fragment_ModuleListener {
    void success(Open_Class_Fragemnt_Bean open_class_fragemnt_bean);
}
