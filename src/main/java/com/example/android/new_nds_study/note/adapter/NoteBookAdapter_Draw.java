/*
 * Shows notebook rows like NoteBookAdapter but with no fixed leading cells, so adapter position
 * and mList index are equal. The list is handed in once through the constructor and kept by
 * reference; this class has no setter and makes no notify call. Each row fills its title, remark,
 * cover and meeting tag. Taps on the row body go to the setData listener through onItemNoteClick
 * with the row's ids, and taps on the message icon go through onItemClick with its position.
 */
package com.example.android.new_nds_study.note.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.mvp.bean.MyNoteBookBean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;

import java.util.List;

public class NoteBookAdapter_Draw extends RecyclerView.Adapter<NoteBookAdapter_Draw.MyViewHolder> {
    private List<MyNoteBookBean.DataBean.ListBean> mList;
    private Context mContext;
    private View view;
    /**
     * Uses the same tag string as NoteBookAdapter, so both adapters' bind logs appear under one
     * tag.
     */
    private static final String TAG = "NoteBookAdapter";
     setData mListener;

    public NoteBookAdapter_Draw(List<MyNoteBookBean.DataBean.ListBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }



    /**
     * One view type per position ties each holder to a single position when it is recycled.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Item ids are just positions, so they change whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_recy_note_book_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

            // Every row is a notebook, so the add text is always hidden and the title and message
            // icon always shown.
            holder.mTv_add_book.setVisibility(View.GONE);
            holder.mTv_book_title.setVisibility(View.VISIBLE);
            holder.mImg_note_message.setVisibility(View.VISIBLE);
            holder.mTv_Remark.setText(mList.get(position).getRemark());
            holder.mTv_book_title.setText(mList.get(position).getNotebook_title());
            // Failed loads show notebook_error; successful ones are centre-cropped and rounded
            // with radius 5.
            Glide.with(mContext).load(mList.get(position).getNotebook_cover())
                    .error(R.drawable.notebook_error)
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext, 5))
                    .into(holder.mImg_note_book);
        /**
             * 笔记本的类型
             */
            String type = mList.get(position).getNotebook_type();  //笔记本类型
            // The ids become Strings by concatenation before the click listener captures them.
            final String mynotebook_id = mList.get(position).getMynotebook_id() + "";  //我的笔记本ID
            final String notebook_id = mList.get(position).getNotebook_id()+"";  //每一个笔记本ID
            // Only type "2" shows the meeting tag; calling equals on the literal leaves other
            // types, and a null type, hidden.
            if ("2".equals(type)) {
                holder.mTv_meet_tag.setVisibility(View.VISIBLE);
            } else {
                holder.mTv_meet_tag.setVisibility(View.GONE);
            }

        Log.i(TAG, "onBindViewHolder: "+mynotebook_id);
            // position is final, so both listeners capture its value at bind time.
            holder.mLine_note_book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemNoteClick(position,notebook_id,mynotebook_id);
                    }
                }
            });


            holder.mImg_note_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });
        }



    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows; the + 0 reflects that no fixed cells
        // come before the data.
        if (mList != null && mList.size() > 0) {

            return mList.size() + 0;
        }

        return 0;

    }


    public class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView mImg_note_book;
        ImageView mImg_note_message;
        TextView mTv_add_book;
        TextView mTv_book_title;
        TextView mTv_meet_tag;
        TextView mTv_Remark;

        LinearLayout mLine_note_book;
        public MyViewHolder(View itemView) {
            super(itemView);
            mTv_Remark=itemView.findViewById(R.id.tv_remark);
            mTv_meet_tag=itemView.findViewById(R.id.tv_meet_tag);
            mTv_book_title=(TextView)itemView.findViewById(R.id.tv_book_title);
            mImg_note_message=(ImageView) itemView.findViewById(R.id.iv_message);
            mTv_add_book=(TextView)itemView.findViewById(R.id.tv_add_book);
            mImg_note_book=(ImageView) itemView.findViewById(R.id.iv_note_book);
            mLine_note_book=(LinearLayout) itemView.findViewById(R.id.line_note_book);

        }
    }
    public  void setClickListener(NoteBookAdapter_Draw.setData mListener){
        this.mListener=mListener;
    }

    public interface setData{
        void onItemClick( int position);
        void onItemNoteClick(int position,String notebook_id,String mynotebooks_id);
    }





}
