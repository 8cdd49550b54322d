package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.MyTestScoreBean;

public interface MyTestScorePresenterListener {
    void success(MyTestScoreBean myTestScoreBean);
}
