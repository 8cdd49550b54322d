/*
 * Requests evaluation data through RetrofitManagerAPI.To_Evaluation, passing page, token and type
 * through unchanged, and hands the To_EvaluationBean to a non-null listener.
 */
package com.example.android.new_nds_study.mine.mvp.model;

import com.example.android.new_nds_study.mine.mvp.bean.To_EvaluationBean;
import com.example.android.new_nds_study.mine.mvp.view.To_Evaluation_ModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

public class To_EvaluationModule {
  public void getData(int page, String token, int type,
      final To_Evaluation_ModleListener to_evaluation_modleListener) {

    RetrofitManagerAPI.To_Evaluation(page, token, type, new BaseObserver<To_EvaluationBean>() {
      @Override
      public void success(To_EvaluationBean to_evaluationBean) {

        if (to_evaluation_modleListener != null) {
          to_evaluation_modleListener.success(to_evaluationBean);
        }

      }

      // The failure code is ignored and no listener method is called, so callers get a callback
      // only on success.
      @Override
      public void failure(int code) {

      }
    });
  }

}
