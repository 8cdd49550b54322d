package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.LookPagerBean;

/**
 * Model回调
 */
public interface LookPagersModleListener {
    void success(LookPagerBean myNoteBookBean);
}
