/*
 * Binds a list of MainArrangeBean entries, fixed at construction, to rows that each show a
 * start~end time span and a title. The adapter never replaces the list or calls a notify method,
 * so whoever owns the list must refresh the RecyclerView after changing it.
 */
package com.example.android.new_nds_study.condition.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.mvp.bean.MainArrangeBean;
import com.example.android.new_nds_study.util.Timeselect;

import java.util.List;
import java.util.TimeZone;

public class DialogArrangeRecycler_adapter extends RecyclerView.Adapter<DialogArrangeRecycler_adapter.MyViewHolder> {
    private Context context;
    private List<MainArrangeBean> userBeanlist;

    private static final String TAG ="ArrangeRecycler_adapter";

    /**
     * The list is kept by reference and must be non-null, since getItemCount reads its size
     * without a check.
     */
    public DialogArrangeRecycler_adapter(Context context, List<MainArrangeBean> userBeanlist) {
        this.context = context;
        this.userBeanlist = userBeanlist;
    }

    @Override
    public DialogArrangeRecycler_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.arrangerecyclerview_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DialogArrangeRecycler_adapter.MyViewHolder holder, int position) {
        // Both bounds go through Timeselect.converTime with the pattern HH:mm in the GMT+8 zone
        // and are joined with a tilde, so a row reads like 09:00~10:30.
        String start_at = userBeanlist.get(position).getStart_at();
        String end_at = userBeanlist.get(position).getEnd_at();
        String staart = Timeselect.converTime(start_at,"HH:mm", TimeZone.getTimeZone("GMT+8"));
        String end = Timeselect.converTime(end_at, "HH:mm", TimeZone.getTimeZone("GMT+8"));
        holder.time.setText(staart+"~"+end);
        holder.title.setText(userBeanlist.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return userBeanlist.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView time;
        private final TextView title;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Both views come from arrangerecyclerview_item, which onCreateViewHolder inflates
            // without attaching it to the parent.
            time=itemView.findViewById(R.id.time_tv);
            title=itemView.findViewById(R.id.title_tv);
        }
    }
}
