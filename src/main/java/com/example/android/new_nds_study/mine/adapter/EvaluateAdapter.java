package com.example.android.new_nds_study.mine.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.mvp.bean.FlowLayoutBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人标签（FlowTagView 的条目）：标签文字，有图标时显示在右侧
 */
public class EvaluateAdapter extends BaseAdapter {

    private Context mContext;
    private List<FlowLayoutBean> items = new ArrayList<>();

    public EvaluateAdapter(Context context) {
        this.mContext = context;
    }

    public void setItems(List<FlowLayoutBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tag = new TextView(mContext);
        tag.setText(items.get(position).getTitle());
        tag.setGravity(Gravity.CENTER);
        tag.setPadding(20, 8, 20, 8);
        tag.setBackgroundResource(R.drawable.tag_background);
        tag.setCompoundDrawablesWithIntrinsicBounds(0, 0, items.get(position).getImg(), 0);
        return tag;
    }
}
