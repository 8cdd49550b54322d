/*
 * Callback whose success method hands a SwitchPlatFormBean result to the implementer.
 */
package com.example.android.new_nds_study.log_in.mvp.view;

import com.example.android.new_nds_study.log_in.mvp.bean.SwitchPlatFormBean;

public interface SwitchPlatFormModleListener {
    void success(SwitchPlatFormBean switchPlatFormBean);
}
