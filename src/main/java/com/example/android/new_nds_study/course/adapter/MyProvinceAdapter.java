/*
 * Lists provinces and marks the chosen one with a tick image. Each row's tick visibility comes
 * from the provinceSelect flag stored on that row's bean. Tapping a row sets that flag on the
 * tapped bean only and posts the province's sub list as a sticky EventBus event. It then opens
 * NDMyCityActivity with the province id and name as extras.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.mine.activity.NDMyCityActivity;
import com.example.android.new_nds_study.mine.mvp.bean.ProvinceandCity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyProvinceAdapter extends RecyclerView.Adapter<MyProvinceAdapter.ViewHolder> {

    private Context mContext;
    private String province_id;
    private String province_name;
    /**
     * Backing list whose beans also carry the selection state, so the state lives with the data
     * rather than with the recycled views.
     */
    private List<ProvinceandCity.DataBean.ListBean> beanList;
    private List<ProvinceandCity.DataBean.ListBean.SubBeanX> subBeanXList;
    private List<ProvinceandCity.DataBean.ListBean.SubBeanX> sub;
    public MyProvinceAdapter(Context mContext, List<ProvinceandCity.DataBean.ListBean> beanList) {
    this.mContext=mContext;
    this.beanList=beanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_province_item,parent,false);
        ViewHolder holder=new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
            // The tick image and the name are both set on every bind, because a recycled holder
            // may still show the previous row's state.
            holder.mtv_province.setText(beanList.get(position).getName());
            if (beanList.get(position).isProvinceSelect()==true){
                holder.mImg_select.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE keeps the tick's space in the layout, so names stay
                // aligned whether or not a row is selected.
                holder.mImg_select.setVisibility(View.INVISIBLE);
            }
        holder.itemView.setOnClickListener(view-> {
            // Every flag is cleared before the tapped one is set, which keeps at most one province
            // selected.
            for(int i=0;i<beanList.size();i++){
                beanList.get(i).setProvinceSelect(false);
            }
            beanList.get(position).setProvinceSelect(true);
            // The sub, id and name are read at click time, so they reflect the tapped row; the
            // fields keep the last tapped province's values.
            sub = beanList.get(position).getSub();
            province_id = beanList.get(position).getId();
            province_name = beanList.get(position).getName();
            Intent intent=new Intent(mContext,NDMyCityActivity.class);
            intent.putExtra("province_id",province_id);
            Log.i("my_id","省份id:-"+province_id);
            intent.putExtra("province_name",province_name);
            // The event is posted as sticky before the activity starts, so EventBus keeps it and
            // the city screen can still receive it when it registers later.
            EventBus.getDefault().postSticky(sub);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return beanList.size();

    }
    public class ViewHolder extends RecyclerView.ViewHolder{

        private final TextView mtv_province;
        private final ImageView mImg_select;

        public ViewHolder(View itemView) {

            super(itemView);
            mtv_province = (TextView)
                            itemView.findViewById(R.id.tv_province);
            mImg_select = (ImageView)
                        itemView.findViewById(R.id.img_select);
        }

    }
}
