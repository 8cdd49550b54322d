package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.EvaluationBean;

/**
 * 我的评价 presenter 回调
 */
public interface EvaluationPresenterListener {
    void success(EvaluationBean evaluationBean);
}
