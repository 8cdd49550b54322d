package com.example.android.new_nds_study.teacher.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.RomteBean;
import com.example.android.new_nds_study.teacher.adapter.PopRemote_Recycler_adapter;

import java.util.List;

/**
 * 控制台“更多”弹窗：全部功能的宫格
 */
public class RemoteContorlPopupWindow extends PopupWindow {
    private final PopRemote_Recycler_adapter adapter;

    public RemoteContorlPopupWindow(Activity context, PopRemote_Recycler_adapter.onItemClickListener listener, List<RomteBean> formBeans) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_remote_control, null);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.pop_remote_recycler);
        recycler.setLayoutManager(new GridLayoutManager(context, 5));
        adapter = new PopRemote_Recycler_adapter(context, formBeans);
        adapter.onItemClickListener = listener;
        recycler.setAdapter(adapter);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    public void setfeambean(List<RomteBean> formBeans) {
        adapter.setFormBeans(formBeans);
    }

    public void updata() {
        adapter.updata();
    }
}
