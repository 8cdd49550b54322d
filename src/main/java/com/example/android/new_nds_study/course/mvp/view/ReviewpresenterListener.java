package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.ReviewBean_return;

public interface ReviewpresenterListener {
    /**
     * Same shape as ReviewModelListener but a separate, non-interchangeable type.
     */
    void success(ReviewBean_return reviewBean_return);
}
