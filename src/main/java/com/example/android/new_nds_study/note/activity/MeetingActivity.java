/*
 * Shows one meeting's notes in a three-column grid, fetched page by page from the server, and lets
 * the user open a note in the drawing screen, read its remark in a bottom popup, or enter a
 * selection mode to download or share chosen notes to WeChat. The ids from the intent and the
 * login token feed initNetWork, which parses the reply with Gson into beanList and hands that list
 * to MeetMessageAdapter on the UI thread. Refresh, load-more and onResume drive the shared page
 * counter. Each bean's select flag, together with url_list, holds the selection used by the
 * download and share actions. A sticky String event posted through EventBus replaces the title,
 * and the static toolbar reference lets setTitleBar be called without an instance.
 */
package com.example.android.new_nds_study.note.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.note.adapter.MeetMessageAdapter;
import com.example.android.new_nds_study.note.mvp.bean.MySelectMeetBean;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.util.DownLoad.DownLoadImageToGalleryUtils;
import com.example.android.new_nds_study.util.SharePopupWindow;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mIvNoteBookReturn;
    private TextView mTvMeetTitle;
    private LinearLayout mLineNewAddNote;
    private RecyclerView mRecyMessage;
    /**
     * Static, so it is shared by every instance; the last one to run initView owns it, and
     * onDestroy clears it only for that owner.
     */
    private static FrameLayout mFrameToobar;
    private LinearLayout mLineNoData;
    private LinearLayout mLineAc;
    private TextView mTvMessage;
    private SmartRefreshLayout mBookRefresh;
    private String type;
    private String title;
    private String digitalmeet_id;
    private MeetMessageAdapter adapter;
    /**
     * The list handed to the adapter through setData, so changes here show once refreshAdapter
     * runs.
     */
    private List<MySelectMeetBean.DataBean.ListBean> beanList = new ArrayList<>();
    /**
     * Page size sent to the server; a reply with fewer rows than this ends load-more.
     */
    private int limit = 20;
    /**
     * 1-based page number. Refresh and onResume reset it to 1, and load-more increments it.
     */
    private int page = 1;
    private LinearLayout mLine_AcBook;
    private TextView mTv_book_name;
    private TextView mTv_book_close;
    private TextView mTv_book_content;
    private TextView mTv_book_edit;
    private PopupWindow mpopupWindow;
    private TextView mTv_typeNote;
    private TextView mTv_organs;
    private TextView mTv_addTime;
    private String token;
    private String mynotebooks_id;
    private String notebook_id;
    private String note_ids;
    private LinearLayout mLine_download;
    private LinearLayout mLine_share;
    private LinearLayout mLine_Select;
    /**
     * Cover URLs of the notes picked in selection mode; the download button passes this list on.
     */
    private List<String> url_list = new ArrayList<>();
    private String shareurl;
    private Platform wechats;
    private Platform wechatmoments;
    private SharePopupWindow sharePopupWindow;
    private TextView mTvSelect;
    /**
     * Covers of the notes picked for the last share; shareWechat uses the first one as the
     * thumbnail.
     */
    private List<String> imageurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting);
        EventBus.getDefault().register(this);
        // initView must come first because initData writes to the title view. initData must run
        // before initNetWork, which builds its URL from the token and ids read there.
        initView();
        initData();
        initNetWork();

    }

    /**
     * Requests the current page of this meeting's notes and merges it into beanList. Page 1
     * replaces the list and later pages append to it. It then settles the refresh and load-more
     * states and, on an "OK" reply, refreshes the empty view and the adapter.
     */
    private void initNetWork() {
        String notesUrlrl = JsonURL.meetRecordNotes_URL(limit, page, token, mynotebooks_id, digitalmeet_id);
        OkhttpUtil.okHttpGet(notesUrlrl, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    final String string = response.body().string();
                    MySelectMeetBean mySelectMeetBean = new Gson().fromJson(string, MySelectMeetBean.class);
                    List<MySelectMeetBean.DataBean.ListBean> listData = mySelectMeetBean.getData().getList();
                    // The list is changed on the UI thread, and the display update below is posted
                    // after it. Runnables posted by runOnUiThread run in order, so the adapter
                    // always sees the merged list.
                    runOnUiThread(() -> {
                        if (page == 1) {
                            beanList.clear();
                            if (listData != null)
                                beanList.addAll(listData);
                        } else if (listData != null) {
                            beanList.addAll(listData);
                        }
                    });
                    mBookRefresh.finishRefresh();
                    // A page shorter than limit means no more data remains; a full page lets
                    // load-more ask for the next one.
                    if (listData == null || listData.size() < limit) {
                        mBookRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        mBookRefresh.finishLoadMore();
                    }

                    String errmsg = mySelectMeetBean.getErrmsg();
                    // The visible list and the empty view are updated only when errmsg is "OK".
                    // Any other reply leaves the screen as it was, even though beanList may
                    // already have changed.
                    if ("OK".equals(errmsg)) {
                        runOnUiThread(() -> {
                            if (beanList == null || beanList.size() == 0) {
                                mLineNoData.setVisibility(View.VISIBLE);
                            } else {
                                mLineNoData.setVisibility(View.GONE);
                            }
                            adapter.setData(beanList);
                            adapter.refreshAdapter();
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

    private static final String TAG = "MeetingActivity";

    /**
     * Reads the meeting and notebook ids from the intent under the keys the caller used; note that
     * "mynotebook_id" is stored in mynotebooks_id. It also takes the access token from the
     * logged-in user.
     */
    private void initData() {
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        digitalmeet_id = getIntent().getStringExtra("digitalmeet_id");
        mynotebooks_id = getIntent().getStringExtra("mynotebook_id");
        notebook_id = getIntent().getStringExtra("notebook_id");
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        mTvMeetTitle.setText(title);
        Log.i("MeetingActivity", "会议ID和笔记本ID " + digitalmeet_id + "---" + mynotebooks_id);
    }

    /**
     * Builds a new bottom popup for the tapped note on each call. note_ids must already be set by
     * onItemClick, because the edit button passes it to NDNoteRemarkActivity.
     */
    public void setItemPopWwindow() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_message_item, null);
        mTv_book_name = inflate.findViewById(R.id.tv_book_name);
        mTv_book_close = inflate.findViewById(R.id.tv_book_close);
        mTv_book_content = inflate.findViewById(R.id.tv_book_content);
        mTv_book_edit = inflate.findViewById(R.id.tv_book_edit);
        mTv_typeNote = inflate.findViewById(R.id.tv_type_note);
        mTv_organs = inflate.findViewById(R.id.tv_type_organ);
        mTv_addTime = inflate.findViewById(R.id.tv_add_time);
        //设置PopWindow的宽高
        mpopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //动画
        mpopupWindow.setAnimationStyle(R.style.pop_animstyle);
        mpopupWindow.setFocusable(true);
        // A focusable PopupWindow with a background drawable closes when the user touches outside
        // it. The dismiss listener below then lifts the dimming.
        mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mpopupWindow.showAtLocation(mLine_AcBook, Gravity.BOTTOM, 0, 0);

        mpopupWindow.setOnDismissListener(() -> backgroundAlpha(1f));


        mTv_book_close.setOnClickListener(v -> {
            backgroundAlpha(1f);
            mpopupWindow.dismiss();
        });

        mTv_book_edit.setOnClickListener(v -> {
            startActivity(new Intent(this, NDNoteRemarkActivity.class).putExtra("note_id", note_ids));
            mpopupWindow.dismiss();
            backgroundAlpha(1f);
        });
    }

    private void initView() {
        mFrameToobar = (FrameLayout) findViewById(R.id.fram_toobar);
        // line_ac is looked up twice, into mLine_AcBook and mLineAc. mLine_AcBook is the anchor
        // for both popups.
        mLine_AcBook = (LinearLayout) findViewById(R.id.line_ac);
        mIvNoteBookReturn = (ImageView) findViewById(R.id.iv_note_book_return);
        mTvMeetTitle = (TextView) findViewById(R.id.tv_meet_title);
        mLineNewAddNote = (LinearLayout) findViewById(R.id.line_new_add_note);
        mRecyMessage = (RecyclerView) findViewById(R.id.recy_message);
        mLineNoData = (LinearLayout) findViewById(R.id.line_no_data);
        mLineAc = (LinearLayout) findViewById(R.id.line_ac);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mBookRefresh = (SmartRefreshLayout) findViewById(R.id.book_refresh);
        mLine_download = (LinearLayout) findViewById(R.id.line_note_download);
        mLine_share = (LinearLayout) findViewById(R.id.line_note_share);
        mLine_Select = (LinearLayout) findViewById(R.id.line_select);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mTvSelect = (TextView) findViewById(R.id.tv_select);

        mIvNoteBookReturn.setOnClickListener(this);
        mLineNewAddNote.setOnClickListener(this);
        mTvMessage.setOnClickListener(this);

        mBookRefresh.setEnableLoadMore(true);//设置使用加载
        // A pull-to-refresh restarts at page 1 and clears the list before fetching, so stale rows
        // never mix with the new first page.
        mBookRefresh.setOnRefreshListener(refreshlayout -> {
            page = 1;
            beanList.clear();
            initNetWork();
            refreshlayout.finishRefresh(true);
        });
        // Load-more asks for the next page, which initNetWork appends because page is no longer 1.
        mBookRefresh.setOnLoadMoreListener(refreshLayout -> {

            page++;
            initNetWork();
            mBookRefresh.finishLoadMore();
        });
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        adapter = new MeetMessageAdapter(this);
        mRecyMessage.setLayoutManager(manager);
        mRecyMessage.setAdapter(adapter);
        // Connects the adapter's tap, long-press and remark callbacks to this activity's state.
        setOnClickListener(adapter);
        mLine_download.setOnClickListener(v -> {
            Log.i(TAG, "onClick:下载笔记size: " + url_list.size());
            // Nothing is downloaded until selection mode has collected at least one cover URL.
            if (url_list == null || url_list.size() == 0) {
                Toast.makeText(this, "请选择笔记", Toast.LENGTH_SHORT).show();
            } else {
                DownLoadImageToGalleryUtils.getInstance().intiData(this, url_list);
            }
        });
        mLine_share.setOnClickListener(v -> {
            shareAction();
        });
    }

    /**
     * Sticky, so a String posted before this activity registered is still delivered when it
     * registers. Every String event posted through EventBus reaches this method, and it runs on
     * the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(String title) {
        //接收数据后的处理方法
        this.title = title;
        Log.i(TAG, "eventBusReceive:+title: " + title);
        mTvMeetTitle.setText(title);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_note_book_return:
                finish();
                break;
            case R.id.tv_message:
                // The same view works as two buttons depending on its text. "信息" opens the meeting
                // info screen with this meeting's ids. "完成", set by a long press, leaves selection
                // mode.
                if ("信息".equals(mTvMessage.getText().toString())) {
                    startActivity(new Intent(this, MeetingMessageActivity.class)
                            .putExtra("digitalmeet_id", digitalmeet_id)
                            .putExtra("mynotebook_id", mynotebooks_id)
                            .putExtra("notebook_id", notebook_id)
                            .putExtra("type", type));
                }
                if ("完成".equals(mTvMessage.getText().toString())) {
                    // Clears the shown notes and the chosen URLs, then refetches. The rebuilt
                    // beans come from a fresh Gson parse, so the old selection flags are dropped
                    // along with the old objects.
                    beanList.clear();
                    url_list.clear();
                    initNetWork();
                    adapter.refreshAdapter();
                    mTvMessage.setText("信息");
                    mLine_Select.setVisibility(View.GONE);
                }
                break;
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes back, so edits made in screens started
        // from here show up.
        page = 1;
        initNetWork();
    }

    /**
     * Sets the whole window's alpha. Popups call it with 0.5 to dim the screen behind them and
     * with 1 to restore it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);

    }

    /**
     * Keeps the date part and the hours and minutes of a "date time" string, joined by two spaces.
     * For a date part D followed by 14:30:05 it returns D, two spaces, then 14:30. The input needs
     * a space and a colon, or the array indexing throws.
     */
    public String splitTime(String time) {
        String[] allTime = time.split(" ");
        String yearTime = allTime[0];
        String[] thisTime = allTime[1].split(":");
        String hourTime = thisTime[0];
        String minuteTimes = thisTime[1];
        return (yearTime + "  " + hourTime + ":" + minuteTimes);
    }

    public void setOnClickListener(MeetMessageAdapter adapter) {
        adapter.setClickListener(new MeetMessageAdapter.setData() {
            @Override
            public void onItemClick(int position, String page, String content, String note_id) {
                note_ids = note_id;
                backgroundAlpha(0.5f);
                setItemPopWwindow();
                // position indexes beanList, so the adapter's positions must match this list's
                // order.
                String created_at = beanList.get(position).getCreated_at();
                mTv_addTime.setText(splitTime(created_at));
                // A null or empty remark shows the "暂无备注" placeholder instead.
                if (content != null && !content.equals("")) {
                    mTv_book_content.setText(content);
                } else {
                    mTv_book_content.setText("暂无备注");
                }
                Log.i(TAG, "笔记id " + note_ids);

            }

            @Override
            public void onLongItemClick(int position) {
                // A long press enters selection mode. The text change also switches what
                // tv_message does in onClick.
                mTvMessage.setText("完成");
                mLine_Select.setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemTapClick(int position, String page_id, String content, String note_id, String note_url) {

                MySelectMeetBean.DataBean.ListBean listBean = beanList.get(position);

                // In selection mode a tap toggles the note. Selecting adds its cover URL to
                // url_list, and deselecting removes the first equal URL.
                if (mLine_Select.getVisibility() == View.VISIBLE) {
                    boolean select = listBean.isSelect();
                    select = !select;
                    if (select) {
                        String avatar_url = listBean.getNote_cover();
                        Log.i(TAG, "onItemTapClick: " + avatar_url);
                        url_list.add(avatar_url);
                    } else {
                        url_list.remove(listBean.getNote_cover());
                    }
                    listBean.setSelect(select);
                } else {

                    // Outside selection mode the page number is the last "_"-separated part of the
                    // note id, turned from 1-based to 0-based. An id ending in "_3" sends page
                    // "2". A non-numeric last part makes parseInt throw.
                    String[] split = listBean.getNote_id().split("_");
                    String page = split[split.length - 1];
                    int cur_int = Integer.parseInt(page) - 1;
                    Intent intent = new Intent(MeetingActivity.this, NDMyDrawBaseActivity.class);
                    intent.putExtra("mynotebook_id", mynotebooks_id);
                    intent.putExtra("digitalmeet_id",digitalmeet_id);
                    intent.putExtra("notebook_id",notebook_id);
                    intent.putExtra("note_id", note_id);
                    intent.putExtra("page_id", page_id);
                    intent.putExtra("note_url", note_url);
                    intent.putExtra("draw_type", "gujing");
                    intent.putExtra("course_id", "0");
                    intent.putExtra("updated_at", listBean.getUpdated_at());
                    intent.putExtra("page", cur_int + "");
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Lets other screens show this screen's toolbar with no instance at hand. It does nothing when
     * no live instance has set the reference.
     */
    public static void setTitleBar() {
        if (mFrameToobar != null) {
            mFrameToobar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gathers the ids and covers of all selected notes and joins the ids with commas, dropping the
     * trailing one: ids a and b become "a,b". It then builds the share link and opens the share
     * popup, or shows a toast when nothing is selected.
     */
    private void shareAction() {
        List<String> note_ids = new ArrayList<>();
        imageurl = new ArrayList<>();
        for (MySelectMeetBean.DataBean.ListBean bean : beanList) {
            boolean select = bean.isSelect();
            if (select) {
                Log.i(TAG, "shareActionss: "+bean.getNote_cover());
                note_ids.add(bean.getNote_id());
                imageurl.add(bean.getNote_cover());
            }
        }
        String note = "";
        for (String note_id : note_ids) {
            note = note + note_id;
            note = note + ",";
        }

        // note is empty exactly when no bean is selected. Past this check imageurl therefore has
        // at least one entry for shareWechat.
        if (note == null || note.length() == 0) {
            Toast.makeText(MeetingActivity.this, "请选择要分享的笔记", Toast.LENGTH_SHORT).show();
        } else {
            String nickname = NDUserTool.getInstance().getUserinfoBean().getNickname();
            String uid = NDUserTool.getInstance().getUserinfoBean().getUid();
            String new_note = note.substring(0, note.length() - 1);

            // The nickname and uid are URL-encoded, while the joined ids are appended as they are.
            shareurl = API.htmlurl() + "wx/share?name=" + Uri.encode(nickname)
                    + "&uid=" + Uri.encode(uid)
                    + "&ids=" + new_note;

            shareWeachat();

            Log.i(TAG, "shareAction: " + "shareurl" + "------" + shareurl);
        }

    }

    /**
     * Opens the WeChat target popup anchored to the bottom of the screen and dims the window until
     * it is dismissed.
     */
    private void shareWeachat() {
        sharePopupWindow = new SharePopupWindow(MeetingActivity.this, ShareWeachats);
        Log.i(TAG, "shareWeachat: ");

        sharePopupWindow.showAtLocation(mLine_AcBook, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
        sharePopupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
    }

    /**
     * Handles the popup's buttons: "sharetoWeixin" shares to a WeChat chat, "sharetoquan" shares
     * to Moments, and cancel only closes the popup. Closing it triggers the dismiss listener that
     * restores the alpha.
     */
    private View.OnClickListener ShareWeachats = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sharetoWeixin:
                    shareWechat();
                    sharePopupWindow.dismiss();
                    break;
                case R.id.sharetoquan:
                    shareWechatMoments();

                    sharePopupWindow.dismiss();
                    break;
                case R.id.fp_cancel://取消
                    sharePopupWindow.dismiss();
                    break;
                default:
                    break;
            }
            sharePopupWindow.dismiss();
        }
    };

    /**
     * Shares only the link built in shareAction to WeChat Moments, as a webpage.
     */
    private void shareWechatMoments() {

        OnekeyShare oks = new OnekeyShare();
        // 取消Sso授权，不使用客户端分享，没有客户端仍旧可以进行web分享
        oks.disableSSOWhenAuthorize();
        Platform.ShareParams platform = new Platform.ShareParams();
        platform.setShareType(Platform.SHARE_WEBPAGE);
        platform.setUrl(shareurl);
        Log.i(TAG, "shareWechatMoments: " + shareurl);
        wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatmoments.share(platform);
    }

    /**
     * Shares the link to a WeChat chat as a webpage, with a fixed title and text and the first
     * selected note's cover as the image.
     */
    private void shareWechat() {

        OnekeyShare oks = new OnekeyShare();
        // 取消Sso授权，不使用客户端分享，没有客户端仍旧可以进行web分享
        oks.disableSSOWhenAuthorize();
        Platform.ShareParams platform = new Platform.ShareParams();
        platform.setShareType(Platform.SHARE_WEBPAGE);
        Log.i(TAG, "shareWechatMoments: " + shareurl);
        platform.setTitle("我在新维空间站写了一些学习笔记，分享给你。");
        platform.setText("暂无描述 ");
        //分享图片
        platform.setImageUrl(imageurl.get(0));
        Log.i(TAG, "shareWechatsss: " + imageurl.get(0));
        platform.setUrl(shareurl); //链接
        wechats = ShareSDK.getPlatform(Wechat.NAME);
        wechats.share(platform);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only while it still points at this instance's view, so a
        // newer instance's toolbar stays reachable through setTitleBar.
        if (mFrameToobar == findViewById(R.id.fram_toobar)) {
            mFrameToobar = null;
        }
        // Matches the register call in onCreate, so the destroyed activity receives no further
        // title events.
        EventBus.getDefault().unregister(this);
    }
}
