package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.UnitBean;

public interface UnitModelListener {
    /**
     * Method is spelled successe and its parameter shares the name UnitBean.
     */
    void successe(UnitBean UnitBean);
}
