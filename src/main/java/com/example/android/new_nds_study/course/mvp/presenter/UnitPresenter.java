/*
 * Passes UnitModle results on to the listener given to the constructor. The constructor stores the
 * listener and then creates the model. getData forwards the unit id and token with a callback that
 * relays the UnitBean through successe. detach sets the listener to null, so later results are
 * dropped.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.UnitBean;
import com.example.android.new_nds_study.course.mvp.model.UnitModle;
import com.example.android.new_nds_study.course.mvp.view.UnitModelListener;
import com.example.android.new_nds_study.course.mvp.view.UnitPresenterListener;

public class UnitPresenter {
    UnitPresenterListener unitPresenterListener;
    private final UnitModle unitModle;
    public UnitPresenter(UnitPresenterListener unitPresenterListener){
            this.unitPresenterListener=unitPresenterListener;
            unitModle=new UnitModle();
    }

    public void getData(String unit_id, String token) {
           unitModle.getData(unit_id, token, new UnitModelListener() {
               @Override
               public void successe(UnitBean unitBean) {
                     // A delivery that arrives after detach stops here.
                     if (unitPresenterListener!=null){
                         unitPresenterListener.successe(unitBean);
                     }
               }
           });
    }

    public void detach() {
        if (unitPresenterListener != null) {
            unitPresenterListener = null;
        }
    }
}
