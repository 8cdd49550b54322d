package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.ReturnVideoBean;

/**
 * 描述：视频回顾详情listener
 */

public interface ReturnVideoPresenterListener {
    /**
     * Same signature as ReturnVideoModleListener, declared as its own type.
     */
    void success(ReturnVideoBean returnVideoBean);
}
