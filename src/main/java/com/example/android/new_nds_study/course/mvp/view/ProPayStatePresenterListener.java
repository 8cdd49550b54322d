package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.ProPayStateBean;

/**
 * View-side callback that receives a product's order state.
 */
public interface ProPayStatePresenterListener {
    void success(ProPayStateBean proPayStateBean);
}
