package com.example.android.new_nds_study.teacher.activity.brain;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.NDGetThemeListBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 头脑风暴的历次主题（按时间）：extra unit_id
 */
public class NDBrainDateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brain_date);
        findViewById(R.id.web_return).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.web_title)).setText("日期");
        ListView brain_date_list = (ListView) findViewById(R.id.brain_date_list);
        String token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        String url = JsonURL.getThemeList_URL(50, 1, getIntent().getStringExtra("unit_id"), token);
        OkhttpUtil.okHttpGet(url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    return new Gson().fromJson(response.body().string(), NDGetThemeListBean.class);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                NDGetThemeListBean bean = (NDGetThemeListBean) response;
                if (bean == null) {
                    Toast.makeText(NDBrainDateActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                List<String> rows = new ArrayList<>();
                if (bean.getData() != null && bean.getData().getList() != null) {
                    for (NDGetThemeListBean.DataBean.ListBean item : bean.getData().getList()) {
                        rows.add(item.getCreated_at() + "  " + item.getTheme());
                    }
                }
                brain_date_list.setAdapter(new ArrayAdapter<>(NDBrainDateActivity.this, android.R.layout.simple_list_item_1, rows));
            }
        });
    }
}
