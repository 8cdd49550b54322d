/*
 * A single-method callback that delivers a UserinfoBean and declares no checked exceptions.
 */
package com.example.android.new_nds_study.mine.mvp.view;

import com.example.android.new_nds_study.log_in.mvp.bean.UserinfoBean;

public interface GetTokenModleListener {
    void success(UserinfoBean userinfoBean);
}
