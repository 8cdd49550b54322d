package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.MemberlistBean;

public interface MemberlistPresenterListener {
    void success(MemberlistBean memberlistbean);
}
