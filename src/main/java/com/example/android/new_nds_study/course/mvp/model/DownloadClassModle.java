/*
 * Requests download data for a courseware id, with the token and source value, through
 * RetrofitManagerAPI.downloadclass and delivers the DownloadClassBean to the listener when one is
 * set.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.DownloadClassBean;
import com.example.android.new_nds_study.course.mvp.view.DownloadModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class DownloadClassModle {
    /**
     * courseware_id and source are ints passed straight through, with no check here.
     */
    public void getData(int courseware_id, String token, int source, final DownloadModleListener downloadModleListener) {

        RetrofitManagerAPI.downloadclass(courseware_id,token,source,new BaseObserver<DownloadClassBean>() {

            @Override
            public void success(DownloadClassBean downloadClassBean) {
                if (downloadModleListener != null) {
                    downloadModleListener.success(downloadClassBean);
                    LogUtil.i("accmplishmoduel11111111111", "11111111");
                }
            }

            // Failures are dropped without a log.
            @Override
            public void failure(int code) {

            }

        });
    }
}
