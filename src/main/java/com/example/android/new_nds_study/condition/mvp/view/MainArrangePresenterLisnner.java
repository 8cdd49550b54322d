/*
 * View-side callback that receives the MainArrangeBean list from MainArrangePresenter through
 * arrSucess until detached.
 */
package com.example.android.new_nds_study.condition.mvp.view;

import com.example.android.new_nds_study.condition.mvp.bean.MainArrangeBean;

import java.util.List;

public interface MainArrangePresenterLisnner {
    void arrSucess(List<MainArrangeBean> userBeanlist);
}
