/*
 * Shows a list of evaluations. Each row has a star rating, the comment, a description and cover
 * taken from the course or otherwise from the unit, and the creation time. setNoteList replaces
 * the data and refreshes, and a tap on a row is passed to the MyEvaluationlinear callback with
 * that row's position.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.mvp.bean.EvaluationBean;
import com.example.android.new_nds_study.mine.adapter.MyEvaluationViewHolder;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;

import java.util.List;

/**
 * 我的页面 评价Adapter
 */

public class MyEvaluationAdapter extends RecyclerView.Adapter<MyEvaluationViewHolder> {
    /**
     * Null until setNoteList is called; getItemCount reports zero rows until then.
     */
    private List<EvaluationBean.DataBean.ListBean> listData;
    // 定义
    private MyEvaluationlinear myEvaluationlinear;
    Context context = null;

    public MyEvaluationAdapter(Context context) {
        this.context = context;
    }

    // 创建回调方法
    public interface MyEvaluationlinear {
        public void checkview(int position);
    }


    /**
     * Must be called before any row is tapped, since the row listener calls the callback without a
     * null check.
     */
    public void setClickListener(MyEvaluationlinear myEvaluationlinear) {
        this.myEvaluationlinear = myEvaluationlinear;

    }


    public void setNoteList(List<EvaluationBean.DataBean.ListBean> listdata) {
        this.listData = listdata;
        // Every row is rebound after the swap, as no finer change is reported.
        this.notifyDataSetChanged();
    }

    @Override
    public MyEvaluationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_evaluationitem, parent, false);
        MyEvaluationViewHolder myEvaluationViewHolder = new MyEvaluationViewHolder(inflate);
        return myEvaluationViewHolder;
    }


    @Override
    public void onBindViewHolder(MyEvaluationViewHolder holder, int position) {
        // Turns off click handling on the rating bar before its stars are set from the data.
        holder.custom_ratingbar.setClickable(false);
        holder.custom_ratingbar.setStar(listData.get(position).getStars(), false);
        holder.evaluation_tittle.setText(listData.get(position).getComment());

        // A row with no course falls back to its unit, so getUnits() must be non-null whenever
        // getCourses() is null; a row with both uses the course.
        if (listData.get(position).getCourses() == null) {
            holder.evaluation_distion.setText(listData.get(position).getUnits().getDesc());
            //Glide数据加载用法
            Glide.with(context).load(listData.get(position).getUnits().getCover()).centerCrop().transform(new GlideRoundTransform(context, 7)).into(holder.image_evaluation);

        } else {
            holder.evaluation_distion.setText(listData.get(position).getCourses().getDesc());
            //Glide数据加载用法
            Glide.with(context).load(listData.get(position).getCourses().getCover()).centerCrop().transform(new GlideRoundTransform(context, 7)).into(holder.image_evaluation);
        }

        holder.time_evaluation.setText(listData.get(position).getCreated_at());
//        给item设置点击事件用法，在适配器里面传入一个接口调用
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time.
                myEvaluationlinear.checkview(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }


}
