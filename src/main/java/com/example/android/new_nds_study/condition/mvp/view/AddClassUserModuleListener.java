/*
 * Single-method callback that receives an AddClassUserBean through success.
 */
package com.example.android.new_nds_study.condition.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.AddClassUserBean;

public interface AddClassUserModuleListener {
    void success(AddClassUserBean addClassUserBean);
}
