/*
 * Shows notices from a MainNoticeBean list; each row has a title, a validity range built from the
 * date parts of its start and end times, and a nested RecyclerView for the body. On every bind it
 * builds a fresh vertical LinearLayoutManager and a Dynamic_Notice_ItemAdapter given the row's
 * position. It then hands that inner adapter the whole list, so the inner adapter can pick out the
 * notice at that position. setNoticeList stores the list and redraws all rows.
 */
package com.example.android.new_nds_study.condition.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.mvp.bean.MainNoticeBean;

import java.util.List;

public class Dynamic_NoticeAdapter extends RecyclerView.Adapter<Dynamic_NoticeAdapter.MyViewHolder>{

    private Context mContext;
    private List<MainNoticeBean.DataBean.ListBean> noticeList;
    private static final String TAG = "Dynamic_PlanAdapter";

    private int mPosition;
    public Dynamic_NoticeAdapter(Context context) {
        this.mContext = context;
    }

    //设置数据
    public void setNoticeList(List<MainNoticeBean.DataBean.ListBean> noticeList) {
        this.noticeList = noticeList;
        notifyDataSetChanged();
    }


    @Override
    public Dynamic_NoticeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建布局 设置View.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dynamic_pop_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Dynamic_NoticeAdapter.MyViewHolder holder, final int position) {

        String title = noticeList.get(position).getTitle();//标题
        String start_time = noticeList.get(position).getStart_time();//开始时间
        String end_time = noticeList.get(position).getEnd_time();//结束时间

        holder.mTvTitle.setText(title);
        // The label reads 有效时间：start至end and uses only the date half of each timestamp.
        holder.mTvTime.setText("有效时间："+ getTime(start_time)+"至"+ getTime(end_time));

        LinearLayoutManager noticeManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        // The inner adapter receives the full list rather than one notice; the position passed
        // here is what tells it which notice's content to render.
        Dynamic_Notice_ItemAdapter noticeAdapter = new Dynamic_Notice_ItemAdapter(mContext,position);

        holder.mRecyItem.setLayoutManager(noticeManager);
        holder.mRecyItem.setAdapter(noticeAdapter);
        noticeAdapter.setNoticeList(noticeList);
    }


    /**
     * Returns everything before the first space, so a date part followed by a space and a clock
     * time yields just the date part; a string with no space comes back whole.
     */
    public String getTime(String time){
        //日期
        String[] time_ = time.split(" ");
        String getTime = time_[0];
        return getTime;
    }

    @Override
    public int getItemCount() {
        return noticeList==null?0:noticeList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView mRecyItem;
        private final TextView mTvTitle;
        private final TextView mTvTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            mRecyItem = (RecyclerView) itemView.findViewById(R.id.mRecyItem);
            mTvTitle = (TextView) itemView.findViewById(R.id.mTvTitle);

            mTvTime = (TextView) itemView.findViewById(R.id.mTvTime);
        }

    }
}
