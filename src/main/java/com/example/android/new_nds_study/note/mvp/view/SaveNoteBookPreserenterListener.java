package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.SaveNoteBookBean;

/**
 * View回调
 */
public interface SaveNoteBookPreserenterListener {
    void success(SaveNoteBookBean saveNoteBookBean);
}
