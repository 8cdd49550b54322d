/*
 * Binds a list of MainArrangeBean schedule entries to RecyclerView rows, each showing a month-day
 * date, a weekday label, a start~end time range and a title. onCreateViewHolder inflates the row
 * layout, and MyViewHolder looks up its four text views once. onBindViewHolder then reads start_at
 * and end_at for the position, runs them through Timeselect.converTime with a GMT+8 zone and
 * different patterns, and fills the views. getDateInWeek turns the parsed start date into a
 * Chinese weekday name.
 */
package com.example.android.new_nds_study.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.mvp.bean.MainArrangeBean;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.Timeselect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ArrangeRecycler_adapter extends RecyclerView.Adapter<ArrangeRecycler_adapter.MyViewHolder> {
    private Context context;
    private List<MainArrangeBean> userBeanlist;
    private View view;
    String date;
    private static final String TAG = "ArrangeRecycler_adapter";

    /**
     * Keeps the caller's list reference, so later changes to that list show up only after the
     * caller notifies the adapter.
     */
    public ArrangeRecycler_adapter(Context context, List<MainArrangeBean> userBeanlist) {
        this.context = context;
        this.userBeanlist = userBeanlist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.arrangerecyclerview_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //返回的开始时间
        String start_at = userBeanlist.get(position).getStart_at();
        //返回的结束时间
        String end_at = userBeanlist.get(position).getEnd_at();

        Log.i("date1",start_at+"------");
        // Only the start time decides the shown date and weekday; end_at feeds just the end of the
        // HH:mm range.
        String staart = Timeselect.converTime(start_at, "HH:mm", TimeZone.getTimeZone("GMT+8"));
        String end = Timeselect.converTime(end_at, "HH:mm", TimeZone.getTimeZone("GMT+8"));
        date = Timeselect.converTime(start_at, "MM-dd", TimeZone.getTimeZone("GMT+8"));
        Log.i("date2",date+"-----");
        holder.mtv_today_date.setText(date);
        // The pattern covers only year-month-day. It parses the start date as shown in GMT+8.
        SimpleDateFormat date_at = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // The GMT+8 day string is parsed back in the device's default zone, which gives local
            // midnight of that calendar day. getDateInWeek also reads it in the default zone, so
            // the weekday matches the shown date. A parse failure is only logged and leaves the
            // weekday view with whatever text it already had.
            Date date1 = date_at.parse(Timeselect.converTime(start_at, "yyyy-MM-dd", TimeZone.getTimeZone("GMT+8")));
            String dateInWeek = getDateInWeek(date1);
            holder.mtv_today_week.setText(dateInWeek);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        LogUtil.i("没赚",start_at+ "   "+end_at );
        LogUtil.i("赚",staart+"   "+ end);
        holder.time.setText(staart + "~" + end);
        holder.title.setText(userBeanlist.get(position).getTitle());

    }

    @Override
    public int getItemCount() {
        return userBeanlist.size();
    }
    //获取日期对应的星期几
    public String getDateInWeek(Date date) {
        String[] days = {"周日","周一","周二","周三","周四","周五","周六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 gives an index from 0
        // to 6 into days. A Sunday gives 0 and 周日, and a Saturday gives 6 and 周六; a negative index
        // falls back to 0.
        int dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if(dayIndex < 0){
            dayIndex = 0;
        }

        return days[dayIndex];
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView time;
        private final TextView title;
        private final TextView mtv_today_date;
        private final TextView mtv_today_week;


        public MyViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time_tv);
            title = (TextView) itemView.findViewById(R.id.title_tv);
            mtv_today_date = (TextView) itemView.findViewById(R.id.tv_today_date);
            mtv_today_week = (TextView) itemView.findViewById(R.id.tv_today_week);
        }
    }
}
