/*
 * Serves pager fragments from an ArrayMap, where page order is the map's own index order (keyAt)
 * and each key doubles as that page's title.
 */
package com.example.android.new_nds_study.teacher.fragment.interactive;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.ArrayMap;

public class InteractivePagerAdapter extends FragmentPagerAdapter {

    private ArrayMap<String, Fragment> pages;

    public InteractivePagerAdapter(FragmentManager fm, ArrayMap<String, Fragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        String key = pages.keyAt(position);
        return pages.get(key);
    }

    @Override
    public int getCount() {
        // A null map gives an empty pager.
        return pages == null ? 0 : pages.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pages.keyAt(position);
    }
}
