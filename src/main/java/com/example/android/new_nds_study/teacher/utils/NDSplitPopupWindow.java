package com.example.android.new_nds_study.teacher.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.adapter.NDSpolit_Adapter;

import java.util.Arrays;

/**
 * 分屏投放：选一屏、二屏、三屏（位置 0..2 对应屏 1..3）
 */
public class NDSplitPopupWindow extends PopupWindow {

    public NDSplitPopupWindow(Activity context, NDSpolit_Adapter.onItemClickListener listener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_split, null);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.split_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        NDSpolit_Adapter adapter = new NDSpolit_Adapter(context, Arrays.asList("一屏", "二屏", "三屏"));
        adapter.setOnItemClickListener(listener);
        recycler.setAdapter(adapter);
        view.findViewById(R.id.split_cancel).setOnClickListener(v -> dismiss());
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setAnimationStyle(R.style.pop_animstyle);
    }
}
