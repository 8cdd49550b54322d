/*
 * Shows note covers behind a leading add cell: position 0 always binds the add icon, and position
 * p ≥ 1 binds listData entry p − 1, so the item count is the list size plus one. setNoteList
 * replaces the list and refreshes it. After callers change the entries' selected flags,
 * updateDatas makes the mask show. Each tap is reported through DrawBoardAdaptLister as a list
 * index, so the add cell reports −1.
 */
package com.example.android.new_nds_study.note.myDrawBoard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.mvp.bean.NoteBean;

import java.util.List;

public class DrawBoardAdapt extends RecyclerView.Adapter<DrawBoardViewHolder>{

    /**
     * 适配对象
     *
     */
    Context context = null;
    /**
     * May be null until setNoteList is called; getItemCount treats null as an empty list, so only
     * the add cell shows.
     */
    private List<NoteBean.DataBean.ListBean> listData;
    private  final int ADDITEM = 0;
    private  final int NORMALITEM = 1;
    private DrawBoardAdaptLister drawBoardAdaptLister;

    public DrawBoardAdapt(Context context){
        this.context = context;
    }

    /**
     * Stores the click listener; a null listener makes taps do nothing.
     */
    public void setClickListener(DrawBoardAdaptLister drawBoardAdaptLister){
        this.drawBoardAdaptLister = drawBoardAdaptLister;
    }

    public void setNoteList(List<NoteBean.DataBean.ListBean> listdata){
        this.listData = listdata;
        notifyDataSetChanged();
    }

    public void updateDatas(){
        notifyDataSetChanged();
    }

    @Override
    public DrawBoardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.mydrawboard_item,parent,false);
        DrawBoardViewHolder drawholder = new DrawBoardViewHolder(inflate);
        return drawholder;
    }

    @Override
    public void onBindViewHolder(DrawBoardViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == ADDITEM){
            // Cancels any cover load still pending on a recycled holder, so a late Glide result
            // cannot replace the add icon.
            Glide.clear(holder.coverimage);
            holder.coverimage.setImageResource(R.mipmap.drawing_icon_add_normals);
            // Hides any mask the recycled holder kept from a selected note.
            holder.drawboard_maskview.setVisibility(View.GONE);
        }else if (itemViewType == NORMALITEM){
            // Shifted by one because position 0 is the add cell; for example, position 3 shows
            // listData.get(2).
            NoteBean.DataBean.ListBean listBean = listData.get(position - 1);
            String note_cover = listBean.getNote_cover();
            Glide.with(context).load(note_cover).into(holder.coverimage);
            boolean selected = listBean.isSelected();
            if (selected){
                holder.drawboard_maskview.setVisibility(View.VISIBLE);
            }else {
                holder.drawboard_maskview.setVisibility(View.INVISIBLE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawBoardAdaptLister != null){
                    // Converts the adapter position to a list index: tapping position 1 reports 0,
                    // and the add cell reports −1. The position is captured when the holder is
                    // bound, not when it is tapped.
                    drawBoardAdaptLister.DrawBoardAdaptClick(position - 1);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (listData != null){
            return listData.size() + 1;
        }
        return 1;
    }
    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return ADDITEM;
        }else {
            return NORMALITEM;
        }
    }

    public interface DrawBoardAdaptLister{
        void DrawBoardAdaptClick(int position);
    }


}
