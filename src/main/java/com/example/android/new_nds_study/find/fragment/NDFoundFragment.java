/*
 * Hosts the find screen: it fetches the category list, builds one tab and pager page per category,
 * and offers a popup grid for jumping to a category. initNetWorkTitle parses the categories into
 * beanList and total, then on the UI thread sets up the pager and marks the first category
 * selected. The select flags in beanList are shared state: the pager's page-change listener and
 * the popup adapter both rewrite them, so the popup highlights the current page. Picking in the
 * popup closes it after a short delay and moves the pager to that page.
 */
package com.example.android.new_nds_study.find.fragment;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.find.adapter.FindPopRecyAdapter;
import com.example.android.new_nds_study.find.bean.FindTabTitleBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NDFoundFragment extends Fragment {

    private static final String TAG = "NDFoundFragment";
    private View view;
    private TabLayout mTabFind;
    private ImageView mImgFind;
    private LinearLayout mLineFind;
    private PopupWindow mPopWindow;
    private ImageView mImageClose;
    private TextView mTvNum;
    private RecyclerView mRecyClerButton;
    private FindPopRecyAdapter adapter;
    private ViewPager mFindViewpager;
    /**
     * Null until the category request succeeds; the pager and popup adapters both count a null
     * list as zero items.
     */
    private List<FindTabTitleBean.DataBean.ListBean> beanList;
    /**
     * Index of the current pager page, set by page changes and by popup picks.
     */
    private int mPosition;
    /**
     * Category count reported by the server; it is shown in the popup header and decides whether
     * the first category starts selected.
     */
    private int total;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ndfound, container, false);

        initView(view);
        initNetWorkTitle();
        initClickImage();

        return view;
    }

    private void initClickImage() {
        mImgFind.setOnClickListener(v -> setItemPopWwindow());
    }

    public void setItemPopWwindow() {

        // Each call builds a new popup view, window and adapter, so the header count and selection
        // reflect the data at the moment the popup opens.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_find, null);
        mTvNum = (TextView) inflate.findViewById(R.id.tv_num);
        mImageClose = (ImageView) inflate.findViewById(R.id.img_close_pop);
        mRecyClerButton = (RecyclerView) inflate.findViewById(R.id.recy_button);
        mPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setAnimationStyle(R.style.pop_animstyle);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // The window fills the screen and is anchored with bottom gravity against mLineFind; the
        // animation style is set beforehand so it plays on show.
        mPopWindow.showAtLocation(mLineFind, Gravity.BOTTOM, 0, 0);

        //设置关闭按钮的点击事件
        mImageClose.setOnClickListener(v -> {

            mPopWindow.dismiss();
        });

        Log.i(TAG, "setItemPopWwindow: " + total);
        // For a total of 8 the header reads "全部分类(8)".
        mTvNum.setText("全部分类(" + total + ")");

        adapter = new FindPopRecyAdapter(getActivity());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mRecyClerButton.setLayoutManager(manager);
        mRecyClerButton.setAdapter(adapter);
        // The adapter gets the fragment's own beanList, so the selection it writes on a tap
        // changes the same flags the pager listener manages.
        adapter.setPopList(beanList);
        adapter.setClickListener(position -> {

            FindTabTitleBean.DataBean.ListBean listBean = beanList.get(position);
            // The flag is set to true just before it is tested, so the delayed switch runs for
            // every tap.
            beanList.get(position).setSelect(true);
            if (listBean.isSelect()) {
                Handler handler = new Handler();
                // The 200 ms delay leaves the new highlight visible before the popup closes. The
                // pager then moves to the picked page, and for a different page that fires
                // onPageSelected, which resyncs the flags.
                handler.postDelayed(() -> {
                    mPopWindow.dismiss();
                    mPosition = position;
                    mFindViewpager.setCurrentItem(mPosition);
                }, 200);

            }
        });
    }

    private void initNetWorkTitle() {

        String findTitle_url = JsonURL.findTitle_URL();
        Log.i(TAG, "initNetWorkTitle: " + findTitle_url);
        OkhttpUtil.okHttpGet(findTitle_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {

                try {
                    String json = response.body().string();
                    Gson gson = new Gson();
                    FindTabTitleBean bean = gson.fromJson(json, FindTabTitleBean.class);

                    // A null parse result leaves beanList and total unchanged and builds no pager.
                    if (bean != null) {

                        total = bean.getData().getTotal();
                        beanList = bean.getData().getList();
                    } else {
                        return null;
                    }

                    if (getActivity() == null) {
                        return null;
                    }
                    getActivity().runOnUiThread(() -> {

                        // The pager adapter is created only now, once beanList holds the
                        // categories it indexes.
                        initSetPagerAdapter();

                        for (int i = 0; i < beanList.size(); i++) {

                            beanList.get(i).setSelect(false);
                        }
                        // Only the first category starts selected, matching page 0, which the
                        // pager shows first; a total of zero leaves every flag cleared.
                        if (total != 0){

                            beanList.get(0).setSelect(true);
                        }

                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object o) {

            }
        });
    }

    private void initSetPagerAdapter() {
        // The tab bar follows the pager and takes its labels from the adapter's getPageTitle.
        mTabFind.setupWithViewPager(mFindViewpager);
        // Unselected tab text is black; the selected tab uses the second colour.
        mTabFind.setTabTextColors(Color.BLACK,Color.parseColor("#F9BA00"));
        mFindViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {

                String title = beanList.get(position).getTitle();
                return title;
            }

            @Override
            public Fragment getItem(int position) {

                // Each page is a new NDFoundDataFragment given its category's id under
                // "category_Id", the key that fragment reads in initData.
                int tabId = beanList.get(position).getId();
                NDFoundDataFragment dataFragment = new NDFoundDataFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("category_Id", tabId);
                dataFragment.setArguments(bundle);
                return dataFragment;
            }

            @Override
            public int getCount() {
                return beanList == null ? 0 : beanList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // FragmentPagerAdapter's own destroyItem detaches the page's fragment rather than
                // removing it.
                super.destroyItem(container, position, object);
                ViewPager vpContainer = (ViewPager) container;
                View childAt = vpContainer.getChildAt(position);
            }
        });

        //显示第一个pager页面
        mFindViewpager.setCurrentItem(0);

        //监听滑动状态
        mFindViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;

                // Clearing every flag and then setting the new page's flag leaves exactly one
                // category selected, so a popup opened afterwards highlights the page now showing.
                for (int i = 0; i < beanList.size(); i++) {

                    beanList.get(i).setSelect(false);
                }
                beanList.get(mPosition).setSelect(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView(View view) {
        mTabFind = (TabLayout) view.findViewById(R.id.tab_find);
        mImgFind = (ImageView) view.findViewById(R.id.img_find);
        mLineFind = (LinearLayout) view.findViewById(R.id.line_find);
        mFindViewpager = (ViewPager) view.findViewById(R.id.find_viewpager);

    }
}
