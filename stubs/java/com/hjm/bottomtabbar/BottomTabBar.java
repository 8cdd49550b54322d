// Stand-in for BottomTabBar (com.hjm.bottomtabbar): a fragment area above a row of icon+text tabs; each tab shows
// its own fragment (created once, then shown/hidden).
package com.hjm.bottomtabbar;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomTabBar extends LinearLayout {
    private static final int SELECTED_COLOR = Color.rgb(33, 150, 243);

    private final FrameLayout container;
    private final View divider;
    private final LinearLayout tabRow;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<int[]> icons = new ArrayList<>();
    private final List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
    private FragmentManager manager;
    private int current = -1;

    public BottomTabBar(Context context) {
        this(context, null);
    }

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        divider.setVisibility(GONE);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        tabRow = new LinearLayout(context);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public BottomTabBar init(FragmentManager manager) {
        this.manager = manager;
        return this;
    }

    public BottomTabBar isShowDivider(boolean show) {
        divider.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public BottomTabBar addTabItem(String name, int selectedIcon, int normalIcon, Class<? extends Fragment> fragmentClass) {
        final int index = tabs.size();
        TextView tab = new TextView(getContext());
        tab.setText(name);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, 8, 0, 8);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(index);
            }
        });
        tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tabs.add(tab);
        icons.add(new int[]{selectedIcon, normalIcon});
        fragmentClasses.add(fragmentClass);
        showTabState(index, false);
        if (index == 0) {
            post(new Runnable() { // the first tab unless the caller picked one
                @Override
                public void run() {
                    if (current < 0) setCurrentTab(0);
                }
            });
        }
        return this;
    }

    public BottomTabBar setCurrentTab(int index) {
        if (index < 0 || index >= tabs.size() || index == current) return this;
        FragmentTransaction ft = manager.beginTransaction();
        if (current >= 0) {
            Fragment shown = manager.findFragmentByTag(tag(current));
            if (shown != null) ft.hide(shown);
            showTabState(current, false);
        }
        Fragment next = manager.findFragmentByTag(tag(index));
        if (next == null) {
            try {
                next = fragmentClasses.get(index).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + fragmentClasses.get(index), e);
            }
            ft.add(container.getId(), next, tag(index));
        } else {
            ft.show(next);
        }
        ft.commitAllowingStateLoss();
        current = index;
        showTabState(index, true);
        return this;
    }

    private String tag(int index) {
        return "BottomTabBar:" + container.getId() + ":" + index;
    }

    private void showTabState(int index, boolean selected) {
        TextView tab = tabs.get(index);
        tab.setTextColor(selected ? SELECTED_COLOR : Color.GRAY);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, icons.get(index)[selected ? 0 : 1], 0, 0);
    }
}
