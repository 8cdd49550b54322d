package com.example.android.new_nds_study.condition.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.fragment.NDDynamicFragment;
import com.example.android.new_nds_study.course.fragment.NDClassFragment;
import com.example.android.new_nds_study.util.UdpServiceFinder;
import com.example.android.new_nds_study.find.fragment.NDFoundFragment;
import com.example.android.new_nds_study.mine.fragment.UserInfoFragment;

/**
 * 主界面：底部四个标签（首页、课程、发现、我的）
 */
public class MainActivity extends AppCompatActivity {

    private TabLayout mainTab;
    private final Fragment[] fragments = new Fragment[4];
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //开始找所在教室的盒子
        UdpServiceFinder.start();
        //记住密码时登录界面带来账号和密码，个人中心从 mm 里读取账号；密码不另存
        String user_phone = getIntent().getStringExtra("user_phone");
        if (user_phone != null) {
            SharedPreferences.Editor editor = getSharedPreferences("mm", MODE_PRIVATE).edit();
            editor.putString("user_phone", user_phone);
            editor.commit();
        }
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (fragments[i] != null) {
                    restored.hide(fragments[i]);
                }
            }
            restored.commit();
        }
        mainTab = (TabLayout) findViewById(R.id.main_tab);
        String[] titles = getResources().getStringArray(R.array.main_tabs);
        for (String title : titles) {
            mainTab.addTab(mainTab.newTab().setText(title));
        }
        mainTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTab(0);
    }

    private void showTab(int position) {
        if (fragments[position] == null) {
            fragments[position] = createTab(position);
            if (fragments[position] == null) {
                return;
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragments[position].isAdded()) {
            transaction.show(fragments[position]);
        } else {
            transaction.add(R.id.main_frame, fragments[position], "tab" + position);
        }
        transaction.commit();
        current = fragments[position];
    }

    /**
     * 标签页：每个区域接入后在这里给出它的 Fragment
     */
    private Fragment createTab(int position) {
        switch (position) {
            case 0:
                return new NDDynamicFragment();
            case 1:
                return new NDClassFragment();
            case 2:
                return new NDFoundFragment();
            case 3:
                return new UserInfoFragment();
            default:
                return null;
        }
    }
}
