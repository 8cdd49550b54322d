/*
 * Sends a password change for a logged-in user through RetrofitManager.AlterModule, passing token,
 * old and new password, and hands the decoded AlterBean to the given listener. The listener hears
 * only about success; a failure code is just logged.
 */
package com.example.android.new_nds_study.log_in.mvp.model;

import com.example.android.new_nds_study.log_in.mvp.bean.AlterBean;
import com.example.android.new_nds_study.log_in.mvp.view.AlterModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManager;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AlterModule {
    public void getData(String oldpassword, String newpassword, String token, final AlterModleListener alterModleListener) {
        Map<String, String> map = new HashMap<>();
        map.put("oldpassword",oldpassword);
        map.put("newpassword",newpassword);
        map.put("token",token);
        // Arguments reach RetrofitManager in the order token, old, new, which differs from this
        // method's own parameter order.
        RetrofitManager.AlterModule(token,oldpassword,newpassword, new BaseObserver<AlterBean>() {
            @Override
            public void success(AlterBean alterBean) {
                LogUtil.i("wwwww",""+alterBean.getErrmsg());
                if (alterModleListener != null) alterModleListener.success(alterBean);
            }
            @Override
            public void failure(int code) {
                LogUtil.i("mmmmmmmm",""+code);
            }
        });
    }
}
