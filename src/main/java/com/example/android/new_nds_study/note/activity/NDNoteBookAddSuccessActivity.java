/*
 * Shown after a notebook is added, this screen displays the notebook title from the intent and
 * opens that notebook when the user taps the open button. If the notebook's folder already exists
 * in external storage, the tap opens a notebook screen chosen by the "type" extra. Otherwise it
 * downloads the notebook as a zip on a background thread, extracts it into that folder, asks the
 * presenter for page data, and then opens the same kind of screen. When the presenter reports back
 * through success, the data is saved as JSON in a text file in the same folder. The intent values
 * are read once in initData and are shared as fields by the click handler, the download thread and
 * the callback.
 */
package com.example.android.new_nds_study.note.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.note.mvp.bean.LookPagerBean;
import com.example.android.new_nds_study.note.mvp.presenter.LookPagerPresenter;
import com.example.android.new_nds_study.note.mvp.view.LookPagersPresenterListener;
import com.example.android.new_nds_study.util.File_Data.FileCacheUtils;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.google.gson.Gson;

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
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class NDNoteBookAddSuccessActivity extends AppCompatActivity implements LookPagersPresenterListener {
    private ImageView mIvNoteBookReturn;
    private TextView mTvTitle;
    private TextView mBtnOpenBook;
    public static final String TAG = "BookAddSuccessActivity";
    private String token;
    /**
     * The id names both the local folder and the server path, so the same value links the
     * download, the extraction target and the saved JSON file.
     */
    private String notebook_id;
    private LookPagerPresenter pagerPresenter;
    private String mynotebook_id;
    private String noteTitle;
    /**
     * Only "2" selects the record screen; other values select the any-time note screen.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_name_add_success);
        // initView must run first, because initData writes the title into mTvTitle. The click
        // handlers read the fields only when tapped, after initData has filled them.
        initView();
        initData();
    }

    private void initData() {
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        mynotebook_id = getIntent().getStringExtra("mynotebook_id");
        notebook_id = getIntent().getStringExtra("notebook_id");
        noteTitle = getIntent().getStringExtra("noteBook_title");
        type = getIntent().getStringExtra("type");
        mTvTitle.setText(noteTitle);
        Log.i(TAG, "initData:Title: ---" + type + "-----" + noteTitle + "------" + mynotebook_id + "----" + notebook_id);
        // This activity is the presenter's listener, so page data requested after a download
        // arrives in success below.
        pagerPresenter = new LookPagerPresenter(this);

    }

    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvNoteBookReturn = (ImageView) findViewById(R.id.iv_note_book_return);
        mBtnOpenBook = (TextView) findViewById(R.id.btn_open_book);

        mIvNoteBookReturn.setOnClickListener(v -> {finish();});
        mBtnOpenBook.setOnClickListener(v -> {
            // The notebook's folder is the marker for a download. For notebook_id "42" the path is
            // <external storage>/xinjiejiaoyu/meet_note/42. A failed download deletes this folder
            // again, so the next tap retries.
            String zip_path= Environment.getExternalStorageDirectory() + "/xinjiejiaoyu/meet_note/"+notebook_id;
            File file=new File(zip_path);
            if (file.exists()){
                //根据笔记本的类型进入不同笔记本
                if(type.equals("2")){
                    startActivity(new Intent(this, NDMeeting_RecordActivity.class)
                            .putExtra("mynotebook_id",mynotebook_id+"")
                            .putExtra("notebook_id",notebook_id+""));
                }else if (type.equals("1")){
                    startActivity(new Intent(this, NDMeetingAnyTimeNoteActivity.class)
                            .putExtra("mynotebook_id",mynotebook_id+"")
                            .putExtra("notebook_id",notebook_id+"")
                            .putExtra("title",noteTitle));
                }else {
                    startActivity(new Intent(this, NDMeetingAnyTimeNoteActivity.class)
                            .putExtra("mynotebook_id",mynotebook_id+"")
                            .putExtra("notebook_id",notebook_id+"")
                            .putExtra("title",noteTitle));
                }

            }else {
                // Despite its name, this call also starts the download.
                showProgress();
            }
        });

    }

    /**
     *  显示加载对话框
     */
    public void showProgress() {
        LoadingUtil.showloading(this);
        try {
            // The notebook id is passed as a string, so a null id becomes "null" in the URL.
            URL url = new URL(getDownUrl("" + notebook_id));
            DownLoad_ZIP(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取笔记本下载路径
     */
    private String getDownUrl(String notebook_id) {
        // With token "abc" and id "42", the result is API.zipurl() followed by
        // "v1/file/compress?token=abc&path=digitalbook/42".
        return API.zipurl()+"v1/file/compress?token="+token+"&path=digitalbook/"+notebook_id + "";
    }
    /**
     * 压缩包下载到本地的路径
     */
    private String getSaveUrl(String notebook_id) {
        // This creates the shared parent first and then the one-level notebook folder. The
        // returned path has no trailing slash, so callers append "/".
        String meet_note_path = Environment.getExternalStorageDirectory() + "/xinjiejiaoyu/meet_note/";
        File file=new File(meet_note_path);
        if(!file.exists()){
            file.mkdirs();
        }
        String mynote_path=meet_note_path+notebook_id;
        File mynote_file=new File(mynote_path);
        if(!mynote_file.exists()){
            mynote_file.mkdir();
        }
        return mynote_file.getAbsolutePath();
    }

    /**
     * 下载ZIP包
     */
    public void DownLoad_ZIP(final URL url) {
        // The request runs off the main thread because Android rejects network access on it. ok
        // records whether the download and the extraction both finished.
        new Thread(new Runnable() {
            public void run() {
                boolean ok = false;
                FileOutputStream fileoutputstream = null;
                HttpURLConnection http = null;
                try {
                    Thread.sleep(2000);
                    String meet_note_path = getSaveUrl("" + notebook_id);
                    File file = new File(meet_note_path);
                    //指定下载后保存在手机内存上的文件位置
                    File files = new File(file.getAbsolutePath(), notebook_id + ".zip");
                    // The file is opened before the connection is made, so an empty zip exists
                    // even if the request then fails.
                    fileoutputstream = new FileOutputStream(files);
                    //开启一个连接
                    http = (HttpURLConnection) url.openConnection();
                    //请求方式为"GET"
                    http.setRequestMethod("GET");
                    http.setConnectTimeout(5 * 1000);
                    //判断响应码是否为200
                    if (http.getResponseCode() == 200) {
                        InputStream inputstream = http.getInputStream();
                        // The whole response body is held in memory before being written out.
                        byte[] data = WebTools.getData(inputstream);
                        fileoutputstream.write(data);
                        System.out.println("下载成功");
                        // The destination ends in "/" because Ectract appends entry names directly
                        // to it. Extraction failures arrive here as a RuntimeException, so ok
                        // stays false.
                        Ectract(meet_note_path+"/"+notebook_id+".zip", meet_note_path+"/");
                        ok = true;
                        LoadingUtil.dismissloading();
                        // The page data result is written as JSON by success once the presenter
                        // responds.
                        pagerPresenter.getData(token,notebook_id+"");
                        // After a download the notebook opens by type as a downloaded one does:
                        // "2" the record screen, any other type the any-time note screen with the
                        // title. It runs only after extraction succeeded.
                        startActivity(new Intent(NDNoteBookAddSuccessActivity.this, "2".equals(type) ? NDMeeting_RecordActivity.class : NDMeetingAnyTimeNoteActivity.class)
                                .putExtra("mynotebook_id",mynotebook_id+"")
                                .putExtra("notebook_id",notebook_id+"")
                                .putExtra("title",noteTitle));

                        Log.i(TAG, "解压的目录 ：  " + meet_note_path);
                        Log.i(TAG, "压缩包名字 ：  " + meet_note_path+notebook_id+".zip");
                    } else {
                        LoadingUtil.dismissloading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadingUtil.dismissloading();
                } finally {
                    // Both resources are released before the cleanup below touches the folder.
                    if (fileoutputstream != null) try { fileoutputstream.close(); } catch (IOException ignored) {}
                    if (http != null) http.disconnect();
                }
                // A failed download removes the folder, so the next tap downloads again, and tells
                // the user.
                if (!ok) {
                    File folder = new File(Environment.getExternalStorageDirectory() + "/xinjiejiaoyu/meet_note/" + notebook_id);
                    FileCacheUtils.deleteFilesByDirectory(folder);
                    folder.delete();
                    // Toasts must be shown from the UI thread, not this worker thread.
                    runOnUiThread(() -> Toast.makeText(NDNoteBookAddSuccessActivity.this, "下载失败", Toast.LENGTH_SHORT).show());
                }
            }
        }).start();
    }

    public static class WebTools {
        /**
         * This reads in 5000-byte chunks until read returns -1. For example, 12000 bytes arrive as
         * 5000, 5000 and 2000, and are returned as one array. It does not close the stream.
         */
        public static byte[] getData(InputStream input) throws Exception {
            byte[] buffer = new byte[5000];
            int len = 0;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            return output.toByteArray();
        }
    }
    public  void Ectract(String sZipPathFile, String sDestPath)  {
        FileInputStream fins = null;
        ZipInputStream zins = null;
        FileOutputStream fouts = null;
        try {
            fins = new FileInputStream(sZipPathFile);
            zins = new ZipInputStream(fins);
            ZipEntry ze = null;
            byte[] ch = new byte[8192];
            // The trailing separator keeps a sibling folder such as ".../4299" from passing the
            // prefix test for ".../42/".
            String destCanonicalPath = new File(sDestPath).getCanonicalPath() + File.separator;
            while ((ze = zins.getNextEntry()) != null) {
                File zfile = new File(sDestPath + ze.getName());
                //跳过解压到目标目录之外的条目
                if (!zfile.getCanonicalPath().startsWith(destCanonicalPath)) {
                    zins.closeEntry();
                    continue;
                }
                // For a top-level entry, the parent folder is the destination folder itself.
                File fpath = new File(zfile.getParentFile().getPath());
                if (ze.isDirectory()) {
                    if (!zfile.exists()) zfile.mkdirs();
                    zins.closeEntry();
                } else {
                    if (!fpath.exists()) fpath.mkdirs();
                    // An existing file is overwritten. fouts is reused for each entry and closed
                    // after it, so the finally block only closes a stream that an error left open.
                    fouts = new FileOutputStream(zfile);
                    int length;
                    while ((length = zins.read(ch)) != -1)
                    {
                        fouts.write(ch, 0, length);
                    }
                    zins.closeEntry();
                    fouts.close();
                }
            }
            fins.close();
            zins.close();
            Log.e("zip ok \n", "true");
        } catch (Exception e) {
            // Any failure stops extraction, is printed and is rethrown, so the caller stops too.
            e.getMessage();
            System.err.println("Extract error:" + e.getMessage());
            throw new RuntimeException(e);
        } finally {
            if (fouts != null) try { fouts.close(); } catch (IOException ignored) {}
            if (zins != null) try { zins.close(); } catch (IOException ignored) {}
            if (fins != null) try { fins.close(); } catch (IOException ignored) {}
        }


    }


    public void writeJsonData(String jsonStr) {
        // The file is named after the notebook inside its own folder, for example 42/42.txt.
        File writename = new File(Environment.getExternalStorageDirectory() + "/xinjiejiaoyu/meet_note/"+notebook_id+"/"+notebook_id+".txt");
        try {
            // createNewFile does nothing if the file exists; FileWriter then truncates it, so each
            // call replaces the previous JSON.
            writename.createNewFile(); // 创建新档
            BufferedWriter out = new BufferedWriter(new FileWriter(writename));
            out.write(jsonStr);
            out.flush(); // 把缓存区资料泻出至档案
            out.close(); // 关闭档案
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void success(LookPagerBean classBackBean) {
        Log.i(TAG, "点阵查询页面success: " + classBackBean.getErrmsg());
        // Only a response whose errmsg is exactly "OK" is saved; others are just logged.
        if ("OK".equals(classBackBean.getErrmsg())){
            String jsonStr = new Gson().toJson(classBackBean);
            File file=new File(Environment.getExternalStorageDirectory() + "/xinjiejiaoyu/meet_note/"+notebook_id);
            if (file.exists()){
                writeJsonData(jsonStr);
            }else {
                // mkdir creates a single level, so this works only when the meet_note parent
                // folder exists.
                file.mkdir();
                writeJsonData(jsonStr);
            }

        }
    }
}
