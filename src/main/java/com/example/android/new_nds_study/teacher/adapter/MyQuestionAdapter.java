/*
 * Renders a list of questions, each with nickname, time of day, content and a round avatar looked
 * up by uid. Content containing "http" is treated as an image URL and loaded instead of shown as
 * text. The image view is sized from the entry's ext width and height when both are present. Taps
 * on that image go by position to the setItemImageClick listener. setClickListener is overloaded,
 * and the interface type of its argument decides which field it fills.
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
import com.example.android.new_nds_study.teacher.Bean.QuestionBean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;
import com.example.android.new_nds_study.util.chat.NDChatImageSizeUtil;

import java.util.List;

public class MyQuestionAdapter extends RecyclerView.Adapter<MyQuestionAdapter.UserViewHolder> {    private List<QuestionBean.DataBean.ListBean> beanList;

    /**
     * Stored by the setItemSelectClick overload; onBindViewHolder does not call it.
     */
    public setItemSelectClick itemSelectClick;
    /**
     * Called when a row's image is tapped, if set.
     */
    public setItemImageClick mListener;
    private Context mContext;
    private static final String TAG="MyQuestionAdapter";
    private int dp140;
    private int pxWidth;
    private int px140;
    private int dpWidth;
    private int pxHheight;
    private int dpHheight;

    public MyQuestionAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the list and redraws all rows. A null list gives a count of 0.
     */
    public void setData(List<QuestionBean.DataBean.ListBean> dataList) {
        this.beanList = dataList ;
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
     * viewType is not read; every question uses one layout.
     */
    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载布局
        //左区
        View view = LayoutInflater.from(mContext).inflate(R.layout.recy_quest_item, parent, false);
        return new UserViewHolder(view);
    }

    /**
     * 添加数据 刷新界面
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {


        holder.mtv_left_name.setText(beanList.get(position).getNickname());
        // getTime keeps only the part after the first space of comment_time.
        holder.mTvTime.setText(getTime(beanList.get(position).getComment_time()));
        holder.mtv_left_msg.setText(beanList.get(position).getContent());

        // The avatar is cached on disk after rounding by GlideRoundTransform. setResource then
        // shows it as a fully circular drawable.
        String user_img_url = NDUserTool.getHeaderImage(beanList.get(position).getUid()) ;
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
        if(beanList.get(position).getContent().contains("http")){      //图片
            holder.lineUserText.setVisibility(View.GONE);
            holder.mUserSendImage.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(beanList.get(position).getContent()).into(holder.mUserSendImage);

        }else {              //文字
            holder.lineUserText.setVisibility(View.VISIBLE);
            holder.mUserSendImage.setVisibility(View.GONE);
        }
        // getExt() must be non-null. This runs for text entries too when both sizes are set. The
        // cast needs mUserSendImage's parent to be a FrameLayout. NDChatImageSizeUtil writes the
        // size into params, which are then set on the view.
        if(beanList.get(position).getExt().getWidth()!=null&&beanList.get(position).getExt().getHeight()!=null){
            FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) holder.mUserSendImage.getLayoutParams();
            params.topMargin=10;
            params.rightMargin=10;
            params.gravity= Gravity.LEFT;
            String width = beanList.get(position).getExt().getWidth();
            String height = beanList.get(position).getExt().getHeight();
            NDChatImageSizeUtil.getSingleton().showBigImageSize(mContext, width, height, params);
            holder.mUserSendImage.setLayoutParams(params);
        }

        // Sends the position captured at bind time; the tap is ignored when no image listener is
        // set.
        holder.mUserSendImage.setOnClickListener(v -> {
            if(mListener !=null){
                mListener.onItemClick(position);
            }
        });

    }
    /**
     * Returns the second space-separated token. For example, "D 14:05:30" gives "14:05:30". time
     * must be non-null and contain a space, or split[1] throws.
     */
    public String getTime(String time){
        String[] split = time.split(" ");
        String s = split[1];
        return  s;
    }
    @Override
    public int getItemCount() {
        // Null-safe, so nothing binds before setData.
        return  beanList == null ? 0  : beanList.size();
    }

    /**
     * Caches the row's views once per inflated layout. mImageNormal and mTvShow are looked up but
     * not set in onBindViewHolder.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder{
        private final TextView mTvTime;  //显示时间
        private final ImageView mImageNormal;  //对勾图片

        private final TextView mtv_left_name;  //左边显示名字
        private final TextView mtv_left_msg; //左边显示文字
        private final ImageView mImg_left_user; //左边显示用户头像

        private final TextView mTvShow;  //显示 取消

        private final ImageView mUserSendImage;  //显示用户图像
        private final LinearLayout lineUserText;
        public UserViewHolder(View itemView) {
            super(itemView);
            mTvTime=(TextView)itemView.findViewById(R.id.mTvTime);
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
     * Both overloads take an interface with the same single method. A bare lambda argument is
     * ambiguous, so callers must pass a value typed as one interface.
     */
    public void setClickListener(setItemImageClick l){
        this.mListener =l;
    }
    public void setClickListener(setItemSelectClick l){
        this.itemSelectClick =l;
    }
    /**
     * Gets the adapter position of the row.
     */
    public interface setItemSelectClick {
        void onItemClick(int position);
    }
    /**
     * Gets the adapter position of the row whose image was tapped.
     */
    public interface setItemImageClick {
        void onItemClick(int position);
    }
}
