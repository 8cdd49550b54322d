/*
 * Follows the same flow as LivePresenter, but through a separate model and a listener whose
 * callback is named successremote. The request with type, ctype, token and ongoing goes to the
 * model, the bean goes to the listener, and the total is logged. detach only nulls the listener.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.LiveBean;
import com.example.android.new_nds_study.course.mvp.model.LiveReomteModel;
import com.example.android.new_nds_study.course.mvp.view.LiveRemoteModleListener;
import com.example.android.new_nds_study.course.mvp.view.LiveRemotePresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class LiveRemotePresenter {
    private LiveRemotePresenterListener liveRemotePresenterListener;
    private final LiveReomteModel liveReomteModel;

    public LiveRemotePresenter(LiveRemotePresenterListener liveRemotePresenterListener) {
        this.liveRemotePresenterListener = liveRemotePresenterListener;
        liveReomteModel = new LiveReomteModel();
    }
    /**
     * Arguments reach the model unchanged and in the same order.
     */
    public void getData(int type, int ctype, String token, int ongoing) {
        liveReomteModel.getData(type, ctype, token, ongoing, new LiveRemoteModleListener() {
            @Override
            public void successremote(LiveBean liveBean) {
                if (liveRemotePresenterListener != null) {
                    liveRemotePresenterListener.successremote(liveBean);
                }
                // Reuses the log tag of LivePresenter, so entries from both presenters appear
                // under one tag, and this runs even after detach.
                LogUtil.i("livePresenterListener","数据个数是====="+liveBean.getData().getTotal());
            }
        });
    }

    /**
     * 解除绑定方法
     */
    public void detach() {
        if (liveRemotePresenterListener != null) {
            liveRemotePresenterListener = null;
        }
    }
}
