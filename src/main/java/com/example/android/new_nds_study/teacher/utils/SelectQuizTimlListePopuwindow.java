/*
 * Shows a full-width popup whose number picker lists each timed session of a quiz, one row per
 * entry in the data bean's list. The constructor inflates the layout, stores its three views in
 * static fields shared by every instance, configures the window and then fills the picker through
 * setDisplayedValues. Each row joins a Chinese ordinal label with either a start–end range and its
 * length in minutes, or an unlimited-time marker when a time is missing.
 */
package com.example.android.new_nds_study.teacher.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.Quiz_time_listbean;
import com.example.android.new_nds_study.util.File_Data.DateUtils;
import com.example.android.new_nds_study.util.NumberToChineseUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectQuizTimlListePopuwindow extends PopupWindow {
    private static final String TAG = "SelectQuizTimePopuwindo";
    /**
     * These views are static, so building a second popup replaces the views that callers read
     * through these fields.
     */
    public static TextView concel_text;
    public static TextView confirm_text;
    public static MyNumberPicker numberpacker;
    private Quiz_time_listbean.DataBean quiz_time_listData;
    private final View inflate;

    public SelectQuizTimlListePopuwindow(Context context, Quiz_time_listbean.DataBean dataBean) {
        super(context);
        this.quiz_time_listData = dataBean;
        this.inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.select_quiz_time_listt_popup, null);
        confirm_text = (TextView) this.inflate.findViewById(R.id.confirm_text);
        concel_text = (TextView) this.inflate.findViewById(R.id.concel_text);
        numberpacker = (MyNumberPicker) this.inflate.findViewById(R.id.numberpacker);
        setContentView(this.inflate);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        // Must run after the assignment of numberpacker above, since it writes into that picker.
        setDisplayedValues();
    }

    public void setDisplayedValues() {
        List<String> arrayList = new ArrayList<>();
        int size = this.quiz_time_listData.getList().size();
        for (int i = 0; i < size; i++) {
            // Ordinals start at one, so the entry at index 0 gets the first label.
            String num = NumberToChineseUtil.intToChinese(i + 1);
            String label = "第" + num + "次";
            String start_time = null;
            String end_time = null;
            if (this.quiz_time_listData.getList().get(i).getStart_time() != null) {
                // start_time and end_time are declared for each entry, so a null time stays null.
                start_time = this.quiz_time_listData.getList().get(i).getStart_time();
            }
            if (this.quiz_time_listData.getList().get(i).getEnd_time() != null) {
                end_time = this.quiz_time_listData.getList().get(i).getEnd_time();
            }
            // Both times must match this pattern exactly, or parse throws and the entry is
            // dropped.
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // A missing start time marks the session as unlimited whatever the end time is,
                // and a start with no end takes the other unlimited branch.
                if (start_time != null) {
                    Date startDate = simpleDateFormat.parse(start_time);
                    if (end_time != null) {
                        // The difference is in milliseconds, and integer division truncates, so a
                        // 119-second span gives 1 minute.
                        long diff = simpleDateFormat.parse(end_time).getTime() - startDate.getTime();
                        // The label shows the whole span in minutes, so a 90-minute span shows
                        // 90分钟.
                        long minutes = diff / 60000;
                        String start = DateUtils.StringToDate(start_time);
                        String end = DateUtils.StringToDate(end_time);
                        arrayList.add(label + "       " + start + "--" + end + "       " + minutes + "分钟");
                    } else {
                        arrayList.add(label + "             不限时");
                    }
                } else {
                    arrayList.add(label + "                   不限时");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        int size2 = arrayList.size();
        // With no rows, the picker keeps whatever values it had.
        if (size2 > 0) {
            String[] values = arrayList.toArray(new String[size2]);
            numberpacker.setDisplayedValues(values);
            // With three rows the top index is 2, so each row maps to one picker index.
            numberpacker.setMaxValue(values.length - 1);
        }
        // keep the picker's text field from being edited
        numberpacker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }


}
