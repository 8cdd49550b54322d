/*
 * Shows the materials of one course unit. onCreate reads unit_id from the launching intent, takes
 * the access token from the logged-in user and asks UnitPresenter to load the unit. When the
 * presenter calls successe, the list goes into a vertical RecyclerView through
 * UnitRecycler_adapter and the total count is shown in the header. onDestroy detaches the
 * presenter from this view.
 */
package com.example.android.new_nds_study.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.adapter.UnitRecycler_adapter;
import com.example.android.new_nds_study.course.mvp.bean.UnitBean;
import com.example.android.new_nds_study.course.mvp.presenter.UnitPresenter;
import com.example.android.new_nds_study.course.mvp.view.UnitPresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import java.util.List;

public class NDUnitActivity extends AppCompatActivity implements UnitPresenterListener {
     private final static String TAG = "NDUnitActivity";

     private RecyclerView recyclerview;
     private UnitPresenter unitPresenter;
     private UnitRecycler_adapter unitRecycler_adapter;
     private TextView num;
     private ImageView unitreturn;
     private TextView unittitle;
     private Intent intent;//接受上一个界面穿过来的值
     private LinearLayout mActivity_item;

     /**
      * Data part of the last successful response, holding the list and the total.
      */
     private UnitBean.DataBean data;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_unit);
          //获取上一个界面传过来的值
          intent = getIntent();
          // The intent field is filled before initview runs, because initview reads the title
          // extra from it.
          String unit_id = intent.getStringExtra("unit_id");
          LogUtil.i(TAG, "unit_id" + unit_id);
          String access_token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
          //获取加载页面元素
          initview();
          //创建Pre
          unitPresenter = new UnitPresenter(this);
         // The result comes back through successe.
         unitPresenter.getData( unit_id, access_token);
     }

     private void initview() {
          recyclerview = (RecyclerView) findViewById(R.id.unit_recycler);
          num = (TextView) findViewById(R.id.ziliaonum);
          unitreturn = (ImageView) findViewById(R.id.unit_return);
          unittitle = (TextView) findViewById(R.id.unit_title);
          mActivity_item = findViewById(R.id.activity_item);
          String title = intent.getStringExtra("title");
          LogUtil.i(TAG,"title:::"+title);
          // A missing title extra leaves the title empty.
          unittitle.setText(title);

          unitreturn.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                 finish();
               }
          });
     }

     //Call成功数据的回调
     @Override
     public void successe(final UnitBean unitBean) {
          //接收活动数据
          final List<UnitBean.DataBean.ListBean> list1 = unitBean.getData().getList();
          //接收总数
           data = unitBean.getData();
          LogUtil.i(TAG, "集合的长度" + data.getList().size());
          initvdata(list1);
          // For a total of 12 this shows 资料 (12). The count comes from the response's total, not
          // from the size of the list.
          num.setText("资料 (" + data.getTotal() + ")");

     }

     //数据转接recycle
     private void initvdata(List<UnitBean.DataBean.ListBean> list1) {
        // Hides activity_item once data has arrived. A new layout manager and adapter are built on
        // each call.
        mActivity_item.setVisibility(View.GONE);
          LinearLayoutManager manager = new LinearLayoutManager(this);
          manager.setOrientation(LinearLayoutManager.VERTICAL);
          recyclerview.setLayoutManager(manager);
          unitRecycler_adapter = new UnitRecycler_adapter(this, list1);
          recyclerview.setAdapter(unitRecycler_adapter);

     }

     @Override
     protected void onDestroy() {
          super.onDestroy();
          // Breaks the presenter's link to this activity as the screen is destroyed.
          unitPresenter.detach();
     }
}
