package com.example.android.new_nds_study.mine.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.mine.fragment.Class_To_EvaFragment;
import com.example.android.new_nds_study.mine.fragment.Live_To_EvaFragment;

/**
 * 待评价：课程和直播两个标签，各是一个列表
 */
public class NDTo_EvaluateActivity extends AppCompatActivity {

    private final Fragment[] fragments = {new Class_To_EvaFragment(), new Live_To_EvaFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_evaluate);
        findViewById(R.id.to_evaluate_return).setOnClickListener(v -> finish());
        TabLayout tab = (TabLayout) findViewById(R.id.to_evaluate_tab);
        tab.addTab(tab.newTab().setText("课程"));
        tab.addTab(tab.newTab().setText("直播"));
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab t) {
                showTab(t.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab t) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab t) {
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.to_evaluate_frame, fragments[0], "to_eva_0")
                    .add(R.id.to_evaluate_frame, fragments[1], "to_eva_1")
                    .hide(fragments[1])
                    .commit();
        } else {
            fragments[0] = getSupportFragmentManager().findFragmentByTag("to_eva_0");
            fragments[1] = getSupportFragmentManager().findFragmentByTag("to_eva_1");
            showTab(tab.getSelectedTabPosition());
        }
    }

    private void showTab(int position) {
        getSupportFragmentManager().beginTransaction()
                .show(fragments[position])
                .hide(fragments[1 - position])
                .commit();
    }
}
