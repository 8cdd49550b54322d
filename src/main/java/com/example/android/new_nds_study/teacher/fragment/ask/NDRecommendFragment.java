/*
 * Shows the recommended questions for one unit, loaded by an HTTP GET built from the user's token
 * and the unit id. onCreateView finds the views, creates the list adapter, starts a load and wires
 * the click handlers, in that order. Each successful response replaces beanList and is posted to
 * the UI thread, where it toggles the empty-state layout and feeds the adapter. Loads are also
 * started by onResume, by pull-to-refresh, and by setUserVisibleHint(true) once a token is known.
 * A screen button flips between two text states and sends a websocket message to show or end the
 * question display.
 */
package com.example.android.new_nds_study.teacher.fragment.ask;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.QuestionBean;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.teacher.adapter.MyQuestionAdapter;
import com.example.android.new_nds_study.util.chat.NDChatBigImageUtil;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NDRecommendFragment extends Fragment {

    private TextView mMTvScreen;
    private SmartRefreshLayout mRefresh;
    private LinearLayout mLineRecom;
    private RecyclerView mMRecyRecommend;
    private LinearLayout mMLineNormal;
    private View inflate;
    private String unit_id, token;
    private MyQuestionAdapter adapter;
    private static final String TAG = "NDRecommendFragment";
    /**
     * Replaced by each "OK" response and read by the image click handler by position, so clicks
     * index the same list the adapter last received.
     */
    private List<QuestionBean.DataBean.ListBean> beanList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_ndrecommend, container, false);
        // initView must run first, since initData needs the RecyclerView, and initNetWork and
        // initClick both need the adapter that initData creates.
        initView();
        Log.i(TAG, "onCreateView");
        initData();
        initNetWork();
        initClick();
        return inflate;
    }

    private void initClick() {
        //适配器内部图片的点击事件
        adapter.setClickListener(new MyQuestionAdapter.setItemImageClick() {
            @Override
            public void onItemClick(int position) {

                //内容是图片地址时显示大图
                String content = beanList.get(position).getContent();
                List<String> mStrList = new ArrayList<>();

                if (content != null && !content.equals("")) {
                    if (content.contains("http")) {

                        mStrList.add(content);
                        NDChatBigImageUtil.getSingleton().showBigImage(getActivity(), mStrList);

                    } else {
                        mStrList.clear();
                    }
                }
            }
        });
        //推荐中的投屏、结束按钮、
        mMTvScreen.setOnClickListener(v -> {

            //投屏
            if (mMTvScreen.getText().toString().equals("投屏")) {
                //设置黄色主题
                mMTvScreen.setText("结束");
                // The button's own text is its state: "投屏" switches it to the yellow "结束" look and
                // announces the display, and "结束" switches it back and ends the display.
                mMTvScreen.setTextColor(Color.parseColor("#F9BA00"));
                mMTvScreen.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_dynamic_class_btn));
                //发送给服务器端，这个问题被展示了
                NDWebsocketPackageSendMessageUtil.sendQuestionDisplay();
                //结束
            } else if (mMTvScreen.getText().toString().equals("结束")) {
                //设置黑色主题
                mMTvScreen.setText("投屏");
                mMTvScreen.setTextColor(Color.parseColor("#FFFFFF"));
                mMTvScreen.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_dynamic_ac_btn));
                //发送服务器端，结束这个问题
                NDWebsocketPackageSendMessageUtil.sendOverQuestionDisplay();

            }

        });


    }

    private void initNetWork() {

        // Uses the token and unit_id captured in initView, so this must not run before initView.
        String question_url = JsonURL.question_URL(token, unit_id);
        Log.i(TAG, "initNetWork: unit " + unit_id);
        OkhttpUtil.okHttpGet(question_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {

                try {
                    // Only IOException from reading the body is caught here.
                    String resultJson = response.body().string();
                    QuestionBean questionBean = new Gson().fromJson(resultJson, QuestionBean.class);

                    // Lists and views change only when errmsg is "OK"; any other reply leaves the
                    // previous list on screen.
                    if (questionBean.getErrmsg().equals("OK")) {

                        beanList = questionBean.getData().getList();

                        // Returns without touching views when the fragment is detached, but
                        // beanList has already been replaced.
                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return null;
                        }
                        // View changes are posted to the main thread, because Android views may
                        // only be changed from it.
                        activity.runOnUiThread(() -> {
                            // A null list shows the empty-state layout, while any non-null list
                            // hides it, even an empty one.
                            if (beanList != null) {
                                mMLineNormal.setVisibility(View.GONE);
                            } else {
                                mMLineNormal.setVisibility(View.VISIBLE);
                            }
                            adapter.setData(beanList);

                        });


                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

            }
        });

    }

    private void initData() {

        // Vertical list in normal order, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);


        adapter = new MyQuestionAdapter(getActivity());
        mMRecyRecommend.setLayoutManager(linearLayoutManager);
        mMRecyRecommend.setAdapter(adapter);


    }

    private void initView() {

        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        // The cast requires the host activity to be NDRomote_contorl_Activity, whose unit_id field
        // selects the questions.
        unit_id = ((NDRomote_contorl_Activity) getActivity()).unit_id;

        mMLineNormal = (LinearLayout) inflate.findViewById(R.id.mLineNormal);
        mMRecyRecommend = (RecyclerView) inflate.findViewById(R.id.mRecyRecommend);
        mLineRecom = (LinearLayout) inflate.findViewById(R.id.mLineRecom);
        mMTvScreen = (TextView) inflate.findViewById(R.id.mTvScreen);
        mRefresh = (SmartRefreshLayout) inflate.findViewById(R.id.mRefresh);
        // Only pull-down refresh is active; the list is loaded whole, with no paging.
        mRefresh.setEnableLoadMore(false);
        //下拉刷新
        mRefresh.setOnRefreshListener(refreshlayout -> {
            initNetWork();
            // Stops the refresh spinner at once, without waiting for the request started above to
            // finish.
            mRefresh.finishRefresh();

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        // Together with the load in onCreateView, this means a fresh view starts two requests.
        initNetWork();

    }

    //fragment对用户可见时刷新数据
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            Log.i(TAG, "setUserVisibleHint");

            // The hint can arrive before onCreateView, from the pager or from the parent's
            // getAskMessage; token is still null then, so no request is made before the views and
            // adapter exist.
            if (token != null) {
                initNetWork();
            }

        }
    }
}
