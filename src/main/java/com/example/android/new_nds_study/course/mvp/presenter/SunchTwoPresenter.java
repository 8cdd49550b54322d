/*
 * Passes SunchTwoModle results on to the listener given to the constructor. getData forwards the
 * courseware id and token with a callback, and the callback relays the SunchTWO_Bean to the
 * listener. The model is created once per presenter and reused by every getData call. detach sets
 * the listener to null, and after that results are ignored.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.SunchTWO_Bean;
import com.example.android.new_nds_study.course.mvp.model.SunchTwoModle;
import com.example.android.new_nds_study.course.mvp.view.SunchTwoModleListener;
import com.example.android.new_nds_study.course.mvp.view.SunchTwoPresenterListener;

public class SunchTwoPresenter {
    private SunchTwoModle sunchTwoModle=new SunchTwoModle();
    private SunchTwoPresenterListener sunchTwoPresenterListener;
    public SunchTwoPresenter(SunchTwoPresenterListener sunchTwoPresenterListener){
            this.sunchTwoPresenterListener=sunchTwoPresenterListener;
    }

    /**
     * The arguments reach the model unchanged. Nothing is returned, so the result comes back only
     * through the listener's success method.
     */
    public void getData(String courseware_id, String token) {
          sunchTwoModle.getData(courseware_id, token, new SunchTwoModleListener() {
              @Override
              public void success(SunchTWO_Bean sunchTWO_bean) {
                     // Skipped when detach has run while the request was pending.
                     if (sunchTwoPresenterListener != null) {
                         sunchTwoPresenterListener.success(sunchTWO_bean);
                     }
              }
          });
    }

    public void detach() {
        if (sunchTwoPresenterListener != null) {
            sunchTwoPresenterListener = null;
        }
    }
}
