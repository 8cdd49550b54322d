/*
 * Registers an account by sending phone, password, client id and SMS code as a string map through
 * RetrofitManager.RegisterModule, and forwards the returned LoginBean to the listener. A failed
 * request reaches no callback, so the listener hears only about success.
 */
package com.example.android.new_nds_study.log_in.mvp.model;

import com.example.android.new_nds_study.log_in.mvp.bean.LoginBean;
import com.example.android.new_nds_study.log_in.mvp.view.RegModuleListener;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册的Model
 * 网络请求
 */
public class RegisterModule {

    public RegisterModule() {


    }

    /**
     *  @param phone 手机号
     *                 @param password 手机密码
     *
     */
    public void getData(String phone, String password,String phone_code, final RegModuleListener regModuleListener) {

        Map<String, String> map = new HashMap<>();
        map.put("password",password);
        map.put("phone",phone);
        // client_id comes from API rather than from the caller.
        map.put("client_id", API.client_id());
        // The code goes in as one flat key named validate[phone_code] rather than as a nested
        // object.
        map.put("validate[phone_code]",phone_code);



        RetrofitManager.RegisterModule(map, new BaseObserver<LoginBean>() {
            @Override
            public void success(LoginBean loginBean) {
                if (regModuleListener != null) regModuleListener.success(loginBean);
            }

            @Override
            public void failure(int code) {

            }
        });
    }

}
