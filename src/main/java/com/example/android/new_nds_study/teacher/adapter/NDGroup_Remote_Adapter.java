/*
 * Shows one row per group, where each group is a list of student beans held in the outer list
 * passed to the constructor. onBindViewHolder numbers the row from one, joins the members' names
 * into one line, and styles the range label by the isstarts flag. When the flag is set, the label
 * becomes a "+" button that reports the row through NDGroup_Remote_buttonClick. When it is clear,
 * the label shows 现场 or 远程 from the members' getVi values. Tapping the whole row reports through
 * NDGroup_Remote_AdapterClick, and setIsstarts and update both re-bind every row.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.Get_Unit_Student_Number_Bean;

import java.util.ArrayList;
import java.util.List;

public class NDGroup_Remote_Adapter extends RecyclerView.Adapter<NDGroup_Remote_Adapter.MyViewHolder> {
    private View view;
    private Context context;
    private static final String TAG = "NDGroup_Remote_Adapter";
    /**
     * The outer index is the row position and each inner list is one group's members; the adapter
     * reads the caller's list directly, so changes to it show only after update() or setIsstarts.
     */
    private ArrayList<List<Get_Unit_Student_Number_Bean.DataBean.ListBean>> get_st_base_bean;
    private NDGroup_Remote_Adapter.NDGroup_Remote_AdapterLister ndGroup_remote_adapterLister;

    public NDGroup_Remote_Adapter(FragmentActivity context, ArrayList<List<Get_Unit_Student_Number_Bean.DataBean.ListBean>> dataBeans) {
        this.context = context;
        this.get_st_base_bean = dataBeans;
    }

    public void setClickListener(NDGroup_Remote_Adapter.NDGroup_Remote_AdapterLister ndGradeAdapterLister) {
        this.ndGroup_remote_adapterLister = ndGradeAdapterLister;
    }

    public boolean isIsstarts() {
        return isstarts;
    }

    /**
     * Storing the new mode and then notifying re-binds every row, so each range label switches
     * between button and label at once.
     */
    public void setIsstarts(boolean isstarts) {
        this.isstarts = isstarts;
        notifyDataSetChanged();
    }

    /**
     * Starts false, so rows first show the on-site or remote label rather than the "+" button.
     */
    private boolean isstarts = false;

    public void update() {
        notifyDataSetChanged();
    }

    @Override
    public NDGroup_Remote_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holds only the most recently inflated row; each holder keeps its own views, so bind
        // never reads this field.
        view = LayoutInflater.from(context).inflate(R.layout.fragment_ndgroup_remote_adapter, parent, false);
        NDGroup_Remote_Adapter.MyViewHolder viewHolder = new NDGroup_Remote_Adapter.MyViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(NDGroup_Remote_Adapter.MyViewHolder holder, final int position) {
        // 1 + position is summed as an int before the empty string turns it into text, so position
        // 4 shows "5".
        holder.frag_group_remote_number.setText(1 + position + "");
        holder.frag_group_remote_title.setText("小组(" + (position + 1) + ")");
        List<Get_Unit_Student_Number_Bean.DataBean.ListBean> dataBeans = get_st_base_bean.get(position);
        // Names follow a leading space and each one gets two trailing spaces, so members A and B
        // give " A  B  ".
        String string = " ";
        // Style and button are set once for the group; without "+", the last member in the group
        // decides the label. An empty group skips the loop and keeps the state set just before it.
        holder.frag_group_remote_range.setText("");
        // Text and click handler are reset first because a recycled holder may still carry the "+"
        // handler from a row bound while the flag was set.
        holder.frag_group_remote_range.setOnClickListener(null);
        if (isstarts) {
            holder.frag_group_remote_range.setTextSize(15);
            holder.frag_group_remote_range.setBackgroundResource(R.drawable.today_date_color);
            holder.frag_group_remote_range.setText("+");
            holder.frag_group_remote_range.setTextColor(Color.WHITE);
            holder.frag_group_remote_range.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setClickListener must have been called before any click, because the
                    // listener is called without a null check. The position is the one
                    // captured at bind time.
                    ndGroup_remote_adapterLister.NDGroup_Remote_buttonClick(position);
                }
            });
        } else {
            holder.frag_group_remote_range.setTextSize(12);
            holder.frag_group_remote_range.setBackgroundResource(R.color.white_80);
            holder.frag_group_remote_range.setTextColor(context.getResources().getColor(R.color.white_ff));
        }
        // When the flag is clear, getVi must be non-null for every member; "0" gives 现场 and any
        // other value gives 远程.
        for (int i = 0; i < dataBeans.size(); i++) {
            string = string + dataBeans.get(i).getName() + "  ";

            if (!isstarts) {
                if (dataBeans.get(i).getVi().equals("0")) {
                    holder.frag_group_remote_range.setText("现场");
                } else {
                    holder.frag_group_remote_range.setText("远程");
                }
            }
        }

        // An empty group leaves the name line as the single leading space.
        holder.frag_group_remote_name.setText(string);
        // The row tap reports the position captured at bind time, through a callback separate from
        // the "+" button's.
        holder.frag_group_remote_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ndGroup_remote_adapterLister.NDGroup_Remote_AdapterClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null outer list gives zero rows, so onBindViewHolder is never called without data.
        return get_st_base_bean == null ? 0 : get_st_base_bean.size();
    }

    /**
     * Looks up the five child views once per inflated row so that binding only sets their content.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout frag_group_remote_relative;
        TextView frag_group_remote_title;
        TextView frag_group_remote_number;
        TextView frag_group_remote_range;
        TextView frag_group_remote_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            frag_group_remote_relative = (RelativeLayout) itemView.findViewById(R.id.frag_group_remote_relative);
            frag_group_remote_number = (TextView) itemView.findViewById(R.id.frag_group_remote_number);
            frag_group_remote_range = (TextView) itemView.findViewById(R.id.frag_group_remote_range);
            frag_group_remote_title = (TextView) itemView.findViewById(R.id.frag_group_remote_title);
            frag_group_remote_name = (TextView) itemView.findViewById(R.id.frag_group_remote_name);
        }
    }

    /**
     * Both callbacks receive the zero-based row position: the first for a tap on the row, the
     * second for a tap on the "+" button.
     */
    public interface NDGroup_Remote_AdapterLister {
        void NDGroup_Remote_AdapterClick(int position);

        void NDGroup_Remote_buttonClick(int position);
    }
}
