package com.example.android.new_nds_study.util;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 切到主线程执行
 */
public class RxScheduler {

    public static void doOnUiThread(Runnable task) {
        AndroidSchedulers.mainThread().scheduleDirect(task);
    }
}
