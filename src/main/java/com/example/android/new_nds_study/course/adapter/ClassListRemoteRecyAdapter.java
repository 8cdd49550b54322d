/*
 * Fills a RecyclerView with remote class entries from a list the caller keeps. Each row shows a
 * cover image, the course and lesson titles, a live status label and how long the class has been
 * running. It also shows the first classroom's name and whether that classroom matches the room
 * held by the shared Singleton service bean. Tapping a row opens ActivityDetailActivity for that
 * unit. The list is held by reference, so after the caller changes it, updateDatas must be called
 * to redraw the rows.
 */
package com.example.android.new_nds_study.course.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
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
import com.example.android.new_nds_study.course.mvp.bean.Classlist_remoteBean;
import com.example.android.new_nds_study.util.Singleton;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ClassListRemoteRecyAdapter extends RecyclerView.Adapter<ClassListRemoteRecyAdapter.MyViewHolder> {
    private static final String TAG = "ClassListRemoteRecyAdapter";
    private Context context;
    /**
     * Shared with the caller, not copied; rows read it by position at bind time and again when
     * they are tapped.
     */
    private List<Classlist_remoteBean.DataBean.ListBean> remotelist;
    private View view;
    /**
     * Sent as the "lives" extra with every detail screen this adapter opens.
     */
    private String lives="live_out";

    public ClassListRemoteRecyAdapter(FragmentActivity activity, List<Classlist_remoteBean.DataBean.ListBean> remotelist) {
        this.context = activity;
        this.remotelist = remotelist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.classlistremote__item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }
/**
 * Redraws all rows from the current list; call it after the caller edits the list in place.
 */
public void updateDatas(){
        notifyDataSetChanged();
}
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Both formatters use the same pattern: df parses the start time and simpleDateFormat
        // renders the current time. Rendering now and parsing it back drops milliseconds, so the
        // difference comes out in whole seconds.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");       //获取当前时间
        Date date = new Date(System.currentTimeMillis());

        String DATA = simpleDateFormat.format(date);
        Glide.with(context).load(remotelist.get(position).getCover()).into(holder.image_classlistremote);
        holder.title_classlist_remote.setText(remotelist.get(position).getCourse_title());
        holder.message_classlist_remote.setText(remotelist.get(position).getTitle());
        // Status "1" shows in progress and "0" shows about to start. Any other value clears the
        // label.
        String status = remotelist.get(position).getStatus();
        if(status.equals("1")){
            holder.live_status.setText("进行中");
        }else if(status.equals("0")){
            holder.live_status.setText("即将开始");

        }else {
            holder.live_status.setText("");
        }
        //时间差计算
        try {
            // A null or unparsable start time throws here. The catch then skips the whole block,
            // and the time text is cleared.
            Date d1 = df.parse(remotelist.get(position).getClassroom_start_time());
            Date d2 = df.parse(DATA);
            long diff = d2.getTime() - d1.getTime();//两个日期相差的毫秒数
            // Splits the millisecond gap into hours, then the remaining minutes (held in month),
            // then the remaining seconds (scend). For example, 3,725,000 ms gives hour 1, month
            // (3,725,000 − 3,600,000) / 60,000 = 2 and scend (125,000 − 120,000) / 1,000 = 5,
            // shown as 01:02:05. Hours do not wrap at 24.
            long hour = diff / (1000 * 60 * 60);
            long month = (diff - (1000 * 60 * 60 * hour)) / (1000 * 60);
            long scend = (diff - (1000 * 60 * 60 * hour) - (1000 * 60 * month)) / 1000;

            String str_hour = String.format("%02d", hour);

            String str_month = String.format("%02d", month);
            String str_scend = String.format("%02d", scend);
            // A class that has not started shows a fixed zero countdown; the computed gap is shown
            // only for other statuses.
            if(status.equals("0")){
                holder.peoplenum_classlist_remote.setText("距离开始时间" + "00:00:00");
            }else{
                holder.peoplenum_classlist_remote.setText("已开始 "+ str_hour + ":" + str_month + ":" + str_scend);

            }
            Log.i("时间差是:::::::", str_hour + "小时" + str_month + "分" + str_scend + "秒");

        } catch (Exception e) {
            holder.peoplenum_classlist_remote.setText("");
            Log.e(TAG, "start time parse failed", e);
        }

        // With at least one classroom, the first one names the row and its id is compared with the
        // room id of the Singleton service bean. A match shows the on-site label; anything else,
        // including a missing service bean, shows remote.
        if(remotelist.get(position).getClassroom()!=null&&remotelist.get(position).getClassroom().size()!=0){
            if(remotelist.get(position).getClassroom().get(0)!=null){
                holder.classing_price_remote.setText(remotelist.get(position).getClassroom().get(0).getTitle());
                String classroom_ids = remotelist.get(position).getClassroom().get(0).getId();
                if (Singleton.getInstance().getServiceBean()!=null && classroom_ids.equals(Singleton.getInstance().getServiceBean().getRoom_id())){
                    holder.addok_classlist_remote.setText("现场");
                }else {
                    holder.addok_classlist_remote.setText("远程");
                }
            }
        }else {
            holder.classing_price_remote.setText("暂无教室");
            holder.addok_classlist_remote.setText("远程");
        }

        // The listener captures position at bind time, so it reads whatever entry sits at that
        // index when the row is tapped.
        holder.classlist_remote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String unit_id = remotelist.get(position).getUnit_id();
                Intent intent = new Intent(context, ActivityDetailActivity.class);
                intent.putExtra("unit_id", unit_id);
                intent.putExtra("lives", lives);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return remotelist == null ? 0 : remotelist.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView message_classlist_remote, peoplenum_classlist_remote, addok_classlist_remote, title_classlist_remote,live_status;
       SimpleDraweeView image_classlistremote;
        TextView classing_price_remote; //远程课堂名称
        LinearLayout classlist_remote ;//远程课堂布局

        public MyViewHolder(View itemView) {
            super(itemView);
            image_classlistremote = (SimpleDraweeView) itemView.findViewById(R.id.image_classlistremote);
            title_classlist_remote = (TextView) itemView.findViewById(R.id.title_classlist_remote);
            message_classlist_remote = (TextView) itemView.findViewById(R.id.message_classlist_remote);
            addok_classlist_remote = (TextView) itemView.findViewById(R.id.addok_classlist_remote);
            peoplenum_classlist_remote = (TextView) itemView.findViewById(R.id.peoplenum_classlist_remote);
            addok_classlist_remote = (TextView) itemView.findViewById(R.id.addok_classlist_remote);
            classing_price_remote = (TextView) itemView.findViewById(R.id.classing_price_remote);

            classlist_remote = (LinearLayout)itemView.findViewById(R.id.classlist_remote);
            live_status =itemView.findViewById(R.id.live_status);
        }
    }

}
