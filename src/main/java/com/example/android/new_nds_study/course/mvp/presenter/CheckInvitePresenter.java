/*
 * Checks an invite code for a given classroom through CheckInviteModule, then hands the
 * CheckInviteBean to the listener given at construction. detach breaks that link, so a result that
 * arrives later goes nowhere.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.CheckInviteBean;
import com.example.android.new_nds_study.course.mvp.model.CheckInviteModule;
import com.example.android.new_nds_study.course.mvp.view.CheckInviteModleListener;
import com.example.android.new_nds_study.course.mvp.view.CheckInvitePrestenerListener;

public class CheckInvitePresenter {
    CheckInvitePrestenerListener checkInvitePrestenerListener;
    private final CheckInviteModule checkInviteModule;

    public CheckInvitePresenter(CheckInvitePrestenerListener checkInvitePrestenerListener) {
        this.checkInvitePrestenerListener = checkInvitePrestenerListener;
        checkInviteModule = new CheckInviteModule();
    }

    /**
     * This calls checkInviteCodeData on the model and passes the invite code, token and classroom
     * id in the order they are received here.
     */
    public void getData(String invitecode,String token,String classroom_id) {
        checkInviteModule.checkInviteCodeData(invitecode, token,classroom_id, new CheckInviteModleListener() {
            @Override
            public void success(CheckInviteBean checkInviteBean) {
                if (checkInvitePrestenerListener != null) {
                    checkInvitePrestenerListener.success(checkInviteBean);
                }
            }
        });
    }

    /**
     * After this, any pending check result is dropped in the callback's null check.
     */
    public void detach() {
        if (checkInvitePrestenerListener != null) {
            checkInvitePrestenerListener = null;
        }
    }
}
