/*
 * Shows one courseware item's pages as images and lets the teacher project them onto big screens
 * by sending websocket commands. onCreate reads the intent beans and builds image_Filepath. It
 * then wires the views and sets up two RecyclerViews that share that list: a top thumbnail strip
 * (or two-column grid) and a bottom full-page pager. Last, it asks the server which resources are
 * already on screen. Both the server reply (returns) and EventBus messages (onEventMainThread,
 * syncResource) switch the activity into projection mode by setting ispost_resourse and screens.
 * In that mode the bottom pager stops scrolling, and swipes and arrow taps become direction
 * commands. Page selection lives in each bean's isclick flag, so the adapters all read the same
 * state.
 */
package com.example.android.new_nds_study.teacher.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.course.mvp.bean.NDMessageBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.NDAnnotationBean;
import com.example.android.new_nds_study.teacher.Bean.NDCourseware_Image_Bean;
import com.example.android.new_nds_study.teacher.Bean.Query_CoursewareBean;
import com.example.android.new_nds_study.teacher.adapter.NDCourse_Recycler_Second_adapter;
import com.example.android.new_nds_study.teacher.adapter.NDCourse_Recycler_adapter;
import com.example.android.new_nds_study.teacher.adapter.NDCourse_adapter_two;
import com.example.android.new_nds_study.util.Dialog.CustomDialog;
import com.example.android.new_nds_study.util.EventBusBean;
import com.example.android.new_nds_study.util.PagingScrollHelper;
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
 * 功能：课件详情
 */
public class NDCoursewareDetailActivity extends AppCompatActivity implements PagingScrollHelper.onPageChangeListener,
        View.OnClickListener {
    /**
     * Log tag for every Log.i call in this activity.
     */
    private static final String TAG = "CoursewareActivity";
    private RecyclerView courseware_ppt_recycler;//上面的RecyclerView
    private NDCourse_Recycler_adapter course_recycler_adapter;//上面的RecyclerView适配器
    private RecyclerView recycler_second;//下面的RecyclerView
    private NDCourse_Recycler_Second_adapter second_adapter;//下面的RecyclerView适配器



    private NDCourse_adapter_two ndCourse_adapter_two;//九宫格的适配器
    private Query_CoursewareBean query_coursewareBean;//课件的列表实体类
    private SelectUnitLiveBean selectUnitLiveBean;//bean
    /**
     * Shared by both top adapters and the bottom adapter. Each entry's image_position equals its
     * index, and isclick marks the highlighted page.
     */
    private List<NDCourseware_Image_Bean> image_Filepath;//ppt文件解析的集合
    /**
     * Taken from the frame's filenumber. It stays 0, and the list stays empty, when the course
     * bean has no frame.
     */
    private int filenumber; // ppt总页数
    /**
     * Prefix of every page URL. Each page URL is this prefix plus the page index.
     */
    private String substring;//图片地址切割
    /**
     * The frame file's extension including the dot, such as ".png", taken from after the last dot.
     */
    private String substring1;//图片地址切割
    private LinearLayoutManager manager1;
    /**
     * Kept as a field so the scroll listener can ask it for the first visible position.
     */
    private LinearLayoutManager manager2;

    /**
     * Zero-based index of the page shown in the bottom pager. Only the pager's scroll listener
     * changes it. select_spilt sends it as postion_index + 1.
     */
    private int postion_index;//当前ppt所在的position
    private String filepath;//ppt的地址
    private String encrypt;//课件的加密标识
    private String token;//用户的token

    private TextView text_all;//全屏
    private TextView text_one;//一屏
    private TextView text_two;//二屏
    private TextView text_three;//三屏
    private TextView text_push;//投屏文本
    private ImageView text_more;//更多
    private RelativeLayout button_relative;//按钮的布局
    private RelativeLayout relative_two;//右边的布局
    private ImageView icon_turn_left, icon_turn_right;//向左看PPT和向右看PPT的图标
    private ImageView courseware_return;//返回
    private TextView courseware_ppt_title;//ppt名称
    /**
     * The four screen buttons in a fixed order (all, one, two, three). The index decides each
     * button's angle in the open and close animations.
     */
    private List<TextView> textViews = new ArrayList<>();
    /**
     * Becomes true only when the open animation ends and false only when the close animation ends,
     * so a tap during an animation still sees the old value.
     */
    private boolean isMenuOpen = false;//判断按钮是否关闭
    /**
     * Projection-mode flag. While true, the bottom pager cannot scroll, swipes on it are sent as
     * direction commands, and thumbnail taps project the tapped page.
     */
    private boolean ispost_resourse = false;//是否投屏了资源
    private List<NDAnnotationBean> list;//标注的集合
    /**
     * Screen id sent with every websocket command. select_spilt sets it to 0 to 3; returns and
     * onEventMainThread set it by parsing the sid from server data.
     */
    private int screens;//第几大屏幕
    /**
     * Set to elapsed realtime minus pptstart_time, and only when pptstart_time is non-zero.
     */
    private long receiveTime;//接收数据的时间
    /**
     * When this equals "cloud", returns matches screen entries by rid alone; otherwise it first
     * requires the entry's url to contain the encrypt string.
     */
    private String sences;//场景
    private String courseware_id;//课件id

    private String unit_id;//目录id
    /**
     * Finger position saved on ACTION_DOWN and compared on ACTION_UP to classify a swipe.
     */
    private float x1 = 0, x2 = 0, y1 = 0, y2 = 0;
    /**
     * false means the horizontal thumbnail strip, true means the two-column grid. adapter_cut and
     * the text_more button toggle it.
     */
    private boolean isadapter = false;
    /**
     * File-type code set only by select_spilt. Thumbnail taps in projection mode also send it, so
     * it is still 0 if no screen button has been tapped yet.
     */
    private int type;//投屏的类型

    /**
     * Zero-based page index from the last matching EventBus message.
     */
    private int spilt_position;//当前所在大屏的position

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ndcourseware_detail);
        // The order matters. coursewareBean fills the beans and image_Filepath that initview
        // (title) and both RecyclerViews need. initview finds button_relative and recycler_second,
        // which RecyclerViewfirst uses. get_screen comes last because its reply scrolls both lists
        // and refreshes course_recycler_adapter.
        coursewareBean();
        initview();
        RecyclerViewfirst();
        RecyclerViewsecond();
        get_screen();
    }





    /**
     * 功能：列表传递过来的bean
     */
    private void coursewareBean() {
        // Created before any branch, so the adapters always get a non-null list, which is empty
        // when there is no frame.
        image_Filepath = new ArrayList<>();
        query_coursewareBean = (Query_CoursewareBean) getIntent().getSerializableExtra("CourseBean");
        selectUnitLiveBean = (SelectUnitLiveBean) this.getIntent().getSerializableExtra("SelectUnitLiveBean");
        list = (List<NDAnnotationBean>) this.getIntent().getSerializableExtra("list");
        sences = this.getIntent().getStringExtra("sence");
        // The two intent beans and the login bean are dereferenced without checks, so callers must
        // pass CourseBean and SelectUnitLiveBean.
        unit_id = selectUnitLiveBean.getData().getUnit_id();
        filepath = query_coursewareBean.getData().getFilepath();
        encrypt = query_coursewareBean.getData().getEncrypt();
        courseware_id = query_coursewareBean.getData().getCourseware_id();
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        // Paired with the unregister in onDestroy; onEventMainThread only receives events while
        // registered.
        EventBus.getDefault().register(this);//注册EventBus，用来接收消息

        Log.i(TAG, "Query_CoursewareBean----- " + query_coursewareBean);
        Log.i(TAG, "selectUnitLiveBean----- " + selectUnitLiveBean);
        Log.i(TAG, "list----- " + list);

        // Without a frame, no page beans are created and both lists show nothing.
        if (query_coursewareBean.getData().getFrame() != null) {
            String filepath = query_coursewareBean.getData().getFrame().getFilepath();
            // When the courseware id is "-1", each page URL is the frame path's directory plus
            // "/i.jpg". For example, ".../abc/cover.png" with filenumber 3 gives ".../abc/0.jpg",
            // ".../abc/1.jpg" and ".../abc/2.jpg".
            if (query_coursewareBean.getData().getCourseware_id().equals("-1")) {
                substring = filepath.substring(0, filepath.lastIndexOf("/"));//获取图片地址
                substring1 = filepath.substring(filepath.lastIndexOf("."), filepath.length());//获取图片格式
                filenumber = query_coursewareBean.getData().getFrame().getFilenumber();
                for (int i = 0; i < filenumber; i++) {
                    String filepaths = substring + "/" + i + ".jpg";
                    NDCourseware_Image_Bean ndCourseware_image_bean = new NDCourseware_Image_Bean();
                    ndCourseware_image_bean.setImage_position(i);
                    ndCourseware_image_bean.setImage_filepath(filepaths);
                    // Every page starts unselected; adapter_cut highlights page 0 when the strip
                    // is built.
                    ndCourseware_image_bean.setIsclick(false);
                    image_Filepath.add(ndCourseware_image_bean);
                }


            } else {
                // Otherwise the prefix keeps the path up to and including its last underscore, and
                // the index replaces what followed, keeping the extension. For example,
                // ".../deck_0.png" with filenumber 2 gives ".../deck_0.png" and ".../deck_1.png".
                // The path must contain both "_" and "." or substring throws.
                substring = filepath.substring(0, filepath.lastIndexOf("_")) + "_";//获取图片地址
                substring1 = filepath.substring(filepath.lastIndexOf("."), filepath.length());//获取图片格式
                filenumber = query_coursewareBean.getData().getFrame().getFilenumber();
                for (int i = 0; i < filenumber; i++) {
                    String filepaths = substring + i + substring1;
                    NDCourseware_Image_Bean ndCourseware_image_bean = new NDCourseware_Image_Bean();
                    ndCourseware_image_bean.setImage_position(i);
                    ndCourseware_image_bean.setImage_filepath(filepaths);
                    ndCourseware_image_bean.setIsclick(false);
                    image_Filepath.add(ndCourseware_image_bean);

                }

            }
            Log.i(TAG, "filenumber---" + filenumber + "---substring--" + substring + "---------" + substring1);
            Log.i(TAG, "Image_Filepath---- " + image_Filepath);
        }
    }

    /**
     * 功能：初始化控件和设置点击事件
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initview() {
        recycler_second = (RecyclerView) findViewById(R.id.recycler_second);
        text_push = (TextView) findViewById(R.id.text_push);
        // The long press only acts in projection mode. Returning false otherwise leaves the tap to
        // the ordinary click handler.
        text_push.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (ispost_resourse) {
                    final CustomDialog customDialog = new CustomDialog(NDCoursewareDetailActivity.this, R.style.CustomDialog);
                    customDialog.setTitle("提示");
                    customDialog.setMsg("确定结束投屏");
                    customDialog.setOnNegateListener(v1 -> customDialog.dismiss());
                    // Confirming leaves projection mode, which also lets manager2 scroll again. It
                    // hides the arrows, restores the push label, and tells the current screen to
                    // go back.
                    customDialog.setOnPositiveListener(v2 -> {
                        //确定按钮被点击
                        icon_turn_left.setVisibility(View.INVISIBLE);
                        icon_turn_right.setVisibility(View.INVISIBLE);
                        text_push.setText("投屏");
                        customDialog.dismiss();
                        ispost_resourse = false;
                        NDWebsocketPackageSendMessageUtil.sendcontrolBack(screens);

                    });
                    customDialog.show();
                    return true;

                }
                return false;
            }
        });
        text_all = (TextView) findViewById(R.id.text_all);
        text_one = (TextView) findViewById(R.id.text_one);
        text_two = (TextView) findViewById(R.id.text_two);
        text_three = (TextView) findViewById(R.id.text_three);
        text_push.setOnClickListener(this);
        text_all.setOnClickListener(this);
        text_one.setOnClickListener(this);
        text_two.setOnClickListener(this);
        text_three.setOnClickListener(this);
        // The add order fixes each button's index in textViews, which the animations turn into its
        // position on the arc.
        textViews.add(text_all);
        textViews.add(text_one);
        textViews.add(text_two);
        textViews.add(text_three);

        button_relative = (RelativeLayout) findViewById(R.id.button_relative);
        relative_two = (RelativeLayout) findViewById(R.id.relative_two);
        icon_turn_left = (ImageView) findViewById(R.id.icon_turn_left);
        icon_turn_left.setOnClickListener(this);
        icon_turn_right = (ImageView) findViewById(R.id.icon_turn_right);
        icon_turn_right.setOnClickListener(this);

        courseware_return = (ImageView) findViewById(R.id.courseware_return);
        courseware_return.setOnClickListener(this);
        text_more = (ImageView) findViewById(R.id.text_more);
        text_more.setOnClickListener(this);

        courseware_ppt_title = (TextView) findViewById(R.id.courseware_ppt_title);
        // The same title is read again in select_spilt to work out the file type.
        courseware_ppt_title.setText(query_coursewareBean.getData().getTitle());


    }

    /**
     * 功能：更新第一个RecyclerView的高度和适配器
     */
    private void RecyclerViewfirst() {
        // Starts in whatever mode isadapter holds, which is false (strip) on first creation.
        adapter_cut(isadapter);
    }

    /**
     * 更新第一个RecyclerView的高度和适配器
     *
     * @param isadapte
     */
    private void adapter_cut(boolean isadapte) {
        // Stored so the text_more click knows which mode to switch to next.
        this.isadapter = isadapte;
        if (isadapter == false) {
            // Strip mode uses a fixed height of 225 px (layout params are in pixels) and a new
            // horizontal LinearLayoutManager.
            courseware_ppt_recycler = (RecyclerView) findViewById(R.id.courseware_ppt_recycler);
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) courseware_ppt_recycler.getLayoutParams();
            linearParams.height = 225;
            courseware_ppt_recycler.setLayoutParams(linearParams);
            LinearLayoutManager manager1 = new LinearLayoutManager(this);
            manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            courseware_ppt_recycler.setLayoutManager(manager1);
            if (image_Filepath.size() != 0) {
                // Marks page 0 whenever the strip is rebuilt. Other flags are left as they are.
                image_Filepath.get(0).setIsclick(true);
            }

            button_relative.setVisibility(View.VISIBLE);

            // A new adapter on every switch replaces course_recycler_adapter, which the scroll
            // listener, returns and syncResource all refresh.
            course_recycler_adapter = new NDCourse_Recycler_adapter(this, image_Filepath);
            course_recycler_adapter.updata();
            courseware_ppt_recycler.setAdapter(course_recycler_adapter);//线性


            course_recycler_adapter.setOnItemClickListener(new NDCourse_Recycler_adapter.onItemClickListener() {
                @Override
                public void onClick(View view, int pos, NDCourse_Recycler_adapter.MyViewHolder holder) {
                    if (ispost_resourse) {
                        // In projection mode, a tap sends the 1-based page pos + 1 to the current
                        // screen. Otherwise it refreshes the strip and moves the bottom pager,
                        // whose scroll listener then moves the highlight.
                        NDWebsocketPackageSendMessageUtil.sendprojectionResource(screens, courseware_id, type, pos + 1, filepath, encrypt);
                    } else {
                        course_recycler_adapter.updata();
                        recycler_second.scrollToPosition(pos);
                    }

                }
            });

        } else {
            courseware_ppt_recycler = (RecyclerView) findViewById(R.id.courseware_ppt_recycler);
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) courseware_ppt_recycler.getLayoutParams();
            // Grid mode: a 1500 px tall two-column grid, with the button bar hidden so the grid
            // has room.
            linearParams.height = 1500;
            courseware_ppt_recycler.setLayoutParams(linearParams);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            button_relative.setVisibility(View.GONE);

            courseware_ppt_recycler.setLayoutManager(layoutManager);//九宫格

            ndCourse_adapter_two = new NDCourse_adapter_two(this, image_Filepath);
            ndCourse_adapter_two.updata();
            courseware_ppt_recycler.setAdapter(ndCourse_adapter_two);//九宫格

            ndCourse_adapter_two.setOnItemClickListener(new NDCourse_adapter_two.onItemClickListener() {
                @Override
                public void onClick(View view, int pos, NDCourse_adapter_two.MyViewHolder holder) {
                    // A grid tap projects the page if projecting, moves the bottom pager to it,
                    // then rebuilds the strip through adapter_cut(false), which also resets
                    // isadapter.
                    if (ispost_resourse) {
                        NDWebsocketPackageSendMessageUtil.sendprojectionResource(screens, courseware_id, type, pos + 1, filepath, encrypt);
                    }
                    ndCourse_adapter_two.updata();
                    recycler_second.scrollToPosition(pos);
                    adapter_cut(false);
                }
            });

        }


    }


    /**
     * 功能：对第二个RecyclerView进行设置
     */
    @SuppressLint("ClickableViewAccessibility")
    private void RecyclerViewsecond() {
        // canScrollHorizontally reads ispost_resourse on each scroll attempt, so changing the flag
        // locks or unlocks swiping without rebuilding the manager.
        manager2 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return !ispost_resourse;
            }
        };
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_second.setLayoutManager(manager2);
        second_adapter = new NDCourse_Recycler_Second_adapter(this, image_Filepath, list);
        recycler_second.setAdapter(second_adapter);
        // Snapping keeps one page aligned at a time, so the first visible position is the current
        // page.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recycler_second);

        recycler_second.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int pastVisiblesItems;
                pastVisiblesItems = manager2.findFirstVisibleItemPosition();//可见的第一个item
                // Acts only when the page really changes. For example, swiping from page 2 to 3
                // clears every flag, marks entry 3, scrolls the strip to 3, refreshes it, and
                // stores postion_index = 3.
                if (postion_index != pastVisiblesItems) {
                    // 新页面出现后才设置它的选中效果
                    for (int i = 0; i < image_Filepath.size(); i++) {
                        image_Filepath.get(i).setIsclick(false);
                    }
                    image_Filepath.get(pastVisiblesItems).setIsclick(true);
                    Log.i(TAG, "onScrolled: " + pastVisiblesItems);
                    courseware_ppt_recycler.scrollToPosition(pastVisiblesItems);
                    course_recycler_adapter.updata();
                    postion_index = pastVisiblesItems;

                }

            }
        });


        //给RecyclerView设置触摸事件的监听器
        recycler_second.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swipe detection runs only in projection mode, where manager2 has already blocked
                // normal scrolling.
                if (ispost_resourse) {
                    //获取开始事件的X和Y坐标
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        x1 = event.getX();
                        y1 = event.getY();

                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        //获取抬起时的X和Y坐标
                        x2 = event.getX();
                        y2 = event.getY();
                        float countX = x2 - x1;//获取手指抬起的x坐标距离开始按下的x坐标距离
                        float countY = y2 - y1;//获取手指抬起的y坐标距离开始按下的y坐标距离
                        float absx = Math.abs(x2 - x1);
                        float absy = Math.abs(y2 - y1);
                        Log.i(TAG, "onTouch-----)" + countX + "-----)" + countY);
                        // A swipe counts only when it moves more than 50 px along its stronger
                        // axis. For example, down at (100,200) and up at (30,210) gives countX
                        // -70, with absx 70 above absy 10, so "RIGHT" is sent.
                        if (countY > 50 && absy > absx) {
                            //从上往下滑
                            NDWebsocketPackageSendMessageUtil.sendcontrolDirection("DOWM", screens);
                            // Returning true consumes the ACTION_UP of a recognised swipe. Every
                            // other event returns false and still reaches the RecyclerView.
                            return true;
                        } else if (countY < -50 && absy > absx) {
                            //从下往上滑
                            NDWebsocketPackageSendMessageUtil.sendcontrolDirection("UP", screens);
                            return true;
                        } else if (countX < -50 && absx > absy) {
                            //从右往左滑
                            NDWebsocketPackageSendMessageUtil.sendcontrolDirection("RIGHT", screens);
                            return true;
                        } else if (countX > 50 && absx > absy) {
                            //从左往右滑
                            NDWebsocketPackageSendMessageUtil.sendcontrolDirection("LEFT", screens);
                            return true;
                        }
                    }
                }
                // Reached for ACTION_DOWN, for moves, for short or diagonal swipes, and whenever
                // not projecting.
                return false;

            }
        });


    }


    /**
     * 功能：设置大屏的数据
     */
    private void get_screen() {
        // The request URL is built from the unit id and the login token read in coursewareBean.
        String sunch_url = JsonURL.Sunch_URL(unit_id, token);
        sunchsuccess(sunch_url);
    }

    /**
     * 功能：设置请求大屏返回的数据
     *
     * @param sunch_url
     */
    private void sunchsuccess(String sunch_url) {
        OkhttpUtil.okHttpGet(sunch_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    // The body is read on the OkHttp side. Any exception turns into a null result
                    // instead of a crash.
                    return response.body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }

            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {
                String text = response.toString();
                // The reply text goes straight to returns, which may change views; the parts that
                // change projection state are posted through runOnUiThread.
                returns(text);
            }
        });
    }

    /**
     * 功能：对大屏返回的字符串进行解析
     *
     * @param strin
     */
    private void returns(String strin) {
        Log.i(TAG, "success-----0" + strin);
        if (strin == null) {
            Log.i(TAG, "获取大屏状态为空");
        } else {
            Log.i(TAG, "获取大屏状态成功");
            JsonParser jsonParser = new JsonParser();
            // The reply must be a JSON object whose "data" object holds a "list" array. Each array
            // element is parsed with Gson into an NDMessageBean.
            JsonObject jsonObject = (JsonObject) jsonParser.parse(strin);
            boolean has = jsonObject.has("data");
            if (!has) {
                return;
            }
            JsonObject dataObj = jsonObject.get("data").getAsJsonObject();
            Log.i(TAG, "success-----1" + dataObj);
            if (dataObj == null) {
                return;
            }
            JsonArray listArr = dataObj.get("list").getAsJsonArray();
            // An empty list means nothing is projected, so the state is left unchanged.
            if (listArr == null || listArr.size() == 0) {
                return;
            }
            List<NDMessageBean> messageBeansList = new ArrayList();
            for (int index = 0; index < listArr.size(); index++) {
                Gson gson = new Gson();
                NDMessageBean ndMessageBean = gson.fromJson(listArr.get(index), NDMessageBean.class);
                messageBeansList.add(ndMessageBean);
            }

            Log.i(TAG, "success-----2 " + messageBeansList);
            for (int index = 0; index < messageBeansList.size(); index++) {

                NDMessageBean ndMessageBean = messageBeansList.get(index);
                NDMessageBean.ContentModel msg = ndMessageBean.getMsg();
                // Only messages whose mn is "RES" are checked. Each of their scn entries describes
                // one screen, and entries whose mn is "vchat" or "ink" are skipped.
                if (msg.getMn().equals("RES")) {
                    for (int i = 0; i < msg.getScn().size(); i++) {
                        Log.i(TAG, "success-----3 " + msg.getScn().size());
                        String mn = msg.getScn().get(i).getMn();

                        if (TextUtils.equals(mn, "vchat") || TextUtils.equals(mn, "ink")) {
                            continue;
                        }


                        if (sences.equals("cloud")) {//云方

                            if (msg.getScn().get(i).getRid().equals(query_coursewareBean.getData().getCourseware_id())) {
                                String rid = msg.getScn().get(i).getRid();
                                String pg = msg.getScn().get(i).getPg();
                                if (TextUtils.isEmpty(pg)) {
                                    continue;
                                }
                                // pg is 1-based and is converted to a list index, then
                                // bounds-checked. For example, with 10 pages, "4" selects index 3,
                                // while "0" or "11" are ignored. A non-numeric pg throws
                                // NumberFormatException.
                                int pgs = Integer.parseInt(pg);
                                pgs -= 1;
                                if (rid.equals(query_coursewareBean.getData().getCourseware_id()) && pgs >= 0 && image_Filepath.size() > pgs) {

                                    // The matched page is marked without clearing the others, and
                                    // both lists scroll to it.
                                    image_Filepath.get(pgs).setIsclick(true);
                                    courseware_ppt_recycler.scrollToPosition(pgs);
                                    course_recycler_adapter.updata();
                                    recycler_second.scrollToPosition(pgs);
                                    // If several entries match, the last one processed sets
                                    // screens.
                                    this.screens = Integer.parseInt(msg.getScn().get(i).getSid());


                                 // Entering projection mode here hides nothing and shows the turn
                                 // arrows. The push label switches to the long-press-to-withdraw
                                 // text.
                                 runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            icon_turn_left.setVisibility(View.VISIBLE);
                                            icon_turn_right.setVisibility(View.VISIBLE);
                                            text_push.setText("长按撤下");
                                            ispost_resourse = true;
                                            recycler_second.setNestedScrollingEnabled(false);
                                            if (selectUnitLiveBean.getData().getPptstart_time() != 0) {
                                                receiveTime = SystemClock.elapsedRealtime() - selectUnitLiveBean.getData().getPptstart_time();
                                            }
                                        }
                                    });
                                }
                            }


                        } else {
                            String url = msg.getScn().get(i).getUrl();
                            // Outside the cloud scene, the entry must have a url containing this
                            // courseware's encrypt string and also a matching rid.
                            boolean contains = url.contains(query_coursewareBean.getData().getEncrypt());
                            if (contains) {
                                String rid = msg.getScn().get(i).getRid();
                                String pg = msg.getScn().get(i).getPg();
                                if (TextUtils.isEmpty(pg)) {
                                    continue;
                                }
                                int pgs = Integer.parseInt(pg);
                                pgs -= 1;
                                if (rid.equals(query_coursewareBean.getData().getCourseware_id()) && pgs >= 0 && image_Filepath.size() > pgs) {
                                    image_Filepath.get(pgs).setIsclick(true);
                                    courseware_ppt_recycler.scrollToPosition(pgs);
                                    course_recycler_adapter.updata();
                                    recycler_second.scrollToPosition(pgs);
                                    // Same as the cloud branch: the sid becomes the target screen
                                    // for later commands.
                                    this.screens = Integer.parseInt(msg.getScn().get(i).getSid());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            icon_turn_left.setVisibility(View.VISIBLE);
                                            icon_turn_right.setVisibility(View.VISIBLE);
                                            text_push.setText("长按撤下");
                                            ispost_resourse = true;
                                            recycler_second.setNestedScrollingEnabled(false);
                                            if (selectUnitLiveBean.getData().getPptstart_time() != 0) {
                                                receiveTime = SystemClock.elapsedRealtime() - selectUnitLiveBean.getData().getPptstart_time();
                                            }
                                        }
                                    });
                                }
                            }
                        }


                    }

                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case is keyed by view id; ids without a case do nothing.
        switch (v.getId()) {
            case R.id.courseware_return://返回
                finish();
                break;
            case R.id.text_push://投屏
                // While projecting, a tap on the push label does nothing; ending projection needs
                // the long press.
                if (ispost_resourse) {

                } else {
                    if (!isMenuOpen) {
                        // The menu opens or closes based on isMenuOpen. That flag only flips when
                        // the animation ends, so a second tap during an animation repeats the same
                        // action.
                        showOpenAnim(100);
                        button_relative.setBackgroundResource(R.color.black_50);
                        relative_two.setBackgroundResource(R.color.white_ff);
                    } else {
                        showCloseAnim(100);
                        button_relative.setBackgroundResource(R.color.white_00);
                        relative_two.setBackgroundResource(R.color.white);
                        text_push.setText("投屏");
                    }


                }


                break;
            case R.id.text_more://更多
                // Switches between strip and grid and swaps the icon to match the new mode.
                if (isadapter == false) {
                    adapter_cut(true);
                    text_more.setImageResource(R.mipmap.icon_fold);
                } else {
                    adapter_cut(false);
                    text_more.setImageResource(R.mipmap.icon_unfold);
                }
                break;
            case R.id.icon_turn_left://向左
                Toast.makeText(this, "向左翻页", Toast.LENGTH_SHORT).show();
                // The arrows send LEFT or RIGHT to the screen stored in screens.
                NDWebsocketPackageSendMessageUtil.sendcontrolDirection("LEFT", screens);
                break;
            case R.id.icon_turn_right://向右
                Toast.makeText(this, "向右翻页", Toast.LENGTH_SHORT).show();
                NDWebsocketPackageSendMessageUtil.sendcontrolDirection("RIGHT", screens);

                break;

            case R.id.text_all:
                Toast.makeText(this, "全屏", Toast.LENGTH_SHORT).show();
                // Each screen button enters projection mode, closes the menu if it is open, and
                // passes its textViews index (0 to 3) to select_spilt, which stores it in screens.
                ispost_resourse = true;
                if (isMenuOpen) {
                    showCloseAnim(100);
                    backgroyund();
                }
                select_spilt(0);

                break;
            case R.id.text_one:
                Toast.makeText(this, "一屏", Toast.LENGTH_SHORT).show();
                ispost_resourse = true;
                if (isMenuOpen) {
                    showCloseAnim(100);
                    backgroyund();
                }
                select_spilt(1);

                break;
            case R.id.text_two:
                Toast.makeText(this, "二屏", Toast.LENGTH_SHORT).show();
                ispost_resourse = true;
                if (isMenuOpen) {
                    showCloseAnim(100);
                    backgroyund();
                }
                select_spilt(2);

                break;
            case R.id.text_three:
                Toast.makeText(this, "三屏", Toast.LENGTH_SHORT).show();
                ispost_resourse = true;
                if (isMenuOpen) {
                    showCloseAnim(100);
                    backgroyund();
                }
                select_spilt(3);


                break;
        }
    }

    /**
     * 功能：菜单按钮关闭为初始状态
     */
    private void backgroyund() {
        // Only the four screen buttons call this. It undoes the menu's dimmed background and shows
        // the projection-state label and arrows.
        button_relative.setBackgroundResource(R.color.white_00);
        relative_two.setBackgroundResource(R.color.white);
        text_push.setText("长按撤下");
        icon_turn_left.setVisibility(View.VISIBLE);
        icon_turn_right.setVisibility(View.VISIBLE);
    }

    /**
     * P1 打开按钮的动画，实现慢时间上升来
     *
     * @param dist
     */
    private void showOpenAnim(final int dist) {
        // The push label shows "×" while the menu is open; showCloseAnim does not set it back, and
        // the caller does.
        text_push.setText("×");

        text_all.setVisibility(View.VISIBLE);
        text_one.setVisibility(View.VISIBLE);
        text_two.setVisibility(View.VISIBLE);
        text_three.setVisibility(View.VISIBLE);


        // Each button moves along the vector (a, b), scaled by dist converted to px. For example,
        // dist 100 at density 2.0 gives 200 px, so the target is (200a, 200b). It starts at 15% of
        // that offset and bounces out while fading in.
        for (int index = 0; index < textViews.size(); index++) {
            AnimatorSet animatorSet = new AnimatorSet();
            // 按钮沿圆弧展开的位置
            double a = -Math.cos((index + 1) / 3.5 * Math.PI + 49.6);
            double b = -Math.sin(49.6 + (index + 1) / 3.5 * Math.PI);
            double x = dip2px(dist) * a;
            double y = dip2px(dist) * b;
            Log.i(TAG, "-------" + x + "----" + y);
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(
                    textViews.get(index), "translationX", (float) (x * 0.15), (float) x);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(
                    textViews.get(index), "translationY", (float) (y * 0.15), (float) y);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(textViews.get(index), "alpha", 0.0F, 1.0F).setDuration(2000);
            animatorSet.playTogether(animatorX, animatorY, alpha);
            animatorSet.setInterpolator(new BounceInterpolator());
            // setDuration on the set overrides each child's duration, so the 2000 ms alpha also
            // runs for 500 ms, starting after a 100 ms delay.
            animatorSet.setDuration(500).setStartDelay(100);
            animatorSet.start();

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // This fires once for each of the four buttons; each time it sets the same
                    // true value.
                    isMenuOpen = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });


        }
        ObjectAnimator o = ObjectAnimator.ofFloat(text_push, "rotation", 0f, 0f).setDuration(300);
        o.setInterpolator(new BounceInterpolator());   //弹跳效果添加
        o.start();
    }

    /**
     * P2 关闭按钮的动画，实现慢时间下落来
     *
     * @param dist
     */
    private void showCloseAnim(final int dist) {

        // Uses the same offsets as showOpenAnim but runs from the full offset back to 15%, fading
        // out over 500 ms with no delay and the default interpolator.
        for (int index = 0; index < textViews.size(); index++) {
            AnimatorSet animatorSet = new AnimatorSet();
            // 按钮沿圆弧收回的位置
            double a = -Math.cos((index + 1) / 3.5 * Math.PI + 49.6);
            double b = -Math.sin(49.6 + (index + 1) / 3.5 * Math.PI);
            double x = dip2px(dist) * a;
            double y = dip2px(dist) * b;

            ObjectAnimator animatorX = ObjectAnimator.ofFloat(
                    textViews.get(index), "translationX", (float) x, (float) (x * 0.15));
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(
                    textViews.get(index), "translationY", (float) y, (float) (y * 0.15));

            ObjectAnimator alpha = ObjectAnimator.ofFloat(textViews.get(index), "alpha", 1.0F, 0.0F).setDuration(2000);
            animatorSet.playTogether(animatorX, animatorY, alpha);
            animatorSet.setDuration(500);
            animatorSet.start();

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The buttons are hidden only after the animation ends, so they stay tappable
                    // while they fade.
                    text_all.setVisibility(View.GONE);
                    text_one.setVisibility(View.GONE);
                    text_two.setVisibility(View.GONE);
                    text_three.setVisibility(View.GONE);
                    isMenuOpen = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });


        }


    }

    /**
     * 功能：dip------px
     *
     * @param dpValue
     * @return
     */
    private int dip2px(int dpValue) {
        // Rounds to the nearest pixel. For example, 100 dp at density 2.625 gives 262.5 + 0.5 =
        // 263.
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 功能：十字屏
     *
     * @param position
     */
    private void select_spilt(int position) {
        // position is the index of the tapped screen button and becomes the screen for all later
        // commands.
        this.screens = position;
        String title = query_coursewareBean.getData().getTitle();

        // Takes the title's extension including the dot, or "" when there is no dot. This local
        // value hides the substring field.
        String substring = title.lastIndexOf(".") < 0 ? "" : title.substring(title.lastIndexOf("."), title.length());
        Log.i(TAG, "NDT_Cloud_AllClick: " + substring);
        // The match is exact and case-sensitive. For example, "lesson.pptx" gives 3, while
        // "notes.PDF" or a title with no dot gives 8.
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

        // Projects the page shown in the bottom pager, converted to 1-based.
        NDWebsocketPackageSendMessageUtil.sendprojectionResource(screens, courseware_id, type, postion_index + 1, filepath, encrypt);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程
    public void onEventMainThread(EventBusBean event) {
        Log.i(TAG, "Subscribe------- " + event);
        // Only events with what == 10 are handled. Their object must be a scnmodel, or the cast
        // throws.
        if (event.getWhat() == 10) {
            NDMessageBean.ContentModel.scnmodel scnmodel = (NDMessageBean.ContentModel.scnmodel) event.getObject();
            // An event matches this courseware by rid or, failing that, by its url equalling the
            // courseware file path. Events for other resources are ignored.
            if (scnmodel.getRid().equals(query_coursewareBean.getData().getCourseware_id())) {//判断是否是课件
                this.spilt_position = Integer.parseInt(scnmodel.getPg()) - 1;//当前的position
                String pg = scnmodel.getPg();
                // pg and sid must be numeric strings; otherwise parseInt throws.
                this.screens = Integer.parseInt(scnmodel.getSid());
                syncResource(pg);//同步资源

            } else {
                if (query_coursewareBean.getData().getFilepath().equals(scnmodel.getUrl())) {
                    this.spilt_position = Integer.parseInt(scnmodel.getPg()) - 1;//当前的position
                    String pg = scnmodel.getPg();
                    this.screens = Integer.parseInt(scnmodel.getSid());
                    syncResource(pg);//同步ppt
                }


            }

        }

    }

    /**
     * 功能：同步ppt
     *
     * @param pg
     */
    private void syncResource(String pg) {
        // Converts the 1-based page to an index. For example, "1" becomes 0.
        int pg1 = Integer.parseInt(pg);
        pg1 -= 1;
        int finalPg = pg1;
        // The subscriber already runs on the main thread, so runOnUiThread runs this block at
        // once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                text_push.setText("长按撤下");
                icon_turn_left.setVisibility(View.VISIBLE);
                icon_turn_right.setVisibility(View.VISIBLE);
                // Projection mode and its label and arrows are set even when the page is out of
                // range, before the bounds check returns.
                ispost_resourse = true;
                if (finalPg < 0 || finalPg >= image_Filepath.size()) {
                    return;
                }
                // Marks the page without clearing the others, scrolls both lists to it, and
                // refreshes the grid adapter only if grid mode was ever opened.
                image_Filepath.get(finalPg).setIsclick(true);
                courseware_ppt_recycler.scrollToPosition(finalPg);
                course_recycler_adapter.updata();
                recycler_second.scrollToPosition(finalPg);
                if (ndCourse_adapter_two != null) {
                    ndCourse_adapter_two.updata();
                }

            }
        });
    }

    /**
     * Page tracking happens in the bottom pager's scroll listener instead, so nothing is done
     * here.
     */
    @Override
    public void onPageChange(int index) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in coursewareBean, so no EventBus event reaches a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        // Clears the annotation list that the bottom adapter was given and drops the course bean.
        list.clear();
        query_coursewareBean = null;

    }
}
