package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.GetPublicUserInfoBean;

/**
 * View回调
 */
public interface GetPublicUserInfoPresrenterListener {
    void success(GetPublicUserInfoBean myNoteBookBean);
}
