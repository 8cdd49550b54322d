/*
 * Fetches a Power_PointBean for one presentation in a unit. Note the argument order: unit_id,
 * token, then presentation_id, both here and in the RetrofitManagerAPI call. The token is passed
 * as given.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.Power_PointBean;
import com.example.android.new_nds_study.course.mvp.view.Power_PointModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

public class Power_PointModle {
    public void getData(String unit_id,String token,int presentation_id,final Power_PointModleListener power_pointModleListener) {
        RetrofitManagerAPI.Power_Point(unit_id,token,presentation_id, new BaseObserver<Power_PointBean>() {
            @Override
            public void success(Power_PointBean power_pointBean) {
                // Delivery is skipped when no listener is set, and failures are ignored.
                if (power_pointModleListener != null) {
                    power_pointModleListener.success(power_pointBean);
                }
            }
            @Override
            public void failure(int code) {}
        });
    }
}
