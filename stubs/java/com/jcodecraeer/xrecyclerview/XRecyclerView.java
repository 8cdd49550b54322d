// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): a RecyclerView that refreshes when pulled down at the
// top and loads more when scrolled to the end, showing a status line while either runs.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float threshold;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing, loadingMore;
    private float downY = -1, pull;
    private LoadingListener listener;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 60 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void refreshComplete() {
        refreshing = false;
        invalidate();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0) downY = e.getY();
                pull = pullRefreshEnabled && !refreshing && !canScrollVertically(-1) ? Math.max(0, (e.getY() - downY) / 2) : 0;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull >= threshold && listener != null) {
                    refreshing = true;
                    listener.onRefresh();
                }
                pull = 0;
                downY = -1;
                invalidate();
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadingMoreEnabled && !loadingMore && !refreshing && listener != null
                && canScrollVertically(-1) && !canScrollVertically(1)) {
            loadingMore = true;
            invalidate();
            listener.onLoadMore();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float x = getWidth() / 2f;
        if (refreshing) canvas.drawText("正在刷新...", x, threshold / 2, paint);
        else if (pull > 0) canvas.drawText(pull >= threshold ? "释放立即刷新" : "下拉刷新", x, Math.min(pull, threshold) / 2, paint);
        if (loadingMore) canvas.drawText("正在加载...", x, getHeight() - threshold / 4, paint);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
