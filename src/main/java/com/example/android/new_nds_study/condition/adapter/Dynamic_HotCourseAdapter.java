/*
 * Lists hot courses from a HotCourseBean list as cards with an image, a month-day plus hour:minute
 * creation stamp, a title and a price label, capped at three rows. setHotCourseList stores the
 * list and redraws; until it is called getItemCount reports zero. Images go through Glide with a
 * rounded transform, the stamp comes from splitting the created_at string, and a click hands the
 * bound position to the listener set by setClickListener.
 */
package com.example.android.new_nds_study.condition.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.mvp.bean.HotCourseBean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;

import java.util.List;

public class Dynamic_HotCourseAdapter extends RecyclerView.Adapter<Dynamic_HotCourseAdapter.ViewHolder> {

    private static final String TAG = "Dynamic_HotCourseAdapter";

    private Context mContext;
    private List<HotCourseBean.DataBean.ListBean> hotCourseList;

    public Dynamic_HotCourseAdapter(Context context) {
        mContext = context;
    }


    //设置数据
    public void setHotCourseList(List<HotCourseBean.DataBean.ListBean> hotCourseList) {
        this.hotCourseList = hotCourseList;
        notifyDataSetChanged();
    }

    @Override
    public Dynamic_HotCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建布局 设置View.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dynamic_hot_course_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Dynamic_HotCourseAdapter.ViewHolder holder, final int position) {
        // A picture list that is null or empty goes to the else branch instead of being indexed.
        if (hotCourseList.get(position).getPictures() != null && !hotCourseList.get(position).getPictures().isEmpty()) {
            // Only the first picture is loaded. While it loads the
            // placeholder shows, and the rounded transform is applied after the center crop.
            Glide.with(mContext).load(hotCourseList.get(position).getPictures().get(0))
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext, 1))
                    .placeholder(R.drawable.img_course)
                    .into(holder.mImage_pic);
        } else {
            // Clearing the view's Glide request stops an earlier load for a recycled row from
            // arriving after the fallback image is set.
            Glide.clear(holder.mImage_pic);
            holder.mImage_pic.setImageResource(R.drawable.img_course);
        }
        String created_at = hotCourseList.get(position).getCreated_at();
        // premium selects the price label: 0 shows 免费 in one colour, and 1 shows ￥ followed by
        // ext's price string in another, so a price of 25 reads ￥25.
        int premium = hotCourseList.get(position).getPremium();

        holder.mTv_time.setText(getDate(created_at) + " " + getTime(created_at));
        holder.mTv_CourseTitle.setText(hotCourseList.get(position).getTitle());//课程标题

        if (premium == 0) {
            //0-免费 1-付费
            holder.mTv_price.setText("免费");
            holder.mTv_price.setTextColor(Color.parseColor("#44B575"));
        } else if (premium == 1) {
            // Paid rows read getExt, so entries with premium 1 need an ext object.
            holder.mTv_price.setText("￥" + hotCourseList.get(position).getExt().getPrice());
            holder.mTv_price.setTextColor(Color.parseColor("#DCAA13"));
        }

        //点击事件
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(position);
            }
        });
    }

    /**
     * Turns the part before the first space into month, 月, day and 日; a date part ending in -07-15
     * returns 07月15日. The year is dropped, and the date part needs at least two dashes.
     */
    private String getDate(String date) {
        String[] mCreateAtDay = date.split(" ")[0].split("-");
        String month = mCreateAtDay[1];//月
        String day = mCreateAtDay[2];//日
        return month + "月" + day + "日";
    }

    /**
     * The part after the first space is split on colons and only the first two pieces are kept, so
     * 08:05:59 gives 08:05.
     */
    private String getTime(String time) {
        String[] mCreateAtTime = time.split(" ")[1].split(":");
        String hour = mCreateAtTime[0];//时
        String minute = mCreateAtTime[1];//分
        return hour + ":" + minute;
    }

    @Override
    public int getItemCount() {
        // At most three cards are shown: a list of five gives 3, a list of two gives 2, and a null
        // or empty list gives 0.
        if (hotCourseList == null || hotCourseList.size() == 0) {
            return 0;
        } else if (hotCourseList.size() > 3) {
            return 3;
        } else {
            return hotCourseList.size();
        }
    }

    /**
     * The listener may stay null, in which case taps on a card do nothing.
     */
    public void setClickListener(setItemClick mListener) {
        this.mListener = mListener;

    }

    private setItemClick mListener;

    public interface setItemClick {
        void onItemClick(int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mImage_pic;
        private final TextView mTv_CourseTitle;
        private final TextView mTv_time;
        private final TextView mTv_price;


        public ViewHolder(View itemView) {
            super(itemView);
            mImage_pic = (ImageView) itemView.findViewById(R.id.mImage_pic);
            mTv_CourseTitle = (TextView) itemView.findViewById(R.id.mTv_CourseTitle);
            mTv_time = (TextView) itemView.findViewById(R.id.mTv_Time);
            mTv_price = (TextView) itemView.findViewById(R.id.mTv_Price);

        }
    }
}
