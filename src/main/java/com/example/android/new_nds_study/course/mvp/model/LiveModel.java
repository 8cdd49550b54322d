/*
 * Loads one kind of live listing as a LiveBean and passes it to the listener's success method. The
 * static call holds no state. Unlike the remote model, it reports through success rather than
 * successremote, and failure codes are not forwarded.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.LiveBean;
import com.example.android.new_nds_study.course.mvp.view.LiveModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class LiveModel {
    /**
     * Loads one page of live items. The type, ctype, token and ongoing values are passed straight
     * through.
     */
    public static void getData(int type, int ctype, String token,int ongoing,final LiveModleListener liveModleListener) {
        RetrofitManagerAPI.LiveModel(type, ctype, token, ongoing, new BaseObserver<LiveBean>() {
            @Override
            public void success(LiveBean liveBean) {
                liveModleListener.success(liveBean);
                // The total is read for logging only after the listener has been handed the bean.
                LogUtil.i("liveModleListener",""+liveBean.getData().getTotal());
            }
            @Override
            public void failure(int code) {

            }
        });
    }
}
