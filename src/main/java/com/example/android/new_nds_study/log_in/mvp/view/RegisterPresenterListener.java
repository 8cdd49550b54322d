/*
 * Callback with six methods: five carry a String message for distinct outcomes, and success
 * carries a LoginBean.
 */
package com.example.android.new_nds_study.log_in.mvp.view;

import com.example.android.new_nds_study.log_in.mvp.bean.LoginBean;

public interface RegisterPresenterListener {

    void adminEmpty(String message);
    void pwdEmpty(String message);
    void confrim(String message);
    void success(LoginBean mLoginBean);
    void register(String message);
    void  failed(String message);
}
