/*
 * Renders a user's orders as RecyclerView cards showing the order id, status, cover image, title
 * and amount. A delete button appears only for closed orders. The owner fills the adapter through
 * addList and registers a SetOnItemClick through OnItemClick. Taps on a card or on the delete
 * button go to that listener with the bound position plus the order's status or id. With no list
 * set, no rows are shown.
 */
package com.example.android.new_nds_study.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.mvp.bean.AccomplishBean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;

import java.util.List;

public class MyRecyOrderAdapter extends RecyclerView.Adapter<MyRecyOrderAdapter.ViewHolder> {
    private Context mContext;
    private List<AccomplishBean.DataBean.ListBean> beanList;
    SetOnItemClick listener;

    public MyRecyOrderAdapter(Context context){
        this.mContext=context;
    }

    /**
     * Replaces the list reference and redraws all rows; the adapter keeps the caller's list rather
     * than a copy.
     */
    public void addList(List<AccomplishBean.DataBean.ListBean> beanList){
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    /**
     * Empties the list passed in, not the field; rows vanish only when that argument is the same
     * list that was given to addList.
     */
    public void clearList(List<AccomplishBean.DataBean.ListBean> beanList){
        beanList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.order_item, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mOrderID.setText("订单编号："+ beanList.get(position).getOrderid());
        // Status codes map to a label and a color: "0" gives 待付款 in red, "1" gives 已完成 in dark
        // grey and "2" gives 已关闭 in light grey. Any other code leaves the status view untouched.
        if(beanList.get(position).getStatus().equals("0")){
            holder.mOrderStatus.setText("待付款");
            holder.mOrderStatus.setTextColor(Color.parseColor("#FF3F3F"));
        }else if(beanList.get(position).getStatus().equals("1")){
            holder.mOrderStatus.setText("已完成");
            holder.mOrderStatus.setTextColor(Color.parseColor("#292A2D"));
        }else if(beanList.get(position).getStatus().equals("2")){
            holder.mOrderStatus.setText("已关闭");
            holder.mOrderStatus.setTextColor(Color.parseColor("#9A9A9A"));
        }
        // Glide center-crops the cover and applies the rounded transform, and shows img_course
        // until the image arrives.
        Glide.with(mContext)
                .load(beanList.get(position).getProduct_cover())
                .centerCrop()
                .transform(new GlideRoundTransform(mContext,7))
                .placeholder(R.drawable.img_course)
                .into(holder.mOrderImage);
        holder.mOrderTitle.setText(beanList.get(position).getProduct_title());
        // The price and the paid amount both show the same amount field, prefixed with the yuan
        // sign.
        holder.mOrderPrice.setText("￥"+ beanList.get(position).getAmount());
        holder.mOrderPrice.setTextColor(Color.parseColor("#FF3F3F"));
        holder.mOrderAmount.setText("实付：￥"+ beanList.get(position).getAmount());

        String status = beanList.get(position).getStatus();
        String orderID = beanList.get(position).getOrderid();

        //标题设置
        if (holder.mOrderTitle.getText().length() > 25){

            String  substring = holder.mOrderTitle.getText().toString().substring(0, 24);
            holder.mOrderTitle.setText(substring+"...");

        }else{

            holder.mOrderTitle.setText(holder.mOrderTitle.getText().toString());

        }

        // Only closed orders (status "2") can be deleted, so the button is removed with GONE for
        // every other status.
        if(status.equals("2")){
            holder.mOrderDelete.setVisibility(View.VISIBLE);
        }else{
            holder.mOrderDelete.setVisibility(View.GONE);
        }

        //点击去详情
        holder.itemView.setOnClickListener(v->{

            // The status and orderID are captured at bind time; a tap does nothing while no
            // listener has been set.
            if (listener!=null){
                listener.OnItemClickListener(position,status);
            }

        });

        //点击删除
        holder.mOrderDelete.setOnClickListener(v->{

            if (listener!=null){
                listener.OnItemDeleteListener(position,orderID);
            }

        });

    }

    @Override
    public int getItemCount() {
        return beanList==null?0:beanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mOrderID;
        private TextView mOrderStatus;
        private ImageView mOrderImage;
        private TextView mOrderTitle;
        private TextView mOrderPrice;
        private TextView mOrderAmount;
        private Button mOrderDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            mOrderID = itemView.findViewById(R.id.orderID);
            mOrderStatus = itemView.findViewById(R.id.orderStatus);
            mOrderImage = itemView.findViewById(R.id.orderImage);
            mOrderTitle = itemView.findViewById(R.id.orderTitle);
            mOrderPrice = itemView.findViewById(R.id.orderPrice);
            mOrderAmount = itemView.findViewById(R.id.orderAmount);
            mOrderDelete = itemView.findViewById(R.id.orderDelete);

        }
    }

    public interface SetOnItemClick{
        void OnItemClickListener(int position,String status);
        void OnItemDeleteListener(int position,String orderID);
    }

    //提供了设置点击监听的方法
    public void OnItemClick(SetOnItemClick listeners) {
        this.listener = listeners;
    }

}
