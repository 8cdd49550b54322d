/*
 * Callback with one method that passes a LoginBean result on to the implementer.
 */
package com.example.android.new_nds_study.log_in.mvp.view;

import com.example.android.new_nds_study.log_in.mvp.bean.LoginBean;

public interface RegModuleListener {
    void success(LoginBean mRegModuleListener);
}
