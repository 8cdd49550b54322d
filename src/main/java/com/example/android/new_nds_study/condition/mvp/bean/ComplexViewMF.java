/*
 * Turns each marquee data item into a new TextView showing that item's text, sized to fill its
 * parent with fixed margins. The constructor keeps a LayoutInflater built from the same context
 * that the MarqueeFactory base class receives.
 */
package com.example.android.new_nds_study.condition.mvp.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.gongwen.marqueen.MarqueeFactory;

public class ComplexViewMF<E extends CharSequence> extends MarqueeFactory<TextView, E> {
    private LayoutInflater inflater;
    public ComplexViewMF(Context mContext) {
        super(mContext);
         inflater    = LayoutInflater.from(mContext);
    }

    @Override
    protected TextView generateMarqueeItemView(E date) {

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dynamic_notice_item, null);

        // Both dimensions are MATCH_PARENT, so every generated row takes the full space its
        // marquee container gives it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Margins are raw pixel values in the order left, top, right, bottom: 40 at the sides and
        // 10 above and below.
        params.setMargins(40,10,40,10);

        TextView mTitle = new TextView(mContext);

        mTitle.setText(date);

        mTitle.setLayoutParams(params);
        return mTitle;
    }
}
