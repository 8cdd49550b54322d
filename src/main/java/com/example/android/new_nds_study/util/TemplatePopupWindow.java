package com.example.android.new_nds_study.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.adapter.Template_Recycler_adapter;

import java.util.Arrays;

/**
 * 笔记模版弹窗：MyApp.BG 的模版横排，点选后由 template_ensure / template_cancel 交给调用方
 */
public class TemplatePopupWindow extends android.widget.PopupWindow {

    public TemplatePopupWindow(Context context, Template_Recycler_adapter.onItemClickListener itemClickListener,
                               View.OnClickListener itemsOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.templatepopupwindow, null);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.template_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        Template_Recycler_adapter adapter = new Template_Recycler_adapter(context, Arrays.asList(MyApp.BG));
        adapter.setOnItemClickListener(itemClickListener);
        recycler.setAdapter(adapter);
        TextView ensure = (TextView) view.findViewById(R.id.template_ensure);
        TextView cancel = (TextView) view.findViewById(R.id.template_cancel);
        ensure.setOnClickListener(itemsOnClick);
        cancel.setOnClickListener(itemsOnClick);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
