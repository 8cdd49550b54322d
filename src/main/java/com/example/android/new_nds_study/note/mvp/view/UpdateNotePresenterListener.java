package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.UpdateNoteBean;

/**
 * View回调
 */
public interface UpdateNotePresenterListener {
    void success(UpdateNoteBean bean);
}
