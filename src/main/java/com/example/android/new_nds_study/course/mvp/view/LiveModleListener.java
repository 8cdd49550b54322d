package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.LiveBean;

/**
 * 直播列表 model 回调
 */
public interface LiveModleListener {
    void success(LiveBean liveBean);
}
