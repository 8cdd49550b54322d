/*
 * Wraps two invite-code requests for a classroom. Each is a static call that hands the code, token
 * and classroom id to RetrofitManagerAPI and relays the parsed bean to a listener. getData yields
 * an InviteBeam and checkInviteCodeData a CheckInviteBean, and neither needs the other to run
 * first. Failure codes are received but not forwarded, so listeners only hear about success.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.CheckInviteBean;
import com.example.android.new_nds_study.course.mvp.bean.InviteBeam;
import com.example.android.new_nds_study.course.mvp.view.CheckInviteModleListener;
import com.example.android.new_nds_study.course.mvp.view.InviteModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

//邀請的modul
public class InviteModule {
    /**
     * Fetches invite data for an invite code. The token is forwarded as given, with no "Bearer "
     * prefix added here.
     */
    public static void getData(String invitecode, String token, String classroom_id,final InviteModleListener inviteModleListener) {
        RetrofitManagerAPI.Invitemodel(invitecode, token, classroom_id, new BaseObserver<InviteBeam>() {
            @Override
            public void success(InviteBeam inviteBeam) {
                inviteModleListener.success(inviteBeam);
            }

            @Override
            public void failure(int code) {

            }
        });
    }
    //检查邀请码
    public static void checkInviteCodeData(String invitecode,String token,String classroom_id,final CheckInviteModleListener inviteModleListener){
        // Takes the same three inputs as getData, with the token also left unprefixed; only the
        // RetrofitManagerAPI method and the result type differ.
        RetrofitManagerAPI.checkInvitemodel(invitecode, token, classroom_id, new BaseObserver<CheckInviteBean>() {
            @Override
            public void success(CheckInviteBean inviteBeam) {
                inviteModleListener.success(inviteBeam);
            }

            @Override
            public void failure(int code) {

            }
        });

    }



}
