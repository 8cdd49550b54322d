/*
 * Passes QuizHistoryListModel results on to the listener given to the constructor. The same
 * QuizHistoryListener interface is used both for the model's callback and for the view side.
 * getData forwards the unit id and token, and the callback relays the QuizHistoryListBean through
 * successe. detach sets the stored listener to null.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.QuizHistoryListBean;
import com.example.android.new_nds_study.course.mvp.model.QuizHistoryListModel;
import com.example.android.new_nds_study.course.mvp.view.QuizHistoryListener;

public class QuizHistoryListPresenter {
    QuizHistoryListener historyListener;
    private final QuizHistoryListModel quizHistoryListModel;
    public QuizHistoryListPresenter(QuizHistoryListener historyListener){
         this.historyListener=historyListener;
         quizHistoryListModel=new QuizHistoryListModel();
    }

    public void getData(String unit_id, String token) {

        // This anonymous listener is a separate object from historyListener and only relays to it.
        quizHistoryListModel.getData(unit_id, token, new QuizHistoryListener() {
            @Override
            public void successe(QuizHistoryListBean quizBean) {
                    if (historyListener!=null){
                        historyListener.successe(quizBean);
                    }
            }
        });
    }

    public void detach() {
        if (historyListener != null) {
            historyListener = null;
        }
    }
}
