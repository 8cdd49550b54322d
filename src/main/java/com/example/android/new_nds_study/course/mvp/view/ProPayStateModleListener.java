package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.ProPayStateBean;

/**
 * Model-side callback that delivers a product's order state.
 */
public interface ProPayStateModleListener {
    void success(ProPayStateBean proPayStateBean);
}
