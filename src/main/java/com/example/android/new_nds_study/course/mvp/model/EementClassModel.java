/*
 * Requests EementClassBean data for a course id and type through
 * RetrofitManagerAPI.EementClassModel, sending no token, and forwards it to the listener.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.EementClassBean;
import com.example.android.new_nds_study.course.mvp.view.EementModelListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

public class EementClassModel {
    /**
     * Static, so each call is independent and needs no instance.
     */
    public static void getData(String courses_id, String type, final EementModelListener eementModelListener) {
        RetrofitManagerAPI.EementClassModel( courses_id, type, new BaseObserver<EementClassBean>() {
            @Override
            public void success(EementClassBean eementClassBean) {
                if (eementModelListener != null) {
                    eementModelListener.success(eementClassBean);
                }
            }
            // A failure is ignored.
            @Override
            public void failure(int code) {
            }
        });
    }
}
