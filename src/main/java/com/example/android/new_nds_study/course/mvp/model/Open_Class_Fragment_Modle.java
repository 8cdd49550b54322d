package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.Open_Class_Fragemnt_Bean;
import com.example.android.new_nds_study.course.mvp.view.Open_class_Fragment_ModuleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

public class Open_Class_Fragment_Modle {
    /**
     * No token is sent. The colleges and premium values are the only inputs. If the listener is null,
     * the result is discarded.
     */
    public void getData(int colleges, String premium, final Open_class_Fragment_ModuleListener open_class_fragment_moduleListener) {
        RetrofitManagerAPI.Open_Class_Fragment_Modle(colleges, premium, new BaseObserver<Open_Class_Fragemnt_Bean>() {
            @Override
            public void success(Open_Class_Fragemnt_Bean open_class_fragemnt_bean) {
                if (open_class_fragment_moduleListener!=null){
                    open_class_fragment_moduleListener.success(open_class_fragemnt_bean);
                }
            }

            // Failures are ignored, and the listener gets no call.
            @Override
            public void failure(int code) {

            }
        });
    }
}
