/*
 * Callback that hands a ClassBackBean from the course package to its implementer.
 */
package com.example.android.new_nds_study.log_in.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.ClassBackBean;

public interface ClassBackModleListener {
    void success(ClassBackBean mClassBackBean);
}
