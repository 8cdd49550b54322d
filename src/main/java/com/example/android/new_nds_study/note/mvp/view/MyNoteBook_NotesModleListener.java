package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MyNoteBook_NotesBean;

/**
 * Model回调
 */
public interface MyNoteBook_NotesModleListener {
    void success(MyNoteBook_NotesBean getNoteBean);
}
