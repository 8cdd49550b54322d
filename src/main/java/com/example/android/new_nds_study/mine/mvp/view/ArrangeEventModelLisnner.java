/*
 * The callback that ArrangeEventPresenter hands to ArrangeEventModel.getData to receive the list
 * of ArrangeEventBean.
 */
package com.example.android.new_nds_study.mine.mvp.view;

import com.example.android.new_nds_study.mine.mvp.bean.ArrangeEventBean;

import java.util.List;

public interface ArrangeEventModelLisnner {
    void Sucess(List<ArrangeEventBean> arrangeEventBeanList);
}
