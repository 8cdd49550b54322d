/*
 * Binds study-record beans into swipeable rows that show a title, an optional second line and a
 * day header. The header appears only where the day changes. The list comes from givemList or
 * addAll and is emptied with clear. onBindViewHolder reads the entry at the position and also the
 * entry before it to decide whether to show the day. Taps on the row and on the delete button go
 * to the setData listener set through setClickListener, with the position and the record id.
 * SwipeMenuLayout open and close callbacks turn the title and content strips grey or white.
 */
package com.example.android.new_nds_study.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.mine.mvp.bean.StudyRecordBean;
import com.example.android.new_nds_study.myview.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class MyStudyRecordAdapter extends RecyclerView.Adapter
{
    private String TAG ="MyStudyRecordAdapter";
    private Context mContext;
    /**
     * Starts as an empty list so getItemCount and clear work before any data arrives. addAll and
     * givemList replace this reference with the caller's list instead of copying it.
     */
    private List<StudyRecordBean.DataBean.ListBean> mList=new ArrayList<>();
    public MyStudyRecordAdapter(Context context)
    {
        this.mContext=context;
    }
    /**
     * Unlike givemList, this does not call notifyDataSetChanged, so the RecyclerView only redraws
     * the new list when something else triggers a refresh.
     */
    public void addAll(List<StudyRecordBean.DataBean.ListBean> list){
        mList=list;
    }
    public void givemList(List<StudyRecordBean.DataBean.ListBean> list)
    {
        mList=list;
        notifyDataSetChanged();
    }
    /**
     * Clears the stored list in place, so a list passed in through addAll or givemList is emptied
     * for the caller too.
     */
    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }
    /**
     * Optional listener for row and delete taps; both click handlers check it for null before
     * calling it.
     */
    setData mListener;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main,parent,false));
    }
    private class MyViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout line_item,line_title,line_content;
        private Button btn_delete;
        private TextView tv_time,tv_title,tv_content;
        private SwipeMenuLayout mSwipeLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            line_item=(LinearLayout)itemView.findViewById(R.id.line_item);
            btn_delete=(Button)itemView.findViewById(R.id.btn_delete);
            tv_time=(TextView)itemView.findViewById(R.id.tv_time);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
            tv_content=(TextView)itemView.findViewById(R.id.tv_content);
            mSwipeLayout=(SwipeMenuLayout)itemView.findViewById(R.id.swipe);
            line_title=(LinearLayout)itemView.findViewById(R.id.line_title);
            line_content=(LinearLayout)itemView.findViewById(R.id.line_content);
        }
    }
    /**
     * Returns the text before the first space, so "A B" gives "A"; a string with no space is
     * returned whole.
     */
    private String getDay(String str)
    {
        String mDay="";
        String []ssss=str.split(" ");
        mDay=ssss[0];
        return mDay;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final MyViewHolder holder = (MyViewHolder)holder1;
        final StudyRecordBean.DataBean.ListBean listBean = mList.get(position);
        /**
         * item1的处理
         **/
        if (listBean.getType() == 2) {
            // Type 2 records get the live icon on the left of the title.
            Drawable rightLiveIcon=ContextCompat.getDrawable(mContext,R.mipmap.course_icon_live);
            holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(rightLiveIcon,null,null,null);
        }
        else
        {
            // The icon must be cleared explicitly because a recycled holder may still carry it
            // from an earlier type-2 row.
            holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
        if(listBean.getItem1()!=null)
        {
            holder.tv_title.setText(listBean.getItem1().getTitle());
        }
        else
        {
            holder.tv_title.setText("");
        }
        if(listBean.getItem2()!=null)
        {
            // Visibility is set again on every bind because a row without item2 left this view
            // INVISIBLE.
            holder.tv_content.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(listBean.getItem2().getTitle()))
            {
                holder.tv_content.setText(listBean.getItem2().getTitle());
            }
            else
            {
                holder.tv_content.setText("");
            }
        }
        else
        {
            // INVISIBLE rather than GONE keeps the second line's space, so rows keep the same
            // height.
            holder.tv_content.setVisibility(View.INVISIBLE);
        }
        // Show the date header only when the day differs from the previous item
        String mCurrentDay=getDay(mList.get(position).getCreated_at());
        try {
            // At position 0 the lookup of index -1 throws, and the catch block shows the header,
            // so the first row always gets one. For days "A", "A", "B" the headers appear at rows
            // 0 and 2.
            String mOldDay=getDay(mList.get(position-1).getCreated_at());
            if(mCurrentDay.equals(mOldDay))
            {
                holder.tv_time.setVisibility(View.GONE);
            }
            else
            {
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.tv_time.setText(mCurrentDay);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.i(TAG,"抛出异常:"+e);
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_time.setText(mCurrentDay);
        }
        // The id and position are captured at bind time and passed unchanged to both click
        // callbacks.
        final String record_id=mList.get(position).getId();
        holder.btn_delete.setOnClickListener((v)-> {
            if(mListener!=null)
            {
                mListener.onSlideItemClick(position,record_id);
            }

        });
        // Setting the slide listener on every bind replaces the one left by the row this holder
        // showed before.
        holder.mSwipeLayout.setAddSlideListener(new SwipeMenuLayout.addSlideClickListener() {
            @Override
            public void open() {
                // Grey background while the swipe menu is open; close() restores white.
                holder.line_title.setBackgroundColor(Color.argb(255,242,242,242));
                holder.line_content.setBackgroundColor(Color.argb(255,242,242,242));
            }
            @Override
            public void close() {
                holder.line_title.setBackground(mContext.getResources().getDrawable(R.color.white));
                holder.line_content.setBackground(mContext.getResources().getDrawable(R.color.white));
            }
        });

        holder.line_item.setOnClickListener((v)->{
            if (mListener!=null)
            {
                mListener.onItemClick(position,record_id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against givemList having been given null.
        return mList==null?0:mList.size();
    }

    public void setClickListener(setData mListener)
    {
        this.mListener=mListener;
    }
    public interface setData {
        void onItemClick(int position, String record_id);
        void onSlideItemClick(int position,String record_id);
    }

}
