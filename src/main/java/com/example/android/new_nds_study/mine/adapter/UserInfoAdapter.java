/*
 * Builds the rows of a user profile list for a RecyclerView: one header row with the signed-in
 * user's avatar, nickname, signature and ID plus shortcut links, followed by one row per entry of
 * the title list. getItemViewType picks the layout from the position, onCreateViewHolder inflates
 * the matching holder, and onBindViewHolder fills it in from the NDUserTool singleton and from the
 * titles and the icon array. Every click either starts an activity through mContext or, on the
 * cache row, opens a confirm dialog. Confirming the dialog clears files and rewrites that row's
 * size label.
 */
package com.example.android.new_nds_study.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.activity.NDLiveActivity;
import com.example.android.new_nds_study.mine.activity.NDArrangemoreActivity;
import com.example.android.new_nds_study.mine.activity.NDCertificateActivity;
import com.example.android.new_nds_study.mine.activity.NDLocalDataActivity;
import com.example.android.new_nds_study.mine.activity.NDMy_evaluationActivity;
import com.example.android.new_nds_study.mine.activity.NDRecordingActivity;
import com.example.android.new_nds_study.mine.activity.NDSettingActivity;
import com.example.android.new_nds_study.mine.activity.NDUpdateUserInfoActivity;
import com.example.android.new_nds_study.mine.activity.NDYunFileActivity;
import com.example.android.new_nds_study.mine.activity.order.NDMyOrderActivity;
import com.example.android.new_nds_study.note.activity.NDMyNoteBaseActivity;
import com.example.android.new_nds_study.util.Dialog.CustomDialog;
import com.example.android.new_nds_study.util.File_Data.DataCleanManager;
import com.example.android.new_nds_study.util.File_Data.FileCacheUtils;
import com.example.android.new_nds_study.util.Log_Toas.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

public class UserInfoAdapter extends RecyclerView.Adapter {

    /**
     * View types are chosen by position. Any value other than TYPE_HEAD and TYPE_CONTENT falls
     * through to the spacer layout in onCreateViewHolder.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_SPACE = 2;
    private static final String TAG = "UserInfoAdapter";
    /**
     * Number of rows before the first title row. Title and icon indexes are position minus this.
     */
    private static final int HEAD_COUNT = 1;
    private Context mContext;
    private List<String> user_titleList;
    private setItemClick mListener;//点击的监听
    private String sdPath;//sd卡路径
    private File outCachePath;//sd卡保存的内存
    private File outFilePath;//sd卡sp等文件保存的路径
    /**
     * Parallel to user_titleList by index, so position p shows icon p - HEAD_COUNT. Its six
     * entries cover positions 1 to 6 only.
     */
    private int[] mImg_Title = {R.mipmap.mine_icon_order, R.mipmap.mine_icon_wallet,
            R.mipmap.mine_icon_certificate, R.mipmap.mine_icon_work,
            R.mipmap.mine_icon_clear_cache, R.mipmap.mine_icon_setting};

    /**
     * The list is kept by reference, and getItemCount reads its size on each call.
     */
    public UserInfoAdapter(List<String> titleList, Context context) {
        user_titleList = titleList;
        mContext = context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        boolean isItem = false;
        if (position == 1 || position == 2 || position == 3 || position == 4 || position == 5 || position == 6) {
            isItem = true;
        }
        if (position == 0) {
            return TYPE_HEAD;
        } else if (isItem) {
            return TYPE_CONTENT;
        } else {
            // Any other position is returned as its own view type. For example, position 7 gives
            // type 7, so a SpaceHolder is created for it. Because each such position has a
            // distinct type, those rows do not share recycled holders.
            return position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_HEAD) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.head_for_recyclerview, parent, false);
            return new HeadHolder(itemView);
        } else if (viewType == TYPE_CONTENT) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_for_recycler_view, parent, false);
            return new ContentHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.space_for_recycler_view, parent, false);
            return new SpaceHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeadHolder) {
            // User data comes from the NDUserTool singleton on every bind of the header, so the
            // header shows whatever user info is current at that moment.
            String photo_url = NDUserTool.getHeaderImage(NDUserTool.getInstance().getUserinfoBean().getUid());
            Log.i("photo_url",photo_url);
            String nickname = NDUserTool.getInstance().getUserinfoBean().getNickname();//获取昵称
            String sign = NDUserTool.getInstance().getUserinfoBean().getSignature();//获取个人签名
            Log.i(TAG, "onBindViewHolder: "+sign+"----"+nickname);
            String account_id = NDUserTool.getInstance().getUserinfoBean().getUid();

            ((HeadHolder) holder).mTv_user_name.setText(nickname);
            ((HeadHolder) holder).mTv_user_sign.setText(sign);
            ((HeadHolder) holder).mTv_user_id.setText("账号ID：" + account_id);
            // Memory and disk caching are both turned off, so each header bind downloads the
            // avatar again and a changed photo at the same URL shows up. The overridden
            // setResource wraps the bitmap in a circular drawable rather than setting it directly.
            Glide.with(mContext).load(photo_url).asBitmap().centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(new BitmapImageViewTarget(((HeadHolder) holder).mImg_user_photo) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    ((HeadHolder) holder).mImg_user_photo.setImageDrawable(circularBitmapDrawable);
                }
            });

            ((HeadHolder) holder).mLine_user_message.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(new Intent(mContext, NDUpdateUserInfoActivity.class));
                        }
                    }
            );

            ((HeadHolder) holder).mImg_user_recording.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, NDRecordingActivity.class));
                }
            });
            ((HeadHolder) holder).mLine_user_note.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, NDMyNoteBaseActivity.class);
                    mContext.startActivity(intent);
                }
            });
            ((HeadHolder) holder).mLine_user_yun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, NDYunFileActivity.class));
                }
            });
            ((HeadHolder) holder).mLine_user_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, NDLiveActivity.class));
                }
            });
            ((HeadHolder) holder).mLine_user_calendar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, NDArrangemoreActivity.class));
                }
            });

        } else if (holder instanceof UserInfoAdapter.ContentHolder) {
            // The title and icon both use position - HEAD_COUNT. Position 1 reads title index 0
            // and icon index 0.
            final UserInfoAdapter.ContentHolder myHolder = (UserInfoAdapter.ContentHolder) holder;
            myHolder.mItm_title.setText(user_titleList.get(position - HEAD_COUNT));
            myHolder.mItm_icon.setImageResource(mImg_Title[position - HEAD_COUNT]);

            // This compares the adapter position with the title count minus one. With six titles
            // that is position 5, whose icon index 4 is the clear-cache icon and whose click case
            // opens clearCache. Holders are reused, so both branches set the arrow and the size
            // label explicitly.
            if (position == user_titleList.size() - 1) {
                ((ContentHolder) holder).mLine_user_item.setTag(position);
                ((ContentHolder) holder).mItm_next.setVisibility(View.INVISIBLE);//当显示为最后一个item的时候，隐藏右面的箭头，打开显示缓存大小的控件
                ((ContentHolder) holder).mItm_clear_cache.setVisibility(View.VISIBLE);
                getCache(((ContentHolder) holder).mItm_clear_cache);
            } else {
                ((ContentHolder) holder).mItm_next.setVisibility(View.VISIBLE);
                ((ContentHolder) holder).mItm_clear_cache.setVisibility(View.GONE);
            }

            // The listener captures the position passed to this bind, not the holder's current
            // adapter position. The switch below therefore depends on rows staying where they were
            // bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 1) {
                        mContext.startActivity(new Intent(mContext, NDMy_evaluationActivity.class));
                    } else if (position == 2) {
                        mContext.startActivity(new Intent(mContext, NDMyOrderActivity.class));
                    } else if (position == 3) {
                        mContext.startActivity(new Intent(mContext, NDCertificateActivity.class));
                    } else if (position == 4) {
                        mContext.startActivity(new Intent(mContext, NDLocalDataActivity.class));
                    } else if (position == 5) {
                        ((ContentHolder) holder).mLine_user_item.getTag();
                        // Passes this row's size label so that clearCache can rewrite it once the
                        // files are deleted.
                        clearCache(((ContentHolder) holder).mItm_clear_cache);

                    } else if (position == 6) {
                        mContext.startActivity(new Intent(mContext, NDSettingActivity.class));
                    }

                }
            });

        }


    }

    /**
     * 获取缓存数据，放到控件上
     */
    private void getCache(TextView mtv_clear_cache) {
        // 计算缓存大小
        String cacheSize = null;
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(mContext);
            Log.i("cacheSize1", cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mtv_clear_cache.setText(cacheSize);
    }

    /**
     * 清除缓存数据
     */
    private void clearCache(final TextView mtv_clear_cache) {
        final CustomDialog customDialog = new CustomDialog(mContext, R.style.CustomDialog);
        customDialog.setTitle("清除缓存");
        customDialog.setMsg("确定要清除缓存吗？");
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // External cache and files are deleted before initCacheSize runs, so the label
                // reflects the size left after cleaning.
                FileCacheUtils.cleanExternalCache(mContext);
                FileCacheUtils.cleanFiles(mContext);
                initCacheSize(mtv_clear_cache);
                ToastUtils.showShort(mContext, "清理完成");
                customDialog.dismiss();
            }
        });
        customDialog.show();

    }

    /**
     * Recomputes the size shown after a clear. It stores the external storage root, the external
     * cache dir and the alarms files dir into the fields. Only the size of the external cache dir
     * is written to the label, so this figure is computed differently from the DataCleanManager
     * total that getCache shows. Any exception is printed and leaves the label unchanged.
     */
    private void initCacheSize(TextView mtv_clear_cache) {
        sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        outCachePath = mContext.getExternalCacheDir();
        outFilePath = mContext.getExternalFilesDir(Environment.DIRECTORY_ALARMS);
        try {
            String outCacheSize = FileCacheUtils.getCacheSize(outCachePath);
            FileCacheUtils.getCacheSize(outFilePath);
            mtv_clear_cache.setText(outCacheSize);
            Log.i("cacheSize2", outCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return user_titleList.size() + HEAD_COUNT;
    }

    /**
     * Stores the callback in mListener. Calling this again replaces the earlier listener.
     */
    public void setClickListener(setItemClick mListener) {
        this.mListener = mListener;
    }

    /**
     * Looks up the header's views once when the holder is created, so binds can reuse the
     * references. The avatar view is a SimpleDraweeView, but it is filled by Glide through a
     * BitmapImageViewTarget.
     */
    private class HeadHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mImg_user_photo;//个人头像
        ImageView mImg_user_recording;//个人中心录音奖状
        ImageView mImg_user_news;//个人中心信息图标
        public TextView mTv_user_name;//个人昵称
        public TextView mTv_user_id;//个人账号ID
        public TextView mTv_user_sign;//个人签名
        LinearLayout mLine_user_message;//点击进入个人信息设置页面
        LinearLayout mLine_user_yun;//进入个人云文件界面
        LinearLayout mLine_user_note;//进入个人笔记界面
        LinearLayout mLine_user_live;//进入直播界面
        LinearLayout mLine_user_calendar;//进入课程表界面

        public HeadHolder(View itemView) {
            super(itemView);
            mImg_user_photo = (SimpleDraweeView) itemView.findViewById(R.id.img_user_photo);
            mImg_user_recording = (ImageView) itemView.findViewById(R.id.img_user_recording);
            mImg_user_news = (ImageView) itemView.findViewById(R.id.img_user_news);
            mLine_user_message = (LinearLayout) itemView.findViewById(R.id.line_user_message);
            mLine_user_yun = (LinearLayout) itemView.findViewById(R.id.line_user_yun);
            mLine_user_note = (LinearLayout) itemView.findViewById(R.id.line_user_note);
            mLine_user_live = (LinearLayout) itemView.findViewById(R.id.line_user_live);
            mLine_user_calendar = (LinearLayout) itemView.findViewById(R.id.line_user_calendar);
            mTv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            mTv_user_id = (TextView) itemView.findViewById(R.id.tv_user_id);
            mTv_user_sign = (TextView) itemView.findViewById(R.id.tv_user_sign);
        }
    }

    /**
     * Holds the views of one content row. The arrow and the cache-size label are toggled per bind
     * depending on whether this is the cache row.
     */
    private class ContentHolder extends RecyclerView.ViewHolder {
        LinearLayout mLine_user_item;
        ImageView mItm_icon;
        ImageView mItm_next;
        TextView mItm_title;
        TextView mItm_clear_cache;

        public ContentHolder(View itemView) {
            super(itemView);
            mLine_user_item = (LinearLayout) itemView.findViewById(R.id.line_user_item);
            mItm_icon = (ImageView) itemView.findViewById(R.id.img_icon);
            mItm_next = (ImageView) itemView.findViewById(R.id.img_next);
            mItm_title = (TextView) itemView.findViewById(R.id.tv_title);
            mItm_clear_cache = (TextView) itemView.findViewById(R.id.tv_clear_cache);
        }
    }

    /**
     * Spacer row for positions outside 0 to 6. It is inflated from its own layout and never bound.
     */
    private class SpaceHolder extends RecyclerView.ViewHolder {
        View mView_space;

        public SpaceHolder(View itemView) {
            super(itemView);
            mView_space = itemView.findViewById(R.id.mView_space);
        }
    }

    /**
     * Callback type for item clicks, set through setClickListener.
     */
    public interface setItemClick {
        void onItemClick();
    }
}
