package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MeetRecordBean;

/**
 * View回调
 */
public interface MeetRecordPresenterListener {
    void success(MeetRecordBean myNoteBookBean);
}
