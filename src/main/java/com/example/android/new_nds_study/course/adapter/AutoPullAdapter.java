package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;

import java.util.List;

/**
 * 回看字幕：一行一句，正在播放的那句底色黄色
 */
public class AutoPullAdapter extends RecyclerView.Adapter<AutoPullAdapter.MyViewHolder> {
    private Context context;
    private List<String> mWordList;
    private int hightLight = -1;

    public AutoPullAdapter(Context context, List<String> mWordList) {
        this.context = context;
        this.mWordList = mWordList;
    }

    public void hightLightItem(int position) {
        hightLight = position;
    }

    public void updata() {
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_barrage_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.barrage_item.setText(mWordList.get(position));
        holder.barrage_item.setBackgroundColor(position == hightLight ? context.getResources().getColor(R.color.color_yellow) : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return mWordList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView barrage_item;

        MyViewHolder(View itemView) {
            super(itemView);
            barrage_item = (TextView) itemView.findViewById(R.id.barrage_item);
        }
    }
}
