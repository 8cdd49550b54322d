/*
 * Shows category labels in a grid of text views where only one choice is highlighted. A tap
 * records that position and rebinds every row, so only the chosen label gets the textview_color
 * background. It then tells the registered onItemClickListener which position was tapped.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;

import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.MyViewHolder> {
    private List<String> fenlei;
    /**
     * Selected position; -1 means none, so no row is highlighted until a tap or a call to
     * setSeclection.
     */
    private int ischeck = -1;

    private onItemClickListener onItemClickListener;

    private Context context;
    private View view;

    public ClassifyAdapter(Context context, List<String> fenlei) {
        this.context = context;
        this.fenlei = fenlei;

    }

    /**
     * Only stores the index; a caller other than the tap handler must call notifyDataSetChanged
     * for the highlight to move.
     */
    public void setSeclection(int position) {
        this.ischeck = position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.gv.setText(fenlei.get(position));
        holder.gv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selection is set before the full refresh so the previously highlighted row
                // is redrawn plain. The listener is called last and must already be set through
                // setOnItemClickListener.
                setSeclection(position);
                notifyDataSetChanged();

                ClassifyAdapter.this.onItemClickListener.onClick(v, position);
            }
        });

        // The background is set in both branches because recycled holders keep their last
        // background.
        if (ischeck == position) {
            holder.gv.setBackgroundResource(R.drawable.textview_color);
        } else {
            holder.gv.setBackgroundResource(R.color.gv_color);
        }


    }

    @Override
    public int getItemCount() {
        return fenlei == null ? 0 : fenlei.size();
    }

    /**
     * 设置点击条目的回调接口
     * @param onItemClickListener
     */
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 点击的接口
     */
    public interface onItemClickListener{
        void onClick(View view, int position);
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView gv;

        public MyViewHolder(View itemView) {
            super(itemView);

            gv = (TextView) itemView.findViewById(R.id.gv);
        }
    }
}
