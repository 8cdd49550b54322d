package com.example.android.new_nds_study.condition.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.mvp.bean.AddSceneCourseBean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;

import java.util.List;

/**
 * 现场教学：我的课程列表（封面、课程名），点一项交给 NDSceneListActivity
 */
public class Dynamic_AddSceneCourseAdapter extends RecyclerView.Adapter<Dynamic_AddSceneCourseAdapter.ViewHolder> {

    private Context mContext;
    private List<AddSceneCourseBean.DataBean.ListBean> dataList;
    private setItemClick mListener;

    public Dynamic_AddSceneCourseAdapter(Context context) {
        mContext = context;
    }

    //设置数据
    public void setDataList(List<AddSceneCourseBean.DataBean.ListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dynamic_add_scene_course_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AddSceneCourseBean.DataBean.ListBean bean = dataList.get(position);
        holder.mTvCourseTitle.setText(bean.getTitle());
        Glide.with(mContext).load(bean.getCover()).centerCrop()
                .transform(new GlideRoundTransform(mContext, 2))
                .placeholder(R.drawable.img_course).into(holder.mImageCover);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setClickListener(setItemClick mListener) {
        this.mListener = mListener;
    }

    public interface setItemClick {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mImageCover;
        private final TextView mTvCourseTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageCover = itemView.findViewById(R.id.mImageCover);
            mTvCourseTitle = itemView.findViewById(R.id.mTvCourseTitle);
        }
    }
}
