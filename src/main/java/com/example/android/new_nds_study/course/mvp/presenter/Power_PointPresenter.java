/*
 * Passes Power_PointModle results on to the listener given to the constructor. getData forwards
 * the unit id, token and filter along with a callback, and the callback relays the Power_PointBean
 * to the listener. detach sets the listener to null, and after that any result from the model is
 * dropped.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.Power_PointBean;
import com.example.android.new_nds_study.course.mvp.model.Power_PointModle;
import com.example.android.new_nds_study.course.mvp.view.Power_PointModleListener;
import com.example.android.new_nds_study.course.mvp.view.Power_PointPresenterListener;

public class Power_PointPresenter {
    private Power_PointModle power_pointModle=new Power_PointModle();
    private Power_PointPresenterListener power_pointPresenterListener;
    public Power_PointPresenter(Power_PointPresenterListener power_pointPresenterListener){
               this.power_pointPresenterListener=power_pointPresenterListener;
    }

    /**
     * The arguments reach the model unchanged and in the same order. Nothing is returned here, and
     * each call passes its own new callback.
     */
    public void getData(String unit_id, String token,int filter) {
          power_pointModle.getData(unit_id, token, filter, new Power_PointModleListener() {
              @Override
              public void success(Power_PointBean power_pointBean) {
                    // Dropped when detach has run while the request was pending.
                    if (power_pointPresenterListener != null) {
                        power_pointPresenterListener.success(power_pointBean);
                    }
              }
          });
    }

    public void detach() {
        if (power_pointPresenterListener != null) {
            power_pointPresenterListener = null;
        }
    }
}
