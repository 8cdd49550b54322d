package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.LookPagerBean;

/**
 * View回调
 */
public interface LookPagersPresenterListener {
    void success(LookPagerBean myNoteBookBean);
}
