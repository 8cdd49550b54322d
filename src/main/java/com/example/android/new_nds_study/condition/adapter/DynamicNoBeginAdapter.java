/*
 * Shows course units from a GetClassRoomCourseBean list as rows with an hour:minute span, course
 * title, unit title, a status label and a teacher marker. The owner constructs it with a context,
 * registers a setData listener, and supplies data through setDataList, which also sets the type
 * flag and redraws every row; until then getItemCount reports zero. When a row is bound, a type of
 * 1 hides the status label, the logged-in uid from NDUserTool decides the teacher marker, and a
 * click reports the row position and unit id to the listener.
 */
package com.example.android.new_nds_study.condition.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.GetClassRoomCourseBean;
import com.example.android.new_nds_study.xylink.utils.TextUtils;

import java.util.List;

public class DynamicNoBeginAdapter extends RecyclerView.Adapter<DynamicNoBeginAdapter.ViewHolder> {


    private Context mContext;
    private List<GetClassRoomCourseBean.DataBean.ListBean> courseList;
    /**
     * Display mode given together with the data: 1 hides the status label in every row, and any
     * other value shows it.
     */
    private int type;


    public DynamicNoBeginAdapter(Context context) {
        mContext = context;
    }

    //设置数据
    public void setDataList(List<GetClassRoomCourseBean.DataBean.ListBean> courseList, int type) {
        this.courseList = courseList;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public DynamicNoBeginAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建布局 设置View.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dynamic_no_begin_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (!TextUtils.isEmpty(type + "")) {
            if (type == 1) {
                holder.mTvStatus.setVisibility(View.GONE);
            }else {
                holder.mTvStatus.setVisibility(View.VISIBLE);
            }
        }

        String uid = NDUserTool.getInstance().getUserinfoBean().getUid();

        courseList.get(position).getStatus();

        final String unit_id = courseList.get(position).getUnit_id();
        final String start_time = courseList.get(position).getStart_time();
        String end_time = courseList.get(position).getEnd_time();

        holder.mTvTime.setText(getTime(start_time) + "-" + getTime(end_time));
        holder.mTvCourseTitle.setText(courseList.get(position).getCourse_title());
        holder.mTvUnitTitle.setText(courseList.get(position).getTitle());

        if (courseList.get(position).getCourse_teachers() != null) {
            // Only the first teacher in the list is checked; prefixing an empty string turns that
            // uid into text so equals can compare it with the logged-in user's uid.
            String teacher_uid = "" + courseList.get(position).getCourse_teachers().get(0).getTeacher_uid();
            if (teacher_uid.equals(uid)) {
                holder.mIvTeacher.setVisibility(View.VISIBLE);
            } else {
                holder.mIvTeacher.setVisibility(View.GONE);
            }
        } else {
            // A null teacher list hides the marker explicitly, because a recycled holder may still
            // show it from an earlier row.
            holder.mIvTeacher.setVisibility(View.GONE);
        }

        //点击事件
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(position, unit_id);
            }
        });


    }

    /**
     * Keeps hour and minute from a timestamp made of a date, a space and hh:mm:ss, so a clock part
     * of 14:30:00 becomes 14:30. The input needs a space followed by at least one colon, or the
     * array index fails.
     */
    private String getTime(String time) {
        String[] mCreateAtTime = time.split(" ")[1].split(":");
        String hour = mCreateAtTime[0];//时
        String minute = mCreateAtTime[1];//分
        return hour + ":" + minute;
    }

    @Override
    public int getItemCount() {
        return courseList == null ? 0 : courseList.size();
    }

    public void setClickListener(setData mListener) {
        this.mListener = mListener;

    }

    setData mListener;

    public interface setData {
        void onItemClick(int position, String unit_id);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvTime;
        private final TextView mTvStatus;
        private final ImageView mIvTeacher;
        private final TextView mTvCourseTitle;
        private final TextView mTvUnitTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTime = (TextView) itemView.findViewById(R.id.mTvTime);
            mTvStatus = (TextView) itemView.findViewById(R.id.mTvStatus);
            mIvTeacher = (ImageView) itemView.findViewById(R.id.iv_teacher);
            mTvCourseTitle = (TextView) itemView.findViewById(R.id.mTvCourseTitle);
            mTvUnitTitle = (TextView) itemView.findViewById(R.id.mTvUnitTitle);
        }
    }
}
