/*
 * Lists other live sessions from an OtherLiveBean list, using the same card layout as the hot
 * course list: image, creation stamp, title and price, capped at three rows. setOtherLiveList
 * stores the list and redraws; before that getItemCount is zero. Pictures load through Glide with
 * a rounded transform, the price label is chosen from the ext price string, and clicks go to the
 * listener set through setClickListener with the bound position.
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
import com.example.android.new_nds_study.condition.mvp.bean.OtherLiveBean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;

import java.util.List;

public class Dynamic_OtherLiveAdapter extends RecyclerView.Adapter<Dynamic_OtherLiveAdapter.ViewHolder> {

    private static final String TAG = "Dynamic_OtherLiveAdapter";

    private Context mContext;
    private List<OtherLiveBean.DataBean.ListBean> otherLiveList;


    public Dynamic_OtherLiveAdapter(Context context) {
        mContext = context;
    }


    //设置数据
    public void setOtherLiveList(List<OtherLiveBean.DataBean.ListBean> otherLiveList) {
        this.otherLiveList = otherLiveList;
        notifyDataSetChanged();
    }

    @Override
    public Dynamic_OtherLiveAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建布局 设置View.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dynamic_hot_course_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Dynamic_OtherLiveAdapter.ViewHolder holder, final int position) {

        if (otherLiveList.get(position).getPictures() != null && !otherLiveList.get(position).getPictures().isEmpty()) {
            // Only the first picture is loaded. The placeholder
            // shows while it loads.
            Glide.with(mContext).load(otherLiveList.get(position).getPictures().get(0))
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext, 1))
                    .placeholder(R.drawable.img_course)
                    .into(holder.mImage_pic);
        } else {
            // Loading a null model into the view replaces any request a recycled holder still had,
            // and the placeholder image shows instead of a picture.
            Glide.with(mContext).load((String) null)
                    .placeholder(R.drawable.img_course)
                    .into(holder.mImage_pic);
        }
        String created_at = otherLiveList.get(position).getCreated_at();//时间

        holder.mTv_time.setText(getDate(created_at) + " " + getTime(created_at));
        holder.mTv_CourseTitle.setText(otherLiveList.get(position).getTitle());//课程标题

        // Free is decided by the text of the price rather than by a premium flag: only the exact
        // strings 0.00 and 0 count as free, and any other string, such as 12.50, is shown as
        // ￥12.50. Both ext and its price must be non-null.
        if (otherLiveList.get(position).getExt().getPrice().equals("0.00") || otherLiveList.get(position).getExt().getPrice().equals("0")) {

            //价格为0时显示免费
            holder.mTv_price.setText("免费");
            holder.mTv_price.setTextColor(Color.parseColor("#44B575"));

        } else {

            holder.mTv_price.setText("￥" + otherLiveList.get(position).getExt().getPrice());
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
     * Keeps month and day from the part before the first space and appends 月 and 日, so a date part
     * ending in -11-03 becomes 11月03日. The year is dropped.
     */
    private String getDate(String date) {
        String[] mCreateAtDay = date.split(" ")[0].split("-");
        String month = mCreateAtDay[1];//月
        String day = mCreateAtDay[2];//日
        return month + "月" + day + "日";
    }

    /**
     * Keeps the first two colon-separated fields after the first space, so a clock part of
     * 19:45:00 becomes 19:45. A string without a space and a later colon fails on the index.
     */
    private String getTime(String time) {
        String[] mCreateAtTime = time.split(" ")[1].split(":");
        String hour = mCreateAtTime[0];//时
        String minute = mCreateAtTime[1];//分
        return hour + ":" + minute;
    }

    @Override
    public int getItemCount() {
        // Caps the rows at three: five entries give 3, two give 2, and a null or empty list gives
        // 0.
        if (otherLiveList == null || otherLiveList.size() == 0) {
            return 0;
        } else if (otherLiveList.size() > 3) {
            return 3;
        } else {
            return otherLiveList.size();
        }
    }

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
