/*
 * Turns each classroom action into an outgoing websocket message. Every send method asks the
 * matching NDWebsocketPackageMessageUtil builder for the message string and passes it straight to
 * sendMessage, which hands it to the object returned by WebSocketUtil.getInstance(). The class
 * keeps no state of its own and checks no arguments, so argument values, nulls included, reach the
 * builders unchanged. Any order between calls, such as registering before controlling or beginning
 * before ending, is up to the callers. All members are static, so callers use the class name and
 * never create an instance.
 */
package com.example.android.new_nds_study.websocket;

import java.util.List;

public class NDWebsocketPackageSendMessageUtil {

    private static final String TAG = "NDWebsocketPackageSendMessageUtil";

    /**
     * 发送消息
     * @param message 需要发送的消息字符串
     */
   public static void sendMessage(String message){
       // This is the single exit point for every method below. The string goes out as built, with
       // no wrapping, null check or retry here, so whatever WebSocketUtil does with a closed
       // connection applies to all of them.
       WebSocketUtil.getInstance().sendMessage(message);
   }

    /**
     * 发送远程心跳注册
     * @param act 开课账号
     * @param hw 笔记本版本
     * @param vi ndclient版本
     */
    public static void sendRemoteRegister(String act,String hw,String vi) {
        // Remote registration sends only the account and the two version fields. Compare
        // sendLocalRegister, whose message also carries name, identity type, user id and sex.
        String ss = NDWebsocketPackageMessageUtil.regsitercloud(act,hw,vi);
        sendMessage(ss);
    }

    /**
     * 发送本地心跳注册
     * @param idt 身份类型，0为老师，1为学生
     * @param sex 1男， 2女， 其他，不知道
     */
    public static void sendLocalRegister(String act,String hw,String vi,String nm,String idt,String uid,String sex){
        // Arguments are forwarded positionally in the same order as this method's parameters. All
        // seven are Strings, so swapping two at the call site changes the message without any
        // compile error.
        String ss = NDWebsocketPackageMessageUtil.registerlocal(act, hw, vi, nm, idt, uid, sex);
        sendMessage(ss);
    }



    public static void sendcontrolDirection(String direction,int screenID){
        // The four control methods all name the target screen with an int screenID. Only this one
        // also carries a direction string, and the accepted values are whatever the builder
        // handles.
        String ss = NDWebsocketPackageMessageUtil.controlDirection(direction,screenID);
        sendMessage(ss);
    }
    public static void sendcontrolBack(int screenID){
        String ss = NDWebsocketPackageMessageUtil.controlBack(screenID);
        sendMessage(ss);
    }
    public static void sendcontrolHome(int screenID){
        String ss = NDWebsocketPackageMessageUtil.controlHome(screenID);
        sendMessage(ss);
    }
    public static void sendcontrolOk(int screenID){
        String ss = NDWebsocketPackageMessageUtil.controlOk(screenID);
        sendMessage(ss);
    }

    /**
     * 发送开始签到
     * @param sign_id 签到活动id
     */
    public static void sendsignBegin(String sign_id){
        // sendsignEnd takes a sign_id as well, so the id given here is the one to pass when ending
        // this activity.
        String ss = NDWebsocketPackageMessageUtil.signBegin(sign_id);
        sendMessage(ss);
    }
    /**
     * 发送结束签到
     * @param sign_id 签到活动id
     */
    public static void sendsignEnd(String sign_id){
        String ss = NDWebsocketPackageMessageUtil.signEnd(sign_id);
        sendMessage(ss);
    }

    /**
     * 发送开始测验
     * @param time 答题时间
     * @param quiz_id 测验id
     */
    public static void sendquizjoin(String time,String quiz_id){
        // time is a String, not a number, and it reaches the builder untouched. Any formatting of
        // the answer time is the caller's job.
        String ss = NDWebsocketPackageMessageUtil.quizjoin(time, quiz_id);
        sendMessage(ss);
    }
    /**
     * 发送停止测验
     */
    public static void sendquizend(){
        // Stop, post, page-turn and submit carry no quiz id, unlike sendquizjoin.
        String ss = NDWebsocketPackageMessageUtil.quizend();
        sendMessage(ss);
    }
    /**
     * 发送发布测验
     */
    public static void sendquizpost(){
        String ss = NDWebsocketPackageMessageUtil.quizpost();
        sendMessage(ss);
    }
    /**
     * 发送测验翻页
     * @param page 上/下一页
     */
    public static void sendquizpage(String page){
        String ss = NDWebsocketPackageMessageUtil.quizpage(page);
        sendMessage(ss);
    }
    /**
     * 发送提交测验
     */
    public static void sendsubmitquiz(){
        // This is not the same as sendSubmitQuiz further down. This method calls submitquiz(),
        // that one calls submitQuiz(), so the two can yield different messages.
        String ss = NDWebsocketPackageMessageUtil.submitquiz();
        sendMessage(ss);
    }
    /**
     * 发送开始辩论
     * @param title 辩题标题
     * @param debate_id 辩题id
     */
    public static void senddebatejoin(String title,String debate_id){
        // Two overloads share this name, and Java picks between them by argument types. This one
        // sends a title and a debate id; the List overload below sends both sides' members, the
        // live room and the round.
        String ss = NDWebsocketPackageMessageUtil.debatejoin(title,debate_id);
        sendMessage(ss);
    }

    /**
     * 开始辩论
     * @param posi 正方list
     * @param oppos 反方list
     * @param liveroom 直播房间号
     * @param round 辩论轮次
     */
    public static void senddebatejoin(List<String> posi,List<String> oppos,String liveroom,String round){
        // posi and oppos are handed to the builder as given. Whatever the caller does to those
        // lists after this call has no effect here, because the string is built before sendMessage
        // runs.
        String ss = NDWebsocketPackageMessageUtil.debatejoin(posi, oppos, liveroom, round);
        sendMessage(ss);
    }

    /**
     *
     * 正方支持
     */
    public static void sendSupport_Zheng(){
        // This pairs with sendSupport_Fan. sendSupportZheng and sendSupportFan below call the
        // differently named builders supportZheng() and supportFan() instead.
        String ss = NDWebsocketPackageMessageUtil.Support_Zheng();
        sendMessage(ss);
    }

    /**
     * 反方支持
     */
    public static void sendSupport_Fan(){
        String ss = NDWebsocketPackageMessageUtil.Support_Fan();
        sendMessage(ss);
    }

    /**
     * 结束当前轮
     */
    public static void senddebateendcurrent(){
        // Ends only the current round, while senddebateend ends the debate as a whole.
        String ss = NDWebsocketPackageMessageUtil.debateendcurrent();
        sendMessage(ss);
    }

    /**
     * 结束辩论
     */
    public static void senddebateend(){
        String ss = NDWebsocketPackageMessageUtil.debateend();
        sendMessage(ss);
    }

    /**
     * 开始连麦
     */
    public static void sendinteractbegin(List<String> stus,String liveroom){
        // This overload has no target room. The three-argument version below also passes to, the
        // room number for the co-streaming session.
        String ss = NDWebsocketPackageMessageUtil.interactbegin(stus, liveroom);
        sendMessage(ss);
    }

    /**
     * 开始连麦
     * @param stus 连麦学生列表
     * @param liveroom 直播房间号
     * @param to 连麦房间号
     */
    public static void sendinteractbegin(List<String> stus,String liveroom,String to){
        String ss = NDWebsocketPackageMessageUtil.interactbegin(stus, liveroom, to);
        sendMessage(ss);
    }

    /**
     * 结束连麦
     */
    public static void seendinteractend(){
        // Takes no arguments, so the end message names no student or room.
        String ss = NDWebsocketPackageMessageUtil.interactend();
        sendMessage(ss);
    }

    /**
     * 资源投影
     * @param screenID 屏幕id
     * @param type 文件类型
     * @param page 页码
     * @param url 链接
     */
    public static void sendprojectionResource(int screenID,String id,int type,int page,String url,String md5){
        // Six values are passed in this exact order. type and page are both ints, so a swapped
        // pair still compiles and only changes the message.
        String ss = NDWebsocketPackageMessageUtil.projectionResource(screenID, id, type, page, url, md5);
        sendMessage(ss);
    }

    public static void sendstartLive(){
        String ss = NDWebsocketPackageMessageUtil.startLive();
        sendMessage(ss);
    }

    public static void sendshakestart(){
        String ss = NDWebsocketPackageMessageUtil.begin_shake();
        sendMessage(ss);
    }

    /**
     * 换老师
     * @param room_id 房间id
     * @param teacher_id 老师id
     */
    public static void sendchangeteacher(String room_id,String teacher_id){
        String ss = NDWebsocketPackageMessageUtil.change_techer(room_id, teacher_id);
        sendMessage(ss);
    }

    /**
     * 发送切屏命令
     * @param im_str imgpath
     */
    public static void sendswitchmodle(String im_str,String bm_str){
        String ss = NDWebsocketPackageMessageUtil.SwitchModel(im_str, bm_str);
        sendMessage(ss);
    }

    /**
     *
     * @param srn 发布人的学生id（不是屏幕id）
     * @param stus 发布的学生们
     */
    public static void sendBlackboardProjection(String srn, List<String> stus){
        String ss = NDWebsocketPackageMessageUtil.blackboardProjection(srn, stus);
        sendMessage(ss);
    }

    public static void sendCancelBlackboardProjection(String uid){
        // Cancelling takes a uid. By contrast, sendZoomBlackboardProjection takes a uuid and
        // sendCancelZoomBlackboardProjection takes no id at all.
        String ss = NDWebsocketPackageMessageUtil.cancelBlackboardProjection(uid);
        sendMessage(ss);
    }

    /**
     * 缩放讨论板投影
     */
    public static void sendZoomBlackboardProjection(String uuid){
        String ss = NDWebsocketPackageMessageUtil.zoomBlackboardProjection(uuid);
        sendMessage(ss);
    }

    /**
     * 取消讨论板投影
     */
    public static void sendCancelZoomBlackboardProjection(){
        //boardID固定传0
        String ss = NDWebsocketPackageMessageUtil.controlBoardBack(0);
        // This reuses the general controlBoardBack builder rather than a zoom-specific one. The
        // message is exactly what controlBoardBack produces for id 0.
        sendMessage(ss);
    }

    /**
     * 发送开始人脸识别
     */
    public static void sendFaceBegin(){
        String ss = NDWebsocketPackageMessageUtil.FaceBegin();
        sendMessage(ss);
    }

    /**
     * 发送显示成绩
     */
    public static void sendDisplayStatistics(){
        String ss = NDWebsocketPackageMessageUtil.DisplayStatistics();
        sendMessage(ss);
    }

    /**
     * 发送仪表盘显示
     */
    public static void sendInstrumentDisplay(){
        String ss = NDWebsocketPackageMessageUtil.InstrumentDisplay();
        sendMessage(ss);
    }

    /**
     * 发送开课
     */
    public static void sendShowStart(){
        String ss = NDWebsocketPackageMessageUtil.ShowStart();
        sendMessage(ss);
    }

    /**
     * 发送提问板展示
     */
    public static void sendQuestionDisplay(){
        String ss = NDWebsocketPackageMessageUtil.QuestionDisplay();
        sendMessage(ss);
    }

    /**
     * 结束提问板展示
     */
    public static void sendOverQuestionDisplay(){
        String ss = NDWebsocketPackageMessageUtil.OverQuestionDisplay();
        sendMessage(ss);
    }

    /**
     *
     * @param title  标题
     * @param graffitiID 涂鸦标识
     */
    public static void sendBeginWeChatGraffiti(String title,String graffitiID){
        // The graffitiID given here is the same key that the end, pause and restore methods below
        // take.
        String ss = NDWebsocketPackageMessageUtil.beginWeChatGraffiti(title, graffitiID);
        sendMessage(ss);
    }

    /**
     * 结束微信涂鸦
     * @param graffitiID 涂鸦标识
     */
    public static void sendEndWeChatGraffiti(String graffitiID){
        String ss = NDWebsocketPackageMessageUtil.endWeChatGraffiti(graffitiID);
        sendMessage(ss);
    }


    /**
     * 微信涂鸦暂停
     * @param graffitiID 涂鸦标识
     */
    public static void sendPauseWeChatGraffiti(String graffitiID){
        String ss = NDWebsocketPackageMessageUtil.pauseWeChatGraffiti(graffitiID);
        sendMessage(ss);
    }

    /**
     * 微信涂鸦复原
     * @param graffitiID 涂鸦标识
     */
    public static void sendRestoreWeChatGraffiti(String graffitiID){
        String ss = NDWebsocketPackageMessageUtil.restoreWeChatGraffiti(graffitiID);
        sendMessage(ss);
    }

    /**
     * 放大消息
     */
    public static void sendEnLargeMessage(String title, String etag, String type, String user){
        // Enlarge and reduce take the same four fields in the same order and differ only in the
        // builder called.
        String ss = NDWebsocketPackageMessageUtil.enLargeMessage(title, etag, type, user);
        sendMessage(ss);
    }

    /**
     * 缩小消息
     */
    public static void sendReduceMessage(String title, String etag, String type, String user){
        String ss = NDWebsocketPackageMessageUtil.reduceMessage(title, etag, type, user);
        sendMessage(ss);
    }

    /**
     * 发送举手
     */
    public static void sendHandup(){
        String ss = NDWebsocketPackageMessageUtil.handup();
        sendMessage(ss);
    }

    public static void sendSupportZheng(){
        String ss = NDWebsocketPackageMessageUtil.supportZheng();
        sendMessage(ss);
    }

    public static void sendSupportFan(){
        String ss = NDWebsocketPackageMessageUtil.supportFan();
        sendMessage(ss);
    }

    public static void sendSubmitQuiz(){
        String ss = NDWebsocketPackageMessageUtil.submitQuiz();
        sendMessage(ss);
    }

    public static void sendTalkMessage(String message, String etag, String g, String city){
        // talkMessage and talkMessageImage share message, etag, g and city. The image form adds w
        // and h between etag and g, so the positions of g and city shift by two.
        String ss = NDWebsocketPackageMessageUtil.talkMessage(message, etag, g, city);
        sendMessage(ss);
    }

    public static void sendTalkMessageImage(String message, String etag, String w, String h ,String g, String city){
        String ss = NDWebsocketPackageMessageUtil.talkMessageImage(message, etag, w, h, g, city);
        sendMessage(ss);
    }

    public static void sendGetPanel(String uid){
        String ss = NDWebsocketPackageMessageUtil.getPanel(uid);
        sendMessage(ss);
    }

    public static void sendStartGroupDiscuss(List<List<String>> nl){
        // nl is a list of groups, each a list of strings. Start and end both take the full
        // grouping.
        String ss = NDWebsocketPackageMessageUtil.startGroupDiscuss(nl);
        sendMessage(ss);
    }

    public static void sendEndGroupDiscuss(List<List<String>> nl){
        String ss = NDWebsocketPackageMessageUtil.endGroupDiscuss(nl);
        sendMessage(ss);
    }

    /**
     * 发表情
     */
    public static void sendEmoticon(String emoticonStr){
        String ss = NDWebsocketPackageMessageUtil.emoticonJson(emoticonStr);
        sendMessage(ss);
    }

    /**
     * 发送直播删除
     */
    public static void liveDelete(){
        // Unlike its neighbours this method has no send prefix, but it sends its message just the
        // same.
        String ss = NDWebsocketPackageMessageUtil.liveDelete();
        sendMessage(ss);
    }

    /**
     * 发送点赞
     */
    public static void sendZan(){
        // Like and unlike take no arguments, so nothing about the target is passed from here.
        String ss = NDWebsocketPackageMessageUtil.zanJson();
        sendMessage(ss);
    }

    /**
     * 发送取消点赞
     */
    public static void sendCancleZan(){
        String ss = NDWebsocketPackageMessageUtil.cancelJson();
        sendMessage(ss);
    }

    public static void sendUnitStart(){
        // Unit start and end take no arguments and differ only in the builder called.
        String ss = NDWebsocketPackageMessageUtil.startUnitJson();
        sendMessage(ss);
    }

    public static void sendUnitEnd(){
        String ss = NDWebsocketPackageMessageUtil.endUnitJson();
        sendMessage(ss);
    }


}
