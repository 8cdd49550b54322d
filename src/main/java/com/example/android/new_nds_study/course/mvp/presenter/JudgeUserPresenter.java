/*
 * Looks up a user's status in a course from a course id, a uid and a token. It forwards the
 * resulting bean to the listener set in the constructor. detach drops the listener, and results
 * that arrive afterwards are ignored.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.JudgeUserBean;
import com.example.android.new_nds_study.course.mvp.model.JudgeUserModule;
import com.example.android.new_nds_study.course.mvp.view.JudgeUserModuleListener;
import com.example.android.new_nds_study.course.mvp.view.JudgeUserPresenterListener;

public class JudgeUserPresenter {
    /**
     * Package-private, so other classes in this package can read or replace it directly.
     */
    JudgeUserPresenterListener judgeUserPresenterListener;
    private final JudgeUserModule judgeUserModule;
    public JudgeUserPresenter(JudgeUserPresenterListener judgeUserPresenterListener) {
    this.judgeUserPresenterListener=judgeUserPresenterListener;
    judgeUserModule=new JudgeUserModule();
    }

    public void getData(final String course_id, final String uid, final String token){
        judgeUserModule.getData(course_id, uid, token, new JudgeUserModuleListener() {
            @Override
            public void success(JudgeUserBean judgeUserBean) {
                // Skips delivery when detach has already run.
                if (judgeUserPresenterListener!=null){
                    judgeUserPresenterListener.success(judgeUserBean);
                }
            }
        });
    }
    /**
     * 解除绑定方法
     */
    public void detach() {
        if (judgeUserPresenterListener != null) {
            judgeUserPresenterListener =null;
        }
    }
}
