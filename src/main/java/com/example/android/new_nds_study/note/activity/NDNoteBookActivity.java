/*
 * Shows the user's notebooks in a two-column grid and opens the one the user taps. If that
 * notebook's page JSON is already cached on disk, the ids go back to the caller as an activity
 * result. If not, a background thread downloads the notebook as a zip, unpacks it and asks
 * LookPagerPresenter for the page data, which success(LookPagerBean) writes to the cache. The
 * thread then posts the ids as a sticky EventBus map. The fields notebook_id and mynotebook_id are
 * set when an item is tapped and read later by the download thread and the page callback, so they
 * must hold the tapped notebook until those callbacks run.
 */
package com.example.android.new_nds_study.note.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDMarcTool;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.course.adapter.AddNoteBookAdapter_Draw;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.note.adapter.NoteBookAdapter_Draw;
import com.example.android.new_nds_study.note.mvp.bean.LookPagerBean;
import com.example.android.new_nds_study.note.mvp.bean.MyNoteBookBean;
import com.example.android.new_nds_study.note.mvp.bean.SelectNoteBookBean;
import com.example.android.new_nds_study.note.mvp.presenter.LookPagerPresenter;
import com.example.android.new_nds_study.note.mvp.presenter.MyNoteBookPresenter;
import com.example.android.new_nds_study.note.mvp.presenter.SelectNoteBookPresenter;
import com.example.android.new_nds_study.note.mvp.view.LookPagersPresenterListener;
import com.example.android.new_nds_study.note.mvp.view.MyNoteBookPresenterListener;
import com.example.android.new_nds_study.note.mvp.view.SelectNoteBookPresenterListener;
import com.example.android.new_nds_study.util.File_Data.FileCacheUtils;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NDNoteBookActivity extends AppCompatActivity implements MyNoteBookPresenterListener, SelectNoteBookPresenterListener, LookPagersPresenterListener{
    private ImageView mIvNoteBookReturn;
    private RecyclerView mRecyBook;
    private PopupWindow mpopupWindow;
    private TextView mTv_book_name;
    private TextView mTv_book_close;
    private TextView mTv_book_content;
    private TextView mTv_book_edit;
    private LinearLayout mLine_AcBook;
    private SmartRefreshLayout mBookRefresh;
    private PopupWindow  pop_Add_Book;
    private RecyclerView mRecyAddNote;
    /**
     * Filled by success(SelectNoteBookBean) and indexed by the add-popup adapter's click
     * positions.
     */
    private List<SelectNoteBookBean.DataBean.ListBean>  mList_Add_Note;
    private LinearLayout mLineAcbook;
    /**
     * Null until the first "OK" notebook response arrives; the refresh listener treats null and
     * empty differently.
     */
    private List<MyNoteBookBean.DataBean.ListBean> mList;
    /**
     * Read once in initData; every presenter call uses it, and getDownUrl puts it in the download
     * URL.
     */
    private String token;
    /**
     * Page size and page number for the notebook request; nothing in this class changes them, so
     * every refresh reloads the same first page of up to 50 notebooks.
     */
    private int limit = 50;
    private int page =1;
    private static final String TAG = "NDNoteBookActivity";
    /**
     * Id of the notebook last opened; it names the cache folder, the zip and the .txt file under
     * the draw directory.
     */
    private String notebook_id;
    /**
     * Numeric id of the user's notebook entry; it is sent on as a string in intents and in the
     * event map.
     */
    private int mynotebook_id;
    /**
     * Created in initData so the download thread can request page data after unzipping.
     */
    private LookPagerPresenter pagerPresenter;
    SetData listener;
    FragmentTransaction transaction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_book);
        // The subscriber is sticky, so registering also delivers the most recent sticky Map at
        // once, and eventBusReceive then finishes this activity.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }
    private void initData() {
        // Assumes a logged-in user, because the token is read through the login bean with no
        // checks.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        MyNoteBookPresenter myNoteBookPresenter = new MyNoteBookPresenter(this);
        myNoteBookPresenter.getData(limit, page, token);
        // The page presenter is only stored here; its request is made later from DownLoad_ZIP.
        pagerPresenter = new LookPagerPresenter(this);
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void eventBusReceive(Map<String, String> map){
        finish();
    };
    private String getDownUrl(String notebook_id) {

        // For notebook id "42" this gives API.zipurl() followed by
        // "v1/file/compress?token=<token>&path=digitalbook/42".
        return API.zipurl()+ "v1/file/compress?token=" + token + "&path=digitalbook/" + notebook_id;
    }
    /**
     * Returns the per-notebook folder inside the meeting draw directory, for example <drawDir>/42,
     * creating it if needed; mkdir creates only this last level.
     */
    private String getSaveUrl(String notebook_id) {
        File  file = NDMarcTool.creatMeetingDrawDir();
        String mynote_path = file.getAbsolutePath() + File.separator + notebook_id;
        File mynote_file = new File(mynote_path);
        if (!mynote_file.exists()) {// 如果文件夹不存在
            mynote_file.mkdir();
        }
        return mynote_file.getAbsolutePath();
    }

    public void setAddPopwindow(){
        // Builds a new add-notebook popup each call and points mRecyAddNote at its list;
        // success(SelectNoteBookBean) fills that list only if this has run first.
        View view= LayoutInflater.from(this).inflate(R.layout.recy_add_note,null);
        pop_Add_Book =new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mRecyAddNote =  (RecyclerView) view.findViewById(R.id.recy_add_note);
        pop_Add_Book.setFocusable(true);
        // The background drawable, together with setFocusable, lets outside touches and the back
        // key dismiss the popup.
        pop_Add_Book.setBackgroundDrawable(new BitmapDrawable());
        pop_Add_Book.showAtLocation(mLine_AcBook,Gravity.BOTTOM,0,0);
        pop_Add_Book.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal restores full window opacity, undoing any dimming done while the
                // popup was open.
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Creates a fresh detail popup on each call and rebinds the four text view fields, so callers
     * must set texts and listeners after calling it, as onItemClick does.
     */
    public  void setItemPopWwindow(){
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_note_book, null);
        mTv_book_name =(TextView) inflate.findViewById(R.id.tv_book_name);
        mTv_book_close =(TextView)inflate.findViewById(R.id.tv_book_close);
        mTv_book_content = (TextView)inflate.findViewById(R.id.tv_book_content);
        mTv_book_edit =(TextView) inflate.findViewById(R.id.tv_book_edit);
        mpopupWindow = new PopupWindow(inflate,RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mpopupWindow.setFocusable(true);
        mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mpopupWindow.showAtLocation(mLine_AcBook,Gravity.BOTTOM,0,0);
        mpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        mTv_book_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onDismiss sets alpha to 1 again after this, so either path leaves the window
                // undimmed.
                backgroundAlpha(1f);
                mpopupWindow.dismiss();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public  void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5f dims it behind a popup and 1f
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    private void initView(){
        mLine_AcBook =(LinearLayout) findViewById(R.id.line_acbook);
        mIvNoteBookReturn =(ImageView) findViewById(R.id.iv_note_book_return);
        mRecyBook =(RecyclerView) findViewById(R.id.recy_book);
        mIvNoteBookReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Looks up the same id as mLine_AcBook, so both fields refer to the same layout.
        mLineAcbook =(LinearLayout)findViewById(R.id.line_acbook);
        mBookRefresh =(SmartRefreshLayout)findViewById(R.id.book_refresh);
        // Only pull-to-refresh is enabled; no further pages are ever requested.
        mBookRefresh.setEnableLoadMore(false);
        mBookRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A list that loaded but is empty ends the refresh and shows a toast after 1.5 seconds. A list
                // still null because nothing has loaded yet takes the reload branch.
                if(mList != null && mList.size()==0){
                    // The Handler is bound to the main thread here, so the toast runs on the UI
                    // thread after the 1500 ms delay.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            Toast.makeText(NDNoteBookActivity.this,"暂无可刷新的数据！",Toast.LENGTH_SHORT).show();
                        }
                    }, 1500);
                    refreshlayout.finishRefresh(true);
                }else{
                    // New presenters are created on each refresh. The notebook-selection list is
                    // requested only on this path, so the add popup's data arrives only after a
                    // refresh.
                    MyNoteBookPresenter myNoteBookPresenter = new MyNoteBookPresenter(NDNoteBookActivity.this);
                    myNoteBookPresenter.getData(limit, page, token);
                    SelectNoteBookPresenter presenter = new SelectNoteBookPresenter(NDNoteBookActivity.this);
                    presenter.getData(token);
                    // The spinner stops as soon as the requests are sent, not when their responses
                    // arrive.
                    refreshlayout.finishRefresh(true);
                }

            }
        });
    }

    @Override
    public void success(MyNoteBookBean myNoteBookBean) {
        Log.i(TAG, "我的笔记本success: "+myNoteBookBean.getErrmsg());
        // Only errmsg "OK" is handled; any other reply leaves mList and the grid as they were.
        if("OK".equals(myNoteBookBean.getErrmsg())){
            // Replaces the list and builds a new adapter each time, so a refresh redraws the whole
            // grid.
            mList = myNoteBookBean.getData().getList();
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            NoteBookAdapter_Draw adapter = new NoteBookAdapter_Draw(mList,this);
            mRecyBook.setLayoutManager(manager);
            mRecyBook.setAdapter(adapter);
            // Two actions per item: onItemClick shows the detail popup, and onItemNoteClick opens
            // the notebook itself.
            adapter.setClickListener(new NoteBookAdapter_Draw.setData() {
                private String remark;
                @Override
                public void onItemClick(int position) {
                    // Dims the window before the popup is built, and the popup's dismiss handlers
                    // restore it.
                    backgroundAlpha(0.5f);
                    setItemPopWwindow();
                    // Stored in the field so the edit click below reads it when clicked; each
                    // click makes a new popup, so it belongs to the item shown.
                    mynotebook_id = mList.get(position).getMynotebook_id();
                    remark = mList.get(position).getRemark();
                    mTv_book_name.setText(mList.get(position).getNotebook_title());
                    mTv_book_content.setText(mList.get(position).getRemark());
                    mTv_book_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The id travels as a String extra, for example mynotebook_id 7
                            // becomes "7".
                            startActivity(new Intent(NDNoteBookActivity.this, NDMeetingNoteRmarkActivity.class).putExtra("mynotebook_id", "" + mynotebook_id));
                            mpopupWindow.dismiss();
                            backgroundAlpha(1f);
                        }
                    });


                }

                @Override
                public void onItemNoteClick(int position,String notebook_ids,String mynotebook_ids) {
                    notebook_id = notebook_ids;
                    // A non-numeric mynotebook_ids throws NumberFormatException here, before the
                    // try block below.
                    mynotebook_id = Integer.parseInt(mynotebook_ids);
                    Log.i(TAG, "onItemNoteClick: "+mynotebook_ids);
                    // For notebook "42" the cache marker is <drawDir>/42/42.txt, the file
                    // writeJsonData creates once the page data has arrived.
                    String zip_path = NDMarcTool.creatMeetingDrawDir().getAbsolutePath()+File.separator+notebook_id;
                    try{
                        File file = new File(zip_path + File.separator + notebook_id + ".txt");
                        // The .txt file's existence alone decides between returning at once and
                        // downloading.
                        if(file.exists()){
                            Intent intent = new Intent(NDNoteBookActivity.this, ActivityDetailActivity.class);
                            intent.putExtra("mynotebook_id",""+mynotebook_ids);
                            intent.putExtra("notebook_id",notebook_ids);
                            // Result code 1 carries both ids back to the activity that started
                            // this one; the component set on the intent plays no part in
                            // delivering the result.
                            setResult(1,intent);
                            finish();
                        }else {
                            // The download thread hides this again on success, on a non-200 status
                            // and on any exception inside it.
                            LoadingUtil.showloading(NDNoteBookActivity.this);
                            try {
                                String note_url = getDownUrl(notebook_id);

                                URL url = new URL(note_url);
                                DownLoad_ZIP(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void success(SelectNoteBookBean selectNoteBookBean) {
        Log.i(TAG, "点阵查询笔记本列表success: "+selectNoteBookBean.getErrmsg());
        if("OK".equals(selectNoteBookBean.getErrmsg())){
            if(selectNoteBookBean.getData().getList() != null){
                mList_Add_Note = selectNoteBookBean.getData().getList();
                if (mRecyAddNote == null) {
                    return;
                }
                LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
                AddNoteBookAdapter_Draw adapter = new AddNoteBookAdapter_Draw(mList_Add_Note,this);
                mRecyAddNote.setLayoutManager(manager);
                mRecyAddNote.setAdapter(adapter);
                adapter.setClickListener(new AddNoteBookAdapter_Draw.setData() {
                    @Override
                    public void onItemClick(int position, String type) {
                        String notebook_id = mList_Add_Note.get(position).getNotebook_id();
                        Intent intent = new Intent(NDNoteBookActivity.this, NDMeetingNoteRmarkActivity.class);
                        intent.putExtra("meet_title", mList_Add_Note.get(position).getTitle());
                        intent.putExtra("notebook_id", notebook_id);
                        intent.putExtra("type", type);
                        intent.putExtra("tag", "draw_tag");
                        startActivity(intent);
                        finish();
                    }
                });

            }
        }

    }
    /**
     * Runs on a new thread. It writes the response to <dir>/<id>.zip, unpacks it into the same
     * folder, requests page data, posts the ids and finishes. Unzipping comes before the page
     * request, and the page JSON is written later by success(LookPagerBean), so the sticky event
     * can be posted before the .txt cache file exists.
     */
    public void DownLoad_ZIP(URL url) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                FileOutputStream fileoutputstream = null;
                HttpURLConnection http = null;
                try {
                    // Waits two seconds before creating the file or opening the connection.
                    Thread.sleep(2000);
                    // Reads the notebook_id field when the thread runs, not when the download
                    // started.
                    String meet_note_path = getSaveUrl(""+notebook_id);
                    File file = new File(meet_note_path);
                    /*设置文件名*/
                    File files = new File(file.getAbsolutePath(), notebook_id+".zip");
                    // Opening the stream creates or truncates the zip file before any response is
                    // read.
                    fileoutputstream = new FileOutputStream(files);
                    /*开始下载*/
                    http = (HttpURLConnection) url.openConnection();
                    http.setRequestMethod("GET");
                    // Only a 5000 ms connect timeout is set; reading the body uses the
                    // connection's default read timeout.
                    http.setConnectTimeout(5000);
                    // Only status 200 counts as success; for any other status the zip file opened
                    // above stays empty and only the loading view is hidden.
                    if (http.getResponseCode() == 200) {
                        InputStream inputstream = http.getInputStream();
                        // The whole response body is buffered in memory before it is written out
                        // in one call.
                        byte[] data = WebTools.getData(inputstream);
                        fileoutputstream.write(data);
                        System.out.println("下载成功");
                        // The trailing "/" matters because Ectract appends entry names straight
                        // onto the destination, for example "<dir>/42/" + "pages/1.png".
                        Ectract(meet_note_path+ "/" + notebook_id + ".zip", meet_note_path+ "/");
                        // Its reply goes to success(LookPagerBean), which writes the .txt marker
                        // checked on the next tap.
                        pagerPresenter.getData(token,notebook_id);
                        LoadingUtil.dismissloading();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("mynotebook_id",""+mynotebook_id);
                        map.put("notebook_id",notebook_id);
                        // The ids are posted as strings under "mynotebook_id" and "notebook_id";
                        // being sticky, a subscriber registered later still receives the last map.
                        EventBus.getDefault().postSticky(map);
                        finish();
                        Log.i(TAG, "解压的目录 ：  "+meet_note_path);
                        Log.i(TAG, "压缩包名字 ：  "+meet_note_path+notebook_id + ".zip");
                    } else {
                        LoadingUtil.dismissloading();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LoadingUtil.dismissloading();
                } finally {
                    // The stream and connection are released on every path, including after
                    // Ectract throws.
                    FileCacheUtils.closeQuietly(fileoutputstream);
                    if (http != null) {
                        http.disconnect();
                    }
                }

            }
        }).start();

    }


    /**
     * Unpacks every entry of the archive into sDestPath. Any exception stops the loop, is printed
     * and is rethrown unchecked, so entries after a failing one are not written.
     */
    public void Ectract(String sZipPathFile, String sDestPath) {
        FileInputStream fins = null;
        ZipInputStream zins = null;
        FileOutputStream fouts = null;
        try {
            // 先指定压缩档的位置和档名，建立FileInputStream对象
            fins = new FileInputStream(sZipPathFile);
            // 将fins传入ZipInputStream中
            zins = new ZipInputStream(fins);
            ZipEntry ze = null;
            // One 8192-byte buffer is reused to copy every entry.
            byte[] ch = new byte[8192];
            // Each entry's canonical path must equal this folder or start with it plus a
            // separator, or the entry is skipped. With destination /d/42, "a/b" resolves to
            // /d/42/a/b and is kept, while "../x" resolves to /d/x and is skipped. The separator
            // also keeps /d/420/... from matching /d/42.
            String destCanonical = new File(sDestPath).getCanonicalPath();
            while ((ze = zins.getNextEntry()) != null) {
                File zfile = new File(sDestPath + ze.getName());
                String entryCanonical = zfile.getCanonicalPath();
                if (!entryCanonical.equals(destCanonical)
                        && !entryCanonical.startsWith(destCanonical + File.separator)) {
                    zins.closeEntry();
                    continue;
                }
                // The parent folder is created for file entries too, because an archive may list
                // files without listing their folders first.
                File fpath = new File(zfile.getParentFile().getPath());
                if (ze.isDirectory()) {
                    if (!zfile.exists())
                        zfile.mkdirs();
                    zins.closeEntry();
                } else {
                    if (!fpath.exists())
                        fpath.mkdirs();
                    // One stream variable serves all file entries; each is closed after its copy,
                    // and the finally block closes whichever one an exception left open.
                    fouts = new FileOutputStream(zfile);
                    int len;
                    while ((len = zins.read(ch)) != -1) {
                        fouts.write(ch, 0, len);

                    }
                    zins.closeEntry();
                    fouts.close();
                }

            }
            // These closes run only on success; the finally block closes everything again on every
            // path.
            fins.close();
            zins.close();
            Log.e("zip ok \n", "true");
            String myString = "解压成功";
            Log.i(TAG,myString);
        } catch (Exception e) {
            e.getMessage();
            System.err.println("Extract error:" + e.getMessage());
            // Unchecked rethrow. In DownLoad_ZIP the catch block takes it, hides the loading view
            // and skips the page request and the event.
            throw new RuntimeException(e);
        } finally {
            FileCacheUtils.closeQuietly(fouts);
            FileCacheUtils.closeQuietly(zins);
            FileCacheUtils.closeQuietly(fins);
        }
    }

    @Override
    public void success(LookPagerBean classBackBean) {
        Log.i(TAG, "点阵查询页面success: "+classBackBean.getErrmsg());
        if("OK".equals(classBackBean.getErrmsg())){
            Gson json = new Gson();
            String jsonStr =json.toJson(classBackBean);
            String filestr = NDMarcTool.creatMeetingDrawDir().getAbsolutePath() + File.separator +notebook_id;
            File file = new File(filestr);
            if (file.exists()){
                writeJsonData(jsonStr);

            }else {
                file.mkdir();
                writeJsonData(jsonStr);
            }
        }

    }

    public void writeJsonData(String jsonStr) {
        // Same path the item click tests, for example <drawDir>/42/42.txt.
        String filestr = NDMarcTool.creatMeetingDrawDir().getAbsolutePath() + File.separator+notebook_id + File.separator +notebook_id+".txt";
        File writename = new File(filestr);
        try {
            // createNewFile does nothing if the file exists, and FileWriter then truncates it, so
            // each write replaces the old JSON.
            writename.createNewFile();
            BufferedWriter out = new BufferedWriter(new FileWriter(writename));
            out.write(jsonStr);
            out.flush();//把缓存区内容压入文件
            out.close();//最后记得关闭文件
        } catch (IOException e) {
            // An IOException is only printed; if no file was written, the next tap on this
            // notebook downloads it again.
            e.printStackTrace();
        }
    }
    public static class WebTools {
        /**
         * Reads the stream in 5000-byte chunks until read returns -1 and returns all bytes as one
         * array; it does not close the stream.
         */
        public static byte[] getData(InputStream input) throws Exception {
            byte[]  buffer  = new byte[5000];
            int len = 0;
            ByteArrayOutputStream arrayoutputstream = new ByteArrayOutputStream();
            while ((len = input.read(buffer)) != -1) {
                arrayoutputstream.write(buffer, 0, len);
            }
            return arrayoutputstream.toByteArray();

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from keeping this finished activity as a subscriber.
        EventBus.getDefault().unregister(this);

        // Open popups are dismissed so their windows do not outlive the activity.
        if (null != mpopupWindow && mpopupWindow.isShowing()) {
            mpopupWindow.dismiss();
        }
        if (null != pop_Add_Book) {
            if (pop_Add_Book.isShowing()) {
                pop_Add_Book.dismiss();
                // The add popup is set to null only if it was still showing.
                pop_Add_Book = null;
            }
        }
    }
    public void SetNoteIDs(SetData listener){
        this.listener = listener;
    }
    public interface SetData{
        void onData(String meetNoteid, String MynoteId);
    }

}
