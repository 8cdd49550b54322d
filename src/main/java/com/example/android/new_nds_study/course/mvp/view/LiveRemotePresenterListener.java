package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.LiveBean;

/**
 * 远程直播列表 presenter 回调
 */
public interface LiveRemotePresenterListener {
    void successremote(LiveBean liveBean);
}
