package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.AllClassBean;

public interface AllClassListModleListener {
    void success(AllClassBean allClassBean);
}
