/*
 * Submits work for an assignment in a course through a model. It relays either the returned JSON
 * object or a bare failure signal to one listener. Both callback paths check the listener first,
 * so after detach neither outcome reaches the view.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.model.JobSubmitModel;
import com.example.android.new_nds_study.course.mvp.view.JobSubmitModelLisnner;
import com.example.android.new_nds_study.course.mvp.view.JobSubmitPresenterLisnner;
import com.google.gson.JsonObject;

public class JobSubmitPresenter {
    private  JobSubmitPresenterLisnner jobSubmitPresenterLisnner;
    private final JobSubmitModel jobSubmitModel;


    public JobSubmitPresenter(JobSubmitPresenterLisnner jobSubmitPresenterLisnner) {
        this.jobSubmitPresenterLisnner=jobSubmitPresenterLisnner;
        jobSubmitModel=new JobSubmitModel();
    }


    public void getData(String submission_type, String token, String body, String course_id, String assignments ) {
        // All five parameters pass through in the same order they were received.
        jobSubmitModel.getData(submission_type,token,body,course_id,assignments, new JobSubmitModelLisnner() {
            @Override
            public void Sucess(JsonObject o) {
                if (jobSubmitPresenterLisnner != null) {
                    jobSubmitPresenterLisnner.Sucess(o);
                }
            }

            // The failure callback carries no details, so the view learns only that the submission
            // did not succeed.
            @Override
            public void failure() {
                if (jobSubmitPresenterLisnner != null) {
                    jobSubmitPresenterLisnner.failure();
                }
            }
        });
    }


    /**
     * 解除绑定方法
     */
    public void detach() {
        // After this, both Sucess and failure become no-ops for any pending request.
        if (jobSubmitPresenterLisnner != null) {
            jobSubmitPresenterLisnner =null;
        }
    }
}
