/*
 * Downloads the file named by the filepath extra into the student folder on external storage, then
 * asks the system to open it. onCreate starts downloadMP3Thread and then, without waiting,
 * dismisses its spinner dialog and finishes. The thread keeps a reference to the activity,
 * downloads with HttpDownloader and passes the saved file to openFile. The saved file name is the
 * last path segment of the title extra.
 */
package com.example.android.new_nds_study.course.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.webkit.MimeTypeMap;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.util.File_Data.HttpDownloader;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NDDownloadLinkActivity extends AppCompatActivity {
    private String title;
    private String filepath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        filepath = intent.getStringExtra("filepath");
        LogUtil.i("接收过来的值：：：：",title+":::::::::"+filepath);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);//对话框不可取消
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("文件获取中，请稍候.....");
        progressDialog.show();
        // The dialog is dismissed and the activity finished right after the thread starts, so the
        // spinner shows only briefly, and the download and openFile run after finish.
        new downloadMP3Thread().start();
        progressDialog.dismiss();
        finish();
    }

    /**
     * 下载文件后自动打开
     */
    private void openFile(Context context, File url) {
        // Closes the shared loading dialog if one is showing.
        if (LoadingUtil.progressDialog != null) {
            LoadingUtil.dismissloading();
        }
        // The authority string must match a FileProvider declared in the manifest, otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri ur = FileProvider.getUriForFile(context, "com.example.android.new_nds_study", url);
        Intent myIntent = new Intent(Intent.ACTION_VIEW);
        // The MIME type comes from the extension of the content URI, e.g. .pdf gives
        // application/pdf. An unknown extension gives a null type.
        String type = MimeTypeMap.getFileExtensionFromUrl(ur.toString());
        String minType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
        myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        myIntent.setDataAndType(ur, minType);
        LogUtil.i("下载的文件路径","" + myIntent);
        startActivity(Intent.createChooser(myIntent, "标题"));
    }

    private static String baseName(String name) {
        // Keeps only the last path segment, e.g. a/b/notes.pdf becomes notes.pdf; null stays null.
        return name == null ? null : new File(name).getName();
    }

    /**
     * 下载文件
     */
    public class downloadMP3Thread extends Thread {
        public downloadMP3Thread() {
            super();
        }

        @Override
        public void run() {

            String url = filepath;
            String filename = "";
            String endstr = "";
            int indexOf = url.lastIndexOf("/");
            filename = url.substring(indexOf + 1);//得到文件名
            endstr = url.substring(0, indexOf + 1);
            String encoded = "";
            try {
                encoded = URLEncoder.encode(filename,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            endstr = endstr + encoded;
            LogUtil.i("endstr",endstr);
            String path = "student";//存到手机上的文件夹
            String fileName = baseName(title);//文件名称
            //下载到SD卡上的文件夹
            HttpDownloader httpDownloader = new HttpDownloader();
            // The returned code is only printed, and openFile is called next for the expected path
            // whatever the code is.
            int i = httpDownloader.downloadFiles(endstr, path, fileName);
            System.out.println("下载结果：" + i);
            String SDPath = Environment.getExternalStorageDirectory() + "" + File.separator;
            // Rebuilds the saved path from the external storage root, the student folder and the
            // name derived from the title.
            File file = new File(SDPath + path + File.separator + fileName);
            openFile(NDDownloadLinkActivity.this, file);
        }
    }


}
