/*
 * Shows the notes of one notebook in a three-column grid, loaded page by page through a presenter.
 * Tapping a note opens the drawing screen; in selection mode the chosen notes can be downloaded,
 * shared or deleted instead. Intent extras supply the notebook ids and title. The list reply and
 * the delete reply both come back through the success overloads, which update listData, the same
 * list the adapter is given. selectData holds references to items of listData and stays in step
 * with each item's selected flag. The checks flag makes onResume reload page one after the
 * activity has been paused.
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
import android.widget.RelativeLayout;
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
import com.example.android.new_nds_study.note.adapter.NoteBook_NotesAdapter;
import com.example.android.new_nds_study.note.mvp.bean.MyDrawNoteBean;
import com.example.android.new_nds_study.note.mvp.bean.MyNoteBook_NotesBean;
import com.example.android.new_nds_study.note.mvp.presenter.MyDrawNotePresenter;
import com.example.android.new_nds_study.note.mvp.presenter.MyNoteBook_NotesPresenter;
import com.example.android.new_nds_study.note.mvp.presenter.TimeNotePresenter;
import com.example.android.new_nds_study.note.mvp.view.MyDrawNotePresenterLisnner;
import com.example.android.new_nds_study.note.mvp.view.MyNoteBook_NotesPresenterListener;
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
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NDMeetingAnyTimeNoteActivity extends AppCompatActivity implements View.OnClickListener,MyDrawNotePresenterLisnner,MyNoteBook_NotesPresenterListener{


    private static final String TAG = "AnyTimeNoteActivity";
    private TextView baseboard_tablayout;
    private ImageView myanytime_backimg;
    private NoteBook_NotesAdapter drawadapt;
    private TimeNotePresenter  timenote_presenter ;
    /**
     * Page size for each list request. page is the next page number to ask for, and success
     * advances it only when a page returns notes.
     */
    private int limit = 50;
    private int page = 1;
    private String mynotebook_id ;
    private String notebook_id ;
    /**
     * The notes shown, in load order. The adapter gets this same list, so the positions that item
     * clicks report index into it.
     */
    private List<MyNoteBook_NotesBean.DataBean.ListBean> listData = new ArrayList<>();
    private List<MyNoteBook_NotesBean.DataBean.ListBean> noteList ;
    private MyNoteBook_NotesPresenter  noteBookNotesPresenter ;
    private String token;
    /**
     * Notes picked in selection mode, held as references to items of listData so that updateDelete
     * can remove them by equality.
     */
    private List<MyNoteBook_NotesBean.DataBean.ListBean> selectData = new ArrayList<>();
    private MyDrawNotePresenter myDrawNotePresenter;
    /**
     * True while selection mode is on. Item clicks then toggle selection instead of opening the
     * drawing screen.
     */
    private boolean editStatus = false;
    public boolean isEditStatus() {
        return editStatus;
    }

    private String notebookTitle;
    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
        Log.i(TAG, "setEditStatus: "+this.editStatus);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_anytime_board);
        getIntent().getStringExtra("type");

         // The list loads only if both notebook ids arrive. Only mynotebook_id is sent in the list
         // request; notebook_id is just passed on to the drawing screen.
         mynotebook_id = getIntent().getStringExtra("mynotebook_id");
        notebook_id = getIntent().getStringExtra("notebook_id");
         notebookTitle = getIntent().getStringExtra("title");
        course_id = getIntent().getStringExtra("course_id");
        Log.i(TAG, "笔记本ID: "+mynotebook_id+"----"+notebook_id+"------"+notebookTitle);
        baseboard_tablayout = (TextView) findViewById(R.id.baseboard_tablayout);
        myanytime_backimg = (ImageView) findViewById(R.id.Myanytime_backimg);
        myanytime_backimg.setOnClickListener(this);
        note_refresh = (SmartRefreshLayout) findViewById(R.id.note_refresh);
        refreshLayout = (LinearLayout) findViewById(R.id.refreshLayout);
        mRelaTitlebar = (RelativeLayout) findViewById(R.id.rela_titlebar);
        baseboard_tablayout.setText(notebookTitle);
        note_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page one and empties the list first. success clears
                // it again for page one, so either way the reply replaces the old notes.
                page = 1 ;
                listData.clear();
                initGetNoteBook_NotesData();
            }
        });
        // onCreate starts the first load itself, so this is cleared and only a later pause sets it
        // again. That keeps the first onResume from requesting page one a second time.
        checks =false;
        note_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps page as the last non-empty success left it, so it asks for the
                // following page.
                initGetNoteBook_NotesData();
            }
        });
        choose_textview = (TextView) findViewById(R.id.choose_textview);
        choose_textview.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.anytime_recyclerview);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets 10px on every side, so neighbouring cells sit 20px apart and the
                // grid has a 10px inner border.
                outRect.left = 10;
                outRect.right = 10;
                outRect.bottom = 10;
                outRect.top =10 ;
            }
        });
        drawadapt = new NoteBook_NotesAdapter(this);
        recyclerView.setAdapter(drawadapt);
        drawadapt.setClickListener(new NoteBook_NotesAdapter.DrawBoardAdaptLister() {
            @Override
            public void DrawBoardAdaptClick(int Position) {
                Log.i(TAG, "DrawBoardAdaptClick: "+isEditStatus()+"---"+editStatus);
                if (editStatus){
                    // In normal mode, position -1 opens a blank drawing screen. In selection mode
                    // it is ignored, because it has no entry in listData.
                    if (Position == -1)return;
                    MyNoteBook_NotesBean.DataBean.ListBean listBean = listData.get(Position);
                    // Flips the flag and adds the same object to selectData or removes it, so the
                    // list and the flags stay in step.
                    boolean flag = !listBean.isSelected();
                    if (flag) {
                        selectData.add(listBean);
                    }else{
                        selectData.remove(listBean);
                    }
                    listBean.setSelected(flag);
                    drawadapt.updateDatas();
                }else{
                    if (Position == -1){
                        intentDraw(null,null,null,null,null);
                    }else {
                        MyNoteBook_NotesBean.DataBean.ListBean listBean = listData.get(Position);
                        String note_id = listBean.getNote_id();
                        String note_url = listBean.getNote_url();
                        String updated_at = listBean.getUpdated_at();
                        String page_id = listBean.getPage_id()+"";
                        // The page number is the last "_" segment of note_id, shifted to zero-based as
                        // the meeting screen does. For example "12_3_7" gives "6".
                        String[] arr = note_id.split("_");
                        String page = (Integer.parseInt(arr[arr.length-1]) - 1) + "";
                        intentDraw(note_id,page,note_url,page_id,updated_at);
                    }
                }
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // The access token is read once here and reused by both the list and delete requests, so a
        // logged-in user with login data is a precondition.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        myDrawNotePresenter = new MyDrawNotePresenter(this);
        noteBookNotesPresenter = new MyNoteBook_NotesPresenter(this);
        if (mynotebook_id!=null&&notebook_id!=null){
            initGetNoteBook_NotesData();
        }

    }
    private String course_id;
    /*
    跳转到手绘板详情
    * */
    private void intentDraw(String note_id,String page,String note_url,String page_id,String updated_at){
        Log.i(TAG, "intentDraw: "+note_id+"="+note_url);
        // Called with all five note arguments null for a new note. For a listed note it gets that
        // note's id, zero-based page, image URL, page id and update time. The notebook and course
        // ids always come from this activity's own extras.
        Intent intent = new Intent(NDMeetingAnyTimeNoteActivity.this,NDMyDrawBaseActivity.class);
        intent.putExtra("mynotebook_id",mynotebook_id);
        intent.putExtra("notebook_id",notebook_id);
        intent.putExtra("note_id",note_id);
        intent.putExtra("course_id",course_id);
        intent.putExtra("page_id",page_id);
        intent.putExtra("note_url",note_url);
        intent.putExtra("updated_at",updated_at);
        intent.putExtra("draw_type","gujing");
        intent.putExtra("page",page);
        startActivity(intent);
    }
    /**
     * Static so other code can reach the title bar. onDestroy clears it only if it still points to
     * this instance's view.
     */
    public static RelativeLayout mRelaTitlebar;
    private SmartRefreshLayout note_refresh;
    private TextView choose_textview;

    @Override
    public void onClick(View view) {
        // One handler serves the back button, the choose toggle and the three menu buttons that
        // showPopUpWindow wires to this activity.
        switch (view.getId()){
            case R.id.Myanytime_backimg:
                this.finish();
                break;
            case R.id.MYdraw_delete:
                deleteAction();
                break;
            case R.id.choose_textview:
                // Entering selection mode shows the bottom menu. Leaving it unselects every note
                // and closes the menu, so no selection carries into normal mode.
                setEditStatus(!editStatus);
                if (editStatus){
                    choose_textview.setText("取消");
                    showPopUpWindow();
                }else {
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
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the screen was left, so the next onResume reloads page one and drops any
        // selection.
        checks= true;
        Log.i(TAG, "onPause: "+checks);
    }

    private PopupWindow popWnd;
    /**
     * Builds a new bottom menu, full width and wrapped in height, each time selection mode starts.
     * dismissPopUpWindow relies on popWnd having been set here.
     */
    private void showPopUpWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.drawboard_bottommenu_item,null);

        popWnd = new PopupWindow(this);
        popWnd.setBackgroundDrawable(new ColorDrawable(0x00000000));

        popWnd.setContentView(contentView);
        //设置弹出窗体的宽为充满屏幕、高为包裹内容
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View rootview = LayoutInflater.from(this).inflate(R.layout.ndmydrawboard_base,null);

        popWnd.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        LinearLayout draw_download = (LinearLayout)contentView.findViewById(R.id.draw_download);
        draw_download.setOnClickListener(this);
        LinearLayout draw_share = (LinearLayout)contentView.findViewById(R.id.draw_share);
        draw_share.setOnClickListener(this);
        LinearLayout MYdraw_delete = (LinearLayout)contentView.findViewById(R.id.MYdraw_delete);
        MYdraw_delete.setOnClickListener(this);
        // Delete is hidden, leaving download and share as this menu's actions.
        MYdraw_delete.setVisibility(View.GONE);
    }

    private void dismissPopUpWindow(){
        // Reached only when the choose toggle leaves selection mode. Entering that mode ran
        // showPopUpWindow, so popWnd is set at this point.
        popWnd.dismiss();
        popWnd = null;
    }
    /**
     * Sets the alpha of the whole activity window: 0.5 while the share sheet is open, 1 to restore
     * it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * Collects the cover image URL of each selected note and hands the list to the download
     * helper. With nothing selected it only shows a toast asking the user to pick notes.
     */
    private void downloadAction(){
        List<String> url_list = new ArrayList<>();
        for (MyNoteBook_NotesBean.DataBean.ListBean listBean : selectData){
            url_list.add(listBean.getNote_cover());
        }
        Log.i(TAG, "selectDatas: downloadAction的选中数量"+selectData.size());
        if (url_list == null || url_list.size() ==0){
            Toast.makeText(this, "请选择笔记", Toast.LENGTH_SHORT).show();
        }else {
            DownLoadImageToGalleryUtils.getInstance().intiData(this,url_list);
        }
    }
    private List<String> imageurl ;
    private String  shareurl ;
    private LinearLayout refreshLayout;
    private SharePopupWindow sharePopupWindow;
    private Platform wechatmoments;
    private Platform wechats;
    /**
     * Joins the selected note ids with commas and builds the share page URL, using substring to
     * drop the trailing comma. For example, ids 5_1_2 and 5_1_3 give 5_1_2,5_1_3. With nothing
     * selected, note stays empty and no share sheet appears.
     */
    private void shareAction(){
        List<String> note_ids = new ArrayList<>();
        // Rebuilt on every share; shareWechat takes its first entry as the thumbnail, in selection
        // order.
        imageurl = new ArrayList<String>();
        for (MyNoteBook_NotesBean.DataBean.ListBean listBean : selectData){
            Log.i(TAG, "shareActionss: "+listBean.getNote_cover());
            note_ids.add(listBean.getNote_id());
            imageurl.add(listBean.getNote_cover());
        }
        String note = "";
        for (String note_id:note_ids){
            note +=note_id;
            note += ",";
        }
        if (note != null && note.length()!=0){
            String nickname = NDUserTool.getInstance().getUserinfoBean().getNickname();
            String uid =NDUserTool.getInstance().getUserinfoBean().getUid();
            String new_note = note.substring(0,note.length()-1);
            // Commas are exempt from encoding so the ids stay a comma-separated list, while
            // nickname and uid are fully escaped.
            shareurl = API.htmlurl()+"wx/share?name="+Uri.encode(nickname)+"&uid="+Uri.encode(uid)+"&ids="+Uri.encode(new_note, ",");
            shareWeachat();
            Log.i(TAG, "shareAction: shareurl------"+shareurl);
        }
    }
    /**
    * 微信分享
    * */
    private void shareWeachat() {
        // The sheet's buttons report to ShareWeachats. The window is dimmed while the sheet is
        // open and restored by the dismiss listener.
        sharePopupWindow = new SharePopupWindow(this,ShareWeachats);
        Log.i(TAG, "shareWeachat: ");
        sharePopupWindow.showAtLocation(this.refreshLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }
    /**
     * Each case starts a share or cancels, and the sheet is dismissed after any click, so the
     * dismiss listener always restores the window alpha.
     */
    private View.OnClickListener ShareWeachats = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            switch (view.getId()){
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
                    break;
            }
            sharePopupWindow.dismiss();
        }
    };
    /**
     * Sends shareurl to WeChat Moments as a web page share, setting no title, text or image.
     */
    private void shareWechatMoments() {

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        Platform.ShareParams weChatParams = new Platform.ShareParams();
        weChatParams.setShareType(Platform.SHARE_WEBPAGE);
        weChatParams.setUrl(shareurl);
        Log.i(TAG, "shareWechatMoments: "+shareurl);
        //微信朋友圈
        wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatmoments.share(weChatParams);

    }
    /**
     * Sends a web page share to a WeChat friend, with a fixed title and text and the first
     * selected note's cover as the image. shareAction must have filled imageurl and shareurl
     * first.
     */
    private void shareWechat() {

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        Platform.ShareParams weChatParams = new Platform.ShareParams();
        weChatParams.setShareType(Platform.SHARE_WEBPAGE);
        Log.i(TAG, "shareWechatMoments: "+shareurl);
        weChatParams.setTitle("我在学习小站写了一些学习笔记，分享给你。");
        weChatParams.setText("暂无描述 ");
        weChatParams.setImageUrl(imageurl.get(0));
        Log.i(TAG, "shareWechatsss: "+imageurl.get(0));
        weChatParams.setUrl(shareurl);
        //微信好友
        wechats = ShareSDK.getPlatform(Wechat.NAME);
        wechats.share(weChatParams);

    }
    /**
     * Resets the selected flag on each picked note before emptying selectData, so no item in
     * listData keeps a stale flag, then asks the adapter to redraw.
     */
    public void clearSelectStatus(){
        for (MyNoteBook_NotesBean.DataBean.ListBean listBean : selectData){
            listBean.setSelected(false);
        }
        selectData.clear();
        drawadapt.updateDatas();
    }
    /**
     * Builds a JSON array with one course_id and note_id object per selected note and posts it
     * with the token; success(MyDrawNoteBean) then removes those notes from the list. With nothing
     * selected the array is empty and is still sent.
     */
    private void deleteAction(){
        JsonArray jsonArray = new JsonArray();
        for (MyNoteBook_NotesBean.DataBean.ListBean listBean : selectData){
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("course_id",listBean.getCourse_id());
            jsonObject.addProperty("note_id",listBean.getNote_id());
            jsonArray.add(jsonObject);
        }
        String deleteNote = jsonArray.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),deleteNote);
        myDrawNotePresenter.getData(token,body);
        LoadingUtil.showloading(this);
    }
    /**
     * Set by onPause and cleared by onResume once it reloads. It starts true, but onCreate clears
     * it.
     */
    private boolean checks = true ;

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: "+checks);
        if (checks){
            // Only page is reset here. success clears listData because page is one, so the reply
            // replaces the old list.
            page = 1 ;
            clearSelectStatus();
            initGetNoteBook_NotesData();
            checks = false;
        }
    }
    private FragmentManager manager ;
    private FragmentTransaction transaction ;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup is dismissed here as well, so leaving the screen while in selection mode does
        // not leave the menu open.
        noteBookNotesPresenter.detach();
        if (popWnd != null) {
            popWnd.dismiss();
            popWnd = null;
        }
        // Compared by identity, so only the reference set by this instance is cleared and a newer
        // assignment is kept.
        if (mRelaTitlebar == findViewById(R.id.rela_titlebar)) {
            mRelaTitlebar = null;
        }
    }
    /**
     * Requests one page of mynotebook_id's notes, using limit and the current page, and shows a
     * loading indicator that the list success dismisses.
     */
    private void initGetNoteBook_NotesData() {
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("token",token);
        hashMap.put("mynotebook_id",mynotebook_id);
        hashMap.put("limit",limit+"");
        hashMap.put("page",page+"");
        noteBookNotesPresenter.getData(hashMap);
        LoadingUtil.showloading(this);
    }
    /**
     * Removes each given note from listData by equality, skipping any that are not present, then
     * asks the adapter to redraw.
     */
    public void updateDelete(List<MyNoteBook_NotesBean.DataBean.ListBean> beans){
        for (MyNoteBook_NotesBean.DataBean.ListBean listBean : beans){
            if (listData.contains(listBean)){
                listData.remove(listBean);
            }
        }
        drawadapt.updateDatas();
    }
    @Override
    public void success(MyDrawNoteBean myDrawNoteBean) {
        LoadingUtil.dismissloading();
        // Order matters: updateDelete reads selectData, which clearSelectStatus then empties.
        updateDelete(selectData);
        clearSelectStatus();
    }

    @Override
    public void success(MyNoteBook_NotesBean bookNotesBean) {
        LoadingUtil.dismissloading();
        Log.i(TAG, "获取笔记本笔记列表: "+bookNotesBean.getErrmsg());

        // A page-1 response replaces the list; later pages are appended to the notes already shown.
        if (page == 1) {
            listData.clear();
        }
        noteList = bookNotesBean
                .getData().getList();
        if (noteList != null) {
            // An empty page marks the end: both indicators stop and load-more is flagged as having
            // no more data. A non-empty page advances page; for example, page 1 returning 50 notes
            // makes the next request ask for page 2.
            if (noteList.size() == 0) {
                drawadapt.setNoteList(listData);
                note_refresh.finishRefresh();
                note_refresh.finishLoadMoreWithNoMoreData();
            } else {
                page = page + 1;
                listData.addAll(noteList);
                drawadapt.setNoteList(listData);
                note_refresh.finishLoadMore();
                note_refresh.finishRefresh();
            }
        } else {
            // A null list leaves the shown notes and page unchanged and only stops both
            // indicators.
            drawadapt.setNoteList(listData);
            note_refresh.finishLoadMore();
            note_refresh.finishRefresh();
        }
    }
}
