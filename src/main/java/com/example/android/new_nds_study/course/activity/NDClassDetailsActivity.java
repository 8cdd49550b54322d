/*
 * Shows one course's detail page and lets the user join it. onCreate reads course extras from the
 * launching Intent and first asks a membership-check presenter whether the current user is in the
 * course. That check's success callback then loads the course details, which fill the header, the
 * price and the join button behaviour. The bottom label acts as state: "进入课程" opens the course
 * screen, and any other text opens a join dialog. Free courses join through AddClassUserPresenter.
 * Paid courses create an order on a worker thread, then request WeChat pay parameters on a second
 * thread. The pay result comes back as an EventBus event, which triggers a server-side
 * confirmation before the course opens. The steps share createPayBean, orderid and payBean fields,
 * so each step must finish before the next one reads them.
 */
package com.example.android.new_nds_study.course.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.AddLiveBean;
import com.example.android.new_nds_study.condition.mvp.bean.PayBean;
import com.example.android.new_nds_study.condition.mvp.view.AddClassUserModuleListener;
import com.example.android.new_nds_study.condition.mvp.view.AddClassUserPreserentListener;
import com.example.android.new_nds_study.course.fragment.NDCoureAddDetailsFragment;
import com.example.android.new_nds_study.course.fragment.NDCourseElementFragment;
import com.example.android.new_nds_study.course.fragment.NDEvaluateListFragment;
import com.example.android.new_nds_study.course.mvp.bean.AddClassUserBean;
import com.example.android.new_nds_study.course.mvp.bean.ClassDateilsBean;
import com.example.android.new_nds_study.course.mvp.bean.CreatePayBean;
import com.example.android.new_nds_study.course.mvp.bean.JudgeUserBean;
import com.example.android.new_nds_study.course.mvp.bean.PaySuccessReturnBean;
import com.example.android.new_nds_study.course.mvp.presenter.AddClassUserPresenter;
import com.example.android.new_nds_study.course.mvp.presenter.ClassDateilsPresenter;
import com.example.android.new_nds_study.course.mvp.presenter.JudgeUserPresenter;
import com.example.android.new_nds_study.course.mvp.view.ClassDateilsPresenterListener;
import com.example.android.new_nds_study.course.mvp.view.JudgeUserPresenterListener;
import com.example.android.new_nds_study.mine.adapter.MyPagerAdapter;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.util.ClickUtil.NoDoubleClickListener;
import com.example.android.new_nds_study.util.Dialog.CustomDialog;
import com.example.android.new_nds_study.util.EventBusBean;
import com.example.android.new_nds_study.util.HorizontalInnerViewPager;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.MyAlphaScrollView;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.example.android.new_nds_study.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives presenter results through the overloaded success methods, one per bean type, and
 * payment results through the EventBus subscriber further down.
 */
public class NDClassDetailsActivity extends AppCompatActivity implements
        ClassDateilsPresenterListener, AddClassUserPreserentListener,
        AddClassUserModuleListener, JudgeUserPresenterListener {

    private static final String TAG = "NDClassDetailsActivity";

    private XTabLayout datails_tablayout;
    private ArrayList<Fragment> fragments;
    private ImageView datails_picture;
    private TextView datails_title;
    private TextView datails_price;
    private TextView datails_peoplenum;
    private HorizontalInnerViewPager viewPager;
    private ImageView detailsreturn;
    private TextView add;
    /**
     * course_id, premium and status come from Intent extras in onCreate; course_id is sent with
     * every course request and forwarded to NDEachClassActivity.
     */
    private String course_id,premium,status;
    private String title1;
    private String description;
    private String cover;
    private TextView mTv_titlebar;
    private View mView_bar;
    private ImageView classdetail_return;
    private String token;
    private WXPayEntryActivity wxPayEntryActivity;
    private AddClassUserPresenter addClassUserPresenter;
    private LinearLayout return_rela;
    private CustomDialog customDialog;
    private String unit_id;
    private String uid;
    /**
     * Error code from the membership check; 0 sets the button label to "进入课程", and any other value
     * sets it to "立即参加".
     */
    private int errcode;
    /**
     * Course details stored by initdata and read by the join dialog to pick the free or paid path;
     * it is null until the details response arrives.
     */
    private ClassDateilsBean.DataBean data1;
    /**
     * Pay parameters parsed on a worker thread in GetSingleCabCollects; paySuccess later reads
     * prepay_id from it.
     */
    private PayBean payBean;
    private ClassDateilsPresenter classDateilsPresenter;
    private JudgeUserPresenter judeJudgeUserPresenter;
    /**
     * Order id from the order-creation response, kept so paySuccess can send it back after
     * payment.
     */
    private String orderid;
    /**
     * Order-creation response; it is assigned before the pay-request thread starts, which reads
     * its data.
     */
    private CreatePayBean createPayBean;
    private MyAlphaScrollView scroller;

    /**
     * 课程详情页
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_details2);
        // initview must run first because initviewpager uses the viewPager and tab layout fields
        // that initview assigns.
        initview();
        initviewpager();
        Intent intent = getIntent();
        // Registration is needed for pay results to reach onEventMainThread; onDestroy undoes it.
        EventBus.getDefault().register(this);
        LogUtil.i(TAG, "" + course_id);
        // The access token is appended to or passed with every request this screen makes.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        unit_id = getIntent().getStringExtra("unit_id");
        course_id = intent.getStringExtra("course_id");
        title1 = intent.getStringExtra("title");
        description = getIntent().getStringExtra("description");
        cover = getIntent().getStringExtra("cover");
        premium = getIntent().getStringExtra("premium");
        status = getIntent().getStringExtra("status");
        String tag = getIntent().getStringExtra("tag");

        uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        // Cover and title from the extras are shown at once; initdata later overwrites them with
        // the server values.
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(this).load(cover).into(datails_picture);
        }
        if (!TextUtils.isEmpty(title1)) {
            mTv_titlebar.setText(title1);
        }
        classDateilsPresenter = new ClassDateilsPresenter(this);
        judeJudgeUserPresenter = new JudgeUserPresenter(this);
        addClassUserPresenter = new AddClassUserPresenter(this);

        // Starts the request chain: the membership check runs first, and its success callback then
        // requests the course details.
        judeJudgeUserPresenter.getData(course_id, uid, token);
        wxPayEntryActivity = new WXPayEntryActivity();

    }
    /**
     * Builds a join dialog whose confirm button calls netWork_AddLive; the confirm path does not
     * dismiss the dialog.
     */
    private void showDialog() {
        customDialog = new CustomDialog(NDClassDetailsActivity.this, R.style.CustomDialog);
        customDialog.setTitle("加入课程");
        customDialog.setMsg("是否加入课程？");
        customDialog.setOnNegateListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                customDialog.dismiss();

            }
        });

        customDialog.setOnPositiveListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
               netWork_AddLive();
            }
        });
        customDialog.show();
    }

    /**
     * Posts uid and identity "2" to the unit-live join URL built from unit_id and token, then
     * shows the response errmsg in a toast; onFailers is empty, so failures give no feedback.
     */
    private void netWork_AddLive() {
        String addLiveUrl = JsonURL.addUnitLive(unit_id, token);
        HashMap<Object, Object> map = new HashMap<>();
        map.put("uid",uid);
        map.put("identity","2");
        PostRequestJSON_Util.getInstance().postJson(addLiveUrl, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    // The OkHttp response body can be read only once, so the string is parsed
                    // straight into AddLiveBean.
                    String string = response.body().string();
                    AddLiveBean addLiveBean = new Gson().fromJson(string, AddLiveBean.class);
                    Log.i(TAG, "onParseResponse: "+addLiveBean.getErrmsg());
                    Toast.makeText(wxPayEntryActivity, addLiveBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailers(String message) {
            }
        });
    }

    /**
     * Requests course details whatever the error code is, then sets the action label; for example,
     * errcode 0 gives "进入课程" and errcode 1 gives "立即参加".
     */
    @Override
    public void success(JudgeUserBean judgeUserBean) {
        /**获取课程中的信息*/
        classDateilsPresenter.getData(course_id);
        Log.i(TAG, "JudgeUserBean  success: ");
        LogUtil.i(TAG + "judgeUserBean", judgeUserBean.toString());

        errcode = judgeUserBean.getErrcode();
        int errcode1 = 0;
        if (errcode == errcode1) {
            add.setText("进入课程");
        } else {
            add.setText("立即参加");
        }
    }

    /**
     * Forwards the data part of the response to initdata, which dereferences it at once and so
     * expects it to be non-null.
     */
    @Override
    public void success(ClassDateilsBean classDateilsBean) {
        Log.i(TAG, "ClassDateilsBean  success: ");

        ClassDateilsBean.DataBean data = classDateilsBean.getData();
        LogUtil.i(TAG, "dada::::::" + data);
        initdata(data);
    }

    private void initview() {
        Log.i(TAG, "initview: ");
        // The button text is read later by the click handlers to decide between entering the
        // course and joining it.
        add = (TextView) findViewById(R.id.addclassuser_text);
        //头布局信息
        mView_bar = findViewById(R.id.view_bar);
        mTv_titlebar = (TextView) findViewById(R.id.tv_titlebar);

        //详情信息
        datails_picture = (ImageView) findViewById(R.id.details_picture);
        datails_title = (TextView) findViewById(R.id.ttile_details);
        datails_price = (TextView) findViewById(R.id.price_details);
        datails_peoplenum = (TextView) findViewById(R.id.peoplenum_details);
        datails_tablayout = (XTabLayout) findViewById(R.id.hdatails_tablayout);
        viewPager = (HorizontalInnerViewPager) findViewById(R.id.details_viewpager);
        detailsreturn = (ImageView) findViewById(R.id.classdetail_return);
        return_rela = (LinearLayout) findViewById(R.id.return_rela);

        /**滚动监听**/
        scroller = (MyAlphaScrollView) findViewById(R.id.scroller);

        detailsreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // t is the vertical scroll offset. At t <= 0 the back icon is tinted white, the title bar
        // and divider are hidden, and the header is fully transparent. Any positive t gives a
        // black icon, a visible title and an opaque white header. For example, with a header
        // height of 120 and t = 60, the middle branch runs and the header is already opaque.
        scroller.setOnScrollChanged(new MyAlphaScrollView.OnScrollChanged() {
            private float alpha;

            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // The height is read on each scroll event, so it is 0 if the header has not been
                // laid out yet.
                int mHeight = return_rela.getHeight();
                if (t<=0) {
                    detailsreturn.setColorFilter(0xffffffff);
                    mTv_titlebar.setVisibility(View.GONE);
                    mView_bar.setVisibility(View.GONE);
                    return_rela.setBackgroundColor(Color.argb(0, 31, 100, 240));
                } else if (t > 0 && t <= mHeight) {
                    float scale =(float)t/mHeight;
                    alpha = scale*255;
                    detailsreturn.setColorFilter(0xff000000);
                    mTv_titlebar.setVisibility(View.VISIBLE);
                    mView_bar.setVisibility(View.VISIBLE);
                    return_rela.setBackgroundColor(Color.argb(255, 255, 255, 255));

                } else {
                    detailsreturn.setColorFilter(0xff000000);
                    mTv_titlebar.setVisibility(View.VISIBLE);
                    mView_bar.setVisibility(View.VISIBLE);
                    return_rela.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
            }
        });

        datails_tablayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case 0:
                        viewPager.setCurrentItem(0, true);
                        break;
                    case 1:
                        viewPager.setCurrentItem(1, true);
                        break;
                }
            }
        });
        // This looks up the same view id as detailsreturn, so this listener replaces the earlier
        // one; both finish the activity.
        classdetail_return = (ImageView) findViewById(R.id.classdetail_return);
        classdetail_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 滚动查看，详情查看和评论
     * FragmentAdapter
     */

    private void initviewpager() {
        // The order of the fragments must match the tab titles set below: index 0 is details, 1 is
        // lives and units, and 2 is reviews.
        NDCoureAddDetailsFragment NDCoureAddDetailsFragment1 = new NDCoureAddDetailsFragment();
        NDEvaluateListFragment NDEvaluateListFragment1 = new NDEvaluateListFragment();
        NDCourseElementFragment NDCourseElementFragment1 = new NDCourseElementFragment();
        fragments = new ArrayList<>();
        fragments.add(NDCoureAddDetailsFragment1);
        fragments.add(NDCourseElementFragment1);
        fragments.add(NDEvaluateListFragment1);


        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(myPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(0..2) depends on all
        // three fragments having been added.
        datails_tablayout.setupWithViewPager(viewPager);
        //给tablayout上的指示器自定义文字名称
        datails_tablayout.getTabAt(0).setText("详情");
        datails_tablayout.getTabAt(1).setText("直播和单元");
        datails_tablayout.getTabAt(2).setText("评价");

    }

    /**
     * 课程详情页
     */
    @SuppressLint("ResourceAsColor")
    private void initdata(final ClassDateilsBean.DataBean data) {
        // Stores the bean in data1 for the join dialog. The price string decides the path by exact
        // match: "0.00" is free, while "0" or "0.0" would take the paid branch.
        Log.i(TAG, "initdata: ");
        data1 = data;
        LogUtil.i(TAG, "" + data1.getCover());
        Glide.with(this).load(data.getCover()).into(datails_picture);
        // Tapping the cover makes the header bar visible again.
        datails_picture.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                return_rela.setVisibility(View.VISIBLE);
            }
        });
        datails_title.setText(data.getTitle());
        mTv_titlebar.setText(data.getTitle());
        if (data.getPrice().equals("0.00")) {
            datails_price.setText("免费");
            String s = add.getText().toString();
            // Reads the label when clicked, not when the listener is set, so later label changes
            // from onPause, onRestart or payment events take effect.
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String string = add.getText().toString().trim();
                    LogUtil.i(TAG, "add的按钮是：：" + string);
                    if (string.equals("进入课程")) {
                        Intent intent = new Intent(NDClassDetailsActivity.this, NDEachClassActivity.class);
                        intent.putExtra("course_id", course_id);
                        intent.putExtra("title", title1);
                        intent.putExtra("description", description);
                        intent.putExtra("cover", cover);
                        // The free path forwards the server's premium value under the key
                        // "prenium", while the paid path always sends "1".
                        intent.putExtra("prenium",data.getPremium());
                        startActivity(intent);
                    } else {
                        showaddclassDialog();
                    }
                }
            });

        } else {
            // Paid prices are shown with a currency sign in red, for example "29.90" becomes
            // "￥29.90".
            datails_price.setText("￥" + data.getPrice());
            datails_price.setTextColor(Color.parseColor("#ff0000"));
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s1 = add.getText().toString().trim();
                    if (s1.equals("进入课程")) {
                        Intent intent = new Intent(NDClassDetailsActivity.this, NDEachClassActivity.class);
                        intent.putExtra("course_id", course_id);
                        intent.putExtra("title", title1);
                        intent.putExtra("description", description);
                        intent.putExtra("cover", cover);
                        intent.putExtra("prenium","1");
                        startActivity(intent);
                    } else {
                        showaddclassDialog();
                    }
                }
            });
        }
        // Shows the student count from the details response followed by a fixed suffix.
        datails_peoplenum.setText(data.getStudent_num() + "人已參加");

    }

    /**
     * The confirm button branches on data1's price using the same "0.00" rule as initdata. Free
     * courses call the add-user presenter, and success(AddClassUserBean) dismisses the dialog.
     * Paid courses dismiss the dialog here and create the order off the main thread, because
     * Android rejects network calls on the UI thread.
     */
    private void showaddclassDialog() {
        customDialog = new CustomDialog(NDClassDetailsActivity.this, R.style.CustomDialog);
        customDialog.setTitle("加入课程");
        customDialog.setMsg("是否加入课程？");
        customDialog.setOnNegateListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                customDialog.dismiss();
            }
        });

        customDialog.setOnPositiveListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String textString = datails_price.getText().toString().trim();
                if (data1.getPrice().equals("0.00")) {
                    // Only whether the token is present is logged, never its value.
                    LogUtil.i(TAG, "token是：" + (token == null ? "null" : "***"));
                    LogUtil.i(TAG, "course_id是：：" + course_id);
                    addClassUserPresenter.getData(course_id, token);

                } else {
                    // The order URL is built on the click thread and captured as final for the
                    // worker thread.
                    final String url = API.realapiurl()+ "v1/orders/add?token=" + token;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            GetSingleCabCollect(url);
                        }
                    }).start();
                    customDialog.dismiss();

                }

            }
        });
        customDialog.show();
    }

    /**
     * Runs on a worker thread and posts JSON {"type":2,"product_id":course_id} to create an order.
     * On HTTP 200 it parses CreatePayBean. If the data is missing, it shows a toast when errcode
     * is 12601 and stops. Otherwise it starts the pay-parameter request on another thread. It
     * returns the raw body on 200, or null on a transport failure or any other status.
     */
    public String GetSingleCabCollect(String url) {

        //创建POST请求连接
        HttpPost httpPost = new HttpPost(url);

        //对参数编码
        JSONObject jsonParam = new JSONObject();

        try {
            jsonParam.put("type", 2);
            jsonParam.put("product_id", course_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringEntity entity = null;

        try {
            // If the encoding were rejected, entity would stay null and the POST would go out with
            // no body.
            entity = new StringEntity(jsonParam.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //设置编码格式，设置contentType

        if (entity != null) {
            entity.setContentEncoding("UTF-8");
            entity.setContentType("application/json");
        }
        //设置entity对像


        httpPost.setEntity(entity);

        HttpClient httpClient = new DefaultHttpClient();
        HttpResponse httpResp = null;
        try {
            // A transport failure leaves httpResp null, and the method then returns null without
            // touching the UI.
            httpResp = httpClient.execute(httpPost);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (httpResp != null) {
            int code = httpResp.getStatusLine().getStatusCode();
            if (code == 200) {
                try {
                    String result = EntityUtils.toString(httpResp
                            .getEntity(), "UTF-8");
                    Log.e("HttpPost方式请求成功，返回数据如下：", result);
                    Gson gson = new Gson();
                    // Must be assigned before the pay thread starts, because GetSingleCabCollects
                    // reads createPayBean.getData() right away.
                    createPayBean = gson.fromJson(result, CreatePayBean.class);
                    if (createPayBean == null || createPayBean.getData() == null) {
                        try {
                            if (new JSONObject(result).optInt("errcode") == 12601) {
                                // Toasts need the UI thread, so the message is posted from this
                                // worker thread.
                                NDClassDetailsActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(NDClassDetailsActivity.this, "订单已存在,不用重复下单", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                    /**调支付接口*/
                    final String urls = API.apiurl()+ "v1/orders/wechat/pay?token=" + token;
                    // Runs the pay request on its own thread, so this method returns the order
                    // response without waiting for it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            GetSingleCabCollects(urls);
                        }
                    }).start();
                    return result;
                } catch (IOException e) {
                    e.printStackTrace();

                }
            } else {
                Log.e("打印数据", "HttpPost方式请求失败" + httpResp.getStatusLine().getStatusCode());
            }
        }
        return null;
    }


    /**
     * Runs on a worker thread after order creation and posts trade_type, appid and orderid. On
     * HTTP 200 with errcode "0", it builds a PayReq from the returned fields and hands it to the
     * WeChat SDK. Errcode "FAIL" shows a toast, and any other value is ignored. The payment
     * outcome arrives later through onEventMainThread.
     */
    public void GetSingleCabCollects(String urls) {
        //创建POST请求连接
        HttpPost httpPost = new HttpPost(urls);

        //对参数编码
        JSONObject jsonParam = new JSONObject();
        // Needs createPayBean data to be non-null; GetSingleCabCollect starts this method only
        // after checking that.
        orderid = createPayBean.getData().getOrderid();

        try {
            jsonParam.put("trade_type", "APP");
            jsonParam.put("appid", "YOUR_WECHAT_APP_ID");
            jsonParam.put("orderid", orderid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringEntity entity = null;

        try {
            entity = new StringEntity(jsonParam.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //设置编码格式，设置contentType

        if (entity != null) {
            entity.setContentEncoding("UTF-8");
            entity.setContentType("application/json");
        }
        //设置entity对像


        httpPost.setEntity(entity);

        HttpClient httpClient = new DefaultHttpClient();
        HttpResponse httpResp = null;
        try {
            httpResp = httpClient.execute(httpPost);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (httpResp != null) {
            int code = httpResp.getStatusLine().getStatusCode();
            if (code == 200) {
                try {
                    String result = EntityUtils.toString(httpResp
                            .getEntity(), "UTF-8");
                    Log.e("HttpPost方式请求成功，返回数据如下：", result);
                    Gson gson = new Gson();
                    payBean = gson.fromJson(result, PayBean.class);
                    // Errcode is compared as a string here, unlike the integer codes in the other
                    // beans, so a null errcode would throw.
                    if (payBean.getErrcode().equals("0")) {
                        Log.i(TAG, "GetSingleCabCollects: " + payBean.toString());
                        // The app id comes from the pay response, not from the request body, and
                        // the SDK is registered with it before sending.
                        IWXAPI wxapi = WXAPIFactory.createWXAPI(NDClassDetailsActivity.this, payBean.getData().getAppid(), true);
                        wxapi.registerApp(payBean.getData().getAppid());
                        PayReq payReq = new PayReq();
                        payReq.appId = payBean.getData().getAppid();
                        payReq.partnerId = payBean.getData().getPartnerid();
                        payReq.prepayId = payBean.getData().getPrepayid();
                        payReq.packageValue = payBean.getData().getPackageX();
                        payReq.nonceStr = payBean.getData().getNoncestr();
                        payReq.timeStamp = payBean.getData().getTimestamp();
                        payReq.sign = payBean.getData().getPaySign();
                        wxapi.sendReq(payReq);
                        // While the payment is pending, the label is reset to the join text; a
                        // success event later changes it to "进入课程".
                        NDClassDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                add.setText("立即参加");
                            }
                        });
                    }else if (payBean.getErrcode().equals("FAIL")){
                        NDClassDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(NDClassDetailsActivity.this,"商户号该产品权限未开通，请前往商户平台>产品中心检查后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();

                }
            } else {
                Log.e("打印数据", "HttpPost方式请求失败" + httpResp.getStatusLine().getStatusCode());
            }
        }
    }

    /* *EventBus*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean event) {
        // Events are delivered on the main thread, so views are updated directly. what 6 marks a
        // successful payment and runs paySuccess, what 7 shows a failure toast, and other values
        // are ignored.
        Log.i(TAG, "Subscribe------- "+event);
        if (event.getWhat() == 6) {
            add.setText("进入课程");
            Toast.makeText(this, "支付成功，正在跳转，请稍后", Toast.LENGTH_SHORT).show();
            paySuccess();
        } else if (event.getWhat() == 7) {
            Toast.makeText(this, "支付失败!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Confirms the payment with the server using orderid and payBean's prepay_id from the earlier
     * steps, so it needs both pay steps to have finished. Errcode 0 opens the course with
     * "prenium" set to "1", and other codes and failures do nothing visible.
     */
    private void paySuccess() {
        String s= JsonURL.paydetailUrl(token);
        String prepay_id = payBean.getData().getPrepay_id();
        Map<Object,Object> map=new HashMap<>();
        map.put("orderid",orderid);
        map.put("prepay_id",prepay_id);
        PostRequestJSON_Util.getInstance().postJson(s, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {

                try {
                    // The body is read once and parsed into PaySuccessReturnBean.
                    String string = response.body().string();
                    PaySuccessReturnBean returnBean = new Gson().fromJson(string, PaySuccessReturnBean.class);
                    Log.i(TAG, "onSuccessful: "+returnBean.getErrmsg());
                    if (returnBean.getErrcode() == 0) {
                        Intent intent = new Intent(NDClassDetailsActivity.this, NDEachClassActivity.class);
                        intent.putExtra("course_id", course_id);
                        intent.putExtra("title", title1);
                        intent.putExtra("description", description);
                        intent.putExtra("cover", cover);
                        intent.putExtra("prenium","1");
                        startActivity(intent);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailers(String message) {

            }
        });

    }

    /**
     * Result of the free join. It stores the token in shared preferences, then branches on the
     * exact errmsg. "OK" shows a toast and opens the course, "用户已经在课程里" opens it without a toast,
     * and anything else only shows a refusal toast. It always dismisses the dialog created by
     * showaddclassDialog.
     */
    @Override
    public void success(AddClassUserBean addClassUserBean) {
        Log.i(TAG, "AddClassUserBean  success: ");


        String errmsg = addClassUserBean.getErrmsg();
        LogUtil.i(TAG, "添加成功" + errmsg);
        // commit writes the preference synchronously before the screen changes.
        MyApp.edit.putString("token", token).commit();
        if (errmsg.equals("OK")){
            Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, NDEachClassActivity.class);
            intent.putExtra("course_id", course_id);
            intent.putExtra("title", title1);
            intent.putExtra("description", description);
            intent.putExtra("cover", cover);
            startActivity(intent);
        }else if (errmsg.equals("用户已经在课程里")){
            Intent intent = new Intent(this, NDEachClassActivity.class);
            intent.putExtra("course_id", course_id);
            intent.putExtra("title", title1);
            intent.putExtra("description", description);
            intent.putExtra("cover", cover);
            startActivity(intent);
        }else{
            Toast.makeText(this, "该课未向非成员开放，您无法参加!", Toast.LENGTH_SHORT).show();
        }
        customDialog.dismiss();
    }

    /**
     * Re-runs the membership check each time the activity comes back from being stopped, so the
     * label reflects joins or payments made meanwhile; the check's callback also reloads the
     * details.
     */
    @Override
    protected void onRestart() {
        Log.i(TAG, "onRestart: ");
        judeJudgeUserPresenter.getData(course_id, uid, token);
        super.onRestart();
    }


    @Override
    protected void onPause() {
        // Clears the label. Until the re-check after onRestart returns, a click sees empty text
        // and takes the join branch.
        add.setText(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy: '");
        super.onDestroy();
        // Detaches the membership presenter, and the EventBus unregister matches the register call
        // in onCreate.
        judeJudgeUserPresenter.detach();
        EventBus.getDefault().unregister(this);
    }

}
