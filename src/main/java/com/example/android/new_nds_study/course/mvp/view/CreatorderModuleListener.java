package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.CreatOrderBean;

/**
 * Model-side callback that delivers the created order.
 */
public interface CreatorderModuleListener {
    void success(CreatOrderBean creatOrderBean);
}
