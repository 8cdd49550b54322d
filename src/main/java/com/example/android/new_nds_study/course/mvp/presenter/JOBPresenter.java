package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.StudentBean;
import com.example.android.new_nds_study.course.mvp.model.JOBModel;
import com.example.android.new_nds_study.course.mvp.view.JOBModelLisnner;
import com.example.android.new_nds_study.course.mvp.view.JOBPresenterLisnner;

/**
 * 描述：课程下的作业列表
 */
public class JOBPresenter {
    private JOBPresenterLisnner jobPresenterLisnner;
    private final JOBModel jobModel;

    public JOBPresenter(JOBPresenterLisnner jobPresenterLisnner) {
        this.jobPresenterLisnner = jobPresenterLisnner;
        jobModel = new JOBModel();
    }

    public void getData(String courses_id, String token) {
        jobModel.getData(courses_id, token, new JOBModelLisnner() {
            @Override
            public void aucess(StudentBean[] jobBean) {
                if (jobPresenterLisnner != null) {
                    jobPresenterLisnner.aucess(jobBean);
                }
            }
        });
    }

    public void detach() {
        if (jobPresenterLisnner != null) {
            jobPresenterLisnner = null;
        }
    }
}
