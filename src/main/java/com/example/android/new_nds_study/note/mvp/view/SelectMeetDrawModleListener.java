package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MySelectMeetBean;

/**
 * Model回调
 */
public interface SelectMeetDrawModleListener {
    void success(MySelectMeetBean myNoteBookBean);
}
