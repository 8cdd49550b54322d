package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.OperationBean;

public interface OperationModelLisnner {
    void Sucess(OperationBean operationBean);
}
