package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.GetNoteBean;

/**
 * 获取验证码 Model回调
 */
public interface GetNoteModuleListener {
    void success(GetNoteBean getNoteBean);
}
