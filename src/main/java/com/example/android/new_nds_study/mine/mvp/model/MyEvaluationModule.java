/*
 * Loads the given page of evaluation data through RetrofitManagerAPI.MyEvaluation and passes the
 * EvaluationBean to the listener if it is non-null.
 */
package com.example.android.new_nds_study.mine.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.EvaluationBean;
import com.example.android.new_nds_study.course.mvp.view.EvaluationModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

public class MyEvaluationModule {

  public void getData(int page, String token,
      final EvaluationModleListener evaluationModleListener) {
    RetrofitManagerAPI.MyEvaluation(page, token, new BaseObserver<EvaluationBean>() {

      @Override
      public void success(EvaluationBean myEvaluationBean) {
        if (evaluationModleListener != null) {
          evaluationModleListener.success(myEvaluationBean);
        }
      }

      // Failures are dropped without a callback or log, so the listener hears only of success.
      @Override
      public void failure(int code) {

      }
    });
  }
}
