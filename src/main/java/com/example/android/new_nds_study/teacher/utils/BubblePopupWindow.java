package com.example.android.new_nds_study.teacher.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 气泡提示：把给的 View 显示在锚点的上/下方
 */
public class BubblePopupWindow extends PopupWindow {
    private final FrameLayout bubble;

    public BubblePopupWindow(Activity context) {
        super(context);
        bubble = new FrameLayout(context);
        setContentView(bubble);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setBubbleView(View view) {
        bubble.removeAllViews();
        bubble.addView(view);
    }

    /** gravity 为 Gravity.BOTTOM 时显示在锚点下方，否则上方；bubbleOffset 为横向偏移 */
    public void show(View parent, int gravity, float bubbleOffset) {
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int yoff = gravity == Gravity.BOTTOM ? 0 : -(parent.getHeight() + bubble.getMeasuredHeight());
        showAsDropDown(parent, (int) bubbleOffset - bubble.getMeasuredWidth() / 2, yoff);
    }
}
