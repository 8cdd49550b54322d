/*
 * Lets the user pick a county in an already chosen province and city, and saves the full choice to
 * the user's profile. The county rows come from a sticky EventBus event; the ids and names come
 * from intent extras, and the district request gates showing them. On submit, the selected row's
 * id is sent as "district" = "0-province-city-county". After an "OK" reply, the cached user info
 * gets the new district, is written to file, and the app returns to NDUpdateUserInfoActivity.
 */
package com.example.android.new_nds_study.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.log_in.mvp.bean.UserinfoBean;
import com.example.android.new_nds_study.mine.adapter.MyLocalAdapter;
import com.example.android.new_nds_study.mine.mvp.bean.ProvinceandCity;
import com.example.android.new_nds_study.mine.mvp.bean.UserUpdate;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NDMyLocalActivity extends AppCompatActivity {
    public static final String TAG =  "NDMyLocalActivity" ;
    private RecyclerView mRecyMylocal;
    private ImageView mIvSetReturn;
    private TextView mTvSubmitLocal;

    /**
     * County rows; on submit their isSelect flags decide which county is saved.
     */
    private List<ProvinceandCity.DataBean.ListBean.SubBeanX.SubBean> localList;

    private String province_id;
    private String city_id;
    private String local_id;
    private String province_name;
    private String city_name;
    private String local_name;
    private String token;
    private String uid;
    private int oid;

    private String id;

    /**
     * Cached user info taken at creation; on a successful save its district is replaced and it is
     * stored again.
     */
    private UserinfoBean userinfoBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_province);

        EventBus.getDefault().register(this);

        userinfoBean = NDUserTool.getInstance().getUserinfoBean();
        initView();


       // Current ids and names; local_id and local_name are kept when no row is selected on
       // submit.
       province_id = getIntent().getStringExtra("province_id");
       city_id = getIntent().getStringExtra("city_id");
       local_id = getIntent().getStringExtra("local_id");
       province_name = getIntent().getStringExtra("province_name");
       city_name = getIntent().getStringExtra("city_name");
       local_name = getIntent().getStringExtra("local_name");


        Log.i("my_id", province_id + "----------" + city_id + "------" + local_id + "-");

        netWork_District();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(List<ProvinceandCity.DataBean.ListBean.SubBeanX.SubBean> localLists) {
        this.localList = localLists;
    }

    private void initView() {
        mRecyMylocal = (RecyclerView) findViewById(R.id.recy_myprovince);
        mIvSetReturn = (ImageView) findViewById(R.id.iv_set_return);
        mTvSubmitLocal = (TextView) findViewById(R.id.tv_submit_local);

        mTvSubmitLocal.setText("保存");
        mTvSubmitLocal.setVisibility(View.VISIBLE);


        // uid and token are read here, which needs user info and login data to already be in
        // NDUserTool.
        uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        Log.i("my_id", "-----uid:-----" + uid + "-------oid：-" + oid);

        mIvSetReturn.setOnClickListener(view -> finish());

        mTvSubmitLocal.setOnClickListener(view -> {
            if (localList != null) {
                // Scans every row, so if several are selected the last one wins.
                for (ProvinceandCity.DataBean.ListBean.SubBeanX.SubBean sub : localList) {//勾选的区县
                    if (sub.isSelect()) { local_id = sub.getId(); local_name = sub.getName(); }
                }
            }
            // For example, province "11", city "1101" and county "110105" give "0-11-1101-110105";
            // if local_id is null the last part reads "null".
            id = "0-" + province_id + "-" + city_id + "-" + local_id;
            Log.i(TAG, "initView: "+id);

            Map<String, String> map = new HashMap<>();
            map.put("district", id);
            netWork_SaveData(uid, token, map);
        });
    }



    /**
     * Same gating as in the city picker: the response is checked only for errmsg "OK", and the
     * adapter shows localList from the sticky event.
     */
    public void netWork_District() {
         String url = API.accounturl() + JsonURL.district_URL();
        Log.i(TAG, "netWork_District: "+ url);
        OkhttpUtil.okHttpGet(url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    ProvinceandCity district_bean = new Gson().fromJson(string, ProvinceandCity.class);
                    if ("OK".equals(district_bean.getErrmsg())) {
                        runOnUiThread(() -> {
                            LinearLayoutManager manager = new LinearLayoutManager(NDMyLocalActivity.this, LinearLayoutManager.VERTICAL, false);
                            mRecyMylocal.setLayoutManager(manager);
                           MyLocalAdapter adapter = new MyLocalAdapter(NDMyLocalActivity.this, localList);
                            mRecyMylocal.setAdapter(adapter);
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

    /**
     * POSTs the map as form fields to a URL built from uid and token. Only an "OK" errmsg updates
     * local state and navigates; IOExceptions and failures are only logged or ignored.
     */
    private void netWork_SaveData(String uid, String token, Map<String, String> map) {
        String url = JsonURL.userInfo_URL(uid, token);
        Log.i(TAG, "netWork_SaveData: "+url);
        OkhttpUtil.okHttpPost(url, map, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    UserUpdate updateBean = new Gson().fromJson(string, UserUpdate.class);
                    Log.i(TAG, "onParseResponse: " + updateBean.getErrmsg());
                    Log.i(TAG, "onParseResponse: " + string);
                    if ("OK".equals(updateBean.getErrmsg())) {
                        runOnUiThread(() -> {
                            // The local copy is updated only when cached user info exists, but
                            // navigation below happens either way.
                            if (userinfoBean != null) {
                                UserinfoBean.DistrictBean.ProvinceBean province = new UserinfoBean.DistrictBean.ProvinceBean();
                                province.setId(province_id);
                                province.setName(province_name);

                                UserinfoBean.DistrictBean.CityBean city = new UserinfoBean.DistrictBean.CityBean();
                                city.setId(city_id);
                                city.setName(city_name);
                                UserinfoBean.DistrictBean.CountyBean county = new UserinfoBean.DistrictBean.CountyBean();
                                county.setId(local_id);
                                county.setName(local_name);

                                // Rebuilds the whole district from this activity's fields, so the
                                // province and city names come from the extras, not from the
                                // response.
                                UserinfoBean.DistrictBean district = new UserinfoBean.DistrictBean();
                                district.setCity(city);
                                district.setProvince(province);
                                district.setCounty(county);

                                userinfoBean.setDistrict(district);
                                NDUserTool.getInstance().setUserinfoBean(userinfoBean);
                                // Updates the in-memory copy and the saved file so the new
                                // district survives a restart.
                                NDUserTool.getInstance().writeUserToFile(userinfoBean,NDMyLocalActivity.this);
                            }
                            Intent intent = new Intent(NDMyLocalActivity.this, NDUpdateUserInfoActivity.class);
                            // CLEAR_TOP returns to the existing NDUpdateUserInfoActivity, if it is
                            // in the task, and finishes this picker and any activities above it.
                            intent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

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
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
