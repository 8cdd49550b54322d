package com.example.android.new_nds_study.pen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.activity.NDMyDrawBaseActivity;
import com.example.android.new_nds_study.util.PaletteView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The anytime board as the anytime-notes screen's "add" opens it: brush, undo, template, save. */
public class ClassBoardTest extends PenTestBase {

    static int count(PaletteView view, int type) {
        int n = 0;
        for (byte[] packet : view.getAllData()) {
            n += packet[0] == type ? 1 : 0;
        }
        return n;
    }

    static void stroke(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + 40, y + 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + 80, y + 40, 0));
    }

    /** NDAnyTimeNoteActivity's add cell: a new anytime note. */
    static Intent anytimeBoard() {
        return new Intent(RuntimeEnvironment.getApplication(), NDMyDrawBaseActivity.class)
                .putExtra("title", "随时笔记")
                .putExtra("course_id", "0")
                .putExtra("draw_type", "class");
    }

    @Test
    public void drawWithRedBrushUndoPickTemplateAndSave() throws Exception {
        int before = serverGet("v1/courses/0/notes?limit=50&page=1&isfree=1").split("\"note_id\"").length;
        NDMyDrawBaseActivity board = Robolectric.buildActivity(NDMyDrawBaseActivity.class, anytimeBoard()).setup().get();
        assertEquals("随时笔记", ((TextView) board.findViewById(R.id.draw_title)).getText().toString());
        PaletteView palette = board.findViewById(R.id.draw_paletteview);
        waitFor(() -> palette.drawOver);

        board.findViewById(R.id.draw_brush).performClick();
        View brush = popup();
        brush.findViewById(R.id.brush_red).performClick();
        brush.findViewById(R.id.brush_brush4).performClick();
        brush.findViewById(R.id.brush_ensure).performClick();
        assertEquals(0xFFFF0000, palette.getPenColor());
        assertEquals(4f, palette.getPenSize(), 0f);

        stroke(palette, 40, 40);
        stroke(palette, 60, 120);
        assertEquals(6, count(palette, 3));
        board.findViewById(R.id.draw_return).performClick();
        assertEquals(1, count(palette, 5));

        board.findViewById(R.id.draw_more).performClick();
        popup().findViewById(R.id.draw_template).performClick();
        View templates = popup();
        RecyclerView list = templates.findViewById(R.id.template_recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        assertEquals(4, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_template).performClick();
        templates.findViewById(R.id.template_ensure).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(R.drawable.note_bg_grid, shadowOf(palette.getBackground()).getCreatedFromResId());

        board.findViewById(R.id.draw_save).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, serverGet("v1/courses/0/notes?limit=50&page=1&isfree=1").split("\"note_id\"").length);
    }
}
