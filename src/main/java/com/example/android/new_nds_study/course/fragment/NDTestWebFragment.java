/*
 * Hosts a quiz web page in a WebView and wires the page to native features: photo upload, alert
 * dialogs and answer submission. onCreateView reads the quiz arguments and the login token, then
 * builds the quiz URL and loads it. When the page opens a file picker, its callback is held in
 * uploadMessageAboveL until the album, the camera, a cancel or a denied permission hands a result
 * back. The haveAnswered flag is static, so it is shared by every instance. submitresult reads it,
 * and the page's EnterClass call, refreshWebview and onDestroy each reset it.
 */
package com.example.android.new_nds_study.course.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;

import java.io.File;
import java.util.UUID;

/**
 * 用于加载测验WebView视图
 */

public class NDTestWebFragment extends Fragment {

    private View inflate;
    private String token;
    private String type;
    private String unit_id;
    Context mContext;
    private ImageView mIvReturn;
    private String title;
    private String course_id;
    private String quizid;
    private static final String TAG = "NDTestWebFragment";
    /**
     * Any message posted here runs takePhoto on the main thread; the camera branch of
     * uploadPicture posts one after deleting the previous photo on a worker thread.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            takePhoto();
        }
    };
    private Thread mThread;
    /**
     * Path of the last photo the camera returned. The next camera choice deletes this file before
     * taking a new one.
     */
    private String mLastPhothPath;
    /**
     * Set by takePhoto before the camera starts, and read in onActivityResult to build the Uri
     * handed to the page.
     */
    private String mCurrentPhotoPath;
    /**
     * Static, so its value outlives any one fragment. It is cleared in refreshWebview and
     * onDestroy.
     */
    private static boolean haveAnswered;


    private String code;
    /**
     * 请求图片文件路径失败处理
     */

    private void initPhotoError() {

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

        StrictMode.setVmPolicy(builder.build());

        builder.detectFileUriExposure();

    }

    /**
     * 选择相册中的照片
     */

    private void chooseAlbumPic() {

        // The picked image comes back in onActivityResult under REQUEST_CODE_ALBUM.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);

        i.addCategory(Intent.CATEGORY_OPENABLE);

        // 文件内容的MIME（多用途互联网邮件扩展类型）类型用于指定字符编码和文件类型

        i.setType("image/*");

        startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQUEST_CODE_ALBUM);

    }

    /**

     上传图片回调
     */

    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**

     请求相册
     */
    private static final int REQUEST_CODE_ALBUM = 1;

    /**

     请求相机
     */
    private static final int REQUEST_CODE_CAMERA = 2;

    /**
     * 请求相机权限

     */
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 3;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Assumes getArguments() is non-null; "code" may be missing, in which case loadurl leaves
        // it out of the URL.
        inflate = inflater.inflate(R.layout.fragment_test__web, container,
                false);

        Bundle bundle = getArguments();

        title = bundle.getString("title");
        unit_id = bundle.getString("unit_id");
        course_id = bundle.getString("course_id");
        quizid = bundle.getString("quiz_id");

        type = bundle.getString("type");
        code  = bundle.getString("code");

        // Needs a logged-in user, because the access token is read straight from the stored login
        // bean.
        token = NDUserTool.getInstance().getLoginBean().getData()
                .getAccess_token();

        Log.i(TAG, "测验：" + type + "--" + unit_id + "--" + quizid + "----" + code);


        mContext = getActivity();

        // initView must run before initData, because initData uses mWebview and the progress bar
        // that initView finds.
        initView();

        initData();

        initPhotoError();

        return inflate;
    }

    /**
     * 处理返回数据
     *

     */

    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the album and camera requests are handled. A null callback means no page input is
        // waiting, so the result is dropped.
        if (requestCode == REQUEST_CODE_ALBUM || requestCode == REQUEST_CODE_CAMERA) {

            if (uploadMessageAboveL == null) {

                return;

            }



            // On a cancel or failure the page gets null, which ends its pending file choice. The
            // RESULT_OK branch below is then skipped.
            if (resultCode != Activity.RESULT_OK && uploadMessageAboveL != null) {

                uploadMessageAboveL.onReceiveValue(null);

                uploadMessageAboveL = null;

            }



            if (resultCode == Activity.RESULT_OK) {

                Uri uri = null;

                switch (requestCode) {

                    case REQUEST_CODE_ALBUM:

                        if (data != null) {

                            uri = data.getData();

                        }

                        break;

                    case REQUEST_CODE_CAMERA:

                        // Tells the media scanner about the file so it shows in the gallery. The
                        // path is kept so the next camera pick deletes it.
                        if (!TextUtils.isEmpty(mCurrentPhotoPath)) {

                            File photoFile =new File(mCurrentPhotoPath);

                            Uri photoUri = Uri.fromFile(photoFile);

                            Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri);

                            getActivity().sendBroadcast(intent1);

                            uri = Uri.fromFile(photoFile);

                            mLastPhothPath = mCurrentPhotoPath;

                        }

                        break;

                    default:

                        break;

                }



                // If the album returned no data or the photo path was empty, uri stays null and
                // the page receives an array holding one null entry.
                if (uploadMessageAboveL != null) {

                    uploadMessageAboveL.onReceiveValue(new Uri[]{uri});

                    uploadMessageAboveL = null;

                }

            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When granted, the camera opens at once. When denied, the page's pending chooser gets
        // null so its input is not left waiting.
        if (requestCode == REQUEST_CODE_PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }

    /**

     * WebView设置

     */




    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initData() {

        WebSettings webSettings = mWebview.getSettings();

        String ua = webSettings.getUserAgentString();
        Log.i(TAG, "userAgent: " + ua);
        // The page can recognise this app by the "+Android-Education" suffix added to the
        // WebView's own user agent.
        webSettings.setUserAgentString(ua+"+Android-Education");
        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setSupportZoom(true);

        webSettings.setBuiltInZoomControls(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setDatabaseEnabled(true);

        String cacheDirPath = getActivity().getApplicationContext().getDir("answers", Context.MODE_PRIVATE).getPath();

        String cacheDirPath1 = getActivity().getApplicationContext().getDir("code", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setDatabasePath(cacheDirPath1);
        // Page script can call the @JavascriptInterface methods here, such as EnterClass, through
        // the object named "android_Test".
        mWebview.addJavascriptInterface(this,"android_Test");
        mWebview.setWebChromeClient(webChromeClient);
        mWebview.setWebViewClient(webViewClient);
        loadurl();
    }

    private void loadurl() {
        // The code parameter is added only when code is non-null; for example, code "ab" gives
        // codestr "&code=ab".
        String codestr = "";
        if (code!=null){
            codestr = "&code="+code;
        }
        String identity = "2";
        String url = JsonURL.webTest_URL(token,course_id,type, quizid,unit_id, identity, codestr);
        Log.i(TAG, "测验url: " + url);
        mWebview.loadUrl(url);
    }


    /**
     * When the dialog is cancelled, the page's callback gets null. "相机" takes a photo and "相册"
     * opens the album. Both routes report back through onActivityResult.
     */
    public void uploadPicture(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择图片上传方式");
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (uploadMessageAboveL!=null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }
        });
        builder.setPositiveButton("相机", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With an earlier photo on disk, the file is deleted off the main thread and
                // mHandler then starts the camera. Without one, the camera permission is checked
                // first and requested if it is missing.
                if (!TextUtils.isEmpty(mLastPhothPath)) {
                    mThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File file=new File(mLastPhothPath);
                            if (file!=null) {
                                file.delete();
                            }
                            mHandler.sendEmptyMessage(1);

                        }
                    });
                    mThread.start();
                }else{
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        takePhoto();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA);
                    }
                }
            }
        });
        builder.setNegativeButton("相册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chooseAlbumPic();

            }
        });
        builder.create().show();

    }


    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each shot gets a new name, for example "<random UUID>_upload.png", in the app's external
        // Pictures folder.
        String outFilePath = String.valueOf(UUID.randomUUID());
        File outFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), outFilePath + "_upload.png");
        Uri uri = Uri.fromFile(outFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Must be set before the camera starts, because onActivityResult builds the returned Uri
        // from this path.
        mCurrentPhotoPath = outFile.getAbsolutePath();
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**

     进度
     */

    private ProgressBar mProgressbar;

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // The progress bar shows while a page loads and hides once it has finished.
            mProgressbar.setVisibility(View.GONE);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressbar.setVisibility(View.VISIBLE);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG,"拦截url:"+url);
            if (url.equals("http://www.google.com/")) {
                return true;
            }
            mWebview.loadUrl(url);
            return true;
        }
    };

    private WebView mWebview;

    private WebChromeClient webChromeClient = new WebChromeClient(){

        /**

         * 重写alert提示框

         */

        @Override
        public boolean onJsAlert(WebView webView, String url, String message,
                                 JsResult result) {
            // Replaces the script alert with a native dialog. The result is confirmed at once, so
            // the script goes on without waiting for the button.
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(webView.getContext());
            localBuilder.setMessage(message).setPositiveButton("确定", null);
            localBuilder.setCancelable(false);
            localBuilder.create().show();
            result.confirm();

            return true;
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true means this fragment must answer the callback itself. Each path in
            // uploadPicture and onActivityResult ends by calling onReceiveValue.
            uploadMessageAboveL = filePathCallback;
            uploadPicture();
            return true;
        }

        //标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i(TAG,"网页标题:"+title);
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and goes straight to the bar.
            mProgressbar.setProgress(newProgress);

        }

    };


    /*

     *通知网页提交答案
     */

    public void submitresult(){
        Log.i(TAG, "submitresult: start");
        // Runs the page's callh5(true) at most once until haveAnswered is reset. The script's
        // return value is only logged.
        if (!haveAnswered) {
            Log.i(TAG, "submitresult: goning");
            haveAnswered = true;
            mWebview.evaluateJavascript("callh5(true)", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    //此处为 js 返回的结果
                    Log.i(TAG, "onReceiveValue: " + s);
                }
            });
        }
    }

    /*

     *JavaScript答题完成回调
     */
    @JavascriptInterface
    public void EnterClass(boolean b){
        // Page calls arrive on a WebView thread, so the work is moved to the main thread. The
        // websocket submit message is sent and the flag takes the page's value. A false value lets
        // submitresult run again.
        getActivity().runOnUiThread(new Runnable() { //切换到主线程执行

            @Override

            public void run() {

                NDWebsocketPackageSendMessageUtil.sendSubmitQuiz();
                Log.i(TAG, "HTML调用android成功: " + b);
                haveAnswered = b;
            }

        });

    }

    public void refreshWebview(String qid){
        // Clearing code drops the code parameter from the next URL. Resetting the flag lets
        // submitresult notify the new quiz page.
        code = null;
        haveAnswered = false;
        quizid = qid;
        loadurl();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        mWebview.destroy();
        mWebview = null;
        mHandler = null;
        // Cleared so that the next instance starts unanswered, because the field is static.
        haveAnswered = false;
        Log.i(TAG, "onDestroy: webview测验");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView: webview测验");
        // When the view is torn down any other way, the fragment removes itself and pops the back
        // stack, the same as the return button.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Already being removed (back, the return button), or the activity has saved its state
        // (turned, closing): nothing is left to remove, and a transaction now would throw.
        if (isRemoving() || fm.isStateSaved()) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(this);//删除当前fragment
        fm.popBackStack();
        transaction.commit();

    }

    private void initView() {
        mProgressbar = (ProgressBar)inflate.findViewById(R.id.progressbar);

        mWebview = (WebView)inflate.findViewById(R.id.webview);
        mIvReturn = (ImageView) inflate.findViewById(R.id.iv_webview_return);


        // The return button removes this fragment and pops the back stack in a single transaction.
        mIvReturn.setOnClickListener(v -> {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(this);//删除当前fragment
            fm.popBackStack();
            transaction.commit();
        });
    }


}
