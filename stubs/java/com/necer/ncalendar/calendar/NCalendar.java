// Stand-in for NCalendar (com.necer.ncalendar): a month calendar (Sunday first) with a selected day, dots under
// marked dates, and paging to the previous/next month; each selection is reported to the listener.
package com.necer.ncalendar.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.ncalendar.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class NCalendar extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView[] cells = new TextView[42];
    private final LocalDate[] cellDates = new LocalDate[42];
    private LocalDate selected = new LocalDate();
    private List<String> points = new ArrayList<>();
    private OnCalendarChangedListener listener;

    public NCalendar(Context context) {
        this(context, null);
    }

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(makeRow(context, true));
        for (int r = 0; r < 6; r++) addView(makeRow(context, false));
        showMonth();
    }

    private LinearLayout makeRow(Context context, boolean header) {
        LinearLayout row = new LinearLayout(context);
        for (int c = 0; c < 7; c++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 12, 0, 12);
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (header) {
                cell.setText(WEEK[c]);
                cell.setTextColor(Color.GRAY);
            } else {
                final int index = (getChildCount() - 1) * 7 + c;
                cells[index] = cell;
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(cellDates[index]);
                    }
                });
            }
        }
        return row;
    }

    private void showMonth() {
        LocalDate first = selected.withDayOfMonth(1);
        LocalDate start = first.minusDays(first.getDayOfWeek() % 7); // back to Sunday
        for (int i = 0; i < 42; i++) {
            LocalDate day = start.plusDays(i);
            cellDates[i] = day;
            boolean inMonth = day.getMonthOfYear() == selected.getMonthOfYear();
            boolean isSelected = day.equals(selected);
            String text = String.valueOf(day.getDayOfMonth());
            cells[i].setText(points.contains(day.toString("yyyy-MM-dd")) ? text + "\n•" : text + "\n ");
            cells[i].setTextColor(isSelected ? Color.WHITE : inMonth ? Color.BLACK : Color.LTGRAY);
            if (isSelected) {
                GradientDrawable mark = new GradientDrawable();
                mark.setShape(GradientDrawable.OVAL);
                mark.setColor(Color.rgb(33, 150, 243));
                cells[i].setBackground(mark);
            } else {
                cells[i].setBackground(null);
            }
        }
    }

    private void select(LocalDate date) {
        selected = date;
        showMonth();
        if (listener != null) listener.onCalendarChanged(date);
    }

    /** Pages to the previous month, selecting the same day there (or its last day). */
    public void toLastPager() {
        select(selected.minusMonths(1));
    }

    public void toNextPager() {
        select(selected.plusMonths(1));
    }

    /** Dates ("yyyy-MM-dd") to mark with a dot. */
    public void setPoint(List<String> points) {
        this.points = points == null ? new ArrayList<String>() : points;
        showMonth();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
    }
}
