/*
 * Posts a course review. The star rating and comment text are put into a ReviewBean, Gson turns it
 * into JSON, and the JSON is sent as the request body together with the course id and token. The
 * server's ReviewBean_return goes to the listener on success.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.ReviewBean;
import com.example.android.new_nds_study.course.mvp.bean.ReviewBean_return;
import com.example.android.new_nds_study.course.mvp.view.ReviewModelListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReviewModle {
    public void getData(String course_id, String token, int stars, String reviews, ReviewModelListener reviewModelListener){
        ReviewBean reviewBean = new ReviewBean();
        reviewBean.setStars(stars);
        reviewBean.setComment(reviews);
        Gson gson = new Gson();
        // Gson writes the bean's fields, so the JSON keys follow ReviewBean's field names or its
        // Gson annotations. A null reviews string is left out of the JSON, since Gson skips null
        // fields by default.
        String json = gson.toJson(reviewBean);
        //设置MediaType
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        // The body travels separately from course_id and token, which RetrofitManagerAPI.reviews
        // takes as their own arguments.
        RetrofitManagerAPI.reviews(requestBody, course_id, token,new BaseObserver<ReviewBean_return>() {
            @Override
            public void success(ReviewBean_return reviewBean_return) {
                if (reviewModelListener!=null){
                    reviewModelListener.success(reviewBean_return);
                    LogUtil.i("ReviewModle",""+reviewBean_return.getErrcode());
                }
            }

            // Failure is ignored, so the listener is told nothing when the review cannot be
            // posted.
            @Override
            public void failure(int code) {

            }
        });
    }
}
