/*
 * Lists talk groups by name from a list that is stored through setNdGet_group_list_beans. Storing
 * the list does not redraw; callers call update() to re-bind the rows. Each row has two tap
 * targets, the whole row and its button, and both send the same callback with the row position and
 * that group's id. getItemCount treats a missing list as empty, so the adapter can be attached
 * before data arrives.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.NDGet_Group_List_Bean;

import java.util.List;

public class NDGroup_Talk_listAdapter extends RecyclerView.Adapter<NDGroup_Talk_listAdapter.MyViewHolder> {

    private static final String TAG = "NDGroup_listAdapter";
    private Context context;
    private View view;
    private NDGroup_Talk_listAdapter.NDGroup_Talk_listAdapterLister ndt_sence_adapterLister;
    /**
     * Package-visible and null until set; it is read on every bind and again on every click.
     */
    List<NDGet_Group_List_Bean> ndGet_group_list_beans;

    public NDGroup_Talk_listAdapter(FragmentActivity context) {
        this.context = context;
    }

    public void setClickListener(NDGroup_Talk_listAdapter.NDGroup_Talk_listAdapterLister ndtCloudAdapterLister) {
        this.ndt_sence_adapterLister = ndtCloudAdapterLister;
    }


    public List<NDGet_Group_List_Bean> getNdGet_group_list_beans() {
        return ndGet_group_list_beans;
    }

    /**
     * Only stores the reference; nothing redraws until update() is called.
     */
    public void setNdGet_group_list_beans(List<NDGet_Group_List_Bean> ndGet_group_list_beans) {
        this.ndGet_group_list_beans = ndGet_group_list_beans;
    }

    public void update() {
        notifyDataSetChanged();
    }

    @Override
    public NDGroup_Talk_listAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.fragment_group_adater_item, parent, false);
        NDGroup_Talk_listAdapter.MyViewHolder viewHolder = new NDGroup_Talk_listAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NDGroup_Talk_listAdapter.MyViewHolder holder, final int position) {
        // The row title is the name of the group at this position.
        holder.ndgroup_adapter_title.setText(ndGet_group_list_beans.get(position).getName());
        holder.ndgroup_adapter_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read when the click happens, so it comes from whatever list is held at
                // that moment, at the position captured at bind time. A listener must have been
                // set through setClickListener before clicks.
                ndt_sence_adapterLister.NDGroup_Talk_listAdapterClick(position, ndGet_group_list_beans.get(position).getId());
            }
        });
        // The button sends the same callback with the same arguments as a tap on the row, so the
        // listener cannot tell the two apart.
        holder.ndgroup_adapter_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ndt_sence_adapterLister.NDGroup_Talk_listAdapterClick(position, ndGet_group_list_beans.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so onBindViewHolder never reads the list while it is null.
        return ndGet_group_list_beans == null ? 0 : ndGet_group_list_beans.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout ndgroup_adapter_relative;
        TextView ndgroup_adapter_title;
        Button ndgroup_adapter_button;

        public MyViewHolder(View itemView) {
            super(itemView);
            ndgroup_adapter_relative = (RelativeLayout) itemView.findViewById(R.id.ndgroup_adapter_relative);
            ndgroup_adapter_title = (TextView) itemView.findViewById(R.id.ndgroup_adapter_title);
            ndgroup_adapter_button = (Button) itemView.findViewById(R.id.ndgroup_adapter_button);
        }
    }

    /**
     * position is zero-based, and xntalk_group_id is the getId value of the group at that position
     * when the tap happens.
     */
    public interface NDGroup_Talk_listAdapterLister {
        void NDGroup_Talk_listAdapterClick(int position, int xntalk_group_id);
    }
}
