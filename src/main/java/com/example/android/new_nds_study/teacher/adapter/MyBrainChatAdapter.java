/*
 * Renders brainstorm chat messages. Each message's from value has the form "uid:name"; the uid
 * picks the avatar and the name is shown as the sender. The message body is shown either as text
 * or, when it contains "http", as a loaded image, sized from its w/h values when both are present.
 * Per-message flags isSelect and isDianZanSelect set the magnify button's look and the like icon.
 * The adapter never changes these flags itself. Taps on magnify, like and the image are sent by
 * position to the setItemSelectClick listener, and any new state shows only after refresh or
 * setData.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MyBrainChatAdapter extends RecyclerView.Adapter<MyBrainChatAdapter.UserViewHolder> {    private List<MyChatBean.DataBean.ListBean> beanList;

    /**
     * May be null; each click handler checks it before calling.
     */
    public setItemSelectClick itemSelectClick;
    private Context mContext;
    private static final String TAG="MyChatAdapter";
    /**
     * Last uid text parsed by getItemViewType. It is kept between calls, so an entry that cannot
     * be parsed reuses it.
     */
    private String get_uids;
    /**
     * Last numeric uid returned as the view type. It stays 0 until some entry parses.
     */
    private int get_uid;
    private int uid;


    public MyBrainChatAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the list and the given uid, then redraws all rows.
     */
    public void setData(List<MyChatBean.DataBean.ListBean> dataList,int uid) {
        this.beanList = dataList ;
        this.uid=uid;
        notifyDataSetChanged();
    }

    /**
     * Replaces only the list; the stored uid stays as it was.
     */
    public void setData(List<MyChatBean.DataBean.ListBean> dataList) {
        this.beanList = dataList ;
        notifyDataSetChanged();
    }

    /**
     * Redraws after the caller has changed flags or beans in place.
     */
    public void refresh(){
        notifyDataSetChanged();
    }

    /**
     * Ids equal positions. RecyclerView uses them only when stable ids are enabled.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * The view type is the sender's numeric uid from the part of from before the first ':'. For
     * example, "1024:Ann" gives 1024. With a null or empty from, or a non-numeric uid, the value
     * from the previous call is returned. onCreateViewHolder ignores the type and inflates one
     * layout for all.
     */
    @Override
    public int getItemViewType(int position) {
        String from = beanList.get(position).getFrom();
        if(from==null || from.equals("")){

        }else {
            String[] split = from.split(":");
            if(split[0]!=null){
                get_uids=split[0];
            }
            try {
                get_uid=Integer.valueOf(get_uids);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return get_uid;
    }

    /**
     * viewType is not read, so every message uses the same layout whatever uid it carries.
     */
    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载布局
        //左区
        View view = LayoutInflater.from(mContext).inflate(R.layout.recy_brain_chat_item, parent, false);
        return new UserViewHolder(view);
    }

    /**
     * 添加数据 刷新界面
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        // The check mark is hidden on every chat row.
        holder.mImageNormal.setVisibility(View.GONE);
        String from = beanList.get(position).getFrom();
        // A null from gives an empty array. For "1024:Ann" the array is ["1024","Ann"] and the
        // name shown is "Ann". A from with no ':' has length 1, so the name is set to null.
        String[] split = from == null ? new String[0] : from.split(":");
        holder.mtv_left_name.setText(split.length>1 ? split[1] : null);
        // getMsg() and its text must be non-null here; they are read again below for the image
        // test.
        holder.mtv_left_msg.setText(beanList.get(position).getMsg().getC());
        // getUID returns null for a null or empty from, and then the avatar URL is built from
        // null.
        String uid = getUID(beanList.get(position).getFrom());
        String user_img_url = NDUserTool.getHeaderImage(uid) ;
        // The avatar is cached on disk after transformation and rounded by GlideRoundTransform.
        // setResource then replaces the shown result with a fully circular drawable.
        Glide
                .with(mContext)
                .load(user_img_url)
                .asBitmap()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT ).transform(new GlideRoundTransform(mContext, 2))
                .into(new BitmapImageViewTarget(holder.mImg_left_user) {
                    @Override
                    protected void setResource(Bitmap resource) {

                        android.support.v4.graphics.drawable.RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.mImg_left_user.setImageDrawable(circularBitmapDrawable);
                    }
                });



        //判断是文字信息还是图片信息
        if(beanList.get(position).getMsg().getC().contains("http")){      //图片
            holder.lineUserText.setVisibility(View.GONE);
            holder.mUserSendImage.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(beanList.get(position).getMsg().getC()).into(holder.mUserSendImage);

        }else {              //文字
            holder.lineUserText.setVisibility(View.VISIBLE);
            holder.mUserSendImage.setVisibility(View.GONE);
        }
        // Runs for text messages too whenever w and h are both set. The cast needs
        // mUserSendImage's parent to be a LinearLayout. NDChatImageSizeUtil fills the size into
        // params from the width and height strings, and the params are then set back on the view.
        if(beanList.get(position).getMsg().getW()!=null&&beanList.get(position).getMsg().getH()!=null){
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) holder.mUserSendImage.getLayoutParams();
            params.topMargin=10;
            params.rightMargin=10;
            params.gravity= Gravity.LEFT;
            String width = beanList.get(position).getMsg().getW();
            String height = beanList.get(position).getMsg().getH();
            NDChatImageSizeUtil.getSingleton().showBigImageSize(mContext, width, height, params);
            holder.mUserSendImage.setLayoutParams(params);
        }


        // The magnify button has two looks, selected and normal. Each branch sets background,
        // label and colour, so recycled rows don't keep old styling.
        boolean select = beanList.get(position).isSelect();
        if(select){
            holder.mTvMagnify.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_brain_chat_big_select));
            holder.mTvMagnify.setText("还原");
            holder.mTvMagnify.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            holder.mTvMagnify.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_brain_chat_big_normal));
            holder.mTvMagnify.setText("放大");
            holder.mTvMagnify.setTextColor(Color.parseColor("#5393FF"));
        }
        // The like icon follows only the bean's flag, which the listener is expected to flip.
        boolean dianZanSelect = beanList.get(position).isDianZanSelect();
        if(dianZanSelect){
            holder.mImage_dianzan.setImageResource(R.drawable.brainstorming_icon_like_selected);
        }else {
            holder.mImage_dianzan.setImageResource(R.drawable.brainstorming_icon_like_normal);
        }
        // Each handler sends the position captured at bind time. If rows move without a rebind,
        // the callback gets the old index.
        holder.mTvMagnify.setOnClickListener(v -> {
            if(itemSelectClick !=null){
                itemSelectClick.onItemMagnifyClick(position);
            }
        });
        holder.mImage_dianzan.setOnClickListener(v -> {
            if(itemSelectClick !=null){
                itemSelectClick.onItemDianZanClick(position);
            }
        });
        holder.mUserSendImage.setOnClickListener(v -> {
            if(itemSelectClick !=null){
                itemSelectClick.onItemLookImageClick(position);
            }
        });

    }

    /**
     * Returns the text before the first ':'. For example, "1024:Ann" gives "1024", and a from with
     * no ':' is returned whole. A null or empty from gives null.
     */
    public String getUID(String from){
        if(from == null || from.equals("")){
            return null;
        }else {
            String ndUID = null;
            String[] split = from.split(":");
            if(split[0]!=null){
                ndUID = split[0];
            }
            return ndUID;
        }
    }


    @Override
    public int getItemCount() {
        // Null-safe, so nothing binds before setData.
        return  beanList == null ? 0  : beanList.size();
    }

    /**
     * Caches the row's views once per inflated layout. mTvShow is looked up but not set in
     * onBindViewHolder.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mImageNormal;  //对勾图片

        private final TextView mtv_left_name;  //左边显示名字
        private final TextView mtv_left_msg; //左边显示文字
        private final ImageView mImg_left_user; //左边显示用户头像

        private final TextView mTvShow;  //显示
        private final TextView mTvMagnify;  //放大
        private final ImageView mImage_dianzan;  //点赞

        private final ImageView mUserSendImage;  //显示用户图像
        private final LinearLayout lineUserText;
        public UserViewHolder(View itemView) {
            super(itemView);
            mImage_dianzan=(ImageView)itemView.findViewById(R.id.mImage_dianzan);
            mTvMagnify=(TextView)itemView.findViewById(R.id.mTv_magnify);
            mTvShow=(TextView)itemView.findViewById(R.id.mTvShow);
            mImageNormal=(ImageView)itemView.findViewById(R.id.mImageNormal);

            mtv_left_name = (TextView) itemView.findViewById(R.id.tv_left_chatname);
            mtv_left_msg = (TextView) itemView.findViewById(R.id.tv_msg_left);
            mImg_left_user = (ImageView)itemView.findViewById(R.id.img_user_left);

            mUserSendImage = (ImageView) itemView.findViewById(R.id.userSendImage);
            lineUserText = (LinearLayout) itemView.findViewById(R.id.lineUserText);

        }
    }


    /**
     * Replaces any earlier listener; passing null turns off all three callbacks.
     */
    public void setClickListener(setItemSelectClick l){
        this.itemSelectClick =l;
    }
    /**
     * Each method gets the adapter position of the tapped row.
     */
    public interface setItemSelectClick {
        void onItemLookImageClick(int position);
        void onItemMagnifyClick(int position);
        void onItemDianZanClick(int position);
    }
}
