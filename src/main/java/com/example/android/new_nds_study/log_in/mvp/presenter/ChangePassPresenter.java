/*
 * Presenter for resetting a forgotten password: getData passes phone, new password and SMS code to
 * ChangePassModle and relays the SignBean to the view listener. Calling detach nulls the listener,
 * after which results are no longer delivered to the view.
 */
package com.example.android.new_nds_study.log_in.mvp.presenter;

import com.example.android.new_nds_study.log_in.mvp.bean.SignBean;
import com.example.android.new_nds_study.log_in.mvp.model.ChangePassModle;
import com.example.android.new_nds_study.log_in.mvp.view.ChangePassModuleListener;
import com.example.android.new_nds_study.log_in.mvp.view.ChangePassPresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

/**
 * 忘记密码
 * Presenter
 */
public class ChangePassPresenter {

    private ChangePassModle changePassModle;
    /**
     * Set once in the constructor; only detach changes it, and only to null.
     */
    private ChangePassPresenterListener changePassPresenterListener;

    public ChangePassPresenter(ChangePassPresenterListener changePassPresenterListener) {
        changePassModle = new ChangePassModle();
        this.changePassPresenterListener = changePassPresenterListener;
    }

    /**
     *  @param phone 手机号
     * @param newpassword 新密码
     */
    public void getData(String phone, String newpassword, String phone_code) {

        changePassModle.getData(phone, newpassword, phone_code, new ChangePassModuleListener() {
            @Override
            public void success(SignBean signBean) {
                if (changePassPresenterListener != null) {
                    changePassPresenterListener.success(signBean);
                }
                // This log runs even after detach, because it sits outside the null check.
                LogUtil.i("打印的数据是","-----"+signBean.getErrcode());
            }
        });

    }

    public void detach() {

        if (changePassPresenterListener != null) {
            changePassPresenterListener = null;
        }
    }
}
