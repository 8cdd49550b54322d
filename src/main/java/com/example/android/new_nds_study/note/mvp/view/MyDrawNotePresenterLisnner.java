package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MyDrawNoteBean;

/**
 * View回调
 */
public interface MyDrawNotePresenterLisnner {
    void success(MyDrawNoteBean myDrawNoteBean);
}
