package com.example.android.new_nds_study.teacher.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.network.JsonURL;

/**
 * 签到详情页（H5 app/signing）：extras status、signId、unit_id
 */
public class NDSign_Web_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_web);
        ((TextView) findViewById(R.id.web_title)).setText("签到");
        findViewById(R.id.web_return).setOnClickListener(v -> finish());
        String token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        String signId = getIntent().getStringExtra("signId");
        WebView web = (WebView) findViewById(R.id.teacher_web);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(JsonURL.signing(getIntent().getStringExtra("unit_id"), token, getIntent().getStringExtra("status"), signId == null ? "" : signId));
    }
}
