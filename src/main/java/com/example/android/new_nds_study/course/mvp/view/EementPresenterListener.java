package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.EementClassBean;

public interface EementPresenterListener {
    void scuess(EementClassBean eementClassBean);
}
