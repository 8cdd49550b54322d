/*
 * Keeps one shared OkHttp WebSocket to a course unit and turns what the server sends into
 * callbacks. Incoming JSON text goes to ReciveTextListener and binary frames go to
 * WebSocketToolListener. startRequest stores the user identity and chooses a remote or LAN URL,
 * then connectAddress opens the socket. EchoWebSocketListener drives the connection: on open it
 * registers on the main thread and hides the disconnect banner; on close or failure it drops the
 * socket, shows the banner and schedules a reconnect 2 s later, unless linkStatus is FORCECLOSE or
 * a soft close is active. Text frames are dispatched by their "act" field in analysisText. A type
 * "21" reply also fetches the current screen status over HTTP, and returns replays that list
 * through the same contruct* methods. ScreenStatusBean records which activities are running, so
 * most start and end callbacks fire only on a real change.
 */
package com.example.android.new_nds_study.websocket;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.mvp.bean.NDMessageBean;
import com.example.android.new_nds_study.course.mvp.bean.NDMessageBean.ContentModel;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.note.mvp.view.WebSocketToolListener;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.Singleton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketUtil {

    /**
     * Current socket, or null when none is open. connectAddress and mReconnectTask only create a
     * new one while this is null. The send methods, onClosed and resetWebSocket read or clear it
     * while holding the lock on WebSocketUtil.class.
     */
    private WebSocket sWebSocket;

    private static WebSocketUtil instance = new WebSocketUtil();
    private OkHttpClient sClient;
    private final static String TAG = "WebSocketUtilTEST";
    /**
     * Picks remoteWsUrl over localWsUrl in startRequest and chooses which register message onOpen
     * sends.
     */
    private boolean isRemote;
    /**
     * Set only by softCloseWebSocket and cleared in onOpen. While it is true, onClosed and
     * onFailure neither show the banner nor reconnect.
     */
    private boolean isSoft = false;
    private String localWsUrl;
    private String remoteWsUrl;
    /**
     * Runs mReconnectTask after a delay. A no-argument Handler binds to the Looper of the thread
     * that builds this singleton.
     */
    private Handler mHandler = new Handler();
    /**
     * URL of the last connect attempt, reused by mReconnectTask. When it is null, reconnected and
     * the reconnect task do nothing.
     */
    private String wsurl;
    public WebSocketToolListener wslistener;
    public ReciveTextListener reciveTextListener;
    /**
     * 1000 is the WebSocket "normal closure" code used for every close this class starts.
     */
    private static final int NORMAL_CLOSURE_STATUS = 1000;
    private String uid;

    /**
     * Starts as FORCECLOSE. It becomes CONNECTING when the socket opens or a reconnect is queued,
     * and CLOSE after an unexpected drop. FORCECLOSE blocks all automatic reconnects.
     */
    private LinkStatus linkStatus = LinkStatus.FORCECLOSE;
    private String idstr;
    private String unit;
    private String name;
    private String token;

    private Singleton singleton = Singleton.getInstance();
    /**
     * Flags for board, quiz, sign, debate, discuss, interaction and so on. The contruct* methods
     * use them to decide whether an end callback is due.
     */
    private ScreenStatusBean statusBean = new ScreenStatusBean();

    public enum  LinkStatus{
        CONNECTING,CLOSE,FORCECLOSE;
    }


    public static WebSocketUtil getInstance() {
        return instance;
    }

    /**
     * A null unit clears both listeners and wsurl, so later reconnects stop, and returns without
     * touching an open socket. Otherwise uid, nickname and access token are read from NDUserTool
     * on each call. localWsUrl is only rebuilt when a UDP bean is present, so otherwise it keeps
     * its earlier value. Example: unit "42" gives the remote URL API.controlurl() +
     * "v2/ngx/center/units/42?token=" + token.
     */
    public void startRequest(boolean isRemote, String unit, String idstr, boolean isMC, WebSocketToolListener wslistener,
                             ReciveTextListener reciveTextListener) {
        if (unit == null){
            this.wslistener = null;
            wsurl = null;
            this.reciveTextListener = null;
            return ;
        }

        this.idstr = idstr;

        this.isRemote = isRemote;
        this.wslistener = wslistener;
        this.reciveTextListener = reciveTextListener;

        this.uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        this.unit = unit;
        this.name = NDUserTool.getInstance().getUserinfoBean().getNickname();
        this.token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();

        //局域网的websocket地址
        if (singleton.getAllValueUdpBean() != null)
            this.localWsUrl = singleton.getAllValueUdpBean().getUdpurl()+ "/" + unit;

        //远程的websocket地址
        this.remoteWsUrl = API.controlurl() + "v2/ngx/center/units/"  + unit + "?token=" + token;
        String url = isRemote ?  remoteWsUrl : localWsUrl;
        // Opens nothing if a socket already exists; see connectAddress.
        connectAddress(url);

    }
//获取大屏状态
    private void sunchsuccess(String sunch_url) {
        // Fetches the screen status over HTTP. The body is read to a string in onParseResponse and
        // handed to returns from onResponse; failures are ignored.
        OkhttpUtil.okHttpGet(sunch_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                String string;
                try {
                    string = response.body().string();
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
                String s = response.toString();
                returns(s);
            }
        });
    }


    /**
     * Always records url as wsurl, even when a socket already exists. In that case the existing
     * connection is kept and the new URL is only used by the next reconnect. The client is created
     * lazily because destroy sets it to null.
     */
    public void connectAddress(String url){
        //  创建实例
        wsurl = url;
        if (sClient == null)
            sClient = new OkHttpClient();
        //  实例化request,不能缺少 url
        if (sWebSocket == null) {
            Request request = new Request.Builder().url(url).build();
            EchoWebSocketListener listener = new EchoWebSocketListener();
            sWebSocket = sClient.newWebSocket(request, listener);
        }
    }

    /**
     * Takes the socket reference under the class lock, then sends outside it. With no socket the
     * message is dropped without notice.
     */
    public void sendMessage(String message){
        WebSocket webSocket;
        synchronized (WebSocketUtil.class) {
            webSocket = sWebSocket;
        }
        if (webSocket != null){
            LogUtil.i(TAG,"sendMessage"+message);
            webSocket.send(message);
        }
    }
    /**
     * Binary version of sendMessage with the same locking; nothing is sent while no socket exists.
     */
    public void sendByteStr(byte[] mess) {
        WebSocket webSocket;
        synchronized (WebSocketUtil.class) {
            webSocket = sWebSocket;
        }
        if (webSocket != null) {
            ByteString bs = ByteString.of(mess);
            LogUtil.i(TAG, "sendByteStr" + bs.toString());
            webSocket.send(bs);
        }
    }

    //  客户端WebSocket监听器
    public class EchoWebSocketListener extends WebSocketListener {
        //  调用open方法后与webSocket服务器建立连接
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // OkHttp calls these listener methods on its own threads, so registration and message
            // handling are posted to the main Looper.
            Log.i("WebSocketUtilTEST", "open: ");
            // Marks the link live and clears a previous soft close, so later drops reconnect
            // again.
            linkStatus = LinkStatus.CONNECTING;
            isSoft = false;
            //注册
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // Remote registration sends only fixed flags. Local registration also sends nickname,
            // idstr and uid. SEND_MAINTEACHER follows in the same posted runnable.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isRemote)
                        NDWebsocketPackageSendMessageUtil.sendRemoteRegister("1","1","1");
                    else
                        NDWebsocketPackageSendMessageUtil.sendLocalRegister("1","1","0",name,idstr,uid,"1");
                    if (reciveTextListener != null)
                        reciveTextListener.SEND_MAINTEACHER();
                }
            });
            // 隐藏断开连接提示
            promptConnectionClosed(false);
        }

        @Override
        //  接收到服务器返回的文本信息时
        public void onMessage(WebSocket webSocket, String text) {
            if (text == null) return;
            // Classifies error replies on the socket thread, before the main-thread parse. "unit
            // is end" and "forced logout" set FORCECLOSE, so the close that follows does not
            // reconnect; any other errmsg sets CLOSE. The text is cast to a JsonObject, so it must
            // be a JSON object.
            JsonObject errcode = (JsonObject) new JsonParser().parse(text);
            boolean err = errcode.has("errmsg");
            if (err) {
                String msg = errcode.get("errmsg").getAsString();
                if("failed to enter the course unit, the unit is end.".equals(msg) ||
                        "forced logout".equals(msg) ){
                    linkStatus = LinkStatus.FORCECLOSE;
                }else{
                    linkStatus = LinkStatus.CLOSE;
                }
            }
            //  主线程处理
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // Full parsing and all listener callbacks run on the main thread through analysisText.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    receivemessage(text);
                }
            });
        }

        @Override
        //  接收到服务器返回的二进制信息时
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Copies the field once, so a concurrent startRequest(null) cannot null it between the
            // check and the call.
            WebSocketToolListener listener = wslistener;
            if (listener != null)
                listener.reciveByte(bytes);
            Log.i(TAG, "Receiving: " + bytes.hex());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the server's close with code 1000 to finish the close handshake; onClosed
            // follows.
            webSocket.close(NORMAL_CLOSURE_STATUS, null);
            Log.i(TAG, "Closing: " + code + " " + reason);
        }

        @Override
        //  当webSocket被关闭时
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Log.i(TAG, "Closed: " + code + " " + reason);
            // Drop the closed socket so the reconnect task can create a new one.
            synchronized (WebSocketUtil.class) {
                // Compares by identity, so a late close from an old socket cannot clear a newer
                // one.
                if (sWebSocket == webSocket) {
                    sWebSocket = null;
                }
            }
            // Only drops that were not forced or soft lead to a reconnect.
            if (linkStatus != LinkStatus.FORCECLOSE) {
                if (!isSoft){
                    promptConnectionClosed(true);
                    // Moves to CLOSE first, because reconnected returns early while the status is
                    // CONNECTING.
                    linkStatus = LinkStatus.CLOSE;
                    reconnected();//直接尝试重新连接
                }

            }

        }

        @Override
        //  webSocket通信中有异常抛出时
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Log.i(TAG, "failure: " + "失败重新执行连接");
            t.printStackTrace();

            // Unlike onClosed, this clears whatever socket is current, whichever socket failed.
            resetWebSocket();
            if (linkStatus != LinkStatus.FORCECLOSE){
                if (!isSoft){
                    promptConnectionClosed(true);
                    linkStatus = LinkStatus.CLOSE;
                    reconnected();//直接尝试重新连接
                }

            }

        }
    }
    /**
     * 关闭webSocket
     */
    public void closeWebSocket() {
        // FORCECLOSE and a null wsurl are set before closing. The later onClosed then skips
        // reconnecting, and a reconnect task already queued on mHandler finds no URL and does
        // nothing.
        linkStatus = LinkStatus.FORCECLOSE;
        promptConnectionClosed(false);
        Log.i(TAG, "closeWebSocket: " + "强制断开");
        wsurl = null;
        WebSocket webSocket = sWebSocket;
        if (webSocket != null) {
            webSocket.close(NORMAL_CLOSURE_STATUS, "Goodbye!");
            sWebSocket = null;
        }
        destroy();
    }
    /**
     * 关闭webSocket
     */
    public void softCloseWebSocket() {
        // Keeps wsurl, so a later reconnected call, for example from networkChange, can still
        // reconnect. isSoft stops the close callbacks from doing so on their own.
        isSoft = true;
        linkStatus = LinkStatus.CLOSE;
        Log.i(TAG, "closeWebSocket: " + "软断开");
        WebSocket webSocket = sWebSocket;
        if (webSocket != null) {
            webSocket.close(NORMAL_CLOSURE_STATUS, "Goodbye!");
            sWebSocket = null;
        }
        destroy();
    }
    /**
     * 结束线程
     */
    public void destroy() {
        // Shuts down the client's dispatcher executor and drops the client; the next connect
        // builds a new OkHttpClient. reconnected calls this before scheduling.
        LogUtil.i(TAG,"destroy");
        if (sClient != null) {
            sClient.dispatcher().executorService().shutdown();
            sClient = null;
        }
    }

    private void resetWebSocket() {
        LogUtil.i(TAG, "resetWebSocket" + "重置");
        synchronized (WebSocketUtil.class) {
            sWebSocket = null;
        }
    }
    /**
     * Builds a new socket only if none exists and a URL is still set, so a stale or cancelled
     * reconnect does nothing.
     */
    private Runnable mReconnectTask = new Runnable() {
        @Override
        public void run() {
            if (sClient == null) {
                sClient = new OkHttpClient();
            }
            if (sWebSocket == null && wsurl != null) {
                //  实例化request,不能缺少 url
                Log.i(TAG, "mReconnectTask："+"开始重新连接");
                Request request = new Request.Builder().url(wsurl).build();
                EchoWebSocketListener listener = new EchoWebSocketListener();
                sWebSocket = sClient.newWebSocket(request, listener);
            }
        }
    };
    /**
     * Example: after a drop linkStatus is CLOSE. The first call moves it to CONNECTING and queues
     * the task for 2000 ms. A second call in that window returns early, so one task is queued at a
     * time. onOpen later sets CONNECTING again.
     */
    public void reconnected() {
        destroy();
        if (linkStatus == LinkStatus.CONNECTING  || linkStatus == LinkStatus.FORCECLOSE || wsurl == null)
            return ;
        linkStatus = LinkStatus.CONNECTING;
        mHandler.postDelayed(mReconnectTask, 2 * 1000);
        LogUtil.i(TAG, "reconnected"+"开始重连111111");
    }

    /**
     * Reads the top activity of the first running task and reconnects only when its class name
     * contains one of three screen names. An unknown class name raises ClassNotFoundException to
     * the caller.
     */
    public void networkChange(boolean link)throws ClassNotFoundException
    {
        Log.i(TAG, "networkChange: "+"网络发生变化重连");
        ActivityManager am=(ActivityManager) MyApp.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        String activityName=am.getRunningTasks(1).get(0).topActivity.getClassName();
        Class<?> classname=Class.forName(activityName);
        if (classname.toString().contains("ActivityDetailActivity")||classname.toString().contains("DrawingActivity")
                ||classname.toString().contains("NDTest_WebActivity"))
            WebSocketUtil.getInstance().reconnected();
    }
    /**
     * With true, inflates the banner layout into the top activity's content view, unless a view
     * with id text_prompt already exists, so only one banner is shown. With false, removes that
     * view from the content view of each activity in MyApp's list.
     */
    public void promptConnectionClosed(boolean prompt) {
        Activity top = MyApp.getTopActivity();

        top.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (prompt) {
                    Activity ac = MyApp.getTopActivity();
                    if (ac != null) {
                        LayoutInflater inflater = ac.getLayoutInflater();
                        View view = ac.findViewById(R.id.text_prompt);

                        if (view != null) {
                            return;
                        }

                        ViewGroup root = (ViewGroup) ac.findViewById(android.R.id.content);
                        inflater.inflate(R.layout.layout_prompt_connecttion_closed, root, true);
                    }
                } else {
                    List<Activity> listActivity = MyApp.getActivityList();
                    if (listActivity == null || listActivity.isEmpty()) {
                        return;
                    }

                    for (Activity ac : listActivity) {
                        ViewGroup root = (ViewGroup) ac.findViewById(android.R.id.content);
                        View view = root.findViewById(R.id.text_prompt);
                        if (view != null) {
                            root.removeView(view);
                        }
                    }
                }
            }
        });
    }


    /**
     * Parses the screen-status reply. It returns early when the reply is null, there is no
     * listener, or there is no data node or list entry.
     */
    private void returns(String strin) {
        if (strin == null) {
            Log.i(TAG, "获取大屏状态为空");
            return;
        }
        if (reciveTextListener == null){
            return ;
        }
        Log.i(TAG, "获取大屏状态成功" + strin);
        // check 有没有data这个节点
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(strin);
        boolean data = jsonObject.has("data");
        if (!data) {
            return;
        }

        JsonObject asJsonObject = jsonObject.get("data").getAsJsonObject();
        if (asJsonObject == null) {
            return;
        }
        JsonArray listasJsonArray = asJsonObject.get("list").getAsJsonArray();
        if (listasJsonArray == null) return;
        if (listasJsonArray.size() == 0) return;
        List<NDMessageBean> messageBeansList = new ArrayList<>();
        for (int i = 0; i < listasJsonArray.size(); i++) {
            Gson gson = new Gson();
            JsonObject contentObject = listasJsonArray.get(i).getAsJsonObject();
            JsonObject msgobj = contentObject.get("msg").getAsJsonObject();
            // Entries without an "mn" in msg, or with "ALLVIDEO-START", are left out of the
            // replay.
            if (!msgobj.has("mn") || msgobj.get("mn").getAsString().equals("ALLVIDEO-START")) {
                continue;
            }
            NDMessageBean ndMessageBean = gson.fromJson(listasJsonArray.get(i), NDMessageBean.class);

            messageBeansList.add(ndMessageBean);
        }

        //解析NDMessageBean
        boolean sendchange = true;
        // 按照固定顺序发送
        for (int i = 0; i < messageBeansList.size(); i++) {
            NDMessageBean ndMessageBean = messageBeansList.get(i);
            String mod = ndMessageBean.getMod().toUpperCase();
            ContentModel msgBean = ndMessageBean.getMsg();

            // The first GLOBAL entry ends the replay loop, so later entries are not applied. A
            // SYSTEM entry with a non-empty "sr" is sent as CHANGE_TEACHER and suppresses the null
            // call below.
            if(mod.equals("GLOBAL")) {
                if (msgBean.getMn().toUpperCase().equals("SYSTEM")) {
                    if (msgBean.getSr().equals("")) {
                        // 主讲老师
                    } else {
                        sendchange = false;
                        reciveTextListener.CHANGE_TEACHER(ndMessageBean.getMsg());
                    }
                }
                break;
            }
            //进入房间信息
            if (TextUtils.equals(mod, "NDSVIEW")) {
                this.contructNDSViewStatus(ndMessageBean);
            } else if (TextUtils.equals(mod, "NDSVIDEO")) {//视频状态
                this.contructNDSVideoStatus(msgBean);
            } else if (TextUtils.equals(mod, "GROUPDISCUSS")) {//分组讨论状态
                this.contructGroupDiscussStatus(msgBean);
            }
        }
        // Example: a list of [NDSVIEW SIGN, NDSVIDEO] has no GLOBAL entry, so both are applied and
        // CHANGE_TEACHER(null) fires once at the end.
        if (sendchange)
            reciveTextListener.CHANGE_TEACHER(null);
    }

    //接受解析到了回调
    private void receivemessage(String text) {
        this.analysisText(text);
    }

    //解析websocket回来的数据
    public void analysisText(String text) {
        LogUtil.i(TAG,"websocketRecieve:"+text);
        // Parses the text again on the main thread. A forced logout sets FORCECLOSE and calls
        // FORCE_LOGOUT, and nothing else is dispatched for that text.
        JsonObject json = (JsonObject) new JsonParser().parse(text);
        if (json.has("errmsg")) {
            String msg = json.get("errmsg").getAsString();
            if ("forced logout".equals(msg)) {
                linkStatus = LinkStatus.FORCECLOSE;
                if (reciveTextListener != null)
                    reciveTextListener.FORCE_LOGOUT();
                return;
            }
        }

        // With no listener set, every other message is ignored.
        if (reciveTextListener == null)
            return;
        Gson gson = new Gson();
        NDMessageBean msgBean = gson.fromJson(text, NDMessageBean.class);

        //拿到act
        boolean act1 = json.has("act");
        // Presence is checked on the raw JSON; msgBean.getAct() then supplies the value for the
        // comparisons below.
        if (!act1)
            return;
        String act = msgBean.getAct();

        // 接受到 NDCHAT请求
        if (TextUtils.equals(act, "15") || TextUtils.equals(act, "18")) {
            reciveTextListener.NDCHAT(msgBean);
        }else if(TextUtils.equals(act, "19")){
            String type = msgBean.getType();
            String stat = msgBean.getStat();
            String etag = msgBean.getEtag();

            // Type "21" starts the async status fetch for the current unit and token, and
            // REGISTERSUCCESS is called before that replay arrives.
            if(TextUtils.equals(type,"21")){
                String sunch_url = JsonURL.Sunch_URL(unit, token);
                this.sunchsuccess(sunch_url);
                reciveTextListener.REGISTERSUCCESS();
            }
            else if(TextUtils.equals(type,"11")){//小班课老师上课
            }
            else if(TextUtils.equals(type,"1")||TextUtils.equals(type,"2")){//禁言
                // Types "1" and "2" forward type, stat and etag unchanged.
                reciveTextListener.NDCHAT_ETAG(type,stat,etag);

            }
        }
        // 2. 激活异步答题
        else if(TextUtils.equals(act, "21"))
        {
            Log.i(TAG,"analysisText: "+msgBean.getQaid()+msgBean.getType());
            reciveTextListener.SCREEN_RESPONSE(msgBean);
        }
        else if(TextUtils.equals(act, "12")){
            // stat "2" calls AFTER_CLASS and stat "1" calls UNITSTART; other values are ignored.
            String stat = msgBean.getMsg().getStat();
            if(TextUtils.equals(stat,"2")){
                reciveTextListener.AFTER_CLASS();
            }else if(TextUtils.equals(stat,"1")){
                reciveTextListener.UNITSTART();
            }
        }
        // 接收到有人进入或退出时的消息回调
        else if (TextUtils.equals(act,"8") || TextUtils.equals(act,"10")){
            // act "8" or "10" reports a member coming online, and "9" or "11" a member going
            // offline.
            reciveTextListener.MEMBER_ONLINE(msgBean);
        }else if(TextUtils.equals(act,"9") || TextUtils.equals(act,"11")){
            reciveTextListener.MEMBER_OUTLINE(msgBean);
        }
        // 3.接收到按key更改
        else if(TextUtils.equals(act, "7")) {
            // Routes a key change by the upper-cased "mod", and for GLOBAL by "mn", to the same
            // handlers the status replay uses.
            String mod = msgBean.getMod().toUpperCase();
            ContentModel msg = msgBean.getMsg();
            String mn = msg.getMn().toUpperCase();
            if(TextUtils.equals(mod, "NDSVIEW")){//进入房间信息
                this.contructNDSViewStatus(msgBean);

            }else if(TextUtils.equals(mod, "NDSTOP")){//投课

            }else if(TextUtils.equals(mod,"GLOBAL")){
                if(TextUtils.equals(mn,"SYSTEM")){//更改主讲老师
                    reciveTextListener.CHANGE_TEACHER(msgBean.getMsg());
                }
            }else if(TextUtils.equals(mod, "GROUPDISCUSS")){//分组讨论状态
                this.contructGroupDiscussStatus(msgBean.getMsg());

            }else if(TextUtils.equals(mod, "NDSVIDEO")){//视频状态
                this.contructNDSVideoStatus(msgBean.getMsg());
            }
            //爱心动画
        }else if(TextUtils.equals(act,"16")){
            ContentModel msg = msgBean.getMsg();
            // Every emoticon is passed on upper-cased; "ZAN" and "CANCEL_ZAN" also get their own
            // callbacks.
            String e = msg.getE().toUpperCase();
            reciveTextListener.RECIEVEEMOTICON(e);
            //如果是赞
            if(TextUtils.equals(e,"ZAN")){
                reciveTextListener.ZANME(e);
            }else if(TextUtils.equals(e,"CANCEL_ZAN")){
                reciveTextListener.CANCELZANME(e);
            }
            //文档是否全部删除
        }else if(TextUtils.equals(act,"6")){
            // Only an upper-cased mn of "LIVEDELETE" triggers a callback for act "6".
            String mn = msgBean.getMsg().getMn().toUpperCase();
            if(TextUtils.equals(mn,"LIVEDELETE")){
                reciveTextListener.LIVEDELETE();
            }
        }

    }

    //进入房间时获取不同Mod的状态
    public void contructNDSViewStatus(NDMessageBean msgBean){
        // mn "NULL" ends each activity named in statusBean's current status list. The other
        // branches each start or stop a single activity and update its flag.
        String mn = msgBean.getMsg().getMn().toUpperCase();
            if(TextUtils.equals(mn,"NULL")){//状态为空
                List<String> currentStatus = statusBean.getCurrentStatus();
                for (String tempstatus:currentStatus){
                    String status = tempstatus.toUpperCase();
                    // Each ended activity clears its flag and gets its end callback; "VCHAT" is
                    // skipped and "RESPONSE" only clears its flag.
                    if(TextUtils.equals(status,"INK")){//白板
                        statusBean.setBoard(false);
                        reciveTextListener.SYNCBOARD_END();
                    }else if(TextUtils.equals(status,"VCHAT")){//视频答疑 取消
                    }else if(TextUtils.equals(status,"RES")){//同步附件
                        statusBean.setResourse(false);
                        reciveTextListener.SYNC_END();
                    }else if(TextUtils.equals(status,"QUIZ-START")){//答题
                        statusBean.setQuiz(false);
                        reciveTextListener.QUIZ_STOP();
                    }else if(TextUtils.equals(status,"SIGN")){//签到
                        statusBean.setSign(false);
                        reciveTextListener.NOSIGN();
                    }else if(TextUtils.equals(status,"DOODLE-BEGIN")){//头脑风暴
                        statusBean.setStorm(false);
                        reciveTextListener.DOODLE_END();

                    }else if(TextUtils.equals(status,"DEBATE-BEGIN")){//辩论赛
                        statusBean.setDebate(false);
                        reciveTextListener.DEBATE_END();
                    }else if(TextUtils.equals(status,"RESPONSE")){//异步答题
                        statusBean.setResponse(false);

                    }
                }
            }else if(TextUtils.equals(mn,"RES")){//同步附件
                // An INK scene starts board sync when this user is in its name list. Otherwise it
                // ends a running board, only if one was flagged. Any scene other than INK or VCHAT
                // starts a resource sync.
                List<NDMessageBean.ContentModel.scnmodel> scn = msgBean.getMsg().getScn();
                for (ContentModel.scnmodel scnmodel1: scn) {
                    String scnMn = scnmodel1.getMn().toUpperCase();
                    if(TextUtils.equals(scnMn,"INK")){
                        String[] nl = scnmodel1.getNl();
                        if(interactWithMe(nl)){
                            statusBean.setBoard(true);
                            reciveTextListener.SYNC_BOARD(scnmodel1);

                        }else{
                            if(statusBean.isBoard()){
                                statusBean.setBoard(false);
                                reciveTextListener.SYNCBOARD_END();
                            }
                        }
                    }else if(TextUtils.equals(scnMn,"VCHAT")){//视频答疑 暂不考虑
                    }else{
                        statusBean.setResourse(true);
                        reciveTextListener.SYNC_STAR(scnmodel1);

                    }
                }
            }else if(TextUtils.equals(mn,"QUIZ-START")){//答题START
                statusBean.setQuiz(true);
                String quiz_id = msgBean.getMsg().getQuiz_id();
                reciveTextListener.QUIZ_BEGIN(quiz_id);

            }else if(TextUtils.equals(mn,"QUIZ-STOP")){//答题STOP
                statusBean.setQuiz(false);
                reciveTextListener.QUIZ_STOP();

            }else if(TextUtils.equals(mn,"SIGN")){//签到
                statusBean.setSign(true);
                String sign_id = msgBean.getMsg().getSign_id();
                reciveTextListener.SIGN(sign_id);
            }else if(TextUtils.equals(mn,"DOODLE-BEGIN")){//头脑风暴
                statusBean.setStorm(true);
                reciveTextListener.DOODL_BEGIN();;

            }else if(TextUtils.equals(mn,"DEBATE-BEGIN")){//辩论赛
                contructDebate(msgBean.getMsg());
            }else if(TextUtils.equals(mn,"DEBATE-END")){
                if(statusBean.isDebate()){
                    statusBean.setDebate(false);
                    reciveTextListener.DEBATE_END();
                }
            }else if(TextUtils.equals(msgBean.getMsg().getCmd(),"DEBATE-CONTINUE")){
                if(statusBean.isDebate()){
                    statusBean.setDebate(false);//停止结束
                    reciveTextListener.DEBATE_END();
                }
            }else if(TextUtils.equals(mn,"RESPONSE")){//异步答题

                statusBean.setResponse(true);
            }
    }

    //辩论赛
    public void contructDebate( ContentModel msgBean){
        // The user joins a debate when listed on either side. Null sides count as not listed, and
        // DEBATE_BEGIN fires even when the user is on neither side.
        List<String> object1 = msgBean.getObject1();
        List<String> object2 = msgBean.getObject2();
        boolean interactObject1 = false;
        boolean interactObject2 = false;
        if (object1 != null) {
            String[] strings = object1.toArray(new String[object1.size()]);
            interactObject1 = interactWithMe(strings);
        }
        if (object2 != null) {
            String[] strings = object2.toArray(new String[object2.size()]);
            interactObject2 = interactWithMe(strings);
        }
        String liveroom = msgBean.getLiveroom();
        statusBean.setDebate(true);
        reciveTextListener.DEBATE_BEGIN(liveroom,interactObject1||interactObject2);
    }
    //获取是否有视频互动
    public void contructNDSVideoStatus(ContentModel msgBean)
    {
        // mn "NULL" ends an active interaction once. Any other mn starts one only when this user
        // is in "nl", and passes the list and room code on.
        String mn = msgBean.getMn().toUpperCase();
        if (TextUtils.equals(mn, "NULL")) {
            if(statusBean.isInteract()){
                statusBean.setInteract(false);
                reciveTextListener.INTERACT_END();
            }
        } else {
            String[] nl = msgBean.getNl();
            if (interactWithMe(nl)) {
                statusBean.setInteract(true);
                String rm_code = msgBean.getRm();
                reciveTextListener.INTERACT_START(nl,rm_code);
            }
        }
    }
    //获取分组讨论
    public void contructGroupDiscussStatus(ContentModel msgBean){
        // Example: sl [["1:a","2:b"],["7:nick"]] for uid "7" and nickname "nick" selects the
        // second group and passes it to DISCUSS_START. No match means no callback.
        String mn = msgBean.getMn().toUpperCase();
        if(TextUtils.equals(mn, "DISCUSS_START")) {
            String[][] sl = msgBean.getSl();
            boolean interact = false;
            String[] strings1 = null;
            for (String[] strings : sl) {
                interact = interactWithMe(strings);
                if (interact) {//有我这组
                    strings1 = strings;
                    break;
                }
            }
            if (interact) {
                //发送数组给直播页面
                statusBean.setDiscuss(true);
                reciveTextListener.DISCUSS_START(true,strings1);
            }
        }else if(TextUtils.equals(mn, "DISCUSS_END")){//分鸽讨论结束
            // Discussion end is reported only if a start for this user was recorded.
            if(statusBean.isDiscuss()){
                statusBean.setDiscuss(false);
                reciveTextListener.DISCUSS_END();
            }
        }
    }

    //判断名单里面是否有我

    public boolean interactWithMe(String[] nl){
        Log.i(TAG, "interactWithMe: "+ Arrays.toString(nl));
        // A null or empty list never matches.
        if(nl == null || nl.length == 0){
            return false;
        }
        //判断是否与我相关
        String myinfo = uid + ":" + name;
        Log.i(TAG, "interactWithMe: "+myinfo);
        boolean hasMine = false;
        for (String s:
                nl) {
            if(TextUtils.equals(s,myinfo)){
                hasMine = true;
                break;
            }
        }
        Log.i(TAG, "interactWithMe: "+hasMine);
        return hasMine;
    }


}
