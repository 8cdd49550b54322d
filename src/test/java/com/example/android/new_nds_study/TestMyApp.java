package com.example.android.new_nds_study;

import com.facebook.soloader.SoLoader;

/** Robolectric's application for the tests: Fresco's native loader is switched to test mode first. */
public class TestMyApp extends MyApp {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
