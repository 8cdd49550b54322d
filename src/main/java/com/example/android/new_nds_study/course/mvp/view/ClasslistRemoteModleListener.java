package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.Classlist_remoteBean;

public interface ClasslistRemoteModleListener {
    void success(Classlist_remoteBean classlist_remoteBean);
}
