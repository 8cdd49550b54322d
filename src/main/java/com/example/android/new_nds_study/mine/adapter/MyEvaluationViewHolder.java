/*
 * Holds the views of one course-evaluation row: a rating bar, the evaluation time, the course
 * title, the comment text and a Fresco cover image.
 */
package com.example.android.new_nds_study.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.util.RatingBarView;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyEvaluationViewHolder extends RecyclerView.ViewHolder {

    //定义了一个控件
    public RatingBarView custom_ratingbar;//课程评分分数
    public TextView time_evaluation;//课程评分时间
    public TextView evaluation_tittle;//评分的课程标题
    public TextView evaluation_distion;//评论内容
    public SimpleDraweeView image_evaluation;//课程封面
    //通过构造函数绑定

    public MyEvaluationViewHolder(View itemView) {
        // Each view is looked up once here and kept in a public field, so an adapter can fill it
        // directly on every bind.
        super(itemView);
        //根据ID查找出控件
        custom_ratingbar = itemView.findViewById(R.id.custom_ratingbar);
        time_evaluation = itemView.findViewById(R.id.time_evaluation);
        evaluation_tittle = itemView.findViewById(R.id.evaluation_tittle);
        evaluation_distion = itemView.findViewById(R.id.evaluation_distion);
        image_evaluation = itemView.findViewById(R.id.image_evaluation);
    }
}
