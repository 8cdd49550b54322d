package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MeetingQuerySignalBean;

/**
 * Model回调
 */
public interface MeetingQuerySignalModelListener {
    void success(MeetingQuerySignalBean memberlistbean);
}
