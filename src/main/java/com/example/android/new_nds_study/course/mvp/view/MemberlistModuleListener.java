package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.MemberlistBean;

public interface MemberlistModuleListener {
    void success(MemberlistBean memberlistbean);
}
