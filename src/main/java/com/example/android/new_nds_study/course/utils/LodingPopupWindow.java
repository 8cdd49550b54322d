/*
 * Builds a non-focusable popup that announces a course activity event by choosing an icon and a
 * caption from the pair of CourseActType and CourseActStatus given to the constructor. The
 * constructor inflates the layout, fills the views, then sets a transparent background and a
 * wrap-content size. A touch listener on the content dismisses the popup when a finger lifts above
 * the top of its template_linear child. backgroundAlpha dims or restores the host activity's
 * window on its own and is not tied to showing or dismissing, so callers decide when to call it.
 */
package com.example.android.new_nds_study.course.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.util.Course.CourseActStatus;
import com.example.android.new_nds_study.util.Course.CourseActType;

public class LodingPopupWindow extends PopupWindow {
    /**
     * Kept so backgroundAlpha can change the window attributes of this same activity after
     * construction.
     */
    private Activity context;
    private LayoutInflater inflater;
    private View view;
    /**
     * These point at the views of this popup.
     */
    private ImageView window_image;
    private TextView window_text;
    private TextView window_text2;
    

    public LodingPopupWindow(final Activity context, CourseActType courseActType, CourseActStatus courseActStatus) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the popup's size comes from the setWidth and setHeight
        // calls below rather than from a parent layout.
        view = inflater.inflate(R.layout.lodingpopupwindow, null);
        window_image = (ImageView) view.findViewById(R.id.loding_image);
        window_text = (TextView) view.findViewById(R.id.loding_text);
        window_text2 = (TextView) view.findViewById(R.id.loding_text2);
        // Branches are tested in order and each matching branch sets both the image and the
        // caption; a type and status pair that matches none leaves the layout's default image and
        // text. A null courseActType throws a NullPointerException at the first equals call.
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
        }else if(courseActType.equals(CourseActType.DEBATE) && courseActStatus.equals(CourseActStatus.START)) {
            window_image.setBackgroundResource(R.mipmap.icon_vote);
            window_text.setText("辩论开始");
        }else if(courseActType.equals(CourseActType.DEBATE) && courseActStatus.equals(CourseActStatus.END)) {
            window_image.setBackgroundResource(R.mipmap.icon_vote);
            window_text.setText("辩论结束");
        }else if(courseActType.equals(CourseActType.INTERACT) && courseActStatus.equals(CourseActStatus.START)) {
            window_image.setBackgroundResource(R.mipmap.icon_rollcall);
            window_text.setText("互动开始");
        }else if(courseActType.equals(CourseActType.INTERACT) && courseActStatus.equals(CourseActStatus.END)) {
            window_image.setBackgroundResource(R.mipmap.icon_rollcall);
            window_text.setText("互动结束");
        }else if(courseActType.equals(CourseActType.TALK) && courseActStatus.equals(CourseActStatus.START)) {
            window_image.setBackgroundResource(R.mipmap.icon_discuss);
            window_text.setText("分组讨论已开始");
        }else if(courseActType.equals(CourseActType.TALK) && courseActStatus.equals(CourseActStatus.END)) {
            // TALK END switches to the finish icon instead of reusing the discuss icon from TALK
            // START, unlike DRAW, QUIZ, DEBATE and INTERACT, which show the same icon for start
            // and end.
            window_image.setBackgroundResource(R.mipmap.icon_finish);
            window_text.setText("分组讨论已结束");
        }else if(courseActType.equals(CourseActType.TEACHER_TALK) && courseActStatus.equals(CourseActStatus.START)) {
            window_image.setBackgroundResource(R.mipmap.icon_teacher_join);
            window_text.setText("老师加入小组讨论");
        }else if(courseActType.equals(CourseActType.TEACHER_TALK) && courseActStatus.equals(CourseActStatus.END)) {
            // TEACHER_TALK END also uses its own icon, separate from the join icon shown for
            // START.
            window_image.setBackgroundResource(R.mipmap.icon_drop_out);
            window_text.setText("老师退出小组讨论");
        }else if(courseActType.equals(CourseActType.RESPON) && courseActStatus.equals(CourseActStatus.START)) {
            window_image.setBackgroundResource(R.mipmap.img_open_answer);
            window_text.setText("老师开启抢答，请准备抢答");
        }else if(courseActType.equals(CourseActType.RESPON) && courseActStatus.equals(CourseActStatus.END)) {
            // RESPON END shares the finish icon with TALK END.
            window_image.setBackgroundResource(R.mipmap.icon_finish);
            window_text.setText("抢答结束");
        }else if(courseActType.equals(CourseActType.RESPON_STATUS) && courseActStatus.equals(CourseActStatus.START)) {
            window_image.setBackgroundResource(R.mipmap.img_successful_answer);
            window_text.setText("恭喜，抢答成功");
        }else if(courseActType.equals(CourseActType.RESPON_STATUS) && courseActStatus.equals(CourseActStatus.END)) {
            window_image.setBackgroundResource(R.mipmap.img_was_stolen);
            window_text.setText("很遗憾，已被别人抢走了");
        }

        this.setContentView(view);
        // A transparent ColorDrawable is used as the popup background so only the inflated layout
        // is visible.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-focusable popup does not take key focus, so keys such as back still go to the
        // underlying activity.
        this.setFocusable(false);

        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // getTop gives the panel's offset inside its parent, which is compared with the
                // touch y in the content's coordinates. For example, with the panel at top 200 px,
                // lifting at y 150 dismisses the popup, while lifting at y 250 leaves it open.
                int height = view.findViewById(R.id.template_linear).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every event, including ACTION_DOWN, so the matching
                // ACTION_UP is delivered to this listener.
                return true;
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window. 1f is fully opaque and 0.5f is half
     * transparent, so callers pass a lower value to dim the screen and 1f to restore it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
}
