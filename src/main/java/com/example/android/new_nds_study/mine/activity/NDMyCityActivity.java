/*
 * Shows the cities of one province for the user to choose from. The city list arrives as a sticky
 * EventBus event, and the province id and name come from intent extras; both are passed to
 * MyCityAdapter. A request to the district endpoint only decides whether the list is shown: on
 * errmsg "OK" the adapter is built from the event's list, not from the response.
 */
package com.example.android.new_nds_study.mine.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.mine.adapter.MyCityAdapter;
import com.example.android.new_nds_study.mine.mvp.bean.ProvinceandCity;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NDMyCityActivity extends AppCompatActivity {

    private RecyclerView mRecyMycity;
    private ImageView mIvSetReturn;
    private TextView mTvSubmitLocal;

    /**
     * Set only by the sticky event, and is null if no such event was posted.
     */
    private List<ProvinceandCity.DataBean.ListBean.SubBeanX> subBeanXList;

    private String province_id;
    private String provinceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_province);

        // On registration EventBus delivers any pending sticky list, so it is registered before
        // the request that later uses subBeanXList.
        EventBus.getDefault().register(this);

        initView();


        province_id = getIntent().getStringExtra("province_id");
        provinceName = getIntent().getStringExtra("province_name");


        netWork_District();
    }

    /**
     * Sticky, so it receives a list posted before this activity started; MAIN mode runs it on the
     * UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(List<ProvinceandCity.DataBean.ListBean.SubBeanX> subBeanList) {
        this.subBeanXList = subBeanList;
    }

    private void initView() {
        mRecyMycity = (RecyclerView) findViewById(R.id.recy_myprovince);
        mIvSetReturn = (ImageView) findViewById(R.id.iv_set_return);
        mTvSubmitLocal = (TextView) findViewById(R.id.tv_submit_local);


        mIvSetReturn.setOnClickListener(view -> finish());
    }



    /**
     * Parses the response on the callback thread and builds the adapter on the UI thread. An
     * IOException or a non-"OK" errmsg leaves the list empty, and failures are ignored.
     */
    public void netWork_District() {
        String url = API.accounturl() + JsonURL.district_URL();
        OkhttpUtil.okHttpGet(url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    ProvinceandCity district_bean = new Gson().fromJson(string, ProvinceandCity.class);
                    if ("OK".equals(district_bean.getErrmsg())) {
                        runOnUiThread(() -> {
                            LinearLayoutManager manager = new LinearLayoutManager(NDMyCityActivity.this, LinearLayoutManager.VERTICAL,false);
                            mRecyMycity.setLayoutManager(manager);
                            MyCityAdapter adapter = new MyCityAdapter(NDMyCityActivity.this, subBeanXList,
                                    province_id,provinceName);
                            mRecyMycity.setAdapter(adapter);
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the finished activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }
}
