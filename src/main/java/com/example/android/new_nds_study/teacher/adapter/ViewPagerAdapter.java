package com.example.android.new_nds_study.teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.android.new_nds_study.teacher.Bean.FragmentInfo;

import java.util.List;

/**
 * 带标题的 Fragment 分页适配器（给 TabLayout 用）
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<FragmentInfo> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<FragmentInfo> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
