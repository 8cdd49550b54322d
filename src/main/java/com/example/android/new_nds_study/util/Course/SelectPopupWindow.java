/*
 * Builds a full-width popup from the popupwindow layout with nine clickable entries: a setting
 * row, two sharing rows, five course rows and a cancel text. All of them report to the caller's
 * listener, which tells them apart by view id. The class never dismisses on a click, so cancel and
 * every other choice rely on that listener to close the window. A transparent background is set,
 * and an up touch above the fp_other container also closes it.
 */
package com.example.android.new_nds_study.util.Course;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.android.new_nds_study.R;

public class SelectPopupWindow extends PopupWindow {
    private LinearLayout fp_linear_sharetoWeixin, fp_linear_sharetoquan;
    private LinearLayout Course_announcement;
    private final LinearLayout course_member;
    private LinearLayout course_description;
    private LinearLayout course_evaluation;
    private LinearLayout course_withdrawal;
    private final LinearLayout line_setting;
    private TextView fp_cancel;
    private View view;
    private final LayoutInflater inflater;
    Context context;

    /**
     * Takes an Activity to get the inflater. itemsOnClick receives clicks from all nine entries.
     */
    public SelectPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);

        inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popupwindow, null);
        line_setting = (LinearLayout) view.findViewById(R.id.ll_setting);
        line_setting.setOnClickListener(itemsOnClick);
        fp_linear_sharetoWeixin = (LinearLayout) view.findViewById(R.id.fp_linear_sharetoWeixin);
        fp_linear_sharetoWeixin.setOnClickListener(itemsOnClick);
        fp_linear_sharetoquan = (LinearLayout) view.findViewById(R.id.fp_linear_sharetoquan);
        fp_linear_sharetoquan.setOnClickListener(itemsOnClick);
        Course_announcement = (LinearLayout) view.findViewById(R.id.Course_announcement);
        Course_announcement.setOnClickListener(itemsOnClick);
        course_member = (LinearLayout) view.findViewById(R.id.course_member);
        course_member.setOnClickListener(itemsOnClick);
        course_description = (LinearLayout) view.findViewById(R.id.course_description);
        course_description.setOnClickListener(itemsOnClick);
        course_evaluation = (LinearLayout) view.findViewById(R.id.course_evaluation);
        course_evaluation.setOnClickListener(itemsOnClick);
        course_withdrawal = (LinearLayout)view.findViewById(R.id.course_withdrawal);
        course_withdrawal.setOnClickListener(itemsOnClick);
        fp_cancel = (TextView) view.findViewById(R.id.fp_cancel);
        fp_cancel.setOnClickListener(itemsOnClick);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // Nothing is painted, but older PopupWindow versions need a background drawable to react
        // to outside touches and the Back key.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // 触摸popupWindow外部，popupWindow消失
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop is read per touch, after layout. Example: with fp_other at top 400, an up
                // touch at y 399 dismisses and one at y 400 does not, because the test is strictly
                // less-than.
                int height = view.findViewById(R.id.fp_other).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // true keeps the later events of the gesture coming here. Entries that consume
                // their own taps never reach this listener.
                return true;
            }
        });
    }

}
