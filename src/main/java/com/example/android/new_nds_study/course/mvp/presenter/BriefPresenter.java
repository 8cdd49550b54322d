/*
 * Fetches brief data for one unit id through BriefModle and passes the BriefBean to the listener
 * from the constructor; unlike most requests in this package, no token is sent.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.BriefBean;
import com.example.android.new_nds_study.course.mvp.model.BriefModle;
import com.example.android.new_nds_study.course.mvp.view.BriefModleListener;
import com.example.android.new_nds_study.course.mvp.view.BriefPresrenterListener;

public class BriefPresenter {

    private BriefModle briefModle;
    private BriefPresrenterListener briefPresrenterListener;

    public BriefPresenter(BriefPresrenterListener briefPresrenterListener) {
        briefModle = new BriefModle();
        this.briefPresrenterListener = briefPresrenterListener;
    }

    /**
     * Only the unit id goes to the model, together with the callback that relays the result.
     */
    public void getData(String unit_id){
        briefModle.getData(unit_id, new BriefModleListener() {
            @Override
            public void success(BriefBean briefBean) {
                if (briefPresrenterListener != null) {
                    briefPresrenterListener.success(briefBean);
                }
            }
        });
    }
    /**
     * Later callbacks see the null field and skip delivery.
     */
    public void detach() {
        if (briefPresrenterListener != null) {
            briefPresrenterListener = null;
        }
    }
}
