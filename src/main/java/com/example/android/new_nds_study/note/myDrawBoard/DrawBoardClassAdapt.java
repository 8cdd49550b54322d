/*
 * Lists courses as text rows. setListData takes a DataBean whose getList() gives one row per
 * entry, each showing its title. Tapping a row hands that entry's course id and title to the
 * registered DrawBoardClassAdaptClickLister, and until data is set the list is empty.
 */
package com.example.android.new_nds_study.note.myDrawBoard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.mvp.bean.MyAllClassNoteBean;

public class DrawBoardClassAdapt extends RecyclerView.Adapter<DrawBoardClassAdapt.ViewHolder> {


    /**
     * 课程适配对象
     *
     */
   private DrawBoardClassAdaptClickLister drawBoardClassAdaptClickLister;
    /**
     * Null until setListData is called; getItemCount turns that into zero rows, so
     * onBindViewHolder is not reached before data exists.
     */
    private MyAllClassNoteBean.DataBean  listData;
    private Context context;

    public DrawBoardClassAdapt(Context context) {
        this.context = context;
    }
    public void setClickLister(DrawBoardClassAdaptClickLister drawBoardClassAdaptClickLister){
        this.drawBoardClassAdaptClickLister = drawBoardClassAdaptClickLister;
    }
    public void setListData(MyAllClassNoteBean.DataBean listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_class_note_navigation_item,parent,false);
       ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The adapter position indexes getList() directly; there is no header or extra row.
        MyAllClassNoteBean.DataBean.ListBean listBean = listData.getList().get(position);
        holder.mtv_navigation.setText(listBean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawBoardClassAdaptClickLister != null){
                    // Uses the entry captured at bind time, so a tap reports the data that was on
                    // screen when the row was last bound.
                    drawBoardClassAdaptClickLister.clickCourse(listBean.getCourse_id(),listBean.getTitle());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null DataBean gives zero rows; otherwise the count is the size of its list.
        return listData==null?0:listData.getList().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mtv_navigation;
        public ViewHolder(View itemView) {
            super(itemView);
            mtv_navigation = itemView.findViewById(R.id.tv_navigation);
        }
    }

    public interface DrawBoardClassAdaptClickLister
    {
        void clickCourse(String courseId, String courseTitle);
    }
}
