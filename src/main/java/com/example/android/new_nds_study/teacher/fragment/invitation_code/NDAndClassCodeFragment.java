/*
 * Fetches and shows the invitation code for the unit chosen in the hosting activity's intent, and
 * copies it to the clipboard on request. onCreateView runs its steps in a fixed order: views are
 * looked up first and the access token read next, because the request needs the token and its
 * callback writes into the code TextView. The request posts a type and an object id, parses the
 * reply with Gson and keeps the first code in the returned list. The copy button acts only once a
 * code has been stored, then shows a custom toast.
 */
package com.example.android.new_nds_study.teacher.fragment.invitation_code;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.teacher.Bean.GetInvitationCodeBean;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Response;

public class NDAndClassCodeFragment extends Fragment {

    private static final String TAG = "NDAndClassCodeFragment";
    private View inflate;
    private ImageView mMImagePic;
    private TextView mMTvCode;
    private TextView mMTvCopy;
    private String token;
    private SelectUnitLiveBean selectUnitLiveBean;
    private GetInvitationCodeBean codeBean;
    private String invitecode;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_nd_andclass_code, container, false);

        initView();
        initData();
        initNetWork();
        initClick();
        return inflate;
    }

    private void initNetWork() {
        selectUnitLiveBean = (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");
        String ctype = selectUnitLiveBean.getData().getCtype();
        selectUnitLiveBean.getData().getCourse_id();
        String unitId = selectUnitLiveBean.getData().getUnit_id();
        Log.i(TAG, "initNetWork----- " + unitId);
        String codeUrl = JsonURL.getInvitationCode_URL(token);
        HashMap<Object, Object> map = new HashMap<>();
        // ctype "1" and "2" both send type "2" with the unit id as object_id; any other ctype
        // posts an empty map.
        if (ctype.equals("1")) {
            map.put("type", "2");
            map.put("object_id", unitId);
        } else if (ctype.equals("2")) {
            map.put("type", "2");
            map.put("object_id", unitId);
        }
        PostRequestJSON_Util.getInstance().postJson(codeUrl, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String string = response.body().string();
                    codeBean = new Gson().fromJson(string, GetInvitationCodeBean.class);
                    Log.i(TAG, "onSuccessful: " + codeBean);
                    // Missing data or a total of 0 leaves the code text as laid out; otherwise the
                    // first list element supplies the code, shown after the label.
                    if (codeBean != null && codeBean.getData() != null && codeBean.getData().getTotal() != 0) {
                        invitecode = codeBean.getData().getList().get(0).getInvitecode();
                        mMTvCode.setText("本活动并班码: " + invitecode);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the code text and the stored code unset, so the copy button
            // stays inert.
            @Override
            public void onFailers(String fail) {

            }
        });
    }

    private void initClick() {
        mMTvCopy.setOnClickListener(v -> {
            // invitecode is set only by a successful response, so taps before it arrives do
            // nothing.
            if (codeBean != null && codeBean.getData().getList() != null && invitecode != null) {
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts the code on the clipboard as plain text.
                cm.setText(invitecode);
                showToast();
            }
        });

    }

    private void showToast() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_copy_success, null);
        Toast toast = new Toast(getActivity());
        toast.setDuration(Toast.LENGTH_SHORT);
        // Gravity.CENTER with a y offset of -90 places the toast 90 pixels above the centre of the
        // screen.
        toast.setGravity(Gravity.CENTER, 0, -90);
        toast.setView(view);
        toast.show();
    }

    private void initData() {
        // Read before initNetWork, which builds the request URL from it.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
    }

    /**
     * Must run before initNetWork and initClick, which use the code and copy views.
     */
    private void initView() {
        mMImagePic = (ImageView) inflate.findViewById(R.id.mImage_pic);
        mMTvCode = (TextView) inflate.findViewById(R.id.mTvCode);
        mMTvCopy = (TextView) inflate.findViewById(R.id.mTvCopy);

    }
}
