// Stand-in for XRefreshView (com.andview.refreshview): a pull-to-refresh / pull-to-load layout.
// Reuses the SmartRefreshLayout stand-in's layout and gestures, reporting to an XRefreshViewListener.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XRefreshView extends SmartRefreshLayout {
    private XRefreshViewListener listener;

    public XRefreshView(Context context) {
        super(context);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setXRefreshViewListener(XRefreshViewListener l) {
        listener = l;
        setOnRefreshListener(l == null ? null : layout -> {
            l.onRefresh();
            l.onRefresh(true);
        });
        setOnLoadMoreListener(l == null ? null : layout -> l.onLoadMore(false));
    }

    public void setPullRefreshEnable(boolean enable) {
        setEnableRefresh(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        setEnableLoadMore(enable);
    }

    public void setAutoLoadMore(boolean auto) {
        setEnableAutoLoadMore(auto);
    }

    public void stopRefresh() {
        finishRefresh();
    }

    public void stopLoadMore() {
        finishLoadMore();
    }

    @Override
    protected void onPull(float offset, int barHeight) {
        if (listener != null && offset > 0) listener.onHeaderMove(offset / barHeight, (int) offset);
    }

    @Override
    protected void onPullReleased(float offset) {
        if (listener != null) listener.onRelease(offset);
    }

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }
}
