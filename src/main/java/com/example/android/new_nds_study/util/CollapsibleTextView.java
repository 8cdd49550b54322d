package com.example.android.new_nds_study.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可折叠的长文字：超过 3 行时显示前 3 行和“展开”，点一下展开/收起
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_LINES = 3;
    private final TextView desc;
    private final TextView toggle;
    private boolean flag;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        desc = new TextView(context);
        toggle = new TextView(context);
        toggle.setText("展开");
        toggle.setVisibility(GONE);
        toggle.setOnClickListener(this);
        addView(desc);
        addView(toggle);
    }

    /** true: 展开 */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setDesc(CharSequence text, TextView.BufferType bufferType) {
        desc.setText(text, bufferType);
        desc.post(new Runnable() {
            @Override
            public void run() {
                boolean longText = desc.getLineCount() > MAX_LINES;
                toggle.setVisibility(longText ? VISIBLE : GONE);
                show();
            }
        });
        show();
    }

    private void show() {
        desc.setMaxLines(flag ? Integer.MAX_VALUE : MAX_LINES);
        toggle.setText(flag ? "收起" : "展开");
    }

    @Override
    public void onClick(View v) {
        flag = !flag;
        show();
    }
}
