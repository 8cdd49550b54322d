/*
 * Passes SummaryModule results on to the listener given to the constructor. getData forwards the
 * course id and token with a callback. While the listener is set, the callback relays the
 * SummaryBean and then logs one nested value from it. detach sets the listener to null, and after
 * that both the delivery and the log are skipped.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.SummaryBean;
import com.example.android.new_nds_study.course.mvp.model.SummaryModule;
import com.example.android.new_nds_study.course.mvp.view.SummaryMListener;
import com.example.android.new_nds_study.course.mvp.view.SummaryPListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class SummaryPresenter {
    private final SummaryModule summaryModule;
    SummaryPListener summaryPListener;
    public SummaryPresenter(SummaryPListener summaryPListener){
           this.summaryPListener=summaryPListener;
           summaryModule=new SummaryModule();
    }

    public void getData(String course_id, String token) {
         summaryModule.getData(course_id, token, new SummaryMListener() {
             @Override
             public void success(SummaryBean summaryBean) {
                 if (summaryPListener!=null){
                     summaryPListener.success(summaryBean);
                     // This runs only after the listener has received the bean. getData() and
                     // getStars() must both be non-null here, and +"" turns the value into a
                     // String for the log.
                     LogUtil.i("summaryBean",summaryBean.getData().getStars().getFour()+"");
                 }
             }
         });
    }

    public void detach() {
        if (summaryPListener != null) {
            summaryPListener = null;
        }
    }
}
