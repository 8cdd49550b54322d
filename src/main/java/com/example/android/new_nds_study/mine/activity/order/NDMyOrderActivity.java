package com.example.android.new_nds_study.mine.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.AccomplishBean;
import com.example.android.new_nds_study.condition.mvp.bean.DeleteOrderBean;
import com.example.android.new_nds_study.condition.mvp.presenter.AccomplishPresenter;
import com.example.android.new_nds_study.condition.mvp.presenter.DeleteOrderPresenter;
import com.example.android.new_nds_study.condition.mvp.view.AccomplishPresenterListener;
import com.example.android.new_nds_study.condition.mvp.view.DeleteOrderPresenterListener;
import com.example.android.new_nds_study.mine.adapter.MyRecyOrderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：全部 / 待付款 / 已完成 / 已关闭，点订单看详情，已关闭的可删除
 */
public class NDMyOrderActivity extends AppCompatActivity implements AccomplishPresenterListener, DeleteOrderPresenterListener {

    private String token;
    private int tab;
    private List<AccomplishBean.DataBean.ListBean> orderList = new ArrayList<>();
    private MyRecyOrderAdapter adapter;
    private AccomplishPresenter accomplishPresenter;
    private DeleteOrderPresenter deleteOrderPresenter;
    private int deletePosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        accomplishPresenter = new AccomplishPresenter(this);
        deleteOrderPresenter = new DeleteOrderPresenter(this);
        findViewById(R.id.order_return).setOnClickListener(v -> finish());
        RecyclerView recycler = (RecyclerView) findViewById(R.id.order_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyRecyOrderAdapter(this);
        recycler.setAdapter(adapter);
        adapter.OnItemClick(new MyRecyOrderAdapter.SetOnItemClick() {
            @Override
            public void OnItemClickListener(int position, String status) {
                AccomplishBean.DataBean.ListBean order = orderList.get(position);
                Intent intent = new Intent(NDMyOrderActivity.this, NDMyOrderStatusActivity.class);
                intent.putExtra("orderid", order.getOrderid());
                intent.putExtra("amount", order.getAmount());
                intent.putExtra("created_at", order.getCreated_at());
                intent.putExtra("expired_at", order.getExpired_at());
                intent.putExtra("product_title", order.getProduct_title());
                intent.putExtra("product_id", order.getProduct_id());
                intent.putExtra("product_cover", order.getProduct_cover());
                intent.putExtra("status", status);
                intent.putExtra("type", order.getType());
                startActivity(intent);
            }

            @Override
            public void OnItemDeleteListener(int position, String orderID) {
                deletePosition = position;
                deleteOrderPresenter.getData(orderID, token);
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(R.id.order_tab);
        for (String title : new String[]{"全部", "待付款", "已完成", "已关闭"}) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab t) {
                tab = t.getPosition();
                loadOrders();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab t) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab t) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从订单详情回来（取消、删除、支付之后）重新取当前标签的订单
        loadOrders();
    }

    /**
     * 全部不带 status；其余标签依次是 status 0 待付款、1 已完成、2 已关闭
     */
    private void loadOrders() {
        if (tab == 0) {
            accomplishPresenter.getData2(1, token);
        } else {
            accomplishPresenter.getData(1, tab - 1, token);
        }
    }

    @Override
    public void success(AccomplishBean accomplishBean) {
        orderList = accomplishBean.getData() == null ? new ArrayList<>() : accomplishBean.getData().getList();
        adapter.addList(orderList);
    }

    @Override
    public void success(DeleteOrderBean deleteOrderBean) {
        if ("OK".equals(deleteOrderBean.getErrmsg()) && deletePosition != -1) {
            orderList.remove(deletePosition);
            adapter.addList(orderList);
            deletePosition = -1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        accomplishPresenter.detach();
        deleteOrderPresenter.detach();
    }
}
