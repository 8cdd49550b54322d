package com.example.android.new_nds_study.condition.mvp.model;

import com.example.android.new_nds_study.condition.mvp.bean.MainNoticeBean;
import com.example.android.new_nds_study.condition.mvp.view.MainNoticeModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

/**
 * Requests notice data with no parameters and passes the MainNoticeBean to the listener if one was
 * given. Failures are ignored, so the listener is not called when the request fails.
 */
public class MianNotieModule {

    public void getData(MainNoticeModleListener mainNoticeModleListener){
        RetrofitManagerAPI.MianNotieModule(new BaseObserver<MainNoticeBean>() {
            @Override
            public void success(MainNoticeBean mainNoticeBean) {

                if (mainNoticeModleListener != null) {
                    mainNoticeModleListener.success(mainNoticeBean);
                }

            }

            @Override
            public void failure(int code) {

            }



        });
    }
}
