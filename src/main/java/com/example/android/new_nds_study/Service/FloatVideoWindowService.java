/*
 * Shows a draggable floating window over other apps while the service is alive, and removes it
 * when the service is destroyed. onCreate builds the window in a fixed order. First initWindow
 * adds the inflated layout to the WindowManager, then initFloating finds the small preview
 * container inside it and attaches the listeners, and last initSurface puts a TextView into that
 * container. FloatingListener moves the window by changing the shared wmParams and passing them to
 * updateViewLayout. Bound clients get the service instance through MyBinder and can close the
 * window with hidePopupWindow.
 */
package com.example.android.new_nds_study.Service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

/**
 * point: 视频悬浮窗口服务
 */
public class FloatVideoWindowService extends Service {

    /**
     * Root view added to the WindowManager. It is set to null once removed, which stops
     * hidePopupWindow from removing it twice.
     */
    public LinearLayout mFloatingLayout;              // 浮窗布局
    private WindowManager.LayoutParams wmParams;
    private WindowManager mWindowManager;
    private LayoutInflater inflater;

    /**
     * The touch start is moved to the latest point after every move step, so each step adds only
     * the distance since the previous event.
     */
    private int mTouchStartX, mTouchStartY, mTouchCurrentX, mTouchCurrentY;
    /**
     * Start is fixed at ACTION_DOWN and compared with stop at ACTION_UP to tell a tap from a drag.
     */
    private int mStartX, mStartY, mStopX, mStopY;            // 判断悬浮球，是否移动
    /**
     * Returned by the touch listener; it becomes true only after an ACTION_UP that ended away from
     * where the press began.
     */
    private boolean isMove;

    private LinearLayout smallSizePreviewLayout;        // 小窗口放置surface的layout
    private TextView textView;
    private boolean clickflag;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    /**
     * Gives a client bound through onBind direct access to this service object.
     */
    public class MyBinder extends Binder {   //创建您自己的IBinder接口，返回当前服务
        public FloatVideoWindowService getService() {
            return FloatVideoWindowService.this;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("服务开始","111111");
        // initFloating needs mFloatingLayout from initWindow, and initSurface needs the container
        // found by initFloating, so this order must hold.
        initWindow();
        initFloating();
        initSurface();
    }

    /**
     * 创建文本视图并放入小窗口
     */
    private void initSurface() {
        if (textView == null) {
            textView = new TextView(getApplicationContext());
        }
        addIntoSmallSizePreviewLayout(textView);

    }

    /**
     * small_size_preview layout中添加视图，先将其从原父布局中移除
     */
    private void addIntoSmallSizePreviewLayout(TextView surfaceView) {
        // A view can have only one parent, and addView throws if the text view is still attached
        // elsewhere.
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        smallSizePreviewLayout.addView(surfaceView);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 初始化浮窗要使用的WindowManager和参数，并添加浮窗布局
     */
    private void initWindow() {
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        wmParams = getParams_2();

        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;

        // With LEFT|TOP gravity, x counts from the left edge, so on a 1080-pixel-wide screen the
        // window starts at x = 1030, 30 pixels below the top.
        wmParams.x = screenWidth - 50;
        wmParams.y = 30;

        inflater = LayoutInflater.from(getApplicationContext());          // 获取视频悬浮列表Item 布  局文件
        mFloatingLayout = (LinearLayout) inflater.inflate(R.layout.alert_float_video_layout, null);   // 浮动布局
        // Adding a window of an overlay type fails unless the app holds the draw-over-other-apps
        // permission.
        mWindowManager.addView(mFloatingLayout, wmParams);
    }

    /**
     * 悬浮窗默认显示在所有画面之上，需要悬浮窗权限
     *
     * @return wmParams
     */
    private WindowManager.LayoutParams getParams_2() {
        wmParams = new WindowManager.LayoutParams();
        wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // From Android 8.0, apps cannot add TYPE_PHONE windows and must use
        // TYPE_APPLICATION_OVERLAY instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;  // android8.0以上新增样式
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // The window takes no key focus, lets touches outside it reach the windows behind, and is
        // told of those outside touches.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return wmParams;
    }

    private void initFloating() {
        smallSizePreviewLayout = (LinearLayout) mFloatingLayout.findViewById(R.id.small_size_preview);
        smallSizePreviewLayout.setOnClickListener(new View.OnClickListener() {     // 设置小窗口监听器
            @Override
            public void onClick(View v) {

            }
        });

        // On a press the listener returns false, so the layout still receives the event and its
        // click listener stays reachable.
        smallSizePreviewLayout.setOnTouchListener(new FloatingListener());     // 触摸事件
    }

    /**
     * 悬浮球onTouch监听器
     */
    private class FloatingListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    isMove = false;
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();
                    mStartX = (int) event.getRawX();
                    mStartY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mTouchCurrentX = (int) event.getRawX();
                    mTouchCurrentY = (int) event.getRawY();
                    // Example: a press at raw x 100 followed by a move to 130 shifts the window 30
                    // pixels right, and the next step measures from 130.
                    wmParams.x += mTouchCurrentX - mTouchStartX;
                    wmParams.y += mTouchCurrentY - mTouchStartY;
                    mWindowManager.updateViewLayout(mFloatingLayout, wmParams);

                    mTouchStartX = mTouchCurrentX;
                    mTouchStartY = mTouchCurrentY;
                    break;

                case MotionEvent.ACTION_UP:
                    mStopX = (int) event.getRawX();
                    mStopY = (int) event.getRawY();
                    // Raw positions are cast to int, so this test passes only when the release
                    // lands on the exact pixel of the press. For example, (200,300) down and
                    // (200,300) up is a tap, while (201,300) up counts as a drag.
                    if (Math.abs(mStartX - mStopX) < 1 && Math.abs(mStartY - mStopY) < 1) {    // 抬起位置未变化，视为点击
                        break;
                    }
                    // Returning true consumes the release, so a drag does not also fire the
                    // layout's click.
                    isMove = true;
                    break;
            }
            return isMove;
        }
    }

    /**
     * 关闭窗口，释放资源
     */
    public void hidePopupWindow() {
        if (mFloatingLayout != null) {
            mWindowManager.removeView(mFloatingLayout);
            mFloatingLayout = null;
        }
    }

    /**
     * 回收资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePopupWindow();
    }

}
