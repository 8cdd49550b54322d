/*
 * Shows a course unit's notes in a three-column grid and lets the user select notes to download,
 * share to WeChat or delete. onCreateView must run first: it reads the arguments and login data,
 * creates the adapter and presenters, and starts the first load. Each load asks NotePresenter for
 * the current page, and success(NoteBean) appends the result to listData and advances the page.
 * The note_relate button turns select mode on and off and shows a bottom menu; in that mode, grid
 * taps toggle notes in selectData, and otherwise they go to the registered listener. A delete
 * sends the selected course and note ids through MyDrawNotePresenter, and its success removes
 * those notes from listData.
 */
package com.example.android.new_nds_study.note.fragment;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.example.android.new_nds_study.condition.mvp.view.AddClassUserPreserentListener;
import com.example.android.new_nds_study.course.mvp.bean.AddClassUserBean;
import com.example.android.new_nds_study.course.mvp.presenter.DeletenotePresenter;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.note.adapter.NoteAdapter;
import com.example.android.new_nds_study.note.mvp.bean.MyDrawNoteBean;
import com.example.android.new_nds_study.note.mvp.bean.NoteBean;
import com.example.android.new_nds_study.note.mvp.presenter.MyDrawNotePresenter;
import com.example.android.new_nds_study.note.mvp.presenter.NotePresenter;
import com.example.android.new_nds_study.note.mvp.view.MyDrawNotePresenterLisnner;
import com.example.android.new_nds_study.note.mvp.view.NotePresenter_Listner;
import com.example.android.new_nds_study.util.DownLoad.DownLoadImageToGalleryUtils;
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

public class NDCourseNoteListFragment extends Fragment implements NotePresenter_Listner, AddClassUserPreserentListener, View.OnClickListener, MyDrawNotePresenterLisnner {

    private static final String TAG = "NDCourseNoteList";
    private RecyclerView note_recycler;
    private SmartRefreshLayout note_refresh;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private String unit_id;
    private String token;
    private String uid;
    private String title;
    /**
     * Page size sent with every list request.
     */
    private int limit = 50;
    /**
     * Next page to request. It starts at 1, goes back to 1 on refresh and reload, and goes up only
     * when a non-empty page arrives.
     */
    private int page = 1;
    private String note_id;
    private TextView note_relate;
    private GridLayoutManager gridLayoutManager;
    private View view;
    private NotePresenter notePresenter;
    private NoteAdapter noteAdapter;
    /**
     * True while select mode is on; editStatus is kept equal to it.
     */
    private boolean selectStatus = false;
    /**
     * All notes loaded so far, across pages. The adapter is given this list, and adapter positions
     * index into it.
     */
    private List<NoteBean.DataBean.ListBean> listData = new ArrayList<>();
    private NDCourseNoteListFragmentLister courseNoteListFragmentLister;
    private PopupWindow popWnd;
    /**
     * Notes currently selected, in tap order. Each one also has its selected flag set, so
     * clearSelectStatus resets both together.
     */
    private List<NoteBean.DataBean.ListBean> selectData = new ArrayList<>();
    private boolean selected;
    private MyDrawNotePresenter myDrawNotePresenter;
    private DeletenotePresenter deletenotePresenter;
    /**
     * When true, the next onResume reloads from page 1.
     */
    private boolean checks = true;
    private String course_id;


    private SharePopupWindow sharePopupWindow;
    /**
     * Built by shareAction and read by both WeChat share methods.
     */
    private String shareurl;
    private Platform wechatmoments;
    private Platform wechats;
    private String room;
    private LinearLayout note_latout;
    /**
     * Cover urls of the notes selected when sharing; shareWechat uses the first as the thumbnail.
     */
    private List<String> imageurl;

    public boolean isEditStatus() {
        return editStatus;
    }


    /**
     * Read by the grid click handler to choose between selecting a note and opening it.
     */
    private boolean editStatus = false;

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
        Log.i(TAG, "setEditStatus: " + this.editStatus);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.i(TAG, "isVisibleToUser1 " + isVisibleToUser);

        } else {
            Log.i(TAG, "isVisibleToUser2 " + isVisibleToUser);
            if (selectStatus) {
                Log.i(TAG, "selectStatus-----" + selectStatus);
                selectStatus = false;
                setEditStatus(false);
                note_relate.setText("选择");
                clearSelectStatus();
                dismissPopUpWindow();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateVieW------------ ");
        view = inflater.inflate(R.layout.note_fragment, container, false);
        manager = getActivity().getSupportFragmentManager();
        transaction = manager.beginTransaction();

        // The creator must supply arguments with title, unit_id and course_id; a missing bundle
        // fails here.
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        unit_id = bundle.getString("unit_id");
        course_id = bundle.getString("course_id");
        // The uid and token of the logged-in user go with every list and delete request.
        uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();

        note_refresh = (SmartRefreshLayout) view.findViewById(R.id.note_refresh);
        note_relate = (TextView) view.findViewById(R.id.note_relate);
        note_latout = (LinearLayout) view.findViewById(R.id.note_latout);

        note_relate.setOnClickListener(this);

        // Cleared so the first onResume after creation does not repeat the load started at the end
        // of this method.
        checks = false;

        // Pull to refresh drops the loaded items and restarts at page 1, so page 1 replaces the
        // list instead of being appended to it.
        note_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                listData.clear();
                initData();
            }
        });
        // Load more requests the current page, which success already moved past the last non-empty
        // page.
        note_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        note_recycler = (RecyclerView) view.findViewById(R.id.note_recycler);

        // Ten pixels on each side, so neighbouring items sit 20 px apart and the outer edges 10 px
        // in.
        note_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = 10;
                outRect.right = 10;
                outRect.bottom = 10;
                outRect.top = 10;
            }
        });

        noteAdapter = new NoteAdapter(getActivity());
        note_recycler.setAdapter(noteAdapter);
        noteAdapter.setClickListener(new NoteAdapter.NoteAdaptLister() {
            @Override
            public void NoteAdaptClick(int position) {
                // In edit mode a tap flips the note's flag, adds or removes it in selectData to
                // match, and redraws. A second tap on the same note removes it again. Position -1
                // is ignored here.
                if (isEditStatus()) {
                    if (position == -1) {
                        return;
                    } else {
                        NoteBean.DataBean.ListBean listBean = listData.get(position);
                        selected = !listBean.isSelected();

                        if (selected) {
                            selectData.add(listBean);
                        } else {
                            selectData.remove(listBean);
                        }

                        listBean.setSelected(selected);
                        noteAdapter.updateDatas();
                    }
                } else {
                    // Outside edit mode a tap is passed on only if a listener is set. Position -1
                    // is sent as null id and null url.
                    if (courseNoteListFragmentLister != null) {
                        if (position == -1) {
                            courseNoteListFragmentLister.CourseNoteClick(null, null);
                        } else {
                            String note_url = listData.get(position).getNote_url();
                            note_id = listData.get(position).getNote_id();
                            courseNoteListFragmentLister.CourseNoteClick(note_id, note_url);
                        }
                    }


                }
            }
        });

        notePresenter = new NotePresenter(this);
        myDrawNotePresenter = new MyDrawNotePresenter(this);
        deletenotePresenter = new DeletenotePresenter(this);

        // Three notes per row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        note_recycler.setLayoutManager(gridLayoutManager);

        initData();

        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.note_relate:
                // With no notes, the button cannot enter select mode. If a menu is still open, it
                // ends select mode and resets the label, selection and menu.
                if (listData.size() == 0) {
                    if (popWnd == null) {
                        Toast.makeText(getActivity(), "您还没有课堂笔记", Toast.LENGTH_SHORT).show();
                    } else {
                        selectStatus = false;
                        setEditStatus(false);
                        note_relate.setText("选择");
                        clearSelectStatus();
                        dismissPopUpWindow();
                    }
                    return;

                } else {
                    // XOR with true flips the mode, so each tap alternates between entering and
                    // leaving select mode.
                    selectStatus ^= true;
                    setEditStatus(selectStatus);
                    if (selectStatus) {
                        note_relate.setText("取消");
                        showPopUpWindow();
                    } else {
                        note_relate.setText("选择");
                        clearSelectStatus();
                        dismissPopUpWindow();
                    }
                }
                break;
            // These three ids come from the bottom menu, whose buttons showPopUpWindow routes to
            // this method.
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

    /**
     * Dims or restores the whole activity window: 0.5 while the share popup is open, and 1 when it
     * closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);

    }


    private void downloadAction() {
        // Cover urls are collected in selection order and passed to the download helper. An empty
        // selection shows a toast instead.
        List<String> url_list = new ArrayList<>();
        for (NoteBean.DataBean.ListBean listBean : selectData) {

            url_list.add(listBean.getNote_cover());

        }
        Log.i(TAG, "selectDatas: downloadAction的选中数量" + selectData.size());
        if (selectData.size() != 0) {

            DownLoadImageToGalleryUtils.getInstance().intiData(getActivity(), url_list);

        } else {
            Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareAction() {

        List<String> ids = new ArrayList<>();

        imageurl = new ArrayList<>();

        for (NoteBean.DataBean.ListBean listBean : selectData) {
            Log.i(TAG, "shareActionss: " + listBean.getNote_cover());
            ids.add(listBean.getNote_id());

            imageurl.add(listBean.getNote_cover());

        }
        // Joins the ids with a trailing comma; for ids "a" and "b" this gives "a,b,". Nothing
        // selected leaves an empty string.
        String array = "";
        for (String cid : ids) {
            array += cid;
            array += ",";
        }
        if (array == null||array.length()==0) {
            Toast.makeText(getActivity(), "请选择笔记", Toast.LENGTH_SHORT).show();


        }else {
            String nickname = NDUserTool.getInstance().getUserinfoBean().getNickname();
            String uid = NDUserTool.getInstance().getUserinfoBean().getUid();
            // The nickname is encoded into the share url; the uid and ids are appended as they
            // are.
            String new_note =array.substring(0,array.length()-1);

            shareurl = API.htmlurl() + "wx/share?name=" + Uri.encode(nickname) + "&uid=" + uid + "&ids=" + new_note;
            shareWeachat();
            Log.i(TAG, "shareAction: shareurl------" + shareurl);

        }
    }

    private void shareWeachat() {

        // The popup's buttons go to ShareWeachats.
        sharePopupWindow = new SharePopupWindow(getActivity(), ShareWeachats);
        Log.i(TAG, "shareWeachat: ");
        sharePopupWindow.showAtLocation(note_latout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Sends the share url to WeChat Moments as a webpage through the ShareSDK platform object.
     */
    private void shareWechatMoments() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        Platform.ShareParams platform = new Platform.ShareParams();
        platform.setShareType(Platform.SHARE_WEBPAGE);

        platform.setUrl(shareurl);

        Log.i(TAG, "shareWechatMoments: " + shareurl);

        wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);

        wechatmoments.share(platform);
    }

    /**
     * The friend share also sets a title, a text and an image. The image is the first selected
     * cover, which exists because shareAction gets here only with at least one note selected.
     */
    private void shareWechat() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        Platform.ShareParams platform = new Platform.ShareParams();
        platform.setShareType(Platform.SHARE_WEBPAGE);
        Log.i(TAG, "shareWechatMoments: " + shareurl);
        platform.setTitle("我在新维空间站写了一些学习笔记，分享给你。");
        platform.setText("暂无描述 ");
        platform.setImageUrl(imageurl.get(0));
        Log.i(TAG, "shareWechatsss: " + imageurl.get(0));
        platform.setUrl(shareurl);

        wechats = ShareSDK.getPlatform(Wechat.NAME);

        wechats.share(platform);
    }


    /**
     * fragment切换的时候调用
     */
    public void clearSelectStatus() {

        for (NoteBean.DataBean.ListBean bean : selectData) {
            bean.setSelected(false);
        }
        selectData.clear();
        noteAdapter.updateDatas();

    }

    private void deleteAction() {


        // Builds a JSON array with one object per selected note, e.g.
        // [{"course_id":"c1","note_id":"n1"}], and posts it with the token. The reply arrives in
        // success(MyDrawNoteBean).
        if (selectData.size() != 0) {

            JsonArray array = new JsonArray();
            for (NoteBean.DataBean.ListBean listBean : selectData) {
                JsonObject object = new JsonObject();

                object.addProperty("course_id", listBean.getCourse_id());
                object.addProperty("note_id", listBean.getNote_id());

                array.add(object);

            }
            String deleteNote = array.toString();


            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), deleteNote);

            myDrawNotePresenter.getData(token, requestBody);

        } else {
            Toast.makeText(getActivity(), "请选择笔记", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a full-width menu with a transparent background and shows it at the bottom. Its
     * download, share and delete buttons go to onClick. A non-null popWnd marks the menu as open.
     */
    private void showPopUpWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.drawboard_bottommenu_item, null);
        popWnd = new PopupWindow(getActivity());
        popWnd.setBackgroundDrawable(new ColorDrawable(0));
        popWnd.setContentView(contentView);
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.ndmydrawboard_base, null);
        popWnd.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

        LinearLayout download = (LinearLayout) contentView.findViewById(R.id.draw_download);
        download.setOnClickListener(this);
        LinearLayout share = (LinearLayout) contentView.findViewById(R.id.draw_share);
        share.setOnClickListener(this);
        LinearLayout delete = (LinearLayout) contentView.findViewById(R.id.MYdraw_delete);
        delete.setOnClickListener(this);
    }

    private void dismissPopUpWindow() {

        if (popWnd != null) {
            popWnd.dismiss();
            // Set to null so onClick can tell whether a menu is still open.
            popWnd = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Makes the next onResume reload the list from scratch.
        checks = true;
        Log.i(TAG, "onPause: ");

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop: ");
    }

    private void initData() {
        // Requests the current page for this unit; the result comes back in success(NoteBean).
        notePresenter.getData(unit_id, page, uid, limit, token);
    }


    /**
     * Removes each deleted note found in listData, then redraws.
     */
    public void updateDelete(List<NoteBean.DataBean.ListBean> selectData) {
        for (NoteBean.DataBean.ListBean listBean : selectData) {
            if (listData.contains(listBean)) {
                listData.remove(listBean);
            }
        }

        noteAdapter.updateDatas();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs after a pause: clears the list, restarts at page 1 and reloads once.
        if (checks) {
            listData.clear();
            page = 1;
            checks = false;
            initData();
        }
    }

    @Override
    public void success(NoteBean noteBean) {
        // An empty page keeps the list and marks that no more data exists. A non-empty page is
        // appended and advances the page; after a first load, page goes from 1 to 2. A null list
        // only stops the spinners.
        List<NoteBean.DataBean.ListBean> list = noteBean.getData().getList();

        if (list != null) {

            if (list.size() == 0) {
                noteAdapter.setNoteList(listData);
                note_refresh.finishRefresh();
                note_refresh.finishLoadMoreWithNoMoreData();


            } else {
                page++;
                listData.addAll(list);

                noteAdapter.setNoteList(listData);
                note_refresh.finishLoadMore();
                note_refresh.finishRefresh();


            }

        } else {
            noteAdapter.setNoteList(listData);
            note_refresh.finishLoadMore();
            note_refresh.finishRefresh();
        }

    }

    @Override
    public void success(AddClassUserBean addClassUserBean) {
        // Only errcode 0 goes on. It requests the current page again without clearing, so the
        // results are appended.
        if (addClassUserBean.getErrcode() != 0) {
            return;
        }
        notePresenter.getData(unit_id, page, uid, limit, token);
    }

    @Override
    public void onDestroy() {
        // Detaches every presenter so none calls back into a destroyed fragment.
        super.onDestroy();
        myDrawNotePresenter.detach();
        notePresenter.detach();
        deletenotePresenter.detach();
    }

    @Override
    public void success(MyDrawNoteBean myDrawNoteBean) {
        // On errcode 0 the deleted notes leave the list and the selection clears; on any other
        // code the selection stays. Select mode and the menu stay open in both cases.
        if (myDrawNoteBean.getErrcode() != 0) {
            return;
        }
        updateDelete(selectData);
        clearSelectStatus();
    }

    public void setCourseNoteListFragmentLister(NDCourseNoteListFragmentLister courseNoteListFragmentLister) {

        this.courseNoteListFragmentLister = courseNoteListFragmentLister;
    }

    /**
     * Gets the tapped note's id and url, or two nulls for position -1.
     */
    public interface NDCourseNoteListFragmentLister {

        void CourseNoteClick(String note_id, String note_url);

    }

    /**
     * Each share button dismisses the popup, and its dismiss listener restores the window
     * brightness.
     */
    private View.OnClickListener ShareWeachats = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sharetoquan:
                    shareWechatMoments();
                    sharePopupWindow.dismiss();
                    break;
                case R.id.sharetoWeixin:
                    shareWechat();
                    sharePopupWindow.dismiss();
                    break;
                case R.id.fp_cancel:
                    sharePopupWindow.dismiss();
                    break;
            }
            sharePopupWindow.dismiss();
        }
    };


}
