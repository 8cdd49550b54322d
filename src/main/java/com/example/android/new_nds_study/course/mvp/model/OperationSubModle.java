/*
 * Sends a course id, content id and submission type with a "Bearer "-prefixed token and returns an
 * OperationSubBean through Sucess. It mirrors OperationModle apart from the extra submissionstype
 * argument, which goes through unchanged. A null listener or a failed request leaves the caller
 * without a call.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.OperationSubBean;
import com.example.android.new_nds_study.course.mvp.view.OperationSubModelLisnner;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

public class OperationSubModle {
    public void getData(String courses_id, int content_id, String submissionstype, String token, final OperationSubModelLisnner operationSubModelLisnner) {
        RetrofitManagerAPI.OperationSubModel(courses_id, content_id, submissionstype,"Bearer "+token, new BaseObserver<OperationSubBean>() {
            @Override
            public void success(OperationSubBean operationSubBean) {
                if (operationSubModelLisnner!=null){
                    operationSubModelLisnner.Sucess(operationSubBean);
                }
            }

            @Override
            public void failure(int code) {

            }
        });

    }}
