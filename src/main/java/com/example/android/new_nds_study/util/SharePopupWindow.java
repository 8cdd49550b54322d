package com.example.android.new_nds_study.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.android.new_nds_study.R;

/**
 * 底部分享弹窗：微信好友、朋友圈、取消。点击交给调用者的监听（按 sharetoWeixin / sharetoquan / fp_cancel 区分）
 */
public class SharePopupWindow extends PopupWindow {

    public SharePopupWindow(Context context, View.OnClickListener itemsOnClick) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.sharepopupwindow, null);
        inflate.findViewById(R.id.sharetoWeixin).setOnClickListener(itemsOnClick);
        inflate.findViewById(R.id.sharetoquan).setOnClickListener(itemsOnClick);
        inflate.findViewById(R.id.fp_cancel).setOnClickListener(itemsOnClick);
        this.setContentView(inflate);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setFocusable(true);
    }
}
