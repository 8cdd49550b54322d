/*
 * Passes SignStudentModle results on to the listener given to the constructor. getData forwards
 * the unit id, sign id and token with a callback. The callback relays the SignstudentBean while
 * the listener is set and logs the bean on every delivery. detach sets the listener to null, so
 * after it only the log line still runs.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.SignstudentBean;
import com.example.android.new_nds_study.course.mvp.model.SignStudentModle;
import com.example.android.new_nds_study.course.mvp.view.SignStudentModleListener;
import com.example.android.new_nds_study.course.mvp.view.SignStudentPresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class SignStudentPresenter {
    private SignStudentModle signStudentModle=new SignStudentModle();
    private SignStudentPresenterListener signStudentPresenterListener;
    public SignStudentPresenter( SignStudentPresenterListener signStudentPresenterListener){
           this.signStudentPresenterListener=signStudentPresenterListener;
    }

    public void getData(String unit_id, String sign_id, String token) {
         signStudentModle.getData(unit_id, sign_id, token, new SignStudentModleListener() {
             @Override
             public void success(SignstudentBean signstudentBean) {
                 // Skips delivery when detach has already run.
                 if (signStudentPresenterListener != null) {
                     signStudentPresenterListener.success(signstudentBean);
                 }
                 // This runs whether or not detach has cleared the listener. String concatenation
                 // uses the bean's toString, and writes "null" if the bean is null.
                 LogUtil.i("accmplishmoduel11111111111","classlist_remoteBean"+signstudentBean);
             }
         });
    }

    public void detach() {
        if (signStudentPresenterListener != null) {
            signStudentPresenterListener = null;
        }
    }
}
