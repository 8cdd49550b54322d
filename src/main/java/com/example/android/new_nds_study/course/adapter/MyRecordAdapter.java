/*
 * Shows a list of course records, each with a rounded, center-cropped cover image loaded by Glide
 * and the course title. The row count and every bound row both read from dataBean.getList(), so
 * that list must be non-null.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.mine.mvp.bean.MyRecordBean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyRecordAdapter extends RecyclerView.Adapter<MyRecordAdapter.MyViewHolder> {
    private MyRecordBean.DataBean dataBean;
    private Context context;
    /**
     * Holds the most recently inflated row view; each call to onCreateViewHolder overwrites it.
     */
    private View view;

    public MyRecordAdapter(Context context, MyRecordBean.DataBean dataBean) {
        this.context=context;
        this.dataBean=dataBean;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.myrecord_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Glide loads the cover URL asynchronously into the holder's image view; centerCrop runs
        // first, then GlideRoundTransform.
        Glide.with(context)
                .load(dataBean.getList().get(position).getCover())
                .centerCrop()
                .transform(new GlideRoundTransform(context, 8))
                .into(holder.mImgcover);
        // The title is read from the same list index as the cover, so the two always describe the
        // same record.
        holder.mtvname.setText(dataBean.getList().get(position).getCourse_title());

    }

    @Override
    public int getItemCount() {
        // An empty list yields 0 rows; a null list throws a NullPointerException at size().
        if (dataBean.getList().size()==0){
            return 0;
        }
        return dataBean.getList().size();
    }

     static class MyViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView mImgcover;
        TextView mtvname;

        public MyViewHolder(View itemView) {
            super(itemView);
            mImgcover = (SimpleDraweeView)
                    itemView.findViewById(R.id.img_cover);
            mtvname = (TextView)
                    itemView.findViewById(R.id.tv_name);

        }
    }
}
