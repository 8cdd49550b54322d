/*
 * Callback whose success method hands a RegisterBean to the implementing class.
 */
package com.example.android.new_nds_study.log_in.mvp.view;

import com.example.android.new_nds_study.log_in.mvp.bean.RegisterBean;

public interface QRcodeModuleListener {
    void success(RegisterBean mRegisterBean);
}
