/*
 * Runs the teacher's remote-control screen for one live unit. It shows a menu grid plus a popup of
 * further entries whose positions index straight into a ViewPager of 27 fragments, a right-hand
 * history drawer, two copyable invite codes, a running class clock and the camera status icon.
 * onCreate must build the menu list, bind views, build the pages and set uid before it decides
 * whether to open the websocket, because later steps read what earlier ones set. Websocket
 * messages and EventBus events both feed change_mainteacher, which sets isoverclass, isallfunction
 * and ispartial_function; those flags then gate every menu, history and back-arrow click. Incoming
 * messages are relayed to fragments as EventBus posts keyed by what codes, and meeting-window
 * callbacks from XyLinkHelper start or stop a floating video service.
 */
package com.example.android.new_nds_study.teacher.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.utils.LogUtils;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.Service.FloatVideoWindowService;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.GetClassRoomBean;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.course.mvp.bean.NDMessageBean;
import com.example.android.new_nds_study.myview.ViewPagerSlide;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.note.mvp.view.WebSocketToolListener;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.GetInvitationCodeBean;
import com.example.android.new_nds_study.teacher.Bean.NDUserBean;
import com.example.android.new_nds_study.teacher.Bean.Onlin_eterminal_listbean;
import com.example.android.new_nds_study.teacher.Bean.RomteBean;
import com.example.android.new_nds_study.teacher.Bean.SelectLiveBean;
import com.example.android.new_nds_study.teacher.Bean.Teacher_HistoryBean;
import com.example.android.new_nds_study.teacher.adapter.MyFragmentPagerAdapter;
import com.example.android.new_nds_study.teacher.adapter.NDT_History_Adapter;
import com.example.android.new_nds_study.teacher.adapter.PopRemote_Recycler_adapter;
import com.example.android.new_nds_study.teacher.adapter.Remote_Recycler_adapter;
import com.example.android.new_nds_study.teacher.fragment.NDControlFragment;
import com.example.android.new_nds_study.teacher.fragment.NDNullFragment;
import com.example.android.new_nds_study.teacher.fragment.NDQuizFragment;
import com.example.android.new_nds_study.teacher.fragment.NDResponderFragment;
import com.example.android.new_nds_study.teacher.fragment.NDShakeFragment;
import com.example.android.new_nds_study.teacher.fragment.NDShowtFragment;
import com.example.android.new_nds_study.teacher.fragment.NDSigintFragment;
import com.example.android.new_nds_study.teacher.fragment.ask.NDAskAskFragment;
import com.example.android.new_nds_study.teacher.fragment.barrage_permissions.NDBarragePermissFragment;
import com.example.android.new_nds_study.teacher.fragment.bigdata.NDBigDataFragment;
import com.example.android.new_nds_study.teacher.fragment.blackboard.NDBlackboardFragment;
import com.example.android.new_nds_study.teacher.fragment.brainstorming.NDBrainstormingFragment;
import com.example.android.new_nds_study.teacher.fragment.change_teacher.Change_Teacher_Fragment;
import com.example.android.new_nds_study.teacher.fragment.cockpit.NDCockpitFragment;
import com.example.android.new_nds_study.teacher.fragment.face_analyze.NDFace_AnalyzeFragment;
import com.example.android.new_nds_study.teacher.fragment.group.NDGroupTalktFragment;
import com.example.android.new_nds_study.teacher.fragment.interactive.NDInteractFragment;
import com.example.android.new_nds_study.teacher.fragment.invitation_code.NDAndClassCodeFragment;
import com.example.android.new_nds_study.teacher.fragment.invitation_code.NDInvitationCodeFragment;
import com.example.android.new_nds_study.teacher.fragment.mode_interactive.NDInteractiveModeFragment;
import com.example.android.new_nds_study.teacher.fragment.resource.NDResourceFragment;
import com.example.android.new_nds_study.teacher.fragment.start_live.NDStartLiveFragment;
import com.example.android.new_nds_study.teacher.utils.RemoteContorlPopupWindow;
import com.example.android.new_nds_study.util.Dialog.Class_Over_Dialog;
import com.example.android.new_nds_study.util.Dialog.CustomDialog;
import com.example.android.new_nds_study.util.Dialog.Detail_Dialog;
import com.example.android.new_nds_study.util.EventBusBean;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.example.android.new_nds_study.util.Singleton;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;
import com.example.android.new_nds_study.websocket.ReciveTextListener;
import com.example.android.new_nds_study.websocket.WebSocketUtil;
import com.example.android.new_nds_study.xylink.IXyLinkTarget;
import com.example.android.new_nds_study.xylink.XyLinkHelper;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for its own views and as the listener for three fragments' choices:
 * interactive mode, barrage permission and first/second responder. It is also the XyLink target,
 * which supplies the meeting container and receives the window minimize and maximize callbacks.
 */
public class NDRomote_contorl_Activity extends AppCompatActivity implements View.OnClickListener, NDInteractiveModeFragment.onInteractiveModeradioClickListener, NDResponderFragment.ResponfirstClickListener, NDBarragePermissFragment.onrBarragePermissadioClickListener, IXyLinkTarget {
    private static final String TAG = "Romote_contorl_Activity";
    private ImageView remote_return, remote_history;
    private LinearLayout remote_more_linear;
    private ImageView remote_camera;
    private TextView remote_name;
    private TextView remote_creattime;
    private TextView remote_text1;
    private LinearLayout remote_center;
    private RelativeLayout history_activity_relative, remote_hald;
    private ViewPagerSlide remote_viewpager;
    /**
     * Menu entries, one per name in R.array.list1; an entry's index is also its ViewPager page.
     * The grid adapter and the popup both render this same list, and its isclick flags mark the
     * one selected entry, so every selection change clears all flags before setting one and then
     * refreshes both views.
     */
    private List<RomteBean> formBeans;
    private Remote_Recycler_adapter adapter;
    private RecyclerView remote_recycler;
    private ArrayList<Fragment> fragmentList;
    /**
     * token comes from the stored login and goes into every request URL. invitation_code and
     * and_class_code stay null until their requests succeed; the copy buttons check for null and
     * do nothing before then.
     */
    private String token, title, invitation_code, course_id, and_class_code;
    public String unit_id;
    private DrawerLayout remote_drawerlayout;
    private TextView remote_text_more;
    private ImageView image_more;
    private LinearLayout remote_more;
    private RecyclerView history_recycler;

    /**
     * Replaced wholesale by returnbean; the history click listener indexes into it with the
     * adapter's position, so it must be the same list the adapter shows.
     */
    private List<Teacher_HistoryBean.DataBean.ListBean>   listData=new ArrayList<>();
    /**
     * Unit type from the intent bean; "1" and "2" choose the request parameters in invitation and
     * And_Class_Code, and any other value sends an empty parameter map.
     */
    private String  ctype;
    private NDT_History_Adapter ndt_history_adapter;
    /**
     * 主教
     */
    private TextView  main_school,main_classroom,activity_main_classroom;
    private TextView invitation_copy,and_class_copy,main_invitation,main_class_code,classroom_number_now;
    private LinearLayout no_speaker_linear,classroom_linear;
    /**
     * Required intent extra; initview, ispeaker, nooperation and onCreate all read its getData()
     * without a null guard.
     */
    private SelectUnitLiveBean selectUnitLiveBean;
    /**
     * isfirst_teacher is true when this user started the unit, after a class-start event, or after
     * this client announced itself as main teacher; it lets change_mainteacher keep control for
     * this user even when someone else is speaking. isoverclass makes the back arrow show the
     * end-class dialog instead of finishing.
     */
    private boolean isfirst_teacher,isoverclass=false;
    /**
     * Permission pair set by change_mainteacher. Both true allows every menu entry; isallfunction
     * false with ispartial_function true allows only popup positions above 19; grid and history
     * clicks need isallfunction alone. If both are false the popup ignores clicks without a toast.
     */
    private boolean  isallfunction=true,ispartial_function=true;
    private TextView activity_status,activity_speaker;
    private LinearLayout activity_linear;
    private ImageView activity_image;
    private RemoteContorlPopupWindow remoteContorlPopupWindow;
    private NDControlFragment ndControlFragment;
    /**
     * From the "isMc" intent extra, false when absent; combined with the Singleton's main flag in
     * change_mainteacher.
     */
    private boolean isMC;
    /**
     * Class start in epoch milliseconds; each timer tick subtracts it from the current time.
     * Written by timmer and Starttime, read on the timer thread.
     */
    long oldtime = 0;
    private NDAskAskFragment ndAskAskFragment;
    private NDBrainstormingFragment ndBrainstormingFragment;
    /**
     * Current interactive mode (im) and barrage mode (bm). sendswitchmodle always sends both, so
     * each radio callback replaces one and resends the other's last value; change_mainteacher
     * refreshes both from incoming messages.
     */
    public String im, bm;
    private String st, organizationTitle;
    private Singleton instance;
    /**
     * Current user's id, set in onCreate after initview; compared against speaker ids, board name
     * lists and the unit starter.
     */
    private String uid;
    /**
     * Requests the unit's second code. For ctype "1" and "2" alike it posts type "2" with unit_id.
     * When the response reports a non-zero total, the first list entry's invitecode is stored and
     * shown. A failure or an empty result leaves and_class_code null and the label untouched.
     * Needs token, ctype and unit_id from initview.
     */
    private void And_Class_Code(){
        String codeUrl = JsonURL.getInvitationCode_URL(token);
        LogUtils.i("And_Class_Code: unit " + unit_id);
        HashMap<Object, Object> params = new HashMap<Object, Object>();
        // Both ctype branches send identical parameters.
        if(ctype.equals("1")){
            params.put("type","2");
            params.put("object_id",unit_id);
        }else if(ctype.equals("2")){
            params.put("type","2");
            params.put("object_id",unit_id);
        }
        PostRequestJSON_Util.getInstance().postJson(codeUrl, params, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String string = response.body().string();
                    GetInvitationCodeBean codeBean = new Gson().fromJson(string, GetInvitationCodeBean.class);
                    Log.i(TAG, "onSuccessful: " + codeBean);
                    if(codeBean != null && codeBean.getData() != null && codeBean.getData().getTotal()!=0) {
                        // Only the first list entry is read; any further codes in the response are
                        // ignored.
                        and_class_code = codeBean.getData().getList().get(0).getInvitecode();
                        main_class_code.setText(and_class_code);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailers(String message) {

            }
        });
    }
    /**
     * Fetches the invitation code shown in main_invitation. ctype "1" asks for type "1" keyed by
     * course_id; ctype "2" asks for type "2" keyed by unit_id, the same request And_Class_Code
     * makes. It shows the first entry's invitecode only when total is non-zero, and it ignores
     * failures.
     */
    private void invitation() {
        String codeUrl = JsonURL.getInvitationCode_URL(token);
        LogUtils.i("invitation: unit " + unit_id);
        HashMap<Object, Object> params = new HashMap<Object, Object>();
        if(ctype.equals("1")){
            params.put("type","1");
            params.put("object_id",course_id);
        }else if(ctype.equals("2")){
            params.put("type","2");
            params.put("object_id",unit_id);
        }
        PostRequestJSON_Util.getInstance().postJson(codeUrl, params, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String string = response.body().string();
                    GetInvitationCodeBean codeBean = new Gson().fromJson(string, GetInvitationCodeBean.class);
                    if(codeBean != null && codeBean.getData() != null && codeBean.getData().getTotal()!=0) {
                        invitation_code = codeBean.getData().getList().get(0).getInvitecode();
                        main_invitation.setText(invitation_code);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailers(String message) {

            }
        });
    }


    /**
     * True when the unit was already live on open; event 8 then skips opening the websocket a
     * second time.
     */
    private boolean loadOnClass = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ndromote_contorl);
        // Must run before initview, which marks formBeans.get(0) selected and hands the list to
        // the popup and grid adapter.
        extractArrayFromResources();
        initview();
        // Both code requests read token, ctype, unit_id and course_id, which initview sets.
        invitation();
        And_Class_Code();
        // Builds the pages before the websocket can deliver messages, since the chat and question
        // handlers call ndAskAskFragment and ndBrainstormingFragment directly.
        InitViewPager();
        XyLinkHelper.getInstance().setTargetActivity(this);
        // Set before ispeaker, which compares it with the unit starter's uid.
        uid= NDUserTool.getInstance().getUserinfoBean().getUid();
        ispeaker();
        initNetWork_SelectLive();

        // Status "1" opens the websocket at once with isfirstcall false, so SEND_MAINTEACHER will
        // not claim the speaker role. The loading indicator shown here is closed by SCREEN_STATUS
        // or change_mainteacher. Any other status waits for EventBus event 8.
        if(TextUtils.equals(selectUnitLiveBean.getData().getStatus(),"1")) {
            loadOnClass=true;
            LoadingUtil.showloading(this);
            initwebsocket(false);
        }
        // EventBus throws if the same subscriber registers twice, hence the check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Opens the unit's websocket and wires its message callbacks. isfirstcall is captured by
     * SEND_MAINTEACHER: only a call made on the class-start event (true) lets this client announce
     * itself as main teacher. Many callbacks are empty; the rest update the blackboard flag, relay
     * messages to fragments or post EventBus events.
     */
    private void initwebsocket(boolean isfirstcall) {
        WebSocketUtil.getInstance().startRequest(false,unit_id,"1",true, new WebSocketToolListener() {
            @Override
            public void websocketopen() {
            }

            @Override
            public void reciveByte(ByteString byteString) {

            }
        }, new ReciveTextListener() {
            @Override
            public void FORCE_LOGOUT() {
                // Only informs the user; the OK button just closes the dialog and the screen stays
                // open.
                AlertDialog malertDialog = new AlertDialog.Builder(NDRomote_contorl_Activity.this)
                        .setTitle("提示")
                        .setMessage("您的账号已在其它设备登录，并重复进入本次活动。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create();
                malertDialog.show();
            }

            @Override
            public void GLOBAL() {

            }

            @Override
            public void SIGN(String unit_id) {

            }

            @Override
            public void NOSIGN() {

            }

            @Override
            public void NDCHAT(NDMessageBean ndMessageBean) {
               // The same message goes to both the brainstorming and question fragments.
               ndBrainstormingFragment.getMessage(ndMessageBean);
                ndAskAskFragment.getMessage(ndMessageBean);
            }

            @Override
            public void NDCHAT_ETAG(String mepid, String mqid, String eid) {

            }

            @Override
            public void SYNC_STAR(NDMessageBean.ContentModel.scnmodel model) {
                NDMessageBean.ContentModel.scnmodel scn=model;
                // For mode "INK", the name list holds colon-separated entries whose first field is
                // a user id; the blackboard flag becomes true only if some entry names this user.
                // Example: nl ["a:1", "b:2"] with uid "b" gives true, and with uid "c" gives
                // false. Every other mode is relayed as EventBus what 10 carrying the model.
                if("INK".equals(scn.getMn())){
                    boolean send_data = false;
                    String[] data = scn.getNl();
                    for (String datum : data) {
                        String[] split = datum.split(":");
                        if (split[0].equals(uid)) {
                            send_data = true;
                        }
                    }
                    // Static field, so it affects every NDBlackboardFragment instance at once.
                    NDBlackboardFragment.sendBoardData = send_data;

                }else {
                    EventBusBean eventBusBean = new EventBusBean();
                    eventBusBean.setWhat(10);
                    eventBusBean.setObject(scn);
                    EventBus.getDefault().post(eventBusBean);
                }
            }

            @Override
            public void SYNC_BOARD(NDMessageBean.ContentModel.scnmodel model) {
                // Board sync start and end switch the same static flag on and off without the
                // per-user check used in SYNC_STAR.
                NDBlackboardFragment.sendBoardData = true;
            }

            @Override
            public void SYNCBOARD_END() {
                NDBlackboardFragment.sendBoardData = false;
            }

            @Override
            public void SYNC_END() {
            }

            @Override
            public void INTERACT_START(String[] startuser, String unit_id) {

            }

            @Override
            public void INTERACT_END() {

            }

            @Override
            public void DEBATE_BEGIN(String unit_id, boolean isinteract) {

            }

            @Override
            public void DEBATE_END() {

            }

            @Override
            public void DEBATE_CONTINUE(String unit_id) {

            }

            @Override
            public void ALLVIDEO_START(NDMessageBean.ContentModel needPushmsg) {

            }

            @Override
            public void ALLVIDEO_END() {

            }

            @Override
            public void QUIZ_BEGIN(String id) {

            }

            @Override
            public void QUIZ_STOP() {

            }

            @Override
            public void DISCUSS_START(boolean ispar, String[] partarr) {

            }

            @Override
            public void DISCUSS_END() {

            }

            @Override
            public void DOODL_BEGIN() {

            }

            @Override
            public void DOODLE_END() {

            }

            @Override
            public void AFTER_CLASS() {

                // On confirm it closes the dialog, calls promptConnectionClosed(false) and
                // finishes the activity.
                Detail_Dialog detail_dialog = new Detail_Dialog(NDRomote_contorl_Activity.this,R.style.CustomDialog);
                detail_dialog.setMsg("该课程已结束");
                detail_dialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        detail_dialog.dismiss();
                        WebSocketUtil.getInstance().promptConnectionClosed(false);
                        finish();
                    }
                });
                detail_dialog.show();
            }

            @Override
            public void MEMBER_ONLINE(NDMessageBean ndMessageBean) {
                // Builds an online-list row from the message and posts it as EventBus what 100.
                // act "10" is a terminal: os "6" gives type "101" with buid, otherwise dt "4"
                // gives type "4" with a classroom id. act "8" is a student with its uid and type
                // "0". Any other combination leaves type and id null, and terminal rows carry no
                // id.
                String type=null;  //学生-0 翻译-101 手机-4
                String act = ndMessageBean.getAct();
                String id=null,videointeract=ndMessageBean.getVi(),handwrite=ndMessageBean.getHw(),classroom=null,name=ndMessageBean.getNm(),buid=null,os=ndMessageBean.getOs();
                if (act.equals("10")) {
                    if("6".equals(os)){
                        type="101";
                        buid=ndMessageBean.getBuid();
                    }else if(ndMessageBean.getDt().equals("4")){
                        type = "4";
                        // The classroom is the first 37 characters of did; substring throws if did
                        // is shorter.
                        classroom = ndMessageBean.getDid().substring(0, 37);
                    }
                } else if (act.equals("8")) {//学员在线消息
                    id=ndMessageBean.getUid();
                    type="0";
                }

                Onlin_eterminal_listbean.DataBean.ListBean listBean = new Onlin_eterminal_listbean.DataBean.ListBean();
                listBean.setId(id);
                listBean.setVideointeract(videointeract);
                listBean.setHandwrite(handwrite);
                listBean.setType(type);
                listBean.setClassroom(classroom);
                listBean.setName(name);
                listBean.setBuid(buid);
                listBean.setOs(os);
                listBean.setUserinfo(null);
                EventBusBean eventBusBean = new EventBusBean(100, listBean);
                EventBus.getDefault().post(eventBusBean);
            }

            @Override
            public void MEMBER_OUTLINE(NDMessageBean ndMessageBean) {
                // Posts EventBus what 101 with the departing id: the uid for act "9", the did for
                // act "11", and null for any other act.
                String act=ndMessageBean.getAct();
                String id=null;
                if(act.equals("9")){//学员离线消息
                    id=ndMessageBean.getUid();
                }else if(act.equals("11")){//翻译离线消息
                    id=ndMessageBean.getDid();
                }
                EventBusBean eventBusBean=new EventBusBean(101,id);
                EventBus.getDefault().post(eventBusBean);
            }

            @Override
            public void QUESTION_LISTREFRESH() {
                Log.i(TAG, "QUESTION_LISTREFRESH: 接收");
                // Reloads the question list in the ask fragment.
                ndAskAskFragment.getAskMessage();
            }

            @Override
            public void CHANGE_TEACHER(NDMessageBean.ContentModel contentModel) {
                // Same path as EventBus event 17.
                change_mainteacher(contentModel);
            }

            @Override
            public void SEND_MAINTEACHER() {
                // Acts only when the websocket was opened by the class-start event. It sends a
                // change-teacher message with the room id from the Singleton's UDP bean and this
                // user's uid, and sets isfirst_teacher so later speaker changes keep this client's
                // controls.
                if(isfirstcall){
                    String room_id = Singleton.getInstance().getAllValueUdpBean().getRoom_id();
                    String uid = NDUserTool.getInstance().getUserinfoBean().getUid();
                    NDWebsocketPackageSendMessageUtil.sendchangeteacher(room_id, uid);
                    isfirst_teacher=true;
                }
            }

            @Override
            public void SCREEN_STATUS() {
                // Closes the loading indicator shown in onCreate when the unit was already live.
                LoadingUtil.dismissloading();
            }

            @Override
            public void SCREEN_RESPONSE(NDMessageBean ndMessageBean) {
                // Only type "4" responses are relayed, as EventBus what 19 with the qaid.
                if(TextUtils.equals(ndMessageBean.getType(),"4")){
                    String qaid = ndMessageBean.getQaid();
                    EventBusBean eventBusBean = new EventBusBean();
                    eventBusBean.setWhat(19);
                    eventBusBean.setObject(qaid);
                    EventBus.getDefault().post(eventBusBean);
                }
            }
        });
    }
    /**
     * Applies a speaker change and sets the three permission flags. isoverclass starts from the
     * Singleton's main flag. A null model means no speaker yet: a main device sends change-teacher
     * itself and takes full control, while others keep their other two flags. With st (speaker
     * uid) and sr (room) present it posts what 16 and stores st. If the speaker is this user it
     * grants full control; a main MC device or the first teacher keeps partial control; anyone
     * else gets the overlay and none. Example: st "x", uid "y", isMC false, isfirst_teacher false
     * gives the overlay and all three flags false.
     */
    public void change_mainteacher(NDMessageBean.ContentModel model){//切换主教接口
        LoadingUtil.dismissloading();
        if (Singleton.getInstance().getAllValueUdpBean().getMain().equals("1")) {
            isoverclass = true;
            remote_return.setImageResource(R.drawable.icon_return_normal);
        } else {
            isoverclass = false;
            remote_return.setImageResource(R.drawable.icon_return_normal);
        }
        NDMessageBean.ContentModel model1 = model;
        Log.i(TAG, "收到切换主讲消息 " + model1);
        if (model1 == null) {
            if (Singleton.getInstance().getAllValueUdpBean().getMain().equals("1")) {
                String room_id = Singleton.getInstance().getAllValueUdpBean().getRoom_id();
                String uid = NDUserTool.getInstance().getUserinfoBean().getUid();
                NDWebsocketPackageSendMessageUtil.sendchangeteacher(room_id, uid);
                isfirst_teacher=true;
                remote_return.setImageResource(R.drawable.icon_return_normal);
                isoverclass = true;
                ispartial_function=true;
                isallfunction=true;
            }
            return;
        }

        //接收切换主讲消息并发送通知
        im = model1.getIm();
        bm = model1.getBm();
        EventBusBean eventBusBean = new EventBusBean();
        st = model1.getSt();
        String sr = model1.getSr();
        if (st != null && sr != null) {
            eventBusBean.setWhat(16);
            eventBusBean.setObject(st);
            EventBus.getDefault().post(eventBusBean);
            instance.setMain_teacher(st);
            if (st.equals(uid)) {
                if(no_speaker_linear.getVisibility()==View.VISIBLE){
                    no_speaker_linear.setVisibility(View.GONE);
                }
                // This user keeps end-class rights only as an MC device marked main in the
                // Singleton, or as the first teacher.
                if((isMC && instance.getAllValueUdpBean().getMain().equals("1")) || isfirst_teacher){
                    remote_return.setImageResource(R.drawable.icon_return_normal);
                    isoverclass = true;
                    ispartial_function=true;
                    isallfunction=true;
                }else{
                    remote_return.setImageResource(R.drawable.icon_return_normal);
                    isoverclass = false;
                    isallfunction=true;
                    ispartial_function=true;
                }
            } else {
                if((isMC && instance.getAllValueUdpBean().getMain().equals("1")) || isfirst_teacher){
                    remote_return.setImageResource(R.drawable.icon_return_normal);
                    isoverclass = true;
                    isallfunction=false;
                    ispartial_function=true;
                    if(no_speaker_linear.getVisibility()==View.VISIBLE){
                        no_speaker_linear.setVisibility(View.GONE);
                    }
                }else{
                    if(no_speaker_linear.getVisibility()==View.GONE){
                        no_speaker_linear.setVisibility(View.VISIBLE);
                    }
                    remote_return.setImageResource(R.drawable.icon_return_normal);
                    isoverclass = false;
                    isallfunction=false;
                    ispartial_function=false;
                    // Passes the room and speaker ids so the overlay can show who is speaking and
                    // from which room.
                    nooperation(model1.getSr(),model1.getSt());
                }


            }
        } else {
            // A message lacking st or sr still blocks the screen, and the placeholder text is sent
            // as both ids to the room and user lookups.
            isoverclass = false;
            nooperation("未取到","未取到");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void nooperation(String sr, String st) {
        if(no_speaker_linear.getVisibility()==View.GONE){
            no_speaker_linear.setVisibility(View.VISIBLE);
        }
        no_speaker_linear.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        title = selectUnitLiveBean.getData().getClassroom().get(0).getTitle();
        classroom_number_now.setText(title);
        GetClassRoomMessage(sr);
        GetUserMessage(st);
    }
    /**
     * Looks up the speaker's profile by uid and shows the first list entry's nickname. The body is
     * parsed on the callback's parse step into a field of the callback, and onResponse reads that
     * field. A failed parse leaves it null and the label unchanged.
     */
    private void GetUserMessage(String st) {
        String s = JsonURL.GetUserMessage(token,st);
        OkhttpUtil.okHttpGet(s,new CallBackUtil(){

            private NDUserBean ndUserBean;

            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    ndUserBean = new Gson().fromJson(string, NDUserBean.class);
                    Log.i(TAG, "ndUserBean: " + ndUserBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                Log.i(TAG, "GonFailure: ");
            }

            @Override
            public void onResponse(Object response) {
                if (ndUserBean != null) {
                    activity_speaker.setText("当前主讲:" + ndUserBean.getData().getList().get(0).getNickname());
                }
            }
        });
    }
    /**
     * Looks up the speaker's room by id and labels it as the main classroom. If its title equals
     * the title of this unit's first classroom, the main-classroom marker is shown; otherwise it
     * is hidden. When this unit's title is null the marker is left as it was. Parsing follows the
     * same parse-then-respond pattern as GetUserMessage.
     */
    private void GetClassRoomMessage(String sr) {
        String room_id=sr;
        String roomInfo_url = JsonURL.getClassRoomInfo_URL(room_id, token);
        OkhttpUtil.okHttpGet(roomInfo_url, new CallBackUtil() {

            private GetClassRoomBean classRoomBean;

            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Log.i(TAG, "classRoomBean: " + string);
                     classRoomBean = new Gson().fromJson(string, GetClassRoomBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                Log.i(TAG, "sonFailure: ");
            }

            @Override
            public void onResponse(Object response) {
                if(classRoomBean.getData()!=null){
                    String title = selectUnitLiveBean.getData().getClassroom().get(0).getTitle();
                    Log.i(TAG, "main_classroom: " + classRoomBean.getData().getTitle() + title);
                    main_classroom.setText(classRoomBean.getData().getTitle());
                    main_classroom.setText("主教室:" + classRoomBean.getData().getTitle());
                    main_school.setText("新维空间站");
                    if (title != null) {
                        if (classRoomBean.getData().getTitle().equals(title)) {
                            activity_main_classroom.setVisibility(View.VISIBLE);
                            activity_main_classroom.setText("(主教室)");
                        } else {
                            activity_main_classroom.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }
    /**
     * Reads the intent extras and login token, binds every view, and wires the history list and
     * menu grid. It must run after extractArrayFromResources and before any request, since it sets
     * token, unit_id, course_id and ctype.
     */
    private void initview() {
        instance = Singleton.getInstance();
        // Resets the shared tab index to the first page.
        instance.setTab_position(0);
        selectUnitLiveBean= (SelectUnitLiveBean) getIntent().getSerializableExtra("SelectUnitLiveBean");
        unit_id = selectUnitLiveBean.getData().getUnit_id();
        course_id = selectUnitLiveBean.getData().getCourse_id();
        ctype = selectUnitLiveBean.getData().getCtype();
        // Falls back to the field's current value, false, when the extra is missing.
        isMC = getIntent().getBooleanExtra("isMc", isMC);
        organizationTitle = getIntent().getStringExtra("organizationTitle");
        Log.i(TAG, "selectUnitLiveBean: " + selectUnitLiveBean);
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        remote_hald = (RelativeLayout) findViewById(R.id.remote_hald);
        remote_drawerlayout = (DrawerLayout) findViewById(R.id.remote_drawerlayout);
        remote_drawerlayout.setOnClickListener(this);
        remote_more_linear = (LinearLayout) findViewById(R.id.remote_more_linear);
        remote_more_linear.setOnClickListener(this);
        remote_return = (ImageView) findViewById(R.id.remote_return);
        remote_return.setOnClickListener(this);
        remote_name = (TextView) findViewById(R.id.remote_name);
        if (selectUnitLiveBean != null) {
            remote_name.setText(selectUnitLiveBean.getData().getTitle());
        }
        remote_camera = (ImageView) findViewById(R.id.remote_camera);
        remote_camera.setOnClickListener(this);
        remote_creattime = (TextView) findViewById(R.id.remote_creattime);
        // Needs selectUnitLiveBean and remote_creattime, both set just above.
        timmer();
        remote_history = (ImageView) findViewById(R.id.remote_history);
        remote_history.setOnClickListener(this);
        history_activity_relative = (RelativeLayout) findViewById(R.id.history_activity_relative);
        remote_center = (LinearLayout) findViewById(R.id.remote_center);
        remote_center.setOnClickListener(this);
        image_more = (ImageView) findViewById(R.id.image_more);
        remote_text1 = (TextView) findViewById(R.id.remote_text1);
        remote_recycler = (RecyclerView) findViewById(R.id.remote_recycler);
        remote_text_more  = (TextView) findViewById(R.id.remote_text_more );
       remote_viewpager=(ViewPagerSlide)findViewById(R.id.remote_viewpager);
        no_speaker_linear = (LinearLayout) findViewById(R.id.no_speaker_linear);
        activity_linear = (LinearLayout) findViewById(R.id.activity_linear);
        activity_image = (ImageView) findViewById(R.id.activity_image);
        activity_status = (TextView) findViewById(R.id.activity_status);
        activity_speaker = (TextView) findViewById(R.id.activity_speaker);
        classroom_linear = (LinearLayout) findViewById(R.id.classroom_linear);
        classroom_number_now = (TextView) findViewById(R.id.classroom_number_now);
        activity_main_classroom = (TextView) findViewById(R.id.activity_main_classroom);
        main_classroom = (TextView) findViewById(R.id.main_classroom);
        main_school = (TextView) findViewById(R.id.main_school);
        invitation_copy = (TextView) findViewById(R.id.invitation_copy);
        invitation_copy.setOnClickListener(this);
        and_class_copy = (TextView) findViewById(R.id.and_class_copy);
        and_class_copy.setOnClickListener(this);
        main_invitation = (TextView) findViewById(R.id.main_invitation);
        main_class_code = (TextView) findViewById(R.id.main_class_code);
        history_recycler = (RecyclerView) findViewById(R.id.history_recycler);
        ndt_history_adapter = new NDT_History_Adapter(this);
        history_recycler.setAdapter(ndt_history_adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        history_recycler.setLayoutManager(manager);
        // Maps a history entry's module_id to a pager page: for example "2" goes to page 15 and
        // "3" to page 1, "1" and "4" both open page 4, and "7" or an unknown id does nothing.
        // Unlike menu clicks, it leaves the isclick flags and the "more" button unchanged.
        // Requires isallfunction.
        ndt_history_adapter.setOnItemClickListener(new NDT_History_Adapter.onItemClickListener() {
            @Override
            public void onClick(int pos) {
                if(isallfunction){
                    if (listData.get(pos).getModule_id().equals("1")) {
                        txListener(4);
                    } else if (listData.get(pos).getModule_id().equals("2")) {
                        txListener(15);
                    } else if (listData.get(pos).getModule_id().equals("3")) {
                        txListener(1);
                    } else if (listData.get(pos).getModule_id().equals("4")) {
                        txListener(4);
                    } else if (listData.get(pos).getModule_id().equals("5")) {
                        txListener(2);
                    } else if (listData.get(pos).getModule_id().equals("6")) {
                        txListener(6);
                    } else if (listData.get(pos).getModule_id().equals("7")) {
                    } else if (listData.get(pos).getModule_id().equals("8")) {
                        txListener(3);
                    } else if (listData.get(pos).getModule_id().equals("9")) {
                        txListener(5);
                    } else if (listData.get(pos).getModule_id().equals("10")) {
                        txListener(7);
                    } else if (listData.get(pos).getModule_id().equals("11")) {
                        txListener(8);
                    } else if (listData.get(pos).getModule_id().equals("12")) {
                        txListener(9);
                    }else if(listData.get(pos).getModule_id().equals("13")){
                        txListener(10);
                    }
                }else{
                    Toast.makeText(NDRomote_contorl_Activity.this, "当前不是主讲，不可以使用该功能", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Matches the pager's initial page 0.
        formBeans.get(0).setIsclick(true);
        remoteContorlPopupWindow = new RemoteContorlPopupWindow(this, itemClickListener, formBeans);

        // Five columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        remote_recycler.setLayoutManager(gridLayoutManager);
        adapter = new Remote_Recycler_adapter(this, formBeans);
        remote_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new Remote_Recycler_adapter.onItemClickListener() {
            @Override
            public void onClick(View view, int pos, Remote_Recycler_adapter.MyViewHolder holder) {
                if(isallfunction){
                    remoteContorlPopupWindow.updata();
                    image_more.setBackgroundResource(R.mipmap.icon_more_normal);
                    remote_text_more.setText("更多");
                    txListener(pos);
                    for (int i = 0; i < formBeans.size(); i++) {
                        formBeans.get(i).setIsclick(false);
                    }
                    formBeans.get(pos).setIsclick(true);
                    remoteContorlPopupWindow.setfeambean(formBeans);
                    adapter.updata();
                }else{
                    Toast.makeText(NDRomote_contorl_Activity.this, "当前不是主讲，不可以使用该功能", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * One Timer shared by timmer and Starttime; task holds only timmer's task. onDestroy cancels
     * both.
     */
    private Timer timer;
    private TimerTask task;

    /**
     * Starts the elapsed-class clock from the unit's classroom_start_time, and does nothing when
     * the bean, its data or that time is missing. A time that fails to parse leaves oldtime
     * unchanged (0 on first use), so the clock counts from the epoch. Ticks run every 1000 ms from
     * now on the timer thread and post the label update to the UI thread.
     */
    private void timmer() {
        if (selectUnitLiveBean == null || selectUnitLiveBean.getData() == null || TextUtils.isEmpty(selectUnitLiveBean.getData().getClassroom_start_time())) {

        } else {
            String classroom_start_time = selectUnitLiveBean.getData().getClassroom_start_time();
            try {
                // Parse the string into millis
                oldtime = dateToStamp(classroom_start_time);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // An existing timer is reused, so each call adds another ticking task to it.
            if(timer==null)
                timer = new Timer();
         task = new TimerTask() // 创建子线程
            {
                @Override
                public void run() {
                    try {

                        long newtime = System.currentTimeMillis();
                        long diff = newtime - oldtime;
                        // Days are split off and never shown, so the display restarts after 24
                        // hours.
                        long days = diff / (1000 * 60 * 60 * 24);
                        long hours = (diff - days * (1000 * 60 * 60 * 24))
                                / (1000 * 60 * 60);
                        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours
                                * (1000 * 60 * 60))
                                / (1000 * 60);
                        long s = (diff - days * (1000 * 60 * 60 * 24) - hours
                                * (1000 * 60 * 60) - minutes * (1000 * 60))
                                / 1000;
                        runOnUiThread(() -> {
                            String h = hours + "";
                            String m = minutes + "";
                            String s1 = s + "";
                            // The label shows total minutes and seconds: hours*60 + minutes, then
                            // seconds padded to two digits. Example: diff 3,725,000 ms gives hours
                            // 1, minutes 2 and s 5, so "62:05"; diff 45,000 ms gives a total of
                            // "0", padded to "00:45".
                            h = Integer.parseInt(h) * 60 + "";

                            String total = Integer.parseInt(h) + Integer.parseInt(m) + "";

                            if (total.length() < 2) {
                                total = "0" + total;
                            }
                            if (s1.length() < 2) {
                                s1 = "0" + s1;
                            } else {
                                s1 = s1 + "";
                            }
                            remote_creattime.setText(total + ":" + s1);

                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // 启动计时
            timer.schedule(task, 0, 1000);
        }
    }
    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns epoch
     * milliseconds; text in any other shape throws ParseException.
     */
    public static long dateToStamp(String s) throws ParseException {
        String pattern = "yyyy-MM-dd HH:mm:ss";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = simpleDateFormat.parse(s);
        long timemillis = date.getTime();
        Log.i(TAG, "dateToStamp: " + timemillis);
        return timemillis;
    }
    /**
     * isfirst_teacher is true only when the unit has a starter whose uid equals this user's; uid
     * must be set first.
     */
    public void ispeaker(){
        if(selectUnitLiveBean.getData().getStarter()!=null){
            if(TextUtils.equals(selectUnitLiveBean.getData().getStarter().getUid(),uid)){
                isfirst_teacher=true;
            }else{
                isfirst_teacher=false;
            }
        }else{
            isfirst_teacher=false;
        }
    }
    /**
     * Fetches the live stream status to set the camera icon. Parsing stores into the callback's
     * field; a read or parse error leaves it null, and onResponse's catch then shows the camera
     * off. Status "1" shows it on, and "0" or empty shows it off. A null status becomes the text
     * "null" and matches nothing, so the icon keeps its layout default, as it does on request
     * failure or a msg other than "OK".
     */
    private void initNetWork_SelectLive() {
        String selectLive_url = JsonURL.selectLive_URL(token, unit_id);
        LogUtils.i("initNetWork_SelectLive: unit " + unit_id);
        OkhttpUtil.okHttpGet(selectLive_url, new CallBackUtil() {

            private SelectLiveBean selectLiveBean;

            @Override
            public Object onParseResponse(Call call, Response response) {
                String string;
                try {
                    string = response.body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                try {
                    selectLiveBean = new Gson().fromJson(string, SelectLiveBean.class);
                } catch (Exception e) {

                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                try {
                    Log.i(TAG, "onResponse: " + selectLiveBean);
                    if (selectLiveBean.getMsg().equals("OK")) {
                        if (selectLiveBean.getData() != null) {
                            String status = selectLiveBean.getData().getStatus() + "";
                            if (TextUtils.isEmpty(status)) {
                                remote_camera.setImageResource(R.drawable.icon_camera_off);
                            } else {
                                if (TextUtils.equals(status, "0")) {
                                    remote_camera.setImageResource(R.drawable.icon_camera_off);
                                } else if (TextUtils.equals(status, "1")) {
                                    remote_camera.setImageResource(R.drawable.icon_camera_open);
                                }
                            }
                        } else {
                            remote_camera.setImageResource(R.drawable.icon_camera_off);
                        }
                    }
                } catch (Exception e) {
                    remote_camera.setImageResource(R.drawable.icon_camera_off);
                }
            }
        });
    }

    /**
     * Builds formBeans by pairing, index by index, each name in R.array.list1 with the normal icon
     * from R.array.image1 and the hover icon from R.array.image2. The icon arrays must be at least
     * as long as the name array; an icon entry without a resource id yields -1.
     */
    public void extractArrayFromResources(){
        // 建立一个存储RomteBean类型的列表
        formBeans = new ArrayList<RomteBean>();
        // 从资源中拿到字符串数组
        String[] weeks = getResources().getStringArray(R.array.list1);
        // 拿到数据的引用
        TypedArray ar1 = getResources().obtainTypedArray(R.array.image1);
        TypedArray ar2 = getResources().obtainTypedArray(R.array.image2);
        int len1 = ar1.length();
        int len2 = ar2.length();
        int[] resIds1 = new int[len1];
        int[] resIds2 = new int[len2];
        for (int j = 0; j < len1; j++) {
            // 找到对应下标的值存储起来
            resIds1[j] = ar1.getResourceId(j, -1);
        }

        for (int j = 0; j < len2; j++) {
            // 找到对应下标的值存储起来
            resIds2[j] = ar2.getResourceId(j, -1);
        }
        // 回收一下:)
        ar1.recycle();
        ar2.recycle();
        // 把解析到的资源加进列表里
        for (int i = 0; i < weeks.length; i++) {
            RomteBean formBean = new RomteBean();
            formBean.setName(weeks[i]);
            formBean.setImage_normal(resIds1[i]);
            formBean.setImage_hover(resIds2[i]);
            formBeans.add(formBean);
        }
        Log.i(TAG, "extractArrayFromResources: " + formBeans.toString());
    }

    /**
     * Handles popup choices by permission. With full control, position 25 opens the end-class
     * dialog and changes no page. Other positions above 4 move that entry's hover icon and name
     * onto the "more" button, while positions 0 to 4 reset it; each then selects the entry,
     * switches the page, closes the popup and refreshes the grid. With partial control only
     * positions above 19 pass: 20 opens the change-teacher page, while 5 shows the not-speaker
     * toast. There, position 25 shows its empty page instead of the dialog.
     */
    private PopRemote_Recycler_adapter.onItemClickListener itemClickListener = new PopRemote_Recycler_adapter.onItemClickListener() {
        @Override
        public void onClick(View view, int pos, PopRemote_Recycler_adapter.MyViewHolder holder) {
            if(isallfunction&&ispartial_function){
                if (pos > 4) {
                    if (pos == 25) {
                        clearCache();
                    } else {
                        image_more.setBackgroundResource(formBeans.get(pos).getImage_hover());
                        remote_text_more.setText(formBeans.get(pos).getName());
                        for (int i = 0; i < formBeans.size(); i++) {
                            formBeans.get(i).setIsclick(false);
                        }
                        formBeans.get(pos).setIsclick(true);
                        remoteContorlPopupWindow.setfeambean(formBeans);
                        adapter.setFormBeans(formBeans);
                        adapter.updata();
                        remoteContorlPopupWindow.updata();
                        txListener(pos);
                    }
                } else {
                    txListener(pos);
                    image_more.setBackgroundResource(R.mipmap.icon_more_normal);
                    remote_text_more.setText("更多");
                    adapter.updata();
                    for (int i = 0; i < formBeans.size(); i++) {
                        formBeans.get(i).setIsclick(false);
                    }
                    formBeans.get(pos).setIsclick(true);
                    remoteContorlPopupWindow.updata();
                }
                remoteContorlPopupWindow.dismiss();
                // Refreshes the grid again, after the flags changed in the positions-0-to-4
                // branch.
                adapter.updata();
            }else if(!isallfunction&&ispartial_function){
                if(pos>19){
                    txListener(pos);
                    image_more.setBackgroundResource(R.mipmap.icon_more_normal);
                    remote_text_more.setText("更多");
                    adapter.updata();
                    for (int i = 0; i < formBeans.size(); i++) {
                        formBeans.get(i).setIsclick(false);
                    }
                    formBeans.get(pos).setIsclick(true);
                    remoteContorlPopupWindow.updata();
                    // Only this branch checks isShowing before dismissing.
                    if(remoteContorlPopupWindow.isShowing()){
                        remoteContorlPopupWindow.dismiss();
                    }
                }else{
                    Toast.makeText(NDRomote_contorl_Activity.this, "当前不是主讲，不可以使用该功能", Toast.LENGTH_SHORT).show();
                }
            }


        }
    };

    /**
     * Closes the history drawer, then jumps without animation to the page with the same index, so
     * a menu position and its fragment must stay aligned.
     */
    public void txListener(int position) {
        if (remote_drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
            remote_drawerlayout.closeDrawer(Gravity.RIGHT);
        }
        Log.i(TAG, "txListener: " + position);
        remote_viewpager.setCurrentItem(position, false);
    }
    /**
     * Last first and second responder choices reported by NDResponderFragment.
     */
    public boolean respon_first =false,respon_second =false;
    /**
     * Runs on the main thread. what 8 (class start) claims the first-teacher role and opens the
     * websocket with isfirstcall true, unless it was opened on launch. 9 is only logged; 13 and 14
     * switch the camera icon on or off; 15 restarts the clock from a Long start time; 17 applies a
     * speaker change for the given uid; 18 selects menu entry and page 3. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean event) {
        Log.i(TAG, "Subscribe------- " + event);
        if (event.getWhat() == 8) {
            if (!loadOnClass) {
                Log.i(TAG, "收到上课消息 ");
                isfirst_teacher = true;
                initwebsocket(true);
            }
        } else if (event.getWhat() == 9) {
            Log.i(TAG, "收到下课消息 ");
        } else if (event.getWhat() == 13) {
            // Already on the main thread, so runOnUiThread runs this at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    remote_camera.setImageResource(R.drawable.icon_camera_open);
                }
            });
        } else if (event.getWhat() == 14) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    remote_camera.setImageResource(R.drawable.icon_camera_off);
                }
            });

        }
        else if(event.getWhat()==15){
           Starttime(event.getObject());
        }else if(event.getWhat()==17){
            NDMessageBean.ContentModel contentModel = new NDMessageBean.ContentModel();
            contentModel.setSt((String)event.getObject());
            // The event carries only the new speaker uid, so the room comes from the Singleton's
            // UDP bean.
            contentModel.setSr(Singleton.getInstance().getAllValueUdpBean().getRoom_id());
            change_mainteacher(contentModel);
        }else if(event.getWhat()== 18){
            for (int i = 0; i < formBeans.size(); i++) {
                formBeans.get(i).setIsclick(false);
            }
            // Index 3 is the interact page in fragmentList.
            formBeans.get(3).setIsclick(true);
            remoteContorlPopupWindow.setfeambean(formBeans);
            remoteContorlPopupWindow.updata();
            adapter.setFormBeans(formBeans);
            adapter.updata();
            txListener(3);
        }
    }

    /**
     * Restarts the clock from the given epoch milliseconds, which must be a Long. Its task is
     * local, so only timer.cancel in onDestroy stops it, and it runs alongside any task timmer
     * scheduled on the same timer. Each tick computes the label the same way timmer does.
     */
    public void Starttime(Object  object){
        oldtime =(Long) object;
        if(timer==null)
            timer = new Timer();
        TimerTask task = new TimerTask() // 创建子线程
        {
            @Override
            public void run() {
                try {

                    long newtime = System.currentTimeMillis();
                    long diff = newtime - oldtime;
                    long days = diff / (1000 * 60 * 60 * 24);
                    long hours = (diff - days * (1000 * 60 * 60 * 24))
                            / (1000 * 60 * 60);
                    long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours
                            * (1000 * 60 * 60))
                            / (1000 * 60);
                    long s = (diff - days * (1000 * 60 * 60 * 24) - hours
                            * (1000 * 60 * 60) - minutes * (1000 * 60))
                            / 1000;
                    runOnUiThread(() -> {
                        String h = hours + "";
                        String m = minutes + "";
                        String s1 = s + "";
                        h = Integer.parseInt(h) * 60 + "";

                        String total = Integer.parseInt(h) + Integer.parseInt(m) + "";

                        if (total.length() < 2) {
                            total = "0" + total;
                        }
                        if (s1.length() < 2) {
                            s1 = "0" + s1;
                        } else {
                            s1 = s1 + "";
                        }
                        remote_creattime.setText(total + ":" + s1);

                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // 启动计时
        timer.schedule(task, 0, 1000);
    }
    /**
     * When isoverclass is set, the back arrow opens the end-class dialog (closing the popup
     * first); otherwise it finishes. The history icon toggles the right drawer and reloads history
     * on every open. Each copy button puts its code on the system clipboard only once that code
     * has loaded. Other registered views fall through with no action.
     */
    @Override
    public void onClick(View v) {
        Log.i(TAG, "onClick");
        Log.i(TAG, v.getId() + "");
        Log.i(TAG, R.id.remote_more_linear+"");
        switch (v.getId()) {
            case R.id.remote_return:
                if(isoverclass){
                    if (remoteContorlPopupWindow.isShowing()) {
                        remoteContorlPopupWindow.dismiss();
                        class_over();
                    } else {
                        class_over();
                    }
                }else{
                    finish();
                }
                break;
            case R.id.remote_more_linear:
                Log.i(TAG, "onClick: remote more linear");
                more();
                break;
            case R.id.remote_history:
                if (remote_drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                    remote_drawerlayout.closeDrawer(Gravity.RIGHT);
                } else {
                    remote_drawerlayout.openDrawer(Gravity.RIGHT);
                    history();
                }
                break;
            case R.id.and_class_copy:
                if(and_class_code!=null){
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cm.setText(and_class_code);
                    showToast();
                }
                break;
            case  R.id.invitation_copy:
                if(invitation_code!=null){
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText(invitation_code);
                    showToast();
                }
                break;
        }
    }

    /**
     * Custom toast from the copy-success layout, centred and raised 90 pixels.
     */
    private void showToast(){
        View view = LayoutInflater.from(this).inflate(R.layout.toast_copy_success, null);
        Toast toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, -90);
        toast.setView(view);
        toast.show();
    }
    /**
     * Loads the unit's activity history for the drawer. The response is parsed and handed to
     * returnbean on the parse step; onResponse and onFailure do nothing, so a failed request keeps
     * the previous list.
     */
    private void history() {
        String teacher_history = JsonURL.Teacher_History(unit_id, token);
        OkhttpUtil.okHttpGet(teacher_history, new CallBackUtil() {

            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Log.i(TAG, "history___ " + string);
                    Teacher_HistoryBean teacher_historyBean = new Gson().fromJson(string, Teacher_HistoryBean.class);
                    returnbean(teacher_historyBean);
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

            }
        });
    }

    /**
     * A zero total keeps the old list. Otherwise the list is swapped on the UI thread, so listData
     * and the adapter hold the same list for the click listener.
     */
    private void returnbean(Teacher_HistoryBean teacher_historyBean) {
        if(teacher_historyBean.getData().getTotal()!=0){
            Log.i(TAG, "returnbean: " + teacher_historyBean);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listData = teacher_historyBean.getData().getList();
                    ndt_history_adapter.setListData(listData);
                    ndt_history_adapter.update();
                }
            });
        }

    }

    /**
     * Confirms ending the class. Only the positive button calls ndControlFragment.classing with
     * unit_id, token and 2; the negative one just closes the dialog.
     */
    private void clearCache() {
        CustomDialog customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.setTitle("下课");
        customDialog.setMsg("确定要结束课程？");
        customDialog.setOnNegateListener(view -> customDialog.dismiss());
        customDialog.setOnPositiveListener(view -> {
            ndControlFragment.classing(unit_id, token, 2);
            customDialog.dismiss();
        });
        customDialog.show();
    }

    /**
     * End-class prompt for the back arrow: one button closes the dialog, the other finishes the
     * activity and then closes the dialog.
     */
    private void class_over(){
        selectUnitLiveBean.getData().getUnit_id();
        Class_Over_Dialog customDialog = new Class_Over_Dialog(this, R.style.CustomDialog);
        customDialog.setdissmissListener(view -> customDialog.dismiss());
        customDialog.setfinishListener(view-> { finish();customDialog.dismiss();});
        customDialog.show();

    }
    /**
     * Shows the popup below remote_text1, shifted 5 pixels right.
     */
    private void more() {
        remoteContorlPopupWindow.showAsDropDown(remote_text1, 5, 0, 0);
    }

    /**
     * Changes the alpha of the entire window, content included, rather than dimming behind it.
     */
    protected void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Keeps ndControlFragment, ndBrainstormingFragment and ndAskAskFragment in fields because
     * clearCache and the websocket handlers call them; the other pages live only in the list.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void InitViewPager() {

        // A fragment's index in this list is its menu position in formBeans, since txListener
        // passes the clicked position straight to setCurrentItem. The list holds 27 pages (0 to
        // 26; 25 is a placeholder). Popup position 25 is handled separately as "end class" and never reaches the pager
        // from the main-teacher branch.
        fragmentList = new ArrayList<>();
         ndControlFragment = new NDControlFragment();
        NDResourceFragment resourceFragment = new NDResourceFragment();
        NDBlackboardFragment blackboardFragment = new NDBlackboardFragment();
        NDInteractFragment interactFragment = new NDInteractFragment();
        NDSigintFragment sigintFragment = new NDSigintFragment();
        NDResponderFragment responderFragment = new NDResponderFragment();
        NDGroupTalktFragment groupTalktFragment = new NDGroupTalktFragment();
        NDQuizFragment quizFragment = new NDQuizFragment();
         ndBrainstormingFragment = new NDBrainstormingFragment();
        ndAskAskFragment = new NDAskAskFragment();
        NDShowtFragment showtFragment = new NDShowtFragment();
        NDShakeFragment shakeFragment = new NDShakeFragment();
        NDFace_AnalyzeFragment face_analyzeFragment = new NDFace_AnalyzeFragment();
        NDBigDataFragment bigDataFragment = new NDBigDataFragment();
        NDCockpitFragment cockpitFragment = new NDCockpitFragment();
        Change_Teacher_Fragment change_teacher_fragment = new Change_Teacher_Fragment();
        NDInteractiveModeFragment interactiveModeFragment = new NDInteractiveModeFragment();
        NDBarragePermissFragment barragePermissFragment = new NDBarragePermissFragment();
        NDInvitationCodeFragment invitationCodeFragment= new NDInvitationCodeFragment();
        NDAndClassCodeFragment andClassCodeFragment = new NDAndClassCodeFragment();
        NDStartLiveFragment startLiveFragment = new NDStartLiveFragment();
        fragmentList.add(ndControlFragment);
        fragmentList.add(resourceFragment);
        fragmentList.add(blackboardFragment);
        fragmentList.add(interactFragment);
        fragmentList.add(sigintFragment);
        fragmentList.add(responderFragment);
        fragmentList.add(ndAskAskFragment);
        fragmentList.add(showtFragment);
        fragmentList.add(shakeFragment);
        fragmentList.add(quizFragment);
        fragmentList.add(groupTalktFragment);
        fragmentList.add(ndBrainstormingFragment);
        // Indices 12, 13, 14, 18 and 19 hold empty NDNullFragment pages so the later fragments
        // keep the indices of their menu entries.
        fragmentList.add(new NDNullFragment());
        fragmentList.add(new NDNullFragment());
        fragmentList.add(new NDNullFragment());
        fragmentList.add(face_analyzeFragment);
        fragmentList.add(bigDataFragment);
        fragmentList.add(cockpitFragment);
        fragmentList.add(new NDNullFragment());
        fragmentList.add(new NDNullFragment());
        // Indices 20 to 26 are the only pages a partial-control user can reach from the popup.
        fragmentList.add(change_teacher_fragment);
        fragmentList.add(interactiveModeFragment);
        fragmentList.add(invitationCodeFragment);
        fragmentList.add(andClassCodeFragment);
        fragmentList.add(startLiveFragment);
        // 菜单 25 是“下课”（没有页），菜单 26 是弹幕权限
        fragmentList.add(new NDNullFragment());
        fragmentList.add(barragePermissFragment);

        remote_viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        remote_viewpager.setCurrentItem(0);
        // Returns false, so this listener consumes nothing and ViewPagerSlide handles the touch
        // itself.
        remote_viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
    }

    /**
     * Keeps the new barrage mode and sends it together with the last interactive mode.
     */
    @Override
    public void onBarragePermissClick(String bm_str) {
        Log.i(TAG, "onBarragePermissClick: "+bm_str);
        bm=bm_str;
        NDWebsocketPackageSendMessageUtil.sendswitchmodle(im,bm_str);
    }

    /**
     * Mirror of onBarragePermissClick: keeps the new interactive mode and sends it with the last
     * barrage mode.
     */
    @Override
    public void onInteractiveModeradioClick( String im_str) {
        Log.i(TAG, "onInteractiveModeradioClick: "+im_str);
        im=im_str;
        NDWebsocketPackageSendMessageUtil.sendswitchmodle(im_str,bm);
    }

    @Override
    public void ResponFirstClick(boolean isfirstreponse) {
            respon_first=isfirstreponse;
    }

    @Override
    public void ResponSecondClick(boolean issecondrespon) {
           respon_second=issecondrespon;
    }

    @Override
    protected void onDestroy() {
        // Closes the websocket and stops EventBus delivery. Timer.cancel also drops every
        // scheduled task, including the untracked one from Starttime.
        super.onDestroy();
        WebSocketUtil.getInstance().closeWebSocket();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        if (timer != null) {
            timer.cancel();
        }
        if(task!=null){
            task.cancel();
        }
    }

    /**
     * XyLink draws the meeting UI into the group_live view.
     */
    @Override
    public View provideContainerView() {
        return findViewById(R.id.group_live);
    }

    @Override
    public FragmentActivity provideActivity() {
        return this;
    }

    /**
     * Tells XyLinkHelper that this activity handles back presses itself, through
     * handleBackPressed.
     */
    @Override
    public boolean handleBackPressedBySelf() {
        return true;
    }

    /**
     * Asks before leaving the interactive meeting; only the positive button calls exitMeetingRoom.
     */
    @Override
    public void handleBackPressed() {
        CustomDialog customDialog = new CustomDialog(NDRomote_contorl_Activity.this, R.style.CustomDialog);
        customDialog.setTitle("提示");
        customDialog.setMsg("是否退出互动");
        customDialog.setOnNegateListener(view -> {
            customDialog.dismiss();
        });
        customDialog.setOnPositiveListener(view -> {
            XyLinkHelper.getInstance().exitMeetingRoom();
            customDialog.dismiss();
        });
        customDialog.show();
    }

    // 返回键：小组视频会议开着时先缩小成悬浮窗，已缩小时问是否退出互动，不在会议里照常返回
    @Override
    public void onBackPressed() {
        // Because && short-circuits, the helper's handleBackPressed is reached only while
        // minimized. The activity's own back runs only when neither helper call reports the press
        // as handled.
        if (!XyLinkHelper.getInstance().handleMinimizeMeetinWindow()
                && !(meetingMinimized && XyLinkHelper.getInstance().handleBackPressed())) {
            super.onBackPressed();
        }
    }

    /**
     * Set by the window callbacks below and read by onBackPressed.
     */
    private boolean meetingMinimized;

    // 会议窗口缩小时显示视频悬浮窗，放大或结束时关掉
    @Override
    public void onMeetingWindowMinimize() {
        meetingMinimized = true;
        // Starting a service that is already running delivers a new start request to the same
        // instance rather than creating a second one.
        startService(new Intent(this, FloatVideoWindowService.class));
    }

    @Override
    public void onMeetingWindowMaximize() {
        meetingMinimized = false;
        stopService(new Intent(this, FloatVideoWindowService.class));
    }

    @Override
    public void onMeetingWindowDismiss() {
        // Dismissal is handled like maximizing: the flag clears and the float service stops.
        meetingMinimized = false;
        stopService(new Intent(this, FloatVideoWindowService.class));
    }
}
