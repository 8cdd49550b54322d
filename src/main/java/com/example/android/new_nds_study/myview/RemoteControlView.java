/*
 * Remote-control pad layout that turns touches on itself into ControlAction events for one
 * OnControlListener. It intercepts every touch, so its child buttons never handle touches
 * directly. A GestureDetectorCompat maps flings to a direction by dominant axis, and maps
 * confirmed single taps to a button found by its screen rectangle, which is then clicked. Clicks
 * arrive in onClick, which maps the button id to an action. setOnControlListener must be called
 * first, since it also posts the step that finds the five buttons and records their rectangles.
 */
package com.example.android.new_nds_study.myview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.android.new_nds_study.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * 作用：遥控板
 */

public class RemoteControlView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "RemoteControlView";

    private View control_ok;
    private View control_up;
    private View control_down;
    private View control_left;
    private View control_right;

    /**
     * Screen-coordinate rectangle of each button, filled by the posted task in postInit and
     * searched by getViewByXY. It stays empty until that task runs, so earlier taps match no
     * button.
     */
    private HashMap<View, Rect> views = new HashMap<>();
    private ArrayList<View> buttons = new ArrayList<>();
    private OnControlListener listener;
    private GestureDetectorCompat gestureDetector;

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // onTouchEvent returns the detector's result, so returning true on down keeps the rest
            // of the gesture coming; false would drop later events and no fling or tap would be
            // seen.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float x1 = e1.getX();
            float y1 = e1.getY();

            float x2 = e2.getX();
            float y2 = e2.getY();

            float offsetX = x2 - x1;
            float offsetY = y2 - y1;

            ControlAction action = ControlAction.NONE;

            // The dominant axis wins: offsetX 30 and offsetY -80 give |30| < |80| with a negative
            // Y, so UP. Equal magnitudes, including no movement at all, match neither branch, and
            // NONE is still posted.
            if (Math.abs(offsetX) < Math.abs(offsetY)) {
                if (offsetY > 0) {
                    action = ControlAction.DOWN;
                } else {
                    action = ControlAction.UP;
                }
            } else if (Math.abs(offsetX) > Math.abs(offsetY)) {
                if (offsetX > 0) {
                    action = ControlAction.RIGHT;
                } else {
                    action = ControlAction.LEFT;
                }
            }
            if (listener != null) {
                listener.onPostAction(action);
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Raw coordinates are screen-relative, matching the rectangles stored from
            // getLocationOnScreen.
            float rawX = e.getRawX();
            float rawY = e.getRawY();
            Log.d(TAG, "rawX : " + rawX + " , rawY : " + rawY);
            View view = getViewByXY(rawX, rawY);
            if (view != null) {
                // performClick goes through the click listener set in postInit, so the action is
                // chosen in onClick.
                view.performClick();
            }
            return true;
        }
    };

    public RemoteControlView(Context context) {
        this(context, null);
    }

    public RemoteControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoteControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetectorCompat(context, gestureListener);
    }

    public void setOnControlListener(OnControlListener listener) {
        this.listener = listener;
        postInit();
    }

    /**
     * Deferred with post so the child lookups and size reads run on a later pass of the message
     * loop. The rectangles are captured once at that time, so later moves or resizes are not
     * reflected. The layout must contain all five ids, since a missing one leaves a null here.
     */
    private void postInit() {
        post(new Runnable() {
            @Override
            public void run() {
                control_ok = findViewById(R.id.control_ok);
                control_up = findViewById(R.id.control_top);
                control_down = findViewById(R.id.control_down);
                control_left = findViewById(R.id.control_left);
                control_right = findViewById(R.id.control_right);

                control_ok.setOnClickListener(RemoteControlView.this);
                control_up.setOnClickListener(RemoteControlView.this);
                control_down.setOnClickListener(RemoteControlView.this);
                control_left.setOnClickListener(RemoteControlView.this);
                control_right.setOnClickListener(RemoteControlView.this);

                buttons.add(control_ok);
                buttons.add(control_up);
                buttons.add(control_down);
                buttons.add(control_left);
                buttons.add(control_right);

                // 记录每个按键在屏幕上的区域，用于单击时按坐标查找按键
                for (View button : buttons) {
                    int[] location = new int[2];
                    button.getLocationOnScreen(location);
                    int width = button.getWidth();
                    int height = button.getHeight();
                    Rect rect = new Rect(location[0], location[1], location[0] + width, location[1] + height);
                    views.put(button, rect);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case posts only when a listener is set; any other id is ignored.
        switch (v.getId()) {
            case R.id.control_down:
                if (listener != null) {
                    listener.onPostAction(ControlAction.DOWN);
                }
                break;
            case R.id.control_left:
                if (listener != null) {
                    listener.onPostAction(ControlAction.LEFT);
                }
                break;
            case R.id.control_ok:
                if (listener != null) {
                    listener.onPostAction(ControlAction.OK);
                }
                break;
            case R.id.control_right:
                if (listener != null) {
                    listener.onPostAction(ControlAction.RIGHT);
                }
                break;
            case R.id.control_top:
                if (listener != null) {
                    listener.onPostAction(ControlAction.UP);
                }
                break;
        }
    }

    /**
     * Claims every touch, including ones that start on a child, so all input goes through the
     * gesture detector and not the buttons' own touch handling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Bounds are strict. With left 100, top 200, right 300 and bottom 400, a tap at (150, 250)
     * matches, while one at x 100 on the left edge does not. If rectangles overlap, HashMap order
     * picks the button; null means no hit.
     */
    private View getViewByXY(float rawX, float rawY) {
        View result = null;
        Set<View> views = this.views.keySet();
        for (View view : views) {
            Rect rect = this.views.get(view);
            if (rect.top < rawY && rect.bottom > rawY && rect.left < rawX && rect.right > rawX) {
                result = view;
                break;
            }
        }
        return result;
    }

    public interface OnControlListener {
        void onPostAction(ControlAction action);
    }

    /**
     * NONE is what a fling with no dominant axis reports.
     */
    public enum ControlAction {
        UP,
        DOWN,
        LEFT,
        RIGHT,
        OK,
        NONE
    }

}
