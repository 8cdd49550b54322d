package com.example.android.new_nds_study.course.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daniulive.smartplayer.EventHande;
import com.daniulive.smartplayer.SmartPlayerJniV2;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.adapter.TeaLikeListAdapter;
import com.example.android.new_nds_study.course.mvp.bean.MyChatBean;
import com.example.android.new_nds_study.course.mvp.bean.NDMessageBean;
import com.example.android.new_nds_study.course.mvp.bean.ReturnVideoBean;
import com.example.android.new_nds_study.course.mvp.bean.TeaQueryLikeListBean;
import com.example.android.new_nds_study.course.mvp.bean.TeacherPushUrlBean;
import com.example.android.new_nds_study.log_in.mvp.bean.UserinfoBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.note.mvp.view.WebSocketToolListener;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.adapter.NDLivingChatAdapter;
import com.example.android.new_nds_study.util.Log_Toas.ToastUtils;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;
import com.example.android.new_nds_study.websocket.ReciveTextListener;
import com.example.android.new_nds_study.websocket.WebSocketUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import okhttp3.Call;
import okhttp3.Response;
import okio.ByteString;

/**
 * 直播间：老师端（开始直播前倒计时，看点赞列表）和学生端（看直播/回放，点赞），标题、点赞数、聊天行（走单元的远程 websocket）。
 * 带 liveName、unit_id、isTeacher 打开（新建直播还带 course_id，这里不用）。
 */
public class NDLivingRoomActivity extends AppCompatActivity {
    private static final String TAG = "NDLivingRoomActivity";
    /** 直播类型：新建直播申请推流时用的 5 */
    private static final int LIVE_TYPE = 5;

    ConstraintLayout constraintLayout;
    SimpleDraweeView living_icon;
    TextView liveing_title;
    TextView living_number;
    SurfaceView student_surfaceview;
    SurfaceView teacher_surfaceview;
    RelativeLayout rl_Reminisce;
    SurfaceView Reminisce_surfaceview;
    TextView living_set;
    TextView living_rotate;
    TextView living_share;
    TextView living_return;
    ImageView living_photo;
    EditText living_edittext;
    TextView living_count;
    ImageView img_likeicon;
    TextView living_start;
    LinearLayout ll_position;
    LinearLayout ll_living;
    LinearLayout ll_bottom;
    LinearLayout bg_nostarting;
    LinearLayout bg_noliving;
    TextView living_position;
    TextView living_countdown;
    TextView tv_noliving;
    LinearLayout ll_st_noliving;
    RecyclerView recy_living;
    LinearLayout living_chat_line;
    TextView tv_join;
    LinearLayout living_like;
    LinearLayout ll_message;
    TextView tea_nickname;
    TextView tv_first_chat;

    private String liveName;
    private String unit_id;
    private boolean isTeacher;
    private String token;
    private String pullUrl;
    private int likeCount;
    private boolean liked;
    private CountDownTimer countDownTimer;
    private final List<MyChatBean.DataBean.ListBean> chatList = new ArrayList<>();
    private NDLivingChatAdapter chatAdapter;
    private SmartPlayerJniV2 libPlayer;
    private long playerHandle = 0;
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ndliving_room);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        liveName = intent.getStringExtra("liveName");
        unit_id = intent.getStringExtra("unit_id");
        isTeacher = intent.getBooleanExtra("isTeacher", false);
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        UserinfoBean user = NDUserTool.getInstance().getUserinfoBean();

        liveing_title.setText(liveName);
        living_number.setText("房间号:" + unit_id);
        tea_nickname.setText(user.getNickname());
        if (!TextUtils.isEmpty(user.getAvatar())) {
            living_icon.setImageURI(user.getAvatar());
        }
        chatAdapter = new NDLivingChatAdapter(this);
        recy_living.setLayoutManager(new LinearLayoutManager(this));
        recy_living.setAdapter(chatAdapter);

        // 老师端：开始直播按钮、自己的画面；学生端：老师的画面和点赞
        teacher_surfaceview.setVisibility(isTeacher ? View.VISIBLE : View.GONE);
        student_surfaceview.setVisibility(isTeacher ? View.GONE : View.VISIBLE);
        living_start.setVisibility(isTeacher ? View.VISIBLE : View.GONE);
        tv_join.setText(isTeacher ? "等待学生加入" : "你已加入直播");
        queryLiveAddress();
        queryLike();
        initwebsocket();
    }

    /** 单元的远程 websocket：别人的聊天（文字 act 15、图片 18）加到聊天行 */
    private void initwebsocket() {
        WebSocketUtil.getInstance().startRequest(true, unit_id, isTeacher ? "1" : "2", false, new WebSocketToolListener() {
            @Override
            public void websocketopen() {
            }

            @Override
            public void reciveByte(ByteString byteString) {
            }
        }, new ReciveTextListener() {
            @Override
            public void FORCE_LOGOUT() {
                new AlertDialog.Builder(NDLivingRoomActivity.this).setTitle("提示")
                        .setMessage("您的账号已在其它设备登录，并重复进入本次活动。").setPositiveButton("确定", null).show();
            }

            @Override
            public void NDCHAT(NDMessageBean ndMessageBean) {
                addChatLine(ndMessageBean.getFrom(), "18".equals(ndMessageBean.getAct()) ? "2" : "1", ndMessageBean.getMsg().getC());
            }
        });
    }

    /** 查询直播地址：status 1 直播中，2 已结束（看回放），其余未开始 */
    private void queryLiveAddress() {
        String url = JsonURL.studentQueryLiveAddress(token, unit_id, LIVE_TYPE);
        OkhttpUtil.okHttpGet(url, new CallBackUtil<LiveAddress>() {
            @Override
            public LiveAddress onParseResponse(Call call, Response response) throws IOException {
                return new Gson().fromJson(response.body().string(), LiveAddress.class);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                Log.e(TAG, "queryLiveAddress: " + e);
            }

            @Override
            public void onResponse(LiveAddress response) {
                if (response == null || response.data == null) {
                    return;
                }
                pullUrl = response.data.getPull_url();
                if (TextUtils.equals(response.data.status, "1")) {
                    showLiving();
                } else if (TextUtils.equals(response.data.status, "2")) {
                    liveBroadcastBack();
                } else {
                    bg_nostarting.setVisibility(isTeacher ? View.VISIBLE : View.GONE);
                    ll_st_noliving.setVisibility(isTeacher ? View.GONE : View.VISIBLE);
                    tv_noliving.setText("直播还未开始");
                }
            }
        });
    }

    private void showLiving() {
        bg_nostarting.setVisibility(View.GONE);
        ll_st_noliving.setVisibility(View.GONE);
        bg_noliving.setVisibility(View.GONE);
        ll_living.setVisibility(View.VISIBLE);
        play(isTeacher ? teacher_surfaceview : student_surfaceview, pullUrl);
    }

    /** 直播已结束：取回放视频，在回放区播放第一段 */
    private void liveBroadcastBack() {
        OkhttpUtil.okHttpGet(JsonURL.LiveBroadcastBack(unit_id, token, LIVE_TYPE), new CallBackUtil<ReturnVideoBean>() {
            @Override
            public ReturnVideoBean onParseResponse(Call call, Response response) throws IOException {
                return new Gson().fromJson(response.body().string(), ReturnVideoBean.class);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                bg_noliving.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(ReturnVideoBean response) {
                if (response != null && response.getData() != null && response.getData().getList() != null
                        && !response.getData().getList().isEmpty()) {
                    rl_Reminisce.setVisibility(View.VISIBLE);
                    play(Reminisce_surfaceview, response.getData().getList().get(0).getVideo_url());
                } else {
                    bg_noliving.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void play(SurfaceView surfaceView, String url) {
        if (destroyed) {
            return;
        }
        stopPlay();
        libPlayer = new SmartPlayerJniV2();
        playerHandle = libPlayer.SmartPlayerOpen(getApplicationContext());
        libPlayer.SetSmartPlayerEventCallbackV2(playerHandle, new EventHande());
        libPlayer.SmartPlayerSetUrl(playerHandle, url);
        libPlayer.SmartPlayerSetSurface(playerHandle, surfaceView);
        libPlayer.SmartPlayerStartPlay(playerHandle);
    }

    private void stopPlay() {
        if (playerHandle != 0) {
            libPlayer.SmartPlayerClose(playerHandle);
            playerHandle = 0;
        }
    }

    /** 老师查点赞列表，学生查自己是否点过赞；都带着总数 */
    private void queryLike() {
        String url = isTeacher ? JsonURL.teaQueryLikeList(token, unit_id) : JsonURL.stuQueryLike(token, unit_id);
        OkhttpUtil.okHttpGet(url, new CallBackUtil<TeaQueryLikeListBean>() {
            @Override
            public TeaQueryLikeListBean onParseResponse(Call call, Response response) throws IOException {
                return new Gson().fromJson(response.body().string(), TeaQueryLikeListBean.class);
            }

            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(TeaQueryLikeListBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                likeCount = response.getData().getTotal();
                living_count.setText(String.valueOf(likeCount));
                if (isTeacher) {
                    showLikeList(response.getData().getList());
                } else {
                    liked = response.getData().getList() != null && !response.getData().getList().isEmpty();
                    img_likeicon.setSelected(liked);
                }
            }
        });
    }

    private PopupWindow likePopup;
    private TeaLikeListAdapter likeAdapter;

    private void showLikeList(List<TeaQueryLikeListBean.DataBean.ListBean> list) {
        if (likeAdapter == null) {
            likeAdapter = new TeaLikeListAdapter(this);
            RecyclerView recyclerView = new RecyclerView(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(likeAdapter);
            recyclerView.setBackgroundColor(0xFFFFFFFF);
            likePopup = new PopupWindow(recyclerView, 600, 800, true);
        }
        likeAdapter.setList(list);
    }

    private void stuLike() {
        OkhttpUtil.okHttpPost(JsonURL.stuLike(token, unit_id), new CallBackUtil<TeacherPushUrlBean>() {
            @Override
            public TeacherPushUrlBean onParseResponse(Call call, Response response) throws IOException {
                return new Gson().fromJson(response.body().string(), TeacherPushUrlBean.class);
            }

            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(TeacherPushUrlBean response) {
                if (response == null) {
                    return;
                }
                if (TextUtils.equals(response.getErrmsg(), "OK")) {
                    liked = true;
                    img_likeicon.setSelected(true);
                    living_count.setText(String.valueOf(++likeCount));
                } else {
                    ToastUtils.showShort(NDLivingRoomActivity.this, response.getErrmsg());
                }
            }
        });
    }

    /** 老师开始直播：倒计时 3 秒后把直播状态置为 1 */
    private void startLive() {
        living_start.setEnabled(false);
        living_countdown.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                living_countdown.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                living_countdown.setVisibility(View.GONE);
                String url = JsonURL.startLive_URL("1", unit_id, String.valueOf(LIVE_TYPE), "0", token, "");
                OkhttpUtil.okHttpPost(url, new CallBackUtil<TeacherPushUrlBean>() {
                    @Override
                    public TeacherPushUrlBean onParseResponse(Call call, Response response) throws IOException {
                        return new Gson().fromJson(response.body().string(), TeacherPushUrlBean.class);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        living_start.setEnabled(true);
                    }

                    @Override
                    public void onResponse(TeacherPushUrlBean response) {
                        if (response != null && TextUtils.equals(response.getErrmsg(), "OK")) {
                            showLiving();
                        } else {
                            living_start.setEnabled(true);
                        }
                    }
                });
            }
        }.start();
    }

    /** 聊天行：自己发的消息经 websocket 发给单元里的人，也加到列表末尾 */
    private void sendMessage() {
        String text = living_edittext.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort(this, "请输入内容");
            return;
        }
        NDWebsocketPackageSendMessageUtil.sendTalkMessage(text, null, "", "");
        addChatLine("u:" + NDUserTool.getInstance().getUserinfoBean().getNickname(), "1", text);
        living_edittext.setText("");
    }

    /** 一条聊天加到列表末尾：from 为 "前缀:昵称"，t 为 "1" 文字、"2" 图片 */
    private void addChatLine(String from, String t, String c) {
        MyChatBean.DataBean.ListBean bean = new MyChatBean.DataBean.ListBean();
        bean.setFrom(from);
        MyChatBean.DataBean.ListBean.MsgBean msg = new MyChatBean.DataBean.ListBean.MsgBean();
        msg.setT(t);
        msg.setC(c);
        bean.setMsg(msg);
        chatList.add(bean);
        chatAdapter.setData(chatList);
        recy_living.scrollToPosition(chatList.size() - 1);
        tv_first_chat.setVisibility(View.GONE);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.living_return:
                finish();
                break;
            case R.id.living_start:
                startLive();
                break;
            case R.id.living_like:
                if (isTeacher) {
                    if (likePopup != null) {
                        likePopup.showAtLocation(constraintLayout, android.view.Gravity.CENTER, 0, 0);
                    }
                    queryLike();
                } else if (liked) {
                    ToastUtils.showShort(this, "你已经点过赞了");
                } else {
                    stuLike();
                }
                break;
            case R.id.ll_message:
                sendMessage();
                break;
            case R.id.living_rotate:
                setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.living_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, liveName);
                startActivity(Intent.createChooser(share, "分享"));
                break;
            case R.id.living_set:
                // 聊天区的显示/隐藏
                recy_living.setVisibility(recy_living.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        stopPlay();
        WebSocketUtil.getInstance().closeWebSocket();
        super.onDestroy();
    }

    /** 直播地址查询的回答：msg + data（推拉流地址和直播状态） */
    static class LiveAddress {
        String msg;
        Data data;

        static class Data extends TeacherPushUrlBean.DataBean {
            String status;
        }
    }
}
