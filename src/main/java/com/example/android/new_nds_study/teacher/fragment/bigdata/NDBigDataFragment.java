/*
 * Loads a web page into a WebView and lets that page ask the app to send an instrument-display
 * message over a websocket. The page URL is built from the logged-in user's token plus the oid and
 * unit id found in the activity's intent. onCreateView runs view lookup, data reading, WebView
 * setup and URL loading in that order, because the URL needs the data and the bridge must be
 * registered before loading. The starting URL's host is stored, and the WebViewClient records each
 * page URL as it starts. screenProjection acts only while that page's host matches the stored
 * host; a progress bar follows loading.
 */
package com.example.android.new_nds_study.teacher.fragment.bigdata;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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
import android.widget.ProgressBar;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;

public class NDBigDataFragment extends Fragment {
    private static final String TAG = "H5调用android成功: ";
    private View inflate;
    private ProgressBar mProgressbar;
    private WebView mWebview;
    private String token;
    private SelectUnitLiveBean selectUnitLiveBean;
    private String oid;
    private String unitId;
    /**
     * Both fields are volatile because the UI thread writes them while screenProjection reads them
     * on the WebView's JavaScript bridge thread.
     */
    private volatile String bigDataHost;
    private volatile String currentPageUrl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_big_data, container, false);
        initView();
        initData();
        initWebSetting();
        initLoadURL();
        return inflate;
    }

    private void initLoadURL() {
        String url = JsonURL.bigDataURL(oid, token, unitId);
        Log.i(TAG, "大数据URL : unit " + unitId);
        // The host is stored before loading starts so that isBigDataPage has something to compare
        // against.
        bigDataHost = Uri.parse(url).getHost();
        mWebview.loadUrl(url);
    }

    private void initWebSetting() {
        WebSettings webSettings = mWebview.getSettings();
        String userAgent = webSettings.getUserAgentString();
        Log.i(TAG, "userAgent: " + userAgent);
        // Appends "+Android-Education" to the default user agent, so pages can tell they run
        // inside this app.
        webSettings.setUserAgentString(userAgent+"+Android-Education");//设置用户代理
        webSettings.setJavaScriptEnabled(true);//设置能够执行JS脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置是否允许通过javascript打开窗口
        // 页面支持缩放
        webSettings.setSupportZoom(true);
        // 设置显示缩放按钮，前提是setSupportZoom为true
        webSettings.setBuiltInZoomControls(true);
        // Page scripts can call the @JavascriptInterface methods of this fragment, for example
        // android.screenProjection(msg).
        mWebview.addJavascriptInterface(this, "android");
        mWebview.setWebChromeClient(webChromeClient);
        mWebview.setWebViewClient(webViewClient);
    }

    private void androidCallH5() {
        // The callback receives the JavaScript result as a JSON string, for example "null" when
        // callh5 returns nothing.
        mWebview.evaluateJavascript("callh5(true)", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.i(TAG, "onReceiveValue: " + value);
            }
        });
    }

    private WebViewClient webViewClient = new WebViewClient() {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This exact URL is swallowed; every other URL is left to load in the same WebView.
            if (url.equals("http://www.google.com/")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The URL is recorded as soon as navigation begins, so bridge calls made after the
            // page leaves the starting host are rejected.
            currentPageUrl = url;
            mProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressbar.setVisibility(View.GONE);
        }

    };

    @JavascriptInterface
    public void screenProjection(String message) {
        // Calls from pages on other hosts are ignored; the message itself is only logged and never
        // sent.
        if (!isBigDataPage()) {
            return;
        }
        //H5调用android成功: 各种参数
        Log.i(TAG, "H5调用android成功: " + message);
        NDWebsocketPackageSendMessageUtil.sendInstrumentDisplay();
    }

    private boolean isBigDataPage() {
        String host = bigDataHost;
        String pageUrl = currentPageUrl;
        // False before the first load has started, so early calls do nothing.
        if (host == null || pageUrl == null) {
            return false;
        }
        // Hosts are compared ignoring case, so "Data.Host" matches "data.host", while a different
        // subdomain does not match.
        return host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true marks the request as handled, but filePathCallback is never called,
            // so no file reaches the page.
            return true;
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
            //处理js弹框
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(webView.getContext());
            localBuilder.setMessage(message).setPositiveButton("确定", null);
            localBuilder.setCancelable(false);
            localBuilder.create().show();

            // The alert is confirmed at once, so the script's alert() returns without waiting for
            // the native dialog's button.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //加载进度
            mProgressbar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i(TAG, "网页标题:" + title);
        }

    };

    private void initData() {
        // Needs a logged-in user; a missing login bean or data throws NullPointerException here.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        // The activity must be started with a serializable "SelectUnitLiveBean" extra; without it
        // the next line throws NullPointerException.
        selectUnitLiveBean = (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");
        oid = selectUnitLiveBean.getData().getOid();
        unitId = selectUnitLiveBean.getData().getUnit_id();
    }

    private void initView() {
        mProgressbar = (ProgressBar) inflate.findViewById(R.id.progressbar);
        mWebview = (WebView) inflate.findViewById(R.id.webview);
    }
}
