/*
 * Shows groups as selectable tiles in a popup, styling each tile from its status code. The
 * constructor or setList supplies the list, and setList also refreshes the rows. Each bound tile
 * shows the group's serial number, and its background and text color come from status 0, 1 or 2. A
 * tap passes the position to the optional listener. The adapter never changes a status itself, so
 * the caller updates the beans and calls setList to show a new selection.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.SelectGroupBean;

import java.util.List;

public class NDGroupPopRecyAdapter extends RecyclerView.Adapter<NDGroupPopRecyAdapter.ViewHolder> {
    private Context context;

    private List<SelectGroupBean.DataBean.ListBean>groupList;
    public NDGroupPopRecyAdapter(Context context,List<SelectGroupBean.DataBean.ListBean> groupList) {
        this.context = context;
        this.groupList=groupList;
    }

    public void setList(List<SelectGroupBean.DataBean.ListBean>groupList){
        this.groupList=groupList;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_group_pop_item, parent, false);
        ViewHolder viewHolder=new ViewHolder(inflate);
        return viewHolder;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The "" suffix makes a String, so setText does not treat the number as a resource id.
        holder.mTvGroupItem.setText(groupList.get(position).getGroup_serial_number()+"");

        // Statuses 0, 1 and 2 each set both background and text color. Any other value leaves
        // whatever styling the reused holder already had.
        if (groupList.get(position).getStatus()==0){
            //没选中
            holder.mTvGroupItem.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_item_group_normal));
            holder.mTvGroupItem.setTextColor(Color.parseColor("#949FA5"));

        }else if (groupList.get(position).getStatus()==1){
            //选中
            holder.mTvGroupItem.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_item_group));
            holder.mTvGroupItem.setTextColor(Color.parseColor("#FFFFFF"));

        }else if (groupList.get(position).getStatus()==2){
            //未开发
            holder.mTvGroupItem.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_item_group_none));
            holder.mTvGroupItem.setTextColor(Color.parseColor("#D6D6D6"));
        }


        // Reattached on each bind with the current position. Taps are ignored while no listener is
        // set.
        holder.itemView.setOnClickListener(v -> {
            if (mListener!=null){
                mListener.onAddItemClickListener(position);

            }
        });


    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report 0 rows, so onBindViewHolder never indexes a null list.
        return groupList!=null&&groupList.size()!=0?groupList.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView mTvGroupItem;
        public ViewHolder(View itemView) {
            super(itemView);
          mTvGroupItem=  itemView.findViewById(R.id.mTvGroupItem);

        }
    }
    private onAddClickListener mListener;

    public void setListener(onAddClickListener listener) {
        this.mListener = listener;
    }

    public interface onAddClickListener {

        /**
         * Called with the tapped adapter position; the caller maps it back to its own list.
         */
        void onAddItemClickListener(int posotion);



    }

}
