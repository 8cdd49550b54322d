package com.example.android.new_nds_study.course.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.course.mvp.bean.ClassListBean;
import com.example.android.new_nds_study.course.mvp.view.ClassModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

/**
 * 我的课程列表，一页 20 条
 */
public class ClassListModle {
    private static final String TAG = "ClassListModle";

    public void getData(int page, String token, final ClassModleListener classModleListener) {

        RetrofitManagerAPI.ClassListModle(page, token, new BaseObserver<ClassListBean>() {

            @Override
            public void success(ClassListBean classListBean) {
                if (classModleListener != null) {
                    classModleListener.success(classListBean);
                }
            }

            @Override
            public void failure(int code) {
                Log.i(TAG, "failure: " + code);
            }

        });
    }
}
