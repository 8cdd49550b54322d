/*
 * Shows the web page whose address arrives in the "url" extra; LoginActivity opens it this way for
 * the privacy policy and the user agreement. The page's return callback destroys the web view and
 * closes the screen. Results from activities the page starts are passed, with the web view's file
 * callback and photo paths, to Result_Image_Util.
 */
package com.example.android.new_nds_study.log_in.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.utils.BaseWebview;
import com.example.android.new_nds_study.teacher.utils.Result_Image_Util;

/**
 * 隐私政策用户协议
 */
public class NDUserManualActivity extends AppCompatActivity {
    private static final String TAG = "NDShake_Web_Activity";
    private BaseWebview webView;
    private RelativeLayout shake_webv_activity;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat__shake);
        Intent intent = getIntent();
        // getStringExtra yields null when the starter supplied no "url" extra.
        url = intent.getStringExtra("url");
        initview();

    }

    private void initview() {
        shake_webv_activity = (RelativeLayout) findViewById(R.id.shake_webv_activity);
        webView = (BaseWebview) findViewById(R.id.shake_webview);
        webView.loadUrl(url);
        // Only the return callback acts; sharing and the two signing callbacks are left empty
        // here.
        webView.setonlick(new BaseWebview.onclick() {
            @Override
            public void return_onclick() {
                // destroy and finish both act on UI objects, so the work is posted to the main
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shake_web_finash(webView);
                    }
                });
            }

            @Override
            public void share_onclick(String title) {

            }

            @Override
            public void sign(String message) {

            }

            @Override
            public void signing(String content) {

            }
        });
    }

    private void shake_web_finash(BaseWebview webView) {
        // The web view is destroyed before finish, so its resources are released before the
        // activity goes away.
        if (webView != null) {
            webView.destroy();
            finish();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult: ");
        Result_Image_Util result_image_util = new Result_Image_Util(this);
        // The file callback and both photo paths are read from the web view's public fields at the
        // moment the result arrives.
        ValueCallback<Uri[]> fileuriaa = webView.filePathCallbackaa;
        String mCurrentPhotoPathaa = webView.mCurrentPhotoPathaa;
        String mLastPhothPathaa = webView.mLastPhothPathaa;
        result_image_util.result_image(requestCode, resultCode, data, fileuriaa, mCurrentPhotoPathaa, mLastPhothPathaa);
    }
}
