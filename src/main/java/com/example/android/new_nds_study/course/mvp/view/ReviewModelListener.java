package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.ReviewBean_return;

public interface ReviewModelListener {
    /**
     * Receives a ReviewBean_return on success; nothing is declared for errors.
     */
    void success(ReviewBean_return reviewBean_return);
}
