/*
 * Sends a course id, a token, a star count and a review text to ReviewModle, then passes the
 * ReviewBean_return it reports on to the listener given to the constructor. The model is created
 * once and reused by every getData call. detach sets the listener to null, and after that results
 * are not delivered.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.ReviewBean_return;
import com.example.android.new_nds_study.course.mvp.model.ReviewModle;
import com.example.android.new_nds_study.course.mvp.view.ReviewModelListener;
import com.example.android.new_nds_study.course.mvp.view.ReviewpresenterListener;

public class ReviewPresenter {
    private ReviewModle reviewModle=new ReviewModle();
    private ReviewpresenterListener reviewpresenterListener;
    public ReviewPresenter(ReviewpresenterListener reviewpresenterListener){
          this.reviewpresenterListener=reviewpresenterListener;
    }

    /**
     * stars is not range-checked here, and reviews is not checked either. Both reach the model
     * exactly as the caller gave them.
     */
    public void getData(String courses_id, String token,int stars,String reviews) {
        reviewModle.getData(courses_id, token, stars, reviews, new ReviewModelListener() {
            @Override
            public void success(ReviewBean_return reviewBean_return) {
                // Skipped when detach has already run while the submission was pending.
                if (reviewpresenterListener != null) {
                    reviewpresenterListener.success(reviewBean_return);
                }
            }
        });
    }

    public void detach() {
        if (reviewpresenterListener != null) {
            reviewpresenterListener = null;
        }
    }
}
