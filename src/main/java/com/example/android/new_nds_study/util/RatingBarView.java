package com.example.android.new_nds_study.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 五星评分：点第 n 颗星评 n 分（不可点击时只显示）
 */
public class RatingBarView extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private int starCount;
    private OnRatingListener onRatingListener;

    public interface OnRatingListener {
        void onRating(Object bindObject, int ratingScore);
    }

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClickable(true);
        for (int i = 0; i < STAR_COUNT; i++) {
            TextView star = new TextView(context);
            star.setTextSize(18);
            star.setTextColor(Color.rgb(255, 160, 0));
            star.setGravity(Gravity.CENTER);
            final int score = i + 1;
            star.setOnClickListener(v -> {
                if (isClickable()) {
                    setStar(score, true);
                }
            });
            addView(star);
        }
        setStar(0, false);
    }

    public void setOnRatingListener(OnRatingListener onRatingListener) {
        this.onRatingListener = onRatingListener;
    }



    /**
     * 显示 count 颗实星；notify 为 true 时回调监听
     */
    public void setStar(int count, boolean notify) {
        starCount = Math.max(0, Math.min(STAR_COUNT, count));
        for (int i = 0; i < STAR_COUNT; i++) {
            ((TextView) getChildAt(i)).setText(i < starCount ? "★" : "☆");
        }
        if (notify && onRatingListener != null) {
            onRatingListener.onRating(this, starCount);
        }
    }
}
