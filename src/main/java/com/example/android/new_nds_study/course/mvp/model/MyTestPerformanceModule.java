/*
 * Loads a MyTestRecyCardViewBean for a unit and quiz id and hands it to the listener. The method
 * is an instance method on a class with no fields, so one instance can serve any number of calls.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.MyTestRecyCardViewBean;
import com.example.android.new_nds_study.course.mvp.view.MyTestPermanceModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class MyTestPerformanceModule {
    /**
     * The unit, quiz_id and token values are forwarded unchanged. If the listener is null, the
     * result is discarded.
     */
    public void getData(String unit, String quiz_id, String token, final MyTestPermanceModleListener permanceModleListener) {

        RetrofitManagerAPI.MyTestPerformanceModule(unit,quiz_id,  token, new BaseObserver<MyTestRecyCardViewBean>() {
            @Override
            public void success(MyTestRecyCardViewBean cardViewBean) {
                if (permanceModleListener!=null) {
                    permanceModleListener.success(cardViewBean);

                }
            }

            @Override
            public void failure(int code) {
                // Failure codes are logged under the same tag as in MyClassNoteUnitModel and
                // MyTestScoreModel, so the tag alone does not show which request failed.
                LogUtil.i("vvvvvvvv",""+code);
            }
        });
    }
}
