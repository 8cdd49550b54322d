/*
 * Fetches an OperationBean for one content item in a course. This model adds the "Bearer " prefix
 * itself, so callers must pass the bare token or the prefix will be sent twice.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.OperationBean;
import com.example.android.new_nds_study.course.mvp.view.OperationModelLisnner;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

public class OperationModle {
    public void getData(String courses_id, int content_id, String token, final OperationModelLisnner operationModelLisnner) {
        RetrofitManagerAPI.OperationModel(courses_id, content_id,"Bearer "+token, new BaseObserver<OperationBean>() {
            @Override
            public void success(OperationBean operationBean) {
                // A null listener just drops the result.
                if (operationModelLisnner!=null) {
                    operationModelLisnner.Sucess(operationBean);
                }
            }

            @Override
            public void failure(int code) {

            }
        });
    }
}
