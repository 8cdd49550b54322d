/*
 * Lists settings rows from a list of title strings. Row 0 shows the face-verification state from
 * the current user's info, and row 3 shows the app version in the right-hand text. Taps report
 * only the position to the setData listener set through setClickListener.
 */
package com.example.android.new_nds_study.mine.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;

import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {
    private List<String> mTitle_list;
    private String[] mTV_Show = {"", "", "", ""};
    private Context mContext;
    private static final String TAG="SettingAdapter";

    /**
     * The title list sets the row count and must not be null, because getItemCount reads its size
     * directly.
     */
    public SettingAdapter(List<String> mTitle_list, Context context) {
        this.mTitle_list = mTitle_list;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.setting_recy_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mTv_setting_title.setText(mTitle_list.get(position));
        /**人脸状态的操作**/
        {
            // Row 0: when there is no face info the text is "未设置" (not set), and status 1 shows
            // "审核通过" (approved). Any other status leaves the text as it already was.
            if (position == 0) {
                if (NDUserTool.getInstance().getUserinfoBean().getFaces() != null) {
                    if (NDUserTool.getInstance().getUserinfoBean().getFaces().getStatus() == 1) {
                        holder.mTv_setting_show.setText("审核通过");
                    }
                } else {
                    holder.mTv_setting_show.setText("未设置");
                }
            }
        }
        /**版本的操作**/
        {
            // Row 3 prefixes "V " to the version name; when the lookup fails it shows just "V ".
            if (position == 3) {
                String appVersionName = getAppVersionName(mContext);
                holder.mTv_setting_show.setText("V "+appVersionName);
            }
        }
        holder.mLine_settting_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(position);

                }
            }
        });
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTv_setting_show;
        TextView mTv_setting_title;
        ImageView mImg_setting_next;
        LinearLayout mLine_settting_item;

        public ViewHolder(View itemView) {
            super(itemView);
            mLine_settting_item = (LinearLayout)itemView.findViewById(R.id.line_setting_item);
            mTv_setting_show = (TextView) itemView.findViewById(R.id.tv_setting_show);
            mTv_setting_title = (TextView) itemView.findViewById(R.id.tv_setting_title);
            mImg_setting_next = (ImageView) itemView.findViewById(R.id.img_setting_next);
        }

    }
    //获取版本号
    public static String getAppVersionName(Context context) {
        // Returns "" when the version name is null or empty, or when the package lookup throws.
        // The exception is logged under the "VersionInfo" tag.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // Flags 0 asks only for basic package info about this app's own package, which
            // includes versionName.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    @Override
    public int getItemCount() {
        return mTitle_list.size();
    }

    private setData mListener;

    /**
     * The listener may stay unset; the click handler checks for null before calling it.
     */
    public void setClickListener(setData listener)
    {
       this.mListener = listener;
    }

    public interface setData {
        void onItemClick(int position);
    }
}
