package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.LiveBean;

/**
 * 远程直播列表 model 回调
 */
public interface LiveRemoteModleListener {
    void successremote(LiveBean liveBean);
}
