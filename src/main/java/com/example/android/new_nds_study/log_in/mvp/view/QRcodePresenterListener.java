/*
 * Single-method callback delivering a RegisterBean result to its implementer.
 */
package com.example.android.new_nds_study.log_in.mvp.view;

import com.example.android.new_nds_study.log_in.mvp.bean.RegisterBean;

public interface QRcodePresenterListener {
    void success(RegisterBean registerBean);
}
