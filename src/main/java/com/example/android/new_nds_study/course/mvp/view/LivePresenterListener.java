package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.LiveBean;

/**
 * 直播列表 presenter 回调
 */
public interface LivePresenterListener {
    void success(LiveBean liveBean);
}
