/*
 * Lets the user edit a note's remark, using the note id from the intent and the login token. A
 * live counter shows the length of the text. Save sends the text as the "remark" field through
 * UpdateNotePresenter. The result arrives in success, which closes the screen on "OK" and
 * otherwise shows the server message and stays open.
 */
package com.example.android.new_nds_study.note.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.note.mvp.bean.UpdateNoteBean;
import com.example.android.new_nds_study.note.mvp.presenter.UpdateNotePresenter;
import com.example.android.new_nds_study.note.mvp.view.UpdateNotePresenterListener;

import java.util.HashMap;

/**
 * 笔记备注
 */
public class NDNoteRemarkActivity extends AppCompatActivity implements View.OnClickListener, UpdateNotePresenterListener {
    private static final String TAG = "NDNoteRemarkActivity";
    private ImageView mIvNoteBookReturn;
    private EditText mTvBookName;
    private TextView mTvNum;
    private TextView mBtnSave;
    private String token;
    private String note_id;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_bppk__note);
        initView();
        // initView must run first, because the watcher is attached to the edit field that it
        // finds.
        initData();
    }

    private void initData() {
        note_id = getIntent().getStringExtra("note_id");
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        Log.i(TAG, "笔记id " + note_id);
        //设置输入框监听
        mTvBookName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length counts UTF-16 characters. A length of 100 stays grey, while 101 turns the
                // counter red. The colour is the only effect, because save sends the text whatever
                // its length.
                int length = mTvBookName.getText().toString().length();
                mTvNum.setText("" + length);
                if (length > 100) {
                    mTvNum.setTextColor(Color.parseColor("#FF3F3F"));
                } else mTvNum.setTextColor(Color.parseColor("#FF5C5C5C"));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        mIvNoteBookReturn = (ImageView) findViewById(R.id.iv_note_book_return);
        mTvBookName = (EditText) findViewById(R.id.tv_book_name);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mBtnSave = (TextView) findViewById(R.id.btn_save);
        mIvNoteBookReturn.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_note_book_return:
                finish();
                break;
            case R.id.btn_save:
                content = mTvBookName.getText().toString();
                // A new presenter is created on each tap, so repeated taps send repeated requests.
                // The map carries only the remark field for this note.
                UpdateNotePresenter presenter = new UpdateNotePresenter(this);
                HashMap<String, String> map = new HashMap<>();
                map.put("remark", content);
                presenter.getData(note_id,token,map);
                break;
        }
    }

    @Override
    public void success(UpdateNoteBean updateNoteBean) {
        Log.i(TAG, "修改笔记success: " + updateNoteBean.getErrmsg());
        if ("OK".equals(updateNoteBean.getErrmsg())) {
            Toast.makeText(this, "修改成功！", Toast.LENGTH_SHORT).show();
            finish();
        }else {
            // On failure the screen stays open so the user can edit and save again.
            Toast.makeText(this, updateNoteBean.getErrmsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
