/*
 * Single-method callback that receives a RecommendBigPictureBean through success.
 */
package com.example.android.new_nds_study.condition.mvp.view;

import com.example.android.new_nds_study.condition.mvp.bean.RecommendBigPictureBean;

public interface RecommendBigPictureModleListener {
    void success(RecommendBigPictureBean recommendBigPictureBean);
}
