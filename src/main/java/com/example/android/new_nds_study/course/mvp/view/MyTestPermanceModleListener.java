package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.MyTestRecyCardViewBean;

public interface MyTestPermanceModleListener {
    void success(MyTestRecyCardViewBean myTestRecyCardViewBean);
}
