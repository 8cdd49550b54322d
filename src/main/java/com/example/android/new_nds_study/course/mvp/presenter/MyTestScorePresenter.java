/*
 * Fetches a user's score for a quiz in a unit, identified by a unit id, a quiz id, a uid and a
 * token. It passes the bean to one listener. After detach, results still arriving from the model
 * are dropped.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.MyTestScoreBean;
import com.example.android.new_nds_study.course.mvp.model.MyTestScoreModel;
import com.example.android.new_nds_study.course.mvp.view.MyTestScoreModelListener;
import com.example.android.new_nds_study.course.mvp.view.MyTestScorePresenterListener;

public class MyTestScorePresenter {
    /**
     * Final and created in the constructor, so one model serves every getData call.
     */
    private final MyTestScoreModel myTestScoreModel;
    private MyTestScorePresenterListener presenterListener;


    public MyTestScorePresenter(MyTestScorePresenterListener presenterListener) {
        this.presenterListener = presenterListener;
        myTestScoreModel = new MyTestScoreModel();
    }

    public void getData( String unit_id, String quiz_id, String uid, String token ){
       myTestScoreModel.getData( unit_id, quiz_id, uid, token,new MyTestScoreModelListener() {
           @Override
           public void success(MyTestScoreBean myTestScoreBean) {
              // Does nothing once detach has run.
              if (presenterListener!=null){
                  presenterListener.success(myTestScoreBean);
              }
           }
       });

    }
    /**
     * 解除绑定方法
     */
    public void detach() {
        if (presenterListener != null) {
            presenterListener = null;
        }
    }
}
