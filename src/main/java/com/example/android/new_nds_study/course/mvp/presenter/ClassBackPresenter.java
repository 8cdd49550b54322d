/*
 * Requests ClassBackBean data from ClassBackModle with no arguments and forwards it to the
 * listener from the constructor. The model-side listener type comes from the log_in package, while
 * the presenter-side listener comes from course.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.ClassBackBean;
import com.example.android.new_nds_study.course.mvp.model.ClassBackModle;
import com.example.android.new_nds_study.course.mvp.view.ClassBackPresenterListener;
import com.example.android.new_nds_study.log_in.mvp.view.ClassBackModleListener;

public class ClassBackPresenter {
    ClassBackPresenterListener classBackPresenterListener;
    private final ClassBackModle classBackModle;

    public ClassBackPresenter(ClassBackPresenterListener classBackPresenterListener) {
        this.classBackPresenterListener = classBackPresenterListener;
        classBackModle = new ClassBackModle();
    }

    /**
     * Nothing but the callback is passed to the model; each call delivers its own result to
     * whatever listener is attached at that moment.
     */
    public void getData() {
        classBackModle.getData(new ClassBackModleListener() {
            @Override
            public void success(ClassBackBean classBackBean) {
                if (classBackPresenterListener != null) {
                    classBackPresenterListener.success(classBackBean);
                }
            }
        });
    }

    /**
     * Clears the listener, so results reported afterward are not delivered.
     */
    public void detach() {
        if (classBackPresenterListener != null) {
            classBackPresenterListener = null;
        }
    }

}
