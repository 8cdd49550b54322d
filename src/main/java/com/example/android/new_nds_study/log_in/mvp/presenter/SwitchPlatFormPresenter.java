/*
 * Relays a platform switch by name from the view to SwitchPlatFormModule and returns the
 * SwitchPlatFormBean to the view listener. Only success is ever reported, because the model gives
 * no failure callback. detach nulls the listener, and the check in success then drops any late
 * reply.
 */
package com.example.android.new_nds_study.log_in.mvp.presenter;

import com.example.android.new_nds_study.log_in.mvp.bean.SwitchPlatFormBean;
import com.example.android.new_nds_study.log_in.mvp.model.SwitchPlatFormModule;
import com.example.android.new_nds_study.log_in.mvp.view.SwitchPlatFormModleListener;
import com.example.android.new_nds_study.log_in.mvp.view.SwitchPlatFormPresenterListener;

public class SwitchPlatFormPresenter {
    private final SwitchPlatFormModule switchPlatFormModule;
    SwitchPlatFormPresenterListener presenterListener;
    public SwitchPlatFormPresenter(SwitchPlatFormPresenterListener presenterListener) {
        this.presenterListener = presenterListener;
        switchPlatFormModule = new SwitchPlatFormModule();
    }

    /**
     * Each call starts a new request; earlier ones still report to whatever listener is held when
     * their reply arrives.
     */
    public void getData(String ename) {
        switchPlatFormModule.getData(ename, new SwitchPlatFormModleListener() {
            @Override
            public void success(SwitchPlatFormBean switchPlatFormBean) {
                if (presenterListener != null) {
                    presenterListener.success(switchPlatFormBean);
                }
            }
        });
    }

    public void detach() {
        if (presenterListener != null) {
            presenterListener = null;
        }
    }
}
