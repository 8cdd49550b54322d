/*
 * Callback contract that hands a finished AlterBean result to whichever class implements success.
 */
package com.example.android.new_nds_study.log_in.mvp.view;

import com.example.android.new_nds_study.log_in.mvp.bean.AlterBean;

public interface AlterModleListener {
    void success(AlterBean mAlterBean);
}
