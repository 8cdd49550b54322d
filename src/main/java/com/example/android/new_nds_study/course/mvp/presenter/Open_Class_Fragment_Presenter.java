/*
 * Requests open classes for a colleges value and a premium string, then hands the bean to one
 * listener through its successe method. detach clears the listener, after which later callbacks do
 * nothing.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.Open_Class_Fragemnt_Bean;
import com.example.android.new_nds_study.course.mvp.model.Open_Class_Fragment_Modle;
import com.example.android.new_nds_study.course.mvp.view.Open_class_Fragment_ModuleListener;
import com.example.android.new_nds_study.course.mvp.view.Open_class_Fragment_presenter_listener;

public class Open_Class_Fragment_Presenter {
    Open_class_Fragment_presenter_listener open_class_fragment_presenter_listener;
    private final Open_Class_Fragment_Modle  open_class_fragment_modle;

    public Open_Class_Fragment_Presenter(Open_class_Fragment_presenter_listener open_class_fragment_presenter_listener) {
    this.open_class_fragment_presenter_listener=open_class_fragment_presenter_listener;
    open_class_fragment_modle=new Open_Class_Fragment_Modle();
    }

    /**
     * Both arguments reach the model unchanged. The model's callback is named success while the
     * listener's is named successe, so the method names differ between the two layers.
     */
    public void getData(int colleges,String premium){
        open_class_fragment_modle.getData(colleges, premium, new Open_class_Fragment_ModuleListener() {
            @Override
            public void success(Open_Class_Fragemnt_Bean open_class_fragemnt_bean) {
                if (open_class_fragment_presenter_listener!=null){
                    open_class_fragment_presenter_listener.successe(open_class_fragemnt_bean);
                }
            }
        });

    }

    /**
     * 解除绑定方法
     */
    public void detach() {
        // Only the listener reference is released; the model stays with this presenter.
        if (open_class_fragment_presenter_listener != null) {
            open_class_fragment_presenter_listener = null;
        }
    }
}
