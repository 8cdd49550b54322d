package com.example.android.new_nds_study;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：全局配置 sp、当前界面栈、Fresco 初始化
 */
public class MyApp extends Application {

    //全局配置文件
    public static SharedPreferences sp;
    public static SharedPreferences.Editor edit;
    public static SharedPreferences.Editor uid_imag;
    private static Context context;
    //笔记模版背景，按模版位置取
    public static Integer[] BG = {R.drawable.note_bg_blank, R.drawable.note_bg_line, R.drawable.note_bg_grid, R.drawable.note_bg_dark};
    //已打开的界面，最后一个在最上面
    private static final List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        sp = getSharedPreferences("nds_study", MODE_PRIVATE);
        edit = sp.edit();
        uid_imag = sp.edit();
        Fresco.initialize(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                //回到前台的界面放到最上面
                activityList.remove(activity);
                activityList.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    public static Context applicationInstance() {
        return context;
    }

    /**
     * 状态栏换成应用的主色
     */
    public static void setTitFlag(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.color_blue));
        }
    }

    public static Activity getTopActivity() {
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    public static List<Activity> getActivityList() {
        return activityList;
    }

    /**
     * 退出程序：关闭所有界面
     */
    public static void exit() {
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
    }
}
