/*
 * Two-tab notes screen: tab 0 shows the notebook fragment and tab 1 the course-notes fragment,
 * beside a drawer locked closed that lists courses. The choose button toggles a selection mode
 * that puts the course fragment into edit mode and shows a bottom popup with download, share and
 * delete. The fragment reports its selection through a listener into courseSelectlist, which all
 * three actions read. Delete posts a JSON array through MyDrawNotePresenter, and its success
 * callback tells the course fragment to drop those same entries. Opening the drawer asks
 * MyAllClassNotePresenter for courses, whose success fills the drawer adapter. Tapping a note or a
 * unit's add button opens NDMyDrawBaseActivity in "class" mode.
 */
package com.example.android.new_nds_study.note.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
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

import com.androidkun.xtablayout.XTabLayout;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.mine.adapter.MyPagerAdapter;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.note.fragment.NDMyCourseNoteFragment;
import com.example.android.new_nds_study.note.fragment.NDNoteBookFragment;
import com.example.android.new_nds_study.note.mvp.bean.ClassNoteBean;
import com.example.android.new_nds_study.note.mvp.bean.MyAllClassNoteBean;
import com.example.android.new_nds_study.note.mvp.bean.MyDrawNoteBean;
import com.example.android.new_nds_study.note.mvp.presenter.MyAllClassNotePresenter;
import com.example.android.new_nds_study.note.mvp.presenter.MyDrawNotePresenter;
import com.example.android.new_nds_study.note.mvp.view.MyAllClassNotePresenterListener;
import com.example.android.new_nds_study.note.mvp.view.MyDrawNotePresenterLisnner;
import com.example.android.new_nds_study.note.myDrawBoard.DrawBoardClassAdapt;
import com.example.android.new_nds_study.util.DownLoad.DownLoadImageToGalleryUtils;
import com.example.android.new_nds_study.util.SharePopupWindow;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的笔记主容器
 *
 */
public class NDMyNoteBaseActivity extends AppCompatActivity implements MyAllClassNotePresenterListener, View.OnClickListener, MyDrawNotePresenterLisnner {
    private final static String TAG = "NDMyDrawBoardBase";
    private DrawerLayout mDrawLayout;
    private MyAllClassNotePresenter presenter;
    private MyDrawNotePresenter myDrawNotePresenter;
    private RecyclerView classRecyclerView;
    private DrawBoardClassAdapt adapter;
    private String token;
    private PopupWindow popWnd;
    private ArrayList<Fragment> fragments;
    /**
     * True while selection mode is on; forced back to false whenever page 0 is showing during a
     * pager scroll.
     */
    private boolean selectStatus = false;
    private SharePopupWindow sharePopupWindow;
    /**
     * Replaced by the list the course fragment passes to selectCourseDatas. It starts empty, so
     * download, share or delete before any selection only shows the "请选择笔记" toast.
     */
    private List<ClassNoteBean.DataBean.ListBean.NoteListBean> courseSelectlist = new ArrayList<>();
    /**
     * Filled by shareAction with the covers of the selected notes; shareWechat reads element 0 as
     * the share image.
     */
    private List<String> imageurl;
    private Platform wechats,wechatmoments;
    private LinearLayout ndmydraw_cousre;
    /**
     * Built in shareAction before the share popup is shown; both WeChat share methods read it as
     * the page to share.
     */
    private String shareurl;



    public boolean isSelectStatus() {
        return selectStatus;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ndmydrawboard_base_fragment);
        // Read once at creation and reused for both the drawer course request and the delete
        // request.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        // Passes this activity as the listener, so its result arrives in
        // success(MyAllClassNoteBean).
        presenter = new MyAllClassNotePresenter(this);
        initView();
        initRecycleView();
    }

    private void initView() {
        ndmydraw_cousre = (LinearLayout) findViewById(R.id.ndmydraw_cousre);
        ImageView moreImage = (ImageView) findViewById(R.id.baseboard_more);
        ViewPager viewPager = (ViewPager) findViewById(R.id.baseboard_viewpager);
        XTabLayout tabLayout = (XTabLayout) findViewById(R.id.baseboard_tablayout);
        NavigationView mNavigation = (NavigationView) findViewById(R.id.navigation);
        NDNoteBookFragment NDNoteBookFragment = new NDNoteBookFragment();
        final NDMyCourseNoteFragment courseBoardFragment = new NDMyCourseNoteFragment();
        // Links course-fragment events back here: selection changes update courseSelectlist, and
        // add or item taps open the drawing screen.
        courseBoardFragment.setmyCourseBoardFragmentLister(new NDMyCourseNoteFragment.MyCourseBoardFragmentLister() {
            @Override
            public void selectCourseDatas(List<ClassNoteBean.DataBean.ListBean.NoteListBean> listBeans) {
                courseSelectlist = listBeans;
            }

            @Override
            public void clickAddTV(ClassNoteBean.DataBean.ListBean unitbean) {
                // No note id or note url is passed, only the unit's course id, unit id and unit
                // title.
                intentDraw(null,unitbean.getCourse_id(),unitbean.getUnit_id(),unitbean.getUnit_title(),null);
            }

            @Override
            public void clickItem(ClassNoteBean.DataBean.ListBean.NoteListBean noteListBean) {
                intentDraw(noteListBean.getNote_id(),noteListBean.getCourse_id(),noteListBean.getUnit_id(),noteListBean.getTitle(),noteListBean.getNote_url());
            }
        });
        // Used only by deleteAction; its result arrives in success(MyDrawNoteBean).
        myDrawNotePresenter = new MyDrawNotePresenter(this);

        // Order matters: success(MyDrawNoteBean) casts fragments.get(1), so the course fragment
        // must stay at index 1.
        fragments = new ArrayList<>();
        fragments.add(NDNoteBookFragment);
        fragments.add(courseBoardFragment);

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(myPagerAdapter);//设置viewpager的适配器

        tabLayout.setupWithViewPager(viewPager);//设置tablayout和viewpager状态联动

        // setupWithViewPager builds one tab per adapter page, so both getTabAt calls depend on the
        // two fragments added above.
        tabLayout.getTabAt(0).setText("笔记本");//获取index=0的Tab进行设置
        tabLayout.getTabAt(1).setText("课程笔记");//获取index=1的Tab进行设置

        final TextView textView = (TextView) findViewById(R.id.choose_textview);
        // drawlayout
        mDrawLayout = (DrawerLayout) findViewById(R.id.mydrawboard_base);
        // With gestures locked, the drawer opens only through the moreImage click below.
        mDrawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//设置手势不可用

        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击打开手势界面
                if (!mDrawLayout.isDrawerOpen(mNavigation)) {
                    // The course list is requested again every time the drawer is opened.
                    presenter.getData(token);
                    mDrawLayout.openDrawer(mNavigation);
                } else {
                    mDrawLayout.closeDrawer(mNavigation);
                }
            }
        });

        //点击选择界面
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the mode and tells the fragment. The popup is created on entry
                // and dismissed and cleared on exit.
                selectStatus = !selectStatus;
                courseBoardFragment.editStatus(selectStatus);
                if (selectStatus) {//显示popupWindow
                    textView.setText("取消");
                    showPopUpWindow();
                } else {
                    textView.setText("选择");
                    dismissPopUpWindow();
                }
            }
        });

        //viewpager的监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost page currently visible, so this runs on every scroll
                // frame while any part of page 0 shows, including mid-swipe. It hides both
                // buttons, leaves selection mode and closes the popup.
                if (position == 0) {//隐藏
                    moreImage.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                    textView.setText("选择");
                    selectStatus = false;
                    courseBoardFragment.editStatus(selectStatus);
                    dismissPopUpWindow();
                } else if (position == 1) {//显示
                    textView.setVisibility(View.VISIBLE);
                    moreImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initRecycleView() {

        classRecyclerView = (RecyclerView) findViewById(R.id.recy_navigation);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new DrawBoardClassAdapt(this);
        classRecyclerView.setLayoutManager(manager);
        classRecyclerView.setAdapter(adapter);
        adapter.setClickLister(new DrawBoardClassAdapt.DrawBoardClassAdaptClickLister() {
            @Override
            public void clickCourse(String course_id, String course_title) {
                // Tapping a course in the drawer opens NDMyAllCourseNoteActivity with that
                // course's id and title.
                Intent intent = new Intent(NDMyNoteBaseActivity.this, NDMyAllCourseNoteActivity.class);
                intent.putExtra("course_id", course_id);
                intent.putExtra("course_title", course_title);
                startActivity(intent);
            }

        });
    }

    private void showPopUpWindow() {

        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.drawboard_bottommenu_item, null);
        // A fresh PopupWindow is built on every entry into selection mode; dismissPopUpWindow
        // releases it.
        popWnd = new PopupWindow(this);
        popWnd.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popWnd.setContentView(contentView);
        //设置各个参数
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View rootview = LayoutInflater.from(this).inflate(R.layout.ndmydrawboard_base, null);
        popWnd.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        LinearLayout download = (LinearLayout) contentView.findViewById(R.id.draw_download);
        // All three bottom buttons route to this activity's onClick(View), which switches on their
        // ids.
        download.setOnClickListener(this);
        LinearLayout share = (LinearLayout) contentView.findViewById(R.id.draw_share);
        share.setOnClickListener(this);
        LinearLayout delete = (LinearLayout) contentView.findViewById(R.id.MYdraw_delete);
        delete.setOnClickListener(this);
    }

    private void dismissPopUpWindow() {
        if (popWnd != null) {
            popWnd.dismiss();
            // Clearing the field makes later calls, from page scrolls or onDestroy, do nothing
            // once the popup is gone.
            popWnd = null;
        }
    }

    private void downloadAction() {

        // Collects the cover image URL of each selected note. An empty selection shows a toast
        // instead of starting a download.
        List<String> url_list = new ArrayList<>();
        for (ClassNoteBean.DataBean.ListBean.NoteListBean listBean : courseSelectlist) {

            url_list.add(listBean.getNote_cover());
        }
        if (url_list == null || url_list.size() == 0) {

            Toast.makeText(this, "请选择笔记", Toast.LENGTH_SHORT).show();
        } else {
            //调用下载方法
            DownLoadImageToGalleryUtils.getInstance().intiData(this, url_list);
        }
    }

    /**
     * lp.alpha dims the whole activity window: shareWechat sets 0.5 while the share popup shows,
     * and its dismiss listener sets it back to 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void shareAction() {//微信接口

        List<String> note_ids = new ArrayList<>();
        imageurl = new ArrayList<>();
        for (ClassNoteBean.DataBean.ListBean.NoteListBean listBean : courseSelectlist) {

            note_ids.add(listBean.getNote_id());
            imageurl.add(listBean.getNote_cover());
        }
        // Joins ids with a trailing comma, e.g. ids "a" and "b" give "a,b,", trimmed below to
        // "a,b". No selection leaves it empty, which shows the toast.
        String note = "";
        for (String note_id : note_ids) {
            note = note + note_id;
            note = note + ",";
        }
        if (note == null || note.length() == 0) {

            Toast.makeText(this, "请选择笔记", Toast.LENGTH_SHORT).show();
        } else {
            String nickname = NDUserTool.getInstance().getUserinfoBean().getNickname();
            String uid = NDUserTool.getInstance().getUserinfoBean().getUid();


            String new_note = note.substring(0, note.length() - 1);
            // Only the nickname is URI-encoded; uid and the comma-joined ids are appended as they
            // are.
            shareurl = API.htmlurl()+ "wx/share?name=" + Uri.encode(nickname) + "&uid=" + uid + "&ids=" + new_note;
            shareWeachat();
            Log.i(TAG, "shareAction: shareurl------"+shareurl);
        }
    }


    //分享到微信
    private void shareWeachat() {

        // ShareWeachats becomes the popup's click listener, so its buttons lead to shareWechat or
        // shareWechatMoments.
        sharePopupWindow = new SharePopupWindow(this, ShareWeachats);

        Log.i(TAG, "shareWeachat: ");
        sharePopupWindow.showAtLocation(mDrawLayout, Gravity.BOTTOM | Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Whichever button is tapped, the popup is dismissed after the switch, which fires the dismiss
     * listener that restores full window alpha.
     */
    private View.OnClickListener ShareWeachats = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sharetoWeixin: // 微信聊天界面;
                    shareWechat();
                    sharePopupWindow.dismiss();
                    break;
                case R.id.sharetoquan://微信朋友圈;
                    shareWechatMoments();
                    sharePopupWindow.dismiss();
                    break;
                case R.id.fp_cancel://取消
                    sharePopupWindow.dismiss();
            }
            sharePopupWindow.dismiss();
        }
    };


    private void shareWechatMoments() {

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // The moments share is a webpage share with only the URL set, with no title, text or
        // image.
        Platform.ShareParams platform = new Platform.ShareParams();
        platform.setShareType(Platform.SHARE_WEBPAGE);
        platform.setUrl(shareurl);
        Log.i(TAG, "shareWechatMoments: "+shareurl);
        wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatmoments.share(platform);

    }

    private void shareWechat() {

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        Platform.ShareParams platform = new Platform.ShareParams();
        platform.setShareType(Platform.SHARE_WEBPAGE);
        Log.i(TAG, "shareWechatMoments: "+shareurl);
        platform.setTitle("我在新维空间站写了一些学习笔记，分享给你。");//分享标题
        platform.setText("暂无描述 ");//分享内容
        // Safe to index 0 here: this path is reachable only after shareAction found at least one
        // selected note and filled imageurl.
        platform.setImageUrl(imageurl.get(0));//网络图片url
        Log.i(TAG, "shareWechatsss: "+imageurl.get(0));
        platform.setUrl(shareurl);
        wechats = ShareSDK.getPlatform(Wechat.NAME);
        wechats.share(platform);

    }

    private void deleteAction() {
        // Each selected note becomes {"course_id":…, "note_id":…}; two selected notes give a
        // two-element JSON array.
        JsonArray array = new JsonArray();
        for (ClassNoteBean.DataBean.ListBean.NoteListBean listBean : courseSelectlist) {
            JsonObject object = new JsonObject();
            object.addProperty("course_id", listBean.getCourse_id());
            object.addProperty("note_id", listBean.getNote_id());
            array.add(object);
        }

        if (array.size() == 0) {
            Toast.makeText(this, "请选择笔记", Toast.LENGTH_SHORT).show();
        } else {
            String deleteNote = array.toString();
            // Sent as a UTF-8 JSON request body together with the login token.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), deleteNote);
            myDrawNotePresenter.getData(token, requestBody);
        }
    }

    @Override
    public void success(MyAllClassNoteBean myAllClassNoteBean) {
        MyAllClassNoteBean.DataBean data = myAllClassNoteBean.getData();
        // Hands the course data to the drawer list adapter, which redraws the course rows.
        adapter.setListData(data);
    }



    /**
     * Only these extras are set, so NDMyDrawBaseActivity reads the others as null and sendData as
     * false. A null note_id and note_url come from the add button.
     */
    private void intentDraw(String note_id, String course_id, String unit_id,String title, String note_url) {
        Log.i(TAG, "note_id======="+note_id+"=====course_id====="+course_id+"=====unit_id========"+unit_id+"=====title======="+title+"====note_url======="+note_url);
        Intent intent = new Intent(NDMyNoteBaseActivity.this, NDMyDrawBaseActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("draw_type", "class");
        intent.putExtra("course_id", course_id);
        intent.putExtra("unit_id", unit_id);
        intent.putExtra("note_id", note_id);
        intent.putExtra("note_url", note_url);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // These ids belong to the bottom selection popup built in showPopUpWindow.
        switch (view.getId()) {
            case R.id.draw_download:
                downloadAction();
                break;
            case R.id.draw_share:
                shareAction();
                break;
            case R.id.MYdraw_delete:
                deleteAction();
                break;
        }
    }

    @Override
    public void success(MyDrawNoteBean myDrawNoteBean) {
        // Removes the same courseSelectlist that deleteAction sent. This relies on the selection
        // not changing between the request and this callback.
        NDMyCourseNoteFragment NDMyCourseNoteFragment = (NDMyCourseNoteFragment) fragments.get(1);
        NDMyCourseNoteFragment.updateDelete(courseSelectlist);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the selection popup from outliving the
        // activity's window.
        dismissPopUpWindow();
        super.onDestroy();
    }


}
