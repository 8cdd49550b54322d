/*
 * Collects a title and a type for a new meeting or study session, posts them with the user's
 * access token, and opens MeetingMessageActivity with the returned id. onCreate finds the views,
 * then reads the notebook ids from the intent and the token from NDUserTool. Tapping the title
 * label opens a dialog that writes mTvMeetTitle. Tapping the type row opens a bottom popup that
 * writes mTvType. The build button reads both labels, shows progressDialog, and sends the request;
 * its callbacks and success() both close that dialog and reuse digitalmeet_id.
 */
package com.example.android.new_nds_study.note.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.note.mvp.bean.NewBuildBean;
import com.example.android.new_nds_study.note.mvp.presenter.NewBuildMeetPresenter;
import com.example.android.new_nds_study.note.mvp.view.NewBuildMeetPresenterListener;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Response;

public class NDNewBuildMeetActivity extends AppCompatActivity implements View.OnClickListener, NewBuildMeetPresenterListener {
    private static final String TAG = "NDNewBuildMeetActivity";

    private LinearLayout mLineAc;
    private ImageView mIvNoteBookReturn;
    private TextView mTvMeetTitle;
    private TextView mTvMeetSetTitle;
    private LinearLayout mLineSelectType;
    private TextView mTvType;
    private TextView mBtnBuildMeet;
    private PopupWindow mpopupWindow;
    private PopupWindow mTitlePop;
    private TextView mTv_meeting;
    private TextView mTv_study;
    private TextView mTv_Ok;
    /**
     * Sent to the server under the key "mynotebooks_id" and forwarded with notebook_id to the next
     * screen; getStringExtra yields null when the caller left the key out, and that null is passed
     * on unchanged.
     */
    private String mynotebook_id;
    private String notebook_id;
    /**
     * Set only from an OK reply, just before it is put into the intent that opens
     * MeetingMessageActivity.
     */
    private String digitalmeet_id;
    /**
     * Appended as the last part of the request URL rather than sent in the JSON body.
     */
    private String token;
    private EditText editText;
    /**
     * Rebuilt on every accepted tap of the build button; the network callbacks and success()
     * dismiss whichever instance this field holds at that moment.
     */
    private Dialog progressDialog;
    private NewBuildMeetPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_build_meet);
        initView();
        initData();
    }

    private void initData() {
        presenter = new NewBuildMeetPresenter(this);
        mynotebook_id = getIntent().getStringExtra("mynotebook_id");
        notebook_id = getIntent().getStringExtra("notebook_id");
        // Expects NDUserTool to already hold a login bean with data, since the chain dereferences
        // each step.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        Log.i(TAG, "我的笔记本ID：" + mynotebook_id);
    }

    private void initView() {
        mLineAc = (LinearLayout) findViewById(R.id.line_ac);
        mIvNoteBookReturn = (ImageView) findViewById(R.id.iv_note_book_return);
        mTvMeetTitle = (TextView) findViewById(R.id.tv_meet_title);
        mTvMeetSetTitle = (TextView) findViewById(R.id.tv_meet_setTitle);
        mLineSelectType = (LinearLayout) findViewById(R.id.line_select_type);
        mTvType = (TextView) findViewById(R.id.tv_type);
        mBtnBuildMeet = (TextView) findViewById(R.id.btn_build_meet);

        mTvMeetSetTitle.setOnClickListener(this);
        mLineSelectType.setOnClickListener(this);
        mIvNoteBookReturn.setOnClickListener(this);
        mBtnBuildMeet.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_note_book_return://返回
                finish();
                break;
            case R.id.tv_meet_setTitle://输入会议主题
                setMeetingTitle();
                break;
            case R.id.line_select_type://选择会议或学习类型
                setMettingTypePopWwindow();

                break;
            case R.id.btn_build_meet://创建会议
                // Trimming makes a title of only spaces count as empty, so no request is sent for
                // it.
                if (mTvMeetTitle.getText().toString().trim().equals("")) {
                    Toast.makeText(NDNewBuildMeetActivity.this, "你还没有输入会议标题", Toast.LENGTH_SHORT).show();
                } else {
                    /**
                     * 初始化创建会议窗口
                     */
                    progressDialog = new Dialog(NDNewBuildMeetActivity.this, R.style.progress_dialog);
                    // The dialog's window background is made transparent so only the progress
                    // layout shows, with its message text set below.
                    progressDialog.setContentView(R.layout.progress);
                    progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
                    msg.setTextSize(14);
                    msg.setText("正在创建..");
                    progressDialog.show();

                    // Base URL, then the create path, then the token, joined as plain strings.
                    String URL = API.apiurl() + JsonURL.newBuildMeet_URL() + token;
                    HashMap<Object, Object> map = new HashMap<>();
                    map.put("mynotebooks_id", mynotebook_id);
                    map.put("title", mTvMeetTitle.getText().toString());
                    // Maps the visible label to a type code: "会议" gives "1" and "学习" gives "2".
                    // Any other label text leaves the "type" key out of the request.
                    if(mTvType.getText().toString().equals("会议")){
                        map.put("type", "1");
                    }else if(mTvType.getText().toString().equals("学习")){
                        map.put("type", "2");
                    }
                    PostRequestJSON_Util.getInstance().postJson(URL, map, new PostRequestJSON_Util.setResponseListener() {
                        @Override
                        public void onSuccessful(Response response) {
                            try {
                                progressDialog.dismiss();
                                // The response body can be read only once, so it is turned into a
                                // string here and then parsed by Gson.
                                String Data = response.body().string();
                                NewBuildBean newBuildBean = new Gson().fromJson(Data,NewBuildBean.class);
                                // An error reply carries no data: the screen stays, as success() does.
                                if (!"OK".equals(newBuildBean.getErrmsg())) return;
                                digitalmeet_id = newBuildBean.getData().getDigitalmeet_id();
                                // The three ids let MeetingMessageActivity work on the new entry;
                                // this screen stays on the back stack.
                                startActivity(new Intent(NDNewBuildMeetActivity.this, MeetingMessageActivity.class)
                                        .putExtra("digitalmeet_id",digitalmeet_id)
                                        .putExtra("mynotebook_id",mynotebook_id)
                                        .putExtra("notebook_id",notebook_id));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailers(String Errmsg) {
                            Log.i(TAG, "onFailers: "+Errmsg);
                            // A request that fails on the way closes the dialog too; the screen stays.
                            progressDialog.dismiss();
                        }
                    });
                }

                break;

        }
    }

    /**
     * 选择会议类型
     */
    public void setMettingTypePopWwindow() {
        // Dims the whole window to half opacity while the popup is open; each path through the OK
        // handler sets it back to 1.
        backgroundAlpha(0.5f);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_meeting_type, null);
        mTv_meeting = (TextView) popView.findViewById(R.id.tv_meeting);
        mTv_study = (TextView) popView.findViewById(R.id.tv_study);
        mTv_Ok = (TextView) popView.findViewById(R.id.tv_ok);

        // Closes a popup that is still showing before the field is pointed at a new one, so the
        // earlier window is not left on screen.
        if (mpopupWindow != null && mpopupWindow.isShowing()) {
            mpopupWindow.dismiss();
        }
        //创建popupWindow
        mpopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置popupWindow的焦点为false
        mpopupWindow.setFocusable(false);
        //设置透明效果
        mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //动画的效果
        mpopupWindow.showAtLocation(mLineAc, Gravity.BOTTOM, 0, 0);
        mpopupWindow.setAnimationStyle(R.anim.anim_pop_enter);
        mTv_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tags record the choice on freshly inflated views: meeting "1", study "2", and
                // "0" for whichever was not picked. The picked item turns red and the other turns
                // dark grey.
                mTv_study.setTag("0");
                mTv_meeting.setTag("1");
                mTv_study.setTextColor(Color.parseColor("#292A2D"));
                mTv_meeting.setTextColor(Color.parseColor("#FF3F3F"));
            }
        });
        mTv_study.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTv_meeting.setTag("0");
                mTv_study.setTag("2");
                mTv_meeting.setTextColor(Color.parseColor("#292A2D"));
                mTv_study.setTextColor(Color.parseColor("#FF3F3F"));
            }
        });
        mTv_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: 学习tag" + mTv_study.getTag());
                Log.i(TAG, "onClick: 会议tag" + mTv_meeting.getTag());
                // A null study tag means neither option was tapped since this popup opened,
                // because a meeting tap sets the study tag to "0"; OK then defaults to "会议". For
                // example, tapping study and then meeting leaves study "0" and meeting "1", which
                // gives "会议".
                if (mTv_study.getTag() != null) {
                    if (mTv_study.getTag().equals("2")) {
                        mTvType.setText("学习");
                        backgroundAlpha(1f);
                        mpopupWindow.dismiss();
                    } else if (mTv_meeting.getTag().equals("1")) {
                        mTvType.setText("会议");
                        backgroundAlpha(1f);
                        mpopupWindow.dismiss();
                    }
                } else {
                    mTvType.setText("会议");
                    mpopupWindow.dismiss();
                    backgroundAlpha(1f);

                }

            }
        });

    }

    /**
     * 设置会议主题
     */
    public void setMeetingTitle() {
        // Inflated anew on each tap, so the edit box starts empty even if a title was set before.
        View view1 = LayoutInflater.from(NDNewBuildMeetActivity.this).inflate(R.layout.pop_set_meet_title, null);
        final EditText mEdit_Title = (EditText) view1.findViewById(R.id.edi_meet_title);
        TextView mBtn_Save = (TextView) view1.findViewById(R.id.btn_save);
        AlertDialog.Builder builder = new AlertDialog.Builder(NDNewBuildMeetActivity.this);
        final AlertDialog mAlertDialog = builder.create();
        // The view is set with zero padding on all sides so the custom layout fills the dialog.
        mAlertDialog.setView(view1, 0, 0, 0, 0);
        mAlertDialog.show();
        mBtn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("".equals(mEdit_Title.getText().toString().trim())) {
                    Toast.makeText(NDNewBuildMeetActivity.this, "请设置会议标题", Toast.LENGTH_SHORT).show();
                }
                // Length is counted on the untrimmed text. A 1-character or 21-character entry
                // shows the toast and keeps the dialog open, while 2 to 20 characters are
                // accepted.
                if (mEdit_Title.getText().toString().length() < 2 || mEdit_Title.getText().toString().length() > 20) {
                    Toast.makeText(NDNewBuildMeetActivity.this, "请设置2-20字的会议标题", Toast.LENGTH_SHORT).show();
                } else {
                    // Puts the accepted title where the build button checks it, and hides the
                    // prompt label that opened this dialog.
                    mTvMeetTitle.setText(mEdit_Title.getText().toString());
                    mTvMeetSetTitle.setVisibility(View.GONE);
                    mAlertDialog.dismiss();
                }

            }
        });

    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window alpha ranges from 0.0 to 1.0 and applies to the whole activity window, so 0.5
        // dims everything behind the popup.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void success(NewBuildBean newBuildBean) {
        Log.i(TAG, "新建会议success: " + newBuildBean.getErrmsg());
        if ("OK".equals(newBuildBean.getErrmsg())) {
            progressDialog.dismiss();
            digitalmeet_id = newBuildBean.getData().getDigitalmeet_id();
            startActivity(new Intent(this, MeetingMessageActivity.class).putExtra("digitalmeet_id", digitalmeet_id).putExtra("mynotebook_id", mynotebook_id).putExtra("notebook_id",notebook_id));
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a popup that is still showing so its window is not left attached to the
        // activity being destroyed.
        if (mpopupWindow != null && mpopupWindow.isShowing()) {
            mpopupWindow.dismiss();
        }
        super.onDestroy();
        // Drops the presenter reference once the activity is torn down.
        if (presenter != null) {
            presenter = null;
        }
    }
}
