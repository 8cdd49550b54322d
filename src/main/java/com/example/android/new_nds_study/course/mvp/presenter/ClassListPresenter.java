/*
 * Requests one page of the course list from ClassListModle with a token and passes the
 * ClassListBean to the listener from the constructor. detach clears the listener, so late results
 * are dropped.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.ClassListBean;
import com.example.android.new_nds_study.course.mvp.model.ClassListModle;
import com.example.android.new_nds_study.course.mvp.view.ClassModleListener;
import com.example.android.new_nds_study.course.mvp.view.ClassPresenterListener;

/**
 * 描述：课程列表接口
 */
public class ClassListPresenter {

    ClassPresenterListener classPresenterListener;
    private final ClassListModle classListModle;

    public ClassListPresenter(ClassPresenterListener classPresenterListener) {
        this.classPresenterListener = classPresenterListener;
        classListModle = new ClassListModle();
    }

    /**
     * The page number and token go to the model unchanged; each call produces its own callback.
     */
    public void getData(int page,String token) {
        classListModle.getData(page, token, new ClassModleListener() {
            @Override
            public void success(ClassListBean classListBean) {
                if (classPresenterListener != null) {
                    classPresenterListener.success(classListBean);
                }
            }
        });
    }

    /**
     * Any callback that fires after this finds the field null and delivers nothing.
     */
    public void detach() {
        if (classPresenterListener != null) {
            classPresenterListener = null;
        }
    }

}
