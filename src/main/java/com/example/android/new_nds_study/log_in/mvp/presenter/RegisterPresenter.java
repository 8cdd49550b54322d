/*
 * Links the registration view to RegisterModule: getData passes phone, password and SMS code to
 * the model, and the LoginBean it returns is relayed to the view listener if one is still
 * attached. detach sets the listener to null, so a reply that arrives after the view is gone is
 * discarded.
 */
package com.example.android.new_nds_study.log_in.mvp.presenter;

import com.example.android.new_nds_study.log_in.mvp.bean.LoginBean;
import com.example.android.new_nds_study.log_in.mvp.model.RegisterModule;
import com.example.android.new_nds_study.log_in.mvp.view.RegModuleListener;
import com.example.android.new_nds_study.log_in.mvp.view.RegisterPresenterListener;

public class RegisterPresenter {
    private final RegisterModule registerModule;
    /**
     * Package-private; cleared by detach.
     */
    RegisterPresenterListener registerPresenterListener;

    public RegisterPresenter(RegisterPresenterListener registerPresenterListener){
        this.registerPresenterListener=registerPresenterListener;
        registerModule=new RegisterModule();
    }
    public void getData(String phone, String password,String phone_code){

        registerModule.getData(phone, password,phone_code, new RegModuleListener() {
            @Override
            public void success(LoginBean loginBean) {
                //调用View层的方法传递loginBean
                if(registerPresenterListener!=null){
                    registerPresenterListener.success(loginBean);
                }

            }
        });
    }

    public void detach(){
        if(registerPresenterListener!=null){
            registerPresenterListener=null;
        }
    }
}
