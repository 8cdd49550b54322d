package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.LiveBean;
import com.example.android.new_nds_study.course.mvp.view.LiveRemoteModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class LiveReomteModel {
    /**
     * Loads one page of remote live items through successremote. The page, type, limit and token
     * values are passed straight through.
     */
    public static void getData(int page, int type, String token,int limit,final LiveRemoteModleListener liveRemoteModleListener) {
        RetrofitManagerAPI.LiveRemoteModel(page, type, token, limit, new BaseObserver<LiveBean>() {
            @Override
            public void success(LiveBean liveBean) {
                // The listener is called before the log line reads getData(), so it receives the
                // bean first.
                liveRemoteModleListener.successremote(liveBean);
                LogUtil.i("liveModleListener",""+liveBean.getData().getTotal());
            }
            @Override
            public void failure(int code) {

            }
        });
    }
}
