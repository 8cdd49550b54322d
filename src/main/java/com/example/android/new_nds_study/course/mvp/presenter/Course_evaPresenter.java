/*
 * Loads course evaluations for one course id through Course_evaModule, ordered by the given
 * orderby and sortby strings, and hands the Course_evaBean to the listener from the constructor;
 * no token is sent.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.Course_evaBean;
import com.example.android.new_nds_study.course.mvp.model.Course_evaModule;
import com.example.android.new_nds_study.course.mvp.view.Course_evaModleListener;
import com.example.android.new_nds_study.course.mvp.view.Course_evaPresenterListener;

public class Course_evaPresenter {
    Course_evaPresenterListener courseevaPresenterListener;
    private final Course_evaModule courseevaModule;

    public Course_evaPresenter(Course_evaPresenterListener courseevaPresenterListener) {
        this.courseevaPresenterListener = courseevaPresenterListener;
        courseevaModule = new Course_evaModule();
    }

    /**
     * The course id, orderby and sortby go to the model in this order; this method does not check
     * their values.
     */
    public void getData(String course_id, String orderby, String sortby) {
        courseevaModule.getData(course_id, orderby, sortby, new Course_evaModleListener() {
            @Override
            public void success(Course_evaBean courseevaBean) {
                if (courseevaPresenterListener != null) {
                    courseevaPresenterListener.success(courseevaBean);
                }
            }
        });
    }

    /**
     * After this, the success callback finds no listener and drops the result.
     */
    public void detach() {
        if (courseevaPresenterListener != null) {
            courseevaPresenterListener = null;
        }
    }

}
