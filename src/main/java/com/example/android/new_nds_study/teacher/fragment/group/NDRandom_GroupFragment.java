/*
 * Loads a unit's students, splits them into two pools by their vi value, and lets the teacher cut
 * each pool into groups of a chosen size before opening NDGroup_Rrmote_Fragment with the result.
 * initdata builds the request URL, and get_student_number fills total, list_local and list_remote
 * from the reply. Tapping the count row repeats that request behind a loading indicator. The group
 * button checks that the entered size is an integer from 2 to 8 and that total is non-zero, then
 * startgroup fills get_st_base_beans. That list is passed on under "list" together with unit_id
 * and total, and invalid input or an empty unit raises a one-button dialog instead.
 */
package com.example.android.new_nds_study.teacher.fragment.group;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.Get_Unit_Student_Number_Bean;
import com.example.android.new_nds_study.util.Dialog.Detail_Dialog;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description：随机分组
 */
public class NDRandom_GroupFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "NDRandom_GroupFragment";
    private View view;
    private String unit_id;
    private String token;
    private RelativeLayout random_group_relative;
    private ImageView random_group_return;
    private EditText random_group_editext;
    private TextView random_group_number;
    private Button random_group_button;
    private Get_Unit_Student_Number_Bean get_unit_student_number_bean;
    private RelativeLayout random_group_number_relative;
    private LinearLayout random_group_linear;
    /**
     * Students whose getVi() is not "0". The list is emptied and refilled on every reply.
     */
    List<Get_Unit_Student_Number_Bean.DataBean.ListBean> list_remote;
    /**
     * Students whose getVi() is "0". They are refilled on every reply and are grouped ahead of
     * list_remote.
     */
    List<Get_Unit_Student_Number_Bean.DataBean.ListBean> list_local;
    List<Get_Unit_Student_Number_Bean.DataBean.ListBean> list_base;
    //总人数
    private int total;
    /**
     * Set once the count row has been tapped. From then on, a reply with a non-zero total also
     * dismisses the loading indicator that the tap showed.
     */
    private boolean isClick =false;
    //随机分组后的各组成员，传给新页面显示
    ArrayList<List<Get_Unit_Student_Number_Bean.DataBean.ListBean>> get_st_base_beans;
    /**
     * Passed to JsonURL.Get_unit_Student_Sumber as a string, alongside unit_id and token.
     */
    private int idt=2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ndrandom__group, container, false);
        Bundle arguments = getArguments();
        unit_id = arguments.getString("unit_id");
        // The token is read once here and reused for every student-count request.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        initview();
        return view;
    }

    private void initview() {
        random_group_linear = (LinearLayout) view.findViewById(R.id.random_group_linear);
        random_group_relative = (RelativeLayout) view.findViewById(R.id.random_group_relative);
        random_group_number_relative = (RelativeLayout) view.findViewById(R.id.random_group_number_relative);
        random_group_number_relative.setOnClickListener(this);
        random_group_return = (ImageView) view.findViewById(R.id.random_group_return);
        random_group_editext = (EditText) view.findViewById(R.id.random_group_editext);
        // Brings up a number-only keyboard. The text can still be empty or too long to parse, and
        // onClick handles both cases.
        random_group_editext.setInputType(InputType.TYPE_CLASS_NUMBER);
        random_group_return.setOnClickListener(this);
        random_group_number = (TextView) view.findViewById(R.id.random_group_number);
        random_group_button = (Button) view.findViewById(R.id.random_group_button);
        random_group_button.setOnClickListener(this);
        list_local = new ArrayList<>();
        list_remote = new ArrayList<>();
        list_base = new ArrayList<>();
        get_st_base_beans = new ArrayList<>();
        initdata();

        EditText_onClick();
    }

    private void EditText_onClick() {

    }

    private void initdata() {
        // Each call sends a new request. The same call is used at start-up and on every refresh
        // tap.
        String get_unit_student_sumber = JsonURL.Get_unit_Student_Sumber(unit_id, token ,idt+"");
        get_student_number(get_unit_student_sumber);
    }

    /**
     * 获取随机分组数据
     *
     * @param get_unit_student_sumber
     */
    private void get_student_number(String get_unit_student_sumber) {
        Log.i(TAG, "get_student_number: "+get_unit_student_sumber);
        OkhttpUtil.okHttpGet(get_unit_student_sumber, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                String body = null;
                try {
                    // Any exception while reading or parsing the body is caught and turns the
                    // result into null.
                    body = response.body().string();
                    get_unit_student_number_bean = new Gson().fromJson(body, Get_Unit_Student_Number_Bean.class);
                    return get_unit_student_number_bean;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                LoadingUtil.dismissloading();
            }

            @Override
            public void onResponse(Object response) {
                // Both pools are emptied before the reply is checked, so a failed or empty reply
                // leaves them empty instead of keeping the previous load.
                list_local.clear();
                list_remote.clear();
                Get_Unit_Student_Number_Bean get_unit_student_number_bean = (Get_Unit_Student_Number_Bean) response;
                if (get_unit_student_number_bean == null || get_unit_student_number_bean.getData() == null) {
                    LoadingUtil.dismissloading();
                    return;
                }
                // With a non-zero total, loading is dismissed only when a refresh tap showed it.
                // The pools are then filled from data.list.
                if (get_unit_student_number_bean.getData().getTotal()!=0){
                    total = get_unit_student_number_bean.getData().getTotal();
                    random_group_number.setText(get_unit_student_number_bean.getData().getTotal() + "");
                    if (isClick){
                        LoadingUtil.dismissloading();
                    }
                    if (get_unit_student_number_bean.getData() != null && get_unit_student_number_bean.getData().getList() != null) {
                        List<Get_Unit_Student_Number_Bean.DataBean.ListBean> list = get_unit_student_number_bean.getData().getList();
                        for (int i = 0; i < list.size(); i++) {
                            // A getVi() of "0" goes to list_local and every other value goes to
                            // list_remote. Order within each pool follows the reply.
                            if (list.get(i).getVi().equals("0")) {
                                list_local.add(list.get(i));
                            } else {
                                list_remote.add(list.get(i));
                            }
                        }
                        Log.i(TAG, "list_local--- " + list_local.size() +"----list_remote---" + list_remote.size());
                    }
                }else {
                    LoadingUtil.dismissloading();
                    total = get_unit_student_number_bean.getData().getTotal();
                    random_group_number.setText(get_unit_student_number_bean.getData().getTotal() + "");
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.random_group_button:
                // Empty text shows the set-size dialog. Non-numeric or out-of-range text such as
                // "1" or "9" shows the 2-8 dialog, and the break inside the catch leaves the
                // switch.
                String getnumber = random_group_editext.getText().toString();
                if (!TextUtils.isEmpty(getnumber)) {
                    int i1;
                    try {
                        i1 = Integer.parseInt(getnumber);
                    } catch (NumberFormatException e) {
                        edit_dialog();
                        break;
                    }
                    if (i1 >= 2 && i1 <= 8) {
                        // total is the value from the last load; 0 means there is no one to group,
                        // so no fragment is opened.
                        if (total != 0){
                            startgroup(i1);
                            // Adds NDGroup_Rrmote_Fragment over ndgroup_frame and records the
                            // transaction on the back stack, which that fragment's return button
                            // pops. Its arguments are set before the commit.
                            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                            NDGroup_Rrmote_Fragment ndGroup_rmote_fragment = new NDGroup_Rrmote_Fragment();
                            fragmentTransaction.add(R.id.ndgroup_frame,ndGroup_rmote_fragment);
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("list", get_st_base_beans);
                            bundle.putString("unit_id",unit_id);
                            bundle.putInt("total",total);
                            ndGroup_rmote_fragment.setArguments(bundle);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        }else {
                            group_number_bull_dialog();
                        }
                    } else {
                        edit_dialog();
                    }
                } else {
                    edit_null_dialog();
                }
                break;
            case R.id.random_group_number_relative:
                // isClick stays true after the first refresh, so every later successful load with
                // students also dismisses the loader.
                isClick = true;
                LoadingUtil.showloading(getContext());
                initdata();
                break;
            case R.id.random_group_return:
                // Removes this fragment and pops the top back-stack entry in the same step.
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                fragmentTransaction.remove(this);
                supportFragmentManager.popBackStack();
                fragmentTransaction.commit();
                break;

        }
    }




    /**
     * Rebuilds get_st_base_beans by cutting list_local into consecutive slices of groupnumber,
     * then list_remote the same way. The last slice of each pool may be short. Example: 7 local
     * and 2 remote with groupnumber 3 give local groups of 3, 3 and 1, then one remote group of 2,
     * four groups in all.
     */
    private void startgroup(int groupnumber) {
        get_st_base_beans = new ArrayList<>();
        if (list_local != null && list_local.size() != 0) {
            // Multiplying by 1.0 forces floating-point division before rounding up. For example,
            // 7*1.0/3 = 2.33 becomes 3 groups.
            int i = (int) Math.ceil(list_local.size() * 1.0 / groupnumber);
            for (int a = 0; a < i; a++) {
                int b = groupnumber * (a + 1);
                // Clamps the end index so the last slice stops at the pool's size. Slice a covers
                // indices a*groupnumber up to, but not including, b.
                if (b >= list_local.size()) {
                    b = list_local.size();
                }
                // Each group is copied out of list_local, so later changes to list_local leave it
                // intact.
                List<Get_Unit_Student_Number_Bean.DataBean.ListBean> list_base = new ArrayList<>(list_local.subList(a * groupnumber, b));
                // Groups are appended after any earlier ones from this call.
                get_st_base_beans.add(list_base);
            }
        }
        // Remote students are never merged into a short local group. They always start new groups
        // after the local ones.
        if (list_remote != null && list_remote.size() != 0) {
            int i = (int) Math.ceil(list_remote.size() * 1.0 / groupnumber);
            Log.i(TAG, "startgroup: " + i);
            for (int a = 0; a < i; a++) {
                int b = groupnumber * (a + 1);
                if (b >= list_remote.size()) {
                    b = list_remote.size();
                }
                List<Get_Unit_Student_Number_Bean.DataBean.ListBean> list_base = new ArrayList<>(list_remote.subList(a * groupnumber, b));
                get_st_base_beans.add(list_base);
            }

        }
    }

    /**
     * 弹窗未设置人数
     */
    private void edit_null_dialog() {
        // The dialog's positive button only dismisses it, and the other two dialogs work the same
        // way.
        final Detail_Dialog detail_dialog = new Detail_Dialog(getActivity(), R.style.CustomDialog);
        detail_dialog.setMsg("请设置每组人数");
        detail_dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detail_dialog.dismiss();
            }
        });
        detail_dialog.show();
    }
    /**
     * 弹窗没有人员显示
     */
    private void group_number_bull_dialog() {
        final Detail_Dialog detail_dialog = new Detail_Dialog(getActivity(), R.style.CustomDialog);
        detail_dialog.setMsg("暂无在线人员");
        detail_dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detail_dialog.dismiss();
            }
        });
        detail_dialog.show();
    }

    /**
     * 弹窗输入不合理
     */
    private void edit_dialog() {
        final Detail_Dialog detail_dialog = new Detail_Dialog(getActivity(), R.style.CustomDialog);
        detail_dialog.setMsg("人数必须是2-8的整数");
        detail_dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detail_dialog.dismiss();
            }
        });
        detail_dialog.show();
    }

}
