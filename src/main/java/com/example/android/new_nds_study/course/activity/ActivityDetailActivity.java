package com.example.android.new_nds_study.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.fragment.DataFragment;
import com.example.android.new_nds_study.course.fragment.NDBriefFragment;
import com.example.android.new_nds_study.course.fragment.NDChatFragment;
import com.example.android.new_nds_study.course.fragment.NDDetectionFragment;
import com.example.android.new_nds_study.course.fragment.NDSunchFragment;
import com.example.android.new_nds_study.course.fragment.NDTestWebFragment;
import com.example.android.new_nds_study.course.mvp.bean.BriefBean;
import com.example.android.new_nds_study.course.mvp.bean.NDMessageBean;
import com.example.android.new_nds_study.course.mvp.presenter.BriefPresenter;
import com.example.android.new_nds_study.course.mvp.view.BriefPresrenterListener;
import com.example.android.new_nds_study.mine.adapter.MyPagerAdapter;
import com.example.android.new_nds_study.myview.ViewPagerSlide;
import com.example.android.new_nds_study.note.mvp.view.WebSocketToolListener;
import com.example.android.new_nds_study.util.Singleton;
import com.example.android.new_nds_study.websocket.ReciveTextListener;
import com.example.android.new_nds_study.websocket.WebSocketUtil;

import java.util.ArrayList;

import okio.ByteString;

/**
 * 单元（活动）详情页：列表行带 unit_id、lives 打开它。先取单元信息（状态、标题），再建标签页：简介、资料、聊天、同步（老师的大屏）、测验；
 * 资料和测验里点开的页面叠在 detail_relarive 上（返回栈）。课堂消息走 websocket：线下课（live_out）连教室盒子，直播连远程。
 */
public class ActivityDetailActivity extends AppCompatActivity implements BriefPresrenterListener,
        NDDetectionFragment.NDDetectionFragmentLister {

    private String unit_id;
    private String lives;
    private String status;
    private TextView title;
    private XTabLayout mTabLayout;
    private ViewPagerSlide mViewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private BriefPresenter briefPresenter;
    private NDChatFragment chatFragment;
    private NDSunchFragment sunchFragment;
    private boolean connected;
    /** 大屏的白板同步给了我（SYNC_BOARD）：老师的笔迹画在同步页的白板上，否则叠画在同步的内容上 */
    private boolean board;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        unit_id = getIntent().getStringExtra("unit_id");
        lives = getIntent().getStringExtra("lives");
        status = getIntent().getStringExtra("status");
        title = (TextView) findViewById(R.id.detail_title);
        title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.detail_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTabLayout = (XTabLayout) findViewById(R.id.detail_tab);
        mViewPager = (ViewPagerSlide) findViewById(R.id.detail_viewpager);
        briefPresenter = new BriefPresenter(this);
        briefPresenter.getData(unit_id);
    }

    @Override
    public void success(BriefBean briefBean) {
        if (!fragments.isEmpty() || briefBean.getData() == null) {
            return;
        }
        if (status == null) {
            status = briefBean.getData().getStatus();
        }
        if (getIntent().getStringExtra("title") == null) {
            title.setText(briefBean.getData().getTitle());
        }
        addTab("简介", new NDBriefFragment());
        addTab("资料", new DataFragment());
        chatFragment = new NDChatFragment();
        addTab("聊天", chatFragment);
        sunchFragment = new NDSunchFragment();
        addTab("同步", sunchFragment);
        NDDetectionFragment detectionFragment = new NDDetectionFragment();
        detectionFragment.setDetectionFragmentLister(this);
        addTab("测验", detectionFragment);
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.addOnPageChangeListener(new XTabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new XTabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        initwebsocket();
    }

    /** 每个标签页都拿到 unit_id、status（同步页还要 room） */
    private void addTab(String name, Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("unit_id", unit_id);
        bundle.putString("status", status);
        bundle.putString("room", getIntent().getStringExtra("classroom_ids"));
        fragment.setArguments(bundle);
        fragments.add(fragment);
        mTabLayout.addTab(mTabLayout.newTab().setText(name));
    }

    /** 线下课要先找到教室盒子；聊天消息和回执交给聊天页，大屏同步的课件和白板笔迹（二进制）交给同步页；老师发起测验时在手机上答题 */
    private void initwebsocket() {
        boolean isRemote = !"live_out".equals(lives);
        if (!isRemote && Singleton.getInstance().getAllValueUdpBean() == null) {
            return;
        }
        connected = true;
        WebSocketUtil.getInstance().startRequest(isRemote, unit_id, "2", false, new WebSocketToolListener() {
            @Override
            public void websocketopen() {
            }

            @Override
            public void reciveByte(final ByteString byteString) {
                // 排在文字消息之后（它们也交给主线程）：先收到的白板同步状态先生效
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (board) {
                            sunchFragment.syncPanel(byteString.toByteArray());
                        } else {
                            sunchFragment.drawPanel(byteString.toByteArray());
                        }
                    }
                });
            }
        }, new ReciveTextListener() {
            @Override
            public void FORCE_LOGOUT() {
                new AlertDialog.Builder(ActivityDetailActivity.this).setTitle("提示")
                        .setMessage("您的账号已在其它设备登录，并重复进入本次活动。").setPositiveButton("确定", null).show();
            }

            @Override
            public void NDCHAT(NDMessageBean ndMessageBean) {
                chatFragment.makeMessage(ndMessageBean);
            }

            @Override
            public void NDCHAT_ETAG(String type, String stat, String etag) {
                chatFragment.getEtagMessage(type, stat, etag);
            }

            @Override
            public void QUIZ_BEGIN(String quiz_id) {
                Intent intent = new Intent(ActivityDetailActivity.this, NDMyTestPerformanceActivity.class);
                intent.putExtra("unit_id", unit_id);
                intent.putExtra("quiz_id", quiz_id);
                startActivity(intent);
            }

            @Override
            public void SYNC_STAR(NDMessageBean.ContentModel.scnmodel scn) {
                sunchFragment.syncResource(scn.getRid(), scn.getUrl(), scn.getPg());
            }

            @Override
            public void SYNC_END() {
                sunchFragment.syncnull();
            }

            @Override
            public void SYNC_BOARD(NDMessageBean.ContentModel.scnmodel scn) {
                board = true;
            }

            @Override
            public void SYNCBOARD_END() {
                board = false;
                sunchFragment.syncnull();
            }
        });
    }

    /** 测验记录里点一条：网页测验叠在页面上（返回栈） */
    @Override
    public void CourseQuizClick(String quizId, String typeCode, String score, String mCode) {
        NDTestWebFragment fragment = new NDTestWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", getIntent().getStringExtra("title"));
        bundle.putString("unit_id", unit_id);
        bundle.putString("course_id", getIntent().getStringExtra("course_id"));
        bundle.putString("quiz_id", quizId);
        bundle.putString("type", typeCode);
        bundle.putString("code", mCode);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.detail_relarive, fragment, "NDTestWebFragment")
                .addToBackStack(null).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        briefPresenter.detach();
        if (connected) {
            WebSocketUtil.getInstance().closeWebSocket();
        }
    }
}
