/*
 * Builds a full-width popup from the brushpopupwindow layout. The layout holds two text actions,
 * seven colour-named radio buttons and six numbered brush radio buttons. Every one of these views
 * reports to the single click listener the caller passes in, so the caller tells them apart by
 * view id and decides what each choice means. The window itself only handles size, focus and
 * dismissal. An up touch that lands above the brush_linear container closes it.
 */
package com.example.android.new_nds_study.util.Course;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.android.new_nds_study.R;

public class BrushPopupWindow extends PopupWindow {
    // 定义按钮
    private TextView brush_cancer, brush_ensure;
    private RadioButton brush_white,brush_red,brush_yellow,brush_blue,brush_green,brush_gray,brush_black,brush_brush1,
            brush_brush2,brush_brush3,brush_brush4,brush_brush5,brush_brush6;
    private View view;
    private final LayoutInflater inflater;
    /**
     * The Activity supplies the inflater. itemsOnClick is shared by all fifteen views, so it has
     * to act on View.getId(). Nothing here records which radio button is checked, so the caller
     * reads that state when a click arrives.
     */
    public BrushPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent, so root layout params in the XML are not
        // applied. The window's own width and height, set below, take their place.
        view = inflater.inflate(R.layout.brushpopupwindow, null);
        // 取消按钮
        brush_cancer = (TextView) view.findViewById(R.id.brush_cancer);
        brush_cancer.setOnClickListener(itemsOnClick);
        brush_ensure = (TextView)view.findViewById(R.id.brush_ensure);
        brush_ensure.setOnClickListener(itemsOnClick);
        brush_white = (RadioButton) view.findViewById(R.id.brush_white);
        brush_white.setOnClickListener(itemsOnClick);
        brush_red = (RadioButton) view.findViewById(R.id.brush_red);
        brush_red.setOnClickListener(itemsOnClick);
        brush_yellow = (RadioButton) view.findViewById(R.id.brush_yellow);
        brush_yellow.setOnClickListener(itemsOnClick);
        brush_blue = (RadioButton) view.findViewById(R.id.brush_blue);
        brush_blue.setOnClickListener(itemsOnClick);
        brush_green = (RadioButton) view.findViewById(R.id.brush_green);
        brush_green.setOnClickListener(itemsOnClick);
        brush_gray = (RadioButton) view.findViewById(R.id.brush_gray);
        brush_gray.setOnClickListener(itemsOnClick);
        brush_black = (RadioButton) view.findViewById(R.id.brush_black);
        brush_black.setOnClickListener(itemsOnClick);
        brush_brush1 = (RadioButton) view.findViewById(R.id.brush_brush1);
        brush_brush1.setOnClickListener(itemsOnClick);
        brush_brush2 = (RadioButton) view.findViewById(R.id.brush_brush2);
        brush_brush2.setOnClickListener(itemsOnClick);
        brush_brush3 = (RadioButton) view.findViewById(R.id.brush_brush3);
        brush_brush3.setOnClickListener(itemsOnClick);
        brush_brush4 = (RadioButton) view.findViewById(R.id.brush_brush4);
        brush_brush4.setOnClickListener(itemsOnClick);
        brush_brush5 = (RadioButton) view.findViewById(R.id.brush_brush5);
        brush_brush5.setOnClickListener(itemsOnClick);
        brush_brush6 = (RadioButton) view.findViewById(R.id.brush_brush6);
        brush_brush6.setOnClickListener(itemsOnClick);
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 触摸popupWindow外部，popupWindow消失
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop is read on each touch, after layout has run. Any point above brush_linear
                // counts as outside the panel. Example: if brush_linear sits at top 300 px, an up
                // touch at y 120 dismisses the window and one at y 450 does not.
                int height = view.findViewById(R.id.brush_linear).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Returning true consumes down and move events on the root, so the matching up
                // event keeps being delivered here. Rows that consume a tap never reach this
                // listener.
                return true;
            }
        });
    }

}
