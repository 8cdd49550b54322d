/*
 * Requests one content item of a course using a courses id, a content id and a token. It forwards
 * the returned bean to the listener given at construction. detach releases that listener, and
 * pending responses then go nowhere.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.OperationBean;
import com.example.android.new_nds_study.course.mvp.model.OperationModle;
import com.example.android.new_nds_study.course.mvp.view.OperationModelLisnner;
import com.example.android.new_nds_study.course.mvp.view.OperationPresenterLisnner;

public class OperationPresenter {
    private  OperationPresenterLisnner operationPresenterLisnner;
    private final OperationModle operationModle;


    public OperationPresenter(OperationPresenterLisnner operationPresenterLisnner) {
        this.operationPresenterLisnner=operationPresenterLisnner;
        operationModle=new OperationModle();
    }


    /**
     * content_id is an int while courses_id is a String; both pass straight to the model.
     */
    public void getData(String courses_id, int content_id, String token) {
        operationModle.getData(courses_id, content_id, token, new OperationModelLisnner() {
            @Override
            public void Sucess(OperationBean operationBean) {

                if (operationPresenterLisnner != null) {
                    operationPresenterLisnner.Sucess(operationBean);
                }

            }
        });
    }


    /**
     * 解除绑定方法
     */
    public void detach() {
        // The presenter can still issue getData after this, but its results will not be delivered.
        if (operationPresenterLisnner != null) {
            operationPresenterLisnner =null;
        }
    }
}
