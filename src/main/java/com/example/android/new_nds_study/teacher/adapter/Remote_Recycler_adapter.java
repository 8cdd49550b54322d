/*
 * Shows a fixed set of five icon-and-label buttons backed by a list of RomteBean. Each button is
 * drawn with its hover or normal image depending on its isIsclick flag. The caller owns the list:
 * it can swap it with setFormBeans or change flags in place, then call updata to redraw. A tap is
 * forwarded, with its position and holder, to the listener set through setOnItemClickListener.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.RomteBean;

import java.util.List;

public class Remote_Recycler_adapter extends RecyclerView.Adapter<Remote_Recycler_adapter.MyViewHolder> {
    private static final String TAG = "Template_Recycler_adapter";
    private List<RomteBean> formBeans;
    private Context context;
    private onItemClickListener onItemClickListener;
    public Remote_Recycler_adapter(Context context,List<RomteBean> formBeans){
        this.context = context;
        this.formBeans = formBeans;
    }

    public List<RomteBean> getFormBeans() {
        return formBeans;
    }

    /**
     * Only swaps the reference. Nothing redraws until updata or another notify call runs.
     */
    public void setFormBeans(List<RomteBean> formBeans) {
        this.formBeans = formBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_recycler_item, parent,false);
        MyViewHolder m = new MyViewHolder(view);
        return m;
    }
    public void updata(){
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // getImage_hover and getImage_normal supply resource ids used as the background, so the
        // icon follows the flag on every bind.
        if (formBeans.get(position).isIsclick()){
            //选中状态显示悬停图标
            holder.image_contorl.setBackgroundResource(formBeans.get(position).getImage_hover());
        }else {
            holder.image_contorl.setBackgroundResource(formBeans.get(position).getImage_normal());
        }
        holder.adapter_text.setText(formBeans.get(position).getName());
        // The divider is hidden on every row.
        holder.pop_remote_line.setVisibility(View.GONE);
        holder.remote_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check, so setOnItemClickListener must be called before any row
                // can be tapped.
                onItemClickListener.onClick(view, position,holder);
            }
        });

    }

    /**
     * Because the count does not depend on the list, formBeans must hold at least five entries, or
     * get(position) in onBindViewHolder throws IndexOutOfBoundsException.
     */
    @Override
    public int getItemCount() {
        /**
         * 固定显示 5 项
         */
        return 5;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public ImageView image_contorl;
        public TextView adapter_text;
        public TextView pop_remote_line;
        public LinearLayout remote_linear;
        public MyViewHolder(View itemView) {
            super(itemView);
            remote_linear = (LinearLayout)itemView.findViewById(R.id.remote_linear);
           image_contorl = (ImageView)itemView.findViewById(R.id.image_contorl);
           adapter_text = (TextView) itemView.findViewById(R.id.adapter_text);
           pop_remote_line = (TextView) itemView.findViewById(R.id.pop_remote_line);
        }
    }
    public void setOnItemClickListener(onItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public  interface onItemClickListener{
        void onClick(View view,int position, MyViewHolder holder);
    }
}
