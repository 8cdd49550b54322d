/*
 * Requests the open class listing with no arguments (no token and no paging) and gives the
 * resulting Open_Class_Bean to the listener if one is set. Failure codes are dropped, so a caller
 * waiting on the listener gets no call when the request fails.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.Open_Class_Bean;
import com.example.android.new_nds_study.course.mvp.view.Open_class_ModuleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

public class Open_class_Module {
    public void getData(final Open_class_ModuleListener open_class_moduleListener){
        RetrofitManagerAPI.Open_class_Module(new BaseObserver<Open_Class_Bean>() {
            @Override
            public void success(Open_Class_Bean open_class_bean) {
                if (open_class_moduleListener!=null){
                    open_class_moduleListener.success(open_class_bean);
                }
            }

            @Override
            public void failure(int code) {

            }
        });
    }
}
