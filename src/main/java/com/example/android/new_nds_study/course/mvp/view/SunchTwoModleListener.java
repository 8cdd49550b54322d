package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.SunchTWO_Bean;

/**
 * Only success is declared, carrying a SunchTWO_Bean; there is no failure path.
 */
public interface SunchTwoModleListener  {
    void success(SunchTWO_Bean op);
}
