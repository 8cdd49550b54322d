/*
 * Callback with two result paths: success receives a LoginBean, while uSuccess receives a
 * UserinfoBean.
 */
package com.example.android.new_nds_study.log_in.mvp.view;

import com.example.android.new_nds_study.log_in.mvp.bean.LoginBean;
import com.example.android.new_nds_study.log_in.mvp.bean.UserinfoBean;

public interface LoginModuleListener {
    void success(LoginBean mLoginBean);

    void uSuccess(UserinfoBean mUserinfoBean);
}
