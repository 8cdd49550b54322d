package com.example.android.new_nds_study.course.student;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.android.new_nds_study.R;

/**
 * 描述：学案的fragment
 */

public class WritingFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflated view detached; the fragment manager attaches it to
        // container later.
        return inflater.inflate(R.layout.writing_fragment,container,false);
    }
}
