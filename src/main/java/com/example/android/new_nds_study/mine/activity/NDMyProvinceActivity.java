/*
 * Shows a vertical list of district entries loaded once when the screen opens. onCreate first
 * looks up the views, then sends a GET built from the account base URL plus the district path. In
 * onParseResponse the body is parsed with Gson, and only when errmsg equals "OK" does the code
 * switch to the UI thread, build the layout manager and adapter, and fill the list. A failed
 * request or a non-OK reply leaves the list without an adapter.
 */
package com.example.android.new_nds_study.mine.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.adapter.MyProvinceAdapter;
import com.example.android.new_nds_study.mine.mvp.bean.ProvinceandCity;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的省市区页面
 */

public class NDMyProvinceActivity extends AppCompatActivity {

    private static final String TAG = "NDMyProvinceActivity";
    private ImageView mIvSetReturn;
    private TextView mTvSubmitLocal;
    private RecyclerView mRecyMyprovince;
    private List<ProvinceandCity.DataBean.ListBean> beanList;
    private MyProvinceAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_province);
        initView();
        // This must come after initView, because the reply writes into mRecyMyprovince, which
        // initView looks up.
        netWork_District();
    }

    private void initView() {

        mRecyMyprovince = (RecyclerView) findViewById(R.id.recy_myprovince);
        mIvSetReturn = (ImageView) findViewById(R.id.iv_set_return);
        mTvSubmitLocal = (TextView) findViewById(R.id.tv_submit_local);

        mIvSetReturn.setOnClickListener(view ->{
            finish();
        });
    }

    public void netWork_District(){
        String url = API.accounturl() + JsonURL.district_URL();
        Log.i(TAG, "netWork_District: " + url);

        OkhttpUtil.okHttpGet(url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    ProvinceandCity provinceBean = new Gson().fromJson(json,ProvinceandCity.class);
                    // The constant is on the left so that a null errmsg counts as not OK instead
                    // of throwing.
                    if ("OK".equals(provinceBean.getErrmsg())){
                        runOnUiThread(() -> {
                            Log.i(TAG, "onParseResponse: " + provinceBean.getErrmsg());
                            // beanList is replaced on each OK reply, and a new adapter is
                            // attached, so the list shows nothing until the first success.
                            beanList = provinceBean.getData().getList();

                            LinearLayoutManager manager = new LinearLayoutManager(NDMyProvinceActivity.this, LinearLayoutManager.VERTICAL,false);
                            mRecyMyprovince.setLayoutManager(manager);
                            adapter = new MyProvinceAdapter(NDMyProvinceActivity.this,beanList);
                            mRecyMyprovince.setAdapter(adapter);

                        });


                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The returned object is not used here, since onResponse below has an empty body.
                return null;
            }

            // Network errors have no handler, so the screen keeps whatever it showed before.
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }



    /**
     * Gson parses json into the given Type, which can be a parameterized list type. The result is
     * cast to whatever T the caller assigns it to, and that cast is unchecked.
     */
    public <T> T fromToJson(String json, Type listType) {
        return new Gson().fromJson(json, listType);
    }


}
