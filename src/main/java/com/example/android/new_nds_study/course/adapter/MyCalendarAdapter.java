/*
 * Lists ArrangeEventBean events as rows showing a "start~end" time range and a title. start_at and
 * end_at go through Timeselect.converTime with GMT+8 and an output pattern. The start date is also
 * turned into a yyyy-MM-dd string, parsed into a Date and passed to getDateInWeek, which maps it
 * to a weekday label. setOnClickListener stores a setData callback that takes a start date and an
 * end date string.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.mine.mvp.bean.ArrangeEventBean;
import com.example.android.new_nds_study.util.Timeselect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MyCalendarAdapter extends RecyclerView.Adapter<MyCalendarAdapter.MyViewHolder> {
    private List<ArrangeEventBean> arrangeEventBeanList1;
    private Context mContext;
    /**
     * The list reference is kept as given and must be non-null, because getItemCount calls size()
     * on it.
     */
    public MyCalendarAdapter(Context context, List<ArrangeEventBean> arrangeEventBeanList1) {
        this.mContext = context;
        this.arrangeEventBeanList1 = arrangeEventBeanList1;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_calendar, parent, false);
        return new MyViewHolder(inflate);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The guard leaves a row unbound when the position is past the list's end.
        if (arrangeEventBeanList1.size() > position) {
            String start_at = arrangeEventBeanList1.get(position).getStart_at();
            String end_at = arrangeEventBeanList1.get(position).getEnd_at();
            String mTitle = arrangeEventBeanList1.get(position).getTitle();
            Timeselect.converTime(start_at,"MM月dd日",TimeZone.getTimeZone("GMT+8"));
            String startDateTime = Timeselect.converTime(start_at,"HH:mm",TimeZone.getTimeZone("GMT+8"));
            String endDateTime = Timeselect.converTime(end_at,"HH:mm",TimeZone.getTimeZone("GMT+8"));
            String stime = Timeselect.converTime(start_at,"HH:mm:ss",TimeZone.getTimeZone("GMT+8"));
            Log.i("dasxz",stime);
           Log.i("sdasdadaddddddddd", start_at+"===="+end_at+"=======");
        // The time text is the HH:mm start, "~" and then the HH:mm end, both converted for GMT+8.
        holder.mtv_time.setText(startDateTime+"~" + endDateTime);
        holder.mtv_title.setText(mTitle);
            String WeekTime = Timeselect.converTime(start_at,"yyyy-MM-dd",TimeZone.getTimeZone("GMT+8"));
            String strDate = WeekTime ;
            // The date string from converTime is parsed in the device's default zone. A
            // ParseException only prints a stack trace, and the row keeps its time and title.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = dateFormat.parse(strDate);
                getDateInWeek(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weeks directly: a
     * Saturday gives 6 → "周六". The w < 0 check clamps to Sunday.
     */
    public static String getDateInWeek(Date date) {
        String[] weeks = {"周日","周一" ,"周二" , "周三", "周四", "周五","周六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weeks[w];
    }
    @Override
    public int getItemCount() {
        // Both branches return the list size, so an empty list yields 0 rows.
        if (arrangeEventBeanList1.size() == 0){
            return 0;
        }else {
            return arrangeEventBeanList1.size();
        }
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView mtv_time;
        private  final TextView mtv_title;
        public MyViewHolder(View itemView) {
            super(itemView);
            mtv_time = itemView.findViewById(R.id.tv_time);
            mtv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    public setData listener;
    public void setOnClickListener(setData listener){
        this.listener = listener;
    }

    /**
     * A callback that receives a start date and an end date as strings, stored through
     * setOnClickListener.
     */
    public interface   setData{
        void setOnDateClick(String startDate,String endDate);
    }
}
