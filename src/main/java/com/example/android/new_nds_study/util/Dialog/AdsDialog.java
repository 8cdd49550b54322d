/*
 * Shows a centered dialog with the current day and month.year, then requests a list through the
 * presenter and shows it in a vertical RecyclerView. The constructor fills in the date labels and
 * wires the clicks. showDialog animates and shows the window, then starts the request with the
 * stored token. The list comes back to arrSucess, the listener method this class implements, which
 * passes it to initarrange to build the adapter. Tapping the background layout, the OK button or
 * outside the window closes the dialog.
 */
package com.example.android.new_nds_study.util.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.adapter.DialogArrangeRecycler_adapter;
import com.example.android.new_nds_study.condition.mvp.bean.MainArrangeBean;
import com.example.android.new_nds_study.condition.mvp.presenter.MainArrangePresenter;
import com.example.android.new_nds_study.condition.mvp.view.MainArrangePresenterLisnner;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdsDialog extends Dialog implements View.OnClickListener, MainArrangePresenterLisnner {

    private Context context;
    private final TextView data_text;
    private final TextView data_text2;
    private TextView tv_img;

    public AdsDialog(@NonNull Context context) {
        super(context);
        this.context = context;

        // Day, year and month are each formatted from their own current-time Date, using the
        // device's default locale and time zone.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("dd");
        Date date = new Date(System.currentTimeMillis());
        String data_str = sDateFormat.format(date);

        SimpleDateFormat sDateFormat2 = new SimpleDateFormat("yyyy");
        Date date2 = new Date(System.currentTimeMillis());
        String data_str2 = sDateFormat2.format(date2);

        SimpleDateFormat sDateFormat3 = new SimpleDateFormat("MM");
        Date date3 = new Date(System.currentTimeMillis());
        String data_str3 = sDateFormat3.format(date3);

        setContentView(R.layout.dialog);

        // A touch outside the window also cancels the dialog, in addition to the two click targets
        // handled in onClick.
        setCanceledOnTouchOutside(true);
        RelativeLayout dialog_linear = (RelativeLayout) findViewById(R.id.dialog_linear);
        dialog_linear.setOnClickListener(this);

        Button ok_button = (Button) findViewById(R.id.ok_button);

        data_text = (TextView) findViewById(R.id.data_text);
        data_text2 = (TextView) findViewById(R.id.data_text2);

        data_text.setText(data_str);
        // The second label puts the two-digit month first, then a dot, then the four-digit year.
        data_text2.setText(data_str3 + "." + data_str2);

        ok_button.setOnClickListener(this);

    }

    public void showDialog() {


        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);  //添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        show();

        // The token is null when no "token" entry is stored, and it is passed to the presenter as
        // is.
        String token = MyApp.sp.getString("token", null);
        MainArrangePresenter mainArrangePresenter = new MainArrangePresenter(this);
        // The request is sent only after show(). Its outcome reaches the listener methods this
        // dialog implements, since the presenter is given this.
        mainArrangePresenter.getData(token);
    }


    //arrange_success

    @Override
    public void arrSucess(List<MainArrangeBean> userBeanlist) {
        ArrayList<Object> objects = new ArrayList<>();
        for (int i = 0; i < userBeanlist.size(); i++) {
            objects.addAll(userBeanlist);
        }
        LogUtil.i("dialog===", "objects" + userBeanlist.size());
        // The received list goes straight to the adapter.
        initarrange(context, userBeanlist);


    }

    private void initarrange(Context context, List<MainArrangeBean> userBeanlist) {
        //控件变量定义
        RecyclerView dialogrexyxler;
        DialogArrangeRecycler_adapter dialogArrangeRecycler_adapter;
        //控件初始化
        dialogrexyxler = (RecyclerView) findViewById(R.id.dialog_recycler);
        // Each call makes a new layout manager and adapter, so a second successful callback
        // replaces the shown list rather than adding to it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL); //垂直方向
        dialogrexyxler.setLayoutManager(linearLayoutManager);
        dialogArrangeRecycler_adapter = new DialogArrangeRecycler_adapter(context, userBeanlist);
        dialogrexyxler.setAdapter(dialogArrangeRecycler_adapter);
    }


    @Override
    public void onClick(View v) {
        // The background layout and the OK button both dismiss the dialog; clicks from any other
        // view id are ignored.
        switch (v.getId()) {
            case R.id.dialog_linear:
                dismiss();
                break;
            case R.id.ok_button:
                dismiss();
                break;
            default:
        }
    }
}
