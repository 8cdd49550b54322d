/*
 * Lists every file under a folder on external storage, flattened from its subfolders, and shows
 * them in a pull-to-refresh list. It can also be opened with an ACTION_VIEW intent, in which case
 * it copies the viewed file into that folder first. The scan fills ndSenceBeans, and initData
 * hands that list to the adapter; onCreate, a pull to refresh and onRestart each rescan in that
 * order. Tapping a row opens a picture/video viewer for .mp4, .jpg, .png and .jpeg files, or
 * NDDownloadLinkActivity for anything else.
 */
package com.example.android.new_nds_study.mine.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.PictureDetailActivity;
import com.example.android.new_nds_study.course.activity.NDDownloadLinkActivity;
import com.example.android.new_nds_study.mine.adapter.NDLocal_Data_Adapter;
import com.example.android.new_nds_study.teacher.Bean.NDSenceBean;
import com.example.android.new_nds_study.teacher.Bean.NDSence_ItemBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NDLocalDataActivity extends AppCompatActivity   implements View.OnClickListener{

    private static final String TAG = "NDLocalDataActivity";
    /**
     * Rows shown by the adapter, built by getAllFiles; a scan that starts at the root folder
     * empties it before adding rows.
     */
    List<NDSenceBean> ndSenceBeans = new ArrayList<>();

    private SmartRefreshLayout local_data_refresh;
    private ImageView local_data_return;
    private RecyclerView localdata_recycler;
    private NDLocal_Data_Adapter local_data_adapter;
     private Intent intent;
    private String action;
    private Uri uri;

    /**
     * Root folder that is scanned and copied into; getAllFiles may reassign it to the normalized
     * path of the folder it just created.
     */
    String path = android.os.Environment.getExternalStorageDirectory().getPath() + "/xinjiejiaoyu/Data";
   @Override
    protected void onResume() {
        super.onResume();
       Log.i(TAG, "1___onResume: " );
    }

    /**
     * Acts only on ACTION_VIEW, reading the activity's own intent through getIntent(), and copies
     * the file behind the data Uri into the root folder under the same file name. If the Uri can't
     * be resolved to a file path, it copies nothing.
     */
    public void getintent() {
        intent = getIntent();
         action = intent.getAction();

        if (Intent.ACTION_VIEW.equals(action)){
             uri = intent.getData();
            String _realFilePath =getRealPathFromUri(uri);
            if (_realFilePath!=null){
                // Keeps the leading slash so that it joins directly onto path, e.g.
                // "/storage/x/a.pdf" gives "/a.pdf" and a target of ".../Data/a.pdf".
                String nwename = _realFilePath.substring(_realFilePath.lastIndexOf("/"),_realFilePath.length());
                Log.i(TAG, "dataString---1 "+_realFilePath);
                // Creates the target folder so that the FileOutputStream in copyFile has a
                // directory to write into.
                new File(path).mkdirs();
                copyFile(_realFilePath,path+nwename);
                Log.i(TAG, "dataString---2 "+uri);
            }

         }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ndlocal_data);
       Log.i(TAG, "1___onCreate: " );

       // Runs before the first scan so that a freshly copied file shows up in the initial list.
       getintent();

       // Fills ndSenceBeans before the adapter exists; initData at the end of onCreate is what
       // shows the result.
       getAllFiles(path);
        local_data_refresh = findViewById(R.id.local_data_refresh);
        localdata_recycler = findViewById(R.id.localdata_recycler);
        local_data_return = findViewById(R.id.local_data_return);
        local_data_return.setOnClickListener(this);

        // The list only supports pull to refresh; a refresh rescans the folder and then rebinds
        // the adapter.
        local_data_refresh.setEnableLoadMore(false);
        local_data_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                 getAllFiles(path);
                initData();
            }
        });
        localdata_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10px on every side, so neighbouring rows end up 20px apart.
                outRect.left = 10;
                outRect.right = 10;
                outRect.bottom = 10;
                outRect.top = 10;
            }
        });
        local_data_adapter = new NDLocal_Data_Adapter(this);
        localdata_recycler.setAdapter(local_data_adapter);

        // Must come after the adapter is created, because it sets the listener on
        // local_data_adapter.
        adapteronclick();
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        localdata_recycler.setLayoutManager(manager1);

        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.intent = intent;
        action = intent.getAction();

        if (Intent.ACTION_VIEW.equals(action)){
            uri = intent.getData();
            String _realFilePath =getRealPathFromUri(uri);
            if (_realFilePath!=null){
                String nwename = _realFilePath.substring(_realFilePath.lastIndexOf("/"),_realFilePath.length());
                Log.i(TAG, "dataString---1 "+_realFilePath);
                copyFile(_realFilePath,path+nwename);
                Log.i(TAG, "dataString---2 "+uri);
            }

        }
    }

    private void adapteronclick() {
        local_data_adapter.setClickListener(new NDLocal_Data_Adapter.DataAdaptLister() {
                    @Override
                    public void DataAdaptClick(int position, String title, String filepath, String ext) {
                        // ext comes from getAllFiles and keeps its dot; it is lowercased so ".JPG"
                        // matches too. A file with no extension has "" and goes to the else
                        // branch.
                        if (ext.toLowerCase().equals(".mp4") || ext.toLowerCase().equals(".jpg")
                      ||  ext.toLowerCase().equals(".png")  ||   ext.toLowerCase().equals(".jpeg")){
                            Intent intent = new Intent(NDLocalDataActivity.this, PictureDetailActivity.class);
                            intent.putExtra("filepath",filepath);
                            intent.putExtra("title",title);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(NDLocalDataActivity.this, NDDownloadLinkActivity.class);
                            intent.putExtra("title",title);
                            intent.putExtra("filepath",filepath);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Rebinds the adapter on the UI thread. finishRefresh is called straight away, without waiting
     * for the posted Runnable to run.
     */
    private void initData() {
        if (ndSenceBeans != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "runOnUiThread=---- " + ndSenceBeans);
                    local_data_adapter.setNdSenceBeans(ndSenceBeans);
                    local_data_adapter.update();
                }
            });
        }
        local_data_refresh.finishRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
     }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(TAG, "1___onRestart: " );

        // Empties the list and rescans, so files copied or deleted while the activity was stopped
        // are picked up.
        ndSenceBeans.clear();
        getintent();

        getAllFiles(path);
        initData();
    }

    /**
     * Walks dirPath recursively and adds one row for each regular file. Only a call on the root
     * path clears the list, so nested calls append to it. For example, Data/a.pdf and
     * Data/sub/b.jpg give two rows and no row for "sub".
     */
    public void getAllFiles(String dirPath) {
        File f = new File(dirPath);
        Log.i(TAG, "getAllFiles: " + f);
        try {
            // Creates a missing folder; because listFiles then returns an empty array, the result
            // is an empty list.
            if (!f.exists()) {
                f.mkdirs();
                path = f.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Compares normalized File paths so that a trailing slash or similar difference doesn't
        // stop the root from being recognized.
        if (f.getPath().equals(new File(path).getPath())) {
            ndSenceBeans.clear();
        }
        File[] files = f.listFiles();
        Log.i(TAG, "getAllFiles: " + files);
        // the directory may be unreadable or could not be created
        if (files == null) {
            return;
        }
        for (File _file : files) {
            if (_file.isFile()) {
                String filePath = _file.getAbsolutePath();
                String name = _file.getName();
                // Takes everything from the last dot, e.g. "notes.v2.PDF" gives ".PDF"; a name
                // with no dot gives "".
                String ext = name.lastIndexOf(".") >= 0 ? name.substring(name.lastIndexOf(".")) : "";
                Log.i(TAG, "getAllFiles-----" + filePath + "----" + filePath + "_file=====" + _file);
                // If anything fails while building this file's row, the row is skipped silently
                // and the rest of the scan continues.
                try {
                    NDSenceBean dataBean = new NDSenceBean();
                    dataBean.setExt(ext);
                    dataBean.setFile(_file);
                    long time = _file.lastModified();
                    Log.i(TAG, "getAbsolutePath: " + time);
                    long daxiaoformat = getFileSizes(_file);
                    String daxiao = FormentFileSize(daxiaoformat);

                    Log.i(TAG, "daxiao: " + daxiao);
                    dataBean.setTime(time);
                    dataBean.setDaxiao(daxiao);
                    dataBean.setImage_name(filePath);
                    NDSence_ItemBean ndSence_itemBean = new NDSence_ItemBean();
                    ndSence_itemBean.setName(name);
                    dataBean.setNdSence_itemBean(ndSence_itemBean);
                    ndSenceBeans.add(dataBean);
                } catch (Exception e) {
                }
            } else if (_file.isDirectory())
                getAllFiles(_file.getAbsolutePath());
        }
        Log.i(TAG, "getAllFiles: " + ndSenceBeans);
    }

    /**
     * 复制单个文件
     *
     * @param oldPath     String 原文件路径
     * @param newPath     String 复制后路径
     */
    public void copyFile(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            // Checked before opening anything, so a Uri that resolves into the app's private
            // storage is never copied out to shared storage.
            if (isInAppDataDir(oldfile)) {
                Log.i(TAG, "dataString复制单个文件操作出错");
                return;
            }
            if (oldfile.exists()) { //文件存在时
                Log.i(TAG, "dataString文件存在");
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = null;
                try {
                    fs = new FileOutputStream(newPath);
                    byte[] buffer = new byte[1444];
                    while ( (byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread; //字节数 文件大小
                        System.out.println(bytesum);
                        fs.write(buffer, 0, byteread);
                    }
                } finally {
                    // The nested finally closes the output stream even if closing the input
                    // throws.
                    try {
                        inStream.close();
                    } finally {
                        if (fs != null) {
                            fs.close();
                        }
                    }
                }
            } else{
                Log.i(TAG, "dataString不文件存在");
            }
        }
        catch (Exception e) {
            Log.i(TAG, "dataString复制单个文件操作出错");
            e.printStackTrace();
        }
    }
    /**
     * Compares canonical paths so that ".." segments and links are resolved first. It appends the
     * separator so that a sibling such as "<dataDir>x" does not match. If either path can't be
     * resolved it returns true, which makes copyFile skip the file.
     */
    private boolean isInAppDataDir(File file) {
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.equals(dataDir) || filePath.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }
    /**
     * Uses available() on a freshly opened stream as the size. For a path that doesn't exist, it
     * creates an empty file and returns 0.
     */
    public static long getFileSizes(File f) throws Exception
    {
        long size = 0;
        if (f.exists()){
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            size= fis.available();
            fis.close();
        }
        else{
            f.createNewFile();
            System.out.println("文件夹不存在");
        }
        return size;
    }
    /**
     * Divides by 1024, 1024² or 1024³ depending on the range. The "#.00" pattern always prints two
     * decimals and no leading zero: 1536 gives "1.50KB", 500 gives "500.00B" and 0 gives ".00B".
     */
    public static String FormentFileSize(long fileS) {//使用long类型，获取文件大小，可以看一下上面获取文件大小的函数
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.local_data_return){
            finish();
        }
    }

    /**
     * Looks up the file-path column for the Uri. A null cursor, a missing column or an empty
     * cursor all throw, and each of these cases returns null, which the callers treat as "don't
     * copy".
     */
    public String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
         // Clears the Uri and action fields from the last view intent.
         uri = null;
         action = null;
        Log.i(TAG, "1___onStop: "+uri+action );

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "1___onPause: " );

    }
}
