// Stand-in for PickerView's OnTimeSelectListener (com.bigkoo.pickerview): told the date the user confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
