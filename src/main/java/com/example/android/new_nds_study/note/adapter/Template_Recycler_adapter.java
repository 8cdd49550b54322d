/*
 * Shows template images from drawable resource ids and marks one as chosen with a check icon. A
 * tap first calls the registered onItemClickListener, then records the tapped position in ischeck.
 * It then rebinds every row, so only that row shows the check. onItemClickListener must be set
 * before any tap, since it is called without a null check.
 */
package com.example.android.new_nds_study.note.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.android.new_nds_study.R;

import java.util.List;

public class Template_Recycler_adapter extends RecyclerView.Adapter<Template_Recycler_adapter.MyViewHolder> {
    private static final String TAG="Template_Recycler_adapter";
    private  Context context;
    private List<Integer> list;
    /**
     * Index of the checked template; -1 means none is checked, since no position equals it.
     */
    private int ischeck=-1;
    private onItemClickListener onItemClickListener;
    public Template_Recycler_adapter(Context context,List<Integer> list){
        this.context=context;
        this.list=list;
    }
    /**
     * Stores the index without rebinding, so outside callers must notify the adapter for the check
     * to move.
     */
    public void setSeclection(int position) {
        this.ischeck = position;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.template_item,parent,false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each list value is used as a drawable resource id for the background.
        holder.image_template.setBackgroundResource(list.get(position));
       holder.image_template.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
                onItemClickListener.onClick(view,position,holder);
               setSeclection(position);
               notifyDataSetChanged();
           }
       });

        // Set on every bind so that recycled holders drop a stale check.
        if(ischeck==position){
            holder.check_yes.setVisibility(View.VISIBLE);
        }else{
            holder.check_yes.setVisibility(View.GONE);
        }

    }
    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, since size is called on it
        // directly.
        return list.size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public ImageView image_template;
        public ImageView check_yes;

        public MyViewHolder(View itemView) {
            super(itemView);
            image_template=itemView.findViewById(R.id.image_template);
            check_yes=itemView.findViewById(R.id.check_yes);
        }
    }
    public void setOnItemClickListener(onItemClickListener listener){
       this.onItemClickListener=listener;
    }
    public interface onItemClickListener{
        void onClick(View view, int position, MyViewHolder holder);
    }
}
