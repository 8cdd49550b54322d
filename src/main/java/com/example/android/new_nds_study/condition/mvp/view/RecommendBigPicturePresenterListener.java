/*
 * Single-method callback receiving a RecommendBigPictureBean, with the same shape as
 * RecommendBigPictureModleListener.
 */
package com.example.android.new_nds_study.condition.mvp.view;

import com.example.android.new_nds_study.condition.mvp.bean.RecommendBigPictureBean;

public interface RecommendBigPicturePresenterListener {
    void success(RecommendBigPictureBean recommendBigPictureBean);
}
