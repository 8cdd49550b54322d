package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.UnitBean;

public interface UnitPresenterListener {
    /**
     * Same successe signature as UnitModelListener, declared as its own type.
     */
    void successe(UnitBean UnitBean);
}
