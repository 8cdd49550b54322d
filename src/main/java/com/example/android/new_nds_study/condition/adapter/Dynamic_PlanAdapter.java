/*
 * Shows a list of planned events as RecyclerView rows. setPlanList stores the list and refreshes
 * every row, and onCreateViewHolder inflates a row whose MyViewHolder looks up four text views
 * once. onBindViewHolder then fills those views from the event at that position, turning its times
 * into GMT+8 date and hour-minute strings. Events that start today get a 上午/下午 label and other
 * events get their start date. A row click passes its position and course title to the listener
 * set through setClickListener, if one is set.
 */
package com.example.android.new_nds_study.condition.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.mvp.bean.SelectCourseInfoBean;
import com.example.android.new_nds_study.mine.mvp.bean.ArrangeEventBean;
import com.example.android.new_nds_study.util.Timeselect;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 *      Classname   :Dynamic_PlanAdapter
 *      Instructions: 动态页面，我的规划页面
 *
 **/
public class Dynamic_PlanAdapter extends RecyclerView.Adapter<Dynamic_PlanAdapter.MyViewHolder> {

    private static final String TAG = "Dynamic_PlanAdapter";
    private Context mContext;
    private setItemClick mListener;
    /**
     * Replaced by either setPlanList with the reference given. It is null until the first call,
     * and getItemCount treats that as zero rows.
     */
    private List<ArrangeEventBean>planBeanList;
    private String getCourse_id;
    private String title;
    List<SelectCourseInfoBean.DataBean.ListBean>selectList;
    public Dynamic_PlanAdapter(Context context){
        this.mContext = context;
    }
    public void setPlanList(List<ArrangeEventBean>planBean){
        this.planBeanList = planBean;
        notifyDataSetChanged();
    }

    /**
     * Works like the one-argument form but also keeps selectList. Both references are stored as
     * given, and every row is rebound.
     */
    public void setPlanList(List<ArrangeEventBean>planBean,List<SelectCourseInfoBean.DataBean.ListBean>selectList){
        this.planBeanList = planBean;
        this.selectList = selectList;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dynamic_plan_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Both raw timestamps go through Timeselect.converTime with a fixed GMT+8 zone, so the day
        // compared with today and the times shown use the same zone.
        String start_at = planBeanList.get(position).getStart_at();
        String end_at = planBeanList.get(position).getEnd_at();
        holder.mTv_unitTitle.setText(planBeanList.get(position).getCourse_title());

        try {
            //设置我的活动和开始结束时间显示
            String planStart = Timeselect.converTime(start_at,"yyyy-MM-dd", TimeZone.getTimeZone("GMT+8"));
            String planEnd = Timeselect.converTime(end_at,"yyyy-MM-dd",TimeZone.getTimeZone("GMT+8"));
            String start_string = Timeselect.converTime(start_at,"HH:mm",TimeZone.getTimeZone("GMT+8"));
            String end_string = Timeselect.converTime(end_at,"HH:mm",TimeZone.getTimeZone("GMT+8"));
            //设置格式
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
            dateformat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            //获取当前系统时间
            Date date1 = new Date(System.currentTimeMillis());
            String date = dateformat.format(date1);
            // For a plan starting today, the 上午/下午 label comes from the start hour (the HH of
            // start_string, GMT+8): 12 and later shows 下午. Other days show the start as MM/dd.
            if (planStart.equals(date)){//开始时间是今天，就显示上午或者下午
                if (Integer.parseInt(start_string.substring(0, 2)) >= 12) {
                    holder.mTv_morning.setText("下午");
                }else{
                    holder.mTv_morning.setText("上午");
                }
            }else {
                String other_StartDate = Timeselect.converTime(start_at,"MM/dd", TimeZone.getTimeZone("GMT+8"));
                holder.mTv_morning.setText(other_StartDate);
            }
            // Any exception above skips this line and the next one; the catch then sets the course
            // title and clears the time. The unit title set before the try is still shown.
            holder.mTv_courseTitle.setText(planBeanList.get(position).getTitle());
            // Example: a start of 09:05 and an end of 10:40 give the row text 09:05-10:40.
            holder.mTv_time.setText(start_string + "-" + end_string);
        } catch (Exception e) {
            holder.mTv_courseTitle.setText(planBeanList.get(position).getTitle());
            holder.mTv_time.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setClickListener can be called after rows
                // are bound. The position passed is the one captured when this row was bound.
                if(mListener!=null){
                    mListener.onItemClick(position,planBeanList.get(position).getCourse_title());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return planBeanList ==null?0: planBeanList.size();
    }

    /**
     * Static, so it holds no reference to the adapter. The view lookups happen once per inflated
     * row, not on every bind.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_morning;
        private final TextView mTv_time;
        private final TextView mTv_courseTitle;
        private final TextView mTv_unitTitle;
        public MyViewHolder(View itemView) {
            super(itemView);
            mTv_morning = itemView.findViewById(R.id.mTv_morning);
            mTv_time = itemView.findViewById(R.id.mTv_time);
            mTv_courseTitle = itemView.findViewById(R.id.mTv_CourseTitle);
            mTv_unitTitle = itemView.findViewById(R.id.mTv_UnitTitle);
        }
    }

    /**
     * Row-click callback that receives the bound position and that event's course title.
     */
    public interface setItemClick{

        void onItemClick(int position, String course_title);
    }

    public void setClickListener(setItemClick mListener){
        this.mListener = mListener;
    }
}
