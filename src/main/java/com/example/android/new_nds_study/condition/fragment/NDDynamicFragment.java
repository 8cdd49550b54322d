/*
 * Fills a feed screen hosted as a support Fragment. On creation it fetches a notice marquee, a
 * remote live list, schedule plans, hot courses, course packages and other lives into their views,
 * and checks the server for a newer app version that it can download and then install. A classroom
 * scene popup opens when a class-start event arrives or the live row is tapped. It loads room and
 * unit details through the shared Singleton, works out the user's role and permissions, and routes
 * to teacher, detail or course-list activities. Scanner results become a scan-login request, a
 * WiFi connection or a toast. Replies are parsed in onParseResponse and pushed to views through
 * runOnUiThread, so fields such as token, isMC, permissionList, unitLiveBean, planBeanList, ssid
 * and type are shared state whose values depend on which request finished last.
 */
package com.example.android.new_nds_study.condition.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.UserInfo.PermissionTool;
import com.example.android.new_nds_study.condition.activity.NDAllCourseActivity;
import com.example.android.new_nds_study.condition.activity.NDScanCodeLoginActivity;
import com.example.android.new_nds_study.condition.activity.NDScanCodeSuccActivity;
import com.example.android.new_nds_study.condition.activity.NDSceneListActivity;
import com.example.android.new_nds_study.condition.adapter.DynamicNoBeginAdapter;
import com.example.android.new_nds_study.condition.adapter.Dynamic_HotCourseAdapter;
import com.example.android.new_nds_study.condition.adapter.Dynamic_NoticeAdapter;
import com.example.android.new_nds_study.condition.adapter.Dynamic_OtherLiveAdapter;
import com.example.android.new_nds_study.condition.adapter.Dynamic_PlanAdapter;
import com.example.android.new_nds_study.condition.adapter.Dynamic_RemoteAdapter;
import com.example.android.new_nds_study.condition.mvp.bean.ComplexViewMF;
import com.example.android.new_nds_study.condition.mvp.bean.DecideClickBean;
import com.example.android.new_nds_study.condition.mvp.bean.Dynamic_RemoteBean;
import com.example.android.new_nds_study.condition.mvp.bean.GetClassRoomBean;
import com.example.android.new_nds_study.condition.mvp.bean.GetClassRoomCourseBean;
import com.example.android.new_nds_study.condition.mvp.bean.HotCourseBean;
import com.example.android.new_nds_study.condition.mvp.bean.MainNoticeBean;
import com.example.android.new_nds_study.condition.mvp.bean.NDPermissionBean;
import com.example.android.new_nds_study.condition.mvp.bean.OtherLiveBean;
import com.example.android.new_nds_study.condition.mvp.bean.ScanLoginBean;
import com.example.android.new_nds_study.condition.mvp.bean.SelectCourseInfoBean;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUserInfoBean;
import com.example.android.new_nds_study.condition.mvp.bean.VersionCheckBean;
import com.example.android.new_nds_study.course.adapter.DDClassBackRecycler_adapter;
import com.example.android.new_nds_study.course.mvp.presenter.ClassBackPresenter;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.course.activity.NDAllCourseListActivity;
import com.example.android.new_nds_study.course.activity.NDOpenClassActivity;
import com.example.android.new_nds_study.course.activity.NDClassDetailsActivity;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.course.activity.NDInviteActivity;
import com.example.android.new_nds_study.log_in.mvp.bean.UserinfoBean;
import com.example.android.new_nds_study.mine.activity.NDArrangemoreActivity;
import com.example.android.new_nds_study.mine.mvp.bean.ArrangeEventBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.teacher.utils.Class_State;
import com.example.android.new_nds_study.util.EventBusBean;
import com.example.android.new_nds_study.util.File_Data.DateUtils;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;
import com.example.android.new_nds_study.util.NetWork.LoadUtils;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.example.android.new_nds_study.util.Note.NDVersionUtil;
import com.example.android.new_nds_study.util.Singleton;
import com.example.android.new_nds_study.util.Timeselect;
import com.example.android.new_nds_study.util.connectWiFi.WifiConnectReceiver;
import com.example.android.new_nds_study.util.connectWiFi.WifiConnector;
import com.example.android.new_nds_study.util.connectWiFi.WifiUtil;
import com.example.android.new_nds_study.util.dynamic.CustomFrameLayout;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own pull-to-refresh listener and as the WiFi receiver's callback; onRefresh reloads
 * only the four list sections, and isConnectMyWifi takes the SSID reported by the receiver.
 */
public class NDDynamicFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, WifiConnectReceiver.onWifiConnectListner {

    private static final String TAG = "NDDynamicFragment";
    private SwipeRefreshLayout mySwipeRefreshLayout;
    private CustomFrameLayout mCoorDinatorRoot;
    private SimpleMarqueeView mSimpleMarqueeView;
    private RecyclerView mRecyRemoteLive;
    private RecyclerView mRecyClazzPlan;
    private RecyclerView mRecyHotCourse;
    private RecyclerView mRecyCoursePackage;
    private RecyclerView mRecyOtherLive;
    private LinearLayout mLine_dynamic;
    private List<Dynamic_RemoteBean.DataBean.ListBean> remoteList;
    private Dynamic_RemoteAdapter remoteAdapter;
    private List<ArrangeEventBean> planBeanList;
    private Dynamic_PlanAdapter planAdapter;
    private List<HotCourseBean.DataBean.ListBean> hotCourseList;
    private Dynamic_HotCourseAdapter hotCourseAdapter;

    private List<OtherLiveBean.DataBean.ListBean> otherLiveList;
    private Dynamic_OtherLiveAdapter otherLiveAdapter;
    private PopupWindow mPopWindow;
    private DynamicNoBeginAdapter noBeginAdapter;

    private String uid;
    private String token;

    /**
     * limit and page go into both the notice URL and the remote-live URL. type is read by the
     * remote-live and hot-course URLs, but connectWifi also overwrites it, so a refresh after a
     * WiFi connect sends the new value.
     */
    private int limit = 50;
    private int page = 1;
    private int type = 2;
    /**
     * ongoing and ctype go only into the remote-live URL; the inline notes give the meaning of
     * their values.
     */
    private int ongoing = 1;//0是结束  1是ongoing
    private int ctype = 1;//1  直播 2课程
    private ImageView mIvClose;
    private ImageView mImageCourse;
    private TextView mTvClassRoom;
    private ImageView mIvAllPlan;
    private TextView mTvCourseTitle;
    private TextView mTvCourseTeacher;
    private TextView mTvOpenCourseTime;
    private TextView mTvUnitTitle;
    private Button mBtnAllCourse;
    private TextView mTvJoinPersonNum;
    private ImageView mIvAvdar;
    private TextView mTvUserName;
    private TextView mTvTipNoClass;
    private SmartRefreshLayout mCourseRefresh;
    private RecyclerView mRecyUserClass;
    private String classRoomTitle;
    private String classroom_id;
    /**
     * Written by sceneNetWork_selectUnit and read later by joinUnit, so the unit request must have
     * finished before the join button's reply arrives or joinUnit sees null or stale data.
     */
    private SelectUnitLiveBean unitLiveBean;
    private LinearLayout ll_status_be_being;
    private LinearLayout ll_status_my_class;
    /**
     * Built by netWork_setPermission from the role or the permission reply and handed to later
     * activities; branches that do not rebuild it pass on whatever list was there before, or null.
     */
    private ArrayList<String> permissionList;
    private Button mBtnNewBuildActivity;
    private TextView nTvNoPlan;
    private Class_State state;
    private ImageView mImg_normal;
    private int status;
    private TextView mTvPlanMore;
    /**
     * Shared Singleton that supplies the class state, the service bean and the UDP bean holding
     * room_id, unit_id and oid; every scene request reads its ids from here rather than from this
     * fragment.
     */
    Singleton singleton = Singleton.getInstance();
    private LinearLayout mLine_live;
    private TextView mTvHotMore;
    private TextView mTvOtherMore;

    /**
     * Becomes true when the room reply lists the current uid among its mc entries and is never
     * reset here, so once set it stays true for the life of this fragment.
     */
    private boolean isMC = false;
    private LinearLayout mLine_paoMaDeng;
    private ImageView mImageMarqueeLogo;
    private int showSceneNum = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is only returned at the end; every step below needs views that
        // initView has found, so initView must run first.
        View view = inflater.inflate(R.layout.fragment_nddynamic, container, false);
        // The isRegistered guard keeps a second onCreateView, for example after the view is
        // recreated, from registering the same subscriber twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        mWifiUtil = new WifiUtil(getContext());
        // initView also reads uid and token from NDUserTool, and every request started below
        // builds its URL from token, so this order cannot be swapped.
        initView(view);
        initData();
        // These six requests run at the same time and finish in any order; only the four list
        // requests advance the refresh counter, the notice and version requests do not.
        initNetWork_Notice();
        initNetWork_Live();
        initNetWork_Plan();
        initNetWork_HotCourse();
        initNetWork_OtherLive();
        initCheckingVersionUpdate();
        // This local only feeds the log line; the field of the same name is written later in
        // onActivityResult.
        String wifiName = getWIFIName(getActivity());
        Log.i(TAG, "onCreateView: "+wifiName);
        return view;
    }

    /**
     * 版本更新 版本检查
     */
    private void initCheckingVersionUpdate() {
        // A plain GET with no token; the reply decides whether the update dialog appears at all.
        String versionCheckingUrl = JsonURL.versionChecking_URL();
        Log.i(TAG, "版本更新: url:"+versionCheckingUrl);
        OkhttpUtil.okHttpGet(versionCheckingUrl, new CallBackUtil<VersionCheckBean>() {

            @Override
            public VersionCheckBean onParseResponse(Call call, Response response) {

                // Returns null for a non-2xx status or any read or parse exception, and onResponse
                // treats null as nothing to do.
                VersionCheckBean versionCheckBean = null;
                try {
                    if (response.isSuccessful()){
                        String string = response.body().string();
                        versionCheckBean = new Gson().fromJson(string, VersionCheckBean.class);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return versionCheckBean;
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(VersionCheckBean versionCheckBean) {

                //升级版本名
                //升级版本内容
                //升级版本URL
                if (versionCheckBean != null){
                    // Only an errmsg of exactly "OK" with a data object goes on; any other reply
                    // is ignored silently.
                    if (TextUtils.equals(versionCheckBean.getErrmsg(),"OK") ){
                        if (versionCheckBean.getData() != null){
                            String gradleVersionCode = NDVersionUtil.packageName(getActivity());
                            String newVersioncode = versionCheckBean.getData().getLatest_version();
                            String content = versionCheckBean.getData().getChangelog();
                            String download_url = versionCheckBean.getData().getDownload_url();
                            String is_force = versionCheckBean.getData().getIs_force();
                            Log.i(TAG, "版本比较:"+gradleVersionCode+"---"+newVersioncode+"---"+NDVersionUtil.compareVersion(newVersioncode,gradleVersionCode));
                            Log.i(TAG, "版本更新: APK地址1："+download_url);
                            // The dialog appears only when compareVersion(latest, installed)
                            // returns 1; any other result, including an equal version, shows
                            // nothing.
                            if (NDVersionUtil.compareVersion(newVersioncode,gradleVersionCode)==1){
                                showDialog(download_url,content,newVersioncode,is_force);
                            }


                        }

                    }
                }


            }
        });
    }

    /**
     * Builds the update dialog; is_force decides whether it can be dismissed and the download
     * button text drives the rest of the flow through downLoadAPk.
     */
    public void showDialog(String apkURL,String content,String newVersioncode,String is_force){
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_uodate, null);
        TextView mTvTitle = inflate.findViewById(R.id.tv_title);
        TextView mTvContent = inflate.findViewById(R.id.tv_content);
        TextView mTvCancel = inflate.findViewById(R.id.tv_cancel);
        TextView mTvDownLoad = inflate.findViewById(R.id.tv_download);

        ProgressBar mProgressbar = inflate.findViewById(R.id.progressbar);
        TextView mTvProgressbar = inflate.findViewById(R.id.tv_progressbar);

        // Empty values keep the layout's own default title or changelog text rather than showing
        // an empty string.
        if (!TextUtils.isEmpty(newVersioncode)){
            mTvTitle.setText("检测到新版本，是否替换为 " + newVersioncode + " 版本？");
        }
        if (!TextUtils.isEmpty(content)){
            mTvContent.setText(content);
        }

        // The dialog is created before show so the window background and width can be set first;
        // the transparent BitmapDrawable lets the layout's own shape show through.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final AlertDialog mAlertDialog = builder.create();
        mAlertDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        mAlertDialog.getWindow().setContentView(R.layout.dialog_uodate);

        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = mAlertDialog.getWindow().getAttributes();
        // Width is 80% of the display width, cut to an int; a 1080 px wide screen gives 864 px.
        p.width = (int) (d.getWidth() * 0.8);
        mAlertDialog.getWindow().setAttributes(p);

        // Zero insets on all four sides make the inflated view fill the dialog window without the
        // default padding.
        mAlertDialog.setView(inflate,0,0,0,0);
        mAlertDialog.setCanceledOnTouchOutside(false);
        // A value of "2" turns off the back key as well as outside touches; any other value,
        // including null, leaves the back key able to close it.
        mAlertDialog.setCancelable(!TextUtils.equals(is_force,"2"));
        mAlertDialog.show();

        // The button text is the state. "升级" starts the download and "安装" starts installation. Any
        // other text, such as "正在更新" set during the download, makes a click do nothing. onProgress
        // is what moves the text between these values; a failed download sets it back to "升级".
        mTvDownLoad.setOnClickListener(v->{
            if (TextUtils.equals(mTvDownLoad.getText().toString(),"升级")){
                mProgressbar.setVisibility(View.VISIBLE);
                mTvProgressbar.setVisibility(View.VISIBLE);
                downLoadAPk(apkURL,mProgressbar,mTvProgressbar,mTvDownLoad);
            }else if (TextUtils.equals(mTvDownLoad.getText().toString(),"安装")){
                //安装APK
                installApk(getActivity());
            }

        });

        // Under "2" the cancel button does nothing, so the dialog stays until the user installs;
        // "1" and every other value close it.
        mTvCancel.setOnClickListener(v->{
            if (TextUtils.equals(is_force,"1")){
                mAlertDialog.dismiss();
            }else if (TextUtils.equals(is_force,"2")){

            }else {
                mAlertDialog.dismiss();
            }

        });
    }


    /**
     * Downloads to the nds folder in external storage under a fixed file name; installApk rebuilds
     * the same path, so both must change together.
     */
    public void  downLoadAPk(String apkURL,ProgressBar progressBar,TextView mTvProgressbar,TextView mTvDownLoad){
        Log.i(TAG, "版本更新: APK地址2："+apkURL);
        OkhttpUtil.okHttpDownloadFile(apkURL, new CallBackUtil.CallBackFile(Environment.getExternalStorageDirectory().getPath() + "/nds", "新维空间站.apk") {
            @Override
            public void onFailure(Call call, Exception e) {
                // Setting the text back to "升级" is what lets the next tap on the download button
                // start a new download.
                mTvDownLoad.setText("升级");
            }

            @Override
            public void onResponse(File response) {

            }

            @Override
            public void onProgress(float progress, long total) {
                // The parent call is kept before the view updates so the base callback's own
                // progress handling still runs.
                super.onProgress(progress, total);
                try {
                    //当前百分比
                    Log.i(TAG, "版本更新:下载进度"+progress);
                    // Progress is a float percentage cut to an int; 42.7 shows as 42% and sets the
                    // bar to 42.
                    int b = (int) progress;
                    progressBar.setProgress(b);
                    // Only an exact 100.0 flips the button to "安装"; any smaller value keeps the
                    // "正在更新" text, which makes taps do nothing.
                    if (progress !=100.0){
                        mTvProgressbar.setText("下载进度："+b+"%");
                        mTvDownLoad.setText("正在更新");

                    }else {
                        mTvProgressbar.setText("下载完成");
                        mTvDownLoad.setText("安装");
                    }
                } catch (Exception e) {
                    Log.i(TAG, "版本更新下载: "+e.getMessage());
                }
            }
        });
    }

    /**
     * 安装应用程序
     */
    public static void installApk(Context context) {
        // Static so it needs only a Context; it works on the file that downLoadAPk saved, not on
        // any path given by the caller.
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // The read-grant flag lets the package installer open the content URI that FileProvider
        // produces below.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//给目标应用一个临时授权
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/nds", "新维空间站.apk");
        // The archive is checked before any intent is sent, so a file that fails the check never
        // reaches the installer and the user is asked to download again.
        if (!isSignedLikeThisApp(context, file)) {
            Toast.makeText(context, "安装包校验失败，请重新下载", Toast.LENGTH_SHORT).show();
            return;
        }
        // FileProvider.getUriForFile needs this authority to match a provider whose configured
        // paths cover the file, or it throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "com.example.android.new_nds_study", file);
        //执行的数据类型
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 安装包须与当前应用包名相同且签名一致
     */
    private static boolean isSignedLikeThisApp(Context context, File file) {
        // Reads the archive's signatures without installing it; getPackageArchiveInfo returns null
        // when the file is missing or not a parsable package.
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        // Rejects a null result, an empty signature array or a package name other than this app's
        // own, before comparing any signatures.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !TextUtils.equals(context.getPackageName(), archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two Signature arrays element by element and in order, so
            // both the count and every signature must match.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package cannot be found, the archive is treated as not matching.
            return false;
        }
    }


    /**
     * Runs on the main thread, so the icon changes below may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //  在ui线程中执行
    public void onEventMainThread(EventBusBean event) {
        // status and whatStatus both keep the last event code so that other code can read it after
        // the event is handled.
        status = event.getWhat();
        Log.i(TAG, "onEventMainThread: " + event.getWhat());
        whatStatus = event.getWhat();
        // Code 1 sets the active icon and reopens the scene popup; codes 2 and 3 only set the
        // disabled icon; any other code changes nothing.
        if (event.getWhat() == 1) {
            //上课了
            mImg_normal.setBackground(getResources().getDrawable(R.mipmap.icon_live_dynamic_normal));
            popScenePage();

        } else if (event.getWhat() == 2) {
            //下课了
            mImg_normal.setBackground(getResources().getDrawable(R.mipmap.icon_live_dynamic_disabled));
        } else if (event.getWhat() == 3) {
            mImg_normal.setBackground(getResources().getDrawable(R.mipmap.icon_live_dynamic_disabled));
        }

    }

    /**
     * Sets the icon from the current class state, wires up the list adapters, and attaches every
     * click handler; it relies on initView having found the views.
     */
    private void initData() {
        state = singleton.getState();
        // Inclass shows the active icon; every other state, Outclass included, shows the disabled
        // one.
        if (state.equals(Class_State.Inclass)) {
            mImg_normal.setBackground(getResources().getDrawable(R.mipmap.icon_live_dynamic_normal));
        } else {
            mImg_normal.setBackground(getResources().getDrawable(R.mipmap.icon_live_dynamic_disabled));
        }
        // Schedules an automatic tap on the live row, so the scene popup opens on startup if
        // showCourseAct allows it.
        popScenePage();

        LinearLayoutManager remoteManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager planManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager hotCourseManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager otherLiveManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        remoteAdapter = new Dynamic_RemoteAdapter(getActivity());
        planAdapter = new Dynamic_PlanAdapter(getActivity());
        hotCourseAdapter = new Dynamic_HotCourseAdapter(getActivity());
        otherLiveAdapter = new Dynamic_OtherLiveAdapter(getActivity());

        mRecyRemoteLive.setLayoutManager(remoteManager);
        mRecyClazzPlan.setLayoutManager(planManager);
        mRecyHotCourse.setLayoutManager(hotCourseManager);
        mRecyOtherLive.setLayoutManager(otherLiveManager);

        // The adapters start empty; the network callbacks fill them later through their setter
        // methods.
        mRecyRemoteLive.setAdapter(remoteAdapter);
        mRecyClazzPlan.setAdapter(planAdapter);
        mRecyHotCourse.setAdapter(hotCourseAdapter);
        mRecyOtherLive.setAdapter(otherLiveAdapter);
        // 课程包：横排，多于四个时第六格“更多”打开课程包列表
        mRecyCoursePackage.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The presenter's callback makes a new adapter with the fetched list each time it fires,
        // rather than updating an existing one.
        new ClassBackPresenter(classBackBean -> mRecyCoursePackage.setAdapter(
                new DDClassBackRecycler_adapter(getActivity(), classBackBean.getData().getList()))).getData();

        mLine_inviteCode.setOnClickListener(v -> {
            //邀请码
            Intent intent = new Intent(getActivity(), NDInviteActivity.class);
            intent.putExtra("codeType", "1");
            startActivity(intent);
        });

        mLine_live.setOnClickListener(v -> {
            //现场
            showCourseAct();
        });

        mLine_scan.setOnClickListener(v -> {
            //扫一扫
            applyPermission();
        });


        mSimpleMarqueeView.setOnItemClickListener((mView, mData, mPosition) -> {
            setItemNoticePopWindow();
        });

        mTvPlanMore.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), NDArrangemoreActivity.class);
            startActivity(intent);
        });
        mTvHotMore.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), NDAllCourseListActivity.class));
        });
        mTvOtherMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NDOpenClassActivity.class));
            }
        });
        // Only a non-null remoteList and a non-empty unit_id at the tapped position open the
        // detail screen; lives is always "live_out" on this path.
        remoteAdapter.setClickListener(position -> {
            String lives = "";
            if (remoteList != null) {
                lives = "live_out";
                if (!TextUtils.isEmpty(remoteList.get(position).getUnit_id())){
                    String unit_id = remoteList.get(position).getUnit_id();
                    Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                    intent.putExtra("unit_id", unit_id);
                    intent.putExtra("lives", lives);
                    startActivity(intent);
                }

            }

        });
        planAdapter.setClickListener((position, title) -> {
            setClickPlanPopWindow(position, title);
        });

        // Reads the title and id by position from hotCourseList, which the hot-course reply
        // replaces on each load.
        hotCourseAdapter.setClickListener(position -> {

            String course_title = hotCourseList.get(position).getTitle();
            String course_id = hotCourseList.get(position).getId();
            Intent intent = new Intent(getActivity(), NDEachClassActivity.class);
            intent.putExtra("course_id", course_id);
            intent.putExtra("title", course_title);
            startActivity(intent);


        });

        // The uid is read again from NDUserTool at tap time, while token comes from the field set
        // in initView.
        otherLiveAdapter.setClickListener(position -> {
            //尝试次数 DecideClickBean
            String uid = NDUserTool.getInstance().getUserinfoBean().getUid();
            initNetWork_ClickLive(token, position, uid);

        });
    }

    /**
     * Opens the scene popup in one of two modes from the Singleton's state; an Outclass state or a
     * null service bean opens nothing.
     */
    private void showCourseAct() {
        if (singleton.getState().equals(Class_State.Outclass)){

            return;
        }
        if (singleton.getServiceBean()!=null){
            // An error value of "0" opens mode 0 (already in the room); any other value, including
            // null, opens mode 1.
            if (TextUtils.equals(singleton.getServiceBean().getError(),"0")) {
                //教室中
                showScenePopwindow(0);
            }else if (!TextUtils.equals(singleton.getServiceBean().getError(),"0")){
                //还没有进入教室  开始上课
                showScenePopwindow(1);
            }
        }


    }

    /**
     * Posts the click 500 ms later so the view tree, and the anchor that the popup needs, exist by
     * the time showCourseAct runs.
     */
    private void popScenePage() {
        mLine_live.postDelayed(() -> mLine_live.performClick(), 500);
    }

    public void applyPermission() {
        // Closes any loading indicator first so it does not sit over the scanner or the permission
        // prompt.
        LoadUtils.dismissloading();
        PermissionTool.getInstance().chekPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, new PermissionTool.IPermissionsResult() {
            @Override
            public void passPermissons() {
                //跳转到扫码页面
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);//是否播放扫描声音
                config.setShake(true);//是否震动
                config.setDecodeBarCode(true);//是否扫描条形码
                config.setReactColor(R.color.colorAccent);//设置扫描框四个角的颜色
                config.setFrameLineColor(R.color.colorAccent);//设置扫描框边框颜色
                config.setScanLineColor(R.color.colorAccent);//设置扫描线的颜色
                config.setFullScreenScan(false);//设为false则只会在扫描框中扫描
                intent.putExtra("zxingConfig", config);
                // Request code 1 is the one onActivityResult checks to read the scanned text.
                startActivityForResult(intent, 1);
            }

            @Override
            public void forbitPermissons() {

            }
        });
    }

    /**
     * Only a scanner result with request code 1 and RESULT_OK is handled; a cancelled scan or a
     * null intent returns without doing anything.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    Log.i(TAG, "onActivityResult: " + content);
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Checks run in this order: an http or https link first, then WiFi text, and
                    // anything else is shown as a long toast.
                    if (content.startsWith("http://") || content.startsWith("https://")) {
                        netWork_ScanGetHeader(content);
                    } else if (content.contains("WIFI") && content.contains("S") && content.contains("P")) {

                        // Splits on ";" then on ":" and keeps only pairs with exactly two parts;
                        // for "WIFI;S:Room1;P:abc" this sets ssid to Room1 and pwd to abc. A
                        // segment with more colons is skipped, and a missing key keeps its value
                        // from an earlier scan.
                        String[] split = content.split(";");
                        for (String s : split) {
                            String[] split1 = s.split(":");
                            if (split1.length == 2) {
                                if (TextUtils.equals(split1[0], "S")) {
                                    ssid = split1[1];
                                } else if (TextUtils.equals(split1[0], "P")) {
                                    pwd = split1[1];
                                }
                            }
                        }

                        Log.i(TAG, "ssid______" + ssid);
                        // The current network name is saved before connecting, so scanConnectWifi
                        // can tell whether the phone was already on the scanned network.
                        wifiName = getWIFIName(getActivity());
                        Log.i(TAG, "当前连接的wifi名字: " + wifiName);
                        scanConnectWifi(ssid, pwd);

                    } else {
                        ToastUtils.showLongToast(getActivity(), content);
                    }
                }

            }
        }
    }

    /**
     * Shows a loading indicator and asks WifiConnector to join the network, passing 3 as its type;
     * both callbacks close the indicator.
     */
    private void scanConnectWifi(String ssid, String pwd) {
        LoadUtils.showloading(getActivity(),"正在检查教室环境");
        connector = new WifiConnector(getActivity());
        connector.connectWifi(ssid, pwd, 3, new WifiConnector.WifiConnectCallBack() {
            @Override
            public void onConnectSucess() {
                // A match with the name saved before connecting means the phone was already in the
                // room and nothing more happens; otherwise a success reopens the scene popup.
                if (TextUtils.equals(wifiName,ssid)){
                    LoadUtils.dismissloading();
                    Toast.makeText(getActivity(), "您当前已在教室环境内", Toast.LENGTH_SHORT).show();

                }else {
                    LoadUtils.dismissloading();
                    Toast.makeText(getContext(), "连接成功！！", Toast.LENGTH_SHORT).show();
                    popScenePage();
                }

            }

            @Override
            public void onConnectFail(String msg) {
                LoadUtils.dismissloading();
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The two false flags are passed to OkhttpUtil, and the code below expects the raw response to
     * carry the redirect and its Location header rather than the final page.
     */
    public void netWork_ScanGetHeader(String url) {
        Log.i(TAG, "netWork_ScanGetHeader: " + url);
        OkhttpUtil.okHttpGet(url, false, false, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {

                // A null response leaves redirect false, so nothing is read and null is returned.
                boolean redirect = false;

                if (response != null)
                    redirect = response.isRedirect();


                String type = "";
                String uuid = "";
                if (redirect) {

                    String location = response.headers().get("Location");

                    Log.d(TAG, "location : " + location);
                    if (!TextUtils.isEmpty(location)) {
                        Uri locationUri = Uri.parse(location);
                        // For a Location whose last path segment is 1 and whose query has
                        // uuid=abc, type becomes "1" and uuid becomes "abc"; if either is empty
                        // the method stops there.
                        type = locationUri.getLastPathSegment();
                        Log.d(TAG, "type : " + type);
                        uuid = locationUri.getQueryParameter("uuid");
                        Log.d(TAG, "uuid : " + uuid);
                        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(uuid)) {
                            return null;
                        }
                        // Only type "1" makes a further request; "2" and "3" and any other value
                        // do nothing.
                        if (type.equals("1")) {
                            //有uuid  跳转到登陆页面
                            String scanLogin_url = JsonURL.scanLogin_URL(uuid, token);
                            Log.d(TAG, "scanLogin_url : " + scanLogin_url);
                            netWork_Scan(scanLogin_url, uuid, type);
                        } else if (type.equals("2")) {

                        } else if (type.equals("3")) {

                        }
                    }
                }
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

    /**
     * Called from the redirect parse step; it passes the uuid and type on to whichever result
     * screen it opens.
     */
    private void netWork_Scan(String scanLogin_url, String uuid, String type) {

        OkhttpUtil.okHttpGet(scanLogin_url, new CallBackUtil() {

            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    ScanLoginBean scanLoginBean = new Gson().fromJson(string, ScanLoginBean.class);
                    String errmsg = scanLoginBean.getErrmsg();

                    // errmsg "OK" with data opens the success screen with client, ticket, uuid and
                    // type; any other errmsg opens the scan-login screen carrying that message.
                    if (errmsg.equals("OK")) {
                        //登陆成功
                        if (scanLoginBean.getData() != null) {
                            String client = scanLoginBean.getData().getClient();
                            String ticket = scanLoginBean.getData().getTicket();
                            Intent intent = new Intent(getActivity(), NDScanCodeSuccActivity.class);
                            intent.putExtra("client", client);
                            intent.putExtra("ticket", ticket);
                            intent.putExtra("uuid", uuid);
                            intent.putExtra("type", type);
                            startActivity(intent);
                        }

                    } else {
                        //错误提示
                        Intent intent = new Intent(getActivity(), NDScanCodeLoginActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("errmsg", errmsg);
                        startActivity(intent);

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }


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

    //0为已在教室中  1为还没有进入教室
    @SuppressLint("ClickableViewAccessibility")
    private void showScenePopwindow(int type) {
        // Each call inflates a new layout and points all of these fields at its views, so later
        // callbacks always update the most recent popup.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_pop_xianchang, null);
        ll_status_be_being = inflate.findViewById(R.id.ll_status_be_being);
        ll_status_my_class = inflate.findViewById(R.id.ll_status_my_class);

        mIvClose = inflate.findViewById(R.id.iv_close);
        mImageCourse = inflate.findViewById(R.id.mImageCourse);
        mTvClassRoom = inflate.findViewById(R.id.mTvClassRoom);
        mIvAllPlan = inflate.findViewById(R.id.mIvAllPlan);
        mTvCourseTitle = inflate.findViewById(R.id.mTvCourseTitle);
        mTvUnitTitle = inflate.findViewById(R.id.mTvUnitTitle);
        mTvCourseTeacher = inflate.findViewById(R.id.mTvCourseTeacher);
        mTvOpenCourseTime = inflate.findViewById(R.id.mTvOpenCourseTime);
        mBtnAllCourse = inflate.findViewById(R.id.mBtnAllCourse);
        mTvJoinPersonNum = inflate.findViewById(R.id.mJoinPersonNum);
        mIvAvdar = inflate.findViewById(R.id.iv_user_avdar);
        mTvUserName = inflate.findViewById(R.id.tv_user_name);
        mTvTipNoClass = inflate.findViewById(R.id.tv_tip_no_class);
        mCourseRefresh = inflate.findViewById(R.id.courseRefresh);
        mRecyUserClass = inflate.findViewById(R.id.recy_user_class);
        mBtnNewBuildActivity = inflate.findViewById(R.id.btn_new_build_activity);


        // A full-screen, focusable popup is anchored at the centre of the root layout; the field
        // is kept so onResume and netWork_setPermission can close it.
        mPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setAnimationStyle(R.style.PopupDynamic);
        mPopWindow.setFocusable(true);
        mPopWindow.showAtLocation(mCoorDinatorRoot, Gravity.CENTER, 0, 0);
        // The room request fills the title and then calls judgeClassStatus(type), which chooses
        // the section to show and starts the role and unit requests.
        sceneNetWork_haveData(type);
        mIvAllPlan.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), NDAllCourseActivity.class);
            intent.putExtra("permissionList", permissionList);
            startActivity(intent);
        });

        mBtnAllCourse.setOnClickListener(v -> {
            // Reads unit_id from the UDP bean at tap time; the loading indicator started here is
            // closed by joinUnit on errcode 0 or by onResume.
            final String unit_id = singleton.getAllValueUdpBean().getUnit_id();
            LoadingUtil.showloading(getActivity());
            selectUserInfoNetWork(unit_id, uid, token);

        });

        mBtnNewBuildActivity.setOnClickListener(v -> {
            disposeNewBuildClassPopwind();
        });
        mIvClose.setOnClickListener(v -> {
            mPopWindow.dismiss();
        });

    }

    //---------判断是否在教室内 开课 or进入教室-------------------------------------------
    private int whatStatus;

    /**
     * Mode 0 shows the in-class section and loads unit details without opening anything; mode 1
     * shows the my-class section and checks the user's role in the room's organisation.
     */
    private void judgeClassStatus(int type) {

        if (type == 0) {
            sceneNetWork_selectUnit(false);
            ll_status_my_class.setVisibility(View.GONE);
            ll_status_be_being.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            ll_status_be_being.setVisibility(View.GONE);
            ll_status_my_class.setVisibility(View.VISIBLE);

            // Scans every organisation of the user; the last one whose oid text equals the UDP
            // bean's oid sets the role. With no match the role stays 2 but havePersion stays
            // false.
            boolean havePersion = false;
            List<UserinfoBean.PermissionBean.OrganizationBean> organization = NDUserTool.getInstance().getUserinfoBean().getPermission().getOrganization();
            String oid = singleton.getAllValueUdpBean().getOid();
            int role = 2;
            for (UserinfoBean.PermissionBean.OrganizationBean organizationBean : organization) {
                if (TextUtils.equals(organizationBean.getOid() + "", oid)) {
                    role = organizationBean.getRole();
                    havePersion = true;
                }
            }
            if (havePersion) {
                netWork_setPermission(role + "");
            } else {
                Toast.makeText(getActivity(), "您不属于本机构", Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * 创建活动弹出框
     */
    private void disposeNewBuildClassPopwind() {
        // Bottom sheet with two choices; both pass isMC and close the sheet after handling the
        // tap.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_new_build_class, null);
        PopupWindow mPopNewBuild = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tvLocalTeach = view.findViewById(R.id.tv_local_teach);
        TextView tvJoinClass = view.findViewById(R.id.tv_join_class);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        //设置动画
        mPopNewBuild.setAnimationStyle(R.style.pop_animstyle);
        //设置焦点
        mPopNewBuild.setFocusable(true);
        //设置背景色
        mPopNewBuild.setBackgroundDrawable(new BitmapDrawable());
        mPopNewBuild.showAtLocation(mCoorDinatorRoot, Gravity.BOTTOM, 0, 0);
        tvLocalTeach.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), NDSceneListActivity.class);
            intent.putExtra("permissionList", permissionList);
            intent.putExtra("isMc", isMC);
            startActivity(intent);
            mPopNewBuild.dismiss();
        });
        tvJoinClass.setOnClickListener(v -> {
            // Joining a class needs either mc status or the us_activity_joinclass entry; otherwise
            // a no-permission toast is shown and the sheet still closes.
            if (isMC || permissionList.contains("us_activity_joinclass")) {
                Intent intent = new Intent(getActivity(), NDInviteActivity.class);
                intent.putExtra("codeType", "2");
                intent.putExtra("isMc", isMC);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "您没有权限！", Toast.LENGTH_SHORT).show();
            }
            mPopNewBuild.dismiss();

        });
        tvCancel.setOnClickListener(v -> {
            mPopNewBuild.dismiss();
        });
    }

    /**
     * Sets up the my-class section: hides the new-activity button until the course list arrives,
     * turns off both refresh gestures, and loads the avatar, greeting and today's bookings.
     */
    private void disposeNotInEnvironment() {
        mBtnNewBuildActivity.setVisibility(View.GONE);
        mCourseRefresh.setEnableLoadMore(false);
        mCourseRefresh.setEnableRefresh(false);
        String my_img_url = NDUserTool.getHeaderImage(uid);
        // The round transform runs in Glide and setResource then wraps the bitmap in a circular
        // drawable, so the avatar is drawn as a circle.
        Glide.with(getActivity()).load(my_img_url).asBitmap().centerCrop().
                diskCacheStrategy(DiskCacheStrategy.RESULT).transform(new GlideRoundTransform(getActivity(), 5))
                .into(new BitmapImageViewTarget(mIvAvdar) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mIvAvdar.setImageDrawable(circularBitmapDrawable);
                    }
                });
        String nickName = NDUserTool.getInstance().getUserinfoBean().getNickname();
        mTvUserName.setText(nickName + "，欢迎");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        noBeginAdapter = new DynamicNoBeginAdapter(getActivity());
        mRecyUserClass.setLayoutManager(manager);
        mRecyUserClass.setAdapter(noBeginAdapter);

        noBeginAdapter.setClickListener((position, unit_id) -> {
            sceneNetWork_onlySelectUnit(unit_id);
        });
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String yyyy_MM_dd = sf.format(new Date());
        // The day range is today's date plus -00-00-00 and -24-00-00, each then converted by
        // DateUtils.dataOne before going into the URL.
        String todaystime = yyyy_MM_dd + "-00-00-00";
        String todayetime = yyyy_MM_dd + "-24-00-00";

        String stime = DateUtils.dataOne(todaystime);
        String etime = DateUtils.dataOne(todayetime);
        String roomId = singleton.getAllValueUdpBean().getRoom_id();
        int limit = 20;
        int page = 1;
        int status = 0;
        // Asks for the first 20 courses of this room within today's range, with status 0 and mine
        // "1".
        initNetWork_getClassRoomCourse(roomId, limit, page, stime, etime, status, token, "1");

    }

    /**
     * Parses the room's course list and updates the my-class section on the UI thread; a null data
     * object changes nothing.
     */
    private void initNetWork_getClassRoomCourse(String classRoomID, int limit, int page, String stime, String etime, int status, String token, String mine) {
        String roomCourseURL = JsonURL.getClassRoomCourse(classRoomID, limit, page, stime, etime, status, token, mine);
        Log.i(TAG, "获取教室的未开始课程列表:" + roomCourseURL);
        OkhttpUtil.okHttpGet(roomCourseURL, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    GetClassRoomCourseBean courseBean = gson.fromJson(string, GetClassRoomCourseBean.class);
                    if (courseBean.getData() != null) {

                        getActivity().runOnUiThread(() -> {
                            if (courseBean.getData().getList() != null) {
                                List<GetClassRoomCourseBean.DataBean.ListBean> courseList = courseBean.getData().getList();

                                // The list is shown 1000 ms later together with the button and the
                                // hint, and the avatar is hidden at the same moment.
                                mBtnNewBuildActivity.postDelayed(() -> {
                                    mBtnNewBuildActivity.setVisibility(View.VISIBLE);
                                    mIvAvdar.setVisibility(View.GONE);
                                    mTvTipNoClass.setText("请点击您在本教室预约的活动开始上课");
                                    int sceneType = 1;
                                    noBeginAdapter.setDataList(courseList,sceneType);
                                }, 1000);
                            } else {
                                mBtnNewBuildActivity.setVisibility(View.VISIBLE);
                                mTvTipNoClass.setText("您在本教室没有预约活动，新建一个吧");
                            }
                        });

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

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

    /**
     * 获取教室信息
     *
     * @param type
     */
    private void sceneNetWork_haveData(int type) {
        // Uses room_id from the UDP bean and the token; judgeClassStatus runs only after an "OK"
        // reply with data.
        String room_id = singleton.getAllValueUdpBean().getRoom_id();
        String roomInfo_url = JsonURL.getClassRoomInfo_URL(room_id, token);
        Log.i(TAG, "获取教室信息:" + roomInfo_url);
        OkhttpUtil.okHttpGet(roomInfo_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {

                try {
                    String string = response.body().string();
                    GetClassRoomBean classRoomBean = new Gson().fromJson(string, GetClassRoomBean.class);
                    if (classRoomBean.getErrmsg().equals("OK")) {
                        if (classRoomBean.getData() != null) {
                            classRoomTitle = classRoomBean.getData().getTitle();
                            classroom_id = classRoomBean.getData().getClassroom_id();
                            // Any mc entry whose uid equals the current uid sets isMC; a mismatch
                            // never clears a value set earlier.
                            for (GetClassRoomBean.DataBean.McBean mcBean : classRoomBean.getData().getMc()) {
                                if (mcBean.getMc_uid().equals(uid)) {
                                    isMC = true;
                                }
                            }

                            // The title and judgeClassStatus go on the UI thread because
                            // judgeClassStatus changes view visibility and may show toasts or open
                            // popups.
                            getActivity().runOnUiThread(() -> {
                                mTvClassRoom.setText(classRoomTitle);
                                judgeClassStatus(type);
                            });
                        }

                    } else {
                        //toast
                        getActivity().runOnUiThread(() -> {
                            Toast.makeText(getActivity(), classRoomBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        });

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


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

    /**
     * Asks whether the user belongs to the unit; the errcode picks between loading unit details
     * and joinUnit.
     */
    private void selectUserInfoNetWork(String unit_id, String uid, String token) {
        String selectURL = JsonURL.selectUserInfo(unit_id, uid, token);
        Log.i(TAG, "selectUserInfoNetWork: " + selectURL);
        OkhttpUtil.okHttpGet(selectURL, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    SelectUserInfoBean userInfoBean = new Gson().fromJson(string, SelectUserInfoBean.class);
                    // Errcode 12315 opens the course detail screen through
                    // sceneNetWork_selectUnit(true); every other errcode goes to joinUnit on the
                    // UI thread.
                    if (userInfoBean.getErrcode() == 12315) {
                        //还未加入 去课程详情或者单元详情
                        sceneNetWork_selectUnit(true);

                    } else {
                        //已经加入 去prepare
                        getActivity().runOnUiThread(() -> {
                            joinUnit(userInfoBean, unit_id);
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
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

    /**
     * 加入单元
     *
     * @param userInfoBean
     * @param unit_id
     */
    private void joinUnit(SelectUserInfoBean userInfoBean, String unit_id) {
        // Errcode 12316 only shows the server message; errcode 0 routes by identity; any other
        // code does nothing and leaves the loading indicator up.
        int errcode = userInfoBean.getErrcode();
        if (errcode == 12316) {
            Toast.makeText(getContext(), userInfoBean.getErrmsg(), Toast.LENGTH_SHORT).show();
        } else if (errcode == 0) {
            String identity = userInfoBean.getData().getIdentity();
            LoadingUtil.dismissloading();
            // Identity "1" or mc status opens the teacher screen with the stored unitLiveBean;
            // everyone else gets the detail screen.
            if (identity.equals("1") || isMC) {
                //老师
                //去老师页面
                Intent intent = new Intent(getActivity(), NDRomote_contorl_Activity.class);
                intent.putExtra("SelectUnitLiveBean", unitLiveBean);
                intent.putExtra("unit_id", unit_id);
                intent.putExtra("isMc", isMC);
                startActivity(intent);
            } else {
                //用户角色
                String unit_ids = unitLiveBean.getData().getUnit_id();
                Intent intent = new Intent(getContext(), ActivityDetailActivity.class);
                String lives = "live_out";
                intent.putExtra("unit_id", unit_ids);

                // A ctype of "2" opens the detail screen in "live" mode; every other ctype uses
                // "live_out".
                if (unitLiveBean.getData().getCtype().equals("2")) {
                    lives = "live";
                } else {
                    lives = "live_out";
                }

                intent.putExtra("lives", lives);
                startActivity(intent);

            }

        }
    }


    //仅仅接口
    private void sceneNetWork_onlySelectUnit(String unit_id) {
        // Loads a single unit into a local bean and opens the teacher screen on an "OK" reply;
        // unlike sceneNetWork_selectUnit it leaves the unitLiveBean field and the popup views
        // alone.
        String roomInfo_url = JsonURL.selectUnitLive_URL(unit_id, token);
        Log.i(TAG, "sceneNetWork_onlyselectUnit: " + roomInfo_url);
        OkhttpUtil.okHttpGet(roomInfo_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    SelectUnitLiveBean unitLiveBean = new Gson().fromJson(string, SelectUnitLiveBean.class);
                    if (unitLiveBean != null && unitLiveBean.getErrmsg().equals("OK")) {

                        //去老师页面
                        Intent intent = new Intent(getActivity(), NDRomote_contorl_Activity.class);
                        intent.putExtra("SelectUnitLiveBean", unitLiveBean);
                        intent.putExtra("unit_id", unit_id);
                        intent.putExtra("isMc", isMC);
                        startActivity(intent);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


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

    /**
     * Loads the UDP bean's unit, stores it in unitLiveBean for joinUnit, fills the popup's course
     * views, and opens course details only when isStartAct is true.
     */
    private void sceneNetWork_selectUnit(boolean isStartAct) {
        String unit_id = singleton.getAllValueUdpBean().getUnit_id();
        String roomInfo_url = JsonURL.selectUnitLive_URL(unit_id, token);
        Log.i(TAG, "sceneNetWork_selectUnit: " + roomInfo_url);
        OkhttpUtil.okHttpGet(roomInfo_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    // Written before errmsg is checked, so a reply without "OK" still replaces any
                    // earlier bean.
                    unitLiveBean = new Gson().fromJson(string, SelectUnitLiveBean.class);
                    if (unitLiveBean != null && unitLiveBean.getErrmsg().equals("OK")) {
                        Log.i(TAG, "onParseResponse: " + String.valueOf(unitLiveBean));
                        String course_id = unitLiveBean.getData().getCourse_id();
                        String unit_id = unitLiveBean.getData().getUnit_id();
                        String cover = unitLiveBean.getData().getCover();
                        String premium = unitLiveBean.getData().getPremium();
                        String status = unitLiveBean.getData().getStatus();
                        String unit_cover = unitLiveBean.getData().getCover();
                        String unit_title = unitLiveBean.getData().getTitle();
                        String course_title = unitLiveBean.getData().getCourse_title();
                        String desc = unitLiveBean.getData().getDesc();
                        String teacher_name = unitLiveBean.getData().getStarter().getNickname();
                        String start_time = unitLiveBean.getData().getStart_time();
                        String end_time = unitLiveBean.getData().getEnd_time();
                        int unitStudentNum = unitLiveBean.getData().getUnitStudentNum();


                        getActivity().runOnUiThread(() -> {
                            mTvCourseTitle.setText(course_title);
                            mTvUnitTitle.setText(unit_title);
                            mTvCourseTeacher.setText(teacher_name + " 老师的课程");

                            Glide.with(getActivity()).load(unit_cover).centerCrop()
                                    .transform(new GlideRoundTransform(getActivity(), 2))
                                    .placeholder(R.drawable.img_course).into(mImageCourse);

                            // Both times give a start–end range, one gives a "开始于" or "结束于" label,
                            // and neither leaves the old text in place.
                            if (start_time != null && end_time != null) {
                                mTvOpenCourseTime.setText("时间：" + getTime(start_time) + "—" + getTime(end_time));
                            } else if (start_time != null) {
                                mTvOpenCourseTime.setText("开始于：" + getTime(start_time));
                            } else if (end_time != null) {
                                mTvOpenCourseTime.setText("结束于：" + getTime(end_time));
                            }
                            mTvJoinPersonNum.setText(unitStudentNum + " 人已参加");

                        });

                        // The detail screen opens from this background callback, after the view
                        // update has been posted, so the two can run in either order.
                        if (isStartAct) {
                            Intent intent = new Intent(getActivity(), NDClassDetailsActivity.class);
                            intent.putExtra("course_id", course_id);
                            intent.putExtra("unit_id", unit_id);
                            intent.putExtra("cover", cover);
                            intent.putExtra("premium", premium);
                            intent.putExtra("status", status);
                            intent.putExtra("title", course_title);
                            intent.putExtra("description", desc);
                            startActivity(intent);
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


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

    /**
     * Name of the network connected when the last WiFi code was scanned, quotes removed;
     * scanConnectWifi compares it with the scanned SSID.
     */
    private String wifiName;
    /**
     * 获取所有权限的权限方法
     */
    //----------------------这里写的是扫码 以及 扫码后 存在的权限位----------------------------------
    private void netWork_setPermission(String role_id) {

            Log.i(TAG, "netWork_setPermission: " + role_id + "---" + isMC);
            // Role "1" gets all four permissions without a request; role "2" uses mc status alone;
            // any other role asks the server for its permission list.
            if (TextUtils.equals("1", role_id)){
                permissionList =new ArrayList<>();
                permissionList.add("us_course_activity_create");
                permissionList.add("us_course_create");
                permissionList.add("us_live_activity_create");
                permissionList.add("us_activity_joinclass");
                disposeNotInEnvironment();
            }else if (TextUtils.equals("2", role_id)){
                //教师
                //如果是mc不弹出框 如果 不是 mc弹出框
                if (isMC){
                    disposeNotInEnvironment();
                }else {
                    // A non-mc role 2 closes the scene popup and opens the course list with
                    // permissionList as it stands, since this branch does not rebuild it.
                    mPopWindow.dismiss();
                    Intent intent = new Intent(getActivity(), NDAllCourseActivity.class);
                    intent.putExtra("permissionList",permissionList);
                    startActivity(intent);
                }
            }else {
                String setPermission_URL = JsonURL.setPermission_URL(role_id);
                Log.i(TAG, "netWork_setPermission: " + setPermission_URL);
                OkhttpUtil.okHttpGet(setPermission_URL, new CallBackUtil() {
                    @Override
                    public Object onParseResponse(Call call, Response response) {
                        // Starts from isMC, so an mc user reaches the my-class section even if the
                        // reply grants nothing.
                        boolean havePermission = isMC;
                        permissionList =new ArrayList<>();
                        try {
                            String string = response.body().string();
                            NDPermissionBean permissionBean = new Gson().fromJson(string, NDPermissionBean.class);

                            // "OK".toLowerCase() is "ok", so only an errmsg of exactly "ok" is
                            // read; any other value leaves the list empty.
                            if (TextUtils.equals("OK".toLowerCase(), permissionBean.getErrmsg())) {
                                for (NDPermissionBean.DataBean.PermissionsBean bean : permissionBean.getData().getPermissions()) {
                                    if (bean.getAbbr().equals("us_course_activity_create")) {
                                        havePermission = true;
                                        permissionList.add("us_course_activity_create");
                                    }
                                    if (bean.getAbbr().equals("us_course_create")) {
                                        permissionList.add("us_course_create");
                                    }
                                    if (bean.getAbbr().equals("us_live_activity_create")) {
                                        permissionList.add("us_live_activity_create");
                                    }
                                    if (bean.getAbbr().equals("us_activity_joinclass")) {
                                        permissionList.add("us_activity_joinclass");
                                    }
                                }
                            }
                            Log.i(TAG, "onParseResponse: havePermission" + havePermission);
                            // With us_course_activity_create or mc status the my-class section is
                            // built on the UI thread; otherwise the course list opens with the
                            // collected permissions.
                            if (havePermission) {
                                getActivity().runOnUiThread(() -> {
                                    disposeNotInEnvironment();
                                });

                            } else {
                                Intent intent = new Intent(getActivity(), NDAllCourseActivity.class);
                                intent.putExtra("permissionList",permissionList);
                                startActivity(intent);
                            }


                        } catch (IOException e) {
                            e.printStackTrace();
                        }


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


    /**
     * Shared by the scan parser, isConnectMyWifi and the connect and retry methods; connectWifi
     * overwrites both.
     */
    String ssid, pwd;
    WifiConnector connector;

    /**
     * Keeps the hour and minute after the first space; a value whose time part is 09:30:00 gives
     * 09:30. The input needs a space and a colon after it, or the array index throws.
     */
    private String getTime(String time) {
        String[] split = time.split(" ");
        String[] getOneTime = split[1].split(":");
        String hour = getOneTime[0];
        String minute = getOneTime[1];
        return hour + ":" + minute;
    }

    public void setItemNoticePopWindow() {
        // The window is dimmed 280 ms after the popup starts, once its animation has begun.
        new Handler().postDelayed(() -> backgroundAlpha(0.5f), 0 + 280);

        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_notice_pop, null);
        RecyclerView mRecyNotice = inflate.findViewById(R.id.mRecyNotice);
        ImageView mImageClose = inflate.findViewById(R.id.mImageClose);
        PopupWindow mPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setAnimationStyle(R.style.pop_animation);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.showAtLocation(mCoorDinatorRoot, Gravity.CENTER, 0, 0);
        LinearLayoutManager noticeManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        Dynamic_NoticeAdapter noticeAdapter = new Dynamic_NoticeAdapter(getActivity());
        mRecyNotice.setLayoutManager(noticeManager);
        // The snap helper makes the horizontal list stop on one notice at a time, like a pager.
        PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(mRecyNotice);
        mRecyNotice.setAdapter(noticeAdapter);
        // Shows the noticeList field from the last notice reply; before that reply it is null.
        noticeAdapter.setNoticeList(noticeList);
        mImageClose.setOnClickListener(s -> {
            mPopWindow.dismiss();
            backgroundAlpha(1f);
        });
        // The dismiss listener brings the window back to full alpha for back presses and outside
        // touches too, not only for the close button.
        mPopWindow.setOnDismissListener(() -> backgroundAlpha(1f));

    }

    private List<MainNoticeBean.DataBean.ListBean> noticeList;

    /**
     * Loads the marquee notices with category 0, mode 2 and detail 1, using the shared limit and
     * page; its result does not touch the refresh counter.
     */
    private void initNetWork_Notice() {
        //category_id，limit，page
        int category_id = 0;
        int mode = 2;
        int detail = 1;
        NDUserTool.getInstance().getLoginBean();
        String noticeURL = JsonURL.classNotice_URL(category_id, limit, page, mode, detail);
        Log.i(TAG, "initNetWork_Notice: " + noticeURL);
        OkhttpUtil.okHttpGet(noticeURL, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    MainNoticeBean noticeBean = gson.fromJson(string, MainNoticeBean.class);
                    if (noticeBean != null) {
                        // The field is replaced on every reply, so the notice popup always shows
                        // the latest list.
                        noticeList = noticeBean.getData().getList();

                        List<String> titleList = new ArrayList<>();
                        // An empty or null list hides the whole marquee row instead of showing an
                        // empty ticker.
                        if (noticeList == null || noticeList.size() == 0) {
                            getActivity().runOnUiThread(() -> {
                                mLine_paoMaDeng.setVisibility(View.GONE);
                            });
                        } else {
                            noticeBean.getData().getOrganization().getOid();
                            String logoApp = noticeBean.getData().getOrganization().getLogo_app();
                            titleList.clear();
                            for (int i = 0; i < noticeList.size(); i++) {
                                String title = noticeList.get(i).getTitle();
                                titleList.add(title);
                            }
                            Log.i(TAG, "onParseResponse:跑马灯： " + noticeList.size());
                            // A fresh marquee factory is built on each reply and flipping restarts
                            // with the new titles.
                            getActivity().runOnUiThread(() -> {
                                final ComplexViewMF<String> marqueeFactory = new ComplexViewMF<>(getActivity());
                                if (noticeList == null || noticeList.size() == 0) {
                                    mLine_paoMaDeng.setVisibility(View.GONE);
                                } else {
                                    Glide.with(getActivity()).load(logoApp).into(mImageMarqueeLogo);
                                    marqueeFactory.setData(titleList);
                                    mLine_paoMaDeng.setVisibility(View.VISIBLE);
                                    mSimpleMarqueeView.setMarqueeFactory(marqueeFactory);
                                    mSimpleMarqueeView.startFlipping();
                                }

                            });

                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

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

    /**
     * 远程现场  只有直播
     */
    private void initNetWork_Live() {
        // Remote live list, built from the shared limit, page, type, ongoing and ctype fields plus
        // the token.
        String liveURL = JsonURL.classLiveRemote_URL(limit, page, type, token, ongoing, ctype);
        Log.i(TAG, "initNetWork_Live: " + liveURL);
        OkhttpUtil.okHttpGet(liveURL, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Dynamic_RemoteBean remoteBean = new Gson().fromJson(string, Dynamic_RemoteBean.class);

                    // A null data object leaves the adapter as it was; an empty list clears it by
                    // passing null.
                    if (remoteBean.getData() != null) {
                        remoteList = remoteBean.getData().getList();

                        if (remoteList == null || remoteList.size() == 0) {
                            getActivity().runOnUiThread(() -> {
                                remoteAdapter.setRemoteList(null);
                            });
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    remoteAdapter.setRemoteList(remoteList);
                                }
                            });

                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Runs after the parse whether or not an IOException was caught, so this request
                // always counts toward stopping the refresh spinner.
                addCount();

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

    /**
     * 日程安排
     */
    private void initNetWork_Plan() {

        // Schedule request that sends the token as a Bearer Authorization header instead of a URL
        // parameter.
        String planURL = JsonURL.classPlanArrange();

        Map<String, String> map = new HashMap<>();
        map.put("Authorization", "Bearer " + token);

        Log.i(TAG, "initNetWork_Plan: " + planURL);
        OkhttpUtil.okHttpGet(planURL, null, map, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    JsonParser parser = new JsonParser();
                    JsonArray jsonarr = null;
                    try {
                        // The reply must be a JSON array; each element becomes an
                        // ArrangeEventBean, and its context_code prefix decides whether its id
                        // joins the course lookup.
                        jsonarr = parser.parse(string).getAsJsonArray();
                        planBeanList = new ArrayList<>();
                        List<String> courseidList = new ArrayList<>();
                        for (JsonElement user : jsonarr) {
                            //使用GSON，直接转成Bean对象
                            ArrangeEventBean planBean = new Gson().fromJson(user, ArrangeEventBean.class);
                            planBeanList.add(planBean);
                            String context_code = planBean.getContext_code();
                            // A context_code of "course_12" gives the prefix "course" and the id
                            // "12"; a code without "_" throws and lands in the catch below.
                            String splitFirst = context_code.split("_")[0];
                            String splitCode = context_code.split("_")[1];
                            if (splitFirst.equals("course")) {
                                courseidList.add(splitCode);
                            }
                        }
                        // List.toString gives "[12, 34]", and removing the brackets and spaces
                        // turns it into "12,34" for the lookup URL.
                        String course_id = courseidList.toString().replace("[", "").replace("]", "")
                                .replaceAll(" ", "");
                        netWork_SelectCourseInfo(course_id);
                        Log.i(TAG, "context_code: " + courseidList.toString().trim() + "-----" + course_id);
                    } catch (Exception e) {

                        // Any failure in the block above returns here, including a body that is
                        // not a JSON array or a context_code without "_". That skips the plan
                        // views, so the counter is advanced here instead of below.
                        addCount();
                        return null;
                    }

                    // With no plans the empty hint shows and the more link hides; otherwise the
                    // list is shown now and filled with course titles when the lookup returns.
                    getActivity().runOnUiThread(() -> {
                        if (planBeanList == null || planBeanList.size() == 0) {
                            nTvNoPlan.setVisibility(View.VISIBLE);
                            mTvPlanMore.setVisibility(View.GONE);
                        } else {
                            nTvNoPlan.setVisibility(View.GONE);
                            mTvPlanMore.setVisibility(View.VISIBLE);
                            planAdapter.setPlanList(planBeanList);
                        }


                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reached after the UI post or after an IOException, so a normal parse adds one to
                // the counter here and never in the inner catch.
                addCount();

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

    /**
     * 使用课程id查询详情使用
     *
     * @param course_id
     */
    public void netWork_SelectCourseInfo(String course_id) {
        // Finds course titles for the ids gathered from the plans and writes them into
        // planBeanList in place before showing the list again.
        String selectCourseInfoUrl = JsonURL.selectCourseInfo_URL(token, course_id);
        Log.i(TAG, "netWork_SelectCourseInfo: " + selectCourseInfoUrl);
        OkhttpUtil.okHttpGet(selectCourseInfoUrl, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    SelectCourseInfoBean infoBean = new Gson().fromJson(string, SelectCourseInfoBean.class);
                    if (infoBean.getErrmsg().equals("OK")) {
                        // A total of 0 leaves the plans as they are, and nothing is shown again.
                        if (infoBean.getData().getTotal() != 0) {
                            List<SelectCourseInfoBean.DataBean.ListBean> selectList = infoBean.getData().getList();
                            // Every plan is matched by the part after "_" in its context_code,
                            // whatever its prefix, against each returned course id; each match
                            // copies that course's title.
                            for (int i = 0; i < planBeanList.size(); i++) {
                                String splitCode = planBeanList.get(i).getContext_code().split("_")[1];
                                for (int i1 = 0; i1 < selectList.size(); i1++) {
                                    String course_id = selectList.get(i1).getCourse_id();
                                    if (splitCode.equals(course_id)) {
                                        String title = selectList.get(i1).getTitle();
                                        planBeanList.get(i).setCourse_title(title);
                                    }
                                }
                            }
                            //set进去依次赋值
                            getActivity().runOnUiThread(() -> {
                                planAdapter.setPlanList(planBeanList);
                            });


                        }


                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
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


    /**
     * Hot-course list; its URL reads the shared type field.
     */
    private void initNetWork_HotCourse() {
        String hotCourseUrl = JsonURL.hotCourse_URL(type);
        Log.i(TAG, "initNetWork_HotCourse: " + hotCourseUrl);
        OkhttpUtil.okHttpGet(hotCourseUrl, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    HotCourseBean hotCourseBean = gson.fromJson(string, HotCourseBean.class);
                    // The list is replaced before the UI post; a null or empty list hides the
                    // whole section.
                    hotCourseList = hotCourseBean.getData().getList();
                    getActivity().runOnUiThread(() -> {
                        if (hotCourseList == null || hotCourseList.size() == 0) {
                            mLine_hotCourse.setVisibility(View.GONE);

                        } else {
                            hotCourseAdapter.setHotCourseList(hotCourseList);
                            mLine_hotCourse.setVisibility(View.VISIBLE);
                        }


                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Like the other list requests, this counts once toward stopping the refresh
                // spinner, even after an IOException.
                addCount();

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

    /**
     * 其他直播
     */
    private void initNetWork_OtherLive() {
        // Asks for six other-live items.
        String otherLiveUrl = JsonURL.otherLive_URL(6);
        Log.i(TAG, "initNetWork_OtherLive: " + otherLiveUrl);
        OkhttpUtil.okHttpGet(otherLiveUrl, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    OtherLiveBean otherLiveBean = new Gson().fromJson(string, OtherLiveBean.class);
                    // A null data object keeps the previous otherLiveList, so the section keeps
                    // showing the earlier items.
                    if (otherLiveBean.getData() != null) {
                        otherLiveList = otherLiveBean.getData().getList();
                    }
                    getActivity().runOnUiThread(() -> {
                        if (otherLiveList == null || otherLiveList.size() == 0) {
                            mLine_otherLive.setVisibility(View.GONE);
                        } else {
                            otherLiveAdapter.setOtherLiveList(otherLiveList);
                            mLine_otherLive.setVisibility(View.VISIBLE);
                        }

                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The fourth request that counts toward ending a refresh, even after an
                // IOException.
                addCount();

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

    /**
     * Decides where a tapped other-live item goes; position indexes otherLiveList as it is when
     * the tap happens.
     */
    private void initNetWork_ClickLive(final String token, final int position, String uid) {
        String decideUrl = JsonURL.decideLive(token, otherLiveList.get(position).getId(), uid);
        OkhttpUtil.okHttpGet(decideUrl, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    DecideClickBean decideBean = new Gson().fromJson(string, DecideClickBean.class);
                    // A non-zero errcode opens course details marked "other", with the title used
                    // as the description too; errcode 0 opens the detail screen in long_range and
                    // live mode.
                    if (decideBean.getErrcode() != 0) {
                        int premium = otherLiveList.get(position).getPremium();
                        Intent intent = new Intent(getActivity(), NDClassDetailsActivity.class);


                        intent.putExtra("tag", "other");
                        intent.putExtra("course_id", otherLiveList.get(position).getId());
                        intent.putExtra("title", otherLiveList.get(position).getTitle());
                        intent.putExtra("description", otherLiveList.get(position).getTitle());
                        // Takes the first picture; an item without pictures passes no cover.
                        List<String> pictures = otherLiveList.get(position).getPictures();
                        intent.putExtra("cover", pictures == null || pictures.isEmpty() ? null : pictures.get(0));
                        intent.putExtra("premium", premium + "");
                        intent.putExtra("status", otherLiveList.get(position).getStatus());
                        startActivity(intent);
                    } else {
                        String scene = "long_range";
                        String lives = "live";
                        Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                        intent.putExtra("unit_id", otherLiveList.get(position).getId());
                        intent.putExtra("status", otherLiveList.get(position).getStatus());
                        intent.putExtra("title", otherLiveList.get(position).getTitle());
                        intent.putExtra("scene", scene);
                        intent.putExtra("lives", lives);
                        startActivity(intent);
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }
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


    /**
     * Changes the whole host window's alpha, for example 0.5 to dim behind a popup and 1 to
     * restore it.
     */
    public void backgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);

    }

    /**
     * Shows a full-screen popup with the details of the tapped plan; title is the course title the
     * adapter passes in, not the plan's own title.
     */
    public void setClickPlanPopWindow(final int position, String title) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.course_plan_click_popwindow, null);
        TextView mPlanTitle = inflate.findViewById(R.id.mPlanTitle);
        TextView mPlanTime = inflate.findViewById(R.id.mPlanTime);
        TextView mPlanSmallTitle = inflate.findViewById(R.id.mPlanSmallTitle);
        TextView mPlanAddress = inflate.findViewById(R.id.mPlanAddress);
        TextView mPlanClassRoom = inflate.findViewById(R.id.mPlanClassRoom);
        TextView mPlanDescribe = inflate.findViewById(R.id.mPlanDescribe);
        ImageView mPlanIvClose = inflate.findViewById(R.id.mPlanIvClose);
        PopupWindow mPlanPop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPlanPop.setBackgroundDrawable(new BitmapDrawable());
        mPlanPop.setAnimationStyle(R.style.pop_animstyle);
        mPlanPop.setFocusable(true);
        mPlanPop.showAtLocation(mCoorDinatorRoot, Gravity.CENTER, 0, 0);
        // Each field is set only when present, so missing values keep the layout defaults; a
        // NullPointerException is caught and leaves the rest of the fields unfilled.
        try {

            if (planBeanList.get(position).getTitle() != null) {
                mPlanTitle.setText(planBeanList.get(position).getTitle());
            }
            if (planBeanList.get(position).getStart_at() != null) {
                // Start time is shown in GMT+8 as month-day hour:minute, whatever the device's
                // time zone.
                mPlanTime.setText(Timeselect.converTime(planBeanList.get(position).getStart_at(), "MM-dd HH:mm", TimeZone.getTimeZone("GMT+8")));
            }
            if (title != null && !title.equals("")) {
                mPlanSmallTitle.setText(title);

            }
            if (planBeanList.get(position).getLocation_name() != null && !planBeanList.get(position).getLocation_name().equals("")) {
                mPlanClassRoom.setText(planBeanList.get(position).getLocation_name());
            }
            if (planBeanList.get(position).getLocation_address() != null) {
                mPlanAddress.setText("" + planBeanList.get(position).getLocation_address());
            }
            // The description is rendered as HTML and skipped when it is empty or the literal text
            // "null".
            if (planBeanList.get(position).getDescription() != null && !planBeanList.get(position).getDescription().equals("")
                    && !planBeanList.get(position).getDescription().equals("null")) {
                mPlanDescribe.setText(Html.fromHtml(planBeanList.get(position).getDescription(), null, null));
            }
        } catch (NullPointerException e) {

        }

        mPlanIvClose.setOnClickListener(v -> {
            mPlanPop.dismiss();
        });

    }

    private LinearLayout mLine_hotCourse;
    private LinearLayout mLine_otherLive;
    private LinearLayout mLine_inviteCode;
    private LinearLayout mLine_scan;

    /**
     * Finds every view that the other methods use and reads uid and token, which every later
     * request needs.
     */
    private void initView(View view) {
        mySwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.mySwipeRefreshLayout);
        mCoorDinatorRoot = (CustomFrameLayout) view.findViewById(R.id.coordinator_root);
        mSimpleMarqueeView = (SimpleMarqueeView) view.findViewById(R.id.simpleMarqueeView);
        mRecyRemoteLive = (RecyclerView) view.findViewById(R.id.mRecyRemoteLive);
        mRecyClazzPlan = (RecyclerView) view.findViewById(R.id.mRecyClazzPlan);
        mRecyHotCourse = (RecyclerView) view.findViewById(R.id.mRecyHotCourse);
        mRecyCoursePackage = (RecyclerView) view.findViewById(R.id.mRecyCoursePackage);
        mRecyOtherLive = (RecyclerView) view.findViewById(R.id.mRecyOtherLive);
        mImageMarqueeLogo = view.findViewById(R.id.mImage_marquee_logo);
        mImg_normal = view.findViewById(R.id.mImg_normal);
        mLine_hotCourse = view.findViewById(R.id.mLine_HotCourse);
        mLine_otherLive = view.findViewById(R.id.mLine_OtherLive);
        mLine_paoMaDeng = view.findViewById(R.id.mLine_PaoMaDeng);
        mLine_live = view.findViewById(R.id.mLine_Live);
        mLine_scan = view.findViewById(R.id.mLine_Scan);
        mLine_inviteCode = view.findViewById(R.id.mLine_InviteCode);

        nTvNoPlan = view.findViewById(R.id.nTvNoPlan);
        mTvPlanMore = view.findViewById(R.id.mTvPlanMore);
        mTvHotMore = view.findViewById(R.id.mTvHotMore);
        mTvOtherMore = view.findViewById(R.id.mTvOtherMore);
        uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();

        // This fragment handles refreshes; onRefresh starts the four list requests and setCount
        // stops the spinner.
        mySwipeRefreshLayout.setOnRefreshListener(this);
        mySwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mySwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips only while the fragment is started; onStop halts it to match.
        mSimpleMarqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        mSimpleMarqueeView.stopFlipping();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closing any loading indicator and the scene popup when the user comes back means screens
        // started from the popup return to the plain feed.
        LoadingUtil.dismissloading();

        if (mPopWindow != null){
            mPopWindow.dismiss();
            return;
        }

    }


    /**
     * Starts at 1 and goes up once for each finished list request; reaching 5 means all four have
     * reported.
     */
    private int count = 1;

    public int getCount() {
        return count;
    }

    /**
     * synchronized because the four request callbacks may finish at the same time on OkHttp
     * threads.
     */
    private synchronized void addCount() {
        setCount(count + 1);
    }

    // 四个列表请求都完成后结束下拉刷新
    public synchronized void setCount(int count) {
        this.count = count;
        // From 1, four calls give 2, 3, 4 and then 5, which stops the spinner on the UI thread and
        // resets the count to 1 for the next refresh.
        if (count == 5) {
            getActivity().runOnUiThread(() -> {
                mySwipeRefreshLayout.setRefreshing(false);
                setCount(1);
            });
        }
    }

    /**
     * Reloads only the four counted list requests; the notice, course-package and version requests
     * are not repeated.
     */
    @Override
    public void onRefresh() {
        initNetWork_Live();
        initNetWork_Plan();
        initNetWork_HotCourse();
        initNetWork_OtherLive();
    }

    //-----------------扫码连接上wifi--------------------------------------------------------
    private WifiUtil mWifiUtil;
    /**
     * Set while the WiFi receiver is registered so it is neither registered twice nor unregistered
     * when it was never registered.
     */
    private boolean mReceiverTag = false;   //广播接受者标识
    private WifiConnectReceiver wifiConnectReceiver;
    /**
     * Allows one automatic retry: the first immediate failure reconnects, and later failures go to
     * the handler.
     */
    private boolean isFirstFail = true;     //弹框和重连问题
    /**
     * Message codes for the handler below; a success only logs, while a failure logs and
     * unregisters the WiFi receiver.
     */
    public static final int CONNECT_WIFI_SUCESS = 1;
    public static final int CONNECT_WIFI_FAIL = 2;
    /**
     * Unregisters from EventBus and releases the WiFi receiver if it is registered, so neither
     * calls back into this destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unRegistWifiReceiver();
    }

    /**
     * Bound to the thread that creates the fragment, which is the main thread, so its messages run
     * there.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == CONNECT_WIFI_SUCESS) {
                Log.i(TAG, "连接成功！");
            } else if (msg.what == CONNECT_WIFI_FAIL) {
                String obj = (String) msg.obj;
                Log.i(TAG, "连接失败！原因：" + msg.obj);
                unRegistWifiReceiver();
            }
        };
    };

    @Override
    public void isConnectMyWifi(String ssid) {
        // With no target SSID stored yet, network broadcasts are ignored.
        if(TextUtils.isEmpty(this.ssid)) {
            return;
        }
        // The reported SSID is quoted, so ssid Room1 matches only "\"Room1\""; a match cancels the
        // pending timeout and posts success 1000 ms later.
        if(ssid.equals("\""+this.ssid+"\"")) {
            handler.removeMessages(CONNECT_WIFI_SUCESS);
            handler.removeMessages(CONNECT_WIFI_FAIL);
            handler.sendEmptyMessageDelayed(CONNECT_WIFI_SUCESS, 1000);
        }else {
            Log.i(TAG, "未连接到指定网络！");
            // Any other network posts a failure after 1 ms, which unregisters the receiver.
            sendFailMessage("未连接到指定网络！", 1L);
        }
    }


    /**
     * 广播接收者，接收网络连接信息
     */
    private void registWifiConnectReceiver() {
        // Registers for NETWORK_STATE_CHANGED_ACTION so that isConnectMyWifi hears each connection
        // change.
        if(mReceiverTag) {
            return;
        }
        mReceiverTag = true;
        wifiConnectReceiver = new WifiConnectReceiver();
        wifiConnectReceiver.setOnWifiConnetListner(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//监听wifi连接状态广播,是否连接了一个有效路由
        getActivity().registerReceiver(wifiConnectReceiver,intentFilter);
    }
    /**
     * 连接指定WIFI
     * @param ssid
     * @param pwd
     * @param type
     */
    public void connectWifi(String ssid, String pwd, int type) {
        // Registers the receiver and clears pending messages first, so a retry does not leave an
        // older timeout running.
        registWifiConnectReceiver();        //打开广播

        handler.removeMessages(CONNECT_WIFI_SUCESS);
        handler.removeMessages(CONNECT_WIFI_FAIL);
        WifiUtil wifiUtil = new WifiUtil(getContext());
        // Already being on the same quoted SSID posts success at once without storing the new
        // values.
        if(wifiUtil.isWiFiConnected() && (("\""+ssid+"\"").equals(wifiUtil.getSSID()))) {
            handler.sendEmptyMessage(CONNECT_WIFI_SUCESS);
            return;
        }
        this.ssid = ssid;
        this.pwd = pwd;
        // This writes the shared type field that the remote-live and hot-course URLs also read.
        this.type = type;
        //对于安卓6.0以上的系统需要先检查位置权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocatePermission();
        }else{
            startConnect();         // 开始连接
        }
    }

    /**
     * 开始连接WIFI
     */
    private void startConnect() {
        // A false return from WifiUtil fails at once (retrying once the first time); a true return
        // starts a 12000 ms timeout that isConnectMyWifi replaces when the right network appears.
        boolean isConnected = mWifiUtil.connectWifi(ssid, pwd, type);       //开始连接
        if(!isConnected) {
            sendFailMessage("连接失败，请重新连接！");
        }else {
            sendFailMessage("连接超时！", 12000L);
        }
    }

    /**
     * 解除广播
     */
    private void unRegistWifiReceiver() {
        // The flag is cleared before unregistering, so a second call does nothing.
        if(mReceiverTag) {
            mReceiverTag = false;
            getContext().unregisterReceiver(wifiConnectReceiver);
        }
    }

    /**
     * 对于安卓6.0之后的系统,需要开通位置权限
     */
    private void checkLocatePermission() {
        // Asks for fine location with request code 1 when it is missing; otherwise goes on to the
        // GPS check.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.ACCESS_FINE_LOCATION},1);
        }else{
            openGPS();
        }
    }
    /**
     * 检查GPS是否打开，用于判断位置权限是否打开
     */
    private void openGPS() {
        // If GPS is off, the location settings screen opens with request code 2 and no connection
        // starts now; if it is on, the connection starts.
        LocationManager locationManager = (LocationManager) getContext().getSystemService(getActivity().LOCATION_SERVICE); // 获取位置管理服务
        boolean enable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(!enable){                    //若没打开GPS,跳转到手机的GPS设置页面打开
            Toast.makeText(getContext(), "请打开gps", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();                   // 创建意图链接
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent,2);
        }else{                          //若打开GPS,开始连接wifi
            startConnect();             //开始连接wifi
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            // Request code 1 starts the connection whatever the grant results are.
            case 1:
                startConnect();
                break;
            default:
                break;
        }
    }
    /**
     * 连接失败处理
     */
    private void sendFailMessage(String failMsg){
        // On the first failure the flag flips and connectWifi runs again with the stored values;
        // later failures post CONNECT_WIFI_FAIL at once.
        if(isFirstFail) {
            isFirstFail = !isFirstFail;
            Log.i(TAG, "第一次连接失败，开始第二次连接");
            connectWifi(ssid, pwd, type);
            return;
        }
        Message msg = handler.obtainMessage();  //获取消息
        msg.obj = failMsg;                      //设置消息内容为 失败的原因
        msg.what = CONNECT_WIFI_FAIL;           //失败标识
        handler.sendMessage(msg);
    }
    /**
     * 间隔发送连接失败消息,目的是为了让系统检测当前连接WIFI的有效性
     * @param failMsg       失败的原因
     * @param sendInterval  间隔时间
     */
    private void sendFailMessage(String failMsg, long sendInterval){
        // Delayed failure used as a timeout or a short grace period; connectWifi and
        // isConnectMyWifi clear it before posting a new result.
        Message msg = handler.obtainMessage();
        msg.obj = failMsg;
        msg.what = CONNECT_WIFI_FAIL;
        handler.sendMessageDelayed(msg, sendInterval);
    }

    private String getWIFIName(Context context) {
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int wifiState = wifiMgr.getWifiState();
        WifiInfo info = wifiMgr.getConnectionInfo();
        String wifiId ;
        if (info != null){
            // Strips the quotes that WifiInfo puts around the SSID, so the result can be compared
            // with a scanned name directly; with no connection info it returns null.
            wifiId = info.getSSID().replace("\"","");
        }else {
            wifiId =null;
        }
       return wifiId;
    }
}
