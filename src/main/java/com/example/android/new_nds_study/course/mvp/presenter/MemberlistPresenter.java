/*
 * Fetches one page of a course's member list with a token, gives the bean to a single listener and
 * logs its total. Both delivery and logging are skipped once detach has cleared the listener.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.MemberlistBean;
import com.example.android.new_nds_study.course.mvp.model.MemberlistModule;
import com.example.android.new_nds_study.course.mvp.view.MemberlistModuleListener;
import com.example.android.new_nds_study.course.mvp.view.MemberlistPresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class MemberlistPresenter {
    MemberlistPresenterListener memberlistPresenterListener;
    private final MemberlistModule memberlistModule;
    public MemberlistPresenter(MemberlistPresenterListener memberlistPresenterListener) {
    this.memberlistPresenterListener=memberlistPresenterListener;
    memberlistModule=new MemberlistModule();
    }


    /**
     * page is passed through unchanged; no default value or bounds check is applied here.
     */
    public void getData(String course_id, int page, String token){
        memberlistModule.getData(course_id, page, token, new MemberlistModuleListener() {
            @Override
            public void success(MemberlistBean memberlistbean) {
           if (memberlistPresenterListener!=null){
               memberlistPresenterListener.success(memberlistbean);
                // Unlike the live presenters, the log sits inside the null check, so nothing is
                // logged after detach.
                LogUtil.i("MemberlistPresenter","MemberlistPresenter"+memberlistbean.getData().getTotal());
           }
            }
        });

    }

    /**
     * 解除绑定方法
     */
    public void detach() {
        if (memberlistPresenterListener != null) {
            memberlistPresenterListener =null;
        }
    }
}
