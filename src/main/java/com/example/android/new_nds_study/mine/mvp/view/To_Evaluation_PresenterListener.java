/*
 * Receives the To_EvaluationBean relayed by To_EvaluationPresenter until detach nulls it.
 */
package com.example.android.new_nds_study.mine.mvp.view;

import com.example.android.new_nds_study.mine.mvp.bean.To_EvaluationBean;

public interface To_Evaluation_PresenterListener {
    void success(To_EvaluationBean to_evaluationBean);
}
