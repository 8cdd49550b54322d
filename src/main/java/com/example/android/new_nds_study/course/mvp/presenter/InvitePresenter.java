/*
 * Sends an invite code, a token and a classroom id to a model, and hands the returned bean to the
 * listener given at construction. After detach clears that listener, results from earlier calls
 * are silently discarded.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.InviteBeam;
import com.example.android.new_nds_study.course.mvp.model.InviteModule;
import com.example.android.new_nds_study.course.mvp.view.InviteModleListener;
import com.example.android.new_nds_study.course.mvp.view.InvitePresenterListener;

public class InvitePresenter {
    /**
     * Package-private and not final, because detach sets it to null.
     */
    InvitePresenterListener invitePresenterListener;
    private final InviteModule inviteModule;
    public InvitePresenter(InvitePresenterListener invitePresenterListener) {
    this.invitePresenterListener=invitePresenterListener;
    inviteModule=new InviteModule();
    }

    public void getData(String invitecode,String token,String classroom_id){
        inviteModule.getData(invitecode,token,classroom_id, new InviteModleListener() {
            @Override
            public void success(InviteBeam inviteBeam) {
            // This check is needed because the callback may fire after detach.
            if (invitePresenterListener != null) {
                invitePresenterListener.success(inviteBeam);
            }
            }
        });
    }
    /**
     * 解除绑定方法
     */
    public void detach() {
        if (invitePresenterListener != null) {
            invitePresenterListener =null;
        }
    }
}
