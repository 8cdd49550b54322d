package com.example.android.new_nds_study.condition.mvp.model;

import com.example.android.new_nds_study.condition.mvp.bean.TodayArrangeBean;
import com.example.android.new_nds_study.condition.mvp.view.TodayArrangeModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

/**
 * Fetches today's schedule with the token and forwards the TodayArrangeBean to the listener. The
 * title is logged before the listener null check, so it is logged even when no listener is set.
 * Failures are only logged with their code, so the caller gets no callback in that case.
 */
public class TodayArrangeModule {

    public void getData(String token, TodayArrangeModleListener mainNoticeModleListener){
        RetrofitManagerAPI.TodayArrangeModule(token,new BaseObserver<TodayArrangeBean>() {
            @Override
            public void success(TodayArrangeBean todayArrangeBean) {
                LogUtil.i("dasda",todayArrangeBean.getTitle()+"=======");

                if (mainNoticeModleListener != null) {
                    mainNoticeModleListener.success(todayArrangeBean);
                }

            }

            @Override
            public void failure(int code) {
                LogUtil.i("TodayArrangeModule",""+code);
            }



        });
    }
}
