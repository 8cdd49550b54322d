/*
 * Shows a web page whose URL, title and share image arrive as intent extras, with the title in a
 * header bar and a progress bar that follows page loading. The back key steps through the
 * WebView's history before it leaves the activity. The share button opens a SharePopupWindow and
 * dims the activity window while it is open; its items share the same URL, title and image to
 * WeChat chat or Moments through ShareSDK. Pages can also call getClient through a JavaScript
 * bridge named "android".
 */
package com.example.android.new_nds_study.find.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.SharePopupWindow;

public class FindWebActivity extends AppCompatActivity implements View.OnClickListener{

    private WebView webView;
    private ImageView returnweb,not_share;
    private static final String TAG  = "FindWebActivity";
    private TextView findtitle;
    private ProgressBar progressBar;
    private String url,title,images;
    private Platform wechatmoments,wechats;
    private SharePopupWindow sharePopupWindow;
    private LinearLayout web_find_linear;

    /**
     * Returning false lets the WebView load every link itself, so navigation stays inside this
     * view; page start and finish show and hide the progress bar.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, "拦截url:" + url);
            return false;
        }

        @Override
        public void onPageStarted(WebView view,String url,Bitmap favicon){
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view,String url){
            progressBar.setVisibility(View.GONE);
        }


    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView webView , String url, String message, final JsResult jsResult) {
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(webView.getContext());
            localBuilder.setMessage(message).setPositiveButton("确定",null);
            localBuilder.setCancelable(false);
            localBuilder.create().show();
            jsResult.confirm();
            return true;
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i(TAG,"网页标题:"+title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The WebView reports progress from 0 to 100.
            progressBar.setProgress(newProgress);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_web);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        // The "image" extra is used only as the thumbnail URL when sharing.
        images = intent.getStringExtra("image");

        LogUtil.i(TAG,url);
        initview();
        initdata();
    }

    private void initview() {
        findtitle = (TextView)findViewById(R.id.find_web_title);
        // Keeps the header title to one line about ten characters wide, cut with an ellipsis at
        // the end.
        findtitle.setMaxEms(10);
        findtitle.setMaxLines(1);
        findtitle.setEllipsize(TextUtils.TruncateAt.END);
        web_find_linear = (LinearLayout)findViewById(R.id.web_find_linear);

        not_share = (ImageView)findViewById(R.id.not_share);
        not_share.setOnClickListener(this);

        progressBar = (ProgressBar)findViewById(R.id.progressbar);
        returnweb = (ImageView)findViewById(R.id.return_web);
        returnweb.setOnClickListener(this);
        webView = (WebView)findViewById(R.id.webview);

    }

    private void initdata() {

        findtitle.setText(title);

        webView.loadUrl(url);
        //设置html调用客户端java方法
        webView.addJavascriptInterface(this,"android");

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Every load fetches from the network and never uses cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // Back first moves back through the page history; once there is none, the default handling
        // finishes the activity.
        if(webView.canGoBack() && keyCode==KeyEvent.KEYCODE_BACK){
            webView.goBack();//返回上一页

            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.return_web:
                finish();
                break;
            case R.id.not_share:

                // A new popup is built on every tap, with selectItemsOnClick handling its items.
                sharePopupWindow = new SharePopupWindow(this, selectItemsOnClick);
                //设置弹出窗体动画效果
                sharePopupWindow.setAnimationStyle(R.style.pop_animstyle);
                //显示窗口
                sharePopupWindow.showAtLocation(web_find_linear, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置PopupWindow显示的位置
                // Dims the activity window to half opacity while the popup is open; the dismiss
                // listener restores full opacity however the popup closes.
                backgroundAlpha(0.5f);//0.0-1.0
                sharePopupWindow.setOnDismissListener(() -> backgroundAlpha(1f));

                break;
        }
    }

    private View.OnClickListener selectItemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            //实现popupwindow引发的点击事件的功能
            switch (v.getId()) {
                // These ids are the share and cancel items inside the popup's layout.
                case R.id.sharetoWeixin:
                    shareWechat();
                    sharePopupWindow.dismiss();
                    break;
                case R.id.sharetoquan:
                    shareWechatMoments();
                    sharePopupWindow.dismiss();
                    break;
                case R.id.fp_cancel:
                    sharePopupWindow.dismiss();
                    break;
                default:
                    break;
            }
            // Runs for every id, including unknown ones, so any tap inside the popup closes it.
            sharePopupWindow.dismiss();
        }

    };

    /**
     * Shares the page to WeChat Moments as a webpage card, with the page title as both title and
     * text, the image extra as thumbnail and the page URL as the link.
     */
    private void shareWechatMoments() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        Platform.ShareParams platform = new Platform.ShareParams();
        platform.setShareType(Platform.SHARE_WEBPAGE);
        platform.setTitle(title);
        platform.setText(title);
        platform.setImageUrl(images);
        platform.setUrl(url);
        wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatmoments.share(platform);
    }

    /**
     * Same share as shareWechatMoments, but sent to a WeChat chat through the Wechat platform.
     */
    private void shareWechat(){
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setText(title);
        Platform.ShareParams platform = new Platform.ShareParams();
        platform.setShareType(Platform.SHARE_WEBPAGE);
        platform.setTitle(title);
        platform.setText(title);
        platform.setImageUrl(images);
        platform.setUrl(url);
        wechats = ShareSDK.getPlatform(Wechat.NAME);
        wechats.share(platform);
    }

    @JavascriptInterface
    public void getClient(String str){
        Log.i( TAG, "html调用客户端:"+str);
    }

    /**
     * Window alpha applies to the whole activity window; 1f restores it fully, 0.5f makes it half
     * transparent.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity's own teardown; the field is cleared
        // afterwards, so any later use of webView would throw.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

}
