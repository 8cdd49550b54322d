/*
 * Shows the unit's sign-in page in a BaseWebview and acts on the callbacks that page raises. The
 * unit id and access token are read when the view is created; each start reloads the page and
 * registers the callbacks again. A "signing" callback sends the last underscore-separated part of
 * its id as a sign-begin message over the websocket. A "sign" callback opens NDSign_Web_Activity
 * with a status and, optionally, a sign id taken from the callback string.
 */
package com.example.android.new_nds_study.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.teacher.activity.NDSign_Web_Activity;
import com.example.android.new_nds_study.teacher.utils.BaseWebview;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;

public class NDSigintFragment extends Fragment {

    private View view;
    private static final String TAG = "NDSigintFragment";
    private BaseWebview sign_webview;
    private SelectUnitLiveBean selectUnitLiveBean;
    private String token;
    private String unit_id;

    public NDSigintFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_sigin, container, false);
        // The host activity's intent must carry a SelectUnitLiveBean under this key, or the
        // unit_id lookup below fails.
        selectUnitLiveBean = (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        unit_id = selectUnitLiveBean.getData().getUnit_id();
        Log.i(TAG, "onCreateView: unit_id===" + unit_id);
        Log.i(TAG, "onCreateView: token loaded===" + (token != null));
        initvieew(view);
        return view;
    }

    @Override
    public void onStart() {
        Log.i(TAG, "onStart: ");
        // Runs on every start, so the page is reloaded and its callbacks re-registered each time
        // the fragment becomes visible again.
        initdata();
        super.onStart();
    }

    private void initvieew(View view) {
        sign_webview = view.findViewById(R.id.sign_webview);
    }

    private void initdata() {
        String sign = JsonURL.sign(unit_id, token);
        sign_webview.loadUrl(sign);
        sign_webview.setonlick(new BaseWebview.onclick() {
            @Override
            public void share_onclick(String title) {

            }

            @Override
            public void return_onclick() {
            }

            @Override
            public void signing(String signId) {
                Log.i(TAG, "signing: "+signId);
                // The last part after splitting on "_" is sent, so "sign_12" sends "12". The
                // length check matters: "_".split("_") returns an empty array.
                String[] split = signId.split("_");
                if (split!=null&&split.length>0){
                    String s = split[split.length-1];
                    NDWebsocketPackageSendMessageUtil.sendsignBegin(s);
                }
            }

            @Override
            public void sign(String sign) {
                Log.i(TAG, "sign: "+ sign);
                // Only strings containing "sign_" act. A two-part string such as "sign_x" opens
                // the activity with status "x". A three-part string such as "sign_x_5" also passes
                // signId "5". Any other number of parts is ignored.
                if (sign.contains("sign_")) {
                    String[] s = sign.split("_");
                    if (s.length == 2) {
                        Intent intent = new Intent(getActivity(), NDSign_Web_Activity.class);
                        intent.putExtra("status", s[1]);
                        intent.putExtra("unit_id", unit_id);
                        getActivity().startActivity(intent);
                    } else if (s.length == 3) {
                        Intent intent = new Intent(getActivity(), NDSign_Web_Activity.class);
                        intent.putExtra("status", s[1]);
                        intent.putExtra("signId", s[2]);
                        intent.putExtra("unit_id", unit_id);
                        getActivity().startActivity(intent);
                    }
                }
            }
        });
    }
}
