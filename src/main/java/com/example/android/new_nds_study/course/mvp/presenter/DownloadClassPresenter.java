/*
 * Requests download data for one courseware item through DownloadClassModle with a token and a
 * source value, and passes the DownloadClassBean to the listener from the constructor. detach
 * clears the listener, so late results are ignored.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.DownloadClassBean;
import com.example.android.new_nds_study.course.mvp.model.DownloadClassModle;
import com.example.android.new_nds_study.course.mvp.view.DownloadModleListener;
import com.example.android.new_nds_study.course.mvp.view.DownloadPresenterListener;

public class DownloadClassPresenter {

    private DownloadClassModle downloadClassModle;
    private DownloadPresenterListener downloadPresenterListener;

    public DownloadClassPresenter(DownloadPresenterListener downloadPresenterListener) {
        downloadClassModle = new DownloadClassModle();
        this.downloadPresenterListener = downloadPresenterListener;
    }

    /**
     * The courseware id and source are ints and are forwarded unchanged with the token.
     */
    public void getData(int courseware_id,String token,int source){
        downloadClassModle.getData(courseware_id,token,source, new DownloadModleListener() {
            @Override
            public void success(DownloadClassBean data_bean) {
                if (downloadPresenterListener != null) {
                    downloadPresenterListener.success(data_bean);
                }
            }
        });
    }
    /**
     * Results reported after this find the field null and are dropped.
     */
    public void detach() {
        if (downloadPresenterListener != null) {
            downloadPresenterListener = null;
        }
    }
}
