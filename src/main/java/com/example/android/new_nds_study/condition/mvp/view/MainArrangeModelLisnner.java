/*
 * Callback that MainArrangePresenter gives MainArrangeModel to receive a list of MainArrangeBean
 * items.
 */
package com.example.android.new_nds_study.condition.mvp.view;

import com.example.android.new_nds_study.condition.mvp.bean.MainArrangeBean;

import java.util.List;

public interface MainArrangeModelLisnner {
    void Sucess(List<MainArrangeBean> userBeanlist);
}
