/*
 * Shows items waiting to be evaluated, each with a rounded cover image loaded through Glide and a
 * title. setNoteList replaces the list and refreshes it. Tapping an item's read view calls
 * checkview with its position on the MyEvaluationlinear listener. Because the click handler does
 * not check the listener for null, setClickListener must be called before any row can be tapped.
 */
package com.example.android.new_nds_study.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.mine.fragment.To_EvaluationViewHolder;
import com.example.android.new_nds_study.mine.mvp.bean.To_EvaluationBean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;

import java.util.List;

public class To_EvaluationAdapter extends RecyclerView.Adapter<To_EvaluationViewHolder> {
    private List<To_EvaluationBean.DataBean.ListBean> listData;
    private MyEvaluationlinear myEvaluationlinear;

    /**
     * This context is used for Glide loads and the rounded transform, while rows are inflated with
     * the parent's context.
     */
    Context context=null;
    public To_EvaluationAdapter(Context context){
        this.context=context;

    }

    public void setClickListener(MyEvaluationlinear myEvaluationlinear) {
        this.myEvaluationlinear = myEvaluationlinear;
    }

    public void setNoteList(List<To_EvaluationBean.DataBean.ListBean> listdata) {

        // Keeps the caller's list reference and redraws every row.
        listData=listdata;
        notifyDataSetChanged();
    }
    @Override
    public To_EvaluationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.to_evaluationitem, parent, false);
        To_EvaluationViewHolder to_evaluationViewHolder = new To_EvaluationViewHolder(inflate);
        return to_evaluationViewHolder;
    }

    //点击评价选项跳转页面
    @Override
    public void onBindViewHolder(To_EvaluationViewHolder holder, final int position)
    {

        // The image is centre-cropped first and then rounded by GlideRoundTransform with a value
        // of 7, so the corners are cut from the already cropped image.
        Glide.with(context).load(listData.get(position).getCover()).centerCrop().
                transform(new GlideRoundTransform(context, 7)).into(holder.image_to_evaluation);

        holder.to_evaluation_distion.setText(listData.get(position).getTitle());

        holder.read_to_evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The position is captured when the row is bound and passed unchanged.
                 myEvaluationlinear.checkview(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        // Reports zero rows until setNoteList has been given a list.
        return listData == null ? 0 : listData.size();
    }

    public interface MyEvaluationlinear {
        void checkview(int position);

    }
}
