package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.CreatOrderBean;

/**
 * View-side callback that receives the created order.
 */
public interface CreatorderPresenterListener {
    void success(CreatOrderBean creatOrderBean);
}
