/*
 * Shows a list of users with a circular avatar, a nickname and an arrived or not-arrived status
 * taken from each item's isSelect flag. Selected items read "已到" over the icon_hover background,
 * and the others read "未到" over icon_normal. setList replaces the list and redraws every row.
 * Tapping either the status row or the status button calls the same onItemClick(position). The
 * adapter never changes isSelect itself, so the listener must update the item and redraw for the
 * status to change.
 */
package com.example.android.new_nds_study.note.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.mvp.bean.GetPublicUserInfoBean;

import java.util.List;

public class MeetPeopleAdapter extends RecyclerView.Adapter<MeetPeopleAdapter.MyViewHolder> {
    private Context mContext;
    private List<GetPublicUserInfoBean.DataBean.ListBean> mList;
    private View view;
    /**
     * Settable through setClickListener or directly, since it is public; while null, taps do
     * nothing.
     */
    public setData mListener;


    public void setList(List<GetPublicUserInfoBean.DataBean.ListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public MeetPeopleAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mContext).inflate(R.layout.recy_meet_people_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Both backgrounds are fetched on each bind and one of them is applied below.
        Drawable select_drawable = holder.mImg_Btn_Status.getResources().getDrawable(R.mipmap.icon_hover);
        Drawable normal_drawable = holder.mImg_Btn_Status.getResources().getDrawable(R.mipmap.icon_normal);
            GetPublicUserInfoBean.DataBean.ListBean listBean = mList.get(position);
            boolean select = listBean.isSelect();
            // Status text and background come only from isSelect, so every bind resets both for
            // recycled rows.
            if (select) {
                holder.mTv_Status.setText("已到");
                holder.mImg_Btn_Status.setBackground(select_drawable);
            } else {
                holder.mTv_Status.setText("未到");
                holder.mImg_Btn_Status.setBackground(normal_drawable);
            }
            if (mList != null && mList.size() != 0) {
                // A null avatar skips the load and clears the ImageView.
                if (mList.get(position).getAvatar() != null) {
                    // The avatar is loaded as a centre-cropped bitmap with no memory or disk
                    // cache, so each bind loads it again from its source.
                    Glide.with(mContext).load(mList.get(position).getAvatar()).asBitmap().centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(new BitmapImageViewTarget(holder.mIv_User_Adavar) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Replaces the target's default bitmap set with a circular drawable
                            // built from the same bitmap.
                            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            roundedBitmapDrawable.setCircular(true);//设置为圆形
                            holder.mIv_User_Adavar.setImageDrawable(roundedBitmapDrawable);
                        }
                    });
                } else {
                    // Clearing cancels any pending request on this recycled view, so a previous
                    // user's avatar cannot arrive after the image is emptied.
                    Glide.clear(holder.mIv_User_Adavar);
                    holder.mIv_User_Adavar.setImageDrawable(null);
                }
                // A null nickname clears the name TextView.
                if (mList.get(position).getNickname() != null) {
                    holder.mTv_Name.setText(mList.get(position).getNickname());
                } else {
                    holder.mTv_Name.setText("");
                }

                // The status row and the status button both report the same position through
                // onItemClick.
                holder.mLine_Status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.onItemClick(position);

                        }
                    }
                });
                holder.mImg_Btn_Status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                                mListener.onItemClick(position);

                        }
                    }
                });
            }

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        if (mList != null && mList.size() > 0) {
            return mList.size();
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIv_User_Adavar;
        ImageButton mImg_Btn_Status;
        TextView mTv_Name, mTv_Status;
        LinearLayout mLine_Status;


        public MyViewHolder(View itemView) {
            super(itemView);
            mLine_Status = (LinearLayout) itemView.findViewById(R.id.line_status);
            mImg_Btn_Status = (ImageButton) itemView.findViewById(R.id.iv_btn_stutas);
            mTv_Name = (TextView) itemView.findViewById(R.id.tv_user_name);
            mIv_User_Adavar = (ImageView) itemView.findViewById(R.id.iv_user_avdar);
            mTv_Status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

    public static interface setData {
        void onItemClick(int pos);
    }

    public void setClickListener(setData mListener) {
        this.mListener = mListener;
    }


}
