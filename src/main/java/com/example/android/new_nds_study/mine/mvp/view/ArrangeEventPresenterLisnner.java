/*
 * The callback through which ArrangeEventPresenter delivers the event list to its view, until it
 * is detached.
 */
package com.example.android.new_nds_study.mine.mvp.view;

import com.example.android.new_nds_study.mine.mvp.bean.ArrangeEventBean;

import java.util.List;

public interface ArrangeEventPresenterLisnner  {
    void Sucess(List<ArrangeEventBean> arrangeEventBeanList);
}
