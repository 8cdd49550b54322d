package com.example.android.new_nds_study.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

/**
 * point: 大视阵推流服务。Big_videoUtil 带着大视阵的 ip、port 启动它，停止推流时停掉它；
 * 这里只收下推流地址（相机和编码的推流在 Big_videoUtil 的 previewCallback 里，没有调用方接上相机）。
 */
public class BackgroundVideoRecorder extends Service {
    private static final String TAG = "BackgroundVideoRecorder";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i(TAG, "推流地址 " + intent.getStringExtra("ip") + ":" + intent.getIntExtra("port", 0));
        return START_NOT_STICKY;
    }
}
