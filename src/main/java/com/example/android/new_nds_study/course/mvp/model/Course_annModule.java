/*
 * Requests Course_annBean data for a course id, token and active_only value through
 * RetrofitManagerAPI.Course_annModule and forwards it to the listener when one is given.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.Course_annBean;
import com.example.android.new_nds_study.course.mvp.view.Course_annModelListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

public class Course_annModule {

    /**
     * active_only is a String passed through as given; the method is static, so no instance is
     * needed.
     */
    public static void getData( String course_id, String token, String active_only, final Course_annModelListener course_annModelListener) {
        RetrofitManagerAPI.Course_annModule(course_id,token,active_only,new BaseObserver<Course_annBean>() {
            @Override
            public void success(Course_annBean course_annBean) {
                if (course_annModelListener != null) {
                    course_annModelListener.success(course_annBean);
                }
            }

            // The failure code is dropped.
            @Override
            public void failure(int code) {

            }
        });
    }
}
