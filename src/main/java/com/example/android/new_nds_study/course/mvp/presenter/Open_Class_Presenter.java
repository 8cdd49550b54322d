/*
 * Loads the open class listing with no parameters and forwards the bean to a single listener
 * through successe. detach nulls that listener, so any response after it is ignored.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.Open_Class_Bean;
import com.example.android.new_nds_study.course.mvp.model.Open_class_Module;
import com.example.android.new_nds_study.course.mvp.view.Open_Class_Presenter_Listener;
import com.example.android.new_nds_study.course.mvp.view.Open_class_ModuleListener;

public class Open_Class_Presenter {
    Open_Class_Presenter_Listener open_class_presenter_listener;
   /**
    * Package-private and not final, unlike the models in the neighbouring presenters, so code in
    * this package can replace it.
    */
   Open_class_Module open_class_module;

    public Open_Class_Presenter( Open_Class_Presenter_Listener open_class_presenter_listener) {
    this. open_class_presenter_listener= open_class_presenter_listener;
    open_class_module=new Open_class_Module();
    }

    public void getData(){
        open_class_module.getData(new Open_class_ModuleListener() {
            @Override
            public void success(Open_Class_Bean openClassBean) {
             // Guards against a callback that arrives after detach.
             if (open_class_presenter_listener != null) {
                 open_class_presenter_listener.successe(openClassBean);
             }
            }
        });
    }

    /**
     * 解除绑定方法
     */
    public void detach() {
        if (open_class_presenter_listener != null) {
            open_class_presenter_listener = null;
        }
    }
}
