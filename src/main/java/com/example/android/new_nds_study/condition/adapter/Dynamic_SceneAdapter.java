/*
 * Shows a classroom's courses as RecyclerView rows, and setDataList swaps in the list and
 * refreshes. onBindViewHolder fills each row with the hour-minute span, the titles, and the first
 * teacher's circular avatar and name. It shows a badge when that teacher's uid matches the
 * signed-in user's. The status "0", "1" or "2" picks the row's label, gif, overlay, bold text,
 * colors and backgrounds. ViewHolder keeps the row's inflated background so that binds can restore
 * it. A row click passes the bound position, status and unit id to the listener set through
 * setClickListener.
 */
package com.example.android.new_nds_study.condition.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.GetClassRoomCourseBean;
import com.example.android.new_nds_study.xylink.utils.TextUtils;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class Dynamic_SceneAdapter extends RecyclerView.Adapter<Dynamic_SceneAdapter.ViewHolder> {

    private static final String TAG = "Dynamic_SceneAdapter";
    private Context mContext;
    /**
     * Package-private and null until setClickListener is called. It is checked at click time, so
     * rows bound earlier still report clicks once it is set.
     */
    setData mListener;
    /**
     * Held as given. It is null until setDataList is called, and getItemCount reports that as zero
     * rows.
     */
    private List<GetClassRoomCourseBean.DataBean.ListBean> courseList;

    public Dynamic_SceneAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDataList(List<GetClassRoomCourseBean.DataBean.ListBean> courseList) {
        this.courseList = courseList;
        notifyDataSetChanged();
    }

    @Override
    public Dynamic_SceneAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dynamic_scene_item, parent, false);
        return new ViewHolder(inflate);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final Dynamic_SceneAdapter.ViewHolder holder, final int position) {
        // The signed-in user's uid, compared below with the first teacher's uid to decide whether
        // the badge shows.
        String uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        final String status = courseList.get(position).getStatus();
        String unit_id = courseList.get(position).getUnit_id();
        String start_time = courseList.get(position).getStart_time();
        String end_time = courseList.get(position).getEnd_time();
        Log.i(TAG, "onBindViewHolder: "+start_time + "-----------------" + end_time);
        // getTime keeps only the hour and minute of each timestamp. An empty start or end leaves
        // that side blank, so the text becomes -15:00 for an empty start and a 15:00 end.
        holder.mTvTime.setText(getTime(start_time) + "-" + getTime(end_time));
        holder.mTvCourseTitle.setText(courseList.get(position).getCourse_title());
        holder.mTvUnitTitle.setText(courseList.get(position).getTitle());
        try {
            // Any exception in this block is only logged. The avatar, badge and teacher name
            // then keep what the recycled row showed.
            if (courseList.get(position).getCourse_teachers() != null && !courseList.get(position).getCourse_teachers().isEmpty() ) {
                if(courseList.get(position).getCourse_teachers().get(0) !=null) {
                    // The avatar is loaded as a bitmap and center-cropped. setResource then wraps
                    // it in a circular RoundedBitmapDrawable before setting it, so the image shows
                    // round.
                    Glide.with(mContext).load(courseList.get(position).getCourse_teachers().get(0).getTeacher_avatar()).asBitmap().centerCrop().into(new BitmapImageViewTarget(holder.mImageAvder) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.mImageAvder.setImageDrawable(circularBitmapDrawable);
                        }
                    });
                    // Appending an empty string turns the teacher uid into a String, so equals
                    // compares it with uid as text. A null teacher uid becomes the text "null".
                    String teacher_uid = courseList.get(position).getCourse_teachers().get(0).getTeacher_uid() + "";
                    if (teacher_uid.equals(uid)) {
                        holder.mIvTeacher.setVisibility(View.VISIBLE);
                    } else {
                        holder.mIvTeacher.setVisibility(View.GONE);
                    }
                    holder.mTvTeacher.setText(courseList.get(position).getCourse_teachers().get(0).getTeacher_nickname());
                }
            } else {
                // With no teachers, the pending Glide request for the avatar is cleared and the
                // image, badge and name are reset. This way a recycled row shows no teacher from
                // its earlier position.
                Glide.clear(holder.mImageAvder);
                holder.mImageAvder.setImageDrawable(null);
                holder.mIvTeacher.setVisibility(View.GONE);
                holder.mTvTeacher.setText("");
            }
        } catch (Exception e) {
            Log.i(TAG, "onBindViewHolder: "+e.getMessage());
        }
        // Each status branch sets the status text, gif and overlay visibility, bold flags, text
        // colors and inner background, so a recycled row doesn't keep another status's look. The
        // item background is first reset to the row's own, and "2" replaces it.
        holder.itemView.setBackground(holder.mDefaultBack);
        // A status other than 0, 1 or 2 matches no branch, so only the background reset above
        // applies and every other look stays as the recycled row left it.
        if (status.equals("0")) {
            holder.mTvStatus.setText("未开始");
            holder.mGifImage.setVisibility(View.GONE);
            holder.mViewAlpha.setVisibility(View.GONE);
            holder.mTvStatus.getPaint().setFakeBoldText(false);
            holder.mTvTeacher.getPaint().setFakeBoldText(false);
            holder.mTvTime.setTextColor(Color.parseColor("#292A2D"));
            holder.mTvStatus.setTextColor(Color.parseColor("#292A2D"));
            holder.mTvCourseTitle.setTextColor(Color.parseColor("#292A2D"));
            holder.mTvUnitTitle.setTextColor(Color.parseColor("#5C5C5C"));
            holder.mTvTeacher.setTextColor(Color.parseColor("#5C5C5C"));
            holder.mLineBack.setBackground(mContext.getResources().getDrawable(R.drawable.bg_dynamic_scene_item_white));
        } else if (status.equals("1")) {
            holder.mTvStatus.setText("正在进行");
            holder.mGifImage.setVisibility(View.VISIBLE);
            holder.mViewAlpha.setVisibility(View.GONE);
            holder.mTvTeacher.getPaint().setFakeBoldText(true);
            holder.mTvStatus.getPaint().setFakeBoldText(true);
            holder.mTvTime.setTextColor(Color.parseColor("#FFFFFF"));
            holder.mTvStatus.setTextColor(Color.parseColor("#FFFFFF"));
            holder.mTvCourseTitle.setTextColor(Color.parseColor("#292A2D"));
            holder.mTvUnitTitle.setTextColor(Color.parseColor("#5C5C5C"));
            holder.mTvTeacher.setTextColor(Color.parseColor("#009CFF"));
            holder.mLineBack.setBackground(mContext.getResources().getDrawable(R.drawable.img_plan_my_activities));
        } else if (status.equals("2")) {
            holder.mTvStatus.setText("已结束");
            holder.mGifImage.setVisibility(View.GONE);
            holder.mViewAlpha.setVisibility(View.VISIBLE);
            holder.mTvTeacher.getPaint().setFakeBoldText(false);
            holder.mTvStatus.getPaint().setFakeBoldText(false);
            holder.mTvTime.setTextColor(Color.parseColor("#98989B"));
            holder.mTvStatus.setTextColor(Color.parseColor("#CBCBCC"));
            holder.mTvCourseTitle.setTextColor(Color.parseColor("#7A7B7D"));
            holder.mTvUnitTitle.setTextColor(Color.parseColor("#A8A8A9"));
            holder.mTvTeacher.setTextColor(Color.parseColor("#B4B4B5"));
            holder.mLineBack.setBackground(mContext.getResources().getDrawable(R.drawable.bg_dynamic_scene_item_white));
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_dynamic_scene_item_finish));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // status and unit_id are captured at bind time, and unit_id is what the
                    // callback receives as its id parameter.
                    mListener.onItemClick(position, status, unit_id);
                }
            }
        });
    }

    /**
     * Expects a date and a time separated by a space, with the time split by colons. A value whose
     * part after the first space is 14:30:00 gives 14:30. When TextUtils.isEmpty reports the value
     * empty, the method returns an empty string without splitting.
     */
    private String getTime(String time) {
        String Time;
        if (TextUtils.isEmpty(time)) {
            return "";
        } else {
            // [1] takes the text after the first space. Only the first two colon parts are kept,
            // so seconds are dropped.
            String[] mCreateAtTime = time.split(" ")[1].split(":");
            String hour = mCreateAtTime[0];
            String minute = mCreateAtTime[1];
            Time = hour + ":" + minute;
        }
        return Time;
    }

    @Override
    public int getItemCount() {
        return courseList == null ? 0 : courseList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvTime;
        private final TextView mTvStatus;
        private final GifImageView mGifImage;
        private final ImageView mIvTeacher;
        private final TextView mTvCourseTitle;
        private final TextView mTvUnitTitle;
        private final ImageView mImageAvder;
        private final TextView mTvTeacher;
        private final LinearLayout mLineBack;
        private final View mViewAlpha;
        /**
         * Taken from the freshly inflated layout before any bind changes the background. The reset
         * in onBindViewHolder depends on this still being the original drawable.
         */
        private final Drawable mDefaultBack;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.mTvTime);
            mTvStatus = itemView.findViewById(R.id.mTvStatus);
            mGifImage = itemView.findViewById(R.id.mGifPic);
            mIvTeacher = itemView.findViewById(R.id.iv_teacher);
            mTvCourseTitle = itemView.findViewById(R.id.mTvCourseTitle);
            mTvUnitTitle = itemView.findViewById(R.id.mTvUnitTitle);
            mImageAvder = itemView.findViewById(R.id.mImageAvder);
            mTvTeacher = itemView.findViewById(R.id.mTvCourseTeacher);
            mLineBack = itemView.findViewById(R.id.mLineBack);
            mViewAlpha = itemView.findViewById(R.id.mViewAlpha);
            mDefaultBack = itemView.getBackground();
        }
    }

    /**
     * Row-click callback, whose id parameter receives the row's unit id.
     */
    public interface setData {
        void onItemClick(int position, String status, String id);
    }

    public void setClickListener(Dynamic_SceneAdapter.setData mListener) {
        this.mListener = mListener;
    }
}
