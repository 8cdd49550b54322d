/*
 * Callback that AccomplishPresenter passes to AccomplishModle to receive an AccomplishBean.
 */
package com.example.android.new_nds_study.condition.mvp.view;

import com.example.android.new_nds_study.condition.mvp.bean.AccomplishBean;

public interface AccomplishModleListener {
    void success(AccomplishBean accomplishBean);
}
