/*
 * Loads one page of evaluations for a token through MyEvaluationModule and relays the
 * EvaluationBean to the listener. It reuses the course package's EvaluationModleListener and
 * EvaluationPresenterListener types rather than declaring its own. detach nulls the listener so
 * that late results are ignored.
 */
package com.example.android.new_nds_study.mine.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.EvaluationBean;
import com.example.android.new_nds_study.course.mvp.view.EvaluationModleListener;
import com.example.android.new_nds_study.course.mvp.view.EvaluationPresenterListener;
import com.example.android.new_nds_study.mine.mvp.model.MyEvaluationModule;

public class MyEvaluationPresenter{
    EvaluationPresenterListener evaluationPresenterListener;
    private final MyEvaluationModule myEvaluationModule;

    public MyEvaluationPresenter(EvaluationPresenterListener evaluationPresenterListener) {
        this.evaluationPresenterListener = evaluationPresenterListener;
        myEvaluationModule = new MyEvaluationModule();
    }

    public void getData(int page, String token) {
        myEvaluationModule.getData(page, token, new EvaluationModleListener() {
            @Override
            public void success(EvaluationBean evaluationBean) {
                if(evaluationPresenterListener!=null){
                    evaluationPresenterListener.success(evaluationBean);
                }
            }
        });
    }

    public void detach() {
        // The assignment is unconditional, so calling detach twice, or before any getData, is
        // harmless, and a pending callback then finds null.
        evaluationPresenterListener = null;
    }
}
