package com.example.android.new_nds_study.teacher.Bean;

import android.support.v4.app.Fragment;

/**
 * 分页的标题和 Fragment
 */
public class FragmentInfo {
    private String title;
    private Fragment fragment;

    public FragmentInfo(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
