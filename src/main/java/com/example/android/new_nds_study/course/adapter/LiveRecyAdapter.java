/*
 * Binds a list of live-session records to rows built from live_item: each row shows a cover with
 * rounded corners, a title, a status badge and a line with the date and either a clock time or a
 * recording length. Tapping a row opens ActivityDetailActivity with that row's ids. setLiveList
 * swaps in a new list and redraws; until it is called getItemCount reports 0. Binding and clicking
 * write per-row values into adapter fields (start_time, endtime, course_id, title), which every
 * row shares, so these fields hold whatever the last bound or clicked row left there.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.course.mvp.bean.LiveBean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LiveRecyAdapter extends RecyclerView.Adapter<LiveRecyAdapter.MyViewHolder> {
    private Context context;
    private View view;
    private static final String TAG = "LiveRecyAdapter";
    private String start_time;

    /**
     * scene and lives never change; every click intent passes them as extras.
     */
    private String scene = "long_range";

    private String lives = "live";

    private String title;

    private String course_id;


    private String endtime;

    /**
     * Holds the caller's list reference as given to setLiveList. It is null until that call, and
     * getItemCount turns null into 0 rows.
     */
    List<LiveBean.DataBean.ListBean> listBeans;

    public LiveRecyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.live_item, parent, false);
        return new MyViewHolder(view);
    }
    /**
     * Only the reference is stored, and notifyDataSetChanged makes every visible row bind again
     * against it.
     */
    public void setLiveList(List<LiveBean.DataBean.ListBean> listdata) {
        listBeans = listdata;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The cover is center-cropped first, and then GlideRoundTransform is applied with 7 as its
        // argument.
        Glide.with(context).load(listBeans.get(position).getCover()).centerCrop().transform(
                new GlideRoundTransform(context, 7)).into(holder.live_simple);
        holder.live_tittle.setText(listBeans.get(position).getTitle());
        // Classroom start time is checked second, so when both are present it overrides the plain
        // start time. A row with neither has no time, not the row bound before it.
        start_time = null;
        if (listBeans.get(position).getStart_time() != null){
            start_time = listBeans.get(position).getStart_time();
            Log.i(TAG, "onBindViewHolder1: "+start_time);
        }
        if (listBeans.get(position).getClassroom_start_time() != null){
            start_time = listBeans.get(position).getClassroom_start_time();
            Log.i(TAG, "onBindViewHolder2: "+start_time);
        }
        // endtime is only overwritten when the row has an end time, so a row without one keeps the
        // value from the row bound before it.
        if (listBeans.get(position).getEnd_time() != null){
             endtime = listBeans.get(position).getEnd_time();
        }
       // getStatus() must be non-null or equals throws. Status "1" shows a yellow "进行中" badge, "2"
       // shows "已结束" on the background saved in the holder, and "0" hides the badge. Any other
       // value leaves the badge as a recycled holder last had it.
       if (listBeans.get(position).getStatus().equals("1")){
           holder.live_starts.setVisibility(View.VISIBLE);
           holder.live_starts.setText("进行中");
           holder.live_starts.setBackgroundResource(R.color.textview_color_yellow);
       }else   if (listBeans.get(position).getStatus().equals("2")){
           holder.live_starts.setVisibility(View.VISIBLE);
           // Status "1" replaces the badge background, so a recycled holder needs the original
           // restored here.
           holder.live_starts.setBackgroundDrawable(holder.live_starts_background);
           holder.live_starts.setText("已结束");

       }else   if ( listBeans.get(position).getStatus().equals("0")){
           holder.live_starts.setVisibility(View.GONE);
       }
        // start_time must be "yyyy-MM-dd HH:mm:ss" style, with a space and a colon, or substring
        // throws. That pattern gives starts1 = "MM-dd" and starts2 = " HH:mm", with the leading
        // space; without a time both are empty.
        String starts1 = start_time == null ? "" : start_time.substring(5,start_time.indexOf(" "));
        String starts2= start_time == null ? "" : start_time.substring(start_time.indexOf(" "),start_time.lastIndexOf(":"));
        // Ended rows show the recording length instead of the clock time.
        if (listBeans.get(position).getStatus().equals("2")){
            // video_duration is in milliseconds
            int video_duration = listBeans.get(position).getVideo_duration();
            // Example: 5,430,000 ms gives hours = 1 and minutes = (5,430,000 − 3,600,000) / 60,000
            // = 30, which shows as starts1 + "   1小时30分钟".
            long hours = video_duration / ( 60 * 60 * 1000);
            long minutes = (video_duration - hours * (60 * 60 * 1000)) / (60 * 1000);
            long scend1 = video_duration - hours * (60 * 60 * 1000) / (60 * 1000) / 1000;
            // A length of 60,000 ms or less is shown in whole seconds, so 45,000 gives "45秒" and
            // exactly 60,000 gives "60秒".
            if (video_duration>60000){
                holder.live_time.setText(starts1+"   "+hours+"小时"+minutes+"分钟");
            }else {
                holder.live_time.setText(starts1+"   "+video_duration/1000+"秒");
            }

        }else {
            // The text is starts1, three spaces and then starts2, which brings its own leading
            // space.
            holder.live_time.setText(starts1+"   "+starts2);
        }
        LogUtil.i("starts1","时间~~~~~"+starts1+"========="+starts2);
        holder.live_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read from listBeans when the row is tapped, using the position
                // captured at bind time.
                course_id = listBeans.get(position).getCourse_id();
                LogUtil.i(TAG,"course是"+course_id);
                String status = listBeans.get(position).getStatus();
                String unit_id = listBeans.get(position).getUnit_id();
                title = listBeans.get(position).getTitle();
                Intent intent = new Intent(context, ActivityDetailActivity.class);
               // getClassroom() must be non-null. classroom_ids is the id of the first classroom,
               // or an empty string when the list is empty.
               if (listBeans.get(position).getClassroom().size() == 0){
                   intent.putExtra("classroom_ids","");
               }else {

                   intent.putExtra("classroom_ids",listBeans.get(position).getClassroom().get(0).getId());
               }
                intent.putExtra("course_id",course_id);
                intent.putExtra("unit_id",unit_id);
               intent.putExtra("status",status);
                intent.putExtra("title",title);
                intent.putExtra("scene",scene);
                intent.putExtra("lives",lives);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout live_linear;
        SimpleDraweeView live_simple;
        TextView live_time;
        TextView live_starts;
        Drawable live_starts_background;
        TextView live_tittle;
        RelativeLayout live_relatives;
        public MyViewHolder(View itemView) {
            super(itemView);
            live_time = (TextView) itemView.findViewById(R.id.live_time);
            live_linear = (LinearLayout) itemView.findViewById(R.id.live_linear);
            live_simple = (SimpleDraweeView) itemView.findViewById(R.id.live_simple);
            live_tittle = (TextView) itemView.findViewById(R.id.live_tittle);
            live_starts = (TextView) itemView.findViewById(R.id.live_starts);
            // The badge background is captured before any bind changes it, which is what status
            // "2" restores.
            live_starts_background = live_starts.getBackground();
            live_relatives = (RelativeLayout) itemView.findViewById(R.id.live_relatives);
        }
    }
}
