package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.Power_PointBean;

public interface Power_PointPresenterListener {
    void success(Power_PointBean power_pointBean);
}
