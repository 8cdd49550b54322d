package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.InviteBeam;

public interface InvitePresenterListener {
    void success(InviteBeam inviteBeam);
}
