/*
 * Lets the user enter a remark of at most 100 characters for a notebook and, when the type extra
 * is "2", pick an organization. It then registers the notebook with the server and opens
 * NDNoteBookAddSuccessActivity. onCreate binds views before initData reads the token and intent
 * extras, because initData toggles those views; initData also starts the organization fetch, whose
 * success callback fills the picker lists. The save button validates the input and calls saveBook,
 * which posts the notebook and, depending on the showtag extra, either navigates at once or first
 * posts the remark through addNotebook_Remark. Picking an organization sends its oid to
 * updateToken, and the picker dims the window until it is dismissed.
 */
package com.example.android.new_nds_study.note.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.note.mvp.bean.AddNoteBookBean;
import com.example.android.new_nds_study.note.mvp.bean.OrganBean;
import com.example.android.new_nds_study.note.mvp.bean.SaveNoteBookBean;
import com.example.android.new_nds_study.note.mvp.bean.UpdateNoteBookBean;
import com.example.android.new_nds_study.note.mvp.presenter.OrganPresenter;
import com.example.android.new_nds_study.note.mvp.presenter.UpdateNoteBookPresenter;
import com.example.android.new_nds_study.note.mvp.view.AddNoteBookPresenterListener;
import com.example.android.new_nds_study.note.mvp.view.OrganPresenterListener;
import com.example.android.new_nds_study.note.mvp.view.SaveNoteBookPreserenterListener;
import com.example.android.new_nds_study.note.mvp.view.UpdateNoteBookPresenterListener;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.google.gson.Gson;
import com.weigan.loopview.LoopView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Listens for clicks and for four presenter result types; only the organization and
 * update-notebook results drive behavior, while the save result does nothing and the add result
 * only logs.
 */
public class NDMeetingNoteRmarkActivity extends AppCompatActivity implements View.OnClickListener, SaveNoteBookPreserenterListener, AddNoteBookPresenterListener, UpdateNoteBookPresenterListener, OrganPresenterListener {

    private TextView mTvTitle;
    private ImageView mIvNoteBookReturn;
    private EditText mTvBookName;
    private TextView mBtnSave;
    /**
     * Launch extra: "1" hides the organization row and "2" shows it; any other value leaves the
     * layout default. It is also forwarded to the success screen.
     */
    private String type;
    /**
     * Holds the last title copied in success(OrganBean); the picker reads its titles from mList,
     * not from this field.
     */
    private String title;//机构
    /**
     * Set only when the save button is pressed; the add_note_tag path of saveBook later sends it
     * through addNotebook_Remark.
     */
    private String remark;//备注
    /**
     * Organization title currently scrolled to or confirmed in the picker.
     */
    private String strOrgan;
    /**
     * Existing notebook id from the mynotebook_id extra; when present, the hidden-row save path
     * also sends the remark through bookPresenter.
     */
    private String mynotebooks_id;
    /**
     * Access token read in initData and appended to every request URL built here, so initData must
     * run before any request.
     */
    private String token;
    public static final String TAG = "NDMeetingNote";
    /**
     * Sends the remark update; its result arrives in success(UpdateNoteBookBean).
     */
    private UpdateNoteBookPresenter bookPresenter;
    private TextView mTvNoSet;
    /**
     * Shows the current character count of the remark field.
     */
    private TextView mTvNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_book_name);
        initView();
        initData();
    }

    private void initData() {

        // Read first because the organization fetch below and every later URL take the token.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();

        // Fetches organizations asynchronously; until success(OrganBean) runs, mList is null and
        // the picker opens with no items.
        OrganPresenter organPresenter = new OrganPresenter(this);
        organPresenter.getData(token);
        bookPresenter = new UpdateNoteBookPresenter(this);

        // Extras are read after initView because type controls mLine_organ_visible and the title
        // is written to mTvTitle.
        notebook_id = getIntent().getStringExtra("notebook_id");
        type = getIntent().getStringExtra("type");
        mynotebooks_id = getIntent().getStringExtra("mynotebook_id");
        noteBook_title = getIntent().getStringExtra("noteBook_Title");
        showtag = getIntent().getStringExtra("showtag");
        mTvTitle.setText(noteBook_title);

        Log.i(TAG, "点击感叹号传过来的值：" + noteBook_title + "--" + mynotebooks_id + "--" + notebook_id+"--"+type+"--"+showtag);


        if (type.equals("1")) {//类型为1时 所属机构隐藏
            mLine_organ_visible.setVisibility(View.GONE);
        } else if (type.equals("2")) {//类型为2的时候，显示所属机构
            mLine_organ_visible.setVisibility(View.VISIBLE);
        }

        // 获取输入框的字数并展示在Textview上
        mTvBookName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Counts the whole field, not just the changed range. For example, 101 characters
                // turn the counter to the alert color, matching the 100-character limit that the
                // save button enforces.
                int length1 = mTvBookName.getText().toString().length();
                mTvNum.setText(length1 + "");
                if (length1>100){
                    mTvNum.setTextColor(Color.parseColor("#FF3F3F"));
                }else {
                    mTvNum.setTextColor(Color.parseColor("#FF5C5C5C"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Title from the noteBook_Title extra; shown in the header and forwarded to the success
     * screen.
     */
    private String noteBook_title;
    private LinearLayout mLine_organ;
    private TextView mTv_organ;
    /**
     * Recreated on each showOrganPopwindow call; the OK and cancel buttons dismiss the instance
     * stored here.
     */
    private PopupWindow organPopwindow;
    /**
     * Organization titles in the same order as beanList, so one picker index selects both a title
     * here and the matching oid in beanList.
     */
    private List<String> mList;
    private List<OrganBean.DataBean.ListBean> beanList;
    /**
     * Wrapper row whose visibility encodes the type; the save button branches on GONE versus
     * VISIBLE instead of rereading type.
     */
    private LinearLayout mLine_organ_visible;
    /**
     * Launch extra: note_tag navigates as soon as saveBook succeeds, add_note_tag first posts the
     * remark, and any other value gives saveBook's success no navigation.
     */
    private String showtag;
    /**
     * Notebook id sent by saveBook and forwarded to the success screen.
     */
    private String notebook_id;

    /**
     * Binds views and registers this activity as the click listener for return, save, skip and the
     * organization row; it must run before initData.
     */
    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvNoteBookReturn = (ImageView) findViewById(R.id.iv_note_book_return);
        mTvBookName = (EditText) findViewById(R.id.tv_book_name);
        mBtnSave = (TextView) findViewById(R.id.btn_save);
        mTvNoSet = (TextView) findViewById(R.id.tv_no_set);
        mTvNum = (TextView) findViewById(R.id.tv_num);

        mIvNoteBookReturn.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        mTvNoSet.setOnClickListener(this);


        mTvTitle = (TextView) findViewById(R.id.tv_title);

        mTv_organ = (TextView) findViewById(R.id.tv_organ);
        mLine_organ = (LinearLayout) findViewById(R.id.line_organ);
        mLine_organ.setOnClickListener(this);
        mLine_organ_visible = (LinearLayout) findViewById(R.id.line_organ_visible);
    }


    /**
     * Builds a new bottom-anchored picker on each call. The window is dimmed first and restored to
     * full opacity by the OK, cancel and dismiss handlers, so every way of closing the picker
     * undoes the dim.
     */
    public void showOrganPopwindow() {
        //设置页面变暗效果
        backgroundAlpha(0.5f);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_organ, null);
        LinearLayout mLine_pop_organ = (LinearLayout) contentView.findViewById(R.id.line_pop_organ);
        LoopView mLoopview = (LoopView) contentView.findViewById(R.id.loopview);
        TextView mTv_cancle = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView mTv_ok = (TextView) contentView.findViewById(R.id.tv_ok);


        organPopwindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable pairs with the outside-touch setting below so that a tap outside
        // closes the picker and triggers the dismiss listener.
        organPopwindow.setBackgroundDrawable(new BitmapDrawable());
        organPopwindow.setFocusable(false);
        organPopwindow.setOutsideTouchable(true);
        organPopwindow.showAtLocation(mLine_organ, Gravity.BOTTOM, 0, 0);

        // 设置默认选项
        if (mList != null && mList.size() != 0) {
            mLoopview.setItems(mList);
            mLoopview.setNotLoop();
            mLoopview.setInitPosition(0);
        }


        //设置监听回调
        mLoopview.setListener(index -> {
            if (mList != null && mList.size() != 0) {
                strOrgan = mList.get(index);

            }

        });

        //确定
        mTv_ok.setOnClickListener(v -> {
            //恢复页面透明度
            mLoopview.setFocusable(true);
            backgroundAlpha(1);
            // The selected index picks both the displayed title from mList and the oid from
            // beanList, which works because success(OrganBean) builds them in the same order.
            if (mList != null && mList.size() != 0) {
                mLoopview.setInitPosition(0);
                int selectedItem = mLoopview.getSelectedItem();
                strOrgan = mList.get(selectedItem);
                mTv_organ.setText(strOrgan);
                updateToken(beanList.get(selectedItem).getOid());
            }

            organPopwindow.dismiss();
        });

        mTv_cancle.setOnClickListener(v -> {
            organPopwindow.dismiss();
            //设置页面不透明
            backgroundAlpha(1);
        });

        // Runs on every dismissal, including outside touches, so the window always returns to full
        // opacity.
        organPopwindow.setOnDismissListener(() -> {
            //popWindow消失时恢复正常
            backgroundAlpha(1);
        });

    }


    /**
     * Sends the chosen organization oid as JSON shaped {"organization": {"oid": ...}} to the
     * account service, with the token appended to the URL. The response is only logged, and
     * nothing on screen changes.
     */
    public void updateToken(String link_oid) {

        String update_token_url = API.accounturl() + JsonURL.updateToken_URL() + token;
        Log.i(TAG, "updateToken: oid " + link_oid);

        Map<String, String> maps = new HashMap<String, String>();
        maps.put("oid", link_oid);

        Map<Object, Object> map = new HashMap<>();
        map.put("organization", maps);

        Log.i(TAG, "updateToken: " + map);

        PostRequestJSON_Util.getInstance().postJson(update_token_url, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    // The body is read only for logging; an IOException while reading it is
                    // printed and otherwise ignored.
                    String errmsg = response.body().string();
                    Log.i(TAG, "onSuccessful: " + errmsg);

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
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    private void backgroundAlpha(float bgAlpha) {
        // Applies alpha to this activity's whole window: 0.5 while the picker is open, 1 to
        // restore. FLAG_DIM_BEHIND is added on each call and never cleared.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_note_book_return:
                finish();
                break;

            // Checks run in order: over 100 characters, then blank after trimming (for example
            // only spaces), then the organization branch chosen by row visibility.
            case R.id.btn_save:
                remark = mTvBookName.getText().toString();
                Log.i(TAG, "initData: remark" + remark);

                if ( mTvBookName.getText().toString().length()>100){
                    Toast.makeText(this,"名字数量超过规定范围",Toast.LENGTH_SHORT).show();
                }else if (mTvBookName.getText().toString().trim().length()==0){
                    Toast.makeText(this,"您还没有输入备注",Toast.LENGTH_SHORT).show();
                }
                else {
                    // Hidden row (type "1"): the notebook is saved and, for an existing
                    // mynotebook_id, the remark is also sent through the presenter, whose callback
                    // may navigate.
                    if (mLine_organ_visible.getVisibility() == View.GONE) {
                        saveBook();

                        if (mynotebooks_id != null) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("remark", remark);
                            bookPresenter.getData("" + mynotebooks_id, token, map);
                        }
                    } else if (mLine_organ_visible.getVisibility() == View.VISIBLE) {
                        // The row still shows its placeholder text, or nothing, when no
                        // organization has been picked.
                        if (mTv_organ.getText().toString().trim().equals("请选择") || mTv_organ.getText().toString().trim().equals("")) {
                            Toast.makeText(this, "请选择笔记所属机构", Toast.LENGTH_SHORT).show();
                        } else {
                            saveBook();
                        }

                    }
                }

                break;

            case R.id.line_organ://选择机构
                showOrganPopwindow();
                // Hides the soft keyboard so it does not cover the bottom picker, using the window
                // token of whichever view has focus.
                InputMethodManager imm3 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm3.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏系统键盘
                break;

            // Skip calls saveBook without the remark checks; remark keeps whatever the save branch
            // last stored, or null if that branch never ran.
            case R.id.tv_no_set://跳过备注
                saveBook();
                break;
        }
    }


    /**
     * Posts the notebook registration with organization_alias and notebook_id. The alias comes
     * from the ename preference; when that is missing or empty, a fallback alias is both written
     * back and sent, so later calls read it from preferences. Only an errmsg of "OK" counts as
     * success; any other message is shown in a toast.
     */
    public void saveBook() {

        String addNoteBook_Url = API.realapiurl() + JsonURL.saveNoteBook_URL() + token;

        HashMap<Object, Object> map = new HashMap<>();

        String ename = MyApp.sp.getString("ename", null);
        Log.i(TAG, "ename: " + ename);

        if (ename != null && !(ename.equals(""))) {
            map.put("organization_alias", ename);
        } else {
            MyApp.edit.putString("ename", "ndmooc").commit();
            map.put("organization_alias", "ndmooc");
        }

        map.put("notebook_id", "" + notebook_id);

        PostRequestJSON_Util.getInstance().postJson(addNoteBook_Url, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String json = response.body().string();

                    Gson gson = new Gson();
                    SaveNoteBookBean bookBean = gson.fromJson(json, SaveNoteBookBean.class);
                    String errmsg = bookBean.getErrmsg();
                    Log.i(TAG, "onSuccessful: " + errmsg);
                    // On success, showtag picks the next step: note_tag opens the success screen
                    // with the launch mynotebook_id, while add_note_tag takes the new
                    // mynotebook_id from the response and posts the remark first.
                    if (errmsg.equals("OK")) {
                        if (showtag.equals("note_tag")) {
                            Log.i(TAG, "选择笔记本onSuccessful: " + mynotebooks_id + "----" + notebook_id + "---" + noteBook_title + "---" + showtag);
                            startActivity(new Intent(NDMeetingNoteRmarkActivity.this, NDNoteBookAddSuccessActivity.class).
                                    putExtra("mynotebook_id", "" + mynotebooks_id).
                                    putExtra("notebook_id", "" + notebook_id).
                                    putExtra("noteBook_title", noteBook_title).
                                    putExtra("type", type)

                            );

                        } else if (showtag.equals("add_note_tag")) { //添加笔记本


                            String mynotebook_id = bookBean.getData().getMynotebook_id();

                            addNotebook_Remark(mynotebook_id);
                        }

                    } else {
                        Toast.makeText(NDMeetingNoteRmarkActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                    }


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
     * 点阵添加备注
     *
     * @param mynotebook_id
     */
    public void addNotebook_Remark(String mynotebook_id) {
        // Posts the stored remark to the remark-update URL for the new mynotebook_id. Only an "OK"
        // errmsg opens the success screen, passing that new id rather than the launch extra; other
        // replies and failures are only logged.
        String addNoteBook_Url = API.realapiurl() + JsonURL.updateNoteBookRemark_URL(mynotebook_id) + token;
        Map<Object, Object> map = new HashMap<>();

        map.put("remark", remark);

        PostRequestJSON_Util.getInstance().postJson(addNoteBook_Url, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String json = response.body().string();
                    Gson gson = new Gson();
                    UpdateNoteBookBean bookBean = gson.fromJson(json, UpdateNoteBookBean.class);
                    String errmsg = bookBean.getErrmsg();
                    Log.i(TAG, "点阵添加笔记本备注信息onSuccessful: " + errmsg);
                    if (errmsg.equals("OK")) {
                        startActivity(new Intent(NDMeetingNoteRmarkActivity.this, NDNoteBookAddSuccessActivity.class).
                                putExtra("mynotebook_id", "" + mynotebook_id).
                                putExtra("notebook_id", "" + notebook_id).
                                putExtra("noteBook_title", "" + noteBook_title).
                                putExtra("type", "" + type));
                    }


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
     * Save results arrive through saveBook's own callback, so this presenter callback does
     * nothing.
     */
    @Override
    public void success(SaveNoteBookBean saveNoteBookBean) {

    }

    @Override
    public void success(UpdateNoteBookBean updateNoteBookBean) {
        Log.i(TAG, "修改笔记本success: " + updateNoteBookBean.getErrmsg() + "---" + updateNoteBookBean.getErrcode());
        // For note_tag, navigation is left to saveBook's callback; other tags open the success
        // screen here once the remark update returns OK.
        if ("OK".equals(updateNoteBookBean.getErrmsg()) && !"note_tag".equals(showtag)) {
            startActivity(new Intent(this, NDNoteBookAddSuccessActivity.class).
                    putExtra("mynotebook_id", "" + mynotebooks_id).
                    putExtra("notebook_id", "" + notebook_id).
                    putExtra("noteBook_title", noteBook_title).
                    putExtra("type", type));
        }

    }

    @Override
    public void success(AddNoteBookBean addNoteBookBean) {
        Log.i(TAG, "添加笔记本success: " + addNoteBookBean.getErrmsg());

    }

    @Override
    public void success(OrganBean organBean) {

        Log.i(TAG, "获取机构success: " + organBean.getErrmsg());

        // Rebuilds mList from scratch on each result, copying titles in beanList order so picker
        // indices line up with oids. A null or empty list leaves mList empty.
        beanList = organBean.getData().getList();
        mList = new ArrayList<>();
        Log.i(TAG, "获取机构success: " + (beanList == null ? 0 : beanList.size()) + "--");

        if (beanList != null && beanList.size() != 0) {
            for (int i = 0; i < beanList.size(); i++) {
                title = beanList.get(i).getTitle();
                mList.add(title);

            }
        }


    }
}
