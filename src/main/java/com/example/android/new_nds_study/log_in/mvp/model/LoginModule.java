package com.example.android.new_nds_study.log_in.mvp.model;

import com.example.android.new_nds_study.log_in.mvp.bean.LoginBean;
import com.example.android.new_nds_study.log_in.mvp.view.LoginModuleListener;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录的Model
 * 网络请求
 */
public class LoginModule {

    public LoginModule() {

    }

    /**
     * @param loginid    账号（手机号）
     * @param password   密码（验证码登录时为空）
     * @param phone_code 短信验证码（密码登录时为空）
     */
    public void getData(String loginid, String password, String phone_code, final LoginModuleListener loginModuleListener) {

        Map<String, String> map = new HashMap<>();
        map.put("loginid", loginid);
        map.put("password", password);
        map.put("client_id", API.client_id());
        map.put("validate[phone_code]", phone_code);

        RetrofitManager.LoginModule(map, new BaseObserver<LoginBean>() {
            @Override
            public void success(LoginBean loginBean) {
                if (loginModuleListener != null) loginModuleListener.success(loginBean);
            }

            @Override
            public void failure(int code) {

            }
        });
    }

}
