package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.SunchTWO_Bean;

/**
 * Mirrors SunchTwoModleListener with the same method, as a distinct type.
 */
public interface SunchTwoPresenterListener   {
    void success(SunchTWO_Bean op);
}
