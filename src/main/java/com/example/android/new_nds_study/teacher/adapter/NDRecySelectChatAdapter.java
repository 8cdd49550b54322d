/*
 * Lists chat entries, each with a title, a number and the serial numbers of the groups it
 * contains. setList swaps the list and redraws all rows, and getItemCount gives zero for a null or
 * empty list. During binding, each entry's group serial numbers are collected as strings and then
 * joined into one line shown after the 小组： label.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.NDSelectChatDataBean;

import java.util.ArrayList;
import java.util.List;

public class NDRecySelectChatAdapter extends RecyclerView.Adapter<NDRecySelectChatAdapter.ViewHolder> {
    private Context context;
    private List<NDSelectChatDataBean.DataBean.ListBean> beanList;

    public void setList(List<NDSelectChatDataBean.DataBean.ListBean> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    public NDRecySelectChatAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_chat_data, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvCamp.setText(beanList.get(position).getTitle());
        // Concatenating with "" makes the number into text; passing an int to setText would be
        // read as a string resource id.
        holder.mTvNum.setText(beanList.get(position).getNumber() + "");

        // Collects each group's serial number as text; a null or empty group list leaves this
        // empty.
        List<String> stringList = new ArrayList<>();
        if (beanList.get(position).getGroups() != null && beanList.get(position).getGroups().size() != 0) {
            List<NDSelectChatDataBean.DataBean.ListBean.GroupsBean> groups = beanList.get(position).getGroups();
            for (int i1 = 0; i1 < groups.size(); i1++) {
                String s = groups.get(i1).getGroup_serial_number() + "";
                stringList.add(s);
            }
        }
        if (stringList != null) {
            Log.i("stringList", "onBindViewHolder: " + stringList.toString());
            // Reshapes List.toString output: serials 3, 5, 7 print as "[3, 5, 7]", the brackets
            // are dropped and each comma becomes 、, giving "3、 5、 7". With no groups the result is
            // empty, so the label shows only 小组：.
            String trim = stringList.toString().replace("[", "").replace("]", "").replaceAll(",", "、").trim();
            holder.mTvGroup.setText("小组：" + trim);

        }

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so binding never reads a null list.
        return beanList != null && beanList.size() != 0 ? beanList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvCamp;
        TextView mTvGroup;
        TextView mTvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvCamp = itemView.findViewById(R.id.mTvCamp);
            mTvGroup = itemView.findViewById(R.id.mTvGroup);
            mTvNum = itemView.findViewById(R.id.mTvNum);
        }
    }
}
