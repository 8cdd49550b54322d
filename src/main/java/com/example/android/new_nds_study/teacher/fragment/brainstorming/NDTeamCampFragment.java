/*
 * Collects how many groups and camps a brainstorming activity should have, checks the pair, and
 * resets the server-side camps to match. Each count has an EditText with minus and plus buttons
 * that also highlight that row. Next parses both fields and saves them to MyApp.edit as "campNum"
 * and "groupNum", the keys NDStartBrainFragment reads back, and shows a dialog for an invalid
 * pair. For a valid pair, netWork_batchDeleteCamp clears the camps and then either tells the
 * listener to start brainstorming (0 and 0) or chains netWork_AddCamp and netWork_AddGroup before
 * reporting onStartCampNum. The token and unit id come from the login data and the host activity's
 * intent.
 */
package com.example.android.new_nds_study.teacher.fragment.brainstorming;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.ResultBean;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class NDTeamCampFragment extends Fragment {

    private View inflate;
    private LinearLayout mMLineGroup;
    private LinearLayout mMLineCamp;
    private LinearLayout mMLineTeam;
    private TextView mMinusGroup;
    private EditText mEditGroup;
    private TextView mAddGroup;
    private TextView mMinusCamp;
    private EditText mEditCamp;
    private TextView mAddCamp;
    private TextView mTvReturn;
    private TextView mMTvNext;
    /**
     * Set by the host through setListener and used to move to the other setup steps.
     */
    private NDBrainstormingFragment.OnChildChangeListener listener;
    private String token;
    private String unit_id;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_ndteam_camp, container, false);
        initView();
        initData();
        initClick();
        return inflate;
    }

    private void initData() {
        // Needs the host activity's intent to carry a "SelectUnitLiveBean" extra; without it the
        // cast yields null and the unit id lookup throws.
        SelectUnitLiveBean intent = (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        unit_id = intent.getData().getUnit_id();
    }

    private void initClick() {
        mMinusGroup.setOnClickListener(v -> {
            // The highlight changes on every tap, even when the field is empty and the value is
            // left alone.
            setLinearSelectBackGround();
            if (isEditTextNotEmpty(mEditGroup)) {
                // convertStringToInt throws NumberFormatException for non-numeric text such as a
                // lone "-". No lower or upper bound is applied, so "3" becomes 2 and repeated taps
                // can go below zero.
                int k = convertStringToInt(mEditGroup)-1;
                // setValueAndSelection sets the same text again and moves the cursor to its end.
                mEditGroup.setText(k+"");
                setValueAndSelection(mEditGroup,k+"");
            }
        });
        mAddGroup.setOnClickListener(v -> {
            setLinearSelectBackGround();
            if (isEditTextNotEmpty(mEditGroup)) {
                int k = convertStringToInt(mEditGroup)+1;
                mEditGroup.setText(k+"");
                setValueAndSelection(mEditGroup,k+"");
            }
        });
        mMinusCamp.setOnClickListener(v -> {
            setCampSelectBackGround();
            if (isEditTextNotEmpty(mEditCamp)) {
                int k = convertStringToInt(mEditCamp)-1;
                mEditCamp.setText(k+"");
                setValueAndSelection(mEditCamp,k+"");
            }
        });
        mAddCamp.setOnClickListener(v -> {
            setCampSelectBackGround();
            if (isEditTextNotEmpty(mEditCamp)) {
                int k = convertStringToInt(mEditCamp)+1;
                mEditCamp.setText(k+"");
                setValueAndSelection(mEditCamp,k+"");
            }
        });
        mTvReturn.setOnClickListener(v -> {
            if (listener != null) {
                // "noStart" is passed to the host's theme step.
                listener.onStartSetTheme("noStart");
            }
        });
        mMTvNext.setOnClickListener(v -> {
            try {
                // Empty or non-numeric text throws here and lands in the catch, which shows a
                // toast instead of a dialog.
                int groupNum = Integer.parseInt(mEditGroup.getText().toString().trim());
                int campNum = Integer.parseInt(mEditCamp.getText().toString().trim());
                // Both counts are saved before validation, so rejected values are stored too.
                MyApp.edit.putString("campNum", campNum + "").commit();
                MyApp.edit.putString("groupNum", groupNum + "").commit();
                // The checks run in order and only the first match shows its message. Trace: group
                // 1 hits this one; camp 3, group 2 hits the next; camp 1, group 4 and camp 0,
                // group 3 both hit the fourth.
                if (groupNum > 0 && groupNum < 2) {
                    nextShowDialog("小组数不可小于2，可不设置小组");
                } else if (campNum > 0 && campNum > groupNum) {
                    nextShowDialog("阵营数不可大于小组数，请重设置");
                } else if (campNum > 0 && groupNum == 0) {
                    nextShowDialog("请先设置小组数，没有小组无法分阵营");
                } else if (campNum != 0 && campNum < 2 || campNum == 0 && groupNum >= 2) {
                    nextShowDialog("阵营数不能小于2");
                } else {
                    Log.i("阵营小组数1：", "initClick: " + campNum + "---" + groupNum);
                    netWork_batchDeleteCamp(unit_id, token, campNum, groupNum);
                }

            } catch (Exception e) {
                Toast.makeText(getActivity(), "阵营或者小组不能为空，可以为0", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //判断EditText中是否有数据
    private boolean isEditTextNotEmpty(EditText mEditText) {
        // Text made only of whitespace counts as empty.
        return !TextUtils.isEmpty(mEditText.getText().toString().trim());
    }

    //将字符串转int
    private int convertStringToInt(EditText mEditText) {
        // Empty text maps to 0 instead of throwing; the click handlers already check for emptiness
        // first.
        if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
            return 0;
        }
        return Integer.parseInt(mEditText.getText().toString().trim());
    }

    /**
     * @param activity_id 活动编号
     * @param campNumber  要添加的阵营数目
     * @param groupNumber 要添加的小组数
     */
    public void netWork_AddCamp(String activity_id, int campNumber, int groupNumber) {
        // Sends only the activity id and the camp count; groupNumber is carried along for the
        // follow-up request.
        String url = JsonURL.addCamp_URL(token);
        HashMap<Object, Object> map = new HashMap<>();
        map.put("activity_id", activity_id);
        map.put("number", campNumber);
        PostRequestJSON_Util.getInstance().postJson(url, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    ResultBean resultBean = gson.fromJson(string, ResultBean.class);
                    // Only "OK" continues to the group request. Other replies end the chain with
                    // no message, and network failures show the helper's message as a toast.
                    if (resultBean.getErrmsg().equals("OK")) {
                        netWork_AddGroup(activity_id, groupNumber);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailers(String string) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * @param activity_id 活动编号
     * @param groupNumber 要添加的小组数
     */
    public void netWork_AddGroup(String activity_id, int groupNumber) {
        String url = JsonURL.addGroup_URL(token);
        HashMap<Object, Object> map = new HashMap<>();
        map.put("activity_id", activity_id);
        map.put("number", groupNumber);
        PostRequestJSON_Util.getInstance().postJson(url, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    ResultBean resultBean = gson.fromJson(string, ResultBean.class);
                    // Loading was shown by netWork_batchDeleteCamp; this dismisses it and hands
                    // control to the host's camp step.
                    if (resultBean.getErrmsg().equals("OK")) {
                        getActivity().runOnUiThread(() -> {
                            LoadingUtil.dismissloading();
                            listener.onStartCampNum();
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailers(String string) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 批量清除阵营  开始
     *
     * @param activity_id id  unit_id
     * @param token       访问令牌
     * @param campNumber  阵营数目
     * @param groupNumber 小组个数
     */
    private void netWork_batchDeleteCamp(String activity_id, String token, int campNumber, int groupNumber) {
        // Shown before the request and dismissed by the response handlers below.
        LoadingUtil.showloading(getActivity());
        // This token parameter shadows the field of the same name; the caller passes that field.
        String url = JsonURL.deleteBatchCamp_URL(activity_id, token);
        OkhttpUtil.okHttpPost(url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    ResultBean resultBean = gson.fromJson(string, ResultBean.class);
                    // Clearing succeeded, so loading is dismissed before deciding what comes next.
                    if (resultBean.getErrmsg().equals("OK")) {
                        getActivity().runOnUiThread(() -> {
                            LoadingUtil.dismissloading();
                        });
                        Log.i("阵营小组数2：", "initClick: " + campNumber + "---" + groupNumber);
                        // 0 and 0 means no camps or groups, so the host goes straight to
                        // brainstorming. Both at least 2 rebuilds them: camp 2, group 4 adds 2
                        // camps and then 4 groups. Any other pair stops after clearing.
                        if (campNumber == 0 && groupNumber == 0) {
                            getActivity().runOnUiThread(() -> {
                                if (listener != null) {
                                    listener.onStartBrainStorm();
                                }
                            });
                        } else if (campNumber >= 2 && groupNumber >= 2) {
                            // Uses the unit_id field rather than activity_id; the click handler
                            // passes unit_id, so both hold the same value.
                            netWork_AddCamp(unit_id, campNumber, groupNumber);
                        }
                    } else {
                        getActivity().runOnUiThread(() -> {
                            LoadingUtil.dismissloading();
                            Toast.makeText(getActivity(), resultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Captured once, so the runnable and the toast use the same non-null activity.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            LoadingUtil.dismissloading();
                            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        });
                    }
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Dismisses loading and shows the exception message only while the fragment is
                // attached.
                LoadingUtil.dismissloading();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    private void setLinearSelectBackGround() {
        // The two highlight methods mirror each other: the tapped row gets bg_line_select and the
        // other goes back to bg_frag_white_group.
        mMLineGroup.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_line_select));
        mMLineCamp.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_frag_white_group));
    }

    private void setCampSelectBackGround() {
        mMLineCamp.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_line_select));
        mMLineGroup.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_frag_white_group));
    }

    private void setValueAndSelection(EditText editText, String value) {
        // A null value becomes "", so the cursor lands at position 0.
        if (value == null)
            value = "";
        editText.setText(value);
        editText.setSelection(value.length());
    }

    public void nextShowDialog(String title) {
        // The message view is inflated here and later passed to setView; the same layout id is
        // also set on the window.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_group, null);
        TextView mTvMessage = (TextView) view.findViewById(R.id.mTvMessage);
        TextView mTvOK = (TextView) view.findViewById(R.id.mTvOK);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertDialog mAlertDialog = builder.create();
        Window window = mAlertDialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setContentView(R.layout.dialog_group);
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = mAlertDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Sized against the default display: on a 1080 by 1920 screen this gives 864 wide and 576
        // tall.
        p.height = (int) (d.getHeight() * 0.3); // 高度设置为屏幕的0.3
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        mAlertDialog.getWindow().setAttributes(p); // 设置生效
        mAlertDialog.setView(view, 0, 0, 0, 0);
        mAlertDialog.show();
        // The message is set on the inflated view after show(). OK only closes the dialog, so the
        // teacher stays on this screen to correct the counts.
        mTvMessage.setText(title);
        mTvOK.setOnClickListener(v -> mAlertDialog.dismiss());
    }

    private void initView() {
        mMLineGroup = (LinearLayout) inflate.findViewById(R.id.mLine_group);
        mMLineCamp = (LinearLayout) inflate.findViewById(R.id.mLine_camp);
        mMLineTeam = (LinearLayout) inflate.findViewById(R.id.mLine_team);
        mMinusGroup = (TextView) inflate.findViewById(R.id.minus_group);
        mEditGroup = (EditText) inflate.findViewById(R.id.edit_group);
        mAddGroup = (TextView) inflate.findViewById(R.id.add_group);
        mMinusCamp = (TextView) inflate.findViewById(R.id.minus_camp);
        mEditCamp = (EditText) inflate.findViewById(R.id.edit_camp);
        mAddCamp = (TextView) inflate.findViewById(R.id.add_camp);
        mTvReturn = (TextView) inflate.findViewById(R.id.tv_return);
        mMTvNext = (TextView) inflate.findViewById(R.id.mTv_next);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setListener(NDBrainstormingFragment.OnChildChangeListener listener) {
        this.listener = listener;
    }
}
