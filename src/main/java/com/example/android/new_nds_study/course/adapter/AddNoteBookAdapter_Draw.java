/*
 * A RecyclerView adapter for notebook entries from SelectNoteBookBean, with its list fixed at
 * construction. Each row shows the title, a rounded, center-cropped cover loaded through Glide,
 * and a tag shown only for type "2". Tapping a cover passes the row position and type to the
 * optional setData listener. There is no setter or refresh method here, so changes to the passed
 * list appear only when the caller notifies this adapter.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.mvp.bean.SelectNoteBookBean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;

import java.util.List;

public class AddNoteBookAdapter_Draw extends RecyclerView.Adapter<AddNoteBookAdapter_Draw.ViewHolder> {

    private Context mContext;
    private List<SelectNoteBookBean.DataBean.ListBean> mList_Add_Note;
    /**
     * This log tag is the same string the other notebook adapter uses, so their log lines cannot
     * be told apart by tag.
     */
    private static final String TAG = "AddNoteBookAdapter";

    public AddNoteBookAdapter_Draw(List<SelectNoteBookBean.DataBean.ListBean> list, Context context) {
        // The caller's list is kept as given, not copied. Later edits to it show only after a
        // notify call on this adapter.
        mList_Add_Note = list;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflater = LayoutInflater.from(mContext).inflate(R.layout.recy_add_item, parent, false);
        ViewHolder mViewHolder = new ViewHolder(inflater);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // type must be non-null for the equals calls below, and it is final so the click listener
        // can use it.
        final String type = mList_Add_Note.get(position).getType();
        // Only "2" makes the tag visible. "1" and any other value hide it with INVISIBLE, which
        // keeps its space in the layout.
        if (type.equals("2")) {
            holder.mTv_meet_tag.setVisibility(View.VISIBLE);
        } else if (type.equals("1")) {
            holder.mTv_meet_tag.setVisibility(View.INVISIBLE);
        } else {
            holder.mTv_meet_tag.setVisibility(View.INVISIBLE);
        }
        String url = mList_Add_Note.get(position).getCover();
        Log.i(TAG, "onBindViewHolder: " + url);
        holder.mTv_Add_Book_Name.setText(mList_Add_Note.get(position).getTitle());
        // Both branches load the cover with center crop and 5 passed to GlideRoundTransform. Only
        // the branch for a null cover sets notebook_error as the error image.
        if (mList_Add_Note.get(position).getCover() != null) {
            Glide.with(mContext)
                    .load(mList_Add_Note.get(position).getCover())
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext, 5))
                    .into(holder.mIv_Book);
        } else {
            Glide.with(mContext)
                    .load(mList_Add_Note.get(position).getCover())
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext, 5))
                    .error(R.drawable.notebook_error)
                    .into(holder.mIv_Book);
        }
        holder.mIv_Book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until setClickListener has run. The values sent are those
                // captured when the row was bound.
                if (mListener != null) {
                    mListener.onItemClick(position, type);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero rows for a null list or an empty one.
        if (mList_Add_Note == null || mList_Add_Note.size() == 0) {
            return 0;
        } else {
            return mList_Add_Note.size();
        }
    }


    /**
     * Receives the tapped row's position and type.
     */
    public interface setData {
        void onItemClick(int position, String type);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTv_meet_tag, mTv_Add_Book_Name;
        ImageView mIv_Book;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv_meet_tag = (TextView) itemView.findViewById(R.id.tv_meet_tag);
            mTv_Add_Book_Name = (TextView) itemView.findViewById(R.id.tv_add_book_name);
            mIv_Book = (ImageView) itemView.findViewById(R.id.iv_book);
        }
    }

    /**
     * Package-private; null until setClickListener is called.
     */
    setData mListener;

    public void setClickListener(setData listener) {
        this.mListener = listener;
    }
}
