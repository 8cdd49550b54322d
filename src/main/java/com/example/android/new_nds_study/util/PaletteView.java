package com.example.android.new_nds_study.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.util.Course.DrawPanelPointModel;
import com.example.android.new_nds_study.util.Course.DrawParaseUtil;
import com.example.android.new_nds_study.websocket.WebSocketUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 画板：手指或笔的笔迹画在板上，每一步记成 DrawParaseUtil 的数据包（注册、模式更新、点、撤销、清空、换背景），
 * getAllData 取出保存，parasePlay 把保存的数据（含包头）画回来。sendData 时每个包带包头经 websocket 发出。
 * 点的动作：0 落笔、2 移动、1 抬笔；笔刷尺寸按 1/10 存。
 */
public class PaletteView extends View {

    public enum Mode {
        DRAW, ERASER
    }

    private static final int ACTION_DOWN = 0;
    private static final int ACTION_UP = 1;
    private static final int ACTION_MOVE = 2;
    private static final int ERASER_COLOR = 0xFFFFFFFF;
    private static final float ERASER_SIZE = 20f;

    /** 画板已可以画（新笔记注册后或旧笔记画回后） */
    public boolean drawOver;
    /** 是否用模版背景（MyApp.BG） */
    public boolean useBg = true;

    private final DrawParaseUtil util = new DrawParaseUtil();
    /** 记下的数据包；画回的整段数据（含包头）作一项 */
    private final List<byte[]> allData = new ArrayList<>();
    private final List<Stroke> strokes = new ArrayList<>();
    private Stroke current;
    private boolean sendData;
    private boolean changed;
    private Mode mode = Mode.DRAW;
    private int penColor = 0xFF111111;
    private float penRawSize = 2f;
    private int bgNum;
    /** 画回时数据的画板尺寸，用来换算到本画板 */
    private float scaleX = 1f, scaleY = 1f;
    /** 画回中的笔（同步时一个包一次 parasePlay，跨调用保留） */
    private Stroke playStroke;
    private int playColor = 0xFF111111;
    private float playSize = 2f;
    /** 画回的数据在 allData 里的项数，新画回的接在它们后面 */
    private int playCount;

    private static class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public PaletteView(Context context) {
        this(context, null);
    }

    public PaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSendData(boolean send) {
        sendData = send;
    }

    public void setbackgroune_num(int num) {
        bgNum = num;
    }

    public void setBg_num(int num) {
        bgNum = num;
    }

    public int getPenColor() {
        return penColor;
    }

    public float getPenSize() {
        return penRawSize;
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public void setPenRawSize(float size) {
        penRawSize = size;
    }

    public void setMode(Mode mode) {
        if (this.mode != mode) {
            this.mode = mode;
            update_info();
        }
    }

    /** 新笔记：注册包和当前的模式 */
    public void toRgister() {
        registerAct();
        update_info();
    }

    /** 注册包：画板宽高和用户 */
    public synchronized void registerAct() {
        String uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        record(util.registerData(boardWidth(), boardHeight(), uid));
    }

    /** 模式更新包：颜色、笔刷、背景；有模版背景时换上 */
    public synchronized void update_info() {
        int color = mode == Mode.ERASER ? ERASER_COLOR : penColor;
        record(util.updateData(color, (int) (rawSize() * 10), bgNum));
        applyBg(bgNum);
    }

    /** 换背景包 */
    public synchronized void changeboardbg(String url) {
        if (url != null) {
            record(util.changeBoardbg(url));
        }
    }

    public synchronized void touchBegin(float x, float y) {
        current = newStroke(mode == Mode.ERASER ? ERASER_COLOR : penColor, rawSize());
        current.path.moveTo(x, y);
        current.path.lineTo(x + 0.1f, y);
        strokes.add(current);
        point(ACTION_DOWN, x, y);
    }

    public synchronized void touchMove(float x, float y) {
        if (current == null) {
            return;
        }
        current.path.lineTo(x, y);
        point(ACTION_MOVE, x, y);
    }

    public synchronized void touchEnd(float x, float y) {
        if (current == null) {
            return;
        }
        current.path.lineTo(x, y);
        current = null;
        point(ACTION_UP, x, y);
    }

    /** 撤销最后一笔 */
    public synchronized void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
        }
        current = null;
        changed = true;
        record(util.undoData());
        postInvalidate();
    }

    /** 清空画板和记下的数据 */
    public synchronized void clear() {
        strokes.clear();
        allData.clear();
        current = null;
        playStroke = null;
        playCount = 0;
        changed = false;
        scaleX = scaleY = 1f;
        if (sendData) {
            send(util.clearData());
        }
        postInvalidate();
    }

    /** 有没有新画的内容要保存 */
    public synchronized boolean needSave() {
        return changed;
    }

    public synchronized List<byte[]> getAllData() {
        return new ArrayList<>(allData);
    }

    public byte[] headerbyte() {
        return util.headerData();
    }

    /** 把保存的数据（含包头）画到板上；它排在已记下的包（如换页时的换背景包）前面，保存的文件仍以包头和旧笔迹开头 */
    public synchronized void parasePlay(byte[] data) {
        allData.add(playCount++, data);
        for (DrawPanelPointModel m : util.parase(data)) {
            switch (m.type) {
                case 1:
                    if (m.width > 0 && m.height > 0) {
                        scaleX = (float) boardWidth() / m.width;
                        scaleY = (float) boardHeight() / m.height;
                    }
                    break;
                case 2:
                    playColor = m.color;
                    playSize = m.size / 10f;
                    applyBg(m.bg);
                    break;
                case 3:
                    float x = m.x * scaleX, y = m.y * scaleY;
                    if (m.action == ACTION_DOWN) {
                        playStroke = newStroke(playColor, playSize);
                        playStroke.path.moveTo(x, y);
                        playStroke.path.lineTo(x + 0.1f, y);
                        strokes.add(playStroke);
                    } else if (playStroke != null) {
                        playStroke.path.lineTo(x, y);
                        if (m.action == ACTION_UP) {
                            playStroke = null;
                        }
                    }
                    break;
                case 4:
                    strokes.clear();
                    break;
                case 5:
                    if (!strokes.isEmpty()) {
                        strokes.remove(strokes.size() - 1);
                    }
                    break;
                default:
                    break;
            }
        }
        drawOver = true;
        postInvalidate();
    }

    /** 画板内容（背景加笔迹）生成图片 */
    public synchronized Bitmap buildBitmap() {
        int w = Math.max(1, boardWidth()), h = Math.max(1, boardHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Drawable bg = getBackground();
        if (bg != null) {
            bg.setBounds(0, 0, w, h);
            bg.draw(canvas);
        }
        drawStrokes(canvas);
        return bitmap;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrokes(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchBegin(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                touchEnd(event.getX(), event.getY());
                break;
        }
        return true;
    }

    private void drawStrokes(Canvas canvas) {
        for (Stroke s : strokes) {
            canvas.drawPath(s.path, s.paint);
        }
    }

    private Stroke newStroke(int color, float rawSize) {
        Stroke s = new Stroke();
        s.paint.setStyle(Paint.Style.STROKE);
        s.paint.setStrokeCap(Paint.Cap.ROUND);
        s.paint.setStrokeJoin(Paint.Join.ROUND);
        s.paint.setColor(color);
        s.paint.setStrokeWidth(rawSize * getResources().getDisplayMetrics().density);
        return s;
    }

    /** 橡皮擦用白色粗笔 */
    private float rawSize() {
        return mode == Mode.ERASER ? ERASER_SIZE : penRawSize;
    }

    private void point(int action, float x, float y) {
        changed = true;
        record(util.panelData(action, (int) x, (int) y, 1));
        postInvalidate();
    }

    private void record(byte[] packet) {
        allData.add(packet);
        if (sendData) {
            send(packet);
        }
    }

    private void send(byte[] packet) {
        WebSocketUtil.getInstance().sendByteStr(util.byteMerger(util.headerData(), packet));
    }

    private void applyBg(final int num) {
        if (!useBg || num < 0 || num >= MyApp.BG.length) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                setBackgroundResource(MyApp.BG[num]);
            }
        });
    }

    private int boardWidth() {
        return getWidth() > 0 ? getWidth() : getLayoutParams() != null ? Math.max(0, getLayoutParams().width) : 0;
    }

    private int boardHeight() {
        return getHeight() > 0 ? getHeight() : getLayoutParams() != null ? Math.max(0, getLayoutParams().height) : 0;
    }
}
