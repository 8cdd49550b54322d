package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.OperationBean;

public interface OperationPresenterLisnner {
    void Sucess(OperationBean operationBean);
}
