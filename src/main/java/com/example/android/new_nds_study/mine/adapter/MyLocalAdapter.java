/*
 * Shows the counties of a chosen city with single-choice check marks. It reuses the province row
 * layout, so the county name goes into tv_province. The selection lives in each SubBean's select
 * flag, which a tap rewrites before the whole list is redrawn.
 */
package com.example.android.new_nds_study.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.mine.mvp.bean.ProvinceandCity;

import java.util.List;

public class MyLocalAdapter extends RecyclerView.Adapter<MyLocalAdapter.ViewHolder> {
    private Context mContext;
    private List<ProvinceandCity.DataBean.ListBean.SubBeanX.SubBean> localList;
    private int mposition=-1;
    private String local_id;

    /**
     * Keeps the caller's list reference, so flag changes made here are visible to anything else
     * that holds that list.
     */
    public MyLocalAdapter(Context mContext, List<ProvinceandCity.DataBean.ListBean.SubBeanX.SubBean> localList) {
        this.mContext = mContext;
        this.localList = localList;
    }

    @Override
    public MyLocalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_province_item, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyLocalAdapter.ViewHolder holder, int position) {
        local_id = localList.get(position).getId();
        holder.mtv_local.setText(localList.get(position).getName());
        // INVISIBLE rather than GONE keeps the check mark's space, so names stay aligned whether
        // or not a row is chosen.
        if (localList.get(position).isSelect()){
            holder.mImg_select.setVisibility(View.VISIBLE);
        }else{
            holder.mImg_select.setVisibility(View.INVISIBLE);
        }

        holder.mLine_item.setOnClickListener(v->{

            // All flags are cleared and the tapped one is set. notifyDataSetChanged then rebinds
            // every row, so the old check mark disappears and the new one shows.
            for (int i=0;i<localList.size();i++){
                localList.get(i).setSelect(false);
            }
            localList.get(position).setSelect(true);
            notifyDataSetChanged();

        });

    }

    @Override
    public int getItemCount() {
        // A null list (no sticky county list delivered) shows no rows.
        return localList == null ? 0 : localList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mtv_local;
        private final ImageView mImg_select;
        private final LinearLayout mLine_item;

        public ViewHolder(View itemView) {
            super(itemView);
            mtv_local = itemView.findViewById(R.id.tv_province);
            mImg_select = itemView.findViewById(R.id.img_select);
            mLine_item = itemView.findViewById(R.id.line_localitem);
        }
    }
}
