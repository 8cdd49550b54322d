package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.OrganBean;

/**
 * Model回调
 */
public interface OrganModleListener {
    void success(OrganBean organBean);
}
