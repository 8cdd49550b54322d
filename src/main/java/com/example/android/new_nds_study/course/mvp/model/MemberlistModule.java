/*
 * Fetches one page of a course's member list as a MemberlistBean. The course id, page number and
 * token go through unchanged, so the page numbering is whatever RetrofitManagerAPI and the server
 * expect. A null listener discards the result, and failure codes are not passed on.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.MemberlistBean;
import com.example.android.new_nds_study.course.mvp.view.MemberlistModuleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

public class MemberlistModule {

    public void getData(String course_id, int page, String token, final MemberlistModuleListener menberlistmodulelistener) {
        RetrofitManagerAPI.MemberlistModule(course_id, page, token, new BaseObserver<MemberlistBean>() {
            @Override
            public void success(MemberlistBean memberlistBean) {
                if (menberlistmodulelistener!=null){
                    menberlistmodulelistener.success(memberlistBean);
                }
            }

            @Override
            public void failure(int code) {

            }
        });
    }
}
