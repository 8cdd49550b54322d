/*
 * Lists group numbers followed by one trailing add tile. setDataList swaps in the groups and
 * refreshes. getItemCount reports one more than the group count, or 1 when there are none, and
 * onBindViewHolder renders the last position as the add tile with the remove icon hidden. Taps on
 * the tile and on the remove icon both go to the optional listener with the bound position, so the
 * caller tells an add tap by the last position.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.SelectCampBean;

import java.util.List;

public class NDGroupNumRecyAdapter extends RecyclerView.Adapter<NDGroupNumRecyAdapter.MyViewHolder> {
    private Context context;
    private List<SelectCampBean.DataBean.ListBean.GroupsBean> groupsList;
    private String group_id;

    public NDGroupNumRecyAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<SelectCampBean.DataBean.ListBean.GroupsBean> list) {
        this.groupsList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.recy_group_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        if (groupsList != null && groupsList.size() != 0) {

            // For example, with 3 groups the count is 4. Positions 0 to 2 show group numbers and
            // position 3 is the add tile.
            if (position == getItemCount()-1){
                //new_item+

                holder.mImageRemove.setVisibility(View.GONE);
                holder.mTvGroup.setText("");
                holder.mTvGroup.setBackground(ContextCompat.getDrawable(context,R.drawable.graffiti_icon_increase));

            }else {
                holder.mImageRemove.setVisibility(View.VISIBLE);
                // The background saved at holder creation restores the normal look when a holder
                // last used as the add tile is reused for a group.
                holder.mTvGroup.setBackground(holder.mDefaultBg);
                holder.mTvGroup.setText(groupsList.get(position).getGroup_serial_number() + "");

            }
        }else {
            //new_item+
            holder.mImageRemove.setVisibility(View.GONE);
            // With a null or empty list the single item is the add tile. Its text and background
            // are set as in the last-position branch.
            holder.mTvGroup.setText("");
            holder.mTvGroup.setBackground(ContextCompat.getDrawable(context,R.drawable.graffiti_icon_increase));
        }



        // Listeners are set again on each bind so they carry the current position. With no
        // listener set, taps do nothing.
        holder.mTvGroup.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAddItemClickListener(position);
            }
        });
        holder.mImageRemove.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onRemoveGroupListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 1, the add tile only. Otherwise the count is size + 1, so
        // the last position never indexes groupsList.
        return groupsList != null && groupsList.size() != 0 ? groupsList.size() + 1 : 1;
    }

    private onAddClickListener mListener;

    public void setListener(onAddClickListener listener) {
        this.mListener = listener;
    }

    public interface onAddClickListener {

        /**
         * Receives the adapter position. When it equals getItemCount() - 1, the tap was on the add
         * tile rather than a group.
         */
        void onAddItemClickListener(int posotion);

        void onRemoveGroupListener(int posotion);

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout mFram_group;
        private TextView mTvGroup;
        private ImageView mImageRemove;
        private Drawable mDefaultBg;
        public MyViewHolder(View itemView) {
            super(itemView);
            mFram_group = itemView.findViewById(R.id.mFram_group);
            mTvGroup = itemView.findViewById(R.id.mTvAdd);
            mImageRemove = itemView.findViewById(R.id.mImageRemove);
            // Captured right after inflation, before any bind replaces it, so it is the layout's
            // own background for mTvAdd.
            mDefaultBg = mTvGroup.getBackground();

        }
    }

}
