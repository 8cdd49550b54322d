/*
 * Shows a payment summary for one item: the account nickname from MyApp.sp, and the title, price
 * and cover image passed in the intent. A PayPresenter is created with this activity as its
 * listener, but the success callback does nothing. The return image closes the screen, and here
 * the pay button only receives its label.
 */
package com.example.android.new_nds_study.condition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.mvp.bean.PayBean;
import com.example.android.new_nds_study.condition.mvp.presenter.PayPresenter;
import com.example.android.new_nds_study.condition.mvp.view.PayPresenteristener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

//支付详情
public class PayDetailsActivity extends AppCompatActivity implements PayPresenteristener {
    private static final String TAG = "PayDetailsActivity";
    private ImageView payreturn;
    private TextView payname;
    private ImageView paypicture;
    private TextView paytitle;
    private TextView payprice;
    private Button pay_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paydetails_activity);
        initview();
        initdata();
    }

    private void initview() {
        payreturn = (ImageView) findViewById(R.id.paydetalis_return);
        payname = (TextView) findViewById(R.id.paydetalis_name);
        paypicture = (ImageView) findViewById(R.id.paydetalis_picture);
        paytitle = (TextView) findViewById(R.id.paydetalis_title);
        payprice = (TextView) findViewById(R.id.paydetalis_price);
        pay_button = (Button) findViewById(R.id.pay_button);
        // The presenter is not kept in a field; this activity is handed to it as the
        // PayPresenteristener.
        new PayPresenter(this);
        payreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initdata() {
        // The default is null, and string concatenation then shows the text "null" after the
        // account label.
        String name = MyApp.sp.getString("nickname", null);
        LogUtil.i(TAG,"name是：：：："+name);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String price = intent.getStringExtra("price");
        String picture = intent.getStringExtra("cover");
        // Label text is built by plain concatenation, so any missing extra also appears as "null".
        payname.setText("当前账户:"+name);
        paytitle.setText(title);
        // The price string is shown as received with a yuan sign in front, so "9.9" becomes "¥9.9"
        // here and "支付¥9.9" on the button.
        payprice.setText("¥"+price);
        pay_button.setText("支付¥"+price);
        // Glide loads the cover URL into the picture view.
        Glide.with(this).load(picture).into(paypicture);
    }

    @Override
    public void success(PayBean payBean) {

    }

}
