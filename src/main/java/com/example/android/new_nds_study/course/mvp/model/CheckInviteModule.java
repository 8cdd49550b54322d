/*
 * Checks an invite code for a classroom id, with the caller's token, through
 * RetrofitManagerAPI.checkInvitemodel and reports the CheckInviteBean to the listener.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.CheckInviteBean;
import com.example.android.new_nds_study.course.mvp.view.CheckInviteModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

public class CheckInviteModule {
    /**
     * Static, so no instance is needed.
     */
    public static void checkInviteCodeData(String invitecode, String token, String classroom_id, final CheckInviteModleListener inviteModleListener) {
        RetrofitManagerAPI.checkInvitemodel(invitecode, token, classroom_id, new BaseObserver<CheckInviteBean>() {
            @Override
            public void success(CheckInviteBean inviteBeam) {
                // Unlike the other models here, the listener is called without a null check, so
                // callers must pass one.
                inviteModleListener.success(inviteBeam);
            }

            // The failure code is ignored.
            @Override
            public void failure(int code) {

            }
        });
    }

}
