// Stand-in for PickerView's TimePickerView (com.bigkoo.pickerview): a dialog with one wheel per shown field of the
// date (starting at now); 确定 reports the chosen date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar chosen = Calendar.getInstance();

    public TimePickerView(Context context, final OnTimeSelectListener listener, boolean[] type, String[] labels) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        final TextView cancel = button(context, buttons, "取消");
        final TextView ok = button(context, buttons, "确定");
        root.addView(buttons);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        root.addView(row);
        chosen.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 6; i++) {
            if (!type[i]) {
                if (i >= 3) chosen.set(FIELDS[i], 0); // unshown time fields count as 0
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(i == 0 ? 1900 : i == 2 ? 1 : 0);
            wheel.setMaxValue(i == 0 ? 2100 : i == 1 ? 11 : i == 2 ? 31 : i == 3 ? 23 : 59);
            if (i == 1) wheel.setDisplayedValues(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"});
            wheel.setValue(chosen.get(FIELDS[i]));
            final int field = FIELDS[i];
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setField(field, newVal);
                }
            });
            wheels[i] = wheel;
            row.addView(wheel);
            TextView label = new TextView(context);
            label.setText(labels[i]);
            row.addView(label);
        }
        fitDays();
        dialog = new Dialog(context);
        dialog.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onTimeSelect(chosen.getTime(), v);
            }
        });
    }

    private static TextView button(Context context, LinearLayout bar, String text) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setPadding(40, 24, 40, 24);
        bar.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        b.setGravity(Gravity.CENTER);
        return b;
    }

    /** Sets a field, keeping the day inside the chosen month. */
    private void setField(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = chosen.get(Calendar.DAY_OF_MONTH);
            chosen.set(Calendar.DAY_OF_MONTH, 1);
            chosen.set(field, value);
            chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
            fitDays();
        } else {
            chosen.set(field, value);
        }
    }

    private void fitDays() {
        NumberPicker days = wheels[2];
        if (days == null) return;
        days.setMaxValue(chosen.getActualMaximum(Calendar.DAY_OF_MONTH));
        days.setValue(chosen.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }
}
