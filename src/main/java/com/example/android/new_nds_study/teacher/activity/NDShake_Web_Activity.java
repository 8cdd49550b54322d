package com.example.android.new_nds_study.teacher.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.network.JsonURL;

/**
 * 摇一摇页面（H5）：status creat 新建、set 修改、open 进行中、look 看结果
 */
public class NDShake_Web_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_web);
        ((TextView) findViewById(R.id.web_title)).setText("摇一摇");
        findViewById(R.id.web_return).setOnClickListener(v -> finish());
        SelectUnitLiveBean bean = (SelectUnitLiveBean) getIntent().getSerializableExtra("SelectUnitLiveBean");
        String classroom_id = bean.getData().getClassroom().get(0).getId();
        String unit_id = bean.getData().getUnit_id();
        String token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        String lottery_id = getIntent().getStringExtra("lottery_id");
        String status = getIntent().getStringExtra("status");
        String url;
        if ("creat".equals(status)) {
            url = JsonURL.creat_shake(classroom_id, unit_id, token);
        } else if ("set".equals(status)) {
            url = JsonURL.set_shake(classroom_id, unit_id, token, lottery_id);
        } else if ("look".equals(status)) {
            url = JsonURL.look_resule_shake(classroom_id, unit_id, token, lottery_id);
        } else {
            url = JsonURL.open_shake(classroom_id, unit_id, token, lottery_id);
        }
        WebView web = (WebView) findViewById(R.id.teacher_web);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(url);
    }
}
