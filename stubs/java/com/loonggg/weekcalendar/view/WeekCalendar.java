// Stand-in for WeekCalendar (com.loonggg.weekcalendar): one week of days (Sunday first) with arrows to the
// previous/next week; tapping a day selects it and reports it as "yyyy-MM-dd".
package com.loonggg.weekcalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class WeekCalendar extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView title;
    private final TextView[] days = new TextView[7];
    private final Calendar[] dates = new Calendar[7];
    private Calendar weekStart;
    private Calendar selected;
    private OnDateClickListener listener;

    public WeekCalendar(Context context) {
        this(context, null);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView last = text(context, bar, "<");
        title = text(context, bar, "");
        TextView next = text(context, bar, ">");
        addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            days[i] = text(context, row, "");
            final int index = i;
            days[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = (Calendar) dates[index].clone();
                    showWeek();
                    if (listener != null) {
                        listener.onDateClick(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(selected.getTime()));
                    }
                }
            });
        }
        addView(row);
        last.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                weekStart.add(Calendar.DAY_OF_MONTH, -7);
                showWeek();
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                weekStart.add(Calendar.DAY_OF_MONTH, 7);
                showWeek();
            }
        });
        showToday();
    }

    private static TextView text(Context context, LinearLayout row, String s) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setGravity(Gravity.CENTER);
        t.setPadding(0, 12, 0, 12);
        row.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return t;
    }

    /** Shows the week holding today, with today selected. */
    public void showToday() {
        selected = Calendar.getInstance();
        weekStart = (Calendar) selected.clone();
        weekStart.add(Calendar.DAY_OF_MONTH, 1 - weekStart.get(Calendar.DAY_OF_WEEK));
        showWeek();
    }

    private void showWeek() {
        title.setText(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(weekStart.getTime()));
        for (int i = 0; i < 7; i++) {
            Calendar day = (Calendar) weekStart.clone();
            day.add(Calendar.DAY_OF_MONTH, i);
            dates[i] = day;
            boolean isSelected = day.get(Calendar.YEAR) == selected.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == selected.get(Calendar.DAY_OF_YEAR);
            days[i].setText(WEEK[i] + "\n" + day.get(Calendar.DAY_OF_MONTH));
            days[i].setTextColor(isSelected ? Color.WHITE : Color.BLACK);
            if (isSelected) {
                GradientDrawable mark = new GradientDrawable();
                mark.setCornerRadius(12);
                mark.setColor(Color.rgb(33, 150, 243));
                days[i].setBackground(mark);
            } else {
                days[i].setBackground(null);
            }
        }
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    public interface OnDateClickListener {
        void onDateClick(String time);
    }
}
