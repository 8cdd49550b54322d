package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MeetingQuerySignalBean;

/**
 * View回调
 */
public interface MeetingQuerySignalPresenterListener {
    void success(MeetingQuerySignalBean memberlistbean);
}
