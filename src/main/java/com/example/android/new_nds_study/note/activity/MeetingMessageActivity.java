/*
 * Shows one meeting's title, type and attendance, and lets the user edit the title and type and
 * pick who takes part. onCreate binds the views, then reads the intent extras, builds the update
 * URL with the login token and asks the record presenter for the meeting. Its callback fills the
 * labels and, when the record has an attribute, requests public user info. That result becomes the
 * adapter's list and triggers the member request, whose callback marks users already in the
 * meeting. Row taps send add or delete requests, title and type edits are posted as JSON to the
 * update URL, and onPause posts the current title as a sticky EventBus event.
 */
package com.example.android.new_nds_study.note.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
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
import com.example.android.new_nds_study.note.adapter.MeetPeopleAdapter;
import com.example.android.new_nds_study.note.mvp.bean.AddMeetPeopleBean;
import com.example.android.new_nds_study.note.mvp.bean.GetPublicUserInfoBean;
import com.example.android.new_nds_study.note.mvp.bean.MeetPeopleBean;
import com.example.android.new_nds_study.note.mvp.bean.MeetRecordBean;
import com.example.android.new_nds_study.note.mvp.presenter.AddMeetPeoplePresenter;
import com.example.android.new_nds_study.note.mvp.presenter.DeleteMeetPeoplePresenter;
import com.example.android.new_nds_study.note.mvp.presenter.GetPublicUserInfoPresenter;
import com.example.android.new_nds_study.note.mvp.presenter.MeetPeoplePresenter;
import com.example.android.new_nds_study.note.mvp.presenter.MeetRecordPresenter;
import com.example.android.new_nds_study.note.mvp.view.AddMeetPeoplePrensenterListener;
import com.example.android.new_nds_study.note.mvp.view.DeleteMeetPeoplePrensenterListener;
import com.example.android.new_nds_study.note.mvp.view.GetPublicUserInfoPresrenterListener;
import com.example.android.new_nds_study.note.mvp.view.MeetPeoplePresenterListener;
import com.example.android.new_nds_study.note.mvp.view.MeetRecordPresenterListener;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity implements all five presenter listener interfaces, so each presenter is built with
 * this and reports back through one of the success or success_delete methods below.
 */
public class MeetingMessageActivity extends AppCompatActivity implements View.OnClickListener, MeetPeoplePresenterListener, MeetRecordPresenterListener, GetPublicUserInfoPresrenterListener, AddMeetPeoplePrensenterListener, DeleteMeetPeoplePrensenterListener {

    private static final String TAG = "MeetingMessageActivity";
    private LinearLayout mLineAc;
    /**
     * Meeting id from the intent, used in the update URL and in every presenter call.
     */
    private String digitalmeet_id;
    private MeetRecordPresenter presenter;
    private GetPublicUserInfoPresenter infoPresenter;
    private String mynotebooks_id;
    private ImageView mIvNoteBookReturn;
    private TextView mTvTitleMeet;
    private ImageView mIvEditTitle;
    private LinearLayout mLineMeetType;
    private TextView mTvTypeMeet;
    private TextView mTvStandMeet;
    private TextView mBtnMeetRecordNote;
    /**
     * Type picker popup; a new one replaces the old on each open and onDestroy dismisses whichever
     * is showing.
     */
    private PopupWindow mpopupWindow;
    private TextView mTv_meeting;
    private TextView mTv_study;
    private TextView mTv_Ok;
    private EditText mEdit_title;
    private LinearLayout mLine_stand;
    private LinearLayout mLine_recy;
    private String update_url;
    /**
     * Snapshot of the title label taken when the edit icon is tapped, used only to prefill the
     * title dialog.
     */
    private String meet_title;
    /**
     * Intent value "1" shows the attendance and people sections and "2" hides them; any other
     * value or null leaves the layout's defaults.
     */
    private String type;
    private SearchView mSearchView;
    private RecyclerView mRecyMeetPeople;
    private EditText editText;
    /**
     * Set only in success(GetPublicUserInfoBean); the row click handler and the member callback
     * both index into it, so it must stay the same list the adapter shows.
     */
    private List<GetPublicUserInfoBean.DataBean.ListBean> beanList;
    private MeetPeoplePresenter peoplePresenter;
    private MeetPeopleAdapter adapter;
    private String token;
    private String notebook_id;
    private AddMeetPeoplePresenter addMeetPeoplePrensenter;
    private DeleteMeetPeoplePresenter deletePeoplePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_message);
        // initView must run first because initData changes the visibility of views and attaches
        // the adapter to the RecyclerView that initView looks up.
        initView();
        initData();
    }

    private void initData() {
        digitalmeet_id = getIntent().getStringExtra("digitalmeet_id");
        mynotebooks_id = getIntent().getStringExtra("mynotebook_id");
        notebook_id = getIntent().getStringExtra("notebook_id");
        type = getIntent().getStringExtra("type");
        if (type != null) {
            if (type.equals("1")) {
                mLine_stand.setVisibility(View.VISIBLE);
                mLine_recy.setVisibility(View.VISIBLE);
            } else if (type.equals("2")) {
                mLine_stand.setVisibility(View.GONE);
                mLine_recy.setVisibility(View.GONE);
            }
        }

        Log.i(TAG, "会议ID" + digitalmeet_id);
        Log.i(TAG, "笔记本ID" + mynotebooks_id);

        // The token comes from the stored login and is reused for the update URL and for every
        // presenter request.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        // Built once, so every later title or type post targets this meeting with this token.
        update_url = API.apiurl() + JsonURL.updateMeetMessage_URL(digitalmeet_id) + token;
        presenter = new MeetRecordPresenter(this);
        infoPresenter = new GetPublicUserInfoPresenter(this);
        peoplePresenter = new MeetPeoplePresenter(this);
        addMeetPeoplePrensenter = new AddMeetPeoplePresenter(this);
        deletePeoplePresenter = new DeleteMeetPeoplePresenter(this);
        // With no meeting id nothing is fetched, and the people list never fills because that
        // chain of requests starts from the record callback.
        if (digitalmeet_id != null) {
            presenter.getMeetMessage(token, digitalmeet_id);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter starts empty; success(GetPublicUserInfoBean) gives it its list.
        adapter = new MeetPeopleAdapter(this);
        mRecyMeetPeople.setLayoutManager(manager);
        mRecyMeetPeople.setAdapter(adapter);

        adapter.setClickListener(new MeetPeopleAdapter.setData() {
            @Override
            public void onItemClick(int position) {
                GetPublicUserInfoBean.DataBean.ListBean listBean = beanList.get(position);
                // The new state is the inverse of the row's flag: an unselected row sends act=add
                // and a selected row sends act=del, each with the row's uid as a string.
                boolean isSelect = !listBean.isSelect();
                if (isSelect) {
                    HashMap<String, String> map_add = new HashMap<>();
                    map_add.put("act", "add");
                    map_add.put("uid", beanList.get(position).getUid() + "");
                    addMeetPeoplePrensenter.getData(digitalmeet_id, token, map_add);
                } else {
                    HashMap<String, String> map_delete = new HashMap<>();
                    map_delete.put("act", "del");
                    map_delete.put("uid", beanList.get(position).getUid() + "");
                    deletePeoplePresenter.getData_Delete(digitalmeet_id, token, map_delete);
                }
                // The flag is flipped and the list redrawn right away without waiting for a reply,
                // since the add and delete callbacks only log.
                listBean.setSelect(isSelect);
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void initView() {
        mLine_recy = (LinearLayout) findViewById(R.id.line_recy);
        mLine_stand = (LinearLayout) findViewById(R.id.line_stand);
        mLineAc = (LinearLayout) findViewById(R.id.line_ac);
        mIvNoteBookReturn = (ImageView) findViewById(R.id.iv_note_book_return);
        mTvTitleMeet = (TextView) findViewById(R.id.tv_title_meet);
        mIvEditTitle = (ImageView) findViewById(R.id.iv_edit_title);
        mLineMeetType = (LinearLayout) findViewById(R.id.line_meet_type);
        mTvTypeMeet = (TextView) findViewById(R.id.tv_type_meet);
        mTvStandMeet = (TextView) findViewById(R.id.tv_stand_meet);
        mBtnMeetRecordNote = (TextView) findViewById(R.id.btn_meet_record_note);

        mIvEditTitle.setOnClickListener(this);
        mLineMeetType.setOnClickListener(this);
        mBtnMeetRecordNote.setOnClickListener(this);
        mIvNoteBookReturn.setOnClickListener(this);
        mSearchView = (SearchView) findViewById(R.id.searchView);
        mRecyMeetPeople = (RecyclerView) findViewById(R.id.recy_meet_people);

    }

    @Override
    public void onClick(View v) {
        // Handles the four views registered in initView; other ids do nothing.
        switch (v.getId()) {
            case R.id.iv_note_book_return:
                finish();
                break;
            case R.id.iv_edit_title:
                // The trimmed label is captured before the dialog opens so the edit field starts
                // with the current title.
                meet_title = mTvTitleMeet.getText().toString().trim();
                setMeetingTitle();
                break;
            case R.id.line_meet_type:
                setMettingTypePopWwindow();
                break;
            case R.id.btn_meet_record_note:
                // Opens the drawing screen with both notebook ids and this meeting; draw_type and
                // course_id are fixed values.
                Intent intent = new Intent(this, NDMyDrawBaseActivity.class);
                intent.putExtra("mynotebook_id", mynotebooks_id);
                //传递给记录本界面会议ID
                intent.putExtra("digitalmeet_id", digitalmeet_id);
                intent.putExtra("notebook_id", notebook_id);
                intent.putExtra("draw_type", "gujing");
                intent.putExtra("course_id", "0");
                startActivity(intent);
                break;
        }
    }

    /**
     * 设置会议类型
     */
    public void setMettingTypePopWwindow() {
        // Dims the window to half; each path through the OK button restores full alpha before
        // dismissing.
        backgroundAlpha(0.5f);
        // Views are inflated fresh on every open, so both option tags start null and no option is
        // highlighted.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_meeting_type, null);
        mTv_meeting = (TextView) view.findViewById(R.id.tv_meeting);
        mTv_study = (TextView) view.findViewById(R.id.tv_study);
        mTv_Ok = (TextView) view.findViewById(R.id.tv_ok);


        // Closes a popup that is still showing before the field is pointed at the new one.
        if (mpopupWindow != null && mpopupWindow.isShowing()) {
            mpopupWindow.dismiss();
        }
        mpopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mpopupWindow.setFocusable(false);
        mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mpopupWindow.showAtLocation(mLineAc, Gravity.BOTTOM, 0, 0);

        // The tags hold the selection that OK reads: choosing meeting sets meeting to "1" and
        // study to "0", and highlights meeting in red.
        mTv_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTv_study.setTag("0");
                mTv_meeting.setTag("1");
                mTv_study.setTextColor(Color.parseColor("#292A2D"));
                mTv_meeting.setTextColor(Color.parseColor("#FF3F3F"));

            }
        });


        // Choosing study sets study to "2" and meeting to "0", the mirror of the meeting option.
        mTv_study.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTv_meeting.setTag("0");
                mTv_study.setTag("2");
                mTv_meeting.setTextColor(Color.parseColor("#292A2D"));
                mTv_study.setTextColor(Color.parseColor("#FF3F3F"));
            }
        });

        mTv_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: " + "学习tag" + mTv_study.getTag());
                Log.i(TAG, "onClick: " + "会议tag" + mTv_meeting.getTag());
                // The study tag is null only if neither option was tapped. In that case the label
                // keeps the current type, the popup closes and no request is sent.
                if (mTv_study.getTag() != null) {
                    // Study is checked first. Otherwise its tag is "0", which only happens after
                    // meeting was tapped, so meeting holds "1". Example: tap study then meeting
                    // gives study "0" and meeting "1", so type "1" is sent.
                    if (mTv_study.getTag().equals("2")) {
                        mTvTypeMeet.setText("学习");
                        // The update request carries the current title along with the new type.
                        httpSetType(update_url, mTvTitleMeet.getText().toString().trim(), "2");
                        backgroundAlpha(1.0f);
                        mpopupWindow.dismiss();
                    } else if (mTv_meeting.getTag().equals("1")) {
                        mTvTypeMeet.setText("会议");
                        httpSetType(update_url, mTvTitleMeet.getText().toString().trim(), "1");
                        backgroundAlpha(1.0f);
                        mpopupWindow.dismiss();
                    }
                    // Visibility follows the label just set; only the people section is toggled,
                    // the attendance line is left as it was.
                    if (mTvTypeMeet.getText().toString().trim().equals("会议")) {
                        mLine_recy.setVisibility(View.VISIBLE);
                    } else if (mTvTypeMeet.getText().toString().trim().equals("学习")) {
                        mLine_recy.setVisibility(View.GONE);
                    }

                } else {
                    backgroundAlpha(1.0f);
                    mpopupWindow.dismiss();
                }
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sticky, so a subscriber that registers later still gets the latest title; it is posted
        // on every pause, even when nothing changed.
        EventBus.getDefault().postSticky(mTvTitleMeet.getText().toString());

    }

    @Override
    protected void onDestroy() {
        // Dismisses the popup so its window is not left attached to a destroyed activity.
        if (mpopupWindow != null && mpopupWindow.isShowing()) {
            mpopupWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 设置会议题目
     */
    public void setMeetingTitle() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_set_meet_title, null);
        mEdit_title = (EditText) view.findViewById(R.id.edi_meet_title);
        TextView mBtn_Save = (TextView) view.findViewById(R.id.btn_save);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final AlertDialog mAlertDialog = builder.create();
        // The custom view is set with zero spacing on all sides, and the field is prefilled after
        // the dialog is shown.
        mAlertDialog.setView(view, 0, 0, 0, 0);
        mAlertDialog.show();
        mEdit_title.setText(meet_title);

        mBtn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the access token is appended to update_url, so it is left out of the log
                Log.i(TAG, "Update_URL: " + API.apiurl() + JsonURL.updateMeetMessage_URL(digitalmeet_id));
                if ("".equals(mEdit_title.getText().toString())) {
                    Toast.makeText(MeetingMessageActivity.this,
                            "请设置会议标题", Toast.LENGTH_SHORT).show();
                }
                // Length is counted on the untrimmed text, inclusive at both ends: "AB" passes,
                // one character or 21 characters show the toast and keep the dialog open.
                if (mEdit_title.getText().toString().length() >= 2 &&
                        mEdit_title.getText().toString().length() <= 20) {
                    // The label is changed locally and the dialog closed before the server
                    // replies; nothing is reverted if the post fails.
                    mTvTitleMeet.setText(mEdit_title.getText().toString());
                    httpSetTitle(update_url);
                    mAlertDialog.dismiss();
                } else {
                    Toast.makeText(MeetingMessageActivity.this,
                            "请设置2-20字的会议标题", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts title and type to the given URL; success only reads and logs the body, and failure
     * only logs the message, so the UI is not rolled back.
     */
    public void httpSetType(String url, String meet_title, String type) {
        HashMap<Object, Object> map = new HashMap<Object, Object>();
        map.put("title", meet_title);
        map.put("type", type);
        PostRequestJSON_Util.getInstance().postJson(url, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String result = response.body().string();
                    Log.i(TAG, "修改类型onSuccessful: " + result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailers(String message) {
                Log.i(TAG, "onFailers: " + message);
            }
        });
    }


    /**
     * Takes the title from mEdit_title rather than a parameter, so it depends on the title dialog
     * having been opened.
     */
    public void httpSetTitle(String url) {
        HashMap<Object, Object> map = new HashMap<Object, Object>();
        map.put("title", mEdit_title.getText().toString());
        PostRequestJSON_Util.getInstance().postJson(url, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String result = response.body().string();
                    Log.i(TAG, "修改标题onSuccessful: " + result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailers(String message) {
                Log.i(TAG, "onFailers: " + message);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window; 0.5 dims it behind the popup and 1.0 restores
     * it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void success(MeetRecordBean meetRecordBean) {
        Log.i(TAG, "会议信息success: " + meetRecordBean.getErrmsg());
        // Only errmsg "OK" is handled; any other reply is logged and the screen keeps its current
        // values.
        if ("OK".equals(meetRecordBean.getErrmsg())) {
            List<MeetRecordBean.DataBean.ListBean> beanList = meetRecordBean.getData().getList();
            if (beanList == null || beanList.size() == 0) {
                return;
            }
            // Only the first record in the list is used.
            String title = beanList.get(0).getTitle();
            String type = beanList.get(0).getType();
            String participantsNum = beanList.get(0).getParticipants_num();
            String memberNum = beanList.get(0).getMember_num();
            String attendanceRate = beanList.get(0).getAttendance_rate();

            String attribute = meetRecordBean.getData().getList().get(0).getAttribute();
            if (attribute != null && !attribute.equals("")) {
                // Needs an attribute of at least 11 characters; it takes the five characters at
                // indices 6 to 10 and sends them as the id for the public user info request.
                String subAttribute_id = attribute.substring(6, 11);
                infoPresenter.getData(token, subAttribute_id);
                Log.i(TAG, "截取后的attribute是： " + subAttribute_id + "---");
            }
            mTvTitleMeet.setText(title);
            // Type "1" only changes the label and keeps whatever visibility the intent set; "2"
            // also hides both sections.
            if (type.equals("1")) {
                mTvTypeMeet.setText("会议");
            } else if (type.equals("2")) {
                mTvTypeMeet.setText("学习");
                mLine_stand.setVisibility(View.GONE);
                mLine_recy.setVisibility(View.GONE);
            }
            // Built from the strings as received, e.g. "12", "20" and "60" give 已到12人，共20人（60%）.
            mTvStandMeet.setText("已到" + participantsNum + "人，共" + memberNum + "人（" + attendanceRate + "%）");
        }
    }

    @Override
    public void success(GetPublicUserInfoBean userInfo) {
        Log.i(TAG, "获取用户公开信息success: " + userInfo.getErrmsg());
        if ("OK".equals(userInfo.getErrmsg())) {
            // An empty list returns early, so the member request is never sent and the adapter
            // keeps its previous list.
            if (userInfo.getData().getList() == null || userInfo.getData().getList().size() == 0) {
                return;
            }
            beanList = userInfo.getData().getList();
            adapter.setList(beanList);
            // The member request is sent only after beanList is set, so its callback has a list to
            // match against.
            peoplePresenter.getData(digitalmeet_id, token);
        }
    }

    @Override
    public void success(MeetPeopleBean peopleBean) {

        Log.i(TAG, "会议人员success: " + peopleBean.getErrmsg());
        if ("OK".equals(peopleBean.getErrmsg())) {
            // Marks each public user whose uid is among the meeting members, stopping at the first
            // match; rows already selected are never cleared here.
            for (GetPublicUserInfoBean.DataBean.ListBean listBean1 : beanList) {
                for (MeetPeopleBean.DataBean.ListBean listBean : peopleBean.getData().getList()) {
                    if (listBean1.getUid() == listBean.getUid()) {
                        listBean1.setSelect(true);
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Add and delete replies are only logged, because the click handler has already updated the
     * row.
     */
    @Override
    public void success(AddMeetPeopleBean peopleBean) {
        Log.i(TAG, "添加会议人员success: " + peopleBean.getErrmsg());
    }

    @Override
    public void success_delete(AddMeetPeopleBean peopleBean) {
        Log.i(TAG, "删除会议人员success: " + peopleBean.getErrmsg());
    }
}
