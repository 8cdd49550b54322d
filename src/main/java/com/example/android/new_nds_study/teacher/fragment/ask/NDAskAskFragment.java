/*
 * Shows a two-tab pager for the ask section, with a recommended-question page and an all-messages
 * page. onCreateView finds the views, reads the unit id from the host activity's intent and the
 * token from the logged-in user, and then attaches both child fragments to the ViewPager and
 * TabLayout. An isCreated flag is true between view creation and onDestroyView. getMessage and
 * getAskMessage do nothing while it is false, and otherwise forward a chat message to the total
 * page or refresh the recommend page. onStart posts a reflection-based change that adds side
 * margins to each tab.
 */
package com.example.android.new_nds_study.teacher.fragment.ask;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.course.mvp.bean.NDMessageBean;
import com.example.android.new_nds_study.teacher.Bean.FragmentInfo;
import com.example.android.new_nds_study.teacher.adapter.ViewPagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Parent of the recommend and total pages; other code pushes chat events into it through the two
 * public methods.
 */
public class NDAskAskFragment extends Fragment {

    private TabLayout mMTabLayout;
    private View inflate;
    private ViewPager mMViewPager;
    /**
     * Both child fragments are held in fields so that initFragments reuses the same instances, and
     * the forwarding methods reach the fragments the pager actually shows.
     */
    private NDTotalFragment ndTotalFragment;
    private NDRecommendFragment recommendFragment;
    private static final String TAG = "NDAskAskFragment";
    private String unit_id, token;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_askask, container, false);
        // Order matters: initView must find the pager and tab views before initTablayout uses
        // them.
        initView();
        initData();
        initTablayout();
        // Set only after the tabs are built, so forwarded messages never reach child fragments
        // before the pager holds them.
        isCreated = true;

        return inflate;
    }

    /**
     * Reset in onDestroyView so that calls arriving after the view is gone are ignored.
     */
    private boolean isCreated = false;

    //避免动态加载到onDestoryView 导致崩溃
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isCreated = false;
    }

    //activity传值，拿到id和token
    private void initData() {

        // The activity must have been started with a Serializable extra under this key, or getData
        // has nothing to read.
        Intent intent = getActivity().getIntent();
        SelectUnitLiveBean selectUnitLiveBean = (SelectUnitLiveBean) intent.getSerializableExtra("SelectUnitLiveBean");
        unit_id = selectUnitLiveBean.getData().getUnit_id();
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();

    }


    private void initTablayout() {
        // Uses the child fragment manager so the pages live inside this fragment's lifecycle.
        PagerAdapter adapter2 = new ViewPagerAdapter(getChildFragmentManager(), initFragments());
        /* 预加载所有fragment */
        mMViewPager.setOffscreenPageLimit(adapter2.getCount());
        mMViewPager.setAdapter(adapter2);
        mMTabLayout.setupWithViewPager(mMViewPager); //联动tablayout与ViewPager


    }


    private List<FragmentInfo> initFragments() {
        // Insertion order sets tab order: recommend is page 0 and total is page 1.
        List<FragmentInfo> mTitleList = new ArrayList<>(2);

        if (recommendFragment == null) {
            recommendFragment = new NDRecommendFragment();
        }
        if (ndTotalFragment == null) {
            ndTotalFragment = new NDTotalFragment();
        }

        mTitleList.add(new FragmentInfo("推荐", recommendFragment));
        mTitleList.add(new FragmentInfo("全部", ndTotalFragment));

        return mTitleList;
    }


    //问一问，聊天室的消息主动控制
    public void getMessage(NDMessageBean ndMessageBean) {

        Log.i(TAG, "getMessage: 大：" + isCreated + "-----" + ndMessageBean.getMsg().getC());
        //避免动态加载到onDestoryView 导致崩溃
        if (!isCreated) {
            return;
        }

        // Only the total page receives chat messages; the recommend page is refreshed through
        // getAskMessage instead.
        ndTotalFragment.getMessage(ndMessageBean);
    }

    public void getAskMessage() {
        //避免动态加载到onDestoryView 导致崩溃
        if (!isCreated) {
            return;
        }
        // Calls the hint directly because NDRecommendFragment reloads its question list whenever
        // it is told it is visible.
        recommendFragment.setUserVisibleHint(true);
    }


    private void initView() {
        mMTabLayout = inflate.findViewById(R.id.mTabLayout);
        mMViewPager = inflate.findViewById(R.id.mViewPager);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Posting waits until the TabLayout has been laid out, so its tab views exist when their
        // margins are changed.
        mMTabLayout.post(new Runnable() {
            @Override
            public void run() {

                setIndicator(mMTabLayout, 60, 60);
            }
        });
    }

    //设置tablayout的indecator的左右预留空间
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Relies on the support TabLayout (28.0.0) declaring a field named slidingTabIndicator that holds the tab
        // views in a LinearLayout.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // Looks up a private field by name, so the adjustment depends on TabLayout's internal
            // layout.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels with the system density, and the cast truncates; for example, 60
        // dip at density 2.0 gives 120 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so that only the margins below set the gap around each tab.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip, less its left and
            // right margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

}
