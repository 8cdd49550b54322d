package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.UpdateNoteBookBean;

/**
 * Model回调
 */
public interface UpdateNoteBookModleListener {
    void success(UpdateNoteBookBean myNoteBookBean);
}
