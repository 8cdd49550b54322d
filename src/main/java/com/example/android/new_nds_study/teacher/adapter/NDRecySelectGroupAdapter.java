/*
 * Lists groups, each with a title and a number, from a list stored through setList, which also
 * redraws all rows. A null or empty list shows no rows, so the adapter can be attached before data
 * arrives.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.NDSelectGroupDataBean;

import java.util.List;

public class NDRecySelectGroupAdapter extends RecyclerView.Adapter<NDRecySelectGroupAdapter.ViewHolder> {
    private Context context;
    private List<NDSelectGroupDataBean.DataBean.ListBean> groupList;

    public void setList(List<NDSelectGroupDataBean.DataBean.ListBean> groupList) {
        this.groupList = groupList;
        notifyDataSetChanged();
    }

    public NDRecySelectGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_chat_group, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvCamp.setText(groupList.get(position).getTitle());
        // The "" concatenation makes the number into text; an int passed to setText would be taken
        // as a string resource id.
        holder.mTvNum.setText(groupList.get(position).getNumber() + "");
    }

    @Override
    public int getItemCount() {
        // Zero rows for a null or empty list; otherwise one row per group.
        return groupList != null && groupList.size() != 0 ? groupList.size() : 0;
    }

    /**
     * Holds the two labels, looked up once per inflated row so that binding only sets their text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvCamp;
        TextView mTvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvCamp = itemView.findViewById(R.id.mTvCamp);
            mTvNum = itemView.findViewById(R.id.mTvNum);
        }
    }
}
