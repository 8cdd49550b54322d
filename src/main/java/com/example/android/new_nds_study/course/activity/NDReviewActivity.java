/*
 * Lets a user rate a course with stars, write a text review, submit both and then see a thank-you
 * state. The rating bar listener keeps the latest score in stars. The submit click checks the text
 * and the score, then hands course_id, the login access token, the score and the text to
 * ReviewPresenter. The presenter, created with this activity as its ReviewpresenterListener,
 * reports back through success. On error code 0, success replaces the input views with the
 * submitted text, and onDestroy detaches the presenter.
 */
package com.example.android.new_nds_study.course.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.mvp.bean.ReviewBean_return;
import com.example.android.new_nds_study.course.mvp.presenter.ReviewPresenter;
import com.example.android.new_nds_study.course.mvp.view.ReviewpresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.RatingBarView;

public class NDReviewActivity extends AppCompatActivity implements View.OnClickListener, ReviewpresenterListener {
    private ImageView reciew_success;
    private TextView reciew_thank;
    private TextView reciew_reciew;
    private TextView reciew_count;
    private TextView rev_view;
    private TextView rev_viewtwo;
    private EditText rev_edittext;
    private Button button_commit;
    private ReviewPresenter reviewPresenter;
    private TextView review_chack;
    private RatingBarView review_ratingbar;
    private String TAG = "NDReviewActivity";
    /**
     * Zero means no rating has been picked yet; the submit check rejects it.
     */
    private int stars = 0;//评分
    private boolean boole = false;
    /**
     * Copy of stars taken at submit time and sent as the score.
     */
    private int level = 0;
    /**
     * reviews holds the trimmed text last submitted, which success displays once the server
     * accepts it.
     */
    private String reviews, comment;
    private String course_id, uid, token;
    private ImageView reciew_return;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        initview();

        review_ratingbar.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object bindObject, int ratingScore) {
                // Each change overwrites stars, so only the latest rating is sent.
                stars = ratingScore;
                LogUtil.i(TAG, "stars" + stars);
            }
        });
    }

    private void initview() {
        reviewPresenter = new ReviewPresenter(this);
        course_id = getIntent().getStringExtra("course_id");
        uid = getIntent().getStringExtra("uid");
        // Requires a logged-in user: the chain reads the access token from the login bean held by
        // NDUserTool.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        review_ratingbar = (RatingBarView) findViewById(R.id.review_ratingbar);
        reciew_return = (ImageView) findViewById(R.id.reciew_return);
        reciew_return.setOnClickListener(this);
        reciew_success=(ImageView)findViewById(R.id.reciew_success);
        reciew_thank=(TextView) findViewById(R.id.reciew_thank);
        reciew_reciew=(TextView) findViewById(R.id.reciew_reciew);
        review_chack=(TextView) findViewById(R.id.review_chack);
        reciew_count=(TextView) findViewById(R.id.reciew_count);
        rev_view=(TextView) findViewById(R.id.rev_view);
        rev_viewtwo=(TextView) findViewById(R.id.rev_viewtwo);
        rev_edittext=(EditText)findViewById(R.id.rev_edittext);
        button_commit=(Button) findViewById(R.id.button_commit);
        button_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_commit:
                LogUtil.i(TAG, "button_commit" + rev_edittext.getText().toString());
                // Trimming makes whitespace-only input count as empty and keeps surrounding spaces
                // out of the length checks. For example, "  good  " trims to 4 characters and
                // fails the minimum.
                reviews = rev_edittext.getText().toString().trim();
                // Checks run in order, so only the first failing one shows a toast: empty text,
                // then a missing score, then fewer than 8 characters, then more than 2000. Lengths
                // count UTF-16 units, so eight Chinese characters pass.
                if (reviews.equals("")) {
                    Toast.makeText(NDReviewActivity.this, "请填写评价", Toast.LENGTH_SHORT).show();
                } else if (stars == 0) {
                    Toast.makeText(NDReviewActivity.this, "请选择评分", Toast.LENGTH_SHORT).show();
                } else if (reviews.length() < 8) {
                    Toast.makeText(NDReviewActivity.this, "评价至少8个字", Toast.LENGTH_SHORT).show();
                } else if (reviews.length() > 2000) {
                    Toast.makeText(NDReviewActivity.this, "评价不可多于2000个字", Toast.LENGTH_SHORT).show();
                } else {
                    level = stars;
                    // Reached only with a score above zero and 8 to 2000 characters of text.
                    reviewPresenter.getData(course_id, token, level, reviews);
                }
                break;
            case R.id.reciew_return:
                finish();
                break;
        }
    }

    @Override
    public void success(ReviewBean_return bean) {
        LogUtil.i(TAG, bean.getErrcode() + "");
        // Per its toast, this code means the user has already rated the course. Codes other than
        // this one and 0 produce no visible response.
        if (bean.getErrcode() == 11011) {
            Toast.makeText(NDReviewActivity.this, "您已经打分过了，一个用户只能够打分一次", Toast.LENGTH_SHORT).show();
        } else if (bean.getErrcode() == 0) {

            // Success hides the editor and the submit button, shows the submitted text in
            // reciew_count and reveals the thank-you views. With the button gone, the text cannot
            // be sent again from this screen.
            button_commit.setVisibility(View.GONE);
            rev_edittext.setVisibility(View.GONE);
            reciew_count.setVisibility(View.VISIBLE);
            reciew_count.setText(reviews);
            reciew_success.setVisibility(View.VISIBLE);
            reciew_thank.setVisibility(View.VISIBLE);
            review_chack.setVisibility(View.VISIBLE);
            reciew_reciew.setVisibility(View.VISIBLE);
            rev_viewtwo.setVisibility(View.VISIBLE);
            rev_viewtwo.setBackgroundResource(R.color.color_grays);
            rev_view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 断开reviewPresenter与界面的联系
        reviewPresenter.detach();
    }
}
