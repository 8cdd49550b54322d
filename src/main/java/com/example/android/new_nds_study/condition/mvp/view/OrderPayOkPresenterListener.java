/*
 * Single-method callback receiving an OrderPayOkBean, with the same shape as
 * OrderPayOkModleListener.
 */
package com.example.android.new_nds_study.condition.mvp.view;

import com.example.android.new_nds_study.condition.mvp.bean.OrderPayOkBean;

public interface OrderPayOkPresenterListener {
    void success(OrderPayOkBean orderPayOkBean);
}
