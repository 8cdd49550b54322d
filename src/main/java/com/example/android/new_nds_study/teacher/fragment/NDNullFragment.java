/*
 * Shows a fixed placeholder screen with no data or state. onCreateView only inflates
 * fragment_ndnull without attaching it, leaving the fragment manager to add it to the container.
 */
package com.example.android.new_nds_study.teacher.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.android.new_nds_study.R;

/**
 * 无数据的Fragment
 */
public class NDNullFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ndnull,container,false);

        return view;
    }
}
