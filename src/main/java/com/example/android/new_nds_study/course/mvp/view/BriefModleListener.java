package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.BriefBean;

public interface BriefModleListener {
    void success(BriefBean briefBean);
}
