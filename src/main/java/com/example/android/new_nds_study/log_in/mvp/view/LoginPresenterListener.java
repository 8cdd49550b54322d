/*
 * Callback whose only method, onSuccess, delivers a LoginBean to the implementer.
 */
package com.example.android.new_nds_study.log_in.mvp.view;

import com.example.android.new_nds_study.log_in.mvp.bean.LoginBean;

public interface LoginPresenterListener {
    void onSuccess(LoginBean mLoginBean);

}
