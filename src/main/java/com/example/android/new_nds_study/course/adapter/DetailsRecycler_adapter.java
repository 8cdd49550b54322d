/*
 * Shows one row per teacher from a course detail bean, each with an avatar loaded from the
 * teacher's avatar URI string and the teacher's nickname. The row count and every bind read
 * data.getTeachers() directly. That list must therefore be non-null, and the adapter must be told
 * if its size changes.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.mvp.bean.ClassDateilsBean;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class DetailsRecycler_adapter extends RecyclerView.Adapter<DetailsRecycler_adapter.MyViewHolder> {
    private final String TAG = "DetailsRecycler_adapter";
    private Context context;
    private ClassDateilsBean.DataBean data;
    private View view;

    public DetailsRecycler_adapter(Context context, ClassDateilsBean.DataBean data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.detailsadapter_item, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Logs the avatar URI and then hands the same string to the SimpleDraweeView, which loads
        // the image from it.
        LogUtil.i(TAG, data.getTeachers().get(position).getTeacher_avatar());
        holder.detalis_icon.setImageURI(data.getTeachers().get(position).getTeacher_avatar());
        holder.details_name.setText(data.getTeachers().get(position).getTeacher_nickname());

    }

    @Override
    public int getItemCount() {
        int size = data.getTeachers().size();


        // The count is simply the size of the teachers list, so an empty list shows no rows.
        return data.getTeachers().size();

    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView detalis_icon;
        TextView details_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            detalis_icon = (SimpleDraweeView) itemView.findViewById(R.id.detalis_icon);
            details_name = (TextView) itemView.findViewById(R.id.details_name);
        }
    }
}
