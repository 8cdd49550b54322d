/*
 * Fetches the units of a course through ClassUnitModel and passes the result to the listener from
 * the constructor. The result is an array of ClassUnitBean, not a single bean. detach clears the
 * listener so later results go nowhere.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.ClassUnitBean;
import com.example.android.new_nds_study.course.mvp.model.ClassUnitModel;
import com.example.android.new_nds_study.course.mvp.view.ClassUnitModellistener;
import com.example.android.new_nds_study.course.mvp.view.ClassUnitPresenterlistener;

public class ClassUnitPresenter {


    private ClassUnitPresenterlistener classUnitPresenterlistener;
    private ClassUnitModel classUnitModel;

    public ClassUnitPresenter(ClassUnitPresenterlistener classUnitPresenterlistener) {
        this.classUnitPresenterlistener = classUnitPresenterlistener;
        classUnitModel = new ClassUnitModel();
    }

    /**
     * The course id, the items string, the page and the token are forwarded to the model
     * unchanged.
     */
    public void getData(String courses_id, String items, int page,String token) {
        classUnitModel.getData(courses_id, items, page,token, new ClassUnitModellistener() {
            @Override
            public void success(ClassUnitBean classUnitBean[]) {
                // The guard here is on the result array and on the listener. A null array is
                // dropped, but an empty array is still delivered.
                if (classUnitBean != null && classUnitPresenterlistener != null){
                    classUnitPresenterlistener.success(classUnitBean);
                }
            }
        });
    }

    /**
     * Once cleared, the callback's combined null check fails and the array is not delivered.
     */
    public void detach() {
        if (classUnitPresenterlistener != null) {
            classUnitPresenterlistener = null;
        }
    }

}
