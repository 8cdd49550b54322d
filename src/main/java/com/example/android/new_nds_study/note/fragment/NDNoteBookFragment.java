/*
 * Shows the signed-in user's notebooks in a two-column grid and lets the user add, edit and open
 * them. onCreateView wires the views and presenters. The time-note request's success stores its
 * total in Singleton and then asks for the first page of notebooks, which fills mList. Adapter
 * position 0 opens the add-notebook popup, position 1 opens an any-time note, and higher positions
 * map to mList entries two places earlier. Opening a notebook either reuses its folder on external
 * storage or downloads and extracts a ZIP on a background thread, then writes the page data as
 * JSON beside it.
 */
package com.example.android.new_nds_study.note.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.adapter.AddNoteBookAdapter;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.note.activity.NDAnyTimeNoteActivity;
import com.example.android.new_nds_study.note.activity.NDMeetingAnyTimeNoteActivity;
import com.example.android.new_nds_study.note.activity.NDMeetingNoteRmarkActivity;
import com.example.android.new_nds_study.note.activity.NDMeeting_RecordActivity;
import com.example.android.new_nds_study.note.adapter.NoteBookAdapter;
import com.example.android.new_nds_study.note.mvp.bean.LookPagerBean;
import com.example.android.new_nds_study.note.mvp.bean.MyNoteBookBean;
import com.example.android.new_nds_study.note.mvp.bean.NoteBean;
import com.example.android.new_nds_study.note.mvp.bean.SelectNoteBookBean;
import com.example.android.new_nds_study.note.mvp.presenter.LookPagerPresenter;
import com.example.android.new_nds_study.note.mvp.presenter.MyNoteBookPresenter;
import com.example.android.new_nds_study.note.mvp.presenter.SelectNoteBookPresenter;
import com.example.android.new_nds_study.note.mvp.presenter.TimeNotePresenter;
import com.example.android.new_nds_study.note.mvp.view.LookPagersPresenterListener;
import com.example.android.new_nds_study.note.mvp.view.MyNoteBookPresenterListener;
import com.example.android.new_nds_study.note.mvp.view.SelectNoteBookPresenterListener;
import com.example.android.new_nds_study.note.mvp.view.TimeNotePresenterListener;
import com.example.android.new_nds_study.util.File_Data.FileCacheUtils;
import com.example.android.new_nds_study.util.Singleton;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * @describe 我的笔记本页面
 */

public class NDNoteBookFragment extends Fragment implements MyNoteBookPresenterListener, SelectNoteBookPresenterListener, LookPagersPresenterListener, TimeNotePresenterListener {
    private static final String TAG = "NDNoteBookFragment";

    /**
     * Grid adapter for the notebook list. Its positions are offset by two from mList because it
     * shows two fixed entries before the notebooks.
     */
    private NoteBookAdapter myNoteAdapter;
    /**
     * Detail popup for a tapped notebook. setItemPopWwindow creates a fresh one on every tap.
     */
    private PopupWindow mpopupWindow;

    /**
     * Popup for adding a notebook. It is checked for null in onResume and onDestroy, because it
     * only exists after the first tap on position 0.
     */
    private PopupWindow pop_Add_Book;
    private LinearLayout mLineAcbook;
    private TextView mTv_book_close;
    private RecyclerView mRecyAddNote;
    private AddNoteBookAdapter addNoteAdapter;
    private LinearLayout mLine_AcBook;
    private View view;
    private RecyclerView mRecyBook;
    private TextView mTv_book_name;
    private TextView mTv_book_edit;
    private TextView mTv_book_content;
    private String token;
    private String type;
    /**
     * Id of the last tapped notebook in the user's list. It is set by both click paths and read
     * when the edit screen or download starts.
     */
    private int mynotebook_id;
    /**
     * Notebooks offered in the add popup, filled by success(SelectNoteBookBean). It stays null
     * until that callback returns a non-null list with errmsg "OK".
     */
    private List<SelectNoteBookBean.DataBean.ListBean> mList_Add_Note;
    private LookPagerPresenter pagerPresenter;
    /**
     * Type of the notebook being opened: "1" opens NDMeetingAnyTimeNoteActivity and "2" opens
     * NDMeeting_RecordActivity.
     */
    private String notebook_type;
    /**
     * Notebook id used for the download folder, the ZIP name and the JSON text file.
     */
    private String notebook_id;
    private String notebookTitle;
    private SmartRefreshLayout mBookRefresh;
    /**
     * Accumulated notebooks across all loaded pages. Page 1 replaces the contents and later pages
     * append to them.
     */
    private List<MyNoteBookBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Page size sent with every notebook-list request.
     */
    private int limit = 20;
    /**
     * Page to request next. It is reset to 1 on refresh and resume, and incremented on load-more.
     */
    private int page = 1;
    private MyNoteBookPresenter myNoteBookPresenter;
    private TextView mTv_TypeNote;
    private TextView mTv_Organs;
    private TextView mTv_AddTime;
    private ImageView mIvNoteBookReturn;
    /**
     * Loading dialog shown while a ZIP downloads. DownLoad_ZIP copies it so the background thread
     * can dismiss the right one.
     */
    private Dialog progressDialog;
    private TimeNotePresenter timenote_presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView needs the inflated layout and initData needs the RecyclerView that initView
        // found, so the order of these three steps matters.
        view = inflater.inflate(R.layout.fragment_note_book, container, false);
        initView();
        initData();
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Reads the access token from the stored login. Every later request in this fragment
        // reuses this one value.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        timenote_presenter = new TimeNotePresenter(this);
        // First request of the chain. Its success callback records the time-note total and then
        // requests notebook page 1, so the list is loaded only after this call answers.
        timenote_presenter.getData("0",limit,page,1,token);
        myNoteBookPresenter = new MyNoteBookPresenter(this);
        pagerPresenter = new LookPagerPresenter(this);
        GridLayoutManager managerGrid = new GridLayoutManager(getActivity(), 2);
        myNoteAdapter = new NoteBookAdapter(getActivity());
        mRecyBook.setLayoutManager(managerGrid);
        mRecyBook.setAdapter(myNoteAdapter);
        // Click handling is attached once here. It reads mList at tap time, so later pages are
        // picked up without re-binding.
        setMyNoteBookOnClick(myNoteAdapter);
    }

    /**
     * 获取下载的ZIP路径
     * @param notebook_id
     */
    private String getDownUrl(String notebook_id) {

        // For notebook id 42 this gives API.zipurl() +
        // "v1/file/compress?token=<token>&path=digitalbook/42". The token travels in the query
        // string.
        String note_url = API.zipurl() + "v1/file/compress?token=" + token+"&path=digitalbook/"+notebook_id;
        return note_url;
    }
    /**
     * 获取ZIP保存的目录，不存在则创建
     * @param notebook_id
     */
    private String getSaveUrl(String notebook_id) {
        // mkdir creates only one level, so the three folders are created parent first:
        // xinjiejiaoyu, then meet_note, then the notebook folder.
        String meet_xinjie = Environment.getExternalStorageDirectory() + "/xinjiejiaoyu/";
        File file_xinjie = new File(meet_xinjie);
        if (!file_xinjie.exists()) {
            file_xinjie.mkdir();
        }
        String meet_note_path = meet_xinjie + "meet_note/";
        File file = new File(meet_note_path);
        if (!file.exists()) {
            //按照指定的路径创建文件夹
            file.mkdir();
        }
        String mynote_path = meet_note_path +notebook_id;
        File mynote_file = new File(mynote_path);
        if (!mynote_file.exists()) {
            //按照指定的路径创建文件夹
            mynote_file.mkdir();
        }
        // Returns <external storage>/xinjiejiaoyu/meet_note/<notebook_id> without a trailing
        // separator, so callers add "/" themselves.
        return mynote_file.getAbsolutePath();
    }
    /**
     * 设定添加笔记本Pop
     */
    public void setAddPopwindow() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.recy_add_note, null);
        // Also assigns mRecyAddNote, which onItemClick configures right after this call. Calling
        // this first is required, or the RecyclerView field is still null or belongs to an older
        // popup.
        pop_Add_Book = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRecyAddNote = (RecyclerView) view.findViewById(R.id.recy_add_note);
        pop_Add_Book.setFocusable(true); // 可点击
        // A background drawable on a focusable PopupWindow lets a touch outside it or the back key
        // dismiss it, which then restores the window alpha through the listener below.
        pop_Add_Book.setBackgroundDrawable(new BitmapDrawable());
        pop_Add_Book.showAtLocation(mLine_AcBook, Gravity.BOTTOM, 0, 0);
        pop_Add_Book.setOnDismissListener(() -> backgroundAlpha(1f));
    }

    /**
     * 设定Item Pop
     */
    public void setItemPopWwindow() {
        // Inflates a new popup on every call and rebinds the text fields to it. onItemClick must
        // call this before filling the fields, or it writes into the previous popup's views.
        final View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_note_book, null);
        mTv_book_name = (TextView) inflate.findViewById(R.id.tv_book_name);
        mTv_book_close = (TextView) inflate.findViewById(R.id.tv_book_close);
        mTv_book_content = (TextView) inflate.findViewById(R.id.tv_book_content);
        mTv_book_edit = (TextView) inflate.findViewById(R.id.tv_book_edit);
        mTv_TypeNote = (TextView) inflate.findViewById(R.id.tv_type_note);
        mTv_Organs = (TextView) inflate.findViewById(R.id.tv_type_organ);
        mTv_AddTime = (TextView) inflate.findViewById(R.id.tv_add_time);

        mpopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mpopupWindow.setAnimationStyle(R.style.pop_animstyle);
        mpopupWindow.setFocusable(true); // 可点击
        mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mpopupWindow.showAtLocation(mLine_AcBook, Gravity.BOTTOM, 0, 0);
        mpopupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
        mTv_book_close.setOnClickListener(view -> {
            backgroundAlpha(1);
            mpopupWindow.dismiss();
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 whenever the fragment returns, so changes made in the edit or add screens
        // appear. This replaces the list instead of appending to it.
        page = 1;
        myNoteBookPresenter.getData(limit, page, token);
        // The add popup is closed on return, since the user has usually left it to create a
        // notebook.
        if (pop_Add_Book != null) {
            pop_Add_Book.dismiss();
            return;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the whole activity window: 0.5f while a popup is open and 1f after it closes.
        // FLAG_DIM_BEHIND is added on every call and never cleared.
        lp.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 控件初始化
     */
    private void initView() {
        // mLine_AcBook and mLineAcbook look up the same view id. The popups anchor on
        // mLine_AcBook.
        mLine_AcBook = (LinearLayout) view.findViewById(R.id.line_acbook);
        mRecyBook = (RecyclerView) view.findViewById(R.id.recy_book);
        mLineAcbook = (LinearLayout) view.findViewById(R.id.line_acbook);

        mBookRefresh = (SmartRefreshLayout) view.findViewById(R.id.book_refresh);
        // Pull-to-refresh reloads page 1. Load-more asks for page + 1, and success(MyNoteBookBean)
        // then appends that page or marks the end.
        mBookRefresh.setEnableLoadMore(true);

        mBookRefresh.setOnRefreshListener(refreshlayout -> {
            page = 1;
            myNoteBookPresenter.getData(limit, page, token);

        });
        mBookRefresh.setOnLoadMoreListener(refreshLayout -> {
            page = page+1;
            myNoteBookPresenter.getData(limit, page, token);
        });
    }

    /**
     * 分割时间
     *
     * @param created_at
     * @return
     */
    public String splitTime(String created_at) {
        // Expects "<date> <hh:mm:ss>". Input without a space, or without a colon after it, throws
        // ArrayIndexOutOfBoundsException. "D 09:05:30" gives "D  09:05", with two spaces and the
        // seconds dropped.
        String[] allTime = created_at.split(" ");
        String yearTime = allTime[0];
        String[] thisTime = allTime[1].split(":");
        String hourTime = thisTime[0];
        String minuteTimes = thisTime[1];
        String timeNote = yearTime + "  " + hourTime + ":" + minuteTimes;
        return timeNote;
    }

    /**
     * 我的笔记本列表点击
     *
     * @param myNoteAdapter
     */
    public void setMyNoteBookOnClick(NoteBookAdapter myNoteAdapter) {
        myNoteAdapter.setClickListener(new NoteBookAdapter.setData() {
            private String remark;

            @Override
            public void onItemClick(int position) {
                // Dims the screen before branching. The position 0 path restores the alpha only
                // when the add popup is dismissed.
                backgroundAlpha(0.5f);
                // Positions above 1 are notebooks, so position 2 is mList index 0.
                if (position > 1) {
                    setItemPopWwindow();
                    mynotebook_id = mList.get(position - 2).getMynotebook_id();
                    remark = mList.get(position - 2).getRemark();
                    mTv_book_name.setText(mList.get(position - 2).getNotebook_title());
                    type = mList.get(position - 2).getNotebook_type();
                    String created_at = mList.get(position - 2).getCreated_at();
                    // A null or empty remark shows a fixed placeholder text instead.
                    if (mList.get(position - 2).getRemark() == null || mList.get(position - 2).getRemark().equals("")) {
                        mTv_book_content.setText("暂无备注");
                    } else {
                        mTv_book_content.setText(mList.get(position - 2).getRemark());
                    }
                    if (created_at != null) {
                        mTv_AddTime.setText(splitTime(created_at));
                    }
                    // Only "1" and "2" set a label. Any other type leaves the label as the layout
                    // defines it. type must not be null here, because equals is called on it.
                    if (type.equals("1")) {
                        mTv_TypeNote.setText("普通笔记本");
                    } else if (type.equals("2")) {
                        mTv_TypeNote.setText("会议笔记本");
                        mTv_TypeNote.setTextColor(Color.WHITE);
                        mTv_TypeNote.setBackgroundResource(R.drawable.bg_meeting_notes);
                    }
                    Log.i(TAG, "onItemClick: " + type+"--"+mynotebook_id+"--"+mList.get(position - 2).getNotebook_id());
                    // The listener captures position, so the title and notebook id sent to the
                    // edit screen come from the same mList entry shown in the popup.
                    mTv_book_edit.setOnClickListener(view -> {
                        startActivity(new Intent(getActivity(), NDMeetingNoteRmarkActivity.class).
                                putExtra("mynotebook_id",mynotebook_id+"").
                                putExtra("type",type).
                                putExtra("noteBook_Title",mList.get(position-2).getNotebook_title()).
                                putExtra("notebook_id",mList.get(position-2).getNotebook_id()+"").
                                putExtra("showtag","note_tag"));
                        mpopupWindow.dismiss();
                        backgroundAlpha(1);
                    });
                } else if (position == 0) {
                    setAddPopwindow();
                    // The presenter's answer arrives in success(SelectNoteBookBean), which fills
                    // addNoteAdapter. That adapter is created a few lines below, within this same
                    // click.
                    SelectNoteBookPresenter presenter = new SelectNoteBookPresenter(NDNoteBookFragment.this);
                    presenter.getData(token);
                    String ename = MyApp.sp.getString("ename", null);
                    Log.i(TAG, "添加笔记本：ename: "+ename);
                    LinearLayoutManager managerHorizontal = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    addNoteAdapter = new AddNoteBookAdapter(getActivity());
                    mRecyAddNote.setLayoutManager(managerHorizontal);
                    mRecyAddNote.setAdapter(addNoteAdapter);
                    setAddNoteBookOnClick(addNoteAdapter);
                } else if (position == 1) {
                    Intent intent = new Intent(getActivity(), NDAnyTimeNoteActivity .class);
                    // Course id "0" is passed the same way when a downloaded type "1" notebook is
                    // opened.
                    intent.putExtra("course_id","0");
                    startActivity(intent);
                    backgroundAlpha(1);
                }
            }

            @Override
            public void onItemNoteClick(int position, final String notebook_ids, final String mynotebook_ids) {
                notebook_id = notebook_ids;
                // These values go into fields because DownLoad_ZIP copies notebook_id,
                // mynotebook_id, notebook_type and notebookTitle from them when it starts.
                // parseInt throws NumberFormatException on a non-numeric id.
                mynotebook_id = Integer.parseInt(mynotebook_ids);
                notebookTitle = mList.get(position - 2).getNotebook_title();
                Log.i(TAG, "onItemNoteClick: "+mynotebook_ids);
                if (position > 1) {
                    notebook_type = mList.get(position - 2).getNotebook_type();
                    // This is the same folder that getSaveUrl builds. If the folder exists, the
                    // notebook counts as already downloaded and opens directly, whether or not the
                    // extraction finished. A failed download removes the folder again.
                    String zip_path = Environment.getExternalStorageDirectory() + "/xinjiejiaoyu/meet_note/" + notebook_id;
                    try {
                        File file = new File(zip_path);
                        // Opening is chosen by notebook_type. A type other than "1" or "2" finds
                        // the folder but starts nothing.
                        if (file.exists()) {
                            if (notebook_type.equals("2")){
                                startActivity(new Intent(getActivity(), NDMeeting_RecordActivity.class).
                                        putExtra("mynotebook_id",""+mynotebook_ids).
                                        putExtra("notebook_id",notebook_ids));
                            }else if (notebook_type.equals("1")){
                                startActivity(new Intent(getActivity(), NDMeetingAnyTimeNoteActivity.class).
                                        putExtra("mynotebook_id",""+mynotebook_ids).
                                        putExtra("notebook_id",notebook_ids).
                                        putExtra("course_id","0").
                                        putExtra("title",notebookTitle));
                            }
                        } else {
                            // The dialog is dismissed from DownLoad_ZIP's thread on success, on a
                            // non-200 response and on an exception.
                            progressDialog = new Dialog(getActivity(), R.style.progress_dialog);
                            progressDialog.setContentView(R.layout.progress);
                            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
                            msg.setTextSize(14);
                            msg.setText("努力加载中..");
                            progressDialog.show();
                            try {
                                // Either a malformed URL or a failure to start the download is
                                // only logged here. The dialog already shown then stays open.
                                String note_url = getDownUrl(notebook_id);
                                URL url = new URL(note_url);
                                DownLoad_ZIP(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 添加笔记本点击
     *
     * @param addNoteAdapter
     */
    private void setAddNoteBookOnClick(AddNoteBookAdapter addNoteAdapter) {
        // The lambda's type parameter comes from the adapter and hides the field of the same name.
        // mList_Add_Note must already be filled by success(SelectNoteBookBean) before any item can
        // be tapped.
        addNoteAdapter.setClickListener((position, type) -> {
            Log.i(TAG, "type: -------"+type);
            String notebook_id = mList_Add_Note.get(position).getNotebook_id();
            Intent intent = new Intent(getActivity(), NDMeetingNoteRmarkActivity.class);
            intent.putExtra("noteBook_Title", mList_Add_Note.get(position).getTitle());
            intent.putExtra("notebook_id", notebook_id);
            intent.putExtra("type", type);
            intent.putExtra("showtag", "add_note_tag");
            startActivity(intent);
        });
    }

    @Override
    public void success(NoteBean noteBean) {
        // The time-note total is kept in the Singleton for other screens. The notebook list is
        // requested only after it arrives.
        int total = noteBean.getData().getTotal();
        Singleton.getInstance().setTimeNoteTotal(total);
        Log.i(TAG, "TimeNoteBean "+total);
        // page is 1 here on first load, so this fills the list from the start.
        myNoteBookPresenter.getData(limit, page, token);
    }


    /**
     * 请求参数回调
     */
    @Override
    public void success(MyNoteBookBean myNoteBookBean) {
        Log.i(TAG, "我的笔记本success: " + myNoteBookBean.getErrmsg());
        List<MyNoteBookBean.DataBean.ListBean> listData = myNoteBookBean.getData().getList();
        // Page 1 replaces mList, so a refresh drops any rows from older pages. Both refresh and
        // load-more animations are finished because either gesture may have started the request.
        if (page == 1) {
            mList.clear();
            mList.addAll(listData);
            mBookRefresh.finishLoadMore();
            mBookRefresh.finishRefresh();
        } else {
            mList.addAll(listData);
            // An empty later page ends paging. For example, with 45 notebooks, pages 1 to 3 return
            // 20, 20 and 5 rows, and page 4 returns 0, which disables further load-more.
            if (listData.size() == 0) {
                mBookRefresh.finishRefresh();
                mBookRefresh.finishLoadMoreWithNoMoreData();
            } else {
                mBookRefresh.finishLoadMore();
                mBookRefresh.finishRefresh();
            }
        }
        // The adapter gets the same mList instance each time, so position-2 lookups in the click
        // handlers match what is displayed.
        myNoteAdapter.setList(mList);
        myNoteAdapter.refresh();
    }

    /**
     * 添加笔记本查询回调
     *
     * @param selectNoteBookBean
     */
    @Override
    public void success(SelectNoteBookBean selectNoteBookBean) {
        Log.i(TAG, "点阵查询笔记本列表success: " + selectNoteBookBean.getErrmsg());
        // Only an errmsg of exactly "OK" with a non-null list updates the add popup. Otherwise the
        // previous list, or null, stays in place.
        if ("OK".equals(selectNoteBookBean.getErrmsg())) {
            if (selectNoteBookBean.getData().getList() != null) {
                mList_Add_Note = selectNoteBookBean.getData().getList();
                addNoteAdapter.setList(mList_Add_Note);
                addNoteAdapter.refreshAdapter();
            }
        }
    }

    /**
     * 下载
     * @param url
     */
    public void DownLoad_ZIP(final URL url) {
        // The tapped notebook's values are copied here, so a later tap cannot redirect this
        // download. The network and file work runs off the main thread, because Android rejects
        // network calls on the UI thread.
        final String notebook_id = this.notebook_id;
        final int mynotebook_id = this.mynotebook_id;
        final String notebook_type = this.notebook_type;
        final String notebookTitle = this.notebookTitle;
        final Dialog progressDialog = this.progressDialog;
        new Thread(() -> {
            boolean ok = false;
            FileOutputStream fileoutputstream = null;
            HttpURLConnection http = null;
            try {
                // Waits two seconds before opening the connection. This runs on the worker thread,
                // so the UI is not blocked.
                Thread.sleep(2000);
                // Creates the notebook folder at this point. From now on, onItemNoteClick treats
                // the notebook as downloaded unless the failure path below deletes the folder.
                String meet_note_path = getSaveUrl(""+notebook_id);
                File file = new File(meet_note_path);
                File files = new File(file.getAbsolutePath(), notebook_id+".zip");
                fileoutputstream = new FileOutputStream(files);
                http = (HttpURLConnection)url.openConnection();
                http.setRequestMethod("GET");
                http.setConnectTimeout(5000);
                // Only an HTTP 200 response is saved and extracted. Any other code dismisses the
                // dialog, opens nothing and counts as a failure.
                if(http.getResponseCode() == 200){
                    InputStream inputstream = http.getInputStream();
                    // Reads the entire response into memory before writing, so a ZIP must fit in
                    // the heap.
                    byte buffer[] = WebTools.getData(inputstream);
                    // FileOutputStream is unbuffered, so the bytes are on disk when Ectract opens
                    // the same file by path on the next line, even though this stream is still
                    // open.
                    fileoutputstream.write(buffer);
                    System.out.println("下载成功");
                    // Ectract throws RuntimeException on any extraction error, which skips ok =
                    // true and falls into the failure cleanup.
                    Ectract(meet_note_path+"/"+notebook_id+".zip",meet_note_path+"/");
                    ok = true;
                    // The page data answer lands in success(LookPagerBean). That callback writes
                    // into the folder named by the notebook_id field, not the local copy.
                    pagerPresenter.getData(token,notebook_id);
                    progressDialog.dismiss();
                    // The folder was created by getSaveUrl above, so this check holds unless
                    // something removed it during extraction.
                    File f = new File(meet_note_path);
                    if(f.exists()){
                        if (notebook_type.equals("2")){
                            startActivity(new Intent(getActivity(), NDMeeting_RecordActivity.class).
                                    putExtra("mynotebook_id",""+mynotebook_id).
                                    putExtra("notebook_id",notebook_id));
                        }else if (notebook_type.equals("1")){
                            startActivity(new Intent(getActivity(), NDMeetingAnyTimeNoteActivity.class).
                                    putExtra("mynotebook_id",""+mynotebook_id).
                                    putExtra("notebook_id",notebook_id).
                                    putExtra("course_id","0").
                                    putExtra("title",notebookTitle));
                        }
                    }
                    Log.i(TAG, "解压的目录 ：  "+meet_note_path);
                    // This name lacks the "/" between folder and file that the path used for
                    // Ectract has.
                    Log.i(TAG, "压缩包名字 ：  "+meet_note_path+notebook_id+".zip");
                } else {
                    progressDialog.dismiss();
                }
            }catch (Exception e){
                e.printStackTrace();
                progressDialog.dismiss();
            } finally {
                // Both resources are released whether the download succeeds, returns a non-200
                // code or throws.
                if (fileoutputstream != null) try { fileoutputstream.close(); } catch (IOException ignored) {}
                if (http != null) http.disconnect();
            }
            // A failed download removes the folder, so the next tap downloads again, and tells the
            // user.
            if (!ok) {
                // The same path that getSaveUrl builds. FileCacheUtils empties it first because
                // File.delete removes only an empty folder.
                File folder = new File(Environment.getExternalStorageDirectory() + "/xinjiejiaoyu/meet_note/" + notebook_id);
                FileCacheUtils.deleteFilesByDirectory(folder);
                folder.delete();
                // The fragment may be detached by now, so the toast is shown only while an
                // activity is still attached, on its UI thread.
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show());
                }
            }
        }).start();
    }

    public static class WebTools{
        /**
         * 读取输入流的全部数据
         *
         * @param input
         * @return
         * @throws Exception
         */
        public static byte[] getData(InputStream input)throws Exception{
            // Copies the stream in 5000-byte chunks until read returns -1. An empty stream gives
            // an empty array.
            byte buffer[]=new byte[5000];
            ByteArrayOutputStream output=new ByteArrayOutputStream();
            int len;
            while((len=input.read(buffer))!=-1){
                output.write(buffer,0,len);
            }
            return output.toByteArray();
        }
    }

    /**
     * 解压
     */
    public void Ectract(String sZipPathFile, String sDestPath) {
        FileInputStream fins = null;
        ZipInputStream zins = null;
        FileOutputStream fouts = null;
        try{
            fins = new FileInputStream(sZipPathFile);
            zins = new ZipInputStream(fins);
            ZipEntry ze =null;
            byte ch[] = new byte[8192];
            // The trailing separator makes the prefix check strict. With destination /a/5, an
            // entry resolving to /a/55/x does not match "/a/5/". Likewise, "../6/f" resolves to
            // /a/6/f and is skipped.
            String destCanonical = new File(sDestPath).getCanonicalPath() + File.separator;
            while((ze = zins.getNextEntry()) != null){
                // sDestPath must end with a separator, since the entry name is appended directly.
                // DownLoad_ZIP passes it with a trailing "/".
                File zfile = new File(sDestPath + ze.getName());
                // 跳过解压到目标目录之外的条目
                if(!zfile.getCanonicalPath().startsWith(destCanonical)){
                    zins.closeEntry();
                    continue;
                }
                // Parent folders are created on demand because file entries can appear without a
                // preceding directory entry.
                File fpath = new File(zfile.getParentFile().getPath());
                if(ze.isDirectory()){
                    if(!zfile.exists())
                        zfile.mkdirs();
                    zins.closeEntry();
                }else{
                    if(!fpath.exists())
                        fpath.mkdirs();
                    // An existing file with the same name is overwritten. Each entry's stream is
                    // closed before the next entry opens.
                    fouts = new FileOutputStream(zfile);
                    int i;
                    while((i = zins.read(ch)) != -1)
                        fouts.write(ch, 0, i);
                    zins.closeEntry();
                    fouts.close();
                }
            }
            fins.close();
            zins.close();
            Log.e("zip ok \n", "true");
            String myString = "解压成功";
            Log.i(TAG, myString);
        }catch(Exception e){
            e.getMessage();
            System.err.println("Extract error:" + e.getMessage());
            // Wraps the failure so the caller's catch runs its cleanup. The finally block still
            // closes all three streams, and closing an already closed stream again has no effect.
            throw new RuntimeException(e);
        } finally {
            if (fouts != null) try { fouts.close(); } catch (IOException ignored) {}
            if (zins != null) try { zins.close(); } catch (IOException ignored) {}
            if (fins != null) try { fins.close(); } catch (IOException ignored) {}
        }
    }

    /**
     * 页面解析数据回调
     */
    @Override
    public void success(LookPagerBean classBackBean) {
        Log.i(TAG, "点阵查询页面success: " + classBackBean.getErrmsg());
        if ("OK".equals(classBackBean.getErrmsg())) {
            Gson gson = new Gson();
            // Serialises the whole response bean, including errmsg, into one JSON string.
            String jsonStr = gson.toJson(classBackBean);
            File file = new File(Environment.getExternalStorageDirectory() + "/xinjiejiaoyu/meet_note/" + notebook_id);
            // Creates the notebook folder if it is missing, so writeJsonData can create its file.
            // mkdir makes only the last level.
            if (file.exists()) {
                writeJsonData(jsonStr);
            } else {
                file.mkdir();
                writeJsonData(jsonStr);
            }
        }
    }
    /**
     * 创建.txt文件，将解析的数据存入该文件中
     *
     * @param jsonStr
     */
    public void writeJsonData(String jsonStr) {
        // Writes to <folder>/<notebook_id>.txt. createNewFile does nothing if the file exists, and
        // FileWriter then overwrites its contents.
        File writename = new File(Environment.getExternalStorageDirectory() + "/xinjiejiaoyu/meet_note/" + notebook_id + "/" + notebook_id + ".txt");
        try {
            writename.createNewFile();
            BufferedWriter out = new BufferedWriter(new FileWriter(writename));
            out.write(jsonStr);
            out.flush();
            out.close();
        } catch (IOException e) {
            // A write failure is only logged, so the notebook still opens without this file.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the add popup if it is still on screen so it does not outlive the fragment.
        if (pop_Add_Book != null && pop_Add_Book.isShowing()) {
            pop_Add_Book.dismiss();
            pop_Add_Book = null;
        }
    }
}
