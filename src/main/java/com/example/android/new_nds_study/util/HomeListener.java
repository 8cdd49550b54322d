package com.example.android.new_nds_study.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

/**
 * 监听 Home 键（系统对话框关闭广播，reason 为 homekey / recentapps）
 */
public class HomeListener {
    private final Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            LogUtil.i("HomeListener", "reason: " + intent.getStringExtra("reason"));
        }
    };
    private boolean watching;

    public HomeListener(Context context) {
        this.context = context;
    }

    public void startWatch() {
        if (!watching) {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            watching = true;
        }
    }

    public void stopWatch() {
        if (watching) {
            context.unregisterReceiver(receiver);
            watching = false;
        }
    }
}
