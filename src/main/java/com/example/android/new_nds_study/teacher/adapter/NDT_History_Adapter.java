/*
 * Shows a timeline of past sessions. Each row has an icon chosen by the entry's module_id, the
 * module name, the duration in minutes and an optional description line. The list is set through
 * setListData, which does not redraw, so callers follow it with update(). Row taps reach a
 * registered listener as the bound position only.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.Teacher_HistoryBean;

import java.util.List;

public class NDT_History_Adapter extends RecyclerView.Adapter<NDT_History_Adapter.MyViewHolder> {
    private static final String TAG = "ClassListRecyAdapter";
    private List<Teacher_HistoryBean.DataBean.ListBean> listData;

    public List<Teacher_HistoryBean.DataBean.ListBean> getListData() {
        return listData;
    }

    /**
     * Stores the list by reference without notifying RecyclerView; call update() afterwards to
     * show it.
     */
    public void setListData(List<Teacher_HistoryBean.DataBean.ListBean> listData) {
        this.listData = listData;
    }


    

    private Context context;

    private View view;

    /**
     * Receives row taps. It must be set before any row is tapped, because the click handler calls
     * it directly.
     */
    private onItemClickListener ndt_sence_adapterLister;

    public NDT_History_Adapter(Context context) {
        this.context = context;

    }

    public void update() {
        this.notifyDataSetChanged();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.teacher_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.i(TAG, "NDT_History_Adapter---- "+listData);
        //显示不用的图片
        holder.his_image.setImageDrawable(null);
        // The image is cleared just before this chain. Ids 14 to 19, which set nothing, and any id
        // not listed therefore leave a recycled row with no icon rather than the previous entry's.
        // Ids are compared as strings, so "1" matches but "01" does not, and module_id must be
        // non-null because equals is called on it.
        if (listData.get(position).getModule_id().equals("1")) {
            holder.his_image.setImageResource(R.mipmap.timeline_icon_sign_in_disabled);
        } else if (listData.get(position).getModule_id().equals("2")) {
            holder.his_image.setImageResource(R.mipmap.timeline_icon_expression_analysis_disabled);
        } else if (listData.get(position).getModule_id().equals("3")) {
            holder.his_image.setImageResource(R.mipmap.timeline_icon_kit_disabled);
        } else if (listData.get(position).getModule_id().equals("4")) {
            holder.his_image.setImageResource(R.mipmap.timeline_icon_converse_disabled);
        } else if (listData.get(position).getModule_id().equals("5")) {
            holder.his_image.setImageResource(R.mipmap.timeline_icon_writing_disabled);
        } else if (listData.get(position).getModule_id().equals("6")) {
            holder.his_image.setImageResource(R.mipmap.timeline_icon_test_disabled);
        } else if (listData.get(position).getModule_id().equals("7")) {
            holder.his_image.setImageResource(R.mipmap.timeline_icon_graffiti_disabled);
        } else if (listData.get(position).getModule_id().equals("8")) {
            // Ids 4 and 8 share the converse icon, and ids 7 and 10 share the graffiti icon.
            holder.his_image.setImageResource(R.mipmap.timeline_icon_converse_disabled);
        } else if (listData.get(position).getModule_id().equals("9")) {
            holder.his_image.setImageResource(R.mipmap.timeline_icon_focus_groups_disabled);
        } else if (listData.get(position).getModule_id().equals("10")) {
            holder.his_image.setImageResource(R.mipmap.timeline_icon_graffiti_disabled);
        } else if (listData.get(position).getModule_id().equals("11")) {
            holder.his_image.setImageResource(R.mipmap.timeline_icon_question_disabled);
        } else if (listData.get(position).getModule_id().equals("12")) {
            holder.his_image.setImageResource(R.mipmap.timeline_icon_show_disabled);
        } else if (listData.get(position).getModule_id().equals("13")) {
            holder.his_image.setImageResource(R.mipmap.timeline_icon_shake_disabled);
        } else if (listData.get(position).getModule_id().equals("14")) {
        } else if (listData.get(position).getModule_id().equals("15")) {
        } else if (listData.get(position).getModule_id().equals("16")) {
        } else if (listData.get(position).getModule_id().equals("17")) {
        } else if (listData.get(position).getModule_id().equals("18")) {
        } else if (listData.get(position).getModule_id().equals("19")) {

        }

        holder.his_title.setText(listData.get(position).getModule_name());
        // Wraps the duration in brackets with the minutes unit, so a duration of 45 shows as
        // (45分钟).
        holder.his_playtime.setText("(" + listData.get(position).getDuration() + "分钟" +")");

        // A non-empty description fills the text and shows its container; an empty one hides the
        // container and leaves any old text out of sight. getDesc() must not return null here.
        if (!listData.get(position).getDesc().equals("")){
            holder.his_data.setText(listData.get(position).getDesc());
            holder.his_title_linear.setVisibility(View.VISIBLE);

        }else {
            holder.his_title_linear.setVisibility(View.GONE);

        }
        //点击每一个item
        holder.his_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound.
                ndt_sence_adapterLister.onClick(position);
            }
        });
    }



    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.ndt_sence_adapterLister = onItemClickListener;
    }

    /**
     * Receives only the bound position, so the receiver looks the entry up through getListData().
     */
    public  interface onItemClickListener {
        void onClick(int position);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows.
        return listData == null ? 0 : listData.size();
    }

    public  static class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout his_relative, his_linear, his_title_linear;
        public TextView his_title, his_playtime, his_data;
        public ImageView his_image;

        public MyViewHolder(View itemView) {
            super(itemView);
            his_relative = itemView.findViewById(R.id.his_relative);
            his_linear = itemView.findViewById(R.id.his_linear);
            his_image = itemView.findViewById(R.id.his_image);
            his_title = itemView.findViewById(R.id.his_title);
            his_title_linear = itemView.findViewById(R.id.his_title_linear);
            his_playtime = itemView.findViewById(R.id.his_playtime);
            his_data = itemView.findViewById(R.id.his_data);
        }

    }
}
