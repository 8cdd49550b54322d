/*
 * Shows one camp's groups as tiles labelled with their serial numbers, drawing selected groups in
 * the highlighted style. Taps are reported by position to a listener. The adapter only draws each
 * bean's selected flag; the owner changes the flags and calls setGroupList to redraw.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.SelectCampBean;

import java.util.List;

public class NDBrainGroupAdapter extends
        RecyclerView.Adapter<NDBrainGroupAdapter.ViewHolder> {
    private List<SelectCampBean.DataBean.ListBean.GroupsBean> groupList;
    private Context mContext;
    onClickListener listener;

    public NDBrainGroupAdapter(Context mContext) {
        this.mContext = mContext;

    }

    /**
     * Keeps the caller's list itself, so flags the caller changes show up after this call redraws.
     */
    public void setGroupList(List<SelectCampBean.DataBean.ListBean.GroupsBean> groupList) {
        this.groupList = groupList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_group_pop_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (groupList != null) {
            // Adding "" turns the serial number into text; for example, 3 shows as "3".
            holder.mTvGroupItem.setText(groupList.get(position).getGroup_serial_number() + "");
        }

        // Both branches set the background and the text colour, so a recycled tile never keeps the
        // other state.
        if (groupList.get(position).isSelected()) {
            holder.mTvGroupItem.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_group_stu));
            holder.mTvGroupItem.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.mTvGroupItem.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_group_normal));
            holder.mTvGroupItem.setTextColor(Color.parseColor("#949FA5"));
        }

        // Reports the position captured at bind time. The owner rebinds the whole list after each
        // change, which keeps that value current.
        holder.mTvGroupItem.setOnClickListener(view -> {
            // With no listener set, taps do nothing.
            if (listener != null)
                listener.OnClickListener(position);
        });
    }

    @Override
    public int getItemCount() {
        // Zero items until a list is set.
        return groupList == null ? 0 : groupList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvGroupItem;

        public ViewHolder(View itemView) {
            super(itemView);

            mTvGroupItem = (TextView) itemView.findViewById(R.id.mTvGroupItem);
        }
    }

    public interface onClickListener {
        void OnClickListener(int pos);
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }
}
