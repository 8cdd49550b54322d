package com.example.android.new_nds_study.okhttp;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 自定义Log
 *
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {

    private StringBuilder mMessage = new StringBuilder();

    /**
     * Every line the OkHttp logging interceptor emits goes to logcat under the HttpLogInfo tag.
     */
    @Override
    public void log(String message) {
        Log.d("HttpLogInfo", message);
    }
}
