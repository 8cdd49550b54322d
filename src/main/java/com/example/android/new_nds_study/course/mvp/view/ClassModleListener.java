package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.ClassListBean;

public interface ClassModleListener {
    void success(ClassListBean classListBean);
}
