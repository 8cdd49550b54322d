/*
 * Hosts the brainstorming screen of a live unit and swaps five child fragments inside the
 * container R.id.mLine_brain. When the view is created it reads the access token and unit id,
 * builds each child once, gives them all one shared listener and asks the server for the unit's
 * theme list. The response picks the first child to show. The theme setter is shown when there are
 * no themes, or when the first theme's status is neither "1" nor "2"; otherwise the chat fragment
 * is shown. After that the children drive navigation through the listener, each callback
 * committing one transaction on the child fragment manager, and incoming messages reach the chat
 * child through getMessage.
 */
package com.example.android.new_nds_study.teacher.fragment.brainstorming;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.course.mvp.bean.NDMessageBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.NDGetThemeListBean;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class NDBrainstormingFragment extends Fragment {
    private static final String TAG = "NDBrainstormingFragment";

    private String token;
    private String unit_id;

    /**
     * Tags under which the children are added; the listener and the network callback look them up
     * with findFragmentByTag to learn which children are currently attached.
     */
    private String TAG_THEMTAG = "themTag",TAG_CAMPTAG = "campTag",TAG_CAMPNUM = "campNum",TAG_BRAINTAG = "brainTag";
    private String TAG_CHATTAG = "chatTag";
    /**
     * Bundle key for the status string handed to the theme setter; this class writes "noStart",
     * "isStart", or whatever status a child passes to onStartSetTheme.
     */
    private String KEY_START_STATUS = "status";
    /**
     * Paging values for the theme-list request: page 1 with a limit of 50.
     */
    private int limit = 50 ,page = 1;
    /**
     * True between onCreateView and onDestroyView; message forwarding and the delayed network
     * result check it so they do nothing while there is no view.
     */
    private boolean isCreated = false;

    private FragmentManager manager;
    /**
     * Shared by all navigation code; each path overwrites it with a new transaction and commits it
     * before returning, so no transaction is carried from one call to the next.
     */
    private FragmentTransaction transaction;

    private NDSetThemFragment ndSetThemFragment;//设定脑暴议题
    private NDTeamCampFragment ndTeamCampFragment;//已进入脑暴状态(红蓝方切换)
    private NDSetCampNumFragment ndCampNumFragment;//设定脑暴组数
    private NDStartBrainFragment ndStartBrainFragment;//开始脑暴
    private NDBrainChatFragment ndBrainChatFragment;//进入脑暴界面




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_brainstorming, container, false);
        // Token and unit id must be set before netWork_GetThemeList below, which builds the
        // request URL from them.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        // The hosting activity's intent must carry a SelectUnitLiveBean extra under this key for
        // getData to be reached.
        SelectUnitLiveBean selectUnitLiveBean = (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");
        unit_id = selectUnitLiveBean.getData().getUnit_id();
        Log.i(TAG, "NDBrainstormingFragment: "+unit_id);


        Log.i(TAG, "NDBrainstormingFragment: "+ndBrainChatFragment);
        // Children are kept in fields, which outlast the view, so when the view is rebuilt the
        // existing instances are reused rather than recreated; every child gets the same listener.
        if(ndSetThemFragment == null){
            ndSetThemFragment = new NDSetThemFragment();
            ndSetThemFragment.setListener(listener);
        }
        if(ndTeamCampFragment == null ){
            ndTeamCampFragment=new NDTeamCampFragment();
            ndTeamCampFragment.setListener(listener);
        }
        if(ndCampNumFragment == null){
            ndCampNumFragment = new NDSetCampNumFragment();
            ndCampNumFragment.setListener(listener);
        }
        if(ndStartBrainFragment == null){
            ndStartBrainFragment = new NDStartBrainFragment();
            ndStartBrainFragment.setListener(listener);
        }
        if(ndBrainChatFragment == null){
            ndBrainChatFragment = new NDBrainChatFragment();
            ndBrainChatFragment.setListener(listener);
        }
        // Child fragment manager, so the children belong to this fragment and their tags are
        // looked up in its own container.
        manager = getChildFragmentManager();

        // isCreated is set only after the request starts, but the response's UI work is posted to
        // the main thread, where onCreateView runs, so the flag is already true when that work
        // runs.
        netWork_GetThemeList();
        isCreated = true;
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag makes getMessage and a late theme-list response skip their fragment
        // work once the view is gone.
        isCreated = false;
    }

    /**
     * Messages are passed to the chat child only while this view exists; any that arrive otherwise
     * are dropped, not queued.
     */
    public void getMessage(NDMessageBean nDMessageBean) {
        Log.i(TAG, "getMessage :"+isCreated);
        if(!isCreated){
            return;
        }
        ndBrainChatFragment.getMessage(nDMessageBean);
    }

    /**
     * Navigation callbacks the children call to ask for another child to be shown; the string
     * given to onStartSetTheme becomes the theme setter's status argument.
     */
    public interface OnChildChangeListener {
        public void onStartSetTheme(String status);
        public void onStartTeamCamp();
        public void onStartCampNum();
        public void onStartBrainStorm();
        public void onStartChatBrain();
    }
    
    /**
     * Each callback follows one pattern: if any tag from its listed set is attached, the target
     * child replaces everything in the container under its own tag; otherwise a child is added on
     * top of what is there.
     */
    private OnChildChangeListener listener = new OnChildChangeListener() {
        @Override
        public void onStartSetTheme(String status) {
            // Every callback starts a fresh transaction in the shared field and commits it before
            // returning. Children call these from network callbacks, which can come after the
            // state is saved, so the commits allow state loss.
            transaction=manager.beginTransaction();
            // Example: with the team-camp child attached, the theme setter replaces it and
            // receives the status as its argument. Reaching the else branch means neither tag is
            // attached, so the first inner test holds and the team-camp child is added.
            if(manager.findFragmentByTag(TAG_CAMPTAG) != null || manager.findFragmentByTag(TAG_CHATTAG) != null){
                transaction.replace(R.id.mLine_brain,ndSetThemFragment,TAG_THEMTAG);
                transaction.show(ndSetThemFragment);
                Bundle bundle = new Bundle();
                bundle.putString(KEY_START_STATUS,status);
                ndSetThemFragment.setArguments(bundle);
            }else{
                if(manager.findFragmentByTag(TAG_CAMPTAG) == null){
                    transaction.add(R.id.mLine_brain,ndTeamCampFragment,TAG_CAMPTAG);
                    transaction.show(ndTeamCampFragment);
                }else{
                    if(manager.findFragmentByTag(TAG_CHATTAG) == null){
                        transaction.add(R.id.mLine_brain,ndBrainChatFragment,TAG_CHATTAG);
                        transaction.show(ndBrainChatFragment);
                    }
                }
            }
            transaction.commitAllowingStateLoss();
        }
        @Override
        public void onStartTeamCamp() {
            transaction=manager.beginTransaction();
            // Replace when the theme setter, camp-number or start child is attached. Otherwise
            // none of them is, so the first inner test holds and the theme setter is added.
            if(manager.findFragmentByTag(TAG_THEMTAG) != null || manager.findFragmentByTag(TAG_CAMPNUM) != null || manager.findFragmentByTag(TAG_BRAINTAG) != null){
                transaction.replace(R.id.mLine_brain,ndTeamCampFragment,TAG_CAMPTAG);
                transaction.show(ndTeamCampFragment);
            }else{
                if(manager.findFragmentByTag(TAG_THEMTAG) == null){
                    transaction.add(R.id.mLine_brain,ndSetThemFragment,TAG_THEMTAG);
                    transaction.show(ndSetThemFragment);
                }else{
                    if(manager.findFragmentByTag(TAG_CAMPNUM) == null){
                        transaction.add(R.id.mLine_brain,ndCampNumFragment,TAG_CAMPNUM);
                        transaction.show(ndCampNumFragment);
                    }else{
                        if(manager.findFragmentByTag(TAG_BRAINTAG) == null){
                            //显示
                            transaction.add(R.id.mLine_brain,ndStartBrainFragment,TAG_BRAINTAG);
                            transaction.show(ndBrainChatFragment);
                        }
                    }
                }
            }
            transaction.commitAllowingStateLoss();
        }
        @Override
        public void onStartCampNum() {
            transaction=manager.beginTransaction();
            // Replace when the team-camp or start child is attached; otherwise the start child is
            // absent, so it is the one added.
            if(manager.findFragmentByTag(TAG_CAMPTAG) != null || manager.findFragmentByTag(TAG_BRAINTAG) != null){
                transaction.replace(R.id.mLine_brain,ndCampNumFragment,TAG_CAMPNUM);
                transaction.show(ndCampNumFragment);
            }else{
                if(manager.findFragmentByTag(TAG_BRAINTAG) == null){
                    transaction.add(R.id.mLine_brain,ndStartBrainFragment,TAG_BRAINTAG);
                    transaction.show(ndStartBrainFragment);
                }else{
                    if(manager.findFragmentByTag(TAG_CAMPTAG) == null){
                        transaction.add(R.id.mLine_brain,ndTeamCampFragment,TAG_CAMPTAG);
                        transaction.show(ndTeamCampFragment);
                    }
                }
            }
            transaction.commitAllowingStateLoss();

        }
        @Override
        public void onStartBrainStorm() {
            transaction=manager.beginTransaction();
            // Replace when the chat, camp-number or team-camp child is attached; otherwise chat is
            // absent, so the chat child is added.
            if(manager.findFragmentByTag(TAG_CHATTAG) != null || manager.findFragmentByTag(TAG_CAMPNUM) != null || manager.findFragmentByTag(TAG_CAMPTAG) != null){
                transaction.replace(R.id.mLine_brain,ndStartBrainFragment,TAG_BRAINTAG);
                transaction.show(ndStartBrainFragment);
            }else{
                if(manager.findFragmentByTag(TAG_CHATTAG) == null){
                    transaction.add(R.id.mLine_brain,ndBrainChatFragment,TAG_CHATTAG);
                    transaction.show(ndBrainChatFragment);
                }else{
                    if(manager.findFragmentByTag(TAG_CAMPNUM) == null){
                        transaction.add(R.id.mLine_brain,ndCampNumFragment,TAG_CAMPNUM);
                        transaction.show(ndCampNumFragment);
                    }else{
                        if(manager.findFragmentByTag(TAG_CAMPTAG) != null){
                            transaction.add(R.id.mLine_brain,ndStartBrainFragment,TAG_BRAINTAG);
                            transaction.show(ndStartBrainFragment);
                        }
                    }
                }
            }
            transaction.commitAllowingStateLoss();
        }

        @Override
        public void onStartChatBrain() {
            transaction=manager.beginTransaction();
            // Replace when the start child or the theme setter is attached; otherwise the start
            // child is absent, so it is the one added.
            if(manager.findFragmentByTag(TAG_BRAINTAG) != null || manager.findFragmentByTag(TAG_THEMTAG) != null){
                transaction.replace(R.id.mLine_brain,ndBrainChatFragment,TAG_CHATTAG);
                transaction.show(ndBrainChatFragment);
            }else{
                if(manager.findFragmentByTag(TAG_BRAINTAG) == null){
                    transaction.add(R.id.mLine_brain,ndStartBrainFragment,TAG_BRAINTAG);
                    transaction.show(ndStartBrainFragment);
                }else{
                    if(manager.findFragmentByTag(TAG_CHATTAG) == null){
                        transaction.add(R.id.mLine_brain,ndBrainChatFragment,TAG_CHATTAG);
                        transaction.show(ndBrainChatFragment);
                    }
                }
            }
            transaction.commitAllowingStateLoss();
        }
    };

    /**
     * Fetches the first page of themes for the unit and picks the initial child from the result;
     * called from onCreateView once the token, unit id and manager are set.
     */
    public void netWork_GetThemeList() {
        String getThemeList_URL = JsonURL.getThemeList_URL(limit,page, unit_id, token);

        OkhttpUtil.okHttpGet(getThemeList_URL, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    // Reading the body can throw IOException, which is caught below; a reply whose
                    // errmsg is not "OK" changes nothing on screen.
                    String json = response.body().string();
                    Gson gson = new Gson();
                    NDGetThemeListBean ndGetThemeListBean = gson.fromJson(json, NDGetThemeListBean.class);
                    if (ndGetThemeListBean.getErrmsg().equals("OK")) {
                        int total = ndGetThemeListBean.getData().getTotal();
                        // Null once the fragment is detached, in which case the result is dropped.
                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return null;
                        }
                        activity.runOnUiThread(() -> {
                            // The view may have been destroyed while the request was in flight.
                            if (!isCreated) {
                                return;
                            }
                            // No themes yet: show the theme setter if it is already attached, else
                            // add it, and give it the status "noStart".
                            if(total == 0){
                                transaction=manager.beginTransaction();
                                if(manager.findFragmentByTag(TAG_THEMTAG) != null){
                                    transaction.show(ndSetThemFragment);
                                }else{
                                    transaction.add(R.id.mLine_brain,ndSetThemFragment,TAG_THEMTAG);
                                }

                                Bundle bundle = new Bundle();
                                bundle.putString(KEY_START_STATUS,"noStart");
                                // Fragment.setArguments throws once that fragment's state is
                                // saved, so the argument is written only before that point.
                                if (!ndSetThemFragment.isStateSaved()) ndSetThemFragment.setArguments(bundle);

                                transaction.commitAllowingStateLoss();
                            }else if(total >= 0) {
                                // Here total is above zero, so the first item's status decides the
                                // child. "1" shows chat. "2" shows chat and stores "isStart" in
                                // the theme setter's arguments. Any other value shows the theme
                                // setter with "noStart".
                                String them_status = ndGetThemeListBean.getData().getList().get(0).getStatus();
                                Log.i(TAG, "onParseResponse: "+them_status);
                                if(them_status.equals("1")){
                                    transaction=manager.beginTransaction();
                                    if(manager.findFragmentByTag(TAG_CHATTAG) != null){
                                        // Shows whichever instance the manager holds under the
                                        // chat tag, not necessarily the field.
                                        transaction.show(manager.findFragmentByTag(TAG_CHATTAG));
                                    }else{
                                        transaction.add(R.id.mLine_brain,ndBrainChatFragment,TAG_CHATTAG);
                                    }
                                    transaction.commitAllowingStateLoss();
                                }else if(them_status.equals("2")){
                                    transaction=manager.beginTransaction();
                                    if(manager.findFragmentByTag(TAG_CHATTAG) != null){
                                        transaction.show(ndBrainChatFragment);
                                    }else{
                                        transaction.add(R.id.mLine_brain,ndBrainChatFragment,TAG_CHATTAG);
                                    }

                                    Bundle bundle = new Bundle();
                                    bundle.putString(KEY_START_STATUS,"isStart");
                                    if (!ndSetThemFragment.isStateSaved()) ndSetThemFragment.setArguments(bundle);

                                    transaction.commitAllowingStateLoss();
                                }else{
                                    transaction=manager.beginTransaction();
                                    if(manager.findFragmentByTag(TAG_THEMTAG) != null){
                                        transaction.show(ndSetThemFragment);
                                    }else{
                                        transaction.add(R.id.mLine_brain,ndSetThemFragment,TAG_THEMTAG);
                                    }

                                    Bundle bundle = new Bundle();
                                    bundle.putString(KEY_START_STATUS,"noStart");
                                    if (!ndSetThemFragment.isStateSaved()) ndSetThemFragment.setArguments(bundle);

                                    transaction.commitAllowingStateLoss();
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Always null; the result is applied through the posted UI work instead.
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

}
