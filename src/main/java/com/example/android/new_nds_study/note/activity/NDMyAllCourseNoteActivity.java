/*
 * Shows every note of one course grouped by unit in a three-column grouped grid. The user can open
 * a note in the drawing screen, or select notes and then download, share or delete them. Loading
 * is a chain: initData asks for the course's units, and that reply stores them and only then asks
 * for the class notes. The notes reply fills drawboardmap by unit id, reorders the units to match
 * and hands both to the adapter. Selection state is spread over selectStatus, each note's select
 * flag, each unit's addType and selectNoteData, and the click handlers change these together.
 */
package com.example.android.new_nds_study.note.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.mvp.presenter.ClassNotePresenter;
import com.example.android.new_nds_study.course.mvp.presenter.MyClassNoteUnitPresenter;
import com.example.android.new_nds_study.course.mvp.view.ClassNotePresenterListener;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.note.mvp.bean.ClassNoteBean;
import com.example.android.new_nds_study.note.mvp.bean.MyAllClassNoteItemBean;
import com.example.android.new_nds_study.note.mvp.bean.MyDrawNoteBean;
import com.example.android.new_nds_study.note.mvp.bean.MyNote_UnitBean;
import com.example.android.new_nds_study.note.mvp.presenter.MyAllClassNoteItemPresenter;
import com.example.android.new_nds_study.note.mvp.presenter.MyDrawNotePresenter;
import com.example.android.new_nds_study.note.mvp.view.MyAllClassNoteItemPresenterListener;
import com.example.android.new_nds_study.note.mvp.view.MyClassNoteUnitPreserentListener;
import com.example.android.new_nds_study.note.mvp.view.MyDrawNotePresenterLisnner;
import com.example.android.new_nds_study.note.myDrawBoard.DrawBoardOneCourseAdapt;
import com.example.android.new_nds_study.util.DownLoad.DownLoadImageToGalleryUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The activity is its own listener for view clicks and for four presenter replies, each of which
 * arrives through the success overload that matches its bean type.
 */
public class NDMyAllCourseNoteActivity extends AppCompatActivity implements View.OnClickListener, MyAllClassNoteItemPresenterListener, ClassNotePresenterListener, MyClassNoteUnitPreserentListener, MyDrawNotePresenterLisnner {
    private String course_id;
    private LinearLayout ndmydraw_cousre;
    private ImageView course_finish;
    private String course_title;
    /**
     * Page size for the class-note request; the unit requests pass 50 instead.
     */
    private int limit = 20;
    /**
     * Sent with both list requests; pull-to-refresh sets it back to 1, and nothing in this class
     * increments it, so load-more asks for the current page again.
     */
    private int page = 1;
    /**
     * Read once in onCreate and sent with the list, unit and delete requests.
     */
    private String token;
    private String uid;
    private MyAllClassNoteItemPresenter myAllClassNoteItemPresenter;
    private ClassNotePresenter presenter;
    private RefreshLayout refreshLayout;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private PopupWindow popWnd;
    private static final String  TAG = "NDMyDrawBoardCourse";
    /*
     * 选择状态
     */
    private boolean selectStatus = false;
    private DrawBoardOneCourseAdapt drawadapt;
    /**
     * Unit list from the latest unit reply; its list is reordered in place to follow the note
     * reply, and adapter group positions index into it. Null after a pull-to-refresh until the
     * next reply.
     */
    private MyAllClassNoteItemBean units;
    /**
     * Notes per unit id. A key with no value means that unit's notes have not been fetched; the
     * header click checks this to decide between loading and folding.
     */
    private Map<String, List<ClassNoteBean.DataBean.ListBean.NoteListBean>> drawboardmap = new HashMap<String, List<ClassNoteBean.DataBean.ListBean.NoteListBean>>();
    /**
     * Notes ticked in selection mode, in the order they were ticked; download, share and delete
     * all work from this list, and contains/remove go by the beans' equals.
     */
    private List<ClassNoteBean.DataBean.ListBean.NoteListBean> selectNoteData = new ArrayList<ClassNoteBean.DataBean.ListBean.NoteListBean>();
    /**
     * Units-with-notes from the latest note reply; each reply replaces it rather than appending to
     * it.
     */
    private List<ClassNoteBean.DataBean.ListBean> listData = new ArrayList<>();
    private MyDrawNotePresenter myDrawNotePresenter;
    private LinearLayout mLine_AC;
    private int currentClickGroup = -1;//存储当前点击unit组的索引

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ndmy_draw_board_course);
        // Expects a logged-in user whose login and user info are already held by NDUserTool.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        course_id = getIntent().getStringExtra("course_id");
        course_title = getIntent().getStringExtra("course_title");
        myDrawNotePresenter = new MyDrawNotePresenter( this );
        manager = getSupportFragmentManager();
        // Views and listeners are set up before the first request, because the replies write to
        // mLine_AC, drawadapt and refreshLayout.
        initView();
        initData();
    }

    private void initView() {
        ndmydraw_cousre = (LinearLayout) findViewById( R.id.ndmydraw_cousre );
        mLine_AC = (LinearLayout) findViewById(R.id.line_ac);
        TextView textView = (TextView)findViewById( R.id.title );
        textView.setText( course_title );
        course_finish = (ImageView)findViewById( R.id.course_finish );
        course_finish.setOnClickListener(this);
        //下拉刷新
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starts again from page 1 with no units or notes held; drawboardmap is not
                // cleared, so old entries stay until the new note reply overwrites them by unit
                // id.
                page = 1;
                units = null;
                if (listData != null) {
                    listData.clear();
                }
                initData();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Re-runs the same request chain with the current page value.
                initData();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.drawboard_coursere_cyclerView);
        //设置子建之间的间距
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 10 px on every side, so neighbouring cells end up 20 px apart.
                outRect.left = 10;
                outRect.right = 10;
                outRect.bottom = 10;
                outRect.top = 10;
            }
        });
        drawadapt = new DrawBoardOneCourseAdapt( this );
        recyclerView.setAdapter(drawadapt);
        // Three cells per row.
        GroupedGridLayoutManager layoutManager = new GroupedGridLayoutManager(this, 3, drawadapt);
        recyclerView.setLayoutManager(layoutManager);
        final TextView choosetv = findViewById(R.id.drawboard_choosetv);
        //点击条目
        drawadapt.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // Group positions map straight onto the units list, which is why
                // success(ClassNoteBean) reorders that list before handing it to the adapter.
                MyAllClassNoteItemBean.DataBean.ListBean listBean = units.getData().getList().get( groupPosition );
                String unit_id = listBean.getUnit_id();
                List<ClassNoteBean.DataBean.ListBean.NoteListBean> listBeanData = drawboardmap.get( unit_id );
                ClassNoteBean.DataBean.ListBean.NoteListBean noteListBean = listBeanData.get( childPosition );
                if (selectStatus) {
                    if (listBeanData != null) {
                        // Flips this note and keeps selectNoteData in step with the flag.
                        noteListBean.setSelect(!noteListBean.isSelect());
                        if (noteListBean.isSelect()) {
                            selectNoteData.add(noteListBean);
                        } else {
                            selectNoteData.remove(noteListBean);
                        }
                        // 判断是否全选和全不选
                        int type = 1;
                        boolean isAllSelect = true;//单元下的所有数据是否全部被选中
                        for (ClassNoteBean.DataBean.ListBean.NoteListBean bean : listBeanData) {
                            if (!bean.isSelect()) {
                                isAllSelect = false;
                                break;
                            }
                        }
                        // Example: in a unit with notes a, b and c where a and b are ticked,
                        // ticking c leaves no unticked note, so type becomes 2; unticking any note
                        // of it gives 1.
                        if (isAllSelect) type = 2;
                        listBean.setAddType(type);//此单元下是否全选
                        // Only this header and this one cell are redrawn, not the whole list.
                        drawadapt.updateHeader(groupPosition);
                        drawadapt.updateChild(groupPosition, childPosition);
                    }
                } else {
                    // 打开画板请求
                    intentDraw( noteListBean.getNote_id(), course_id, unit_id, listBean.getTitle(),noteListBean.getNote_url() );
                }
            }
        });
        //header  收起展开
        drawadapt.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                MyAllClassNoteItemBean.DataBean.ListBean listBean = units.getData().getList().get( groupPosition );
                String unit_id = listBean.getUnit_id();
                List<ClassNoteBean.DataBean.ListBean.NoteListBean> noteListBeans = drawboardmap.get( unit_id );
                // A first tap on an unloaded unit only fetches it and does not change its folded
                // flag.
                if (noteListBeans == null) {
                    // The unit response carries no group index, so each request keeps the header
                    // that asked for it.
                    loadUnitData( unit_id, groupPosition );
                } else {
                    // A loaded unit flips its folded flag, and the adapter is told the new state
                    // for that group.
                    boolean folded = listBean.isFolded();
                    listBean.setFolded(!folded);
                    drawadapt.updateFolded( !folded, groupPosition );
                }
            }
        });
        // 新增笔记或全选按钮点击
        drawadapt.setHeaderEditlister(new DrawBoardOneCourseAdapt.DrawBoardOneCourseAdaptListener() {
            @Override
            public void AddTextViewClick(int groupPosition) {
                MyAllClassNoteItemBean.DataBean.ListBean listBean = units.getData().getList().get( groupPosition );
                // In selection mode this header button ticks or clears the whole unit; otherwise
                // it opens a new drawing for the unit with a null note id and url.
                if (selectStatus) {
                    int addType = listBean.getAddType();
                    String unit_id = listBean.getUnit_id();
                    List<ClassNoteBean.DataBean.ListBean.NoteListBean> noteListBeans = drawboardmap.get( unit_id );
                    //当前状态为全选
                    if (addType == 1) {
                        // No notes fetched for this unit, so there is nothing to tick or clear.
                        if (noteListBeans == null) {
                            return;
                        }
                        // 更新选中状态
                        for (ClassNoteBean.DataBean.ListBean.NoteListBean noteListBean : noteListBeans) {
                            // addType 1 makes the button tick every note of the unit, adding to
                            // selectNoteData only those not already there so it holds no
                            // duplicates; the unit then moves to 2.
                            noteListBean.setSelect(true);
                            if (!selectNoteData.contains(noteListBean)) {
                                selectNoteData.add(noteListBean);
                            }
                        }
                        listBean.setAddType(2);
                        drawadapt.updateGroup(groupPosition);
                    } else if (addType == 2) {
                        if (noteListBeans == null) {
                            return;
                        }
                        // 更新选中状态
                        for (ClassNoteBean.DataBean.ListBean.NoteListBean noteListBean : noteListBeans) {
                            // addType 2 reverses it: every note is unticked and dropped from
                            // selectNoteData, and the unit goes back to 1.
                            noteListBean.setSelect(false);
                            if (selectNoteData.contains(noteListBean)) {
                                selectNoteData.remove(noteListBean);
                            }
                        }
                        listBean.setAddType(1);
                        drawadapt.updateGroup(groupPosition);
                    }
                } else {
                    // 打开画板请求
                    intentDraw( null, course_id, listBean.getUnit_id(), listBean.getTitle() ,null);
                }
            }
        });
        // 状态切换点击
        choosetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap flips the mode. The label always changes, but addType, the popup and
                // the selection only change when listData is non-empty.
                selectStatus = !selectStatus;
                if (selectStatus) {
                    choosetv.setText( "取消" );
                    if (listData != null && listData.size() > 0) {
                        for (MyAllClassNoteItemBean.DataBean.ListBean listBean : units.getData().getList()){
                            // Every unit starts selection mode at 1, so its header button will
                            // tick all of its notes.
                            listBean.setAddType(1);
                        }
                        drawadapt.updateDate();
                        showPopUpWindow();
                    }
                } else {
                    choosetv.setText( "选择" );

                    if (listData != null && listData.size() > 0) {
                        // Leaving the mode closes the popup, unticks and forgets every selected
                        // note, and sets addType 0 on every unit before a full redraw.
                        dismissPopUpWindow();
                        for (ClassNoteBean.DataBean.ListBean.NoteListBean selectNoteDatum : selectNoteData) {
                            selectNoteDatum.setSelect(false);
                        }
                        selectNoteData.clear();
                        for (MyAllClassNoteItemBean.DataBean.ListBean listBean : units.getData().getList()) {
                            listBean.setAddType(0);
                        }
                        drawadapt.updateDate();
                    }
                }
            }
        });
    }

    /*
     * 显示底部操作弹窗
     */
    private void showPopUpWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.drawboard_bottommenu_item, null);
        // A new window is built on each call and replaces the old reference, so dismissPopUpWindow
        // closes only the latest one.
        popWnd = new PopupWindow(this);
        // ColorDrawable with colour 0 gives a fully transparent background.
        popWnd.setBackgroundDrawable(new ColorDrawable(0));
        popWnd.setContentView(contentView);
        popWnd.setWidth( RadioGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(RadioGroup.LayoutParams.WRAP_CONTENT);
        View rootview = LayoutInflater.from(this).inflate(R.layout.ndmydrawboard_base, null);
        popWnd.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        LinearLayout download = contentView.findViewById(R.id.draw_download);
        // The download, share and delete rows all route to this activity's onClick, which tells
        // them apart by view id.
        download.setOnClickListener(this);
        LinearLayout share = contentView.findViewById(R.id.draw_share);
        share.setOnClickListener(this);
        LinearLayout delete = contentView.findViewById(R.id.MYdraw_delete);
        delete.setOnClickListener(this);
    }

    /*
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        // One handler serves the back image and the three popup rows.
        switch (v.getId()) {
            // 服务器删除
            case R.id.MYdraw_delete:
                deleteAction();
                break;
            //画板退出
            case R.id.course_finish:
                finish();
                break;
            case R.id.draw_download:
                downloadAction();
                break;
            case R.id.draw_share:
                shareAction();
                break;
            case R.id.baseboard_backimg:
                finish();
                break;
        }

    }

    /*
     * 弹窗关闭
     */
    private void dismissPopUpWindow() {
        // When no popup is open this only clears the field.
        if (popWnd != null) {
            popWnd.dismiss();
        }
        popWnd = null;
    }

    /*
     * 下载点击事件
     */
    private void downloadAction() {
        // One cover URL per selected note, in selection order, is handed to the gallery
        // downloader.
        List<String> url_list = new ArrayList<>();
        for (ClassNoteBean.DataBean.ListBean.NoteListBean selectNoteDatum : selectNoteData) {
            url_list.add(selectNoteDatum.getNote_cover());
        }
        DownLoadImageToGalleryUtils.getInstance().intiData(this, url_list);
        Log.i(TAG, "downloadAction: 选中的数量"+selectNoteData.size());
    }

    /*
     * 分享点击事件
     */
    private void shareAction() {
        List<String> note_ids = new ArrayList<>();
        for (ClassNoteBean.DataBean.ListBean.NoteListBean selectNoteDatum : selectNoteData) {
            note_ids.add(selectNoteDatum.getNote_id());
        }
        // Each id is followed by a comma and the last comma is cut afterwards: ids 7 and 9 give
        // "7,9," and then "7,9".
        String note = "";
        for (String note_id : note_ids) {
            note = note + note_id;
            note = note + ",";
        }

        // An empty selection leaves note empty, so no link is built.
        if (note == null || note.length() == 0) {

        } else {
            String nickname = NDUserTool.getInstance().getUserinfoBean().getNickname();
            String uid = NDUserTool.getInstance().getUserinfoBean().getUid();
            // 去掉末尾多余的逗号
            String new_note = note.substring(0, note.length() - 1);
            // The link carries the user's nickname, uid and the id list as query values, and it is
            // written to the log.
            String shareurl = API.htmlurl() + "wx/share?name=" + nickname + "&uid=" + uid + "&ids=" + new_note;
            Log.i(TAG, "shareAction: shareurl"+shareurl);
        }
    }

    /*
     * 删除点击事件
     */
    private void deleteAction() {
        // The body is a JSON array with one object per selected note; course 12 with notes 7 and 9
        // gives [{"course_id":"12","note_id":"7"},{"course_id":"12","note_id":"9"}].
        JsonArray array = new JsonArray();
        for (ClassNoteBean.DataBean.ListBean.NoteListBean selectNoteDatum : selectNoteData) {
            JsonObject object = new JsonObject();
            object.addProperty( "course_id", course_id );
            object.addProperty( "note_id", selectNoteDatum.getNote_id() );
            array.add( object );
        }
        String deleteNote = array.toString();
        RequestBody requestBody= RequestBody.create (MediaType.parse("application/json;charset=utf-8"),deleteNote);
        // The reply arrives in success(MyDrawNoteBean), which removes the same selected notes from
        // the local data.
        myDrawNotePresenter.getData(token,requestBody);
        Log.i(TAG, "downloadAction: 选中的数量"+selectNoteData.size());
    }

    private void initData() {
        // New presenters are made on every call, including each refresh and load-more.
        myAllClassNoteItemPresenter = new MyAllClassNoteItemPresenter(this);
        presenter = new ClassNotePresenter(this);
        // Units are asked for 50 at a time; the note request starts only when this reply arrives.
        myAllClassNoteItemPresenter.getData( course_id, 50, page, uid, token );
    }

    private void loadUnitData(String unit_id, final int groupPosition) {

        // Each call gets its own presenter and captured groupPosition; currentClickGroup is set
        // only inside the reply callback, right before success reads it.
        MyClassNoteUnitPresenter presenter = new MyClassNoteUnitPresenter(myClassNoteUnitBean -> {
            currentClickGroup = groupPosition;
            success(myClassNoteUnitBean);
        });
        // Fetches page 1 with up to 50 notes for this unit; both values are passed as strings.
        presenter.getData( course_id, unit_id, "50", "1", token );
    }

    /*
     * 获取i所有单元的数据
     */
    @Override
    public void success(MyAllClassNoteItemBean myAllClassNoteItemBean) {
        //刷新过程中 笔记或文件
        if (myAllClassNoteItemBean.getData().getList() == null || myAllClassNoteItemBean.getData().getList().size() == 0) {
            // The empty-state view shows when the course has no units.
            mLine_AC.setVisibility(View.VISIBLE);
        } else {
            mLine_AC.setVisibility(View.GONE);
        }
        // units must be set before the note request, because that reply reads units to reorder it.
        units = myAllClassNoteItemBean;
        // Throws NumberFormatException if course_id is not an integer string.
        int c_id = Integer.parseInt( course_id );
        presenter.getData( c_id, page, limit, token, uid );
    }

    @Override
    public void success(ClassNoteBean classNoteBean) {
        // A null list skips the map and reorder steps but still redraws and stops both spinners.
        listData = classNoteBean.getData().getList();
        if (listData != null) {
            mLine_AC.setVisibility( View.GONE );
            for (int i = 0; i < listData.size(); i++) {
                ClassNoteBean.DataBean.ListBean listBean = listData.get( i );
                List<ClassNoteBean.DataBean.ListBean.NoteListBean> note_list = listBean.getNote_list();
                List<MyAllClassNoteItemBean.DataBean.ListBean> unitlist = units.getData().getList();
                // Stores this unit's notes by unit id, overwriting any earlier entry; a null note
                // list still counts as unloaded for the header click.
                drawboardmap.put( listBean.getUnit_id(), note_list );
                // 数据排序  为了不弄乱，每个数据的所在位置都和服务器返回的一致
                for (int j = 0; j < unitlist.size(); j++) {
                    // The swap brings the matching unit to index i, so the first listData.size()
                    // units follow the note reply's order. For units [A,B,C] and reply [C,A], i=0
                    // swaps 0 and 2 giving [C,B,A], then i=1 swaps 1 and 2 giving [C,A,B].
                    MyAllClassNoteItemBean.DataBean.ListBean unitbean = unitlist.get( j );
                    if (unitbean.getUnit_id().equals( listBean.getUnit_id() )) {
                        MyAllClassNoteItemBean.DataBean.ListBean temp_bean = unitlist.get( i );
                        unitlist.set( i, unitlist.get( j ) );
                        unitlist.set( j, temp_bean );
                        break;
                    }
                }
            }
        }
        // The adapter gets the same data object whose list was just reordered, so click positions
        // line up with units.
        drawadapt.setCourseBoard( units.getData(), drawboardmap );
        // Both spinners are stopped, whichever gesture started the load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /*
     * 获取单个Unit数据  header展开
     */
    @Override
    public void success(MyNote_UnitBean myClassNoteUnitBean) {
        List<ClassNoteBean.DataBean.ListBean.NoteListBean> list = myClassNoteUnitBean.getData().getList();
        // A reply that arrives while no header is pending, or after a refresh has dropped the
        // units, is dropped.
        if (currentClickGroup != -1 && units != null) {// 有点击 需要展开
            // The group index is read against the units list held now.
            MyAllClassNoteItemBean.DataBean.ListBean listBean = units.getData().getList().get( currentClickGroup );
            // 将获取到的单元数据存储起来
            drawboardmap.put( listBean.getUnit_id(), list );
            // 刷新
            drawadapt.updateDate();
            currentClickGroup = -1;
        }
    }

    /**
     * 请求画板
     */
    private void intentDraw(String note_id, String course_id, String unit_id, String title,String note_url) {
        // note_id and note_url are null when a header starts a new drawing.
        Log.i(TAG, "intentDraw: "+note_id+"="+course_id+"="+unit_id+"="+title+"="+note_url);
        Intent intent = new Intent(this,NDMyDrawBaseActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("course_id", course_id);
        // Every drawing opened from this screen is marked with draw_type "class".
        intent.putExtra("draw_type", "class");
        intent.putExtra("unit_id", unit_id);
        intent.putExtra("note_id", note_id);
        intent.putExtra("note_url",note_url  );
        startActivity(intent);
    }

    @Override
    public void success(MyDrawNoteBean myDrawNoteBean) {
        //笔记删除成功
        for (ClassNoteBean.DataBean.ListBean.NoteListBean selectNoteDatum : selectNoteData) {
            // Removes each deleted note from whichever unit list holds it, matched by equals; a
            // null listData stops the loop at once.
            if (listData == null) {
                break;
            }
            for (ClassNoteBean.DataBean.ListBean listDatum : listData) {
                if (listDatum.getNote_list() == null) {
                    continue;
                }
                if (listDatum.getNote_list().contains( selectNoteDatum )) {
                    Log.i(TAG, "success: delete  adaad");
                    listDatum.getNote_list().remove( selectNoteDatum );
                }
            }
        }

        // Then rebuilds the map entries and unit order the same way success(ClassNoteBean) does,
        // so group positions still match units.
        if (listData != null) {
            for (int i = 0; i < listData.size(); i++) {
                ClassNoteBean.DataBean.ListBean listBean = listData.get( i );
                List<ClassNoteBean.DataBean.ListBean.NoteListBean> note_list = listBean.getNote_list();
                List<MyAllClassNoteItemBean.DataBean.ListBean> unitlist = units.getData().getList();
                drawboardmap.put( listBean.getUnit_id(), note_list );
                // 数据排序  为了不弄乱，每个数据的所在位置都和服务器返回的一致
                for (int j = 0; j < unitlist.size(); j++) {
                    MyAllClassNoteItemBean.DataBean.ListBean unitbean = unitlist.get( j );
                    if (unitbean.getUnit_id().equals( listBean.getUnit_id() )) {
                        MyAllClassNoteItemBean.DataBean.ListBean temp_bean = unitlist.get( i );
                        unitlist.set( i, unitlist.get( j ) );
                        unitlist.set( j, temp_bean );
                        break;
                    }
                }
            }
        }
        // The selection is emptied, but selectStatus, the popup and the units' addType values stay
        // as they were.
        selectNoteData.clear();
        drawadapt.setCourseBoard( units.getData(), drawboardmap );
    }
}
