/*
 * Callback that PayPresenter gives PayModle to receive a PayBean.
 */
package com.example.android.new_nds_study.condition.mvp.view;

import com.example.android.new_nds_study.condition.mvp.bean.PayBean;

public interface PayModleListener {
    void success(PayBean payBean);
}
