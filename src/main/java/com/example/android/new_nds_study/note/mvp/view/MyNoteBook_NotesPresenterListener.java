package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MyNoteBook_NotesBean;

/**
 * View回调
 */
public interface MyNoteBook_NotesPresenterListener {
    void success(MyNoteBook_NotesBean getNoteBean);
}
