/*
 * Shows the final summary of a brainstorming setup and starts the session on request. When the
 * view is created it reads the access token, the unit id from the host activity's intent, and the
 * theme name, photo URI, camp count and group count stored in MyApp.sp, then fills the views with
 * them. The return button uses the two counts to pick which earlier step the host listener should
 * show. The start button posts a new theme; on an "OK" reply it stores the returned graffiti id,
 * notifies the listener, announces the start through the websocket helper, and then requests the
 * theme list.
 */
package com.example.android.new_nds_study.teacher.fragment.brainstorming;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.BrainChatBean;
import com.example.android.new_nds_study.teacher.Bean.NDGetThemeListBean;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.example.android.new_nds_study.util.chat.NDChatImageSizeUtil;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NDStartBrainFragment extends Fragment {


    private View inflate;
    private TextView mMTvThemeTitle;
    private TextView mMTvThemeAndCampNum;
    private ImageView mMImagePhoto;
    private TextView mMTvStartBrain;
    /**
     * Supplied by the host through setListener; while it is null, the return button does nothing
     * and a started session is not reported.
     */
    private NDBrainstormingFragment.OnChildChangeListener listener;
    private String token;
    private String unit_id;
    private String themeName;
    private String photoUri;
    /**
     * Kept as strings from preferences and parsed with Integer.parseInt on each return click, so a
     * missing (null) value makes that parse throw.
     */
    private String campNum;
    private String groupNum;
    private TextView mMTvReturn;


    public void setListener(NDBrainstormingFragment.OnChildChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_ndstart_brain, container, false);
        // initView must run first because initData writes into the views it looks up.
        initView();
        initData();
        initClick();
        return inflate;
    }

    private void initData() {
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        // Needs the host activity's intent to carry a "SelectUnitLiveBean" extra; without it the
        // cast yields null and the next line throws.
        SelectUnitLiveBean selectUnitLiveBean = (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");
        unit_id = selectUnitLiveBean.getData().getUnit_id();
        themeName = MyApp.sp.getString("themeName", null);
        photoUri = MyApp.sp.getString("photoUri", null);
        campNum = MyApp.sp.getString("campNum", null);
        groupNum = MyApp.sp.getString("groupNum", null);
        mMTvThemeTitle.setText(themeName);
        // A null count is concatenated as the text "null".
        mMTvThemeAndCampNum.setText("将分成"+groupNum+"小组，" + campNum + "个阵营进行");
        if (photoUri != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mMImagePhoto.getLayoutParams();
            // The full bitmap is decoded only to read its pixel size, which NDChatImageSizeUtil
            // turns into layout params. If decoding fails, the current params stay and Glide still
            // loads the image from the same URI.
            Bitmap bitmapFromUri = getBitmapFromUri(Uri.parse(photoUri));
            if (bitmapFromUri != null) {
                String width = bitmapFromUri.getWidth() + "";
                String hegiht = bitmapFromUri.getHeight() + "";
                NDChatImageSizeUtil.getSingleton().showBigImageSize(getActivity(), width, hegiht, params);
                mMImagePhoto.setLayoutParams(params);
            }
            Glide.with(getActivity()).load(photoUri).into(mMImagePhoto);
        }
    }

    private void initClick() {
        mMTvReturn.setOnClickListener(v -> {
            if (listener != null) {
                // && binds tighter than ||, so this reads (camp 0 and group 0) or (camp 0 and
                // group at least 2). Trace: camp 0, group 3 goes to onStartTeamCamp; camp 2, group
                // 4, or camp 0, group 1, goes to onStartCampNum.
                if (Integer.parseInt(campNum) == 0 && Integer.parseInt(groupNum) == 0 ||
                        Integer.parseInt(campNum) == 0 && Integer.parseInt(groupNum) >= 2) {
                    listener.onStartTeamCamp();
                } else {
                    listener.onStartCampNum();
                }
            }
        });
        mMTvStartBrain.setOnClickListener(v -> {
            netWork_StartBrain();
        });
    }

    public void netWork_StartBrain() {

        String url = JsonURL.newAddTheme_URL(token);

        Map<Object, Object> map = new HashMap<>();
        map.put("activity_id", unit_id);
        map.put("theme", themeName);
        // The theme is created with status "1" for this unit's activity id.
        map.put("status", "1");
        PostRequestJSON_Util.getInstance().postJson(url, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    BrainChatBean brainChatBean = gson.fromJson(string, BrainChatBean.class);
                    // Only an errmsg of exactly "OK" continues; any other reply, and onFailers,
                    // leave the screen unchanged.
                    if (brainChatBean.getErrmsg().equals("OK")) {
                        final Activity activity = getActivity();
                        // Once the fragment is detached there is no activity to post to, so the UI
                        // work and the theme list request are both skipped.
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> {
                            LoadingUtil.dismissloading();
                            if (listener != null) {
                                listener.onStartChatBrain();
                            }
                            int wechat_graffiti_id = brainChatBean.getData().getWechat_graffiti_id();
                            // commit writes synchronously, so the id is stored as a decimal string
                            // before the websocket message is sent.
                            MyApp.edit.putString("wechat_graffiti_id", wechat_graffiti_id + "").commit();
                            // A null theme name is sent as an empty string, so the message always
                            // carries a theme value.
                            if (themeName != null) {
                                NDWebsocketPackageSendMessageUtil.sendBeginWeChatGraffiti(themeName, wechat_graffiti_id + "");
                            } else {
                                NDWebsocketPackageSendMessageUtil.sendBeginWeChatGraffiti("", wechat_graffiti_id + "");
                            }
                        });
                        // Outside the runnable; the callback is on the UI thread, so that work has run.
                        netWork_GetThemeList();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailers(String string) {

            }
        });
    }


    /**
     * 所有主题
     */
    public void netWork_GetThemeList() {
        // Uses the same token and unit id as the start request; the parse step reads the total
        // and, when it is non-zero, the first theme's status.
        String url = JsonURL.getThemeList_URL(50, 1, unit_id, token);
        OkhttpUtil.okHttpGet(url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    NDGetThemeListBean ndGetThemeListBean = gson.fromJson(string, NDGetThemeListBean.class);
                    if (ndGetThemeListBean.getErrmsg().equals("OK")) {

                        int total = ndGetThemeListBean.getData().getTotal();

                        if (total != 0) {
                            ndGetThemeListBean.getData().getList().get(0).getStatus();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Returning null means onResponse receives null.
                return null;
            }

            @Override
            public void onResponse(Object response) {


            }

            @Override
            public void onFailure(Call call, Exception e) {

            }
        });
    }

    /**
     * 根据uri，获得图片bitmap
     *
     * @param uri uri
     * @return bitmap
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        try {
            // Decodes the whole image through the activity's content resolver; any exception, such
            // as an unreadable URI, is logged and becomes null, so the caller skips resizing.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void initView() {
        mMTvThemeTitle = (TextView) inflate.findViewById(R.id.mTvThemeTitle);
        mMTvThemeAndCampNum = (TextView) inflate.findViewById(R.id.mTvThemeAndCampNum);
        mMImagePhoto = (ImageView) inflate.findViewById(R.id.mImagePhoto);
        mMTvStartBrain = (TextView) inflate.findViewById(R.id.mTvStartBrain);
        mMTvReturn = (TextView) inflate.findViewById(R.id.mTvReturn);
    }
}
