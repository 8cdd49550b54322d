/*
 * Shows a list of students as rows made of a round-cornered avatar and a name, and reports row
 * taps to an optional listener. The caller hands over the list at construction and the adapter
 * keeps that same reference, so after changing the list the caller calls updata() to redraw. Each
 * bound row builds its avatar address from the student's uid through NDUserTool and loads it with
 * Glide, centre-cropped and passed through GlideRoundTransform.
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

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.teacher.Bean.Get_Unit_Student_Number_Bean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;

import java.util.List;

public class NDRemote_User_Pop_Recycler_adapter extends RecyclerView.Adapter<NDRemote_User_Pop_Recycler_adapter.MyViewHolder> {
    private static final String TAG = "Template_Recycler_adapter";
    private Context context;
    private List<Get_Unit_Student_Number_Bean.DataBean.ListBean> listBeans;

    public NDRemote_User_Pop_Recycler_adapter(Context context,List<Get_Unit_Student_Number_Bean.DataBean.ListBean> listBeans) {
        this.context=context;
        this.listBeans=listBeans;

    }


    //更新recyclerview
    public void updata() {

        // Redraws every row from the shared list with no diffing, so all visible rows are bound
        // again.
        this.notifyDataSetChanged();
    }


    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ndgroup_user_pop_recycler_item, parent, false);
        return new MyViewHolder(view);
    }


    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The image address is derived from the uid, so two entries with the same uid show the
        // same avatar.
        String img = NDUserTool.getHeaderImage(listBeans.get(position).getUid());
        Glide
                .with(context)
                .load(img)
                .centerCrop()
                .transform(new GlideRoundTransform(context, 7))
                .into(holder.nd_gp_pop_image);

        holder.nd_gp_pop_name.setText(listBeans.get(position).getName());
        // A new listener is attached on each bind and replaces the one left from the row's earlier
        // use.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reads the position at click time rather than the bound position, so a row
                    // that has moved since binding reports where it is now. This can be
                    // RecyclerView.NO_POSITION while a layout update is pending.
                    onItemClickListener.onClick(v, holder.getAdapterPosition(), holder);
                }
            }
        });


    }

    @Override
    public int getItemCount() {

        // A null list is shown as an empty list instead of failing.
        return listBeans == null ? 0 : listBeans.size();

    }

    /**
     * 定义单击的接口
     */
    public NDRemote_User_Pop_Recycler_adapter.onItemClickListener onItemClickListener = null;

    /**
     * 设置监听的方法
     * 提供给外部使用
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(NDRemote_User_Pop_Recycler_adapter.onItemClickListener onItemClickListener) {
        // Passing null turns tap reporting off, because the click handler checks for null before
        // calling.
        this.onItemClickListener = onItemClickListener;
    }

    public  interface onItemClickListener {

        public void onClick(View view, int position, MyViewHolder holder);
    }

    public  static class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout nd_gp_pop_linear,nd_gp_pop_contorl;
        public TextView nd_gp_pop_name,pop_remote_line;
        public ImageView nd_gp_pop_image;

        public MyViewHolder(View itemView) {
            super(itemView);
            nd_gp_pop_linear=itemView.findViewById(R.id.nd_gp_pop_linear);
            nd_gp_pop_contorl=itemView.findViewById(R.id.nd_gp_pop_contorl);
            nd_gp_pop_image=itemView.findViewById(R.id.nd_gp_pop_image);
            nd_gp_pop_name=itemView.findViewById(R.id.nd_gp_pop_name);


        }

    }
}
