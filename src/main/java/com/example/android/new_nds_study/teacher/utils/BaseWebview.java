/*
 * A WebView that draws a thin progress bar over its content, enables JavaScript and DOM storage,
 * and adds a suffix to its user agent. Page scripts reach the app through a bridge object named
 * android_Test, whose methods forward to the onclick listener set with setonlick; the latest page
 * title is kept for the share callback. When a page asks for a file, the chrome client stores the
 * file callback and opens Camera_Photo_Util's picker, which reports photo paths back into public
 * fields. Links are loaded inside this same view.
 */
package com.example.android.new_nds_study.teacher.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.example.android.new_nds_study.R;

/**
 * 自定义webview
 */
public class BaseWebview extends WebView {
    private static final String TAG = "BaseWebview";
    private ProgressBar progressView;
    private Activity context;
    /**
     * Callback from the latest file request. It is public, and within this class only a cancel
     * answers it, with null.
     */
    public ValueCallback<Uri[]> filePathCallbackaa;
    private Camera_Photo_Util camera_photo_util;
    public String mCurrentPhotoPathaa;
    public String mLastPhothPathaa;
    /**
     * Must be set with setonlick before the page calls any bridge method, since those calls use it
     * without a null check.
     */
    private onclick onclicklistener;
    private String shaketitle;

    public BaseWebview(Context context) {
        this(context, null);
    }

    public BaseWebview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The context is cast to Activity, so creating this view with any other kind of context
        // throws ClassCastException; the activity is needed to launch the camera and the album.
        this.context = (Activity) context;
        init();
    }

    @SuppressLint("ResourceAsColor")
    private void init() {
        progressView = new ProgressBar(context);
        // The bar is 2 dp tall and spans the full width, added as a child view so it sits at the
        // top of the page.
        progressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(context, 2)));
        progressView.setProgress(10);
        progressView.setBackgroundColor(context.getResources().getColor(R.color.white_ff));
        addView(progressView);
        initWebSettings();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebSettings() {
        //WebSettings是此webview的一些设置
        WebSettings settings = getSettings();
        String userAgentString = settings.getUserAgentString();//获取默认的useragent
        settings.setUserAgentString(userAgentString + "+Android-Education");
        //如果访问的页面中要与JavaScript交互，则webView必须设置支持JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pages are loaded from the network, not from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts call the jsInteractive methods as window.android_Test followed by the
        // method name.
        addJavascriptInterface(new jsInteractive(), "android_Test");

        setWebChromeClient(webChromeClient);
        setWebViewClient(webViewClient);
        requestFocus(View.FOCUS_DOWN);
    }

    /**
     * 摇一摇监听
     */
    public class jsInteractive {
        /**
         * Bridge methods are called on a WebView background thread, so listeners that change views
         * must switch to the main thread themselves.
         */
        @JavascriptInterface
        public void EnterClass(String msg) {
            Log.i(TAG, "HTML调用android成功: " + msg);
            // Only shakeBack and shakeShare are recognised; share passes the last title from
            // onReceivedTitle, which is null until a title has arrived.
            if (msg.equals("shakeBack")) {
                onclicklistener.return_onclick();
            } else if (msg.equals("shakeShare")) {
                onclicklistener.share_onclick(shaketitle);
            }
        }

        /**
         * 签到监听
         */
        @JavascriptInterface
        public void sign(String msg) {
            Log.i(TAG, "sign: " + msg);
            onclicklistener.sign(msg);
        }

        /**
         * 签到中监听
         */
        @JavascriptInterface
        public void signing(String msg) {
            Log.i(TAG, "signing: " + msg);
            onclicklistener.signing(msg);
        }

        /**
         * 测验变化监听
         */
        @JavascriptInterface
        public void quizNum(String msg) {
            Log.i(TAG, "quizNum: " + msg);
            onclicklistener.quizSelectNum(msg);
        }

    }

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message).setPositiveButton("确定", null);
            b.setCancelable(false);
            b.create().show();
            // The alert is confirmed at once, so the script continues without waiting for the
            // dialog to close.
            result.confirm();
            return true;
        }

        /**
         * 获取webview的title标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            shaketitle = title;
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Setting progress while the bar is visible; onPageStarted and onPageFinished control
            // visibility.
            progressView.setProgress(newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            Log.i(TAG, "onShowFileChooser: ");

            //set为null的时候GC自动回收
            if (camera_photo_util != null) {
                // Each file request gets a fresh picker helper in place of the previous one.
                camera_photo_util = null;
            }
            // Returning true below tells the WebView the app will answer through this callback.
            filePathCallbackaa = filePathCallback;

            camera_photo_util = new Camera_Photo_Util();
            camera_photo_util.uploadPicture(context);
            camera_photo_util.setonlick(new Camera_Photo_Util.onclick() {
                @Override
                public void camera_photo(String mCurrentPhotoPath, String mLastPhothPath) {
                    mCurrentPhotoPathaa = mCurrentPhotoPath;
                    mLastPhothPathaa = mLastPhothPath;
                }

                /**
                 * 取消
                 */
                @Override
                public void clickCancle() {
                    // Passing null tells the page the choice was cancelled.
                    filePathCallbackaa.onReceiveValue(null);
                }
            });
            return true;
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            progressView.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only this exact URL string is blocked; every other link is loaded in this view
            // instead of an outside browser.
            if (url.equals("http://www.google.com/")) {
                // 不加载该地址
                return true;
            }
            loadUrl(url);
            return true;
        }
    };

    /**
     * dp转px
     */
    private int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 2 dp at density 1.75 gives
        // 3.5 + 0.5 = 4.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Every method has an empty default, so a listener overrides only the page events it handles.
     */
    public interface onclick {
        default void sign(String msg) {}

        default void signing(String msg) {}

        default void quizSelectNum(String msg) {}

        default void return_onclick() {}

        default void share_onclick(String title) {}
    }

    public void setonlick(onclick onclicklistener) {
        this.onclicklistener = onclicklistener;
    }
}
