package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MySelectMeetBean;

/**
 * View回调
 */
public interface SelectMeetDrawPresenterListener {
    void success(MySelectMeetBean myNoteBookBean);
}
