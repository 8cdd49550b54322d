/*
 * Single-method callback that receives a TodayArrangeBean through success.
 */
package com.example.android.new_nds_study.condition.mvp.view;

import com.example.android.new_nds_study.condition.mvp.bean.TodayArrangeBean;

public interface TodayArrangeModleListener {
    void success(TodayArrangeBean todayArrangeBean);
}
