package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MyDrawNoteBean;

/**
 * Model回调
 */
public interface MyDrawNoteModleLisnner {
    void success(MyDrawNoteBean myDrawNoteBean);
}
