package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.ReturnVideoBean;

/**
 * 描述：视频回顾详情listener
 */

public interface ReturnVideoModleListener {
    /**
     * Single success callback carrying a ReturnVideoBean; no failure method is declared.
     */
    void success(ReturnVideoBean returnVideoBean);
}
