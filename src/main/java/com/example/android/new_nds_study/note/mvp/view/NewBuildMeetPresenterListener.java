package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.NewBuildBean;

/**
 * View回调
 */
public interface NewBuildMeetPresenterListener {
    void success(NewBuildBean myNoteBookBean);
}
