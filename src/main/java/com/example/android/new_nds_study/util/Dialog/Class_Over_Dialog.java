/*
 * Shows a dialog whose width is the screen width minus 100 pixels. Its two text buttons appear
 * only when their listener has been set. onCreate reads the finish and dismiss listeners once,
 * when the window is first created, so setfinishListener and setdissmissListener must be called
 * before the first show to take effect.
 */
package com.example.android.new_nds_study.util.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.android.new_nds_study.R;

public class Class_Over_Dialog extends Dialog {
    public Class_Over_Dialog(Context context) {
        super(context);
    }

    public Class_Over_Dialog(Context context, int theme) {
        super(context, theme);
    }

    private String title; // 标题
    private String message; // 消息内容
    private String state;
    private int topShow;
    private View.OnClickListener onreturnClickListener;// 返回回调
    private View.OnClickListener onfinishClickListener;// 完成回调
    private View.OnClickListener ondissmissClickListener;// 取消回调

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.class_over_dialog);

        //设置弹框宽度
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // On a 1080-pixel-wide display the dialog becomes 980 pixels wide; getWidth reports the
        // default display's width in pixels.
        p.width = d.getWidth() - 100;  //宽度设置为屏幕宽度减100
        getWindow().setAttributes(p);

        TextView return_text = (TextView) findViewById(R.id.return_text);
        // return_text is driven by the finish listener; without one it is GONE and takes no space.
        if (onfinishClickListener != null) {
            return_text.setVisibility(View.VISIBLE);
            return_text.setOnClickListener(onfinishClickListener);
        } else {
            return_text.setVisibility(View.GONE);
        }

        TextView dismiss_text = (TextView) findViewById(R.id.dismiss_text);
        // dismiss_text follows the same rule. Neither button closes the dialog by itself, so the
        // listener has to call dismiss if that is wanted.
        if (ondissmissClickListener != null) {
            dismiss_text.setVisibility(View.VISIBLE);
            dismiss_text.setOnClickListener(ondissmissClickListener);
        }else {
            dismiss_text.setVisibility(View.GONE);
        }

    }

    // 设置取消按钮点击监听
    public void setdissmissListener(View.OnClickListener onClickListener) {
        this.ondissmissClickListener = onClickListener;
    }

    // 设置完成按钮点击监听
    public void setfinishListener(View.OnClickListener onClickListener) {
        this.onfinishClickListener = onClickListener;
    }
}
