/*
 * Fetches course announcements for a course id and token through Course_annModule, with an
 * active_only string, and forwards the Course_annBean to the listener set in the constructor.
 * detach clears that listener so later results are dropped.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.Course_annBean;
import com.example.android.new_nds_study.course.mvp.model.Course_annModule;
import com.example.android.new_nds_study.course.mvp.view.Course_annModelListener;
import com.example.android.new_nds_study.course.mvp.view.Course_annPresenterListener;

/**
 * 描述： 课程公告
 */
public class Course_annPresenter {
    Course_annPresenterListener course_annPresenterListener;
    private final Course_annModule course_annModule;

    public Course_annPresenter(Course_annPresenterListener course_annPresenterListener) {
        this.course_annPresenterListener = course_annPresenterListener;
        course_annModule = new Course_annModule();
    }

    /**
     * The active_only value is a string, not a boolean, and goes to the model unchanged with the
     * course id and token.
     */
    public void getData(String course_id,String token,String active_only) {
        course_annModule.getData(course_id,token,active_only, new Course_annModelListener() {
            @Override
            public void success(Course_annBean course_annBean) {
                if (course_annPresenterListener != null) {
                    course_annPresenterListener.success(course_annBean);
                }
            }
        });
    }

    /**
     * Results reported after this are not delivered.
     */
    public void detach() {
        if (course_annPresenterListener != null) {
            course_annPresenterListener = null;
        }
    }

}
