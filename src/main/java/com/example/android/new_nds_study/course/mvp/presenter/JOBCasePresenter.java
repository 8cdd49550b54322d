/*
 * Requests a course's case entries with a token and passes the returned array on to one listener,
 * logging it first. As in the other presenters, detach nulls the listener, so a response that
 * lands later is logged but not delivered.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.JsonRootBean;
import com.example.android.new_nds_study.course.mvp.model.JOBCaseModel;
import com.example.android.new_nds_study.course.mvp.view.JOBCaseModelLisnner;
import com.example.android.new_nds_study.course.mvp.view.JOBCasePresenterLisnner;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class JOBCasePresenter {
    private  JOBCasePresenterLisnner jobCasePresenterLisnner;
    private final JOBCaseModel jobCaseModel;


    public JOBCasePresenter(JOBCasePresenterLisnner jobCasePresenterLisnner) {
        this.jobCasePresenterLisnner=jobCasePresenterLisnner;
        jobCaseModel=new JOBCaseModel();
    }


    public void getData( String courses_id,String token) {
        jobCaseModel.getData(courses_id,token, new JOBCaseModelLisnner() {
            @Override
            public void Sucess(JsonRootBean[] jsonRootBean) {
                // Logs the array's string form and its length before the listener check, so this
                // line runs even after detach.
                LogUtil.i("打印-----",jsonRootBean.toString()+"----"+jsonRootBean.length);
                if (jobCasePresenterLisnner!=null){
                    jobCasePresenterLisnner.Sucess(jsonRootBean);
                }
            }
        });
    }


    /**
     * 解除绑定方法
     */
    public void detach() {
        // Clearing the reference is the only teardown; the model request keeps running.
        if (jobCasePresenterLisnner != null) {
            jobCasePresenterLisnner =null;
        }
    }
}
