/*
 * Fetches data for one courseware item by id and hands the SunchTWO_Bean to the listener when one
 * is set. On failure only the error code is logged.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.SunchTWO_Bean;
import com.example.android.new_nds_study.course.mvp.view.SunchTwoModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class SunchTwoModle {
    public void getData(String courseware_id, String token, SunchTwoModleListener sunchTwoModleListener){
        // The token is passed to RetrofitManagerAPI as given, with no prefix added here.
        RetrofitManagerAPI.SunchTwoModle(courseware_id, token, new BaseObserver<SunchTWO_Bean>() {
            @Override
            public void success(SunchTWO_Bean sunchTWO_bean) {
                if (sunchTwoModleListener!=null){
                    sunchTwoModleListener.success(sunchTWO_bean);
                }
            }

            @Override
            public void failure(int code) {
                // The listener is not called on failure, so callers see nothing when the request
                // fails.
                LogUtil.i("vvvvvvvv",""+code);
            }
        });
    }
}
