/*
 * Binds a list of prize entries to small cards inside each shake-lottery row, showing name,
 * quantity, grade, draw mode and an image loaded with Glide. The list is supplied at construction
 * and only read, and a null list yields no items.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.Shake_List_Bean;

import java.util.List;

public class Shake_item_Recycler_adapter extends RecyclerView.Adapter<Shake_item_Recycler_adapter.MyViewHolder> {
    private static final String TAG = "Shake_item_Recycler_adapter";
    private Context context;
    private List<Shake_List_Bean.DataBean.ListBean.PrizesBean> data;
    public Shake_item_Recycler_adapter(Context context, List<Shake_List_Bean.DataBean.ListBean.PrizesBean> data){
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(context).inflate(R.layout.shake_item_recycler_adapter, parent,false);
        MyViewHolder m = new MyViewHolder(view);
        return m;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Logs the list size on every bind. The LongLogTag suppression is there because TAG is
        // longer than the 23-character tag limit that lint checks for.
        Log.i(TAG, "getItemCount: d" + data.size());
        holder.recyclre_item_title.setText(data.get(position).getName());
        // Quantity is concatenated as it is, so a quantity of 5 gives 数量：5个.
        holder.recycler_item_num.setText("数量：" + data.get(position).getQuantity() + "个");
        holder.recycler_item_grade.setText(data.get(position).getGrade_name());
        // Only types == 1 shows 集中开奖; every other value, including 0, shows 及时开奖.
        if (data.get(position).getTypes() == 1 ){
            holder.recycler_item_lottery_way.setText("集中开奖");
        }else {
            holder.recycler_item_lottery_way.setText("及时开奖");
        }
        // Glide ties the load to context's lifecycle. Loading into the same ImageView on a rebind
        // replaces any earlier request for that recycled view.
        Glide.with(context).load(data.get(position).getImg_url()).into(holder.recycler_item_image);

    }

    @Override
    public int getItemCount() {
        // A null list yields 0, so onBindViewHolder is never called and its unguarded data.size()
        // is never reached.
        if (data != null){
            return data.size();
        }
            return 0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
     TextView recyclre_item_title,recycler_item_grade,recycler_item_num,recycler_item_lottery_way;
     ImageView recycler_item_image;
        public MyViewHolder(View itemView) {
            super(itemView);
            recyclre_item_title = (TextView)itemView.findViewById(R.id.recycler_item_title);
             recycler_item_grade = (TextView)itemView.findViewById(R.id.recycler_item_grade);
             recycler_item_num = (TextView)itemView.findViewById(R.id.recycler_item_num);
             recycler_item_lottery_way = (TextView)itemView.findViewById(R.id.recycler_item_lottery_way);
             recycler_item_image = (ImageView)itemView.findViewById(R.id.recycler_item_image);
        }
    }

}
