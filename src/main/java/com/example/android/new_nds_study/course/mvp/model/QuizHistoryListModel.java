/*
 * Loads the quiz history list for a unit as a QuizHistoryListBean, forwarding the unit id and
 * token unchanged.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.QuizHistoryListBean;
import com.example.android.new_nds_study.course.mvp.view.QuizHistoryListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

public class QuizHistoryListModel {
    public void getData(String unit_id, String token, final QuizHistoryListener historyListener) {
        RetrofitManagerAPI.QuizHistoryListModel(unit_id, token, new BaseObserver<QuizHistoryListBean>() {
            @Override
            public void success(QuizHistoryListBean bean) {
                if (historyListener != null) {
                    // The listener method is successe, not success. A null listener drops the
                    // bean, and a failed request produces no call at all.
                    historyListener.successe(bean);
                }

            }
            @Override
            public void failure(int code) {


            }
        });
    }
}
