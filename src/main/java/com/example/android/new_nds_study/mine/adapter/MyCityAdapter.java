/*
 * Lists the cities of one province; a tap marks that city as the only selected one and opens
 * NDMyLocalActivity to choose a county. The province id and name come from the constructor, and
 * the tapped city's id, name and county list are read inside the click handler. The county list is
 * handed over as a sticky EventBus event. The ids and names travel as intent extras, with the
 * first county as the default local pick.
 */
package com.example.android.new_nds_study.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.mine.activity.NDMyLocalActivity;
import com.example.android.new_nds_study.mine.mvp.bean.ProvinceandCity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCityAdapter extends RecyclerView.Adapter<MyCityAdapter.ViewHolder> {
    private Context mContext;
    private List<ProvinceandCity.DataBean.ListBean.SubBeanX> subBeanXList;
    private String province_id;
    private String city_id;
    private String city_name;
    private String local_id;
    private List<ProvinceandCity.DataBean.ListBean.SubBeanX.SubBean> localList;
    private String province_name;
    private String local_name;

    public MyCityAdapter(Context mContext,  List<ProvinceandCity.DataBean.ListBean.SubBeanX> subBeanXList, String province_id, String province_name) {
        this.mContext = mContext;
        this.subBeanXList = subBeanXList;
        this.province_id = province_id;
        this.province_name = province_name;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_province_item, parent, false);
        MyCityAdapter.ViewHolder holder = new MyCityAdapter.ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.mtv_city.setText(subBeanXList.get(position).getName());
        // The check mark follows each bean's citySelect flag, so selection state lives in the
        // shared beans rather than in the adapter.
        if (subBeanXList.get(position).isCitySelect()) {
            holder.mImg_select.setVisibility(View.VISIBLE);
        } else {
            holder.mImg_select.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(view->{

            // Every flag is cleared before the tapped one is set, so only one city stays selected;
            // tapping row 2 after row 0 leaves only row 2 flagged.
            for (int i = 0; i < subBeanXList.size(); i++) {
                subBeanXList.get(i).setCitySelect(false);
            }

            subBeanXList.get(position).setCitySelect(true);
            localList = subBeanXList.get(position).getSub();
            city_id = subBeanXList.get(position).getId();
            city_name = subBeanXList.get(position).getName();
            // An empty county list gives null local_id and local_name extras instead of throwing
            // on get(0).
            local_id = localList.isEmpty() ? null : localList.get(0).getId();
            local_name = localList.isEmpty() ? null : localList.get(0).getName();

            Intent intent = new Intent(mContext, NDMyLocalActivity.class);
            intent.putExtra("province_id",province_id);
            intent.putExtra("city_id",city_id);
            intent.putExtra("local_id",local_id);
            intent.putExtra("province_name",province_name);
            intent.putExtra("city_name",city_name);
            intent.putExtra("local_name",local_name);


            // Posting sticky before startActivity keeps the list in EventBus, so the new activity
            // still receives it when it registers after this post.
            EventBus.getDefault().postSticky(localList);
            mContext.startActivity(intent);

        });

    }

    @Override
    public int getItemCount() {
        if (null != subBeanXList && 0 != subBeanXList.size()) {
            return subBeanXList.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mtv_city;
        private final ImageView mImg_select;

        public ViewHolder(View itemView) {
            super(itemView);
            mtv_city = itemView.findViewById(R.id.tv_province);
            mImg_select = itemView.findViewById(R.id.img_select);
        }
    }
}
