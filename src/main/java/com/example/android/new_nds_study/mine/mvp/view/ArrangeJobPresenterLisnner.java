/*
 * Receives job results from ArrangeJobPresenter through lowercase sucess, unlike the model-side
 * callback, which uses Sucess.
 */
package com.example.android.new_nds_study.mine.mvp.view;

import com.example.android.new_nds_study.mine.mvp.bean.ArrangeEventBean;

import java.util.List;

public interface ArrangeJobPresenterLisnner {
    void sucess(List<ArrangeEventBean> arrangeEventBeanList);
}
