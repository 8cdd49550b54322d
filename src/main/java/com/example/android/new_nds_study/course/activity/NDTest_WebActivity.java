/*
 * Shows a quiz page in a WebView and links it to the app. onCreate builds the quiz URL from intent
 * extras and the login token, loads it with its own WebView and Chrome clients, and registers for
 * EventBus events. When the page asks for a file, onShowFileChooser keeps the callback in
 * uploadMessageAboveL and a dialog offers camera or album. onActivityResult,
 * onRequestPermissionsResult or the dialog's cancel then hands back a URI or null and clears the
 * callback. The page reports an answer through EnterClass, which sets haveAnswered; a socket event
 * later runs submitresult, which calls the page's callh5 only while haveAnswered is false.
 */
package com.example.android.new_nds_study.course.activity;

import android.Manifest;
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
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.util.Course.SyncMessageWsEvent;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;

import java.io.File;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 测验界面
 */
public class NDTest_WebActivity extends AppCompatActivity {
    private WebView mWebview;
    private ProgressBar mProgressbar;
    private static final String TAG = "NDTest_WebActivity";
    Context mContext;
    /**
     * Any message that reaches this handler starts the camera. Its only sender is the worker
     * thread in the camera button, after it has deleted the previous photo, so the capture intent
     * is still launched on the main thread.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            takePhoto();
        }
    };
    /**
     * Path of the last photo that came back from the camera; when set, the next camera choice
     * deletes that file before shooting again.
     */
    private String mLastPhothPath;
    private Thread mThread;
    /**
     * Output file handed to the camera by takePhoto and read back in onActivityResult.
     */
    private String mCurrentPhotoPath;
    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 3;
    /**
     * Pending file-chooser callback from the page. Each path below delivers a result or null to it
     * and then clears it, so the page can open its chooser again.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Static, so the value EnterClass writes on the JavaScript bridge object, which is a separate
     * instance, is the value submitresult reads here; onCreate resets it for each new quiz.
     */
    private static boolean haveAnswered;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test__web);
        // Registered before the page loads so a submit event from the socket can arrive at any
        // time; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        mContext = this;
        haveAnswered = false;
        // initView must run first, since initData configures and loads mWebview.
        initView();
        initData();
        initPhotoError();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQUEST_CODE_ALBUM || requestCode == REQUEST_CODE_CAMERA){
            // Without a pending callback there is nothing to answer, for example after the dialog
            // was cancelled.
            if(null == uploadMessageAboveL){
                return;
            }
            // A cancelled or failed pick delivers null, so the page learns nothing was chosen.
            if(resultCode != RESULT_OK && null != uploadMessageAboveL){
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if(resultCode == RESULT_OK){
                Uri imageUri = null;
                switch (requestCode){
                    case REQUEST_CODE_ALBUM:
                        // If the album returns no intent, imageUri stays null and the page
                        // receives an array holding a single null.
                        if(null != data){
                            imageUri = data.getData();
                        }
                        break;
                    case REQUEST_CODE_CAMERA:
                        if(!TextUtils.isEmpty(mCurrentPhotoPath)){
                            File file = new File(mCurrentPhotoPath);
                            Uri localUri = Uri.fromFile(file);
                            // Broadcasting a media scan for the new file makes it visible to
                            // gallery apps.
                            Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",localUri);
                            sendBroadcast(localIntent);
                            imageUri = Uri.fromFile(file);
                            // Remembered so the next camera choice deletes this file first.
                            mLastPhothPath = mCurrentPhotoPath;
                        }
                        break;

                }
                if(null != uploadMessageAboveL){
                    uploadMessageAboveL.onReceiveValue(new Uri[]{imageUri});
                    uploadMessageAboveL =  null;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION_CAMERA) {
            // If camera permission is granted, capture starts. If it is denied or the result is
            // empty, the page's callback is released with null.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }

    //监听webview操作
    private WebViewClient webViewClient = new WebViewClient() {

        @Override//页面加载完成
        public void onPageFinished(WebView view, String url) {
            mProgressbar.setVisibility(View.GONE);
        }

        @Override//页面开始加载
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressbar.setVisibility(View.VISIBLE);
        }

        @Override//拦截的Url进行具体的处理url
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, "拦截url:" + url);
            // That exact URL is swallowed without loading. Every other link loads in this same
            // WebView, and returning true tells the WebView the load was handled here.
            if (url.equals("http://www.google.com/")) {
                //不进行任何处理
                return true;
            }
            //否则在当前WebView中加载
            mWebview.loadUrl(url);
            return true;
        }
    };

    //网页的浏览进程和脚本事件处理。也是监听WebView的
    //WebChromeClient主要辅助WebView处理Javascript的对话框、网站图标、网站title、加载进度等
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
            // JavaScript alerts appear as a native non-cancelable dialog. result.confirm() is
            // called right away, so the script goes on without waiting for the button.
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(webView.getContext());
            localBuilder.setMessage(message).setPositiveButton("确定", null);
            localBuilder.setCancelable(false);
            localBuilder.create().show();
            result.confirm();
            return true;
        }

        // 获取WebView加载的页面标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i(TAG, "网页标题:" + title);
        }

        // webview的加载进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100 and drives the bar that onPageStarted shows and
            // onPageFinished hides.
            mProgressbar.setProgress(newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true promises the WebView that the stored callback will be answered later,
            // by onActivityResult, the permission result or the dialog's cancel.
            uploadMessageAboveL = filePathCallback;
            uploadPicture();
            return true;
        }
    };

    private void initData() {
        String course_id = getIntent().getStringExtra("course_id");
        String type = getIntent().getStringExtra("type");
        final String quizid = getIntent().getStringExtra("quiz_id");
        String unit_id = getIntent().getStringExtra("unit_id");
        String code = getIntent().getStringExtra("code");
        String identity = "2";
        String token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        String codestr = "";
        // The code extra is optional. Without it codestr stays empty and adds nothing to the URL;
        // with code abc it becomes &code=abc.
        if(code != null){
            codestr = "&code="+code;
        }
        String url = JsonURL.webTest_URL(token,course_id,type,quizid,unit_id,identity,codestr);
        Log.i(TAG, "测验url: " + url);

        //获取当前使用的浏览器的一些参数
        WebSettings webSettings = mWebview.getSettings();

        String userAgent = webSettings.getUserAgentString();
        Log.i(TAG, "userAgent: "+userAgent);
        // Appends a marker to the existing agent string, so an agent X becomes
        // X+Android-Education.
        webSettings.setUserAgentString(userAgent+"+Android-Education");

        webSettings.setJavaScriptEnabled(true);//使用Js交互
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setSupportZoom(true);//设置是否支持缩放。默认值为true
        webSettings.setBuiltInZoomControls(true);//设置是否使用其内置的变焦机制，其构成缩放控制，通过setDisplayZoomControls设置
        // No cache, so each load fetches the quiz from the server again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式

        // The page calls EnterClass through the name android_Test. The object registered is a
        // newly constructed activity rather than this one, which is why haveAnswered must be
        // shared statically.
        mWebview.addJavascriptInterface(new NDTest_WebActivity(),"android_Test");//注册供JS调用的接口
        mWebview.setWebChromeClient(webChromeClient);//设置webChromeClient监听器
        mWebview.setWebViewClient(webViewClient);//设置webViewClient监听器
        mWebview.loadUrl(url);//加载测验页面

    }

    /**
     * 监听按键
     * 返回true就是不相应的意思
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only logs whether the WebView has history. The key then falls through to the default
        // activity handling, and the page history is not navigated here.
        Log.i(TAG, "是否有上一个页面:" + mWebview.canGoBack());
        return super.onKeyDown(keyCode, event);
    }



    public void refreshWebview(final String quiz_id) {
    }

    //接收socket发来的 是否允许跳转到答题后页面的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(SyncMessageWsEvent event) {
        // Runs on the main thread because submitresult touches the WebView; only events whose
        // getsubmitQuiz() is true trigger a submit.
        LogUtil.i("testquiz","asdfasdf");
        if (event.getsubmitQuiz()) {
            submitresult();
        }
    }

    //用空的VM策略替换默认策略，使file://形式的Uri可以传给相机
    private void initPhotoError(){
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    //点击后显示对话框
    public void uploadPicture() {
        // Cancelling the dialog must still answer the page's callback, or the chooser stays
        // pending.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择图片上传方式");
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }
        });
        builder.setPositiveButton("相机", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With an earlier photo on record, its file is deleted on a worker thread and
                // mHandler then opens the camera. Without one, permission is checked first, and
                // onRequestPermissionsResult continues if it has to be asked.
                if (!TextUtils.isEmpty(mLastPhothPath)) {
                    mThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File file = new File(mLastPhothPath);
                            if (file != null) {
                                file.delete();
                            }
                            // Read once into a local because onDestroy sets mHandler to null;
                            // after that, no message is sent.
                            Handler handler = mHandler;
                            if (handler != null) {
                                handler.sendEmptyMessage(1);
                            }
                        }
                    });
                    mThread.start();
                } else {
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        takePhoto();
                    } else {
                        ActivityCompat.requestPermissions(NDTest_WebActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA);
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

    //调用相机拍摄
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A random UUID name such as <uuid>_upload.png keeps each shot from overwriting an earlier
        // one in the app's external Pictures folder.
        String out_file_path = String.valueOf(UUID.randomUUID());
        File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out_file_path + "_upload.png");
        // A file URI is handed to the camera, which relies on the VM policy replaced in
        // initPhotoError.
        Uri uri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Stored before launching so onActivityResult can find the file the camera writes.
        mCurrentPhotoPath = file.getAbsolutePath();
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    //从相册选择
    private void chooseAlbumPic(){
        Intent i = new Intent(
                Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // ACTION_GET_CONTENT with an image type and the openable category returns one content URI
        // in the result's data.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"),REQUEST_CODE_ALBUM);
    }

    //未答题时调用H5的callh5提交答题
    private void submitresult() {
        // If the page already reported an answer, nothing is sent. Otherwise callh5(true) asks the
        // page to submit, and its return value is only logged.
        if (!haveAnswered) {
            mWebview.evaluateJavascript("callh5(true)", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.i(TAG, "onReceiveValue: "+value);
                }
            });
        }
    }

    /**
     * JS访问Android总方法
     * 该方法一定要有 @JavascriptInterface标志
     */
    @JavascriptInterface
    public void EnterClass(final boolean isShow) {
        // JavaScript bridge calls arrive on a WebView background thread, so the work is moved to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //通知服务端答题已提交
                NDWebsocketPackageSendMessageUtil.sendSubmitQuiz();
                Log.i(TAG, "HTML调用android成功: " + isShow);
                // isShow becomes the answered flag; true stops a later socket event from calling
                // callh5.
                haveAnswered = isShow;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebview.destroy();
        mWebview = null;
        // Cleared so a photo-deletion thread that reads mHandler after this point sends nothing.
        mHandler = null;
        EventBus.getDefault().unregister(this);
    }


    private void initView() {
        mWebview = findViewById(R.id.webview);
        mProgressbar = findViewById(R.id.progressbar);
    }
}
