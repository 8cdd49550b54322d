/*
 * Renders RomteBean entries as icon-and-label rows in the pop_recycler_item layout. Each row shows
 * the bean's hover image when its click flag is set and its normal image otherwise, so a caller
 * changes a row's look by changing the flag and calling updata(). Rows at positions 10 to 19 show
 * a divider line. Positions 12, 13, 14, 18 and 19 get no click handler, and every other row passes
 * the tapped view, its position and its holder to onItemClickListener.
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

public class PopRemote_Recycler_adapter extends RecyclerView.Adapter<PopRemote_Recycler_adapter.MyViewHolder> {
    private static final String TAG = "Template_Recycler_adapter";
    private Context context;
    /**
     * Must be set through setOnItemClickListener before a clickable row is tapped, because the row
     * handler calls it directly.
     */
    public PopRemote_Recycler_adapter.onItemClickListener onItemClickListener = null;
    private List<RomteBean> formBeans;

    /**
     * The list is stored by reference and must not be null, since getItemCount calls size() on it.
     */
    public PopRemote_Recycler_adapter(Context context, List<RomteBean> formBeans) {
        this.context = context;
        this.formBeans = formBeans;
    }

    public void updata() {
        notifyDataSetChanged();
    }

    public List<RomteBean> getFormBeans() {
        return formBeans;
    }

    /**
     * Does not notify the RecyclerView, so call updata() afterwards to redraw.
     */
    public void setFormBeans(List<RomteBean> formBeans) {
        this.formBeans = formBeans;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_recycler_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The bean supplies both drawable resource IDs, and its click flag picks which one is
        // shown.
        if (formBeans.get(position).isIsclick()) {
            holder.image_contorl.setBackgroundResource(formBeans.get(position).getImage_hover());
        } else {
            holder.image_contorl.setBackgroundResource(formBeans.get(position).getImage_normal());
        }
        holder.adapter_text.setText(formBeans.get(position).getName());
        // Example: positions 10 through 19 show the line, while positions 9 and 20 hide it. Both
        // branches set visibility so recycled holders do not keep a stale line.
        if (position > 9 && position < 20) {
            holder.pop_remote_line.setVisibility(View.VISIBLE);
        } else {
            holder.pop_remote_line.setVisibility(View.GONE);
        }
        // Setting the listener to null removes any handler left on a recycled holder, so these
        // five positions ignore taps. Example: position 13 reports nothing, while position 15
        // reaches the listener.
        if (position == 12 || position == 13 || position == 14 || position == 18 || position == 19) {
            holder.remote_linear.setOnClickListener(null);
        } else {
            holder.remote_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder is passed along so the listener can change this row's views
                    // directly.
                    onItemClickListener.onClick(view, position, holder);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return formBeans.size();
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback for taps on clickable rows, giving the tapped view, its bind-time position and its
     * holder.
     */
    public interface onItemClickListener {
        void onClick(View v, int pos, MyViewHolder holder);
    }


    /**
     * Public so that listener implementations outside this class can reach the row views through
     * the holder they receive.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout remote_linear;
        public ImageView image_contorl;
        public TextView adapter_text;
        public TextView pop_remote_line;
        public MyViewHolder(View itemView) {
            super(itemView);
            remote_linear = (LinearLayout) itemView.findViewById(R.id.remote_linear);
            image_contorl = (ImageView) itemView.findViewById(R.id.image_contorl);
            adapter_text = (TextView) itemView.findViewById(R.id.adapter_text);
            pop_remote_line = (TextView) itemView.findViewById(R.id.pop_remote_line);
        }
    }
}
