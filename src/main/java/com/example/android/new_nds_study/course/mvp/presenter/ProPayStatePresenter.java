/*
 * Passes ProPayStateModle results on to the listener given to the constructor. The constructor
 * stores the listener and then creates the model. getData forwards state, product id and token
 * with a callback that relays the ProPayStateBean to the listener. detach sets the listener to
 * null so that later deliveries are skipped.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.ProPayStateBean;
import com.example.android.new_nds_study.course.mvp.model.ProPayStateModle;
import com.example.android.new_nds_study.course.mvp.view.ProPayStateModleListener;
import com.example.android.new_nds_study.course.mvp.view.ProPayStatePresenterListener;

public class ProPayStatePresenter {
    private final ProPayStateModle proPayStateModle;
    /**
     * This field is not final so that detach can clear it. The callback reads it when a result
     * arrives, not when getData runs.
     */
    ProPayStatePresenterListener proPayStatePresenterListener;
    public ProPayStatePresenter(ProPayStatePresenterListener proPayStatePresenterListener){
              this.proPayStatePresenterListener=proPayStatePresenterListener;
              proPayStateModle=new ProPayStateModle();
    }

    public void getData(String state, String product_id, String token) {
        proPayStateModle.getData(state, product_id, token, new ProPayStateModleListener() {
            @Override
            public void success(ProPayStateBean proPayStateBean) {
                // A result that arrives after detach is dropped here instead of reaching a cleared
                // listener.
                if (proPayStatePresenterListener!=null){
                    proPayStatePresenterListener.success(proPayStateBean);
                }
            }
        });
    }

    public void detach() {
        if (proPayStatePresenterListener != null) {
            proPayStatePresenterListener = null;
        }
    }
}
