package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.NewBuildBean;

/**
 * Model回调
 */
public interface NewBuildMeetModleListener {
    void success(NewBuildBean myNoteBookBean);
}
