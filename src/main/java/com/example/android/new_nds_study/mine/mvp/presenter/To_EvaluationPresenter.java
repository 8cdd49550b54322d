/*
 * Loads a page of evaluation items through To_EvaluationModule, passing page, token and an integer
 * type through unchanged, and relays the To_EvaluationBean to the listener. The callback reads the
 * listener field when it fires, so once detach has nulled it, any result still on its way is
 * dropped.
 */
package com.example.android.new_nds_study.mine.mvp.presenter;

import com.example.android.new_nds_study.mine.mvp.bean.To_EvaluationBean;
import com.example.android.new_nds_study.mine.mvp.model.To_EvaluationModule;
import com.example.android.new_nds_study.mine.mvp.view.To_Evaluation_ModleListener;
import com.example.android.new_nds_study.mine.mvp.view.To_Evaluation_PresenterListener;

public class To_EvaluationPresenter {
    To_Evaluation_PresenterListener to_evaluation_presenterListener;
    private final To_EvaluationModule to_evaluationModule;

    public To_EvaluationPresenter(To_Evaluation_PresenterListener to_evaluation_presenterListener) {
        this.to_evaluation_presenterListener = to_evaluation_presenterListener;
        to_evaluationModule = new To_EvaluationModule();
    }

    /**
     * Each call issues its own model request, and the presenter keeps no paging state between
     * calls.
     */
    public void getData(int page, String token,int type) {
        to_evaluationModule.getData(page, token,type, new To_Evaluation_ModleListener() {
            @Override
            public void success(To_EvaluationBean to_evaluationBean) {
                if(to_evaluation_presenterListener!=null){
                    to_evaluation_presenterListener.success(to_evaluationBean);
                }
            }
        });
    }
    public void detach() {
        to_evaluation_presenterListener = null;
    }
}
