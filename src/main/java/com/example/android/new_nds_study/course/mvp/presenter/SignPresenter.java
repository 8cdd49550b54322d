/*
 * Passes SignModle results on to the listener given to the constructor. getData forwards six
 * String arguments with a callback, and the callback relays the SignBean to the listener. detach
 * sets the listener to null, and after that any result the model still reports is dropped.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.model.SignModle;
import com.example.android.new_nds_study.log_in.mvp.bean.SignBean;
import com.example.android.new_nds_study.log_in.mvp.view.SignModuleListener;
import com.example.android.new_nds_study.log_in.mvp.view.SignPresenterListener;

public class SignPresenter {
    private SignModle signModle=new SignModle();
    private SignPresenterListener signPresenterListener;
    public SignPresenter(SignPresenterListener signPresenterListener){
           this.signPresenterListener=signPresenterListener;
    }

    /**
     * All six parameters are Strings, so the compiler cannot catch two of them swapped. They reach
     * the model in exactly this order.
     */
    public void getData(String unit_id, String sign_id, String token, String source, String classroom, String uid) {
         signModle.getData(unit_id, sign_id, token, source, classroom, uid, new SignModuleListener() {
             @Override
             public void success(SignBean signBean) {
                 // The listener may have been cleared by detach while the request was pending.
                 if (signPresenterListener != null) {
                     signPresenterListener.success(signBean);
                 }
             }
         });
    }

    public void detach() {
        if (signPresenterListener != null) {
            signPresenterListener = null;
        }
    }
}
