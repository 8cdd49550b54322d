/*
 * Retrieves performance data for a quiz in a unit using a token and forwards the resulting bean to
 * a single listener. detach nulls the listener so that late responses are discarded.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.MyTestRecyCardViewBean;
import com.example.android.new_nds_study.course.mvp.model.MyTestPerformanceModule;
import com.example.android.new_nds_study.course.mvp.view.MyTestPerformancePresenterListener;
import com.example.android.new_nds_study.course.mvp.view.MyTestPermanceModleListener;

public class MyTestPerformancePresenter {
    /**
     * Package-private and reassigned by detach, so unlike the model it is not final.
     */
    MyTestPerformancePresenterListener presenterListener;
   private final MyTestPerformanceModule performanceModule;

    public MyTestPerformancePresenter(MyTestPerformancePresenterListener presenterListener) {
    this.presenterListener=presenterListener;
    performanceModule=new MyTestPerformanceModule();
    }

    public void getData( String unit_id, String quiz_id, String token ){
        performanceModule.getData(unit_id,quiz_id,token, new MyTestPermanceModleListener() {
            @Override
            public void success(MyTestRecyCardViewBean myTestRecyCardViewBean) {
                // This check avoids calling a listener the view has already released.
                if (presenterListener!=null){
                    presenterListener.success(myTestRecyCardViewBean);
                }
            }
        });
    }

    /**
     * 解除绑定方法
     */
    public void detach() {
        if (presenterListener != null) {
            presenterListener =null;
        }
    }

}
