/*
 * Passes the result of an OperationSubModle request on to the listener given to the constructor.
 * getData hands its four arguments and a new callback to a model that is created once and reused
 * on every call. The callback forwards the OperationSubBean unless detach has set the listener
 * field to null. That field is the only state the callback and detach share.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.OperationSubBean;
import com.example.android.new_nds_study.course.mvp.model.OperationSubModle;
import com.example.android.new_nds_study.course.mvp.view.OperationSubModelLisnner;
import com.example.android.new_nds_study.course.mvp.view.OperationSubPresenterLisnner;

public class OperationSubPresenter {
    private OperationSubModle operationSubModle = new OperationSubModle();
    private OperationSubPresenterLisnner operationSubPresenterLisnner;

    public OperationSubPresenter(OperationSubPresenterLisnner lisnner) {
        this.operationSubPresenterLisnner = lisnner;
    }

    public void getData(String courses_id, int content_id, String submissions, String token) {
        operationSubModle.getData(courses_id, content_id, submissions, token, new OperationSubModelLisnner() {
            @Override
            public void Sucess(OperationSubBean operationSubBean) {

                // The result is dropped if detach has already run.
                OperationSubPresenterLisnner lisnner = operationSubPresenterLisnner;
                // Copying the field into a local first makes the null check and the call use the
                // same reference, even if detach clears the field between them.
                if (lisnner != null) {
                    lisnner.Sucess(operationSubBean);
                }
            }
        });
    }

    public void detach() {
        if (operationSubPresenterLisnner != null) {
            operationSubPresenterLisnner = null;
        }
    }
}
