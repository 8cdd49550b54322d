package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MeetPeopleBean;

/**
 * Model回调
 */
public interface MeetPeopleModleListener {
    void success(MeetPeopleBean myNoteBookBean);
}
