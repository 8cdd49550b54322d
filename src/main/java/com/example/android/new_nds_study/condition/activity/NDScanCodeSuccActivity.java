/*
 * Confirms a scan-to-login request for the signed-in user. onCreate binds the views, reads the
 * access token and the type, uuid, ticket and client extras, then attaches the click handlers.
 * Confirm posts the ticket to a URL built from uuid and token, and forwards the returned errmsg,
 * with type and client, to NDScanCodeLoginActivity before closing. Cancel and the return image
 * only close the screen, so nothing is sent unless the user confirms.
 */
package com.example.android.new_nds_study.condition.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.OkLoginBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//扫一扫登陆成功页面
public class NDScanCodeSuccActivity extends AppCompatActivity {
    private static final String TAG = "NDScanCodeSuccActivity";
    private TextView mMTvOkLogin;
    private TextView mMTvCancel;
    private TextView mTvName;
    private String token;
    private String type;
    private String uuid;
    private String ticket;
    private String client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ndscan_code_succ);
        // initView must run before initClick because the listeners attach to the TextView fields
        // that initView assigns.
        initView();
        initData();
        initClick();
    }

    private void initData() {
        // The token and the intent extras are read once here and stay in fields until the confirm
        // click builds the request from them.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        uuid = intent.getStringExtra("uuid");
        ticket = intent.getStringExtra("ticket");
        client = intent.getStringExtra("client");
        Log.i(TAG, "initData: "+type+"---------"+uuid+"-----------"+ticket+"-----"+client);
    }

    private void initClick() {
        mMTvOkLogin.setOnClickListener((v)->{
            // Each click sends a new POST, and nothing here guards against repeated taps.
            netWorkLogin();
        });
        mMTvCancel.setOnClickListener((v)->{
            finish();
        });
    }
    private void netWorkLogin() {
        // uuid and token go into the URL, while the ticket travels in the POST form body built
        // below.
        String okLogin_url = JsonURL.okLogin_URL(uuid,token);
        Log.i(TAG, "netWorkLogin: "+okLogin_url);
        Map<String, String> map = new HashMap<>();
        map.put("ticket",ticket);
        OkhttpUtil.okHttpPost(okLogin_url,map, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response){
                try {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    // errmsg is forwarded whatever it holds, so the next screen is left to tell
                    // success from failure.
                    OkLoginBean okLoginBean = gson.fromJson(string,OkLoginBean.class);
                    String errmsg = okLoginBean.getErrmsg();
                    Intent intent = new Intent(NDScanCodeSuccActivity.this, NDScanCodeLoginActivity.class);
                    intent.putExtra("errmsg",errmsg);
                    intent.putExtra("type",type);
                    intent.putExtra("client",client);
                    startActivity(intent);
                    // Finishing removes this confirmation from the back stack once the result
                    // screen opens.
                    finish();
                }catch (IOException e){
                    // A read error is only printed, so the user stays on this screen with no
                    // message.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Only a transport failure reaches here; the user can tap confirm again to retry.
                Toast.makeText(NDScanCodeSuccActivity.this, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Object response) {

            }
        });

    }

    private void initView() {
        findViewById(R.id.mImageReturn).setOnClickListener((v->{
            finish();
        }));
        mMTvOkLogin = (TextView) findViewById(R.id.mTvOkLogin);
        mMTvCancel = (TextView) findViewById(R.id.mTvCancel);
        mTvName = (TextView) findViewById(R.id.mTvName);
        String name = NDUserTool.getInstance().getUserinfoBean().getName();
        String scan_info = "即将使用"+name+"登录，请确认是否本人操作";
        SpannableString scan_infostyled = new SpannableString(scan_info);
        // The fixed prefix is four characters long, so the span runs from 4 to 4 + name length and
        // colours exactly the name; for a two-character name it covers indexes 4 to 6.
        scan_infostyled.setSpan(new ForegroundColorSpan(Color.parseColor("#5A97FF")), 4, name.length()+4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvName.setText(scan_infostyled);
    }

}
