/*
 * Single-method callback that receives an OrderPayOkBean through success.
 */
package com.example.android.new_nds_study.condition.mvp.view;

import com.example.android.new_nds_study.condition.mvp.bean.OrderPayOkBean;

public interface OrderPayOkModleListener {
    void success(OrderPayOkBean orderPayOkBean);
}
