package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MeetRecordBean;

/**
 * Model回调
 */
public interface MeetRecordModleListener {
    void success(MeetRecordBean myNoteBookBean);
}
