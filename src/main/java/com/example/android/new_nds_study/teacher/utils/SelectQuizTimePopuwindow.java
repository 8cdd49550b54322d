package com.example.android.new_nds_study.teacher.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.android.new_nds_study.R;

/**
 * 选测验时长：0 不限时，1..60 分钟
 */
public class SelectQuizTimePopuwindow extends PopupWindow {
    public static TextView concel_text;
    public static TextView confirm_text;
    public static MyNumberPicker numberpacker;

    public SelectQuizTimePopuwindow(Context context) {
        super(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.select_quiz_time_listt_popup, null);
        confirm_text = (TextView) inflate.findViewById(R.id.confirm_text);
        concel_text = (TextView) inflate.findViewById(R.id.concel_text);
        numberpacker = (MyNumberPicker) inflate.findViewById(R.id.numberpacker);
        String[] values = new String[61];
        values[0] = "不限时";
        for (int i = 1; i < values.length; i++) {
            values[i] = i + "分钟";
        }
        numberpacker.setDisplayedValues(values);
        numberpacker.setMinValue(0);
        numberpacker.setMaxValue(values.length - 1);
        numberpacker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setContentView(inflate);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
    }
}
