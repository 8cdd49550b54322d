/*
 * Shows one courseware item, either an image or an mp4 video, and lets the user project it onto a
 * large screen or withdraw it, using websocket messages. On creation it reads the intent extras,
 * wires the views and registers with EventBus. It then fetches the current screen state over HTTP;
 * a RES entry matching this courseware switches the page into its projected state. The fields
 * ispost_resourse and screens are shared by the status fetch, EventBus events and the menu clicks,
 * and they are read by the long-press withdraw and the page-turn buttons. The push button opens a
 * four-item fan menu that picks the target screen, 0 to 3.
 */
package com.example.android.new_nds_study.teacher.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.course.mvp.bean.NDMessageBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.Query_CoursewareBean;
import com.example.android.new_nds_study.util.Dialog.CustomDialog;
import com.example.android.new_nds_study.util.EventBusBean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;
import com.example.android.new_nds_study.util.JCVideoPlays;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks for the page-turn arrows, the push button, the four screen choices and the back
 * arrow.
 */
public class NDCourse_imageActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "NDCourse_imageActivity";
    private Query_CoursewareBean query_coursewareBean;
    private String token;
    private String unit_id;
    /**
     * Comes from the "sence" extra; the value "cloud" makes screen-state matching compare rid with
     * the courseware id, and any other value matches the url against the encrypt string.
     */
    private String sences;
    //图片
    private ImageView image_image;
    private String substring;
    // 返回的 图片文字 左右 对准
    private ImageView image_return;
    private TextView image_tittle;
    private ImageView icon_turn_left;
    private ImageView icon_turn_right;
    //投屏 导航栏
    private RelativeLayout button_relative;
    private RelativeLayout relative_two;
    private TextView text_push;
    private TextView text_all;
    private TextView text_one;
    private TextView text_two;
    private TextView text_three;
    //是否可以使用资源投屏按钮
    private boolean ispost_resourse = false;
    /**
     * Holds the order all, one, two, three; the list index sets each item's angle in the fan
     * animation.
     */
    private List<TextView> textViews = new ArrayList<TextView>();
    //是否展开menu
    private boolean isMenuOpen = false;
    private SelectUnitLiveBean selectUnitLiveBean;
    private String courseware_id;
    private int type;
    private String filepath;
    private String encrypt;
    private int spilt_position;
    /**
     * Target screen id for page turns and for withdrawing; it stays 0 until a status fetch, event
     * or menu choice sets it.
     */
    private int screens;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ndcourse_image);
        // Must run before get_screen, because that call builds its URL from unit_id and token,
        // which are set here.
        iniitview();
        EventBus.getDefault().register(this);
        //获取当前大屏状态
        get_screen();
    }

    private void iniitview() {
        // Both serializable extras are required; if either is missing, the getData calls below
        // throw.
        selectUnitLiveBean = (SelectUnitLiveBean) getIntent().getSerializableExtra("SelectUnitLiveBean");
        query_coursewareBean = (Query_CoursewareBean) getIntent().getSerializableExtra("CourseBean");
        sences = getIntent().getStringExtra("sence");

        Log.i(TAG, "iniitview: "+ selectUnitLiveBean);
        Log.i(TAG, "iniitview: "+ query_coursewareBean);
        // Needs a logged-in user, because the access token is read from the stored login bean.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        unit_id = selectUnitLiveBean.getData().getUnit_id();
        courseware_id = query_coursewareBean.getData().getCourseware_id();
        filepath = query_coursewareBean.getData().getFilepath();
        encrypt = query_coursewareBean.getData().getEncrypt();

        text_push = findViewById(R.id.text_push);
        icon_turn_left = findViewById(R.id.icon_turn_left);
        icon_turn_left.setOnClickListener(this);
        icon_turn_right = findViewById(R.id.icon_turn_right);
        icon_turn_right.setOnClickListener(this);
        button_relative = findViewById(R.id.button_relative);
        relative_two = findViewById(R.id.relative_two);
        image_return = findViewById(R.id.image_return);
        image_return.setOnClickListener(this);
        image_tittle = findViewById(R.id.image_tittle);
        video_playing = findViewById(R.id.video_playing);
        image_tittle.setText(query_coursewareBean.getData().getTitle());
        image_image = findViewById(R.id.image_image);
        // Takes the extension from the last dot to the end, so "a/b.PNG" gives ".PNG" and then
        // ".png". A path with no dot makes lastIndexOf return -1, and substring throws.
        String substring = filepath.substring(filepath.lastIndexOf("."), filepath.length());
        String tolowsubstring = substring.toLowerCase();
        // Only .jpg and .png count as images and only .mp4 as video; any other extension leaves
        // both views at their layout visibility.
        if (tolowsubstring.equals(".jpg") || tolowsubstring.equals(".png")){
            Log.i(TAG, "jpg: "+ tolowsubstring);
            image_image.setVisibility(View.VISIBLE);
            video_playing.setVisibility(View.GONE);
            Glide.with(this).load(query_coursewareBean.getData().getFilepath()).centerCrop().transform(new GlideRoundTransform(this,2)).into(image_image);
        } else if(tolowsubstring.equals(".mp4")){
            Log.i(TAG, "mp4: " + tolowsubstring);
            video_playing.setVisibility(View.VISIBLE);
            image_image.setVisibility(View.GONE);
            video_playing .setUp(filepath,0,"");
        }
        // Acts only while projecting. Returning false otherwise leaves the long press unconsumed,
        // so the normal click listener can still run.
        text_push.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view)
            {
                if(ispost_resourse){
                    CustomDialog customDialog = new CustomDialog(NDCourse_imageActivity.this, R.style.CustomDialog);
                    customDialog.setTitle("提示");
                    customDialog.setMsg("确定结束投屏");
                    customDialog.setOnNegateListener(view1 -> customDialog.dismiss());
                    // Confirming hides the arrows, restores the push label, clears the projecting
                    // flag and sends the withdraw message for the current screens value.
                    customDialog.setOnPositiveListener(view12 -> {
                        icon_turn_left.setVisibility(View.INVISIBLE);
                        icon_turn_right.setVisibility(View.INVISIBLE);
                        text_push.setText("投屏");
                        customDialog.dismiss();
                        ispost_resourse = false;
                        //点击发送协议,取消镜像
                        NDWebsocketPackageSendMessageUtil.sendcontrolBack(screens);
                    });
                    customDialog.show();
                    //表明该属性已被消耗掉之意。
                    return true;
                }else {
                    return false;
                }
            }
        });
        text_all = findViewById(R.id.text_all);
        text_one = findViewById(R.id.text_one);
        text_two = findViewById(R.id.text_two);
        text_three = findViewById(R.id.text_three);
        text_push.setOnClickListener(this);
        text_all.setOnClickListener(this);
        text_one.setOnClickListener(this);
        text_two.setOnClickListener(this);
        text_three.setOnClickListener(this);

        // The insertion order sets each item's position in the fan, so changing it moves the
        // buttons.
        textViews.add(text_all);
        textViews.add(text_one);
        textViews.add(text_two);
        textViews.add(text_three);
    }

    private void get_screen() {
        // The status URL is built from the unit and token read in iniitview.
        String sunch_url = JsonURL.Sunch_URL(unit_id, token);
        Log.i(TAG, "get_screen: "+ unit_id);
        sunchsuccess(sunch_url);
    }

    private void sunchsuccess(String sunch_url) {

        // onParseResponse reads the body as a string and returns null if reading throws;
        // onResponse then passes that value on unchanged.
        OkhttpUtil.okHttpGet(sunch_url, new CallBackUtil()
        {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    return string;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {
                // Keeps a null body as null, and getlargescreen_success returns early on null.
                String strin = response == null ? null : response.toString();
                getlargescreen_success(strin);
            }
        });
    }


    private void getlargescreen_success(String strin) {
        Log.i(TAG, "success_____" + strin);
        if (strin == null) {
            Log.i(TAG, "获取大屏状态为空");
            return;
        }
        Log.i(TAG, "获取大屏状态成功");
        JsonParser jsonParser = new JsonParser();
        // The cast requires a JSON object at the top level; Gson throws on text that is not JSON,
        // and the cast fails on an array or primitive.
        JsonObject jsonObject = (JsonObject) jsonParser.parse(strin);
        boolean data = jsonObject.has("data");
        if (!data) {
            return;
        }
        JsonObject dataObj = jsonObject.get("data").getAsJsonObject();
        Log.i(TAG, "success: " + dataObj);
        if (dataObj == null) {
            return;
        }
        // The "list" member has to be an array; an empty list ends the method with no UI change.
        JsonArray listArr = dataObj.get("list").getAsJsonArray();
        if (listArr == null || listArr.size() == 0) {
            return;
        }
        List<NDMessageBean> messageBeansList = new ArrayList<>();
        for (int i = 0; i < listArr.size(); i++) {
            Gson gson = new Gson();
            NDMessageBean ndMessageBean = gson.fromJson(listArr.get(i), NDMessageBean.class);
            messageBeansList.add(ndMessageBean);
        }


        // Only messages whose mn is "RES" are checked, and within them the scn entries with mn
        // "vchat" or "ink" are skipped.
        for (int i = 0; i < messageBeansList.size(); i++) {
            NDMessageBean ndMessageBean = messageBeansList.get(i);
            NDMessageBean.ContentModel msg = ndMessageBean.getMsg();
            //拿RES
            if (msg.getMn().equals("RES")) {
                for (int j = 0; j < msg.getScn().size(); j++) {
                    String mn1 = msg.getScn().get(j).getMn();

                    if (TextUtils.equals(mn1, "vchat") || TextUtils.equals(mn1, "ink")) {
                    } else {
                        // In the cloud scene an entry matches when its rid equals the courseware
                        // id and it has a page; otherwise it matches when its url contains this
                        // item's encrypt string.
                        if (sences.equals("cloud")) {
                            //双重校验，这条大屏状态是否和当前页面相同,看Rid是否一样。
                            List<NDMessageBean.ContentModel.scnmodel> scn = msg.getScn();
                            String rid = scn.get(j).getRid();
                            if (scn.get(j).getPg() != null && rid.equals(query_coursewareBean.getData().getCourseware_id())) {
                                // The sid must be a decimal string, for example "2" gives screens
                                // 2, or parseInt throws. When several entries match, the last one
                                // processed sets screens.
                                screens = Integer.parseInt(scn.get(j).getSid());
                                //true只用于打开页面时的长按
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        icon_turn_left.setVisibility(View.VISIBLE);
                                        icon_turn_right.setVisibility(View.VISIBLE);
                                        text_push.setText("长按撤下");
                                        ispost_resourse = true;
                                    }
                                });
                            }
                        } else {
                            //资料
                            String url = msg.getScn().get(j).getUrl();
                            boolean contains = url.contains(query_coursewareBean.getData().getEncrypt());
                            if (contains) {
                                screens = Integer.parseInt(msg.getScn().get(j).getSid());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        icon_turn_left.setVisibility(View.VISIBLE);
                                        icon_turn_right.setVisibility(View.VISIBLE);
                                        text_push.setText("长按撤下");
                                        ispost_resourse = true;
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean event) {
        Log.i(TAG, "Subscribe------- "+event);
        // Event code 10 carries a screen state item. A match on rid is this courseware, a match on
        // url is someone else's projection of the same file; either way the page and the screen
        // id are taken over.
        if(event.getWhat() == 10){
            //这里是针对投屏后做出的操作
            NDMessageBean.ContentModel.scnmodel scnmodel = (NDMessageBean.ContentModel.scnmodel) event.getObject();
            if (scnmodel.getRid().equals(query_coursewareBean.getData().getCourseware_id())) {
                //触发事件，主要是主ui更改
                String pg = scnmodel.getPg();
                // Converts the 1-based page from the event to a 0-based index, for example pg "3"
                // gives 2; a non-numeric pg throws here.
                spilt_position = (Integer.parseInt(scnmodel.getPg())) - 1;
                screens = Integer.parseInt(scnmodel.getSid());
                syncResource(pg);
            }else if(query_coursewareBean.getData().getFilepath().equals(scnmodel.getUrl())){
                //同步别人投屏的东西
                String pg = scnmodel.getPg();
                screens = Integer.parseInt(scnmodel.getSid());
                spilt_position = (Integer.parseInt(scnmodel.getPg()))-1;
                syncResource(pg);
            }
        }
    }

    /**
     * Parses pg, which throws on a non-numeric value, and then puts the page into its projected
     * state on the main thread: withdraw label, visible arrows and the projecting flag set.
     */
    private void syncResource(String pg) {
        int i = Integer.parseInt(pg) -1;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                text_push.setText("长按撤下");
                icon_turn_left.setVisibility(View.VISIBLE);
                icon_turn_right.setVisibility(View.VISIBLE);
                ispost_resourse = true;
            }
        });

    }

    /**
     * Fans the four screen choices out from the push button. Each one moves from 15% of its offset
     * to the full offset while fading in, and the button shows "×" while the menu is open.
     */
    private void showOpenAnim(int dip) {
        //x 正负控制放大缩小
        //y 正负控制 上移下移
        //cos sin角速 度控制范围，字体间距
        text_push.setText("×");
        text_all.setVisibility(View.VISIBLE);
        text_one.setVisibility(View.VISIBLE);
        text_two.setVisibility(View.VISIBLE);
        text_three.setVisibility(View.VISIBLE);

        for (int i = 0; i < textViews.size(); i++) {
            AnimatorSet set = new AnimatorSet();
            // The angle is π(i+1)/3.5 + 49.6 radians. For i=0 that is about 50.50, which is 0.232
            // after removing 8 turns, so x ≈ -0.973 and y ≈ -0.230 times the radius. With 100 dip
            // at density 2 this gives about (-195, -46). For i=1 to 3 the points fall at about
            // (-86, -181), (88, -180) and (195, -43), an arc above the button.
            final double x = -Math.cos(Math.PI * (i +1) / 3.5 + (50 - 0.4)) * dip2px(dip);
            final double y = -Math.sin(Math.PI * (i +1) / 3.5 + (50 - 0.4)) * dip2px(dip);
            set.playTogether(
            ObjectAnimator.ofFloat(textViews.get(i), "translationX", (float) (x * 0.15), (float) x),
            ObjectAnimator.ofFloat(textViews.get(i), "translationY", (float) (y * 0.15), (float) y),
            ObjectAnimator.ofFloat(textViews.get(i), "alpha", 0f, 1f).setDuration(2000));
            // The later setDuration(500) on the set applies to all its children, so it replaces
            // the alpha animator's 2000 ms.
            set.setInterpolator(new BounceInterpolator());//回弹
            //执行时长
            set.setDuration(500).setStartDelay(100);
            set.start();
            // Adding the listener after start still works, because the end callback fires later.
            // Each of the four sets sets isMenuOpen to true when it ends.
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }
                @Override
                public void onAnimationEnd(Animator animator) {
                    isMenuOpen = true;
                }
                @Override
                public void onAnimationCancel(Animator animator) {

                }
                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }

        //按钮旋转动画
        ObjectAnimator rotation = ObjectAnimator.ofFloat(text_push, "rotation", 0f, 0f).setDuration(300);
        rotation.setInterpolator(new BounceInterpolator());
        rotation.start();
    }

    /**
     * Reverses the open motion, from the full offset back to 15%, with alpha going from 1 to 0.
     * There is no start delay and the default interpolator is used.
     */
    private void showCloseAnim(int dip) {
        for (int i = 0; i < textViews.size(); i++) {
            AnimatorSet set = new AnimatorSet();

            final double x = -Math.cos(Math.PI * (i + 1) / 3.5 + (50 - 0.4)) * dip2px(dip);
            final double y = -Math.sin(Math.PI * (i + 1) / 3.5 + (50 - 0.4)) * dip2px(dip);
            set.playTogether(
                    ObjectAnimator.ofFloat(textViews.get(i), "translationX", (float) x, (float) (x * 0.15)),
                    ObjectAnimator.ofFloat(textViews.get(i), "translationY", (float) y, (float) (y * 0.15)),
                    ObjectAnimator.ofFloat(textViews.get(i), "alpha", 1f, 0f).setDuration(2000));

            set.setDuration(500);
            set.start();
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    text_all.setVisibility(View.GONE);
                    text_one.setVisibility(View.GONE);
                    text_two.setVisibility(View.GONE);
                    text_three.setVisibility(View.GONE);
                    isMenuOpen = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    /**
     * Converts dip to pixels with the screen density and rounds to the nearest pixel: 100 dip at
     * density 2.0 gives 200.5, which becomes 200.
     */
    private int dip2px(int dip) {
        float scale = getResources().getDisplayMetrics().density; // dip
        return (int) ((dip * scale) + 0.5f);
    }
    /**
     * Restores the button bar backgrounds after the menu closes and shows the projected look: the
     * withdraw label and the page-turn arrows.
     */
    private void backgroyund(){
        button_relative.setBackgroundResource(R.color.white_00);
        relative_two.setBackgroundResource(R.color.white);
        text_push.setText("长按撤下");
        icon_turn_left.setVisibility(View.VISIBLE);
        icon_turn_right.setVisibility(View.VISIBLE);
    }
    /**
     * Records the chosen screen and sends a projection message with a type code from the file
     * extension. The check is case-sensitive and differs from the image check in iniitview: ".jpg"
     * and ".png" fall through to 8, and only ".pic" gives 1.
     */
    private void select_spilt(int screen) {
        screens = screen;
        String title = query_coursewareBean.getData().getFilepath();
        String substring = title.substring(title.lastIndexOf("."), title.length());
        Log.i(TAG, "NDT_Cloud_AllClick: " + substring);
        if (substring.equals(".pic")) {
            type = 1;
        } else if (substring.equals(".mp4")) {
            type = 2;
        } else if (substring.equals(".ppt") || substring.equals(".pptx")) {
            type = 3;
        } else if (substring.equals(".website")) {
            type = 4;
        } else if (substring.equals(".pdf")) {
            type = 5;
        } else if (substring.equals(".doc")) {
            type = 6;
        } else if (substring.equals(".xml")) {
            type = 7;
        } else {
            type = 8;
        }

        // Sends the screen, the courseware id, the type, a start value of 0, the file path and the
        // encrypt string.
        NDWebsocketPackageSendMessageUtil.sendprojectionResource(screens,courseware_id,type,0,filepath, encrypt);
    }
    @Override
    public void onClick(View view)
    {
        switch (view.getId()){
            // Toasts the direction locally and sends the turn command; it does not check whether
            // anything is projected.
            case R.id.icon_turn_left:
                Toast.makeText(this, "向左翻页", Toast.LENGTH_SHORT).show();
                // Page turns go to the screen that the picture is on.
                NDWebsocketPackageSendMessageUtil.sendcontrolDirection("LEFT", screens);
                break;
            case R.id.icon_turn_right:
                Toast.makeText(this, "向右翻页", Toast.LENGTH_SHORT).show();
                NDWebsocketPackageSendMessageUtil.sendcontrolDirection("RIGHT", screens);
                break;
            // Screen 0 is the whole-screen choice, and text_one to text_three send 1 to 3. Each
            // choice sets the projecting flag and sends the projection even if the menu is not
            // open; the close animation and background reset run only when it is open.
            case R.id.text_all:
                Toast.makeText(NDCourse_imageActivity.this,"全屏",Toast.LENGTH_SHORT).show();

                ispost_resourse = true;
                if(isMenuOpen){
                    showCloseAnim(100);
                    backgroyund();
                }
                select_spilt(0);
                break;
            case R.id.text_one:
                Toast.makeText(NDCourse_imageActivity.this,"一屏",Toast.LENGTH_SHORT).show();
                ispost_resourse = true;
                if(isMenuOpen){
                    showCloseAnim(100);
                    backgroyund();
                }
                select_spilt(1);
                break;
            case R.id.text_two:
                Toast.makeText(NDCourse_imageActivity.this,"二屏",Toast.LENGTH_SHORT).show();
                ispost_resourse = true;
                if(isMenuOpen){
                    showCloseAnim(100);
                    backgroyund();
                }
                select_spilt(2);
                break;
            case R.id.text_three:
                Toast.makeText(NDCourse_imageActivity.this,"三屏",Toast.LENGTH_SHORT).show();
                ispost_resourse = true;
                if(isMenuOpen){
                    showCloseAnim(100);
                    backgroyund();
                }
                select_spilt(3);
                break;
            // Needs a non-empty encrypt string, which the toast below ties to the file being
            // uploaded. While projecting, a short tap does nothing and withdrawing needs a long
            // press; otherwise the tap toggles the menu.
            case R.id.text_push:
                if(!TextUtils.isEmpty(query_coursewareBean.getData().getEncrypt())){
                    if(!ispost_resourse){
                        if(!isMenuOpen){
                            showOpenAnim(100);
                            // Dims the button bar while the menu is open; the close branch below
                            // restores both backgrounds and the push label.
                            button_relative.setBackgroundResource(R.color.black_50);
                            relative_two.setBackgroundResource(R.color.white_ff);
                        }else{
                            showCloseAnim(100);
                            button_relative.setBackgroundResource(R.color.white_00);
                            relative_two.setBackgroundResource(R.color.white);
                            text_push.setText("投屏");
                        }
                    }
                }else {
                    Toast.makeText(this, "您还没有上传到服务器，请先上传。", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.image_return:
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Assigned in iniitview and shown only when the file is an .mp4.
     */
    private JCVideoPlays video_playing;

}
