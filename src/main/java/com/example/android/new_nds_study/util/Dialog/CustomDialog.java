package com.example.android.new_nds_study.util.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.android.new_nds_study.R;

/**
 * 带标题、内容、取消和确定按钮的提示框（布局 dialog_group_one）
 */
public class CustomDialog extends Dialog {

    private String title; // 标题
    private String message; // 消息内容
    private View.OnClickListener onCancelClickListener;// 取消回调
    private View.OnClickListener onPositiveClickListener;// 确定回调

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_group_one);

        //设置弹框宽度
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth() - 100;  //宽度设置为屏幕宽度减100
        getWindow().setAttributes(p);

        TextView mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        TextView mTvMessage = (TextView) findViewById(R.id.mTvMessage);
        TextView mTvCancel = (TextView) findViewById(R.id.mTvCancel);
        TextView mTvStart = (TextView) findViewById(R.id.mTvStart);
        mTvTitle.setText(title);
        mTvMessage.setText(message);
        mTvCancel.setOnClickListener(v -> {
            if (onCancelClickListener != null) {
                onCancelClickListener.onClick(v);
            }
        });
        mTvStart.setOnClickListener(v -> {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick(v);
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    // 设置取消按钮点击监听
    public void setOnNegateListener(View.OnClickListener onClickListener) {
        this.onCancelClickListener = onClickListener;
    }

    // 设置确定按钮点击监听
    public void setOnPositiveListener(View.OnClickListener onClickListener) {
        this.onPositiveClickListener = onClickListener;
    }
}
