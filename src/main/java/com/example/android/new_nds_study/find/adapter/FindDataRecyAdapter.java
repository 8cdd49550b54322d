/*
 * Shows find-list rows in a RecyclerView and picks one of two row layouts by whether an item has a
 * pictures list. setListData replaces the backing list and redraws. getItemViewType picks the
 * layout, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills in the
 * title, publisher and date, plus the first image through Glide for picture rows. A row tap passes
 * its adapter position to the listener set with setClickListener.
 */
package com.example.android.new_nds_study.find.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.find.bean.FindDataBean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;

import java.util.List;

public class FindDataRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "FindDataRecyAdapter";
    private int TYPE_ZERO_PICTURE = 0;//0张图片
    private int TYPE_ONE_PICTURE = 1; //1张图片
    private int TYPE_TWO_PICTURE = 2; //2张图片
    private int TYPE_THREE_PICTURE = 3;

    private Context mContext;
    /**
     * Held by reference, not copied, so rows read from the caller's list; getItemCount treats null
     * as zero rows.
     */
    private List<FindDataBean.DataBean.ListBean> beanList;
    /**
     * Scratch reference overwritten for whichever row was last typed or bound; it keeps no per-row
     * state between calls.
     */
    private List<String> picturesList;
    /**
     * Optional; taps are ignored while it is null.
     */
    private setData mListener;

    public FindDataRecyAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setListData(List<FindDataBean.DataBean.ListBean> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    /**
     * Clears the list passed in, then redraws; rows disappear only when that list is the one given
     * to setListData.
     */
    public void clearListData(List<FindDataBean.DataBean.ListBean> beanList) {
        beanList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A null pictures list selects the text-only layout. Any non-null list, even an empty one,
        // selects the picture layout, and that row's binding then falls back to the placeholder.
        if (beanList.get(position).getPictures() == null) {

            return TYPE_ZERO_PICTURE;
        }else{
            picturesList = beanList.get(position).getPictures();
            return TYPE_ONE_PICTURE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than zero inflates the picture layout, so every type value maps to one of
        // just two holders.
        if (viewType == TYPE_ZERO_PICTURE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.find_zero_item, parent, false);
            return new ZeroViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.find_one_item, parent, false);
            return new OneViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ZeroViewHolder) {

            ((ZeroViewHolder) holder).mTvZeroTitle.setText(beanList.get(position).getTitle());
            ((ZeroViewHolder) holder).mTvZeroPublisher.setText(beanList.get(position).getPublisher());
            ((ZeroViewHolder) holder).mTvZeroTime.setText(getDay(beanList.get(position).getCreated_at()));

        } else if (holder instanceof OneViewHolder) {

            ((OneViewHolder) holder).mTvOneTitle.setText(beanList.get(position).getTitle());
            ((OneViewHolder) holder).mTvOnePublisher.setText(beanList.get(position).getPublisher());
            ((OneViewHolder) holder).mTvOneTime.setText(getDay(beanList.get(position).getCreated_at()));
            picturesList = beanList.get(position).getPictures();
            // Only the first picture is shown; with a null or empty list the placeholder is shown.
            if (picturesList!=null&&picturesList.size()!=0){

                Glide.with(mContext)
                        .load(picturesList.get(0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.img_course)
                        .error(R.drawable.img_course)
                        .transform(new GlideRoundTransform(mContext, 1))
                        .into(((OneViewHolder) holder).mImgOnePic);
            } else {
                // Clearing first cancels any load still pending for this recycled ImageView, so an
                // image requested for an earlier row cannot land on top of the placeholder.
                Glide.clear(((OneViewHolder) holder).mImgOnePic);
                ((OneViewHolder) holder).mImgOnePic.setImageResource(R.drawable.img_course);
            }
        }

        /**
         * 点击事件
         */
        holder.itemView.setOnClickListener(v -> {
            // The position is the one captured at bind time; each notifyDataSetChanged rebinds
            // rows and so refreshes it.
            if (mListener != null) {

                mListener.onItemClick(position);
            }
        });
    }

    /**
     * 日期截取
     * @param time
     * @return
     */
    private String getDay(String time) {
        // Keeps the text before the first space, so "A B" gives "A"; a string with no space comes
        // back whole, and time must not be null.
        String mDay = time.split(" ")[0];
        return mDay;
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    /**
     * Holder for rows whose item has no pictures list; it binds only the three text views.
     */
    public class ZeroViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvZeroTitle;
        private final TextView mTvZeroPublisher;
        private final TextView mTvZeroTime;

        public ZeroViewHolder(View itemView) {
            super(itemView);

            mTvZeroTitle = (TextView) itemView.findViewById(R.id.tv_zeroTitle);
            mTvZeroPublisher = (TextView) itemView.findViewById(R.id.tv_zeroPublisher);
            mTvZeroTime = (TextView) itemView.findViewById(R.id.tv_zeroTime);
        }
    }

    /**
     * Holder for rows with a pictures list; it adds the image view that Glide loads into.
     */
    public class OneViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvOneTitle;
        private final TextView mTvOnePublisher;
        private final TextView mTvOneTime;
        private final ImageView mImgOnePic;

        public OneViewHolder(View itemView) {
            super(itemView);

            mTvOneTitle = (TextView) itemView.findViewById(R.id.tv_oneTitle);
            mTvOnePublisher = (TextView) itemView.findViewById(R.id.tv_onePublisher);
            mTvOneTime = (TextView) itemView.findViewById(R.id.tv_oneTime);
            mImgOnePic = (ImageView) itemView.findViewById(R.id.img_one);

        }

    }

    /**
     * 添加监听事件的四部曲：
     * 1.声明一个回调接口，定义一个回调方法
     * 2.声明接口对象，添加set方法
     * 3.在adapter中被调用的地方设置回调方法
     * 4.在点击事件中设置接口的回调方法
     */
    public interface setData {
        void onItemClick(int position);
    }

    /**
     * Replacing the listener also affects rows already bound, since each click handler reads this
     * field at tap time.
     */
    public void setClickListener(setData mListener) {
        this.mListener = mListener;
    }
}
