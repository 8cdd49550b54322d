package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.SummaryBean;

public interface SummaryPListener {
    /**
     * Same signature as SummaryMListener, declared as a separate type.
     */
    void success(SummaryBean bean);
}
