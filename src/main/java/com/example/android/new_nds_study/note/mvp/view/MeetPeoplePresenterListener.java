package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MeetPeopleBean;

/**
 * View回调
 */
public interface MeetPeoplePresenterListener {
    void success(MeetPeopleBean myNoteBookBean);
}
