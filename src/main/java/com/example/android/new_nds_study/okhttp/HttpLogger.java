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
     * Every line the OkHttp logging interceptor emits goes to logcat under the HttpLogInfo tag,
     * with the value of each token parameter left out.
     */
    @Override
    public void log(String message) {
        Log.d("HttpLogInfo", message.replaceAll("token=[^&\\s]*", "token="));
    }
}
