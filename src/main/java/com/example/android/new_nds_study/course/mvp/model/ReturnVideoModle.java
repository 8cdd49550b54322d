/*
 * Requests the return-video data for a unit and passes the ReturnVideoBean to the listener. The
 * server errmsg is logged on success and the error code on failure.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.ReturnVideoBean;
import com.example.android.new_nds_study.course.mvp.view.ReturnVideoModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class ReturnVideoModle {
    public void getData(String unit_id,String token,ReturnVideoModleListener returnVideoModleListener){
        // The token goes to RetrofitManagerAPI as given, with no "Bearer " prefix added here,
        // unlike the quiz submission model.
        RetrofitManagerAPI.ReturnVideo(unit_id, token, new BaseObserver<ReturnVideoBean>() {
            @Override
            public void success(ReturnVideoBean returnVideoBean) {
                // This runs before the null check, so errmsg is logged even when no listener is
                // set.
                LogUtil.i("wwwww",""+returnVideoBean.getErrmsg());
                if (returnVideoModleListener!=null){
                    returnVideoModleListener.success(returnVideoBean);
                }
            }

            @Override
            public void failure(int code) {
                // Failure only logs the code; the listener gets no call.
                LogUtil.i("mmmmmmmm",""+code);
            }
        });
    }
}
