package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.MyTestScoreBean;

public interface MyTestScoreModelListener {
    void success(MyTestScoreBean myTestScoreBean);
}
