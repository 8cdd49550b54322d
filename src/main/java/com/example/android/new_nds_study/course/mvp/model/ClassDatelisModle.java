/*
 * Fetches course details for a course id through RetrofitManagerAPI.ClassDatelisModle and hands
 * the ClassDateilsBean to the listener; on failure it only logs the error code.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.ClassDateilsBean;
import com.example.android.new_nds_study.course.mvp.view.ClassDateilsModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class ClassDatelisModle {

    /**
     * Static and sends no token; the course id is the only request input.
     */
    public static void getData(String course_id, final ClassDateilsModleListener classDateilsModleListener) {

        RetrofitManagerAPI.ClassDatelisModle(course_id,new BaseObserver<ClassDateilsBean>() {
            @Override
            public void success(ClassDateilsBean classDateilsBean) {
                if (classDateilsModleListener != null) {
                    classDateilsModleListener.success(classDateilsBean);
                }
            }

            @Override
            public void failure(int code) {
                // The tag is a fixed label and the code is logged as a string, so 404 appears as
                // "404".
                LogUtil.i("课程详情失败的code是：：",code+"");
            }

        });
    }



}
