/*
 * Builds a popup offering two choices, a new course and a new live session, both wired to the one
 * click listener the caller passes, so the caller tells them apart by view id. The popup is
 * focusable on a transparent background, and a touch released above an inner layout closes it.
 */
package com.example.android.new_nds_study.teacher.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.android.new_nds_study.R;

import java.util.List;

/**
 * 添加 课程 或者直播
 */

public class AddCourseORLivePopupWindow extends PopupWindow {
    private static final String TAG = "AddCourseORLivePopupWin";
    private View view;
    private final LayoutInflater inflater;
    private Context context;
    private List<String> lists;
    private com.yuyh.library.BubbleRelativeLayout bubbleView;

    /**
     * lists is stored and logged, but it does not change what the popup shows.
     */
    public AddCourseORLivePopupWindow(Context context, List<String> lists, View.OnClickListener itemsOnClick) {
        super(context);
        this.context = context;
        this.lists = lists;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.i(TAG, "AddCourseORLivePopupWindow: " + this.lists);
        view = inflater.inflate(R.layout.addcourse_or_live_pop, null);
        TextView tv_new_course = view.findViewById(R.id.tv_new_course);
        TextView tv_new_live = view.findViewById(R.id.tv_new_live);
        // 设置按钮监听
        tv_new_course.setOnClickListener(itemsOnClick);
        tv_new_live.setOnClickListener(itemsOnClick);

        this.setContentView(view);
        // Colour 0 is fully transparent, so the popup has no visible backdrop.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);// 设置弹出窗体可点击
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Releasing a touch above the top of the ndgroup_user_linear layout counts as a
                // tap outside: with that layout's top at 300 px, lifting at y 120 dismisses and
                // lifting at y 400 does not. Every touch on the root view is consumed.
                int height = view.findViewById(R.id.ndgroup_user_linear).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }
}
