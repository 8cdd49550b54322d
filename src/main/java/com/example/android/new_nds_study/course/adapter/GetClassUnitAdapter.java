/*
 * Shows a list of class units as RecyclerView rows, each with a status icon, a coloured title, a
 * formatted time range and a room or online label. addList swaps in the data and refreshes.
 * onBindViewHolder reads each item's status and type to pick the icon size, background and text.
 * It also sets a click handler that opens either the live room screen or the detail screen,
 * passing the unit id. Each ViewHolder keeps the icon's layout size from inflation, so rows that
 * are not live can restore it after a live row shrank it.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.course.activity.NDLivingRoomActivity;
import com.example.android.new_nds_study.note.mvp.bean.MyAllClassNoteItemBean;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class GetClassUnitAdapter extends RecyclerView.Adapter<GetClassUnitAdapter.ViewHolder> {
    private static final String TAG = "GetClassUnitAdapter";
    /**
     * Holds the list reference given to addList as is, so the caller's later changes to it appear
     * on the next refresh.
     */
    private List<MyAllClassNoteItemBean.DataBean.ListBean> beanList = new ArrayList<>();
    /**
     * Sent to the detail screen under the "lives" key on every non-live click.
     */
    private String lives = "live_out";
    private Context mContext;
    private setData mListener;

    /**
     * Shared by all rows and overwritten on each click, so it holds the unit id of the last
     * clicked row.
     */
    private String unit_id;

    public GetClassUnitAdapter(Context context) {
        this.mContext = context;

        this.notifyDataSetChanged();
    }

    /**
     * Expects a non-null list, because getItemCount calls size() on it; notifyDataSetChanged then
     * rebinds every visible row.
     */
    public void addList(List<MyAllClassNoteItemBean.DataBean.ListBean> list) {
        this.beanList = list;
        this.notifyDataSetChanged();
    }

    public void updateDatas() {
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lives, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.i(TAG, "onBindViewHolder: " + beanList.toString());

        // Status is turned into a string with "" + so the check works whether the getter returns a
        // number or a string. Status "1" sets the icon to 50x40 pixels. Other statuses restore the
        // size saved in the holder, because a recycled holder may still carry 50x40 from an
        // earlier live row.
        if (("" + beanList.get(position).getStatus()).equals("1")) {
            ViewGroup.LayoutParams lp = holder.mIv_ic.getLayoutParams();
            lp.width = 50;
            lp.height = 40;
            holder.mIv_ic.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = holder.mIv_ic.getLayoutParams();
            lp.width = holder.mIconWidth;
            lp.height = holder.mIconHeight;
            holder.mIv_ic.setLayoutParams(lp);
        }

        Drawable drawable_not_start = holder.mIv_ic.getResources().getDrawable(R.drawable.bg_not_start);
        Drawable drawable_reminisce = holder.mIv_ic.getResources().getDrawable(R.drawable.bg_reminisce);

        // "1" gives the running background and a blue title, "0" the not-started background and
        // "2" the replay background, both with black titles. Other status values set neither, so
        // they keep what the holder last showed.
        if (("" + beanList.get(position).getStatus()).equals("1")) {
            holder.mIv_ic.setBackgroundResource(R.drawable.lives_running);
            holder.mTv_title.setTextColor(Color.parseColor("#009CFF"));
        } else if (("" + beanList.get(position).getStatus()).equals("0")) {
            holder.mIv_ic.setBackground(drawable_not_start);
            holder.mTv_title.setTextColor(Color.BLACK);
        } else if (("" + beanList.get(position).getStatus()).equals("2")) {
            holder.mIv_ic.setBackground(drawable_reminisce);
            holder.mTv_title.setTextColor(Color.BLACK);
        }
        holder.mTv_title.setText(beanList.get(position).getTitle());
        holder.mTv_time.setText(getStartDate(beanList.get(position).getClassroom_start_time(), beanList.get(position).getClassroom_end_time()));
        // Type "1" is labelled as an online unit, "3" as a live broadcast and "2" lists
        // classrooms. Two rooms are joined by "、". Three or more show only the first three, so
        // rooms A, B, C and D give "教室：A、B、C". Exactly one room falls to the final else, and none
        // shows the room-to-be-decided text.
        if (TextUtils.equals("" + beanList.get(position).getType(), "1")) {
            holder.mTv_class_room.setText("在线单元");
        } else if (TextUtils.equals("" + beanList.get(position).getType(), "2")) {
            if (beanList.get(position).getClassroom().size() == 0) {
                holder.mTv_class_room.setText("教室待定");
            } else if (beanList.get(position).getClassroom().size() > 1 && beanList.get(position).getClassroom().size() < 3) {
                holder.mTv_class_room.setText("教室：" + beanList.get(position).getClassroom().get(0).getTitle()
                        + "、" + beanList.get(position).getClassroom().get(1).getTitle());
            } else if (beanList.get(position).getClassroom().size() > 2) {
                holder.mTv_class_room.setText("教室：" + beanList.get(position).getClassroom().get(0).getTitle()
                        + "、" + beanList.get(position).getClassroom().get(1).getTitle() + "、"
                        + beanList.get(position).getClassroom().get(2).getTitle());
            } else {
                holder.mTv_class_room.setText("教室：" + beanList.get(position).getClassroom().get(0).getTitle());
            }
        } else if (TextUtils.equals("" + beanList.get(position).getType(), "3")) {
            holder.mTv_class_room.setText("在线直播");
        }

        // The lambda captures position at bind time but reads beanList when clicked, so it uses
        // whatever item sits at that index by then.
        holder.itemView.setOnClickListener(v -> {
            unit_id = beanList.get(position).getUnit_id();

            Intent intent=new Intent();
            // Here getType is passed to TextUtils.equals without "" +, which tolerates null and
            // opens the live room only for type "3". isTeacher is true when the item's creator uid
            // matches the logged-in user's uid.
            if(TextUtils.equals(beanList.get(position).getType(),"3")){
                boolean isTeacher=TextUtils.equals(beanList.get(position).getCreator_uid(),NDUserTool.getInstance().getUserinfoBean().getUid());
                intent.setClass(mContext, NDLivingRoomActivity.class);
                intent.putExtra("liveName",beanList.get(position).getTitle());
                intent.putExtra("isTeacher",isTeacher);
            }else {
                intent.setClass(mContext, ActivityDetailActivity.class);
                intent.putExtra("lives", lives);
            }
            intent.putExtra("unit_id", unit_id);
            mContext.startActivity(intent);
        });
    }

    /**
     * Expects "date time" split by one space, with the date split by '-' and the time by ':'.
     * Start "A-B-C h:m:s" and end "D-E-F h2:m2:s2" give "A/B/C  |  h:m ~ h2:m2", dropping the end
     * date and all seconds. An empty end gives only the start part, and an empty start gives the
     * time-to-be-decided text.
     */
    private String getStartDate(String start_time, String finish_time) {
        if (!start_time.equals("")) {
            String[] date = start_time.split(" ");
            String[] mData_change = date[0].split("-");
            String mChangeDate = mData_change[0] + "/" + mData_change[1] + "/" + mData_change[2];
            String[] mTime_change = date[1].split(":");
            String mChangeTime = mTime_change[0] + ":" + mTime_change[1];

            if (!finish_time.equals("")) {
                String[] enddate = finish_time.split(" ");
                String[] mData_change_end = enddate[0].split("-");
                String mChangeDate_end = mData_change_end[0] + "/" + mData_change_end[1] + "/" + mData_change_end[2];
                String[] mTime_change_end = enddate[1].split(":");
                String mChangeTime_end = mTime_change_end[0] + ":" + mTime_change_end[1];
                return mChangeDate + "  |  " + mChangeTime + " ~ " + mChangeTime_end;
            }
            return mChangeDate + "  |  " + mChangeTime;
        }
        return "时间待定";
    }

    /**
     * Uses the same parsing as getStartDate but returns only "hour:minute" of end_time, or an
     * empty string when end_time is empty.
     */
    private String getEndDate(String end_time) {
        if (!end_time.equals("")) {
            String[] date = end_time.split(" ");
            String[] mData_change = date[0].split("-");
            String mChangeDate = mData_change[0] + "/" + mData_change[1] + "/" + mData_change[2];
            String[] mTime_change = date[1].split(":");
            String mChangeTime = mTime_change[0] + ":" + mTime_change[1];
            return mChangeTime;
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public void setClickListener(setData mListener) {
        this.mListener = mListener;
    }

    public interface setData {
        void onItemClick(int position, String url, String video_status, String video_position, String timestamp, String unit_id);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final GifImageView mIv_ic;
        private final TextView mTv_title;
        private final TextView mTv_time;
        private final TextView mTv_class_room;
        private final LinearLayout mLine_Item;
        /**
         * Read from the inflated layout in the constructor, before any bind changes the icon's
         * layout params. onBindViewHolder uses them to undo the 50x40 size.
         */
        private final int mIconWidth;
        private final int mIconHeight;

        public ViewHolder(View itemView) {
            super(itemView);
            mIv_ic = itemView.findViewById(R.id.iv_icon);
            mTv_title = itemView.findViewById(R.id.tv_title);
            mTv_time = itemView.findViewById(R.id.tv_time);
            mTv_class_room = itemView.findViewById(R.id.tv_class_room);
            mLine_Item = itemView.findViewById(R.id.line_item);
            mIconWidth = mIv_ic.getLayoutParams().width;
            mIconHeight = mIv_ic.getLayoutParams().height;
        }
    }
}
