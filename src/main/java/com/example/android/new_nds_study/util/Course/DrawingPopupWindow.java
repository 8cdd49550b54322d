/*
 * Builds a full-width popup from the drawingpopupwindow layout. Its six clickable rows all report
 * to the caller's listener, which tells them apart by view id. conenctImage is public so the
 * caller can change that image directly. A transparent background drawable is set, and an up touch
 * above the drawing_relate container dismisses the window.
 */
package com.example.android.new_nds_study.util.Course;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.mvp.bean.ClassListBean;

import java.util.List;

public class DrawingPopupWindow extends PopupWindow {

    private LinearLayout draw_connect;
    public ImageView conenctImage;
    private LinearLayout draw_calibration;
    private LinearLayout draw_template;
    private LinearLayout draw_note;
    private LinearLayout draw_download;
    private LinearLayout draw_share;
    private TextView fp_cancel;
    private View view;
    private final LayoutInflater inflater;
    private Context context;
    private List<ClassListBean.DataBean.ListBean> list;

    /**
     * Accepts any Context, which is used only for the inflater and the PopupWindow superclass.
     */
    public DrawingPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.drawingpopupwindow, null);
        draw_connect = (LinearLayout) view.findViewById(R.id.draw_connect);
        draw_connect.setOnClickListener(itemsOnClick);
        // The only view here without a click listener; it is reached through the public field
        // instead.
        conenctImage=(ImageView)view.findViewById(R.id.drawconnect_image);
        draw_calibration = (LinearLayout) view.findViewById(R.id.draw_calibration);
        draw_calibration.setOnClickListener(itemsOnClick);
        draw_note = (LinearLayout) view.findViewById(R.id.draw_note);
        draw_note.setOnClickListener(itemsOnClick);
        draw_template = (LinearLayout) view.findViewById(R.id.draw_template);
        draw_template.setOnClickListener(itemsOnClick);
        draw_download = (LinearLayout) view.findViewById(R.id.draw_download);
        draw_download.setOnClickListener(itemsOnClick);
        draw_share = (LinearLayout)view.findViewById(R.id.draw_share);
        draw_share.setOnClickListener(itemsOnClick);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // On older Android versions, PopupWindow only reacts to outside touches and the Back key
        // when a background drawable is set. This one is fully transparent, so nothing is painted.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // 触摸popupWindow外部，popupWindow消失
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Read at touch time, after layout. Example: with drawing_relate at top 200,
                // releasing at y 50 dismisses the window.
                int height = view.findViewById(R.id.drawing_relate).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Consuming the down event keeps the rest of the gesture, including the up, coming
                // to this listener.
                return true;
            }
        });
    }

}
