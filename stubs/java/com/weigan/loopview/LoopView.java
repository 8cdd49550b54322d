// Stand-in for LoopView (com.weigan.loopview): a wheel picker of text items. Drag to turn it or tap a row;
// the row at the centre is the selected one and is reported to the listener.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private static final int VISIBLE_ROWS = 7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final int rowHeight;
    private List<String> items = new ArrayList<>();
    private boolean loop = true;
    private boolean touched;
    private int selected;
    private float offset; // pixels the wheel is turned from the selected row
    private float lastY, downY;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().scaledDensity;
        textSize = 16 * density;
        rowHeight = (int) (textSize * 2.2f);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        selected = Math.max(0, Math.min(selected, this.items.size() - 1));
        invalidate();
    }

    public void setNotLoop() {
        loop = false;
    }

    /** The row shown at first; once the user has turned the wheel their choice stays. */
    public void setInitPosition(int position) {
        if (!touched && position >= 0 && position < items.size()) {
            selected = position;
            invalidate();
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedItem() {
        return selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = items.size();
        if (n == 0) return;
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, paint);
        canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, paint);
        int half = VISIBLE_ROWS / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = indexAt(selected + k);
            if (index < 0) continue;
            float y = centerY + k * rowHeight - offset;
            boolean center = Math.abs(y - centerY) < rowHeight / 2f;
            paint.setColor(center ? Color.BLACK : Color.GRAY);
            paint.setTextSize(center ? textSize * 1.1f : textSize);
            canvas.drawText(items.get(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    /** Item index for a row, wrapping when looping, or -1 beyond the ends. */
    private int indexAt(int row) {
        int n = items.size();
        if (loop) return ((row % n) + n) % n;
        return row >= 0 && row < n ? row : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (items.isEmpty()) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - e.getY();
                lastY = e.getY();
                while (offset > rowHeight / 2f && canMove(1)) move(1);
                while (offset < -rowHeight / 2f && canMove(-1)) move(-1);
                if (!canMove(1) && offset > 0 || !canMove(-1) && offset < 0) offset = 0;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(e.getY() - downY) < rowHeight / 4f) { // a tap: turn the tapped row to the centre
                    int rows = Math.round((e.getY() - getHeight() / 2f) / rowHeight);
                    for (int i = 0; i < Math.abs(rows) && canMove(Integer.signum(rows)); i++) move(Integer.signum(rows));
                }
                offset = 0;
                touched = true;
                invalidate();
                if (listener != null) listener.onItemSelected(selected);
                return true;
        }
        return super.onTouchEvent(e);
    }

    private boolean canMove(int step) {
        return loop || indexAt(selected + step) >= 0;
    }

    private void move(int step) {
        selected = indexAt(selected + step);
        offset -= step * rowHeight;
    }
}
