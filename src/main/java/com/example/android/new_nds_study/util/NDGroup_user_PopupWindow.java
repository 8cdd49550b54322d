/*
 * Builds a full-width popup that shows a group name above a four-column grid of members, filled by
 * NDGroup_User_Pop_Recycler_adapter from the two bean lists. The constructor inflates
 * ndgroup_user_popupwindow, wires its views and sets the window's size, background and focus. It
 * does not show the window, so the caller has to. The popup closes on a release above the member
 * panel or on a tap on ndgroup_user_View.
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
import com.example.android.new_nds_study.teacher.Bean.NDGroup_User_Id_Bean;
import com.example.android.new_nds_study.teacher.Bean.NDGroup_User_List_Bean;
import com.example.android.new_nds_study.teacher.adapter.NDGroup_User_Pop_Recycler_adapter;

import java.util.List;

public class NDGroup_user_PopupWindow extends PopupWindow{

    Context context;
    private List<NDGroup_User_Id_Bean.DataBean.ListBean> ndGroup_user_id_bean;
    private List<NDGroup_User_List_Bean> ndGroup_user_list_bean;
    private final LayoutInflater inflater;
    private View view;
    private final RelativeLayout ndgroup_user_relative;
    private final LinearLayout ndgroup_user_linear;
    private final TextView ndgroup_user_view;
    private final RecyclerView ndgroup_user_recycler;
    private final TextView ndgroup_user_list_name;

    @SuppressLint("ClickableViewAccessibility")
    public NDGroup_user_PopupWindow(Activity context, List<NDGroup_User_List_Bean> ndGroup_user_list_bean, List<NDGroup_User_Id_Bean.DataBean.ListBean> ndGroup_user_id_bean, String group_list_names) {
        super(context);
        this.context = context;
        this.ndGroup_user_id_bean = ndGroup_user_id_bean;
        this.ndGroup_user_list_bean = ndGroup_user_list_bean;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(R.layout.ndgroup_user_popupwindow, null);
        ndgroup_user_relative = view.findViewById(R.id.ndgroup_user_relative);
        ndgroup_user_linear = view.findViewById(R.id.ndgroup_user_linear);
        ndgroup_user_view = view.findViewById(R.id.ndgroup_user_View);
        ndgroup_user_recycler = view.findViewById(R.id.ndgroup_user_recycler);
        ndgroup_user_list_name = view.findViewById(R.id.ndgroup_user_list_name);

        ndgroup_user_list_name.setText(group_list_names);
        // Four columns per row, so nine members fill three rows and the last row holds one.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        ndgroup_user_recycler.setLayoutManager(manager);
        NDGroup_User_Pop_Recycler_adapter recycler_adapter = new NDGroup_User_Pop_Recycler_adapter(context, ndGroup_user_id_bean, ndGroup_user_list_bean);
        ndgroup_user_recycler.setAdapter(recycler_adapter);
        this.setContentView(view);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Color 0 is fully transparent, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        // 添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框
        view.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Read on each touch rather than in the constructor, because the panel has no
                // position until the window has been laid out.
                int height = ndgroup_user_linear.getTop();

                int y = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // Only a release above the panel's top dismisses the popup: with the top at
                    // 600px, lifting a finger at y=400 closes it and at y=700 does not.
                    if (y < height) {

                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root view, including those
                // that do not dismiss.
                return true;
            }
        });

        // A tap on this view is a second way to close the popup.
        ndgroup_user_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
