/*
 * The callback that ArrangeJobPresenter passes to ArrangeJobModel.getData, and it also carries
 * ArrangeEventBean items.
 */
package com.example.android.new_nds_study.mine.mvp.view;

import com.example.android.new_nds_study.mine.mvp.bean.ArrangeEventBean;

import java.util.List;

public interface ArrangeJobModelLisnner {
    void Sucess(List<ArrangeEventBean> arrangeEventBeanList);
}
