/*
 * Passes ReturnVideoModle results on to the listener given to the constructor. The constructor
 * stores the listener and then builds the model. getData forwards the unit id and token with a
 * callback that relays the ReturnVideoBean. detach sets the listener to null, so later results
 * stop there.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.ReturnVideoBean;
import com.example.android.new_nds_study.course.mvp.model.ReturnVideoModle;
import com.example.android.new_nds_study.course.mvp.view.ReturnVideoModleListener;
import com.example.android.new_nds_study.course.mvp.view.ReturnVideoPresenterListener;

public class ReturnVideoPresenter {
    private final ReturnVideoModle returnVideoModle;
    /**
     * This field is not final so that detach can clear it. The callback reads it when a result
     * arrives.
     */
    ReturnVideoPresenterListener returnVideoPresenterListener;
    public ReturnVideoPresenter(ReturnVideoPresenterListener returnVideoPresenterListener){
             this.returnVideoPresenterListener=returnVideoPresenterListener;
             returnVideoModle=new ReturnVideoModle();
    }

    public void getData(String unit_id, String token) {
         returnVideoModle.getData(unit_id, token, new ReturnVideoModleListener() {
             @Override
             public void success(ReturnVideoBean returnVideoBean) {
                   // A result that comes back after detach is dropped here.
                   if (returnVideoPresenterListener!=null){
                       returnVideoPresenterListener.success(returnVideoBean);
                   }
             }
         });
    }

    public void detach() {
        if (returnVideoPresenterListener != null) {
            returnVideoPresenterListener = null;
        }
    }
}
