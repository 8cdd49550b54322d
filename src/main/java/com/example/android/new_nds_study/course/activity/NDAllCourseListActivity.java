/*
 * Shows the course catalogue as tabs over a ViewPager, with one page per category, plus a side
 * drawer for choosing a category and a three-way filter stored in the shared Singleton. onCreate
 * asks Open_Class_Presenter for data and shows a loading dialog. The presenter answers through
 * successe, which puts a synthetic 全部 entry in front of the category list and only then builds the
 * views, the pager adapter and the category grid. Page 0 is an NDAllCrouseFragment, and every
 * other page is an NDOpenClassFragment given its category id and title. A grid tap only records an
 * index in count; the drawer's commit button moves the pager to it, and the return button
 * broadcasts a refresh and closes the activity.
 */
package com.example.android.new_nds_study.course.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.adapter.ClassifyAdapter;
import com.example.android.new_nds_study.course.fragment.NDAllCrouseFragment;
import com.example.android.new_nds_study.course.fragment.NDOpenClassFragment;
import com.example.android.new_nds_study.course.mvp.bean.Open_Class_Bean;
import com.example.android.new_nds_study.course.mvp.presenter.Open_Class_Presenter;
import com.example.android.new_nds_study.course.mvp.view.Open_Class_Presenter_Listener;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.example.android.new_nds_study.util.Singleton;

import java.util.ArrayList;
import java.util.List;

public class NDAllCourseListActivity extends AppCompatActivity implements View.OnClickListener, Open_Class_Presenter_Listener {
    private static final String TAG = "NDAllCourseListActivity";
    /**
     * The synthetic first category, titled 全部 with id "10", inserted ahead of the server's
     * categories.
     */
    private Open_Class_Bean.DataBean.ListBean b;
    private Open_Class_Presenter open_class_presenter;
    private TabLayout tablayout;
    private ViewPager viewpager;
    private List<String> fenlei;
    private boolean stast=false;
    private RecyclerView recycler_fen;
    private List<Open_Class_Bean.DataBean.ListBean> listBean;
    private GridLayoutManager gridLayoutManager;
    private ClassifyAdapter classifyAdapter;
    private TextView processed_commit, processed_restat;
    /**
     * Grid position chosen in the drawer; it is 0 until a tap, 100 after the reset button, and is
     * read only by the commit button.
     */
    private int count;
    private DrawerLayout mDrawerLayout;
    private RelativeLayout linear_content;
    private ImageView openclass_return, draw_img;
    private GridView stateGV;
    /**
     * Page last committed from the drawer, used as the pager's current item whenever initview
     * runs.
     */
    private int pagers;
    private Bundle bundle;
    private Singleton singleton;
    private TextView gv_all, gv_pay, gv_free;
    private String name_id;
    /**
     * Page 0 fragment, set when the pager adapter creates it or when overread looks it up.
     */
    private NDAllCrouseFragment allCrouseFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_class2);
        pagers = 0;
        open_class_presenter = new Open_Class_Presenter(this);
        // The answer arrives later through successe, which dismisses the loading dialog shown on
        // the next line.
        open_class_presenter.getData();
        LoadingUtil.showloading(this);
        singleton = Singleton.getInstance();
    }

    @Override
    public void successe(Open_Class_Bean openClassBean) {
        LoadingUtil.dismissloading();
        // On a null result only the loading dialog is dismissed and no view is set up, so the
        // screen has no tabs.
        if (openClassBean == null) {
            return;
        } else {
            // The server list is changed in place, so getData() must be non-null and the list it
            // returns must accept add.
            listBean = openClassBean.getData().getList();
            b = new Open_Class_Bean.DataBean.ListBean();
            b.setTitle("全部");
            b.setId("10");
            // Inserting at index 0 shifts every server category by one, so tab, grid and listBean
            // positions stay the same: a server list [A, B] becomes [全部, A, B], and tapping B in
            // the grid gives count 2, which selects page 2.
            listBean.add(0, b);
            initview();
            // Runs after initview because recycler_fen is only looked up there.
            setgridview();
        }
    }

    private void initview() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_main_layout);
        // Locked closed so the drawer cannot be swiped open; draw_img opens it with openDrawer,
        // which the lock does not block.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        processed_commit = (TextView) findViewById(R.id.processed_commit);
        processed_restat = (TextView) findViewById(R.id.processed_restat);
        openclass_return = (ImageView) findViewById(R.id.openclass_return);
        recycler_fen = (RecyclerView) findViewById(R.id.recycler_fen);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        linear_content = (RelativeLayout) findViewById(R.id.linear_content);
        gv_all = (TextView) findViewById(R.id.gv_all);
        gv_all.setOnClickListener(this);
        gv_pay = (TextView) findViewById(R.id.gv_pay);
        gv_pay.setOnClickListener(this);
        gv_free = (TextView) findViewById(R.id.gv_free);
        gv_free.setOnClickListener(this);
        draw_img = (ImageView) findViewById(R.id.draw_img);
        openclass_return.setOnClickListener(this);
        processed_restat.setOnClickListener(this);
        processed_commit.setOnClickListener(this);
        draw_img.setOnClickListener(this);
        tablayout.setSelectedTabIndicatorColor(Color.WHITE);//设置tablayout游标的背景色
        // Unselected tab text uses the color_mo resource, and the selected tab uses a fixed color.
        tablayout.setTabTextColors(ContextCompat.getColor(this, R.color.color_mo), Color.parseColor("#F9BA00"));
        tablayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(pagers);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                // Tab titles come straight from listBean, so tab 0 reads 全部.
                return listBean.get(position).getTitle();
            }

            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when page 0 is first created.
                // allCrouseFragment stays null until that happens; overread(0) then looks it up from the pager.
                if (position == 0) {
                    allCrouseFragment = new NDAllCrouseFragment();
                    return allCrouseFragment;
                } else {
                    // The category id is parsed as an int for the fragment's "name" argument; a
                    // non-numeric id would throw NumberFormatException here.
                    name_id = listBean.get(position).getId();
                    String title = listBean.get(position).getTitle();
                    NDOpenClassFragment NDOpenClassFragment = new NDOpenClassFragment();
                    fenlei = new ArrayList<>();
                    fenlei.add(title);
                    bundle = new Bundle();
                    if (listBean.get(position).getTitle().equals(listBean.get(position).getTitle())) {
                        bundle.putInt("name", Integer.parseInt(name_id));
                        bundle.putString("title", title);
                    }
                    NDOpenClassFragment.setArguments(bundle);
                    return NDOpenClassFragment;
                }
            }

            @Override
            public int getCount() {
                // Counts the synthetic 全部 entry as a page.
                return listBean.size();
            }
        });
    }

    private void setgridview() {
        // Rebuilt from every title, including 全部 at position 0, so grid positions line up with
        // pager positions.
        fenlei = new ArrayList<>();
        for (int i = 0; i < listBean.size(); i++) {
            fenlei.add(listBean.get(i).getTitle());
        }
        // Three columns of category titles.
        gridLayoutManager = new GridLayoutManager(this, 3);
        recycler_fen.setLayoutManager(gridLayoutManager);
        classifyAdapter = new ClassifyAdapter(this, fenlei);
        recycler_fen.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new ClassifyAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only records the choice; nothing changes until the commit button is pressed.
                count = position;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.draw_img:
                mDrawerLayout.openDrawer(linear_content);
                break;
            case R.id.openclass_return:
                // The same refresh intent goes out through LocalBroadcastManager and through the
                // global sendBroadcast, so receivers registered either way get it before the
                // activity finishes.
                Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                intent.putExtra("data", "refresh");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                sendBroadcast(intent);
                finish();
                break;
            case R.id.processed_restat:
                // 100 is above the category count checked on commit, so committing after a reset
                // leaves the page where it is.
                count = 100;
                break;
            case R.id.gv_all:
                // Each of the three filter buttons highlights itself, resets the other two, and
                // stores its value in the shared Singleton: "" for gv_all, "1" for gv_pay and "0"
                // for gv_free.
                gv_all.setBackgroundResource(R.drawable.textview_color);
                gv_pay.setBackgroundResource(R.color.gv_color);
                gv_free.setBackgroundResource(R.color.gv_color);
                singleton.setPremium("");
                break;
            case R.id.gv_pay:
                gv_pay.setBackgroundResource(R.drawable.textview_color);
                gv_free.setBackgroundResource(R.color.gv_color);
                gv_all.setBackgroundResource(R.color.gv_color);
                singleton.setPremium("1");
                break;
            case R.id.gv_free:
                gv_free.setBackgroundResource(R.drawable.textview_color);
                gv_pay.setBackgroundResource(R.color.gv_color);
                gv_all.setBackgroundResource(R.color.gv_color);
                singleton.setPremium("0");
                break;
            case R.id.processed_commit:
                // Setting LOCK_MODE_LOCKED_CLOSED also closes an open drawer, so commit both hides
                // it and keeps it from being swiped back open.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // Skips the jump when count is out of range, as after a reset to 100.
                if (count < listBean.size()) {
                    pagers = count;
                    overread(count);
                }
                break;
        }
    }

    /**
     * For page 0 it reloads the category data through the presenter, selects page 0 and calls
     * update on the all-courses fragment; any other page is selected after a 100 ms delay.
     */
    private void overread(final int count) {
        if (count == 0) {
            open_class_presenter.getData();
            viewpager.setCurrentItem(count);
            if (allCrouseFragment == null) {
                PagerAdapter adapter = viewpager.getAdapter();
                // instantiateItem has to be wrapped in startUpdate and finishUpdate; it returns
                // the fragment the fragment manager already holds, or builds one through getItem.
                adapter.startUpdate(viewpager);
                allCrouseFragment = (NDAllCrouseFragment) adapter.instantiateItem(viewpager, 0);
                adapter.finishUpdate(viewpager);
            }
            allCrouseFragment.update();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Stepping to the previous page and back makes the pager change page even when
                    // it already shows count; with count 3 it selects page 2, then page 3.
                    viewpager.setCurrentItem(count - 1);
                    viewpager.setCurrentItem(count);
                }
            }, 100);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        open_class_presenter.detach();
    }
}
