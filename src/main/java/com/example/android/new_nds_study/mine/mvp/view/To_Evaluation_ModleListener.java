/*
 * The callback that To_EvaluationPresenter passes to To_EvaluationModule.getData to receive a
 * To_EvaluationBean.
 */
package com.example.android.new_nds_study.mine.mvp.view;

import com.example.android.new_nds_study.mine.mvp.bean.To_EvaluationBean;

public interface To_Evaluation_ModleListener {
    void success(To_EvaluationBean to_evaluationBean);
}
