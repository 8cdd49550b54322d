package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.DownloadClassBean;

public interface DownloadPresenterListener {
    void success(DownloadClassBean data_bean);
}
