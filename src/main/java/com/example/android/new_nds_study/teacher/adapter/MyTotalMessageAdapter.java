/*
 * Shows a teacher's chat messages in a RecyclerView with one row layout. setData stores the list
 * and redraws it. Each bind splits the message's "from" value on ':' into a uid and a name. It
 * loads a round avatar for that uid through Glide. It shows the text, or, when the content
 * contains "http", loads that content as an image sized from the message's width and height. Taps
 * on the image and on the status icon go back by position to the two listener interfaces
 * registered through the overloaded setClickListener.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.mvp.bean.MyChatBean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;
import com.example.android.new_nds_study.util.chat.NDChatImageSizeUtil;

import java.util.List;

//我的聊天全部消息
public class MyTotalMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<MyChatBean.DataBean.ListBean> beanList;
    private static final String TAG = "MyChatAdapter";
    /**
     * Receives taps on a message image. While it is null, taps are ignored.
     */
    public setItemImageClick mListener;
    /**
     * Receives taps on the status icon. While it is null, taps are ignored.
     */
    public setItemSelectClick itemSelectClick;
    private int uid;
    /**
     * Scratch state for getItemViewType, kept between calls. A "from" value that is empty, or
     * whose prefix is not a number, returns the type computed for an earlier row, or 0 before any
     * success.
     */
    private int get_uid;
    private String get_uids;

    public MyTotalMessageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps a reference to the caller's list, not a copy, and redraws every row. Rows read the
     * list by position, so any later change of its size must be followed by refresh.
     */
    public void setData(List<MyChatBean.DataBean.ListBean> beanList, int uid) {
        this.beanList = beanList;
        this.uid = uid;
        notifyDataSetChanged();
    }

    public void setData(List<MyChatBean.DataBean.ListBean> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows after the caller has changed items in the stored list in place.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id only names the same message while nothing is
        // inserted or removed before it.
        return position;
    }

    // "from" has the form "uid:name"; the uid is used as the view type
    @Override
    public int getItemViewType(int position) {
        // The "from" value is split on ':'. The part before the first ':' becomes the view type.
        String uids = beanList.get(position).getFrom();
        // Example: "42:name" splits into ["42","name"] and the view type becomes 42.
        String[] split;
        if (uids != null && !uids.equals("")) {
            split = uids.split(":");
            if (split[0] != null) {
                get_uids = split[0];
            }
            try {
                // Integer.valueOf throws NumberFormatException for a prefix like "abc". The catch
                // leaves get_uid unchanged.
                get_uid = Integer.valueOf(get_uids);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return get_uid;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every sender uid gets this same layout. RecyclerView only pools
        // recycled holders separately per uid.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.recy_total_item, parent, false);
        return new UserViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //左边用户
        String from = beanList.get(position).getFrom();
        // A null "from" gives an empty array, and the name is set to null. For "42:name" the name
        // is "name". Only the text between the first and second ':' is shown.
        String[] split = from == null ? new String[0] : from.split(":");
        ((UserViewHolder) holder).mtv_left_name.setText(split.length > 1 ? split[1] : null);
        //消息内容
        ((UserViewHolder) holder).mtv_left_msg.setText(beanList.get(position).getMsg().getC());
        //头像
        String uid = getUID(beanList.get(position).getFrom());
        // getUID gives the part before the first ':', which is the key for the avatar URL.
        String user_img_url = NDUserTool.getHeaderImage(uid);
        // Glide crops and rounds the bitmap. The custom target then wraps the result in a circular
        // drawable, so the avatar ends up fully round.
        Glide.with(mContext)
                .load(user_img_url)
                .asBitmap()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .transform(new GlideRoundTransform(mContext, 2)) //圆角
                .into(new BitmapImageViewTarget(((UserViewHolder) holder).mImg_left_user) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        ((UserViewHolder) holder).mImg_left_user.setImageDrawable(circularBitmapDrawable);
                    }
                });
        //消息是图片
        if (beanList.get(position).getMsg().getC().contains("http")) {
            ((UserViewHolder) holder).lineUserText.setVisibility(View.GONE);
            ((UserViewHolder) holder).mUserSendImage.setVisibility(View.VISIBLE);
            // Any content containing "http" anywhere is loaded as-is as an image URL. The message
            // text is still set on the hidden text view.
            Glide.with(mContext).load(beanList.get(position).getMsg().getC()).into(((UserViewHolder) holder).mUserSendImage);
        } else {
            ((UserViewHolder) holder).lineUserText.setVisibility(View.VISIBLE);
            ((UserViewHolder) holder).mUserSendImage.setVisibility(View.GONE);
        }
        //改图片尺寸
        if (beanList.get(position).getMsg().getW() != null && beanList.get(position).getMsg().getH() != null) {
            // The cast requires the image's parent to be a FrameLayout. The params, with the W and
            // H strings, go to NDChatImageSizeUtil and are then set back on the view. This also
            // runs for text messages that carry W and H.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((UserViewHolder) holder).mUserSendImage.getLayoutParams();
            params.topMargin = 10;
            params.rightMargin = 10;
            params.gravity = Gravity.LEFT;
            String width = beanList.get(position).getMsg().getW();
            String height = beanList.get(position).getMsg().getH();
            NDChatImageSizeUtil.getSingleton().showBigImageSize(mContext, width, height, params);
            ((UserViewHolder) holder).mUserSendImage.setLayoutParams(params);
        }

        ((UserViewHolder) holder).mUserSendImage.setOnClickListener(view -> {
            if (mListener != null) {
                // position is captured at bind time, so the listener gets the index the row had
                // when it was last bound.
                mListener.onItemClick(position);
            }
        });

        // Values other than 1, 2 or 3 leave the icon and the recommended marker as the recycled
        // holder last had them.
        if (beanList.get(position).getAskStatus() == 1) {//正常状态
            ((UserViewHolder) holder).mImageNormal.setImageResource(R.mipmap.icon_normal_copy);
            ((UserViewHolder) holder).mTvShow.setVisibility(View.GONE);
        } else if (beanList.get(position).getAskStatus() == 2) {//选中状态
            ((UserViewHolder) holder).mImageNormal.setImageResource(R.mipmap.icon_hover);
            ((UserViewHolder) holder).mTvShow.setVisibility(View.GONE);

        } else if (beanList.get(position).getAskStatus() == 3) {//推荐状态
            ((UserViewHolder) holder).mImageNormal.setImageResource(R.mipmap.icon_recommended);
            ((UserViewHolder) holder).mTvShow.setVisibility(View.VISIBLE);
        }
        //选中
        ((UserViewHolder) holder).mImageNormal.setOnClickListener(v -> {
            if (itemSelectClick != null) {
                itemSelectClick.onItemClick(position);
            }
        });
    }

    //从字符串中获取uid
    public String getUID(String from) {
        // Returns the text before the first ':', or the whole string when there is no ':'. Returns
        // null for null or empty input. Example: "42:name" gives "42".
        String id = null;
        if (from == null || from.equals("")) {
            return id;
        }
        String[] split = from.split(":");
        if (split[0] != null) {
            id = split[0];
        }
        return id;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the adapter can be attached before
        // setData.
        return null == beanList ? 0 : beanList.size();
    }

    /**
     * Finds all row views once, so binding does not repeat findViewById.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvShow;
        private final ImageView mImageNormal;
        private final TextView mtv_left_name;
        private final TextView mtv_left_msg;
        private final ImageView mImg_left_user;
        private final ImageView mUserSendImage;
        private final LinearLayout lineUserText;

        public UserViewHolder(View itemView) {
            super(itemView);
            mTvShow = (TextView) itemView.findViewById(R.id.mTvShow);
            mImageNormal = (ImageView) itemView.findViewById(R.id.mImageNormal);
            mtv_left_name = (TextView) itemView.findViewById(R.id.tv_left_chatname);
            mtv_left_msg = (TextView) itemView.findViewById(R.id.tv_msg_left);
            mImg_left_user = (ImageView) itemView.findViewById(R.id.img_user_left);
            mUserSendImage = (ImageView) itemView.findViewById(R.id.userSendImage);
            lineUserText = (LinearLayout) itemView.findViewById(R.id.lineUserText);

        }
    }


    /**
     * 添加item点击事件
     */
    public void setClickListener(setItemImageClick listener) {
        // Both listener interfaces have the same single-method shape, so a bare lambda cannot
        // choose between these overloads. Callers pass an explicitly typed argument.
        this.mListener = listener;
    }

    //设置选择
    public void setClickListener(setItemSelectClick itemSelectClick) {

        this.itemSelectClick = itemSelectClick;
    }

    public interface setItemSelectClick {
        void onItemClick(int position);

    }

    public interface setItemImageClick {
        void onItemClick(int position);
    }
}
