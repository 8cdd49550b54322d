// Stand-in for BubbleRelativeLayout (com.yuyh.library): a RelativeLayout drawn as a white speech bubble with a
// small arrow at the top right.
package com.yuyh.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BubbleRelativeLayout extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int arrow;

    public BubbleRelativeLayout(Context context) {
        this(context, null);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrow = (int) (8 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        setPadding(getPaddingLeft() + arrow, getPaddingTop() + 2 * arrow, getPaddingRight() + arrow, getPaddingBottom() + arrow);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        path.reset();
        path.addRoundRect(new RectF(0, arrow, w, h), arrow, arrow, Path.Direction.CW);
        path.moveTo(w - 4 * arrow, arrow);
        path.lineTo(w - 3 * arrow, 0);
        path.lineTo(w - 2 * arrow, arrow);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
