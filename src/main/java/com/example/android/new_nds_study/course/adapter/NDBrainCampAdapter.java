/*
 * Lists camps, each with a nested five-column grid of its groups, and keeps at most one group
 * selected across all camps. setCampList supplies the camps, the unit id and the start button to
 * restyle; until it is called the list shows nothing. A tap on a group clears the selected flag on
 * every group of every camp, then sets the tapped one. It then rebinds everything, so each camp
 * builds a new group adapter from the updated flags. The start button switches to its highlight
 * colours when a group is selected, and also when any bound camp has no groups.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.SelectCampBean;

import java.util.List;

public class NDBrainCampAdapter extends
        RecyclerView.Adapter<NDBrainCampAdapter.ViewHolder> {

    private static final String TAG = "NDBrainCampAdapter";
    private Context mContext;
    private List<SelectCampBean.DataBean.ListBean> campList;
    /**
     * Stored but not read anywhere in this class.
     */
    private String unit_id;
    private TextView mBtn_start_brain;


    public NDBrainCampAdapter(Context mContext) {

        this.mContext = mContext;

    }

    /**
     * The adapter keeps these references and does not copy the list. Group selection flags are
     * written straight into the caller's beans.
     */
    public void setCampList(List<SelectCampBean.DataBean.ListBean> campList, String unit_id, TextView btn_start_brain) {
        this.campList = campList;
        this.unit_id = unit_id;
        mBtn_start_brain = btn_start_brain;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.camp_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // With no list set, rows stay blank; getItemCount returns 0 in that case anyway.
        if (campList != null) {
            holder.mTv_Camp.setText(campList.get(position).getTitle());

            if (campList.get(position) != null) {
                List<SelectCampBean.DataBean.ListBean.GroupsBean> groupList = campList.get(position).getGroups();
                if (groupList != null && groupList.size() != 0) {
                    // A new group adapter and layout manager on every bind, so a recycled row
                    // never keeps another camp's groups.
                    NDBrainGroupAdapter groupAdapter = new NDBrainGroupAdapter(mContext);
                    GridLayoutManager groupManager = new GridLayoutManager(mContext, 5);

                    holder.mRecy_group.setLayoutManager(groupManager);
                    holder.mRecy_group.setAdapter(groupAdapter);

                    groupAdapter.setGroupList(groupList);
                    // pos is the group's index inside this camp, and position is the camp's index,
                    // captured when the row was bound.
                    groupAdapter.setListener(pos -> {

                        // Clears every group in every camp first, which is what keeps the
                        // selection single across camps.
                        for (int i = 0; i < campList.size(); i++) {

                            List<SelectCampBean.DataBean.ListBean.GroupsBean> groups = campList.get(i).getGroups();
                            if (groups != null) {
                                for (int j = 0; j < groups.size(); j++) {
                                    groups.get(j).setSelected(false);
                                }
                            }
                        }

                        // All flags were just cleared, so this toggle always ends true: tapping a
                        // selected group leaves it selected rather than clearing it.
                        campList.get(position).getGroups().get(pos).setSelected(!campList.get(position).getGroups().get(pos).isSelected());
                        groupAdapter.setGroupList(campList.get(position).getGroups());
                        notifyItemChanged(pos);
                        // Rebinds all camps, so every nested grid is rebuilt and shows the cleared
                        // flags.
                        notifyDataSetChanged();

                        if (campList.get(position).getGroups() != null) {
                            // After the toggle above this is always true, so each group tap
                            // highlights the start button.
                            if (campList.get(position).getGroups().get(pos).isSelected()) {
                                mBtn_start_brain.setBackgroundColor(Color.parseColor("#FFC727"));
                                mBtn_start_brain.setTextColor(Color.parseColor("#FFFFFF"));
                            }
                        }
                    });
                } else {
                    // A camp with null or empty groups highlights the start button as soon as it
                    // is bound.
                    mBtn_start_brain.setBackgroundColor(Color.parseColor("#FFC727"));
                    mBtn_start_brain.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return campList == null ? 0 : campList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTv_Camp;
        RecyclerView mRecy_group;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv_Camp = (TextView) itemView.findViewById(R.id.mTv_Camp);
            mRecy_group = (RecyclerView) itemView.findViewById(R.id.recy_group);
        }
    }
}
