// Stand-in for Marquee's SimpleMarqueeView (com.gongwen.marqueen): flips through a MarqueeFactory's views one by one,
// sliding up, and reports a tap on the shown item.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

public class SimpleMarqueeView<E> extends ViewFlipper {
    private MarqueeFactory<? extends View, E> factory;
    private OnItemClickListener<View, E> listener;

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = getDisplayedChild();
                if (listener != null && factory != null && i < factory.getData().size()) {
                    listener.onItemClickListener(getCurrentView(), factory.getData().get(i), i);
                }
            }
        });
    }

    private static Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(500);
        return a;
    }

    public void setMarqueeFactory(MarqueeFactory<? extends View, E> factory) {
        this.factory = factory;
        removeAllViews();
        for (View v : factory.getMarqueeViews()) {
            if (v.getParent() != null) ((android.view.ViewGroup) v.getParent()).removeView(v);
            addView(v);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<View, E> listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener<V extends View, E> {
        void onItemClickListener(V mView, E mData, int mPosition);
    }
}
