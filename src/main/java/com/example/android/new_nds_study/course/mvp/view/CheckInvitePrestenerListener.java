package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.CheckInviteBean;

public interface CheckInvitePrestenerListener {
    void success(CheckInviteBean checkInviteBean);
}
