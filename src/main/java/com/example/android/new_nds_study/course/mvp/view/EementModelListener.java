package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.EementClassBean;

public interface EementModelListener {
    void success(EementClassBean eementClassBean);
}
