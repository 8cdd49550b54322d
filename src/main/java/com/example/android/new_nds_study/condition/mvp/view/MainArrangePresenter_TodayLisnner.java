/*
 * Single-method callback that receives a TodayArrangeBean through todaySucess.
 */
package com.example.android.new_nds_study.condition.mvp.view;

import com.example.android.new_nds_study.condition.mvp.bean.TodayArrangeBean;

public interface MainArrangePresenter_TodayLisnner {
    void todaySucess(TodayArrangeBean todayArrangeBean);
}
