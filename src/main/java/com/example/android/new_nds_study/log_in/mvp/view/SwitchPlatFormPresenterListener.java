/*
 * Single-method callback through which a SwitchPlatFormBean result reaches the implementing class.
 */
package com.example.android.new_nds_study.log_in.mvp.view;

import com.example.android.new_nds_study.log_in.mvp.bean.SwitchPlatFormBean;

public interface SwitchPlatFormPresenterListener {
    void success(SwitchPlatFormBean switchPlatFormBean);
}
