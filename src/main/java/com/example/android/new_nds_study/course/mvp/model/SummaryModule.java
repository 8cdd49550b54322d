/*
 * Loads the summary for a course and forwards the SummaryBean to the listener. getData is static,
 * so no instance or state is kept between calls.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.SummaryBean;
import com.example.android.new_nds_study.course.mvp.view.SummaryMListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class SummaryModule {
   public static void getData(String course_id, String token, SummaryMListener summaryModuleFor_Course){
       RetrofitManagerAPI.SummaryModule(course_id, token, new BaseObserver<SummaryBean>() {
           @Override
           public void success(final SummaryBean summaryBean) {
               if (summaryModuleFor_Course!=null){
                   summaryModuleFor_Course.success(summaryBean);
               }else{
                   // With no listener, the summary that was loaded is discarded and only an empty
                   // log line is written.
                   LogUtil.i("err1111111111111","");
               }
           }

           // Request failures produce neither a callback nor a log line.
           @Override
           public void failure(int code) {

           }
       });
    }
}
