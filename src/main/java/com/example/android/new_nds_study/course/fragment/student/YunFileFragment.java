/*
 * Supplies a fragment whose whole view is one inflated layout, with no state or arguments; inflate
 * gets attachToRoot false because the fragment host adds the returned view to the container
 * itself.
 */
package com.example.android.new_nds_study.course.fragment.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.android.new_nds_study.R;

public class YunFileFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.yunfile_fragment,container,false);
    }
}
