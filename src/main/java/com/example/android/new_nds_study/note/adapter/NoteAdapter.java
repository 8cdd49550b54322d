/*
 * Lists a notebook's notes as cover images in a RecyclerView, with a fixed add cell in front of
 * the data. Adapter position 0 is the add cell, and every later position p shows listData entry
 * p-1. getItemCount, getItemViewType and onBindViewHolder all rely on this one-slot offset. Clicks
 * go to the NoteAdaptLister set through setClickListener and are reported as list indexes.
 */
package com.example.android.new_nds_study.note.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.mvp.bean.NoteBean;
import com.example.android.new_nds_study.note.myDrawBoard.DrawBoardViewHolder;

import java.util.List;

public class NoteAdapter extends RecyclerView.Adapter<DrawBoardViewHolder> {
    /**
     * View type of the leading add cell; getItemViewType returns it only for position 0.
     */
    private final int ADDITEM = 0;
    private final int NORMALITEM = 1;

    private NoteAdaptLister drawBoardAdaptLister;

    Context context=null;

    private List<NoteBean.DataBean.ListBean> listData;


    public NoteAdapter(Context context) {
        this.context = context;
    }

    //定义接口，写方法
    public interface NoteAdaptLister {
        void NoteAdaptClick(int position);
    }

    //写方法，把这个activity传递过来的值赋值给drawBoardAdaptLister
    public void setClickListener(NoteAdaptLister drawBoardAdaptLister) {
        this.drawBoardAdaptLister = drawBoardAdaptLister;
    }

    //给数据
    public void setNoteList(List<NoteBean.DataBean.ListBean> listdata) {
        // The list is kept by reference, so later edits to it, such as selection flags, need
        // updateDatas before they show.
        this.listData = listdata;
        notifyDataSetChanged();
    }


    /**
     * 更新数据
     */
    public void updateDatas() {

        notifyDataSetChanged();
    }


    /**
     * 创建Viewholder
     * */
    @Override
    public DrawBoardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.mydrawboard_item, parent, false);
            DrawBoardViewHolder drawholder = new DrawBoardViewHolder(inflate);
            return drawholder;
    }



    /**
     * 绑定ViewHolder,
     * 对布局中的组件进行赋值操作
     */
    @Override
    public void onBindViewHolder(DrawBoardViewHolder holder, int position) {
        int item = getItemViewType(position);//获取item的类型，添加按钮或正常数据
        if(item==ADDITEM){//模拟添加item
            // Clearing any pending Glide load keeps a cover meant for a recycled holder from
            // landing on top of the add icon.
            Glide.clear(holder.coverimage);
            holder.coverimage.setImageResource(R.mipmap.drawing_icon_add_normals);
            holder.drawboard_maskview.setVisibility(View.GONE);
        }else if(item==NORMALITEM){//正常数据
                NoteBean.DataBean.ListBean listBean = listData.get(position-1);//有添加按钮才-1
                //把数据填充到布局

                Glide.with(context).load(listBean.getNote_cover()).into(holder.coverimage);
                // Selected notes get the mask drawn over their cover; unselected ones keep the
                // mask's space with INVISIBLE.
                boolean selected = listBean.isSelected();
                if(selected){//true，显示
                    holder.drawboard_maskview.setVisibility(View.VISIBLE);
                }else{//false,隐藏
                    holder.drawboard_maskview.setVisibility(View.INVISIBLE);
                }
        }

        //写监听事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawBoardAdaptLister != null) {
                    //传递给点击事件的position时，是正常数据的position
                    //向前偏移一位，就可以得到在listData中的位置
                    drawBoardAdaptLister.NoteAdaptClick(position-1);
                }
            }
        });
    }

    /**
     * 返回数据数量
     */
    @Override
    public int getItemCount() {
        // A null list gives no cells at all, not even the add cell; an empty list gives just the
        // add cell.
        return listData == null ? 0 : listData.size() + 1;//包含添加按钮
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return ADDITEM;
        }else{
            return NORMALITEM;
        }
    }
}
