/*
 * Renders the user's notebooks in a RecyclerView behind two fixed cells. Position 0 is a
 * create-notebook cell and position 1 a notes cell, so data entry i sits at adapter position i+2.
 * setList only swaps the list reference, so refresh must be called afterwards to rebind. Taps go
 * to a setData listener: the fixed cells call onItemClick with 0 or 1, and a notebook cell's body
 * calls onItemNoteClick with its ids. A notebook cell's message icon calls onItemClick with its
 * adapter position, which is always 2 or more and so never clashes with the fixed codes.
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

public class NoteBookAdapter extends RecyclerView.Adapter<NoteBookAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Holds the most recently inflated item view; each onCreateViewHolder call overwrites it.
     */
    private View view;
    private List<MyNoteBookBean.DataBean.ListBean> mList;
    private static final String TAG = "NoteBookAdapter";
    setData mListener;

    public NoteBookAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Affects only the inflations and Glide loads that happen after the call.
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Does not notify the RecyclerView; call refresh after it.
     */
    public void setList(List<MyNoteBookBean.DataBean.ListBean> list) {
        this.mList = list;
    }

    public void refresh() {
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every position its own view type, so a holder is reused
        // only for the same position and fixed-cell views never get recycled into notebook rows.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_recy_note_book_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Positions 0 and 1 are the fixed cells, so the data index is position-2; for example,
        // position 5 binds mList entry 3.
        if (position > 1) {

            holder.mTv_add_book.setVisibility(View.GONE);
            holder.mTv_book_title.setVisibility(View.VISIBLE);
            holder.mImg_note_message.setVisibility(View.VISIBLE);
            holder.mTv_book_title.setText(mList.get(position - 2).getNotebook_title());
            holder.mTv_Remark.setText(mList.get(position-2).getRemark());

            // Covers are centre-cropped and given corners of radius 5; failed loads show the
            // notebook_error drawable.
            Glide.with(mContext)
                    .load(mList.get(position - 2).getNotebook_cover())
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext, 5))
                    .error(R.drawable.notebook_error)
                    .into(holder.mImg_note_book);
            /**
             * 笔记本的类型
             */
            String type = mList.get(position - 2).getNotebook_type();  //笔记本类型
            // Concatenating with an empty string turns the ids into Strings for the listener.
            final String mynotebook_id = mList.get(position-2).getMynotebook_id()+"";  //我的笔记本ID
            final String notebook_id=mList.get(position-2).getNotebook_id() + "";   //每一个笔记本ID
            // Type "2" notebooks show the meeting tag; calling equals on the literal also handles
            // a null type without throwing.
            if ("2".equals(type)) {
                holder.mTv_meet_tag.setVisibility(View.VISIBLE);
            } else {
                holder.mTv_meet_tag.setVisibility(View.GONE);
            }
            Log.i(TAG, "onBindViewHolder: " + mynotebook_id+"--"+notebook_id);
            holder.mLine_note_book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemNoteClick(position,notebook_id,mynotebook_id);
                    }
                }
            });

            // The listener gets the adapter position here; the matching mList index is position-2.
            holder.mImg_note_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });
        } else {

            // The create cell hides the title, message icon and remark and shows only the add
            // image; its tap code 0 means a new notebook.
            if (position == 0) {
                holder.mTv_book_title.setVisibility(View.GONE);
                holder.mImg_note_message.setVisibility(View.GONE);
                holder.mTv_Remark.setVisibility(View.INVISIBLE);
                holder.mImg_note_book.setImageResource(R.mipmap.drawing_icon_add_normals);
                holder.mLine_note_book.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.onItemClick(0);  //0:表示是新建笔记本
                        }
                    }
                });

            } else if(position==1){
                // Fixed notes cell with tap code 1; its title is a constant rather than data.
                holder.mTv_book_title.setText("随时笔记");
                holder.mTv_add_book.setVisibility(View.GONE);
                holder.mImg_note_message.setVisibility(View.GONE);
                holder.mTv_Remark.setVisibility(View.INVISIBLE);
                holder.mImg_note_book.setImageResource(R.drawable.bg_essay_notes);
                holder.mLine_note_book.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.onItemClick(1);  //1：表示随时笔记
                        }
                    }
                });
            }

        }

    }



    @Override
    public int getItemCount() {
        // With no data only the two fixed cells remain, so the count is never below 2.
        if (mList != null && mList.size() > 0) {

            return mList.size() + 2;
        }

        return 2;

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg_note_book;
        ImageView mImg_note_message;
        TextView mTv_add_book;
        TextView mTv_book_title;
        TextView mTv_meet_tag;
        TextView mTv_Remark;
        LinearLayout mLine_note_book;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTv_meet_tag=itemView.findViewById(R.id.tv_meet_tag);
            mTv_book_title = (TextView) itemView.findViewById(R.id.tv_book_title);
            mImg_note_message = (ImageView) itemView.findViewById(R.id.iv_message);
            mTv_add_book = (TextView) itemView.findViewById(R.id.tv_add_book);
            mImg_note_book = (ImageView) itemView.findViewById(R.id.iv_note_book);
            mLine_note_book = (LinearLayout) itemView.findViewById(R.id.line_note_book);
            mTv_Remark=itemView.findViewById(R.id.tv_remark);

        }
    }

    public void setClickListener(NoteBookAdapter.setData mListener) {
        this.mListener = mListener;
    }

    public interface setData {
        void onItemClick(int position);

        void onItemNoteClick(int position,String notebook_id,String mynotebooks_id);
    }
}
