package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.OperationSubBean;

public interface OperationSubModelLisnner {
    void Sucess(OperationSubBean operationSubBean);
}
