/*
 * Single-method callback with the same shape as AddClassUserModuleListener, receiving an
 * AddClassUserBean.
 */
package com.example.android.new_nds_study.condition.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.AddClassUserBean;

public interface AddClassUserPreserentListener {
    void success(AddClassUserBean addClassUserBean);
}
