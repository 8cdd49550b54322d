/*
 * Shows a paged, three-column grid of notes for the course_id passed in the intent, loaded through
 * TimeNotePresenter, and opens the drawing screen when a note or the add cell is tapped. The
 * "choose" button toggles an edit mode in which taps select notes instead, and a bottom menu
 * offers download, share to WeChat and delete for the selection. listData holds every loaded note
 * and selectData the chosen subset, and both share the same bean objects. page and checks decide
 * what the next load requests and whether returning to the screen reloads it. Deletes go through
 * MyDrawNotePresenter, and its success removes the selected notes locally.
 */
package com.example.android.new_nds_study.note.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.example.android.new_nds_study.note.mvp.bean.MyDrawNoteBean;
import com.example.android.new_nds_study.note.mvp.bean.NoteBean;
import com.example.android.new_nds_study.note.mvp.presenter.MyDrawNotePresenter;
import com.example.android.new_nds_study.note.mvp.presenter.TimeNotePresenter;
import com.example.android.new_nds_study.note.mvp.view.MyDrawNotePresenterLisnner;
import com.example.android.new_nds_study.note.mvp.view.TimeNotePresenterListener;
import com.example.android.new_nds_study.note.myDrawBoard.DrawBoardAdapt;
import com.example.android.new_nds_study.util.DownLoad.DownLoadImageToGalleryUtils;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.example.android.new_nds_study.util.SharePopupWindow;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Both presenters call back into this class: success(NoteBean) after a list page loads and
 * success(MyDrawNoteBean) after a delete request succeeds.
 */
public class NDAnyTimeNoteActivity extends AppCompatActivity implements TimeNotePresenterListener, View.OnClickListener, MyDrawNotePresenterLisnner {
    private FragmentManager manager;
    private static final String TAG = "MyAnytimeBoardFragment";
    private DrawBoardAdapt drawadapt;
    private ImageView myanytime_backimg;
    private String mynotebook_id, notebook_id;
    private TextView choose_textview;
    private SmartRefreshLayout note_refresh;
    private TimeNotePresenter timenote_presenter;
    private String course_id, token;
    private FragmentTransaction transaction;
    /**
     * limit is the page size sent with each list request; page is the next page to request and
     * only advances when a non-empty page arrives.
     */
    private int limit = 50;
    private int page = 1;
    private String note_id = null;
    private String unit_id = null;
    /**
     * listData is the adapter's backing list; selectData holds references to the same beans, which
     * lets updateDelete find and remove them from listData.
     */
    private List<NoteBean.DataBean.ListBean> listData = new ArrayList<>();
    private List<NoteBean.DataBean.ListBean> selectData = new ArrayList<>();
    private MyDrawNotePresenter myDrawNotePresenter;
    private PopupWindow popWnd;
    private SharePopupWindow sharePopupWindow;
    private String shareurl;
    private LinearLayout refreshLayouts;
    private Platform wechats, wechatmoments;
    /**
     * Rebuilt on each share from the selected notes' covers; the first entry becomes the WeChat
     * thumbnail.
     */
    private List<String> imageurl;

    //获取当前是否处于编辑状态
    public boolean isEditStatus() {
        return editStatus;
    }

    //设置是否是编辑状态
    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
        Log.i(TAG, "setEditStatus: " + this.editStatus);
    }

    /**
     * false means a tap opens the note; true means a tap toggles its selection.
     */
    private boolean editStatus = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_anytime_board);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        mynotebook_id = getIntent().getStringExtra("mynotebook_id");
        notebook_id = getIntent().getStringExtra("notebook_id");
        course_id = getIntent().getStringExtra("course_id");
        Log.i(TAG, "笔记本ID: " + mynotebook_id + "----" + notebook_id);

        myanytime_backimg = (ImageView) findViewById(R.id.Myanytime_backimg);
        myanytime_backimg.setOnClickListener(this);
        note_refresh = (SmartRefreshLayout) findViewById(R.id.note_refresh);
        refreshLayouts = (LinearLayout) findViewById(R.id.refreshLayouts);
        // A pull-to-refresh restarts paging from the first page with an empty list.
        note_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                listData.clear();
                initData();


            }
        });
        // Cleared here so the onResume that follows onCreate does not start a second load;
        // initData is already called at the end of onCreate.
        checks = false;
        // Load-more requests the current page value, which success already advanced past the last
        // page received.
        note_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initData();

            }
        });

        choose_textview = (TextView) findViewById(R.id.choose_textview);
        choose_textview.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.anytime_recyclerview);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Every grid cell gets a 10-pixel inset on all four sides.
                outRect.left = 10;
                outRect.right = 10;
                outRect.bottom = 10;
                outRect.top = 10;
            }
        });
        drawadapt = new DrawBoardAdapt(this);
        recyclerView.setAdapter(drawadapt);
        drawadapt.setClickListener(new DrawBoardAdapt.DrawBoardAdaptLister() {
            @Override
            public void DrawBoardAdaptClick(int position) {


                Log.i(TAG, "DrawBoardAdaptClick: " + NDAnyTimeNoteActivity.this.isEditStatus() + "---" + editStatus);

                // Position -1 is the add-new cell, as the existing comment below notes; in edit
                // mode it is ignored.
                if (NDAnyTimeNoteActivity.this.editStatus) {
                    if (position == -1) {
                        return;
                    }
                    NoteBean.DataBean.ListBean listBean = listData.get(position);
                    // Toggles the bean's flag and keeps selectData in step: it is added when it
                    // becomes selected and removed when it is deselected.
                    boolean selected = !listBean.isSelected();
                    if (selected) {
                        selectData.add(listBean);
                    } else {
                        selectData.remove(listBean);
                    }
                    listBean.setSelected(selected);
                    drawadapt.updateDatas();
                } else {
                    // position 为 -1 时新建笔记
                    if (position == -1) {
                        // A new note is opened with null note_id, unit_id, note_url and update
                        // time.
                        intentDraw(null, course_id, null, "随时笔记", null,null);
                    } else {
                        intentDraw(listData.get(position).getNote_id(), course_id, null, "随时笔记", listData.get(position).getNote_url(), listData.get(position).getUpdated_at());
                    }
                }
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        // The access token is read once here and passed to every list and delete request.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        myDrawNotePresenter = new MyDrawNotePresenter(this);
        timenote_presenter = new TimeNotePresenter(this);


        initData();

    }

    /**
     * Packs the arguments as intent extras for NDMyDrawBaseActivity; draw_type is always "class",
     * and updated_at travels under the key "updata_time".
     */
    private void intentDraw(String note_id, String course_id, String unit_id, String title, String note_url, String updated_at) {
        Log.i(TAG, "note_id=======" + note_id + "=====course_id=====" + course_id + "=====unit_id========" + unit_id + "=====title=======" + title + "====note_url=======" + note_url);
        Intent intent = new Intent(this, NDMyDrawBaseActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("course_id", course_id);
        intent.putExtra("unit_id", unit_id);
        intent.putExtra("draw_type", "class");
        intent.putExtra("updata_time",updated_at);
        intent.putExtra("note_id", note_id);
        intent.putExtra("note_url", note_url);
        startActivity(intent);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.MYdraw_delete:
                deleteAction();
                break;
            case R.id.Myanytime_backimg:
                finish();
                break;
            case R.id.choose_textview:
                // Entering edit mode shows the bottom menu; leaving it clears all selection flags
                // and closes the menu.
                editStatus = !editStatus;
                this.setEditStatus(editStatus);
                if (editStatus) {
                    choose_textview.setText("取消");
                    showPopUpWindow();
                } else {
                    choose_textview.setText("选择");
                    clearSelectStatus();
                    dismissPopUpWindow();
                }

                break;
            case R.id.draw_download:

                downloadAction();
                break;
            case R.id.draw_share:
                shareAction();
                break;
            default:
                break;
        }

    }

    //关闭页面
    public void close() {
        finish();
    }

    /**
     * Set to true on every onPause, so coming back from another screen, such as the drawing
     * screen, reloads the first page in onResume.
     */
    private boolean checks = true;

    @Override
    public void onPause() {
        super.onPause();
        checks = true;
        Log.i(TAG, "onPause: " + checks);
    }

    /**
     * Inflates the download/share/delete menu, shows it at the bottom of the screen, and routes
     * its three items to this activity's onClick.
     */
    private void showPopUpWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.drawboard_bottommenu_item, null);
        popWnd = new PopupWindow(this);
        popWnd.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置内容视图
        popWnd.setContentView(contentView);
        //设置宽高
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //在底部显示弹窗
        View rootview = LayoutInflater.from(this).inflate(R.layout.ndmydrawboard_base, null);

        popWnd.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);


        LinearLayout download = (LinearLayout) contentView.findViewById(R.id.draw_download);
        download.setOnClickListener(this);
        LinearLayout share = (LinearLayout) contentView.findViewById(R.id.draw_share);
        share.setOnClickListener(this);
        LinearLayout delete = (LinearLayout) contentView.findViewById(R.id.MYdraw_delete);
        delete.setOnClickListener(this);

    }

    private void dismissPopUpWindow() {
        // Nulling the field lets onDestroy tell whether a menu is still showing.
        popWnd.dismiss();
        popWnd = null;
    }


    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window: shareWeachat dims it to 0.5 and the
        // share popup's dismiss listener restores it to 1.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        this.getWindow().setAttributes(lp);
    }

    private void downloadAction() {

        // Collects the cover URL of each selected note; with no selection a toast is shown and
        // nothing is downloaded.
        ArrayList<String> url_list = new ArrayList<>();
        for (NoteBean.DataBean.ListBean listBean : selectData) {
            url_list.add(listBean.getNote_cover());
        }
        Log.i(TAG, "selectDatas: downloadAction的选中数量" + selectData.size());
        if (url_list.size() != 0) {
            DownLoadImageToGalleryUtils.getInstance().intiData(this, url_list);
        } else {
            Toast.makeText(this, "请选择笔记", Toast.LENGTH_SHORT).show();
        }


    }

    private void shareAction() {
        ArrayList<String> note_ids = new ArrayList<>();
        imageurl = new ArrayList<>();
        for (NoteBean.DataBean.ListBean listBean : selectData) {
            Log.i(TAG, "shareActionss: " + listBean.getNote_cover());
            note_ids.add(listBean.getNote_id());
            imageurl.add(listBean.getNote_cover());
        }
        // Joins the ids with a trailing comma, for example "a" and "b" give "a,b,", and substring
        // then drops the last character to give "a,b". An empty selection leaves "" and shows the
        // toast.
        String note = "";
        for (String note_id : note_ids) {
            note = note + note_id;
            note = note + ",";
        }
        if (note != null && note.length() != 0) {

            String nickname = NDUserTool.getInstance().getUserinfoBean().getNickname();
            String uid = NDUserTool.getInstance().getUserinfoBean().getUid();
            String new_note = note.substring(0, note.length() - 1);
            // The nickname is URI-encoded, while uid and the id list are appended as they are.
            shareurl = API.htmlurl() + "wx/share?name=" + Uri.encode(nickname) + "&uid=" + uid + "&ids=" + new_note;
            shareWeachat();
            Log.i(TAG, "shareAction: shareurl------" + shareurl);
        } else {
            Toast.makeText(this, "请选择笔记", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 分享功能
     */
    private void shareWeachat() {

        // The popup's buttons are handled by ShareWeachats, and the dismiss listener undoes the
        // dimming applied just below.
        sharePopupWindow = new SharePopupWindow(this, ShareWeachats);
        Log.i(TAG, "shareWeachat: ");
        sharePopupWindow.showAtLocation(refreshLayouts, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
        //添加pop窗口关闭事件
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }


    /**
     * Each button closes the share popup, which in turn restores the window alpha through the
     * dismiss listener.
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
                case R.id.fp_cancel:
                    sharePopupWindow.dismiss();
            }
            sharePopupWindow.dismiss();
        }
    };

    /**
     * 朋友圈分享
     */
    private void shareWechatMoments() {
        // Shares to Moments as a webpage carrying only the URL built in shareAction.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        Platform.ShareParams platform = new Platform.ShareParams();
        platform.setShareType(Platform.SHARE_WEBPAGE);
        platform.setUrl(shareurl);
        Log.i(TAG, "shareWechatMoments: " + shareurl);
        wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatmoments.share(platform);
    }

    /**
     * 微信分享
     */
    private void shareWechat() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        Platform.ShareParams platform = new Platform.ShareParams();
        platform.setShareType(Platform.SHARE_WEBPAGE);
        Log.i(TAG, "shareWechatMoments: " + shareurl);
        // The chat share also carries a title, text and the first cover image; imageurl has at
        // least one entry because shareAction only reaches this point when a note is selected.
        platform.setTitle("我在示例应用写了一些学习笔记，分享给你。");
        platform.setText("暂无描述 ");
        platform.setImageUrl(imageurl.get(0));//网络图片url
        Log.i(TAG, "shareWechatsss: " + imageurl.get(0));
        platform.setUrl(shareurl);
        wechats = ShareSDK.getPlatform(Wechat.NAME);
        wechats.share(platform);

    }


    /**
     * Flags are reset on the beans before the list is cleared, so the redrawn grid shows them
     * unselected.
     */
    public void clearSelectStatus() {
        for (NoteBean.DataBean.ListBean bean : selectData) {
            bean.setSelected(false);
        }
        selectData.clear();
        drawadapt.updateDatas();
    }

    private void deleteAction() {
        // Builds a JSON array body such as [{"course_id":"c1","note_id":"n1"}] from the selection
        // and sends it with the token. The loading dialog stays until success(MyDrawNoteBean)
        // dismisses it.
        JsonArray array = new JsonArray();

        for (NoteBean.DataBean.ListBean listBean : selectData) {
            JsonObject object = new JsonObject();
            object.addProperty("course_id", listBean.getCourse_id());
            object.addProperty("note_id", listBean.getNote_id());
            array.add(object);
        }

        if (array.size() != 0) {
            String deleteNote = array.toString();
            RequestBody requestBody = RequestBody.create
                    (MediaType.parse("application/json;charset=utf-8"),
                            deleteNote);
            myDrawNotePresenter.getData(token, requestBody);
            LoadingUtil.showloading(this);

        } else {
            Toast.makeText(this, "请选择笔记", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: " + checks);
        // When returning after a pause, this resets to page 1 and drops the selection before
        // reloading. listData is emptied later in success because page is 1.
        if (checks) {
            page = 1;
            clearSelectStatus();
            initData();
            checks = false;
        }

    }

    @Override
    public void onDestroy() {
        // Closes the bottom menu if it is still showing before the activity is torn down, then
        // detaches the list presenter.
        if (popWnd != null) {
            dismissPopUpWindow();
        }
        super.onDestroy();
        timenote_presenter.detach();
    }

    /**
     * Requests page number page with limit items for the course and shows a loading dialog, which
     * success(NoteBean) dismisses.
     */
    private void initData() {
        timenote_presenter.getData(course_id, limit, page, 1, token);
        LoadingUtil.showloading(this);
    }

    //更新列表数据
    public void updateDelete(List<NoteBean.DataBean.ListBean> listBeans) {
        // Removes each deleted bean from listData using list equality, redraws the grid and
        // empties the selection; no new list request is made.
        for (NoteBean.DataBean.ListBean listBean : listBeans) {
            if (listData.contains(listBean)) {
                listData.remove(listBean);
            }
        }
        drawadapt.updateDatas();
        selectData.clear();
    }

    @Override
    public void success(NoteBean noteBean) {
        LoadingUtil.dismissloading();
        // Page 1 means a refresh or a reload on resume, so earlier items are dropped before the
        // new ones are added.
        if (page == 1) {
            listData.clear();
        }
        List<NoteBean.DataBean.ListBean> list = noteBean.getData().getList();


        if (list != null) {
            // An empty page stops load-more. For example, a first load of 50 notes sets page to 2;
            // if page 2 then returns none, the footer shows no more data.
            if (list.size() == 0) {
                drawadapt.setNoteList(listData);
                drawadapt.updateDatas();
                note_refresh.finishRefresh();
                note_refresh.finishLoadMoreWithNoMoreData();
            } else {
                page++;
                listData.addAll(list);
                drawadapt.setNoteList(listData);
                drawadapt.updateDatas();
                note_refresh.finishLoadMore();
                note_refresh.finishRefresh();

            }
        } else {
            // With a null list, the current items are redisplayed and both refresh indicators
            // stop, but page does not change.
            drawadapt.setNoteList(listData);
            note_refresh.finishLoadMore();
            note_refresh.finishRefresh();
            drawadapt.updateDatas();
        }

    }

    @Override
    public void success(MyDrawNoteBean myDrawNoteBean) {
        LoadingUtil.dismissloading();
        // The server confirmed the delete, so the same selection that was sent is removed from the
        // grid locally.
        updateDelete(selectData);


    }


}
