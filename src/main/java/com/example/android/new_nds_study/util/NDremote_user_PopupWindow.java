/*
 * Builds a full-width popup that shows a title above a four-column grid of students, filled by
 * NDRemote_User_Pop_Recycler_adapter from one bean list. It reuses the ndgroup_user_popupwindow
 * layout, so the view ids match the group popup. The constructor wires the views and sets the
 * window's size, background and focus but does not show the window. A release above the panel or a
 * tap on ndgroup_user_View dismisses it.
 */
package com.example.android.new_nds_study.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.Get_Unit_Student_Number_Bean;
import com.example.android.new_nds_study.teacher.adapter.NDRemote_User_Pop_Recycler_adapter;

import java.util.List;

public class NDremote_user_PopupWindow extends PopupWindow{

    Context context;
    private List<Get_Unit_Student_Number_Bean.DataBean.ListBean> listBeans;

    private final LayoutInflater inflater;
    private View view;
    private final RelativeLayout ndgroup_user_relative;
    private final LinearLayout ndgroup_user_linear;
    private final TextView ndgroup_user_view;
    private final RecyclerView ndgroup_user_recycler;
    private final TextView ndgroup_user_list_name;

    @SuppressLint("ClickableViewAccessibility")
    public NDremote_user_PopupWindow(Activity context, List<Get_Unit_Student_Number_Bean.DataBean.ListBean> listBean, String group_list_names) {
        super(context);
        this.context = context;
        this.listBeans = listBean;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(R.layout.ndgroup_user_popupwindow, null);
        ndgroup_user_relative = view.findViewById(R.id.ndgroup_user_relative);
        ndgroup_user_linear = view.findViewById(R.id.ndgroup_user_linear);
        ndgroup_user_view = view.findViewById(R.id.ndgroup_user_View);
        ndgroup_user_recycler = view.findViewById(R.id.ndgroup_user_recycler);
        ndgroup_user_list_name = view.findViewById(R.id.ndgroup_user_list_name);

        ndgroup_user_list_name.setText(group_list_names);
        // Four columns per row, so ten students fill three rows.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        ndgroup_user_recycler.setLayoutManager(manager);
        NDRemote_User_Pop_Recycler_adapter recycler_adapter = new NDRemote_User_Pop_Recycler_adapter(context, listBeans);
        ndgroup_user_recycler.setAdapter(recycler_adapter);
        this.setContentView(view);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Color 0 is fully transparent, so only the layout shows.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        // 添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框
        view.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Read on each touch, because the panel's top is only known after layout.
                int height = ndgroup_user_linear.getTop();

                int y = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // With the panel top at 500px, a release at y=300 closes the popup and one at
                    // y=650 does not.
                    if (y < height) {

                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including those that do
                // not dismiss.
                return true;
            }
        });

        // A tap on this view also closes the popup.
        ndgroup_user_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
