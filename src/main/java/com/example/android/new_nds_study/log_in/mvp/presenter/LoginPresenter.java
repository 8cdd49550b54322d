package com.example.android.new_nds_study.log_in.mvp.presenter;

import com.example.android.new_nds_study.log_in.mvp.bean.LoginBean;
import com.example.android.new_nds_study.log_in.mvp.bean.UserinfoBean;
import com.example.android.new_nds_study.log_in.mvp.model.LoginModule;
import com.example.android.new_nds_study.log_in.mvp.view.LoginModuleListener;
import com.example.android.new_nds_study.log_in.mvp.view.LoginPresenterListener;

/**
 * 登录的Presenter
 */
public class LoginPresenter {
    private final LoginModule loginModule;
    LoginPresenterListener loginPresenterListener;

    public LoginPresenter(LoginPresenterListener loginPresenterListener) {
        this.loginPresenterListener = loginPresenterListener;
        loginModule = new LoginModule();
    }

    public void getData(String loginid, String password, String phone_code) {

        loginModule.getData(loginid, password, phone_code, new LoginModuleListener() {
            @Override
            public void success(LoginBean loginBean) {
                //调用View层的方法传递loginBean
                if (loginPresenterListener != null) {
                    loginPresenterListener.onSuccess(loginBean);
                }
            }

            @Override
            public void uSuccess(UserinfoBean userinfoBean) {
                // 个人信息由 GetTokenPresenter 获取，这里用不到
            }
        });
    }

    public void detach() {
        if (loginPresenterListener != null) {
            loginPresenterListener = null;
        }
    }
}
