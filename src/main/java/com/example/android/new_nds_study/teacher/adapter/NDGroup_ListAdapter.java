/*
 * Lists groups with a 1-based row number, the group name and its member count, plus an optional
 * extra control per row. setNdGet_group_beans supplies the data and refreshes. setIsstarts shows
 * or hides frag_group_range on every row at once. Row taps report the group's id, but only for
 * groups that have members. Taps on the extra control report just the position. Both go through
 * the listener set by setClickListener, which has to be set before either can be tapped.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.NDGet_Group_Bean;

import java.util.List;

public class NDGroup_ListAdapter extends RecyclerView.Adapter<NDGroup_ListAdapter.MyViewHolder> {

    private static final String TAG = "NDGroup_listAdapter";
    private Context context;
    private List<NDGet_Group_Bean> ndGet_group_beans;
    private NDGroup_listAdapterLister ndt_sence_adapterLister;
    /**
     * One flag for every row; setIsstarts changes it and redraws all rows.
     */
    private boolean isstarts=false;
    /**
     * Overwritten in each onCreateViewHolder, so it refers only to the most recently inflated row.
     */
    private View view;

    public NDGroup_ListAdapter(FragmentActivity activity) {
        this.context = activity;
    }

public void setClickListener(NDGroup_listAdapterLister ndtCloudAdapterLister) {
    this.ndt_sence_adapterLister = ndtCloudAdapterLister;
}

    public interface NDGroup_listAdapterLister{
        /**
         * Receives the row position and the bean's getId() for that row.
         */
        void NDGroup_listAdapterClick(int position, int id);
        void NDGroup_Group_Click(int position);
    }

    public boolean isIsstarts() {
        return isstarts;
    }

    public void setIsstarts(boolean isstarts) {
        this.isstarts = isstarts;
        notifyDataSetChanged();
    }

    public List<NDGet_Group_Bean> getNdGet_group_beans() {
        return ndGet_group_beans;
    }

    public void setNdGet_group_beans(List<NDGet_Group_Bean> ndGet_group_beans) {
        this.ndGet_group_beans = ndGet_group_beans;
        notifyDataSetChanged();
    }


    //刷新
    public void update() {
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.fragment_ndgroup__list_adapter, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // The click handler is attached only while the view is shown. When hidden, GONE keeps the
        // view from taking taps or space.
        if (isstarts) {
            holder.frag_group_range.setVisibility(View.VISIBLE);
            holder.frag_group_range.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ndt_sence_adapterLister.NDGroup_Group_Click(position);
                }
            });
        } else {
            holder.frag_group_range.setVisibility(View.GONE);
        }

        // The number comes from the position, not the bean, so position 0 shows "1" whatever the
        // data order is.
        holder.frag_group_number.setText("" + (1 + position));

        // GROUP 标题
        holder.frag_group_title.setText(ndGet_group_beans.get(position).getName()+"   ("+ndGet_group_beans.get(position).getMembers_count()+")");

        // The title reads as the name, three spaces and the count in parentheses; for example, a
        // group named A with 5 members shows "A   (5)".
        holder.frag_group_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A group with zero members ignores the tap, so the listener never receives an id
                // for an empty group.
                if (ndGet_group_beans.get(position).getMembers_count()!=0){
                int id = ndGet_group_beans.get(position).getId();
                ndt_sence_adapterLister.NDGroup_listAdapterClick(position, id);
            }

            }
        });
    }



    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so binding is never reached before data is set.
        return ndGet_group_beans == null ? 0 : ndGet_group_beans.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout frag_group_relative;
        TextView frag_group_number;
        TextView frag_group_range;
        TextView frag_group_title;
        public MyViewHolder(View itemView) {
            super(itemView);
            frag_group_relative = itemView.findViewById(R.id.frag_group_relative);
            frag_group_number = itemView.findViewById(R.id.frag_group_number);
            frag_group_range = itemView.findViewById(R.id.frag_group_range);
            frag_group_title = itemView.findViewById(R.id.frag_group_title);

        }
    }

}
