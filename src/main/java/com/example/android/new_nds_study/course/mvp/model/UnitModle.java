/*
 * Loads one unit by id and passes the UnitBean to the listener through its successe method.
 * getData is static, so callers need no instance.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.UnitBean;
import com.example.android.new_nds_study.course.mvp.view.UnitModelListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

public class UnitModle {
    public static void getData(String unit_id,String token,UnitModelListener unitModelListener){
        RetrofitManagerAPI.UnitModle(unit_id, token, new BaseObserver<UnitBean>() {
            @Override
            public void success(UnitBean unitBean) {
                if (unitModelListener!=null){
                    unitModelListener.successe(unitBean);
                }
            }

            // Failures are ignored, so a caller waiting on the listener gets no call in that case.
            @Override
            public void failure(int code) {

            }
        });
    }
}
