/*
 * Shows remote classroom sessions as RecyclerView rows, and setRemoteList swaps in the list and
 * refreshes. onBindViewHolder fills each row with the cover image, the titles, and a status label
 * with a gif for running sessions. It also shows the first classroom's name and an on-site or
 * remote tag. The tag comes from comparing the first classroom id with the room id held in the
 * Singleton service bean. For sessions that are not about to start, the row shows how long ago the
 * session began, from the classroom start time and the current clock. Row clicks pass the bound
 * position to the listener set through setClickListener.
 */
package com.example.android.new_nds_study.condition.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.mvp.bean.Dynamic_RemoteBean;
import com.example.android.new_nds_study.util.Singleton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 *      Classname   :Dynamic_RemoteAdapter
 *      Instructions:  远程教室页面--数据适配器
 *
 **/
public class Dynamic_RemoteAdapter extends RecyclerView.Adapter<Dynamic_RemoteAdapter.ViewHolder> {

    private static final String TAG = "Dynamic_RemoteAdapter";
    private Context mContext;
    /**
     * Held as given. It is null until setRemoteList is called, and getItemCount reports that as
     * zero rows.
     */
    private List<Dynamic_RemoteBean.DataBean.ListBean>remoteList;
    private setItemClick mListener;

    public Dynamic_RemoteAdapter(Context mContext){
        this.mContext = mContext;
    }
    public void setRemoteList(List<Dynamic_RemoteBean.DataBean.ListBean>remoteList){
        this.remoteList = remoteList;
        notifyDataSetChanged();
    }
    @Override
    public Dynamic_RemoteAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dynamic_remote_item, parent, false);
        return new Dynamic_RemoteAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Log.i(TAG, "onBindViewHolder: " + remoteList);
        // Glide loads the cover URL asynchronously into the image view, and a new load into the
        // same view replaces the earlier request.
        Glide.with(mContext).load(remoteList.get(position).getCover()).into(holder.mImage_pic);
        holder.mTv_unitTitle.setText(remoteList.get(position).getTitle());
        holder.mTv_courseTitle.setText(remoteList.get(position).getCourse_title());
        // Status "1" means running and shows the gif. "0" means about to start. Any other value
        // gives blank text. Every branch also sets the gif's visibility, so a recycled row can't
        // keep it.
        String status = remoteList.get(position).getStatus();
        //判断状态
        if (status.equals("1")){
            holder.mTv_status.setText("进行中");
            holder.mPic_Gif.setVisibility(View.VISIBLE);
        }else if (status.equals("0")){
            holder.mTv_status.setText("即将开始");
            holder.mPic_Gif.setVisibility(View.GONE);
        }else {
            holder.mTv_status.setText("");
            holder.mPic_Gif.setVisibility(View.GONE);
        }
        //判断教室
        if (remoteList.get(position).getClassroom() == null || remoteList.get(position).getClassroom().size() == 0) {
            holder.mTv_clazzRoom.setText("暂无教室");
            holder.mTv_remote.setText("远程");
        }else{
            if (remoteList.get(position).getClassroom().get(0)!=null){
                holder.mTv_clazzRoom.setText(remoteList.get(position).getClassroom().get(0).getTitle());
                String classroom_ids = remoteList.get(position).getClassroom().get(0).getId();
                // On-site only when the service bean exists and its room id equals the first
                // classroom's id; otherwise the row is tagged remote. Only the first classroom is
                // checked.
                if (Singleton.getInstance().getServiceBean() != null && classroom_ids.equals(Singleton.getInstance().getServiceBean().getRoom_id())) {
                    holder.mTv_remote.setText("现场");
                } else {
                    holder.mTv_remote.setText("远程");
                }
            }
        }
        //这里开始时间显示需要处理，由时间转化为距离开始的时间
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        // Formatting the current time and parsing it back drops the milliseconds, so diff is a
        // whole number of seconds.
        String DATA = simpleDateFormat.format(curDate);
        try{
            // A start time that is null or doesn't match yyyy-MM-dd HH:mm:ss throws. It is caught
            // below, and the time text is cleared.
            Date d1 = df.parse(remoteList.get(position).getClassroom_start_time());
            Date d2 = df.parse(DATA);
            //相差的毫秒数
            long diff = d2.getTime() - d1.getTime();
            //小时
            long hour2 = (diff / (3600 * 1000));
            //分钟
            long month2 = ((diff - hour2 * 3600 * 1000) / (60 * 1000));
            //秒
            long second2 = ((diff - 3600 * 1000 * hour2 - 60 * 1000 * month2) / 1000);
            // Worked example: a start of 10:00:00 and a current time of 11:05:30 give diff
            // 3,930,000 ms. That makes hour2 1, month2 (the minutes) 5 and second2 30, shown as
            // 已开始 01:05:30. Hours don't wrap at 24, so a 26-hour gap shows 26.
            String str_hour = String.format("%02d", hour2);
            String str_month = String.format("%02d", month2);
            String str_scend = String.format("%02d", second2);
            // Status "0" always shows a zero countdown. The computed fields are used only for
            // other statuses.
            if (status.equals("0")){
                holder.mTv_time.setText("距离开始时间 " + "00:00:00");
            }else{
                holder.mTv_time.setText("已开始 "+str_hour + ":" + str_month + ":" + str_scend);
            }
        }catch (Exception ignored){
            holder.mTv_time.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    // position is the value captured when this row was bound, not looked up again
                    // at click time.
                    mListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return remoteList ==null?0: remoteList.size();
    }
    /**
     * Looks up the row's views once when the row is inflated, and every bind reuses these
     * references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final GifImageView mPic_Gif;
        private final CardView mLine_remote_item;
        private final ImageView mImage_pic;
        private final TextView mTv_status;
        private final TextView mTv_unitTitle;
        private final TextView mTv_remote;
        private final TextView mTv_courseTitle;
        private final TextView mTv_time;
        private final TextView mTv_clazzRoom;

        public ViewHolder(View itemView) {
            super(itemView);
            mPic_Gif = itemView.findViewById(R.id.mPic_Gif);
            mLine_remote_item = itemView.findViewById(R.id.mLine_Remote_Item);
            mImage_pic = itemView.findViewById(R.id.mImage_pic);
            mTv_status = itemView.findViewById(R.id.mTv_Status);
            mTv_unitTitle = itemView.findViewById(R.id.mTv_UnitTitle);
            mTv_remote = itemView.findViewById(R.id.mTv_Remote);
            mTv_courseTitle = itemView.findViewById(R.id.mTv_CourseTitle);
            mTv_time = itemView.findViewById(R.id.mTv_Time);
            mTv_clazzRoom = itemView.findViewById(R.id.mTv_ClazzRoom);
        }
    }

    public interface setItemClick{

        void onItemClick(int position);
    }

    public void setClickListener(setItemClick mListener){
        this.mListener = mListener;
    }
}
