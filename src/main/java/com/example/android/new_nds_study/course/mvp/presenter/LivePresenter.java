/*
 * Requests live sessions filtered by type, ctype and ongoing, passes the bean to one listener, and
 * then logs the total count from it. detach clears the listener but leaves the request in the
 * model running.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.LiveBean;
import com.example.android.new_nds_study.course.mvp.model.LiveModel;
import com.example.android.new_nds_study.course.mvp.view.LiveModleListener;
import com.example.android.new_nds_study.course.mvp.view.LivePresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class LivePresenter {
    private LivePresenterListener livePresenterListener;
    private final LiveModel liveModel;

    public LivePresenter(LivePresenterListener livePresenterListener) {
        this.livePresenterListener = livePresenterListener;
        liveModel = new LiveModel();
    }
    /**
     * Each call starts a new request, and responses are forwarded in whatever order the model
     * delivers them.
     */
    public void getData(int type, int ctype, String token, int ongoing) {
        liveModel.getData(type, ctype, token, ongoing, new LiveModleListener() {
            @Override
            public void success(final LiveBean liveBean) {

                if (livePresenterListener != null) {
                    livePresenterListener.success(liveBean);
                }
                // Logging happens after the listener check and does not depend on it, so it still
                // runs once the presenter is detached.
                LogUtil.i("livePresenterListener","数据个数是====="+liveBean.getData().getTotal());
            }
        });
    }

    /**
     * 解除绑定方法
     */
    public void detach() {
        if (livePresenterListener != null) {
            livePresenterListener = null;
        }
    }
}
