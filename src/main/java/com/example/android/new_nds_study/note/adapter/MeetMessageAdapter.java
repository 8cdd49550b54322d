/*
 * Shows meeting note pages as cover images with a page label and a selection overlay, and forwards
 * three gestures to a setData listener: tapping the message icon, long-pressing the cover and
 * tapping the cover. The list is swapped in through setData without a redraw, so refreshAdapter
 * must be called afterwards to show it. Selection state lives in each list item's isSelect flag.
 * That flag drives the overlay on bind and again right after a cover tap, so the listener can
 * change it inside onItemTapClick before the overlay is updated.
 */
package com.example.android.new_nds_study.note.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.mvp.bean.MySelectMeetBean;

import java.util.List;

public class MeetMessageAdapter extends RecyclerView.Adapter<MeetMessageAdapter.MyViewHolder> {
    private Context mContext;
    private List<MySelectMeetBean.DataBean.ListBean> mList ;
    private View view;
    private boolean isClick = true;
    private setData mListener;
    public MeetMessageAdapter(Context mContext){
        this.mContext =mContext;
    }

    /**
     * Stores the reference only; nothing is redrawn until refreshAdapter is called.
     */
    public void  setData(List<MySelectMeetBean.DataBean.ListBean> mList){
        this.mList = mList;
    }
    public void refreshAdapter(){
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       view = LayoutInflater.from(mContext).inflate(R.layout.recy_meet_item,parent,false);
       MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Prefixing an empty string turns the page id into text, whatever type the bean returns.
        final String page_id = ""+mList.get(position).getPage_id();
        final String content = mList.get(position).getRemark();
        final String note_id = mList.get(position).getNote_id();
        final String note_url = mList.get(position).getNote_url();
        String [] strings = mList.get(position).getNote_id().split("_");
        String str1 = null;
        // the page number is the last "_"-separated part of note_id
        if (strings.length>2){
            str1 = strings[strings.length-1];
        }
        int page = Integer.parseInt(str1);
        String str3 = null;
        // Below 4 the page is zero-padded, otherwise it is shifted down by 3; for example, note_id
        // "x_y_2" gives "02" and "x_y_7" gives "4".
        if (page<4) {
            str3 = "0"+page;
        }else{
            str3=""+(page-3);
        }
        Glide.with(mContext).load(mList.get(position).getNote_cover()).into(holder.mImag_meet);

        holder.mTv_Page.setText(str3);
        // Set on every bind from the item's flag, so a recycled row does not keep another row's
        // overlay.
        holder.mRela_alpha.setVisibility(mList.get(position).isSelect() ? View.VISIBLE : View.GONE);
        // Effectively-final copy so the lambda can capture the computed label.
        final String finalStr = str3;
        holder.mImag_messag.setOnClickListener(view -> {
            if (mListener!=null){
                // Sends the computed page label, not the page_id sent by the cover tap.
                mListener.onItemClick(position, finalStr,content,note_id);
            }
        });
        holder.mImag_meet.setOnLongClickListener(view -> {
            if (mListener!=null){
                mListener.onLongItemClick(position);
            }
            // Returning true consumes the long press, so the cover's click listener does not also
            // fire.
            return true;
        });

        holder.mImag_meet.setOnClickListener(view -> {
            if (mListener!=null){
                mListener.onItemTapClick(position,page_id,content,note_id,note_url);
                // Read after the callback, so a change the listener makes to isSelect shows at
                // once.
                boolean select = mList.get(position).isSelect();
                if (select){
                    holder.mRela_alpha.setVisibility(View.VISIBLE);
                    isClick =false;
                }else{
                    holder.mRela_alpha.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        if (mList!=null&&mList.size()>0){
            return mList.size();
        }
        return 0;
    }

    public static interface setData {
        void onLongItemClick(int pos);
        void onItemTapClick(int pos, String page_id, String note_content, String note_id, String note_url);
        void onItemClick(int pos, String page, String note_content, String note_id);
    }

    public void setClickListener(setData mListener){
        this.mListener = mListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView mImag_meet,  mImag_messag;
        CheckBox mCheckBox;
        TextView  mTv_Page;
        RelativeLayout mRela_alpha;
        public MyViewHolder(View itemView) {
            super(itemView);
            mRela_alpha =(RelativeLayout)itemView.findViewById(R.id.rv_alpha);
            mImag_meet =(ImageView)itemView.findViewById(R.id.iv_meet);
            mCheckBox =(CheckBox)itemView.findViewById(R.id.check_box);
            mTv_Page =(TextView) itemView.findViewById(R.id.tv_page);
            mImag_messag =(ImageView)itemView.findViewById(R.id.iv_message);
        }
    }
}
