package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.EvaluationBean;

/**
 * 我的评价 model 回调
 */
public interface EvaluationModleListener {
    void success(EvaluationBean evaluationBean);
}
