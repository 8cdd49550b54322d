/*
 * Exchanges a token for a UserinfoBean via RetrofitManager.GetTokenModule and passes it to a
 * GetTokenModleListener, ignoring failures.
 */
package com.example.android.new_nds_study.note.mvp.model;

import com.example.android.new_nds_study.log_in.mvp.bean.UserinfoBean;
import com.example.android.new_nds_study.mine.mvp.view.GetTokenModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManager;

/**
 * Holds no state, and each getData call creates its own observer, so one instance can serve any
 * number of requests.
 */
public class GetTokenModule {
    /**
     * 获取网络数据
     */
    public void getData(String token, GetTokenModleListener getTokenModleListener) {
        RetrofitManager.GetTokenModule(token, new BaseObserver<UserinfoBean>() {
            @Override
            public void success(UserinfoBean getTokenBean) {
                // A null listener means the result is dropped.
                if (getTokenModleListener!=null) {
                    getTokenModleListener.success(getTokenBean);
                }
            }

            // Failure codes are neither logged nor forwarded.
            @Override
            public void failure(int code) {
            }
        });
    }
}
