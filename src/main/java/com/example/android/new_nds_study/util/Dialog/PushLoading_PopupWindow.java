/*
 * Shows a full-screen transparent popup with a ring progress bar and a loading message, and closes
 * it when the reported progress reaches its end. setprogress takes a fraction and setprogressup
 * takes a percentage. Both floor the value, put one more than that on the bar, and dismiss once
 * their threshold is met.
 */
package com.example.android.new_nds_study.util.Dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.util.RingProgressBar;

public class PushLoading_PopupWindow extends PopupWindow {
    private static final String TAG = "PushLoading_Dialog";
    Context context;
    private View view;
    private final LayoutInflater inflater;
    /**
     * msg and progressbar belong to this instance, so each popup updates its own views.
     */
    private TextView msg;

    private final android.widget.LinearLayout push_linear;
    private RingProgressBar progressbar;

    public PushLoading_PopupWindow(Activity context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.loadingprogress, null);
        //给popwnd设置view
        setContentView(view);

        push_linear = (LinearLayout)view.findViewById(R.id.push_linear);

        msg = (TextView) view.findViewById(R.id.id_tv_loadingmsg);

        progressbar = (RingProgressBar) view.findViewById(R.id.ringProgressBar1);

        msg.setText("正在努力中...");
        msg.setTextSize(14);


        //设置弹出窗体的宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Matching the parent in both directions makes the popup cover the whole window it is
        // shown over.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置透明背景
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setOutsideTouchable(false);

    }

    public void setprogress(float progress) {
        // Expects a value from 0 to 1: 0.5 becomes 50 and the bar gets 51, and only a floor of 100
        // (input 1.0) dismisses the popup.
        float doublepro = progress * 100;
        int floor = (int) Math.floor(doublepro);
        Log.i("PushLoading_Dialog", "floor------ "+ floor );
        // The bar is set to floor + 1, so it shows 1 at zero progress and 101 at completion.
        progressbar.setProgress(floor+1);
        if (floor == 100){
            // Calls at 100 that come after the popup has closed skip dismiss through this check.
            if (isShowing()) {
                dismiss();
            }
        }
    }

    public void setprogressup(float progress) {
        float doublepro = progress ;
        // Expects a percentage already: 98.7 floors to 98 and leaves the popup open, while 99.2
        // floors to 99 and closes it.
        int floor = (int) Math.floor(doublepro);
        Log.i("PushLoading_Dialog", "floor------ "+ floor );
        progressbar.setProgress(floor+1);
        // The condition reduces to a floor of at least 99.
        if (floor == 100 || floor > 98){
            if (isShowing()) {
                dismiss();
            }
        }
    }

}
