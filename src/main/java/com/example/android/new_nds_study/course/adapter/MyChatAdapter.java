/*
 * Binds a list of chat messages to two row layouts: a row whose sender id equals the stored uid
 * uses item_my_imchat and MyViewHolder, and any other row uses item_user_imchat and
 * UserViewHolder. The sender id is the text before the first colon of the row's "from" value.
 * getItemViewType returns that parsed id as the view type and onCreateViewHolder compares it with
 * uid, so setData must supply uid before rows are laid out. onBindViewHolder fills the name, the
 * message text or image, a city/g label and a circular avatar loaded with Glide; on own rows it
 * also sets progress bars and warning icons from act and showStatus. Taps on sent images and
 * warning icons are passed back by position through two optional callback interfaces.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

/**
 * Description :课程中的im聊天消息适配器
 */
public class MyChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate layouts, to load images with Glide and to create the rounded avatar
     * drawable.
     */
    private Context mContext;
    /**
     * Rows to show, replaced whole by either setData overload; it is null until the first call,
     * and getItemCount reports that as zero rows.
     */
    private List<MyChatBean.DataBean.ListBean> beanList;
    /**
     * Id matched against each row's parsed sender id; a row whose view type equals it gets the
     * item_my_imchat layout. It stays 0 until the three-argument setData is called.
     */
    private int uid;
    private String unit_id;
    /**
     * Written by getItemViewType as a side effect: the id text from the last "from" value
     * parsed.
     */
    private String get_uids;
    /**
     * Last sender id successfully parsed in getItemViewType, returned as that row's view type.
     */
    private int get_uid;
    private static final String TAG = "MyChatAdapter";

    /**
     * Only stores the context; the list and uid arrive later through setData.
     */
    public MyChatAdapter(Context context) {
        super();
        mContext = context;
    }

    /**
     * Replaces the rows and the uid used to pick layouts, then rebinds every row. Because the view
     * type is the sender id itself, changing uid changes which rows inflate the own-message
     * layout.
     */
    public void setData(List<MyChatBean.DataBean.ListBean> list, int uid, String unit_id) {

        beanList = list;
        this.uid = uid;
        this.unit_id = unit_id;
        notifyDataSetChanged();

    }


    /**
     * Replaces only the rows; uid and unit_id keep their values from the last three-argument call,
     * or 0 and null if there was none.
     */
    public void setData(List<MyChatBean.DataBean.ListBean> list) {

        beanList = list;
        notifyDataSetChanged();

    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it follows the position rather than the message.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // The list must hold an element at this position. Example: with uid 42, from "42:Ann"
        // gives type 42 and the own layout, while "17:Bob" gives type 17 and the other-user
        // layout.
        String from = beanList.get(position).getFrom();

        // A null or empty sender gets a type other than uid, so it uses the other-user layout.
        if (from == null || from.equals("")) {
            return uid + 1;
        } else {

            // Only the text before the first colon is used; a from value with no colon yields the
            // whole string as the id.
            String[] split = from.split(":");
            if (split[0] != null) {
                get_uids = split[0];
            }
            // If the id text isn't a number, get_uid keeps its previous value and the row takes
            // a type other than uid.
            try {
                get_uid = Integer.valueOf(get_uids);
            } catch (Exception e) {
                e.printStackTrace();
                return uid + 1;
            }
            // Each distinct sender id becomes its own view type, so RecyclerView pools holders per
            // sender; every type except uid still inflates the same other-user layout.
            return get_uid;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type here is the sender id from getItemViewType, not a fixed layout constant.
        View view;
        //多布局，所以在这里创建ViewHolder
        if (viewType == uid) {
            //MyViewHolder为自己写的ViewHolder
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_imchat, parent, false);
            return new MyViewHolder(view);
        } else {
            // Any type that is not uid lands here, including uid + 1 from empty or non-numeric
            // senders.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_user_imchat, parent, false);
            return new UserViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The holder class, fixed at creation by the view type, decides which set of views is
        // filled.
        if (holder instanceof MyViewHolder) {

            // act is read once here and used further down to choose which progress bar and warning
            // icon showStatus drives.
            String act = beanList.get(position).getAct();
            MyViewHolder myHolder = (MyViewHolder) holder;
            // The name is parsed from this row's own sender.
            myHolder.mtv_right_name.setText(getName(beanList.get(position).getFrom()));
            // getMsg() must not be null for any row, since it is dereferenced without a check here
            // and below.
            myHolder.mtv_right_msg.setText(beanList.get(position).getMsg().getC());

            // Label rules for g and city: g "a:b" with city "X" shows "X,a(b)"; g ":" with a city
            // shows only the city; g "a:b" without a city shows "a(b)"; a city alone shows the
            // city; neither hides the label. Every colon in g becomes an opening bracket, and one
            // closing bracket is appended.
            if (!TextUtils.isEmpty(beanList.get(position).getMsg().getG())) {
                myHolder.mtv_right_brain.setVisibility(View.VISIBLE);
                String g = beanList.get(position).getMsg().getG();
                if (!TextUtils.isEmpty(beanList.get(position).getMsg().getCity())) {
                    //有中文名
                    String city = beanList.get(position).getMsg().getCity();
                    if (g.equals(":")) {
                        myHolder.mtv_right_brain.setText(city);
                    } else {
                        myHolder.mtv_right_brain.setText(city + "," + g.replaceAll(":", "(") + ")");
                    }
                } else {
                    myHolder.mtv_right_brain.setText(g.replaceAll(":", "(") + ")");
                }
            } else {
                if (!TextUtils.isEmpty(beanList.get(position).getMsg().getCity())) {
                    myHolder.mtv_right_brain.setVisibility(View.VISIBLE);
                    String city = beanList.get(position).getMsg().getCity();
                    myHolder.mtv_right_brain.setText(city);
                } else {
                    myHolder.mtv_right_brain.setVisibility(View.GONE);
                }
            }
            // The avatar URL comes from NDUserTool using the text before the first colon of from,
            // which is null when from is null or empty.
            String uid = getUID(beanList.get(position).getFrom());
            String my_img_url = NDUserTool.getHeaderImage(uid);
            Log.i(TAG, "我的: " + my_img_url);
            // The avatar is fetched as a bitmap, cropped and transformed, and the transformed
            // result is cached on disk. setResource is overridden so the bitmap is shown as a
            // circular RoundedBitmapDrawable instead of being set directly.
            Glide.with(mContext)
                    .load(my_img_url)
                    .asBitmap()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .transform(new GlideRoundTransform(mContext, 5))
                    .into(new BitmapImageViewTarget(((MyViewHolder) holder).mImg_right_user) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            ((MyViewHolder) holder).mImg_right_user.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            // When the message text is null, the image/text switch and the size step below are
            // skipped, so both lines keep their layout state.
            if (beanList.get(position).getMsg().getC() != null) {
                // Any message text containing "http" is treated as an image URL: the text line is
                // hidden and Glide loads that text into mySendImage.
                if (beanList.get(position).getMsg().getC().contains("http")) {

                    myHolder.lineText.setVisibility(View.GONE);
                    myHolder.mLineImage.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(beanList.get(position).getMsg().
                            getC()).into(myHolder.mySendImage);
                } else {

                    myHolder.lineText.setVisibility(View.VISIBLE);
                    myHolder.mLineImage.setVisibility(View.GONE);
                }

                if (beanList.get(position).getMsg().getW() != null &&
                        beanList.get(position).getMsg().getH() != null) {

                    // The cast needs mySendImage's parent in item_my_imchat to be a LinearLayout.
                    // Margins of 10 px are set. The params then go to showBigImageSize with the
                    // width and height strings and are set back on the view so the change takes
                    // effect.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myHolder.mySendImage.getLayoutParams();
                    params.topMargin = 10;
                    params.rightMargin = 10;
                    String width = beanList.get(position).getMsg().getW();
                    String height = beanList.get(position).getMsg().getH();
                    NDChatImageSizeUtil.getSingleton().showBigImageSize(mContext, width, height, params);
                    myHolder.mySendImage.setLayoutParams(params);
                }
            }
            // etag drives the warning icons. After both checks below, a row with a non-empty etag
            // shows neither icon. A row without one shows the picture icon and hides the text
            // icon, because the second check runs last and sets both.
            String etag = beanList.get(position).getMsg().getEtag();
            if (etag != null && !etag.equals("")) {

                ((MyViewHolder) holder).mImageTvGantan.setVisibility(View.INVISIBLE);
                ((MyViewHolder) holder).mImagePicGantan.setVisibility(View.INVISIBLE);
            } else {
                ((MyViewHolder) holder).mImageTvGantan.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).mImagePicGantan.setVisibility(View.INVISIBLE);
            }

            if (etag == null || etag.equals("")) {
                ((MyViewHolder) holder).mImagePicGantan.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).mImageTvGantan.setVisibility(View.INVISIBLE);
            } else {

                ((MyViewHolder) holder).mImagePicGantan.setVisibility(View.INVISIBLE);
                ((MyViewHolder) holder).mImageTvGantan.setVisibility(View.INVISIBLE);
            }

            // Listeners are attached here only when the icon ended up visible; the unconditional
            // listeners set further down replace them.
            if (((MyViewHolder) holder).mImageTvGantan.getVisibility() == View.VISIBLE) {
                ((MyViewHolder) holder).mImageTvGantan.setOnClickListener(v -> {

                    if (mGanTanListener != null) {
                        mGanTanListener.onItemClick(position);
                    }
                });
            }

            if (((MyViewHolder) holder).mImagePicGantan.getVisibility() == View.VISIBLE) {
                ((MyViewHolder) holder).mImageTvGantan.setOnClickListener(v -> {

                    if (mGanTanListener != null) {
                        mGanTanListener.onItemClick(position);
                    }
                });
            }

            Log.i(TAG, "onBindViewHolder:—————— " + beanList.get(position).getShowStatus());

            // For act "15", showStatus drives the text-side pair, progressBar and mImageTvGantan;
            // for act "18" it drives the picture-side pair, mPicProgressbar and mImagePicGantan.
            // Status 1 shows the bar and hides the icon, 2 hides the bar and shows the icon, and 3
            // hides both. Any other act or status leaves the etag-based settings in place.
            if (act != null) {

                if (act.equals("15")) {

                    if (beanList.get(position).getShowStatus() == 1) {

                        ((MyViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).mImageTvGantan.setVisibility(View.GONE);
                    } else if (beanList.get(position).getShowStatus() == 2) {
                        ((MyViewHolder) holder).progressBar.setVisibility(View.GONE);
                        ((MyViewHolder) holder).mImageTvGantan.setVisibility(View.VISIBLE);
                    } else if (beanList.get(position).getShowStatus() == 3) {
                        ((MyViewHolder) holder).progressBar.setVisibility(View.GONE);
                        ((MyViewHolder) holder).mImageTvGantan.setVisibility(View.GONE);
                    }
                } else if (act.equals("18")) {
                    if (beanList.get(position).getShowStatus() == 1) {
                        ((MyViewHolder) holder).mPicProgressbar.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).mImagePicGantan.setVisibility(View.GONE);
                    } else if (beanList.get(position).getShowStatus() == 2) {
                        ((MyViewHolder) holder).mPicProgressbar.setVisibility(View.GONE);
                        ((MyViewHolder) holder).mImagePicGantan.setVisibility(View.VISIBLE);
                    } else if (beanList.get(position).getShowStatus() == 3) {
                        ((MyViewHolder) holder).mPicProgressbar.setVisibility(View.GONE);
                        ((MyViewHolder) holder).mImagePicGantan.setVisibility(View.GONE);
                    }
                }
            }

            // Each listener reports the position captured at this bind; a null callback makes the
            // tap do nothing.
            myHolder.mySendImage.setOnClickListener(v -> {

                //回调点击监听事件
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            });
            myHolder.mImageTvGantan.setOnClickListener(v -> {
                if (mGanTanListener != null) {
                    mGanTanListener.onItemClick(position);
                }
            });
            myHolder.mImagePicGantan.setOnClickListener(v -> {
                if (mGanTanListener != null) {
                    mGanTanListener.onItemClick(position);
                }
            });
        } else if (holder instanceof UserViewHolder) {

            // Other users' rows have no progress bars or warning icons; only the name, text,
            // label, avatar and image are bound.
            UserViewHolder userHolder = ((UserViewHolder) holder);
            userHolder.mtv_left_name.setText(getName(beanList.get(position).getFrom()));
            // getC() may be null, so the image check below tests for it first.
            userHolder.mtv_left_msg.setText(beanList.get(position).getMsg().getC());
            if (!TextUtils.isEmpty(beanList.get(position).getMsg().getG())) {
                userHolder.mtv_left_brain.setVisibility(View.VISIBLE);
                String g = beanList.get(position).getMsg().getG();
                if (!TextUtils.isEmpty(beanList.get(position).getMsg().getCity())) {
                    //有中文名
                    String city = beanList.get(position).getMsg().getCity();
                    if (g.equals(":")) {
                        userHolder.mtv_left_brain.setText(city);
                    } else {
                        userHolder.mtv_left_brain.setText(city + "," + g.replaceAll(":", "(") + ")");
                    }
                } else {
                    userHolder.mtv_left_brain.setText(g.replaceAll(":", "(") + ")");
                }
            } else {
                if (!TextUtils.isEmpty(beanList.get(position).getMsg().getCity())) {
                    userHolder.mtv_left_brain.setVisibility(View.VISIBLE);
                    String city = beanList.get(position).getMsg().getCity();
                    userHolder.mtv_left_brain.setText(city);
                } else {
                    userHolder.mtv_left_brain.setVisibility(View.GONE);
                }
            }
            // Same avatar lookup and circular display as the own row, with a different value
            // passed to GlideRoundTransform.
            String uid = getUID(beanList.get(position).getFrom());
            String user_img_url = NDUserTool.getHeaderImage(uid);
            Log.i(TAG, "别人: " + user_img_url);
            Glide.with(mContext)
                    .load(user_img_url)
                    .asBitmap()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .transform(new GlideRoundTransform(mContext, 2))
                    .into(new BitmapImageViewTarget(((UserViewHolder) holder).mImg_left_user) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            ((UserViewHolder) holder).mImg_left_user.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            // Unlike the own row, this image/text switch also runs when the text is null, and then
            // it shows the text line.
            if (beanList.get(position).getMsg().getC() != null
                    && beanList.get(position).getMsg().getC().contains("http")) {

                userHolder.lineUserText.setVisibility(View.GONE);
                userHolder.mUserSendImage.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(beanList.get(position).getMsg().
                        getC()).into(userHolder.mUserSendImage);
            } else {

                userHolder.lineUserText.setVisibility(View.VISIBLE);
                userHolder.mUserSendImage.setVisibility(View.GONE);
            }

            if (beanList.get(position).getMsg().getW() != null &&
                    beanList.get(position).getMsg().getH() != null) {

                // The cast needs userSendImage's parent in item_user_imchat to be a FrameLayout;
                // gravity LEFT is added to the margins before the size step.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                        userHolder.mUserSendImage.getLayoutParams();
                params.topMargin = 10;
                params.rightMargin = 10;
                params.gravity = Gravity.LEFT;
                String width = beanList.get(position).getMsg().getW();
                String height = beanList.get(position).getMsg().getH();
                NDChatImageSizeUtil.getSingleton().showBigImageSize(mContext, width, height, params);
                userHolder.mUserSendImage.setLayoutParams(params);
            }

            userHolder.mUserSendImage.setOnClickListener(v -> {
                //回调点击监听事件
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            });
        }

        // Marking the holder non-recyclable keeps RecyclerView from reusing it for another row, so
        // the visibilities and listeners set above are not carried to other messages.
        holder.setIsRecyclable(false);
    }

    /**
     * Returns the text before the first colon of from, e.g. "42:Ann" gives "42", or null for null
     * or empty input; the result is not checked to be numeric.
     */
    public String getUID(String from) {
        if (from == null || from.equals("")) return null;
        String split1 = null;
        String[] split = from.split(":");
        if (split[0] != null) {
            split1 = split[0];
        }
        return split1;
    }

    /**
     * Returns the text between the first and second colon, e.g. "42:Ann" gives "Ann". With no
     * colon, or with null or empty input, it returns null, which leaves the name view empty.
     */
    private String getName(String from) {
        if (from == null || from.equals("")) return null;
        String[] split = from.split(":");
        return split.length > 1 ? split[1] : null;
    }

    /**
     * When a holder is recycled, the avatar request on its avatar view is cancelled and released
     * through Glide.clear before the base handling runs.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof MyViewHolder) {
            if (holder != null) {
                Glide.clear(((MyViewHolder) holder).mImg_right_user);
            }
        } else if (holder instanceof UserViewHolder) {
            if (holder != null) {
                Glide.clear(((UserViewHolder) holder).mImg_left_user);
            }
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // Zero before the first setData call or after a null list is set.
        return beanList == null ? 0 : beanList.size();
    }

    /**
     * Views of the own-message layout, looked up once per holder by id; the text and picture
     * variants each have their own progress bar and warning icon.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView mtv_right_name;
        private final TextView mtv_right_msg;
        private final TextView mtv_right_brain;
        private final ImageView mImg_right_user;
        private final ImageView mySendImage;
        private final LinearLayout mLineImage;
        private final LinearLayout lineText;
        private final ImageView mImageTvGantan;
        private final ImageView mImagePicGantan;
        private final ProgressBar mPicProgressbar;
        private final ProgressBar progressBar;

        public MyViewHolder(View itemView) {
            super(itemView);

            mtv_right_brain = itemView.findViewById(R.id.tv_right_brain);
            mLineImage = itemView.findViewById(R.id.mLineImage);
            mPicProgressbar = itemView.findViewById(R.id.mPicProgressbar);
            progressBar = itemView.findViewById(R.id.progressbar);
            mImageTvGantan = itemView.findViewById(R.id.imageTvGanTan);
            mImagePicGantan = itemView.findViewById(R.id.imagePicGanTan);
            mtv_right_name = itemView.findViewById(R.id.tv_right_chatname);
            mtv_right_msg = itemView.findViewById(R.id.tv_msg_right);
            mImg_right_user = itemView.findViewById(R.id.img_user_right);
            mySendImage = itemView.findViewById(R.id.mySendImage);
            lineText = itemView.findViewById(R.id.lineText);
        }
    }

    /**
     * Views of the other-user layout, which has no progress bars or warning icons.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        private final TextView mtv_left_name;
        private final TextView mtv_left_msg, mtv_left_brain;
        private final ImageView mImg_left_user;
        private final ImageView mUserSendImage;
        private final LinearLayout lineUserText;

        public UserViewHolder(View itemView) {
            super(itemView);
            mtv_left_brain = itemView.findViewById(R.id.tv_left_brain);
            mtv_left_name = itemView.findViewById(R.id.tv_left_chatname);
            mtv_left_msg = itemView.findViewById(R.id.tv_msg_left);
            mImg_left_user = itemView.findViewById(R.id.img_user_left);
            mUserSendImage = itemView.findViewById(R.id.userSendImage);
            lineUserText = itemView.findViewById(R.id.lineUserText);
        }

    }


    // 1、定义一个回调接口
    public interface setItemImageClick {
        /**
         * Called with the position of a row whose sent image was tapped.
         */
        void onItemClick(int position);
    }

    /**
     * Called with the row position when either warning icon of an own-message row is tapped.
     */
    public interface setItemGanTanClick {
        void onItemClick(int position);
    }

    // 2、定义一个设置接口的方法
    public void setClickListener(setItemImageClick listener) {
        this.mListener = listener;
    }

    /**
     * The overloads differ only by parameter type, so each call sets just one of the two
     * callbacks; passing a null literal needs a cast to pick one.
     */
    public void setClickListener(setItemGanTanClick listener) {
        this.mGanTanListener = listener;
    }

    // 3、定义一个回调接口的对象
    public setItemImageClick mListener;

    public setItemGanTanClick mGanTanListener;
}
