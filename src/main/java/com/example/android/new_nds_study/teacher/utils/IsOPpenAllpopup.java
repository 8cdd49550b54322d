package com.example.android.new_nds_study.teacher.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.android.new_nds_study.R;

/**
 * 测验开放范围：对所有人开放 / 只对本班开放（控件为静态，由调用方设置点击）
 */
public class IsOPpenAllpopup extends PopupWindow {
    public static LinearLayout allopen_linear, class_linear;
    public static CompoundButton allopenradio, classradio;
    public static TextView ok_text;

    public IsOPpenAllpopup(Activity context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.is_open_all_popup, null);
        allopen_linear = (LinearLayout) view.findViewById(R.id.allopen_linear);
        class_linear = (LinearLayout) view.findViewById(R.id.class_linear);
        allopenradio = (CompoundButton) view.findViewById(R.id.allopenradio);
        classradio = (CompoundButton) view.findViewById(R.id.classradio);
        ok_text = (TextView) view.findViewById(R.id.ok_text);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }
}
