package com.example.android.new_nds_study.util.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.android.new_nds_study.R;

/**
 * 只有内容和一个确定按钮的提示框（布局 dialog_detail）
 */
public class Detail_Dialog extends Dialog {

    private String message; // 消息内容
    private View.OnClickListener onPositiveClickListener;// 确定回调

    public Detail_Dialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_detail);
        TextView mTvMessage = (TextView) findViewById(R.id.mTvMessage);
        TextView mTvStart = (TextView) findViewById(R.id.mTvStart);
        mTvMessage.setText(message);
        mTvStart.setOnClickListener(v -> {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick(v);
            }
        });
    }

    public void setMsg(String message) {
        this.message = message;
    }

    // 设置确定按钮点击监听
    public void setOnPositiveListener(View.OnClickListener onClickListener) {
        this.onPositiveClickListener = onClickListener;
    }
}
