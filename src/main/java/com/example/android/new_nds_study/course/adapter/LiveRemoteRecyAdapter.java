/*
 * Binds live-session records to liveremote__item rows showing a cover, a title and how long ago
 * the classroom start time was, measured against the device clock at bind time. Tapping a row
 * opens ActivityDetailActivity with the row's course, unit, classroom, title and status plus the
 * fixed scene and lives extras. setLiveRemoteList replaces the list and redraws. The click handler
 * stores the row's values in shared adapter fields before building the intent.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.course.mvp.bean.LiveBean;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LiveRemoteRecyAdapter extends RecyclerView.Adapter<LiveRemoteRecyAdapter.MyViewHolder> {
    private Context context;
    private View view;
    private static final String TAG = "ClassListRemoteRecyAdapter";

    private String course_id;
    private String classroom_ids;
    private String status;
    private String unit_id;
    private String title;

    private String scene = "long_range";

    private String lives = "live";

    /**
     * This list is null until setLiveRemoteList runs, and getItemCount then reports 0.
     */
    List<LiveBean.DataBean.ListBean> liveremotebean;

    public LiveRemoteRecyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.liveremote__item, parent, false);
        return new MyViewHolder(view);
    }
    public void setLiveRemoteList(List<LiveBean.DataBean.ListBean> listremotedata) {
        liveremotebean = listremotedata;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        // Both formatters use the same pattern. The current time is formatted and parsed back, so
        // both Dates drop milliseconds and are read in the device's default time zone.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date=new Date(System.currentTimeMillis());
        String DATA = sdf.format(date);
        Glide.with(context).load(liveremotebean.get(position).getCover()).into(holder.image_liveremote);
        holder.title_live_remote.setText(liveremotebean.get(position).getTitle());
        Date d1 = null;
        Date d2 = null;
        // A missing or unparseable classroom start time is logged here, and the elapsed-time
        // text is cleared.
        try {
            d1 = df.parse(liveremotebean.get(position).getClassroom_start_time());
              d2 = df.parse(DATA);
             //这样得到的差值是毫秒级别
                                long diff = d2.getTime() - d1.getTime();

                                // Example: diff = 3,725,000 ms gives hours 1, minutes 2 and scend
                                // 5, shown as "已开始 1:2:5" with no zero padding. A start time later
                                // than now makes diff and every part negative.
                                long hours = diff / (60 * 60 * 1000);

                                long minutes = (diff - hours * (60 * 60 * 1000)) / (60 * 1000);

                                long scend = (diff - hours * (60 * 60 * 1000) - minutes * (60 * 1000)) / 1000;
                                holder.live_remote_time.setText("已开始 "+hours+":"+minutes+":"+scend);

                                Log.i("时间差是:::::::",hours+"小时"+minutes+"分"+scend+"秒");

        }catch(Exception e){
            holder.live_remote_time.setText("");
            Log.e(TAG, "classroom start time not parsed", e);
        }

        holder.live_remote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                course_id = liveremotebean.get(position).getCourse_id();
                LogUtil.i(TAG,"course是"+course_id);
                status = liveremotebean.get(position).getStatus();
                unit_id = liveremotebean.get(position).getUnit_id();
                title = liveremotebean.get(position).getTitle();
                Intent intent = new Intent(context, ActivityDetailActivity.class);
                // getClassroom() must be non-null. An empty list sends "" as classroom_ids, and
                // otherwise the first classroom's id is sent.
                if (liveremotebean.get(position).getClassroom().size() == 0){
                    intent.putExtra("classroom_ids","");
                }else {

                    intent.putExtra("classroom_ids",liveremotebean.get(position).getClassroom().get(0).getId());
                }
                intent.putExtra("course_id",course_id);
                intent.putExtra("unit_id",unit_id);
                intent.putExtra("title",title);
                intent.putExtra("status",status);
                intent.putExtra("scene",scene);
                intent.putExtra("lives",lives);
                context.startActivity(intent);


            }
        });

    }

    @Override
    public int getItemCount() {
        return liveremotebean == null ? 0 : liveremotebean.size();
    }

    /**
     * Caches the row's views once per inflated row so that binding needs no lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {


        SimpleDraweeView image_liveremote;
        TextView title_live_remote;
        TextView live_remote_time;
        LinearLayout live_remote;

        public MyViewHolder(View itemView) {
            super(itemView);
            live_remote = (LinearLayout) itemView.findViewById(R.id.live_remote);
            image_liveremote = (SimpleDraweeView) itemView.findViewById(R.id.image_liveremote);
            title_live_remote = (TextView) itemView.findViewById(R.id.title_live_remote);
            live_remote_time = (TextView) itemView.findViewById(R.id.live_remote_time);
        }
    }
}
