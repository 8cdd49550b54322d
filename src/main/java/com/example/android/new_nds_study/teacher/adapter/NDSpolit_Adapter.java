/*
 * Lists plain strings, one per row, and passes taps on each row's inner LinearLayout to a
 * registered listener. The listener gets the row's view, its bound position and its holder. The
 * list given to the constructor is kept by reference, so callers change it and then call update().
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;

import java.util.List;

public class NDSpolit_Adapter extends RecyclerView.Adapter<NDSpolit_Adapter.MyViewHolder> {
    private static final String TAG = "ClassListRecyAdapter";

    private Context context;

    private View view;
    private List<String> list;
    private onItemClickListener ndt_sence_adapterLister;

    public NDSpolit_Adapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;

    }

    /**
     * Rebinds every row after the caller has changed the shared list.
     */
    public void update() {
        this.notifyDataSetChanged();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.spilt_pop_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.text.setText(list.get(position));
        holder.linears.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole row view rather than the tapped LinearLayout. The position is
                // the one captured at bind time, and it matches the list again once update() has
                // rebound the rows.
                ndt_sence_adapterLister.onClick(holder.itemView, position, holder);
            }
        });
    }


    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.ndt_sence_adapterLister = onItemClickListener;
    }

    public interface onItemClickListener {
        void onClick(View view, int position, MyViewHolder holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    public   static class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linears;
        public TextView text;

        public MyViewHolder(View itemView) {
            super(itemView);
            linears = itemView.findViewById(R.id.linears);
            text = itemView.findViewById(R.id.text);

        }

    }
}
