package com.example.android.new_nds_study.course.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;

/**
 * 在页面里打开单元的外部链接或媒体文件（extra：title、filepath）
 */
public class NDUnitWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_web);
        TextView title = (TextView) findViewById(R.id.unit_web_title);
        title.setText(getIntent().getStringExtra("title"));
        ImageView back = (ImageView) findViewById(R.id.unit_web_return);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.unit_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String filepath = getIntent().getStringExtra("filepath");
        if (filepath != null) {
            webView.loadUrl(filepath);
        }
    }
}
