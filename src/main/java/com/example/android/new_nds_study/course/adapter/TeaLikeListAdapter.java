/*
 * Shows the people who liked something, one row each with a rounded avatar and a nickname. The
 * list is null until setList supplies one, and getItemCount reports 0 in that state, so
 * onBindViewHolder never runs before data arrives.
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
import com.example.android.new_nds_study.course.mvp.bean.TeaQueryLikeListBean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class TeaLikeListAdapter extends RecyclerView.Adapter<TeaLikeListAdapter.ViewHolder> {

    private static final String TAG = "AddNoteBookAdapter";
    private Context mContext;
    private List<TeaQueryLikeListBean.DataBean.ListBean> listBeans;

    public TeaLikeListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list object rather than copying it, so later changes the caller makes to
     * that list appear after refreshAdapter is called.
     */
    public void setList(List<TeaQueryLikeListBean.DataBean.ListBean> mList_Add_Note) {
        this.listBeans = mList_Add_Note;
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows and is meant for the case where the list already held has been changed in
     * place.
     */
    public void refreshAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflater = LayoutInflater.from(mContext).inflate(R.layout.like_list_item, parent, false);
        return new ViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The avatar is center-cropped and rounded with the value 7, the same treatment the course
        // cards use.
        Glide.with(mContext)
                .load(listBeans.get(position).getAvatar())
                .centerCrop()
                .transform(new GlideRoundTransform(mContext, 7))
                .into(holder.live_like_icon);
        holder.live_like_nackname.setText(listBeans.get(position).getNickname());

    }

    @Override
    public int getItemCount() {
        // Covers both a null list and an empty list with 0.
        if (listBeans != null && listBeans.size() != 0) {
            return listBeans.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView live_like_icon;
        TextView live_like_nackname;


        public ViewHolder(View itemView) {
            super(itemView);
            live_like_icon = itemView.findViewById(R.id.live_like_icon);
            live_like_nackname = itemView.findViewById(R.id.live_like_nackname);


        }
    }


}
