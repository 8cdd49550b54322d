/*
 * Shows category titles as single-select buttons in a popup grid. Each item's select flag sets its
 * button's background and text colour. A tap clears every flag, sets the tapped one, redraws all
 * rows and then passes the position to the optional listener. The list is used by reference, so
 * flag changes are visible to whoever supplied it.
 */
package com.example.android.new_nds_study.find.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.find.bean.FindTabTitleBean;

import java.util.List;

public class FindPopRecyAdapter extends RecyclerView.Adapter<FindPopRecyAdapter.ViewHolder> {

    private Context mContext;
    private List<FindTabTitleBean.DataBean.ListBean> beanList;
    private setData mListener;

    public FindPopRecyAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setPopList(List<FindTabTitleBean.DataBean.ListBean> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.find_pop_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.mBtnPop.setText(beanList.get(position).getTitle());
        // Selected items get the highlighted background with white text and the rest get the
        // normal background with dark text; every bind sets both so a recycled view drops its
        // earlier look.
        if (beanList.get(position).isSelect()) {
            holder.mBtnPop.setBackground(mContext.getResources().getDrawable(R.drawable.find_button_bg_select));
            holder.mBtnPop.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.mBtnPop.setBackground(mContext.getResources().getDrawable(R.drawable.find_button_bg_normal));
            holder.mBtnPop.setTextColor(Color.parseColor("#FF292A2D"));
        }

        holder.itemView.setOnClickListener(v -> {
            //单选：先清除全部选中状态
            for (int i = 0; i < beanList.size(); i++) {
                beanList.get(i).setSelect(false);
            }

            beanList.get(position).setSelect(true);

            //刷新
            notifyDataSetChanged();
            if (mListener!=null){

                // The listener runs after the flags change, so it already sees the new selection.
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mBtnPop;

        public ViewHolder(View itemView) {
            super(itemView);

            mBtnPop = (TextView) itemView.findViewById(R.id.btn_type);
        }
    }

    /**
     * 添加监听事件的四部曲：
     * 1.声明一个回调接口，定义一个回调方法
     * 2.声明接口对象，添加set方法
     * 3.在adapter中被调用的地方设置回调方法
     * 4.在点击事件中设置接口的回调方法
     */
    public interface setData {
        void onItemClick(int position);
    }

    public void setClickListener(setData mListener) {
        this.mListener = mListener;
    }


}
