/*
 * Shows one order taken from the launching Intent and lets the user pay, cancel or delete it,
 * depending on its status code. onCreate reads the login token, registers with EventBus, binds the
 * views, fills them from the Intent extras and wires the buttons. Every later request URL carries
 * that token. For an unpaid order, a CountDownTimer runs until the expiry time and then requests
 * cancellation. Paying posts the order id from a background thread and hands the returned prepay
 * fields to the WeChat SDK. A result event then makes paySuccess report the payment and switch the
 * screen to the paid layout.
 */
package com.example.android.new_nds_study.mine.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.PayBean;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.course.mvp.bean.PaySuccessReturnBean;
import com.example.android.new_nds_study.mine.mvp.bean.CancleAndDeleteOrderBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.util.Dialog.CustomDialog;
import com.example.android.new_nds_study.util.EventBusBean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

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
 * Keeps the order fields copied from the Intent extras. status drives both the layout chosen in
 * initData and the behaviour of the course link in initClick.
 */
public class NDMyOrderStatusActivity extends AppCompatActivity {

    private static final String TAG = "NDMyOrderStatusActivity";
    private ImageView mImgReturn;
    private LinearLayout mLinePayWait;
    private LinearLayout mLinePayStatus;
    private ImageView mImgPayStatus;
    private TextView mTvPayStatus;
    private TextView mTvRemainingTime;
    private LinearLayout mLineClose;
    private LinearLayout mLineBtn;
    private LinearLayout mLineBottomOrder;
    private LinearLayout mLineBottomCourseOrder;
    private TextView mTvOrderCourseSize;
    private TextView mTvCourseOrderID;
    private TextView mTvCourseOrderTime;
    private ImageView mOrderImage;
    private TextView mOrderTitle;
    private TextView mOrderPrice;
    private ImageView mOrderImageCourse;
    private TextView mOrderPayTime;
    private TextView mOrderAmount;
    private TextView mOrderID;
    private TextView mOrderCreatTime;
    private Button mBtnDelete;
    private Button mBtnCancel;
    private Button mBtnPay;
    private RecyclerView mOrderRecyCourse;
    private LinearLayout mLine_intentCourse;
    private String orderid;
    private String amount;
    private String created_at;
    private String expired_at;
    private String product_title;
    private String product_id;
    private String product_cover;
    /**
     * Order state as a string code: "0" is awaiting payment, "1" is paid and "2" is cancelled. Any
     * other value leaves the layout as inflated, and the course link then does nothing.
     */
    private String status;
    private String type;
    private String token;
    /**
     * Used only to delay finish() after a successful delete.
     */
    private Handler handler = new Handler();
    /**
     * Parsed reply of the last pay request. It is written on the worker thread in
     * GetSingleCabCollects and read later by paySuccess for the prepay id, so a pay request must
     * have completed before paySuccess runs.
     */
    private PayBean payBean;
    /**
     * Countdown to expiry, created only for unpaid orders. It stays null for other statuses, which
     * is why each cancel call checks it first.
     */
    private CountDownTimer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token is read next, then EventBus is registered so onEventMainThread can receive the
        // payment result; this pairs with the unregister in onDestroy. initView must run before
        // initData, because initData writes into the views it binds.
        setContentView(R.layout.activity_ndclose_order);
        //获取token
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();

        //注册eventBus
        EventBus.getDefault().register(this);
        //初始化组件
        initView();
        //获取传递过来的数据
        initData();

        //设置点击事件
        initClick();


    }

    /**
     * 设置点击事件
     */
    private void initClick() {
        //结束当前页面
        mImgReturn.setOnClickListener(v -> finish());
        //删除订单
        mBtnDelete.setOnClickListener(v -> deleteOrder());
        //取消
        mBtnCancel.setOnClickListener(v -> cancelOrder());
        //支付
        mBtnPay.setOnClickListener(v -> {
            // The pay URL carries the token. The blocking request itself runs off the main thread
            // inside payOrder.
            String  payOrderUrl = JsonURL.payOrder_URL(token);
            payOrder(payOrderUrl, orderid);
        });
        //跳转到视频课程播放界面
        mLine_intentCourse
                .setOnClickListener(v -> {
                    // Only a paid order opens the course. Unpaid and cancelled orders just show a
                    // toast. status is dereferenced here, so the Intent must have supplied it.
                    if (status.equals("0")){
                        Toast.makeText(NDMyOrderStatusActivity.this, "该订单暂未付款，请付款后查看课程！", Toast.LENGTH_SHORT).show();
                    }else if (status.equals("1")){
                        // Opens the course screen with the order's product as the course, an empty
                        // description and the "prenium" extra set to "1".
                        Intent intent = new Intent(NDMyOrderStatusActivity.this, NDEachClassActivity.class);
                        intent.putExtra("course_id", product_id);
                        intent.putExtra("title", product_title);
                        intent.putExtra("description", "");
                        intent.putExtra("cover", product_cover);
                        intent.putExtra("prenium", "1");
                        startActivity(intent);
                    }else if (status.equals("2")){
                        Toast.makeText(NDMyOrderStatusActivity.this, "该订单已取消，请重新付款后查看课程！", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 获取传递过来的数据
     * 设置随之改变的状态
     */
    private void initData() {
        // Every extra is read as a String. product_title and status are dereferenced below, so the
        // launching Intent must provide both.
        orderid = getIntent().getStringExtra("orderid");//订单号
        amount = getIntent().getStringExtra("amount");//金额
        created_at = getIntent().getStringExtra("created_at");// 创建时间
        expired_at = getIntent().getStringExtra("expired_at");// 过期时间
        product_title = getIntent().getStringExtra("product_title");// 订单描述
        product_id = getIntent().getStringExtra("product_id");// 课程ID
        product_cover = getIntent().getStringExtra("product_cover");// 封面图片
        status = getIntent().getStringExtra("status");// 选项 1:已支付 2: 已取消 0：等待支付
        type = getIntent().getStringExtra("type");// 订单类型
        //订单信息设置
        mOrderID.setText("订单编号："+orderid);
        // Titles longer than 25 characters are cut to their first 24 plus "...". A 30-character
        // title shows characters 0 to 23 and the ellipsis, while a title of exactly 25 is shown
        // whole.
        if (product_title.length()>25){
            String substring = product_title.substring(0, 24);
            mOrderTitle.setText(substring+"...");
        }else {
            mOrderTitle.setText(product_title);
        }
        mOrderPrice.setText("￥" + amount);
        mOrderPrice.setTextColor(Color.parseColor("#FF3F3F"));
        mOrderAmount.setText("实付：￥" + amount);
        mOrderCreatTime.setText("创建时间：" + created_at);
        // The cover is center-cropped and passed through GlideRoundTransform, and the img_course
        // drawable is shown until the image loads.
        Glide.with(NDMyOrderStatusActivity.this).load(product_cover).centerCrop()
                .transform(new GlideRoundTransform(NDMyOrderStatusActivity.this, 7))
                .placeholder(R.drawable.img_course).into(mOrderImage);
        //不同状态的显示变化
        if (status.equals("0")) {
            //未支付状态
            //隐藏组件
            mLineClose.setVisibility(View.GONE);
            // Unpaid: only delete is hidden, so cancel and pay stay visible as inflated.
            mBtnDelete.setVisibility(View.GONE);
            //设置倒计时
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The current time is formatted with the same pattern that setCountDownTime parses, so
            // both sides of the difference have whole-second precision.
            String format = formatter.format(new Date(System.currentTimeMillis()));
            setCountDownTime(expired_at, format);
        } else if (status.equals("1")) {
            //支付成功状态
            //隐藏组件
            mLineClose.setVisibility(View.GONE);
            // Paid: the button row and the countdown section are hidden, and the status banner
            // shows the success icon and text.
            mLineBtn.setVisibility(View.GONE);
            mLinePayWait.setVisibility(View.GONE);
            //显示组件
            mLinePayStatus.setVisibility(View.VISIBLE);
            mImgPayStatus.setImageResource(R.drawable.deal_success);
            mTvPayStatus.setText("交易成功");
            mTvPayStatus.setTextColor(Color.parseColor("#FFFFFF"));

        } else if (status.equals("2")) {
            //取消状态
            //隐藏显示组件
            mLineClose.setVisibility(View.VISIBLE);
            // Cancelled: the banner shows the failure icon, and delete is the only button left
            // visible.
            mLinePayWait.setVisibility(View.GONE);
            mLinePayStatus.setVisibility(View.VISIBLE);
            //设置组件
            mImgPayStatus.setImageResource(R.drawable.deal_fail);
            mTvPayStatus.setText("交易关闭");
            mBtnDelete.setVisibility(View.VISIBLE);
            mBtnCancel.setVisibility(View.GONE);
            mBtnPay.setVisibility(View.GONE);
        }
    }

    /**
     * 实例化组件
     */
    private void initView() {
        //返回关闭当前界面
        mImgReturn = findViewById(R.id.img_return);
        //订单线性布局
        mLinePayWait = findViewById(R.id.line_pay_wait);
        mTvRemainingTime = findViewById(R.id.tv_remaining_time);//剩余时间
        mLinePayStatus = findViewById(R.id.line_pay_status);
        mImgPayStatus = findViewById(R.id.img_pay_status);//订单状态图片
        mTvPayStatus = findViewById(R.id.tv_pay_status);//订单状态文字
        // This section is toggled between states both here and in netWorkCancel.
        mLineClose = findViewById(R.id.line_close);// 删除按钮布局

        mOrderImage = findViewById(R.id.orderImage);//订单图片
        mOrderImageCourse = findViewById(R.id.orderImageCourse);//课程图片
        mOrderTitle = findViewById(R.id.orderTitle);//订单标题
        mOrderPrice = findViewById(R.id.orderPrice);//订单价格
        mOrderPayTime = findViewById(R.id.orderPayTime);//支付时间
        mOrderAmount = findViewById(R.id.orderAmount);//支付金额
        mOrderID = findViewById(R.id.orderID);//订单编号
        mOrderCreatTime = findViewById(R.id.orderCreatTime);//订单创建时间
        mBtnDelete = findViewById(R.id.btnDelete);//删除按钮
        mBtnCancel = findViewById(R.id.btnCancel);//取消支付按钮
        mBtnPay = findViewById(R.id.btnPay);//支付按钮
        mOrderImageCourse = findViewById(R.id.orderImageCourse);
        mOrderPayTime = findViewById(R.id.orderPayTime);//支付时间

        mOrderRecyCourse = findViewById(R.id.orderRecyCourse);//课程列表
        mLineBtn = findViewById(R.id.line_btn);//按钮布局

        mLineBottomOrder = findViewById(R.id.line_bottom_order);//点击进入页面层级关系
        mLineBottomCourseOrder = findViewById(R.id.line_Allcourse);//点击进入页面层级关系
        mTvOrderCourseSize = findViewById(R.id.tv_courseSize);//课程数量
        mTvCourseOrderID = findViewById(R.id.orderCourseID);//课程订单编号
        mTvCourseOrderTime = findViewById(R.id.orderCourseTime);//课程订单购买时间
        mLine_intentCourse = findViewById(R.id.line_intentCourse);//跳转课程布局


    }

    /**
     * 支付按钮
     *
     * @param url
     * @param orderID
     */
    private void payOrder(String url, String orderID) {
        // The HTTP call in GetSingleCabCollects blocks and Android forbids network access on the
        // main thread, so it runs on a new plain Thread. Its UI feedback goes back through
        // runOnUiThread.
        new Thread(() -> GetSingleCabCollects(url, orderID)).start();
    }

    /**
     * Posts trade_type, appid and orderid as a UTF-8 JSON body. On HTTP 200 with errcode "0", it
     * copies the returned prepay fields into a PayReq and sends it through the WeChat SDK.
     */
    public void GetSingleCabCollects(String urls, String orderID) {
        HttpPost httpPost = new HttpPost(urls);
        // 先封装一个 JSON 对象
        JSONObject param = new JSONObject();
        try {
            param.put("trade_type", "APP");
            param.put("appid", "YOUR_WECHAT_APP_ID");
            param.put("orderid", orderID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringEntity se = null;
        try {
            se = new StringEntity(param.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // se stays null only if the encoding is rejected, and then the post is sent with no body.
        if (se != null) {
            se.setContentEncoding("UTF-8");
            se.setContentType("application/json");
        }
        httpPost.setEntity(se);
        HttpClient client = new DefaultHttpClient();
        HttpResponse httpResp = null;
        try {
            // A failed connection leaves httpResp null, so the user sees only the toast and the
            // response branch below is skipped.
            httpResp = client.execute(httpPost);
        } catch (IOException e) {
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(NDMyOrderStatusActivity.this, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show());
        }


        if (httpResp != null) {
            // Non-200 replies are only logged, and the user sees nothing.
            if (httpResp.getStatusLine().getStatusCode() == 200) {
                String result = null;
                try {
                    result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");
                    Log.e("HttpPost方式请求成功，返回数据如下：", result);
                    Gson gson = new Gson();
                    // Stored in the field so that paySuccess can read the prepay id after the
                    // result event arrives.
                    payBean = gson.fromJson(result, PayBean.class);
                    // errcode is compared as a string here. "0" starts payment, "FAIL" shows a
                    // merchant-permission toast and any other value is ignored.
                    if (payBean.getErrcode().equals("0")) {

                        // The SDK instance is created and registered on each payment before
                        // sendReq. The outcome is handled in onEventMainThread through event codes
                        // 6 and 7.
                        IWXAPI api = WXAPIFactory.createWXAPI(NDMyOrderStatusActivity.this, "YOUR_WECHAT_APP_ID", true);
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        // Each PayReq field except appId is copied unchanged from the server's
                        // data object.
                        PayReq payReq = new PayReq();
                        payReq.appId = "YOUR_WECHAT_APP_ID";
                        payReq.partnerId = payBean.getData().getPartnerid();
                        payReq.prepayId = payBean.getData().getPrepayid();
                        payReq.packageValue = payBean.getData().getPackageX();
                        payReq.nonceStr = payBean.getData().getNoncestr();
                        payReq.timeStamp = payBean.getData().getTimestamp();
                        payReq.sign = payBean.getData().getPaySign();
                        api.sendReq(payReq);

                    } else if (payBean.getErrcode().equals("FAIL")) {
                        runOnUiThread(() -> {
                            Toast.makeText(NDMyOrderStatusActivity.this, "商户号该产品权限未开通，请前往商户平台>产品中心检查后重试", Toast.LENGTH_SHORT).show();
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

    /**
     * 接收支付结果消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean event) {
        Log.i(TAG, "Subscribe------- " + event);
        // Code 6 counts as success. The countdown is stopped first so that its onFinish cannot
        // cancel the order, and then paySuccess reports the payment to the server.
        if (event.getWhat() == 6) {
            Toast.makeText(this, "支付成功，正在跳转，请稍后", Toast.LENGTH_SHORT).show();
            if (timer != null) timer.cancel();
            paySuccess();
        } else if (event.getWhat() == 7) {
            // Code 7 only shows a toast. The order stays unpaid and the countdown keeps running.
            Toast.makeText(this, "支付失败!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 保存相关支付信息
     */
    private void paySuccess() {

        // Posts orderid and the prepay id to the pay-detail URL. The layout switches to the paid
        // state only when the server replies with errcode 0.
        String s = JsonURL.paydetailUrl(token);
        // payBean must already hold a successful reply from GetSingleCabCollects.
        String prepay_id = payBean.getData().getPrepay_id();
        Map<Object,Object> map = new HashMap();
        map.put("orderid",orderid);
        map.put("prepay_id",prepay_id);
        PostRequestJSON_Util.getInstance().postJson(s, map, new PostRequestJSON_Util.setResponseListener() {
            // A failed request changes nothing on screen, so the unpaid layout stays.
            @Override
            public void onFailers(String umessage) {

            }
            @Override
            public void onSuccessful(Response response) {
                try {
                    String toString = response.body().string();
                    Gson gson = new Gson();
                    PaySuccessReturnBean paySuccessReturnBean = gson.fromJson(toString, PaySuccessReturnBean.class);
                    Log.i(TAG, "onSuccessful: "+paySuccessReturnBean.getErrmsg());
                    // Here errcode is compared as a number, unlike the string comparison on
                    // PayBean.
                    if (paySuccessReturnBean.getErrcode()==0){
                        // The view changes are posted through runOnUiThread and mirror the status
                        // "1" branch of initData. The status field keeps its value from the
                        // Intent, so the course link still follows that value.
                        runOnUiThread(() -> {
                            mLineClose.setVisibility(View.GONE);
                            mLineBtn.setVisibility(View.GONE);
                            mLinePayWait.setVisibility(View.GONE);
                            //显示组件
                            mLinePayStatus.setVisibility(View.VISIBLE);
                            mImgPayStatus.setImageResource(R.drawable.deal_success);
                            mTvPayStatus.setText("交易成功");
                            mTvPayStatus.setTextColor(Color.parseColor("#FFFFFF"));
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 取消订单
     */
    private void cancelOrder() {

        // Dims the window to half opacity while the dialog is up. Each way of closing the dialog
        // restores full opacity.
        backgroundAlpha((float) 0.5);
        CustomDialog dialog = new CustomDialog(this, R.style.CustomDialog);
        dialog.setTitle("确定取消？");
        dialog.setMsg("取消后，订单不可恢复");
        dialog.setOnNegateListener(v -> {
            dialog.dismiss();
            backgroundAlpha((float) 1.0);
        });
        // Confirming starts the cancel request and then dismisses. The result is applied later in
        // the response listener of netWorkCancel.
        dialog.setOnPositiveListener(v -> {
            netWorkCancel(orderid);
            dialog.dismiss();
            backgroundAlpha((float) 1.0);
        });
        dialog.show();
        // The dismiss listener also restores full opacity, which covers dismissals that go through
        // neither button.
        dialog.setOnDismissListener(dialog1 -> backgroundAlpha((float) 1.0));


    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        backgroundAlpha((float) 0.5);
        CustomDialog dialog = new CustomDialog(this, R.style.CustomDialog);
        dialog.setTitle("确定删除？");
        dialog.setMsg("删除后，在列表中不能查看此订单");
        dialog.setOnNegateListener(v -> {
            dialog.dismiss();
            backgroundAlpha((float) 1.0);
        });
        // Unlike cancel, the dialog closes and the opacity is restored before netWorkDelete is
        // called.
        dialog.setOnPositiveListener(v -> {
            dialog.dismiss();
            backgroundAlpha((float) 1.0);
            netWorkDelete(orderid);
        });
        dialog.show();
        dialog.setOnDismissListener(dialog12 -> backgroundAlpha((float) 1.0));
    }

    /**
     * 网络请求取消订单
     *
     * @param orderID
     */
    private void netWorkCancel(String orderID) {
        // The order id and token travel in the URL, so the JSON body is an empty map.
        String orderUrl = JsonURL.cancelOrder_URL(orderID, token);
        Log.i(TAG, "netWorkCancel: " + orderID);
        HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
        PostRequestJSON_Util.getInstance().postJson(orderUrl, objectObjectHashMap, new PostRequestJSON_Util.setResponseListener() {

            @Override
            public void onFailers(String umessage) {

            }
            @Override
            public void onSuccessful(Response response) {
                try {
                    String toString = response.body().string();
                    Log.i(TAG, "onSuccessful: " + toString);
                    Gson gson = new Gson();
                    CancleAndDeleteOrderBean cancleAndDeleteOrderBean = gson.fromJson(toString, CancleAndDeleteOrderBean.class);
                    // Success is judged by errmsg being "OK", not by errcode. Any other reply
                    // leaves the screen unchanged.
                    if (cancleAndDeleteOrderBean.getErrmsg().equals("OK")) {
                        // Applies the same cancelled layout as the status "2" branch of initData
                        // but leaves the status field unchanged.
                        runOnUiThread(() -> {
                            ToastMessage("取消成功");
                            mLineClose.setVisibility(View.VISIBLE);
                            mLinePayWait.setVisibility(View.GONE);
                            mLinePayStatus.setVisibility(View.VISIBLE);
                            //设置组件
                            mImgPayStatus.setImageResource(R.drawable.deal_fail);
                            mTvPayStatus.setText("交易关闭");
                            mBtnDelete.setVisibility(View.VISIBLE);
                            mBtnCancel.setVisibility(View.GONE);
                            mBtnPay.setVisibility(View.GONE);
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * 网络请求删除订单
     *
     * @param orderID
     */
    private void netWorkDelete(String orderID) {
        // As with cancel, the order id and token go in the URL and the body is an empty map.
        String orderUrl = JsonURL.deleteOrder_URL(orderID, token);
        Log.i(TAG, "netWorkCancel: " + orderID);
        HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
        PostRequestJSON_Util.getInstance().postJson(orderUrl, objectObjectHashMap, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onFailers(String umessage) {

            }
            @Override
            public void onSuccessful(Response response) {
                try {
                    String toString = response.body().string();
                    Log.i(TAG, "onSuccessful: " + toString);
                    Gson gson = new Gson();
                    CancleAndDeleteOrderBean cancleAndDeleteOrderBean = gson.fromJson(toString, CancleAndDeleteOrderBean.class);
                    // Only an errmsg of "OK" counts as deleted. Otherwise the screen stays open.
                    if (cancleAndDeleteOrderBean.getErrmsg().equals("OK")) {
                        runOnUiThread(() -> {
                            ToastMessage("删除成功");
                            // finish is delayed by 1200 ms so the custom toast can be seen before
                            // the screen closes.
                            handler.postDelayed(() -> finish(), 1200);

                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });


    }


    private void ToastMessage(String messages) {
        // Inflates toast_style with no parent and writes the text into tvTitleToast. The Toast is
        // built on the application context and centred on the screen.
        View layout = LayoutInflater.from(this).inflate(R.layout.toast_style, null);
        TextView title = layout.findViewById(R.id.tvTitleToast);
        title.setText(messages);
        Toast toast = new Toast(MyApp.applicationInstance());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changing the window's alpha fades the whole activity window, and setAttributes applies
        // the change. 0.5 dims the window while a dialog shows and 1.0 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 设置倒计时
     */
    public void setCountDownTime(String expired_at, String format) {
        // Both arguments are parsed with the pattern initData uses. A parse failure is caught
        // below and leaves timer unset.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date expiredDate = df.parse(expired_at);
            Date nowData = df.parse(format);
            // diff is in milliseconds and is negative once the expiry time has passed.
            long diff = expiredDate.getTime() - nowData.getTime();
            //计算出相差天数
            long days = diff / (1000 * 3600 * 24);
            //计算出小时数
            long hours = (diff - days * (1000 * 3600 * 24)) / (1000 * 3600);
            //计算出分钟数
            long minutes = (diff - days * (1000 * 3600 * 24) - hours * (1000 * 3600)) / (1000 * 60);
            //计算出秒数
            long second = (diff - (1000 * 3600 * 24) * days - (1000 * 3600) * hours - minutes * (1000 * 60)) / 1000;
            // For diff = 90061000 ms this gives 1 day, 1 hour, 1 minute and 1 second. Each unit is
            // computed from what is left after the larger units are removed.
            Log.i(TAG, "setCountDownTime: " + days + "天" + hours + "小时" + minutes + "分钟" + second + "秒");
            // 计算剩余的毫秒数（含天数）
            long second1 = days * 24 * 60 * 60 + hours * 60 * 60;
            long second2 = minutes * 60 + second1;
            long second3 = second2 + second;
            // Reassembled as (86400 + 3600 + 60 + 1) × 1000 = 90061000, so allSecond is diff
            // truncated toward zero to whole seconds. A negative diff gives a negative value, and
            // CountDownTimer then calls onFinish immediately on start.
            long allSecond = second3 * 1000;
            //倒计时类
            timer = new CountDownTimer(allSecond, 1000) {

                //每1秒倒计时调用
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.i(TAG, "onTick: " + millisUntilFinished);
                    // Formats the remaining millis as a GMT time of day to get hours, minutes and
                    // seconds directly. Days are not part of the pattern, so 90061000 ms shows
                    // 01小时01分钟01秒.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH小时mm分钟ss秒", Locale.CHINA);
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    String time = sdf.format(new Date(millisUntilFinished));
                    mTvRemainingTime.setText("剩余：" + time);
                }

                @Override
                public void onFinish() {
                    // On expiry, cancellation is requested from the server. The cancelled layout
                    // appears only if the reply's errmsg is "OK", and the toast below is shown
                    // either way.
                    netWorkCancel(orderid);
                    ToastMessage("订单取消");

                }

            };
            timer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps its onFinish from sending a cancel after the screen is gone.
        // The unregister pairs with the register in onCreate.
        if (timer != null) timer.cancel();
        EventBus.getDefault().unregister(this);
    }
}
