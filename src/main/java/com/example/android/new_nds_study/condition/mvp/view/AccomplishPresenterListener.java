/*
 * View-side callback to which AccomplishPresenter forwards each AccomplishBean until detached.
 */
package com.example.android.new_nds_study.condition.mvp.view;

import com.example.android.new_nds_study.condition.mvp.bean.AccomplishBean;

public interface AccomplishPresenterListener {
    void success(AccomplishBean accomplishBean);
}
