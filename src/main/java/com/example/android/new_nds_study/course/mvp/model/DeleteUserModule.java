/*
 * Sends a course id, uid and token to RetrofitManagerAPI.DeleteUserModule and passes the returned
 * DeleteUserBean to the listener when one is set.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.DeleteUserBean;
import com.example.android.new_nds_study.course.mvp.view.DeleteUserModelListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

public class DeleteUserModule {
    /**
     * Static, and nothing is kept between calls.
     */
    public static void getData(String course_id, String uid, String token, final DeleteUserModelListener deleteUserModelListener) {
        RetrofitManagerAPI.DeleteUserModule(course_id, uid, token, new BaseObserver<DeleteUserBean>() {
            @Override
            public void success(DeleteUserBean deleteUserBean) {
                if (deleteUserModelListener != null) {
                    deleteUserModelListener.success(deleteUserBean);
                }
            }

            // The listener never learns of a failure.
            @Override
            public void failure(int code) {

            }
        });
    }
}
