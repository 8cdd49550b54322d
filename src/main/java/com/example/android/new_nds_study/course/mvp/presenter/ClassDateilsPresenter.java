/*
 * Loads course details for one course id through ClassDatelisModle and forwards the
 * ClassDateilsBean to the listener given at construction; no token is passed. detach clears the
 * listener, and results that arrive afterward are ignored.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.ClassDateilsBean;
import com.example.android.new_nds_study.course.mvp.model.ClassDatelisModle;
import com.example.android.new_nds_study.course.mvp.view.ClassDateilsModleListener;
import com.example.android.new_nds_study.course.mvp.view.ClassDateilsPresenterListener;

/**
 * 描述：获取课程详情数据
 */
public class ClassDateilsPresenter {
    ClassDateilsPresenterListener classDateilsPresenterListener;
    private final ClassDatelisModle classDatelisModle;

    public ClassDateilsPresenter(ClassDateilsPresenterListener classDateilsPresenterListener) {
        this.classDateilsPresenterListener = classDateilsPresenterListener;
        classDatelisModle = new ClassDatelisModle();
    }

    /**
     * The course id alone is passed to the model, and the callback relays whatever bean the model
     * reports.
     */
    public void getData(String course_id) {
        classDatelisModle.getData(course_id, new ClassDateilsModleListener() {
            @Override
            public void success(ClassDateilsBean classDateilsBean) {
                if (classDateilsPresenterListener != null) {
                    classDateilsPresenterListener.success(classDateilsBean);
                }
            }
        });
    }

    /**
     * Call when the view is gone; the success callback then finds no listener and does nothing.
     */
    public void detach() {
        if (classDateilsPresenterListener != null) {
            classDateilsPresenterListener = null;
        }
    }

}
