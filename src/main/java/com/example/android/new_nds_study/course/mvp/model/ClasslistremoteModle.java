/*
 * Fetches a class list filtered by type, ongoing and ctype, with the caller's token, through
 * RetrofitManagerAPI.ClasslistremoteModle and hands the Classlist_remoteBean to the listener.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.Classlist_remoteBean;
import com.example.android.new_nds_study.course.mvp.view.ClasslistRemoteModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class ClasslistremoteModle {

    /**
     * The three int filters reach the request unchanged, with no check made here.
     */
    public void getData(int type, String token, int ongoing, int ctype, final ClasslistRemoteModleListener classlistRemoteModleListener) {

        RetrofitManagerAPI.ClasslistremoteModle(type,token,ongoing,ctype,new BaseObserver<Classlist_remoteBean>() {

            @Override
            public void success(Classlist_remoteBean classlist_remoteBean) {
                if (classlistRemoteModleListener != null) {
                    classlistRemoteModleListener.success(classlist_remoteBean);
                    // Reads data.total only for the log, after the listener call and only when a
                    // listener exists.
                    LogUtil.i("accmplishmoduel11111111111", "classlist_remoteBean"+classlist_remoteBean.getData().getTotal());
                }
            }

            // Failures are not reported.
            @Override
            public void failure(int code) {

            }

        });
    }
}
