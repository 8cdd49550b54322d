/*
 * Requests ClassBackBean data through RetrofitManagerAPI.ClassBackModle with no parameters and
 * passes the result to the listener when one is set.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.ClassBackBean;
import com.example.android.new_nds_study.log_in.mvp.view.ClassBackModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

public class ClassBackModle {

    /**
     * No id or token is passed from here; the listener is the only input.
     */
    public void getData(final ClassBackModleListener classBackModleListener) {

        RetrofitManagerAPI.ClassBackModle(new BaseObserver<ClassBackBean>() {
            @Override
            public void success(ClassBackBean classBackBean) {
                if (classBackModleListener != null) {
                    classBackModleListener.success(classBackBean);
                }
            }

            // Failures end silently, with no log and no callback.
            @Override
            public void failure(int code) {

            }

        });
    }
}
