package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.SummaryBean;

/**
 * 描述：课程全部信息内容的listener
 */

public interface SummaryMListener {
    /**
     * Single success callback carrying the SummaryBean; no failure method exists.
     */
    void success(SummaryBean bean);
}
