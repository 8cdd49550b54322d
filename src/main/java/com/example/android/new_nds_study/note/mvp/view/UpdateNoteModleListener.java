package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.UpdateNoteBean;

/**
 * Model回调
 */
public interface UpdateNoteModleListener {
    void success(UpdateNoteBean bean);
}
