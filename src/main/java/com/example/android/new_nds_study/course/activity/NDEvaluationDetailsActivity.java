/*
 * Shows one course or unit evaluation passed in the Intent as the serializable "listdata" extra.
 * The cover and title come from the evaluated course when present, otherwise from its unit. The
 * nickname and avatar shown are the logged-in user's own, not read from the evaluation. The back
 * button finishes the activity.
 */
package com.example.android.new_nds_study.course.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.mvp.bean.EvaluationBean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;
import com.example.android.new_nds_study.util.RatingBarView;
import com.facebook.drawee.view.SimpleDraweeView;

//评价详情
public class NDEvaluationDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView evadetail_back;
    private TextView evadetail_tabtitle,evadetail_distion,evadetail_nickname,evadetail_time,evadetail_title,grade_evadetail;
    private static final String TAG = "Evaluation_detailsActiv";
    private RatingBarView evadetail_evadetails,custom_evadetail;
    private SimpleDraweeView image_evadetail, evadetail_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_details);
       evadetail_back  = (ImageView)findViewById(R.id.evadetail_back);
             evadetail_back.setOnClickListener(this);
             //题目
             evadetail_tabtitle =(TextView)findViewById(R.id.evadetail_tabtitle);
              //图片
              image_evadetail = (SimpleDraweeView)findViewById(R.id.image_evadetail);
             //描述
          evadetail_distion =(TextView)findViewById(R.id.evadetail_distion);
              //头像
          evadetail_icon = (SimpleDraweeView)findViewById(R.id.evadetail_icon);
           //昵称
          evadetail_nickname = (TextView)findViewById(R.id.evadetail_nickname);
              //评价星级
        evadetail_evadetails      = (RatingBarView)findViewById(R.id.evadetail_evadetails);

        //时间
        evadetail_time = (TextView)findViewById(R.id.evadetail_time);
          //内容
           evadetail_title = (TextView)findViewById(R.id.evadetail_title);


          // If no "listdata" extra was passed, every view keeps its layout default.
          EvaluationBean.DataBean.ListBean listdata = (EvaluationBean.DataBean.ListBean) getIntent().getSerializableExtra("listdata");
         if (listdata != null){
             // When the course is null the unit branch is taken, which expects getUnits() to be
             // non-null.
             if (listdata.getCourses() != null){
                 Glide.with(this)
                         .load(listdata.getCourses().getCover())
                         .centerCrop()
                         .transform(new GlideRoundTransform(this,7))
                         .into(image_evadetail);
                 evadetail_distion.setText(listdata.getCourses().getTitle());
             }else {
                 Glide.with(this)
                         .load(listdata.getUnits().getCover())
                         .centerCrop()
                         .transform(new GlideRoundTransform(this,7))
                         .into(image_evadetail);
                 evadetail_distion.setText(listdata.getUnits().getTitle());

             }

                 //昵称和头像
             evadetail_nickname.setText(NDUserTool.getInstance().getUserinfoBean().getName());
             evadetail_icon.setImageURI(Uri.parse(NDUserTool.getInstance().getUserinfoBean().getAvatar()));
             // 评价星级
             evadetail_evadetails.setClickable(false);
             evadetail_evadetails.setStar(listdata.getStars(),false);
             evadetail_time.setText(listdata.getCreated_at());
             evadetail_title.setText(listdata.getComment());
         }
        Log.i(TAG, "onCreate: "+listdata);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case  R.id.evadetail_back:
                finish();
                break;
        }
    }
}
