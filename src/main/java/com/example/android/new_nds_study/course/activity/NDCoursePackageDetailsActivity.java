/*
 * Shows a course package's details and lets the user start buying it. The package arrives as a
 * sticky EventBus event, which is delivered while onCreate registers and before initdata reads it
 * to fill the cover, title, description, price and course list. Three presenters report back
 * through the success overloads. The order-status reply can relabel the action button to the
 * joined text, and a successful order creation triggers the pay-confirmation request. The button's
 * label is the only joined state kept, and its click handler compares that label to choose between
 * a toast and the purchase dialog.
 */
package com.example.android.new_nds_study.course.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.activity.PayDetailsActivity;
import com.example.android.new_nds_study.condition.mvp.bean.OrderPayOkBean;
import com.example.android.new_nds_study.condition.mvp.view.OrderPayOkPresenterListener;
import com.example.android.new_nds_study.course.adapter.Classback_RecyAdapter;
import com.example.android.new_nds_study.course.mvp.bean.ClassBackBean;
import com.example.android.new_nds_study.course.mvp.bean.CreatOrderBean;
import com.example.android.new_nds_study.course.mvp.bean.ProPayStateBean;
import com.example.android.new_nds_study.course.mvp.presenter.CreatorderPresenter;
import com.example.android.new_nds_study.course.mvp.presenter.OrderPayOkPresenter;
import com.example.android.new_nds_study.course.mvp.presenter.ProPayStatePresenter;
import com.example.android.new_nds_study.course.mvp.view.CreatorderPresenterListener;
import com.example.android.new_nds_study.course.mvp.view.ProPayStatePresenterListener;
import com.example.android.new_nds_study.util.ClickUtil.NoDoubleClickListener;
import com.example.android.new_nds_study.util.CollapsibleTextView;
import com.example.android.new_nds_study.util.Dialog.CustomDialog;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.Log_Toas.ToastUtils;
import com.example.android.new_nds_study.util.MyAlphaScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 课程包详情
 * */
public class NDCoursePackageDetailsActivity extends AppCompatActivity implements CreatorderPresenterListener, OrderPayOkPresenterListener, ProPayStatePresenterListener {
    private static final String TAG = "NDCoursePackageDetailsActivity";
    private ImageView detailsreturn;
    private CollapsibleTextView mess;
    private TextView title, classnum, price, mTv_titlebar, add;
    private ImageView picture;
    private LinearLayout return_rela;
    private ClassBackBean.DataBean.ListBean list;
    private RecyclerView classback_recy;
    private View mView_bar;
    private CreatorderPresenter creatorderPresenter;
    private OrderPayOkPresenter orderPayOkPresenter;
    private MyAlphaScrollView scroller;
    private String token;
    private ProPayStatePresenter proPayStatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classback_details);
        // Registration must come before initdata(list), because registering hands the sticky
        // ListBean to eventBusReceive on this main thread, and that is what sets list; initdata
        // needs a ListBean posted beforehand.
        EventBus.getDefault().register(this);
        creatorderPresenter = new CreatorderPresenter(this);//创建订单
        orderPayOkPresenter = new OrderPayOkPresenter(this);//创建订单成功后解锁
        proPayStatePresenter = new ProPayStatePresenter(this);//查看订单状态
        // The access token is read once here and reused by all three presenter requests in this
        // activity.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        initview();
        initdata(list);

    }

    /**
     * With sticky delivery, the last ListBean posted before registration is handed over at
     * registration time. A later post replaces list, but the views are filled only once, in
     * initdata.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//sticky粘性
    //课程包详情的数据
    public void eventBusReceive(ClassBackBean.DataBean.ListBean list) {
        this.list = list;
        LogUtil.i(TAG, "ClassBackBean.DataBean.ListBean :::" + this.list.getCover().toString());
    }

    private void initview() {

        mView_bar = findViewById(R.id.view_bar);
        mTv_titlebar = (TextView) findViewById(R.id.tv_titlebar);
        picture = (ImageView) findViewById(R.id.details_picture);
        title = (TextView) findViewById(R.id.ttile_details);
        price = (TextView) findViewById(R.id.price_details);
        mess = (CollapsibleTextView) findViewById(R.id.classback_mess);
        classnum = (TextView) findViewById(R.id.classnum);
        return_rela = (LinearLayout) findViewById(R.id.return_rela);
        classback_recy = (RecyclerView) findViewById(R.id.classback_recyclerview);
        detailsreturn = (ImageView) findViewById(R.id.classdetail_return);
        //返回键
        detailsreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //滚动到顶部时标题透明
        scroller = (MyAlphaScrollView) findViewById(R.id.scroller);
        // Only the vertical offset t is used. At or above the top, the bar background is fully
        // transparent, the back icon is white, and the title and bar view are hidden. Any positive
        // offset, for example t = 40 with a 120-pixel bar, gives an opaque white bar, a black icon
        // and a visible title.
        scroller.setOnScrollChanged(new MyAlphaScrollView.OnScrollChanged() {
            private float alpha;


            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                int mHeight = return_rela.getHeight();
                if (t <= 0) {
                    detailsreturn.setColorFilter(Color.WHITE);
                    mTv_titlebar.setVisibility(View.GONE);
                    mView_bar.setVisibility(View.GONE);

                    return_rela.setBackgroundColor(Color.argb(0, 31, 100, 240));
                } else if (t > 0 && t <= mHeight) {
                    float scale = (float) t / mHeight;
                    alpha = (255 * scale);
                    detailsreturn.setColorFilter(Color.BLACK);
                    mTv_titlebar.setVisibility(View.VISIBLE);
                    mView_bar.setVisibility(View.VISIBLE);
                    return_rela.setBackgroundColor(Color.argb(255, 255, 255, 255));
                } else {
                    detailsreturn.setColorFilter(Color.BLACK);
                    mTv_titlebar.setVisibility(View.VISIBLE);
                    mView_bar.setVisibility(View.VISIBLE);

                    return_rela.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
            }
        });
        //立即购买和已参加的button
        add = (TextView) findViewById(R.id.addclassuser_text);
        // Default label. success(ProPayStateBean) may later replace it with the joined text.
        add.setText("立即购买");
    }

    @SuppressLint("ResourceAsColor")
    private void initdata(final ClassBackBean.DataBean.ListBean list) {
        String id = list.getId();
        LogUtil.i(TAG, "状态id:::" + id);

        // Asks for this package's order status, with "4" and the package id. The answer arrives
        // later in success(ProPayStateBean).
        proPayStatePresenter.getData("4",id, token);//查询订单状态

        Glide.with(this).load(list.getCover()).into(picture);
        picture.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Makes the title bar container visible. The scroll listener only changes its
                // colour, never its visibility.
                return_rela.setVisibility(View.VISIBLE);
            }
        });
        title.setText(list.getTitle());
        mTv_titlebar.setText(list.getTitle());
        mess.setFlag(false);
        mess.setDesc(list.getDescription(), TextView.BufferType.NORMAL);
        // Free is detected by exact text: "0.00" shows 免费 in the default colour. A price such as
        // "12.50" shows ¥12.50 in red, and "0" or "0.0" would also take the paid branch.
        if (list.getPrice().equals("0.00")) {
            price.setText("免费");
        } else {
            price.setText("¥" + list.getPrice());
            price.setTextColor(Color.parseColor("#ff0000"));
        }
        // Shows the number of courses, e.g. three courses give 课程(3).
        classnum.setText("课程" + "(" + list.getCourses().size() + ")");
        //创建一个线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置RecyclerView的显示方式(纵向显示)
        manager.setOrientation(OrientationHelper.VERTICAL);
        //给RecyclerView添加布局管理器
        classback_recy.setLayoutManager(manager);
        list.getCourses();
        // The adapter is given the whole ListBean, not just its course list.
        final  Classback_RecyAdapter classback_recyAdapter = new Classback_RecyAdapter(this, list);
        classback_recy.setAdapter(classback_recyAdapter);
        add.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The button text acts as the joined flag. Only the exact label 已参加 shows the
                // toast; every other label, including the one onRestart sets, opens the purchase
                // dialog.
                String status = add.getText().toString().trim();
                if (status.equals("已参加")) {
                    ToastUtils.show(NDCoursePackageDetailsActivity.this, "您已参加，前往我的课程查看", Toast.LENGTH_LONG);
                } else { showaddclassDialog();

                }

            }
        });


    }

    @Override
    public void success(ProPayStateBean proPayStateBean) {
        LogUtil.i(TAG, "proPayStateBean:::" + proPayStateBean.toString());
        String orderid = proPayStateBean.getData().getOrderid();
        int orderstatus = proPayStateBean.getData().getOrderstatus();
        LogUtil.i(TAG, "proPayStateBean的orderstatus:::" + orderstatus + "orderid=======" + orderid);
        // Only orderstatus 1 changes the button. Other values leave the current label, and orderid
        // is only logged.
        if (orderstatus == 1) {
            add.setText("已参加");
        }
    }


    /**
     * 购买课程对话框
     */
    private void showaddclassDialog() {
        final CustomDialog customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.setTitle("课程包");
        customDialog.setMsg("是否购买课程包？");
        //取消设置
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        //购买设置
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show(NDCoursePackageDetailsActivity.this, "暂不支持购买付费课程包", Toast.LENGTH_LONG);
                // Order creation sends the package id. Its result arrives in
                // success(CreatOrderBean), which forwards the new order id to the pay-confirmation
                // request.
                String creaordeid = list.getId();
                LogUtil.i(TAG, "创建订单id：：" + creaordeid);
                //创建订单
                creatorderPresenter.getData("4",creaordeid, token);
                String title = list.getTitle();
                String cover = list.getCover();
                String price = list.getPrice();
                // The pay screen opens right away with title, cover and price extras, without
                // waiting for the order request above to answer.
                Intent intent = new Intent(NDCoursePackageDetailsActivity.this, PayDetailsActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("cover", cover);
                intent.putExtra("price", price);
                startActivity(intent);
                customDialog.dismiss();//关闭此对话框
            }
        });
        customDialog.show();
    }

    @Override
    //创建订单成功后确认支付
    public void success(CreatOrderBean creatOrderBean) {
        LogUtil.i(TAG, "creatOrderBean++++" + creatOrderBean.toString());
        String orderid = creatOrderBean.getData().getOrderid();
        LogUtil.i(TAG, "orderid:::" + orderid);
        // Second step of the purchase chain. Its reply arrives in success(OrderPayOkBean), which
        // only logs it.
        orderPayOkPresenter.getData(orderid, token);
    }
    @Override
    //创建订单成功后
    public void success(OrderPayOkBean orderPayOkBean) {
        LogUtil.i(TAG, "orderPayOkBean+++" + orderPayOkBean.toString());
        LogUtil.i(TAG, "课程包加入成功" );
    }

    @Override
    protected void onRestart() {
        // Returning to this activity resets the label to 立即加入 before the default restart. The
        // status query is not repeated here, so the button then opens the purchase dialog.
        add.setText("立即加入");
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and detaching each presenter pairs with the register call and the
        // constructors in onCreate.
        EventBus.getDefault().unregister(this);
        creatorderPresenter.detach();
        orderPayOkPresenter.detach();
        proPayStatePresenter.detach();
    }
}
