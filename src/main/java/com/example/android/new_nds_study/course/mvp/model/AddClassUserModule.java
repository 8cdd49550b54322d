/*
 * Sends a course id and token through RetrofitManagerAPI.AddClassUserModule and passes the
 * resulting AddClassUserBean to the given listener when the request succeeds.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.condition.mvp.view.AddClassUserModuleListener;
import com.example.android.new_nds_study.course.mvp.bean.AddClassUserBean;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

public class AddClassUserModule {

    /**
     * The result comes back through the observer callbacks, not as a return value.
     */
    public void getData(String course_id,String token, final AddClassUserModuleListener addClassUserModuleListener) {

        RetrofitManagerAPI.AddClassUserModule(course_id,token,new BaseObserver<AddClassUserBean>() {
            @Override
            public void success(AddClassUserBean addclassbean) {
                // A null listener is allowed; the bean is then discarded.
                if (addClassUserModuleListener != null) {
                    addClassUserModuleListener.success(addclassbean);
                }
            }
            @Override
            public void failure(int code) {

            }

        });
    }
}
