/*
 * Requests Course_evaBean data for a course, with the orderby and sortby strings, through
 * RetrofitManagerAPI.Course_evaModule and passes it to the listener when one is set.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.Course_evaBean;
import com.example.android.new_nds_study.course.mvp.view.Course_evaModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

public class Course_evaModule {

    /**
     * No token is sent, and orderby and sortby reach the API unchecked.
     */
    public static void getData(String course_id, String orderby, String sortby, final Course_evaModleListener courseevaModleListener) {
        RetrofitManagerAPI.Course_evaModule(course_id, orderby, sortby, new BaseObserver<Course_evaBean>() {
            @Override
            public void success(Course_evaBean courseevaBean) {
                if (courseevaModleListener != null) {
                    courseevaModleListener.success(courseevaBean);
                }
            }

            // Failures end here without a listener call.
            @Override
            public void failure(int code) {

            }
        });
    }
}
