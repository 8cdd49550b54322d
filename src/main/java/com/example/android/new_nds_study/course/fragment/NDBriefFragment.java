/*
 * Shows a unit's brief: title, price, participant count and time range. onCreateView reads unit_id
 * from the arguments, and initview asks a BriefPresenter for that unit. success then looks up each
 * view and fills it from the returned bean.
 */
package com.example.android.new_nds_study.course.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.mvp.bean.BriefBean;
import com.example.android.new_nds_study.course.mvp.presenter.BriefPresenter;
import com.example.android.new_nds_study.course.mvp.view.BriefPresrenterListener;
import com.example.android.new_nds_study.util.Timeselect;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.TimeZone;

public class NDBriefFragment extends Fragment implements BriefPresrenterListener {

    private String TAG = "NDBriefFragment";

    private View view;
    private String unit_id;
    private BriefPresenter briefPresenter;


    private TextView brief_tittles;
    private TextView brief_price;
    private TextView brief_people;
    private TextView brief_time;
    private SimpleDraweeView image_brief;
    private TextView brief_details;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.brieffragment, container, false);

        unit_id = getArguments().getString("unit_id");
        initview();
        return view;
    }

    private void initview() {
        briefPresenter = new BriefPresenter(this);

        //mvp
        briefPresenter.getData(unit_id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void success(BriefBean briefBean) {
        //设置标题
        brief_tittles = (TextView) view.findViewById(R.id.brief_tittles);
        brief_tittles.setText(briefBean.getData().getTitle());

        //设置价格
        brief_price = (TextView) view.findViewById(R.id.brief_price);
        // The price is matched as the exact string "0.00". Only that shows the free label in
        // green, while any other text, such as "0", is shown after a ¥ sign.
        if(briefBean.getData().getPrice().equals("0.00")){
            brief_price.setText("免费");
            brief_price.setTextColor(Color.parseColor("#6ED4BE"));
        }else {
            brief_price.setText("¥"+briefBean.getData().getPrice());
        }

        //设置参加人数
        brief_people = (TextView) view.findViewById(R.id.brief_people);
        brief_people.setText(briefBean.getData().getUnitStudentNum()+"人已参加");

        //设置时间
        brief_time =  (TextView) view.findViewById(R.id.brief_time);
        String start_time = briefBean.getData().getStart_time();
        String end_time = briefBean.getData().getEnd_time();


        // Both times are formatted in GMT+8 as a date with no spaces, a space, then HH:mm:ss. The
        // result is split on its first space and its last colon.
        String starts1 =Timeselect.converTime(start_time,"yyyy年MM月dd日 HH:mm:ss", TimeZone.getTimeZone("GMT+8"));
        String starts = starts1.substring(0, starts1.indexOf(" "));   //获得 日期
        // Runs from the space up to the last colon, so the leading space stays and the seconds are
        // dropped: a time of 14:30:00 gives " 14:30".
        String starts2 = starts1.substring(starts1.indexOf(" "),starts1.lastIndexOf(":")); // 获得 开始时间


        // With an end time the text reads the date, two spaces, then " 14:30- 16:00". Without one
        // it reads the date, 丨, then " 14:30".
        if(end_time!=null){
            String ends1 =Timeselect.converTime(end_time,"yyyy年MM月dd日 HH:mm:ss", TimeZone.getTimeZone("GMT+8"));



            String ends2 = ends1.substring(ends1.indexOf(" "),ends1.lastIndexOf(":"));// 获得 结束时间
            brief_time.setText(starts+"  "+starts2+"-"+ends2);
        }else {
            brief_time.setText(starts+"丨"+starts2);
        }



        image_brief = (SimpleDraweeView) view.findViewById(R.id.image_brief);
        brief_details = (TextView) view.findViewById(R.id.brief_details);

        // The details text is always this fixed message, whatever the response holds.
        brief_details.setText("暂无图文详情");

    }
}
