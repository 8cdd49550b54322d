// Stand-in for CityPicker's CityPickerView (com.lljjcoder.style.citypickerview): holds the context and settings
// the app gives it (the app never opens the picker).
package com.lljjcoder.style.citypickerview;

import android.content.Context;

import com.lljjcoder.citywheel.CityConfig;

public class CityPickerView {
    private Context context;
    private CityConfig config;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }
}
