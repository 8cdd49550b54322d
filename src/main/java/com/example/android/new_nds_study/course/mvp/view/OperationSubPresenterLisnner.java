package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.OperationSubBean;

public interface OperationSubPresenterLisnner {
    void Sucess(OperationSubBean operationSubBean);
}
