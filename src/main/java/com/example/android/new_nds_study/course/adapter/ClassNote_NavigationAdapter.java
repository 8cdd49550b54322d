/*
 * Lists course titles as a navigation strip. Tapping a title reports that course's id and row
 * position to the listener registered through OnGetDataListener. Taps are ignored until a listener
 * is set.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.mvp.bean.MyAllClassNoteBean;

import java.util.List;

public class ClassNote_NavigationAdapter extends RecyclerView.Adapter<ClassNote_NavigationAdapter.ViewHolder> {
    private Context mContext;
    private List<MyAllClassNoteBean.DataBean.ListBean> beanList;
    private SetImgData mListener;
    public ClassNote_NavigationAdapter(List<MyAllClassNoteBean.DataBean.ListBean> beanList, Context mContext) {
        this.beanList = beanList;
        this.mContext = mContext;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mtv_navigation;

        public ViewHolder(View itemView) {
            super(itemView);
            mtv_navigation = itemView.findViewById(R.id.tv_navigation);
        }
    }

    @Override
    public ClassNote_NavigationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_class_note_navigation_item, parent, false);
        return new ClassNote_NavigationAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ClassNote_NavigationAdapter.ViewHolder holder, final int position) {
        holder.mtv_navigation.setText(beanList.get(position).getTitle());
         // Captured together with the position, so the tap reports the row as it was bound.
         final String course_id=beanList.get(position).getCourse_id();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // With no listener registered, the tap does nothing.
              if(mListener!=null){
                  Log.i("dddddddddasx",course_id+"----"+position);
                  mListener.getItemClick(course_id,position);
              }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows nothing.
        if(beanList.size()>0){
            return beanList.size();
        }else {
            return 0;
        }


    }

    /**
     * Callback that receives the tapped course's id and its row index.
     */
    public interface SetImgData{
        void getItemClick(String course_id,int position);
    }
    public void OnGetDataListener(SetImgData mListener){
     this.mListener=mListener;
    }

}
