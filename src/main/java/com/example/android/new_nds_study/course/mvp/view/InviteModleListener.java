package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.InviteBeam;

public interface InviteModleListener {
    void success(InviteBeam inviteBeam);
}
