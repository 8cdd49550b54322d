/*
 * Looks up a platform by the name ename through RetrofitManagerAPI.Switch_PlatForm and passes the
 * SwitchPlatFormBean to the listener on success. It uses RetrofitManagerAPI, not RetrofitManager
 * like the other models here, and a failure code is dropped with no callback or log.
 */
package com.example.android.new_nds_study.log_in.mvp.model;

import com.example.android.new_nds_study.log_in.mvp.bean.SwitchPlatFormBean;
import com.example.android.new_nds_study.log_in.mvp.view.SwitchPlatFormModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

public class SwitchPlatFormModule {
    public void getData(String ename, final SwitchPlatFormModleListener switchPlatFormModleListener) {
        RetrofitManagerAPI.Switch_PlatForm(ename, new BaseObserver<SwitchPlatFormBean>() {
            @Override
            public void success(SwitchPlatFormBean switchPlatFormBean) {
                if (switchPlatFormModleListener != null) switchPlatFormModleListener.success(switchPlatFormBean);
            }

            @Override
            public void failure(int code) {

            }
        });
    }
}
