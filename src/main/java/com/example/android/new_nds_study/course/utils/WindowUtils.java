/*
 * Shows and removes a single system overlay window that announces a course activity event, pairing
 * an icon and a caption with the activity type and its start or end status. showPopupWindow
 * inflates the view, builds overlay layout params and adds the view through the window manager,
 * and hidePopupWindow removes it again. All state is static and shared. isShown stops a second
 * window from being added, and mView and mWindowManager are set on show and used on hide, so hide
 * does nothing until a show has run. Touches outside the inner panel and the back key both go to
 * hidePopupWindow.
 */
package com.example.android.new_nds_study.course.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.util.Course.CourseActStatus;
import com.example.android.new_nds_study.util.Course.CourseActType;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class WindowUtils {

    private static final String LOG_TAG = "WindowUtils";

    /**
     * Replaced with a fresh object on every getParams call.
     */
    private static LayoutParams wmParams;
    /**
     * The root inflated by setUpView; showPopupWindow stores the same view in mView, which
     * hidePopupWindow removes.
     */
    private static View view;
    private static View mView = null;
    private static WindowManager mWindowManager = null;
    private static Context mContext = null;

    /**
     * Children of the most recently inflated layout, looked up again on every setUpView call.
     */
    private static TextView window_text;
    private static TextView window_text2;
    private static ImageView window_image;

    /**
     * Public so other code can check whether the overlay is up; it is true from the start of
     * showPopupWindow until hidePopupWindow removes the view.
     */
    public static Boolean isShown = false;

    public static void showPopupWindow(Context context, CourseActType courseActType , CourseActStatus courseActStatus) {

        LogUtil.i(LOG_TAG , "return cause already shown" + Thread.currentThread()) ;
        /** 显示自定义悬浮窗口, 如果已经显示则返回 **/
        if (isShown) {
            LogUtil.i(LOG_TAG , "return cause already shown" + courseActType + "342342342342" + courseActStatus);
            return;
        }
        // Set before the view is built and added, so if either step throws, the flag stays true
        // and later calls return at the check above.
        isShown = true;
        LogUtil.i(LOG_TAG , "return cause already shown" + courseActType + "342342342342" + courseActStatus);

        // Only the application context is kept in the static field; inflation still uses the
        // caller's context, so its theme applies to the layout.
        mContext = context.getApplicationContext();

        mView = setUpView(context , courseActType , courseActStatus);

        // Kept so hidePopupWindow can remove the view from the same window manager.
        mWindowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params = getParams();

        params.gravity = Gravity.TOP | Gravity.LEFT;
        // This assignment replaces the one above, so the window ends up centered on the screen.
        params.gravity = Gravity.CENTER;

        // Adding an overlay window type needs the draw-over-other-apps permission on API 23 and
        // later; without it this call fails.
        mWindowManager.addView(mView, params);

        LogUtil.i(LOG_TAG, "add view");
    }

    /**
     * Sets the window type by API level, a translucent pixel format and wrap-content size; no
     * window flags are set.
     */
    private static LayoutParams getParams() {
        wmParams = new LayoutParams();
        // 设置window type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 on, apps may only use TYPE_APPLICATION_OVERLAY for overlays; older
            // releases use TYPE_SYSTEM_ALERT.
            wmParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // Translucent format lets transparent parts of the layout show what lies behind the
        // window.
        wmParams.format = PixelFormat.TRANSLUCENT;

        wmParams.width = LayoutParams.WRAP_CONTENT;
        wmParams.height = LayoutParams.WRAP_CONTENT;

        return wmParams;

    }

    /**
     * 关闭悬浮窗口
     */
    public static void hidePopupWindow() {
        LogUtil.i(LOG_TAG, "hide " + isShown + ", " + mView);
        // Both checks make repeated calls, or a call before any show, do nothing.
        if (isShown && (null != mView)) {
            LogUtil.i(LOG_TAG, "hidePopupWindow");
            mWindowManager.removeView(mView);
            isShown = false;
        }
    }

    /**
     * Inflated with a null parent, so the root's XML layout params are not applied. Each known
     * type and status pair sets one icon and one caption; a pair not listed keeps the layout's
     * defaults. Both arguments must be non-null, since equals is called on them. For example TALK
     * with START shows icon_discuss, while TALK with END shows icon_finish.
     */
    private static View setUpView(final Context context , CourseActType courseActType , CourseActStatus courseActStatus) {

        LogUtil.i(LOG_TAG , "setUp view");
        view = LayoutInflater.from(context).inflate(R.layout.windowmanager , null);

        window_image = (ImageView) view.findViewById(R.id.window_image);
        window_text = (TextView) view.findViewById(R.id.window_text);
        window_text2 = (TextView) view.findViewById(R.id.window_text2);

        if(courseActType.equals(CourseActType.DRAW) && courseActStatus.equals(CourseActStatus.START)){
            window_image.setBackgroundResource(R.mipmap.icon_writing);
            window_text.setText("演示板书");
        }else if(courseActType.equals(CourseActType.DRAW) && courseActStatus.equals(CourseActStatus.END)){
            window_image.setBackgroundResource(R.mipmap.icon_writing);
            window_text.setText("板书结束");
        }else if(courseActType.equals(CourseActType.QUIZ) && courseActStatus.equals(CourseActStatus.START)){
            window_image.setBackgroundResource(R.mipmap.icon_debate);
            window_text.setText("测验即将开始");
        }else if(courseActType.equals(CourseActType.QUIZ) && courseActStatus.equals(CourseActStatus.END)){
            window_image.setBackgroundResource(R.mipmap.icon_debate);
            window_text.setText("测验结束");
        }else if(courseActType.equals(CourseActType.DEBATE) && courseActStatus.equals(CourseActStatus.START)){
            window_image.setBackgroundResource(R.mipmap.icon_vote);
            window_text.setText("辩论开始");
        }else if(courseActType.equals(CourseActType.DEBATE) && courseActStatus.equals(CourseActStatus.END)){
            window_image.setBackgroundResource(R.mipmap.icon_vote);
            window_text.setText("辩论结束");
        }else if(courseActType.equals(CourseActType.INTERACT) && courseActStatus.equals(CourseActStatus.START)){
            window_image.setBackgroundResource(R.mipmap.icon_rollcall);
            window_text.setText("互动开始");
        }else if(courseActType.equals(CourseActType.INTERACT) && courseActStatus.equals(CourseActStatus.END)){
            window_image.setBackgroundResource(R.mipmap.icon_rollcall);
            window_text.setText("互动结束");
        }else if(courseActType.equals(CourseActType.TALK) && courseActStatus.equals(CourseActStatus.START)){
            window_image.setBackgroundResource(R.mipmap.icon_discuss);
            window_text.setText("分组讨论已开始");
        }else if(courseActType.equals(CourseActType.TALK) && courseActStatus.equals(CourseActStatus.END)){
            window_image.setBackgroundResource(R.mipmap.icon_finish);
            window_text.setText("分组讨论已结束");
        }else if(courseActType.equals(CourseActType.TEACHER_TALK) && courseActStatus.equals(CourseActStatus.START)){
            window_image.setBackgroundResource(R.mipmap.icon_teacher_join);
            window_text.setText("老师加入小组讨论");
        }else if(courseActType.equals(CourseActType.TEACHER_TALK) && courseActStatus.equals(CourseActStatus.END)){
            window_image.setBackgroundResource(R.mipmap.icon_drop_out);
            window_text.setText("老师退出小组讨论");
        }

        // The inner panel whose visible bounds decide whether a touch counts as inside.
        final View popupWindowView = view.findViewById(R.id.pop);

        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtil.i(LOG_TAG, "onTouch");

                int x = (int) event.getX();
                int y = (int) event.getY();
                // 判断触摸点是否在PopupWindow范围内
                Rect rect = new Rect();
                // Fills rect with the panel's visible bounds in screen coordinates.
                popupWindowView.getGlobalVisibleRect(rect);
                // 如果不在PopupWindow范围内则隐藏PopupWindow
                if (!rect.contains(x, y)) {

                    hidePopupWindow();
                }

                LogUtil.i(LOG_TAG, "onTouch : " + x + ", " + y + ", rect: " + rect);
                // 返回false，不消费触摸事件
                return false;

            }
        });

        // 按返回键关闭悬浮窗口
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // onKey receives both the down and the up event of the back key; the first hides
                // the window, and the second finds isShown false, so hiding is skipped, but the
                // event is still consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    hidePopupWindow();

                    return true;
                }

                // Keys other than back are passed on unhandled.
                return false;
            }
        });

        return view;
    }


}
