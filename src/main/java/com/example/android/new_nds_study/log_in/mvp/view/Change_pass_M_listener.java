/*
 * One-method callback that delivers a Change_passoord_bean result to the implementing class.
 */
package com.example.android.new_nds_study.log_in.mvp.view;

import com.example.android.new_nds_study.log_in.mvp.bean.Change_passoord_bean;

public interface Change_pass_M_listener {
    void success(Change_passoord_bean change_passoord_bean);
}
