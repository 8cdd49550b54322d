/*
 * Single-method callback through which an AlterBean result is passed to the implementer.
 */
package com.example.android.new_nds_study.log_in.mvp.view;

import com.example.android.new_nds_study.log_in.mvp.bean.AlterBean;

public interface AlterPresenterListener {
    void success(AlterBean mAlterBean);
}
