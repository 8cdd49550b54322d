/*
 * Builds the JSON text frames that the app sends over its websocket, as static helpers that each
 * return a ready string. Most helpers fill a small inner object with a "cmd", "mn", "e" or "stat"
 * key plus their arguments, then hand it to packageBase. packageBase wraps that object as "msg" in
 * an envelope holding "act", "to", "from" and an optional "mod". When no sender string is given,
 * packageBase reads the current user's uid and nickname from NDUserTool at call time, so those
 * helpers need a loaded user. The registration builders and getPanel write flat objects without
 * the envelope, and the class keeps no fields, so the helpers can be called in any order.
 */
package com.example.android.new_nds_study.websocket;

import android.text.TextUtils;

import com.example.android.new_nds_study.UserInfo.NDUserTool;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/****************************************
 *  功能说明: websocket消息打包构造工具类
 *****************************************/
public class NDWebsocketPackageMessageUtil {

    /**
     * Serializes one envelope: "act" and "to" are written as given, and "msg" holds obj as a
     * nested JSON object rather than as an escaped string. For example,
     * packageBase("6","[D]",{"cmd":"OK"},"7:Ann",null) yields the keys act "6", to "[D]", msg
     * {"cmd":"OK"} and from "7:Ann", with no "mod" key.
     */
    public static String packageBase(String act,String to,JSONObject obj, String fstr, String mod) {
        JSONObject jsonObject=new JSONObject();
        String from_str;
        try {
            jsonObject.put("act",act);
            jsonObject.put("to",to);
            jsonObject.put("msg",obj);
            // The "mod" key is added only for a non-null mod, so every call through the
            // three-argument overload produces an envelope without it.
            if (mod != null) {
                jsonObject.put("mod",mod);
            }
            if (fstr != null) {
                from_str = fstr;
                jsonObject.put("from", from_str);
            } else {
                String uid_self = NDUserTool.getInstance().getUserinfoBean().getUid();
                String nickname = NDUserTool.getInstance().getUserinfoBean().getNickname();
                from_str = uid_self +":"+nickname;
                jsonObject.put("from", from_str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * Shortcut used by most builders below: sender taken from the current user and no "mod" key.
     */
    public static String packageBase(String act,String to,JSONObject obj)
    {
        return packageBase(act, to, obj, null,null);
    }

    /**
     * Writes a flat registration object with no "to", "msg" or "from" keys; "os" is always the
     * string "1" whatever the arguments are.
     */
    public static String regsitercloud(String act,String hw,String vi) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("act",act);
            jsonObject.put("hw",hw);
            jsonObject.put("vi",vi);
            jsonObject.put("os","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        return json;
    }

    /**
     * Flat like regsitercloud but carrying the identity fields nm, idt, uid and sex, and no "os"
     * key. With Android's org.json, putting a null value removes the key instead of writing JSON
     * null, so any null argument is simply absent from the output.
     */
    public static String registerlocal(String act,String hw,String vi,String nm,String idt,String uid,String sex) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("act",act);
            jsonObject.put("hw",hw);
            jsonObject.put("vi",vi);
            jsonObject.put("nm",nm);
            jsonObject.put("idt",idt);
            jsonObject.put("uid",uid);
            jsonObject.put("sex",sex);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        return json;
    }
    /*************************************
     * 以下为 A--->D
     * A-K相关
     *************************************/
    /**
     * 投影控制消息
     * @param screenID 屏幕ID
     * @return 控制消息包
     */
    public static String controlDirection(String direction, int screenID){
        // direction is sent verbatim as "cmd", and the screen number is converted to text, so
        // screenID 2 goes out as "srn":"2", not as the JSON number 2.
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("cmd" ,direction);
            jsonObject.put("srn" ,""+screenID);
        }catch(JSONException e){
            e.printStackTrace();
        }
        // Act "6" addressed to "[D]" is the envelope shared by most of the cmd-style builders in
        // this class.
        String json = packageBase("6","[D]",jsonObject);
        return json;
    }
    /**
     * 返回事件
     * @param screenID 屏幕ID
     * @return 控制消息包
     */
    public static String controlBack(int screenID){
        // Same shape as controlDirection with the command fixed to "CANCEL".
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("cmd" ,"CANCEL");
            jsonObject.put("srn" ,""+screenID);
        }catch(JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","[D]",jsonObject);
        return json;
    }
    /**
     * 黑板返回事件
     * @param screenID 屏幕ID
     * @return 控制消息包
     */
    public static String controlBoardBack(int screenID){
        JSONObject jsonObject=new JSONObject();
        try{
            // Differs from controlBack only by its own command and the extra "sender":"board" key.
            jsonObject.put("cmd" ,"SMARTPEN-CANCEL");
            jsonObject.put("srn" ,""+screenID);
            jsonObject.put("sender" ,"board");
        }catch(JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","[D]",jsonObject);
        return json;
    }
    /**
     * Home事件
     * @param screenID 屏幕ID
     * @return 控制消息包
     */
    public static String controlHome(int screenID){
        // Same shape as controlBack with the command "HOME".
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("cmd" ,"HOME");
            jsonObject.put("srn" ,""+screenID);

        }catch(JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","[D]",jsonObject);
        return json;
    }
    /**
     * ok事件
     * @param screenID 屏幕ID
     * @return 控制消息包
     */
    public static String controlOk(int screenID){
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("cmd" ,"OK");
            jsonObject.put("srn" ,""+screenID);
        }catch(JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","[D]",jsonObject);
        return json;
    }
    /**
     * 签到开始事件
     * @param sign_id 签到ID
     * @return 控制消息包
     */
    public static String signBegin(String sign_id){
        // signBegin and signEnd differ only in their command; both pass sign_id through unchanged.
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("cmd" ,"SIGN-BEGIN");
            jsonObject.put("sign_id" ,sign_id);
        }catch(JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","[D]",jsonObject);
        return json;
    }
    /**
     * 签到假数据发送事件
     * @param sign_id 签到ID
     * @return 控制消息包
     */
    public static String signEnd(String sign_id){
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("cmd" ,"SIGN-END");
            jsonObject.put("sign_id" ,sign_id);
        }catch(JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","[D]",jsonObject);
        return json;
    }
    /**
     * 抢答开始事件
     * @param time 秒数  quiz_id  抢答id
     * @return 控制消息包
     */
    public static String quizjoin(String time,String quiz_id ){
        // time stays a string and is not parsed, so whatever format the caller uses reaches the
        // receiver as is.
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("cmd" ,"QUIZ-START");
            jsonObject.put("time",time );
            jsonObject.put("quiz_id" ,quiz_id);
        }catch(JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","[D]",jsonObject);
        return json;
    }
    /**
     * 抢答结束事件
     * @return 控制消息包
     */
    public static String quizend(){
        // Command only; no quiz id travels with the stop, so quizjoin's quiz_id is the only place
        // that id is sent.
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("cmd" ,"QUIZ-STOP");

        }catch(JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","[D]",jsonObject);
        return json;
    }
    /**
     * 抢答公布事件
     * @return 控制消息包
     */
    public static String quizpost(){
        // Command-only frame with the same envelope as quizend.
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("cmd" ,"QUIZ-EXPLAIN");

        }catch(JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","[D]",jsonObject);
        return json;
    }
    /**
     * 抢答翻页事件
     * @return 控制消息包
     * @param page 上页：“UP” ，下页：“DOWN”
     */
    public static String quizpage(String page){
        // page is copied without checks; a value other than the two documented ones is sent
        // unchanged.
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("cmd" ,"QUIZ-PAGE");
            jsonObject.put("page", page);

        }catch(JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","[D]",jsonObject);
        return json;
    }

    /**
     *  随堂测验提交事件
     * @return 控制消息包
     *
     */
    public static String submitquiz() {
        // Command only, addressed to "D" without brackets; submitQuiz further down builds the
        // identical string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "QUIZ-SUBMIT");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("6", "D", jsonObject);
        return json;
    }


    /**
     * 辩论开始事件
     * @param debate_id  1正反方开始
     * @param title    辩论标题
     * @return 控制消息包
     *
     */
    public static String debatejoin(String  title,String debate_id){
        // This overload sends DEBATE-START with a title and id, while the list overload below
        // sends DEBATE-BEGIN, so the two are different commands despite the shared name.
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("cmd" ,"DEBATE-START");
            jsonObject.put("title",title );
            jsonObject.put("debate_id" ,debate_id);
        }catch(JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","[D]",jsonObject);
        return json;
    }

    /**
     * 辩论开始事件
     * @param posi   正方
     * @param oppos    反方
     * @return 控制消息包
     *
     */
    public static String debatejoin(List<String> posi, List<String> oppos,String liveroom,String round){
        // object1 carries posi and object2 carries oppos in list order, so ["a","b"] becomes the
        // JSON array ["a","b"]. Under Android's JSONArray, a null list gives an empty array.
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("cmd" ,"DEBATE-BEGIN");
            // The lists are wrapped in a JSONArray, as interactbegin does.
            jsonObject.put("object1", new JSONArray(posi));
            jsonObject.put("object2" ,new JSONArray(oppos));
            // liveroom and round are strings sent unchanged.
            jsonObject.put("liveroom" ,liveroom);
            jsonObject.put("round" ,round);
        }catch(JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","[D]",jsonObject);
        return json;
    }

    /**
     *  正方辩论 支持
     * @return 控制消息包
     *
     */
    public static String Support_Zheng() {
        // Addressed to "D"; the output matches supportZheng exactly.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "DEBATE-SUPPORT-A");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("6", "D", jsonObject);
        return json;
    }

    /**
     *  反方辩论 支持
     * @return 控制消息包
     *
     */
    public static String Support_Fan() {
        // Addressed to "D"; the output matches supportFan exactly.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "DEBATE-SUPPORT-B");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("6", "D", jsonObject);
        return json;
    }


    /**
     * 辩论分组统计继续事件
     * @return 控制消息包
     *
     */
    public static String debateendcurrent(){
        // Sends DEBATE-CONTINUE, which is distinct from the DEBATE-END sent by debateend.
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("cmd" ,"DEBATE-CONTINUE");

        }catch(JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","[D]",jsonObject);
        return json;
    }

    /**
     * 辩论 结束事件
     * @return 控制消息包
     *
     */
    public static String debateend(){
        // Command-only frame with the act "6" and "[D]" envelope.
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("cmd" ,"DEBATE-END");

        }catch(JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","[D]",jsonObject);
        return json;
    }
    /*************************************
     * A-k相关
     *************************************/
    /**
     * 互动开始事件
     * @param stus 学生ID列表
     * 互动开始事件  该事件为通用事件能够连接到其它页面的1v1 1v2 1v3，此时form 参数为[D]代表PC
     * @return 控制消息包
     *
     */
    public static String interactbegin(List<String> stus,String liveroom){
        // Defaults the recipient to "[D]"; any other recipient must go through the three-argument
        // overload.
        return  interactbegin(stus,liveroom,"[D]");
    }

    public static String interactbegin(List<String> stus,String liveroom,String to) {
        // stus becomes "object1" as a JSON array in list order, and to goes straight into the
        // envelope's "to".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "INTERACT-START");
            JSONArray jsonArray = new JSONArray(stus);
            jsonObject.put("object1", jsonArray);
            jsonObject.put("liveroom", liveroom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("6",to, jsonObject);
        return json;
    }


    /**
     * 互动结束事件
     * @return 控制消息包
     *
     */
    public static String interactend(){
        // Produces the same string as finishInteractMainScreen.
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("cmd" ,"INTERACT-END");

        }catch(JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","[D]",jsonObject);
        return json;
    }


    /**
     * 投影资源(随堂测试 )  (补充功能)
     * @param screenID 屏幕ID
     * @param id ID
     * @param type 类型
     * @param page 页码
     * @param url   路径
     * @param md5 标签
     * @return 控制消息包
     */

    public static String projectionResource(int screenID, String id , int type, int page, String url, String md5) {
        // Every numeric argument is turned into text: screenID 1, type 3 and page 0 give
        // "srn":"1", "type":"3" and "page":"0". id, url and md5 pass through as given.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("cmd", "DISPLAY");
            jsonObject.put("srn", "" + screenID);
            jsonObject.put("type", "" + type);
            jsonObject.put("id", id);
            jsonObject.put("page", "" + page);
            jsonObject.put("url", url);
            jsonObject.put("md5", md5);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("6", "[D]", jsonObject);
        return json;
    }

    /*************************************
     * 以下是为了控制公共接收端资源的包
     * A-S相关
     *************************************/
    /**
     * 开始上课
     * "mn":"system","vl":"1"
     * form=A to = g. 开始课程，课程进入上课模式
     * @return 控制消息包
     */
    public static String startLive(){
        // "vl" is always "1". Act "7" with "mod":"global" is the envelope shared by startLive,
        // change_techer and SwitchModel, and the sender still defaults to the current user.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("mn","system");
            jsonObject.put("vl","1");

        }catch(JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("7","A", jsonObject, null, "global");

        return json;
    }

    /**
     * 开始答疑
     * @return 控制消息包
     */
    public static String begin_shake(){
        // Command-only frame with the act "6" and "[D]" envelope.
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("cmd" ,"SHAKE-START");

        }catch(JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","[D]",jsonObject);
        return json;
    }

    /**
     * 切换主讲人
     * @return 控制消息包
     * @param room_id 直播间ID
     * @param  teacher_id 直播老师ID 切换时传空
     */
    public static String change_techer(String room_id, String teacher_id) {
        // An empty teacher_id is written as "st":"", but a null one removes the "st" key, so the
        // two produce different frames.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mn", "system");
            jsonObject.put("sr", room_id);
            jsonObject.put("st", teacher_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("7", "A", jsonObject, null, "global");

        return json;
    }

    /**
     * 全局模式切换
     * @return 控制消息包
     * @param im 第一位：“0” 为屏幕模式，“1” 为黑板模式
     * @param bm 第一位：“0” 为屏幕模式，“1” 为黑板模式
     */
    public static String SwitchModel(String im, String bm) {
        // im and bm are copied as given; the mode meaning of their first character is not checked
        // here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mn", "system");
            jsonObject.put("im", im);
            jsonObject.put("bm", bm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("7", "A", jsonObject, null, "global");

        return json;
    }


    /**
     * //A-K黑板点亮
     * @return nl:list 用户nick,若nl为空 表示退出当前用户的黑板
     * @return 控制消息包
     */
    public static String blackboardProjection(String srn, List<String> stus){
        // stus becomes the "nl" array; an empty list, or a null one under Android's JSONArray,
        // sends "nl":[].
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("srn",srn );
            JSONArray jsonArray=new JSONArray(stus);
            jsonObject.put("nl", jsonArray);
            jsonObject.put("cmd", "SMARTPEN-POST");
        }catch(JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","[D]", jsonObject);

        return json;
    }

    /**
     * //A-K黑板取消点亮
     * @return uid:list 用户uid,将点亮的从黑板撤回
     * @return 控制消息包
     */
    public static String cancelBlackboardProjection(String uid){
        // uid is a single string here, not an array.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("uid",uid );
            jsonObject.put("cmd", "SMARTPEN-UNDO");

        }catch(JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","[D]", jsonObject);

        return json;
    }


    /**
     * //A-K快照黑板点亮
     * @return uuid:list 用户uid，将黑板点亮
     * @return 控制消息包
     */
    public static String zoomBlackboardProjection(String uuid){
        // The key is "uuid", unlike the "uid" used by cancelBlackboardProjection and
        // blackBoardRotate.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("uuid",uuid );
            jsonObject.put("cmd", "SMARTPEN-ZOOM");

        }catch(JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","[D]", jsonObject);

        return json;
    }

    /**
     * A-K 表情开始命令
     * @return
     */
    public static String FaceBegin() {
        // Command-only frame with the act "6" and "[D]" envelope.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "FACE-BEGIN");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("6", "[D]", jsonObject);
        return json;
    }

    /**
     * 课程结束后统计情况的命令
     * @Return 控制消息包
     */

    public static String DisplayStatistics() {
        // The command is sent with exactly this mixed casing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "DISPLAY-Statistics");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("6", "[D]", jsonObject);
        return json;
    }

    /**
     * A-K 手势控制命令
     * @return 控制消息包
     */
    public static String InstrumentDisplay() {
        // Command-only frame with the act "6" and "[D]" envelope.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "INSTRUMENT-DISPLAY");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("6", "[D]", jsonObject);
        return json;
    }

    /**
     * 开始选择B屏要上传的图片
     * @return 控制消息包
     */
    public static String ShowStart() {
        // Command-only frame with the act "6" and "[D]" envelope.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "SHOW-START");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("6", "[D]", jsonObject);
        return json;
    }

    /**
     * A-K 问卷调查命令
     * @return 控制消息包
     */
    public static String QuestionDisplay() {
        // Opens what OverQuestionDisplay closes; both share the same envelope.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "DISPLAY-QUESTION");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("6", "[D]", jsonObject);
        return json;
    }

    /**
     * Sends END-QUESTION as the closing counterpart of QuestionDisplay.
     */
    public static String OverQuestionDisplay() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "END-QUESTION");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("6", "[D]", jsonObject);
        return json;
    }


    /**
     * A-K 微信涂鸦 开始命令
     * @param wechat_graffiti_id 涂鸦id
     * @return 控制消息包
     */
    public static String beginWeChatGraffiti(String title,String wechat_graffiti_id) {
        // Only the begin frame carries a title; the end, pause and restore builders below send
        // just the graffiti id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "DOODLE-BEGIN");
            jsonObject.put("title", title);
            jsonObject.put("wechat_graffiti_id", wechat_graffiti_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("6", "[D]", jsonObject);
        return json;
    }

    /**
     * A-K 微信涂鸦 结束命令
     * @param wechat_graffiti_id 涂鸦id
     * @return 控制消息包
     */
    public static String endWeChatGraffiti(String wechat_graffiti_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "DOODLE-END");
            jsonObject.put("wechat_graffiti_id", wechat_graffiti_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("6", "[D]", jsonObject);
        return json;
    }

    /**
     * A-K 微信涂鸦 暂停命令
     * @param wechat_graffiti_id 涂鸦id
     * @return 控制消息包
     */
    public static String pauseWeChatGraffiti(String wechat_graffiti_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The pause uses RENDERING-STOP and the restore below uses RENDERING-START, each keyed
            // by the same wechat_graffiti_id.
            jsonObject.put("cmd", "RENDERING-STOP");
            jsonObject.put("wechat_graffiti_id", wechat_graffiti_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("6", "[D]", jsonObject);
        return json;
    }

    /**
     * A-K 微信涂鸦 恢复命令
     * @param wechat_graffiti_id 涂鸦id
     * @return 控制消息包
     */
    public static String restoreWeChatGraffiti(String wechat_graffiti_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "RENDERING-START");
            jsonObject.put("wechat_graffiti_id", wechat_graffiti_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("6", "[D]", jsonObject);
        return json;
    }

    /**
     * A-K 连麦放大命令
     * @return 控制消息包
     */
    public static String enLargeMessage(String title, String etag, String types, String user) {
        // All four strings pass through unchanged; reduceMessage writes the same fields with
        // RENDERING-SHRINK instead.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "RENDERING-ENLARGE");
            jsonObject.put("etag", etag);
            jsonObject.put("title", title);
            jsonObject.put("types", types);
            jsonObject.put("user", user);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("6", "[D]", jsonObject);
        return json;
    }

    /**
     * A-K 连麦缩小命令
     * @return 控制消息包
     */
    public static String reduceMessage(String title, String etag, String types, String user) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same fields as enLargeMessage, so one set of arguments can drive both commands.
            jsonObject.put("cmd", "RENDERING-SHRINK");
            jsonObject.put("etag", etag);
            jsonObject.put("title", title);
            jsonObject.put("types", types);
            jsonObject.put("user", user);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("6", "[D]", jsonObject);
        return json;
    }

    /*************************************
     * 以下为 A--->->D
     * A-ALL
     *************************************/
    public static String handup(){
        // Produces the same frame as emoticonJson("js"): act "16" to "A" with "e":"js".
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("e","js");
        }catch (JSONException e){
            e.printStackTrace();
        }
        String json=packageBase("16","A",jsonObject);
        return json;
    }
    //辩论正方公告发送为命令
    public static String supportZheng(){
        // Identical output to Support_Zheng.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd","DEBATE-SUPPORT-A");
        }catch (JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","D",jsonObject);
        return json;
    }
    //辩论反方公告发送为命令
    public static String supportFan(){
        // Identical output to Support_Fan.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd","DEBATE-SUPPORT-B");
        }catch (JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","D",jsonObject);
        return json;
    }
    //发送随堂测验点击提交的命令
    public static String submitQuiz(){
        // Identical output to submitquiz.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd","QUIZ-SUBMIT");
        }catch (JSONException e){
            e.printStackTrace();
        }
        String json = packageBase("6","D",jsonObject);
        return json;
    }

    /**
     *
     * 消息发送
     * {\"act\":\"15\",\"to\":\"A\",\"msg\":{\"c\":\"phnxs\",\"etag\":\"online_chat\",\"g\":\"NDS_test8\"}}

     */
    public static String talkMessage(String message,String etag,String g,String city){
        // Chat text goes under "c" with etag, g and city as given; act "15" addressed to "A". A
        // null city removes its key.
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("c",message);
            jsonObject.put("etag",etag);
            jsonObject.put("g",g);
            jsonObject.put("city",city);
        }catch (JSONException e){
            e.printStackTrace();
        }
        String json=packageBase("15","A",jsonObject);
        return json;
    }


    /**
     *
     * 图片信息发送
     * {"act":"18","to":"A","msg":{"c":"phnxs","etag":"online_chat","g":"7_802","w":"","h":"","city":""}}

     */
    public static String talkMessageImage(String message,String etag,String w,String h,String g,String city){
        // Same fields as talkMessage plus w and h, which are strings, so the caller must format
        // the dimensions; the act is "18" instead of "15".
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("c",message);
            jsonObject.put("etag",etag);
            jsonObject.put("g",g);
            jsonObject.put("city",city);
            jsonObject.put("w",w);
            jsonObject.put("h",h);
        }catch (JSONException e){
            e.printStackTrace();
        }
        String json=packageBase("18","A",jsonObject);
        return json;
    }


    /**
     *
     * 查询总数量
     * {"act":"13","from":"uid:nickname","get":"[uid]"}

     */
    public static String getPanel(String uid){
        // Builds its own flat object instead of using packageBase: act "13", a "from" made the
        // same way as packageBase's default, and "get" holding uid as given, with no "to" or
        // "msg". The sender is read before the try block.
        JSONObject jsonObject=new JSONObject();
        String uid_self = NDUserTool.getInstance().getUserinfoBean().getUid();
        String nickname = NDUserTool.getInstance().getUserinfoBean().getNickname();
        String from_str = uid_self + ":" + nickname;
        try{
            jsonObject.put("act","13");
            jsonObject.put("from",from_str);
            jsonObject.put("get",uid);
        }catch (JSONException e){
            e.printStackTrace();
        }
        String json=jsonObject.toString();
        return json;
    }
    /**
     * Act "7" with "mod":"ndsvideo"; the inner object names the room with "rm", lists users as the
     * "nl" array and sets "mn" to "vchat".
     */
    public static String interactSideScreen(List<String> nl, String rm) {
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("rm",rm);
            JSONArray jsonArray=new JSONArray(nl);
            jsonObject.put("nl",jsonArray);
            jsonObject.put("mn","vchat");
        }catch (JSONException e){
            e.printStackTrace();
        }
        String json=packageBase("7","A",jsonObject,null,"ndsvideo");
        return json;
    }
    /**
     * The (List) cast picks JSONArray's collection constructor, which yields an empty array for
     * null, so "nl" is []. "mn" is the four-letter string "null", not JSON null, and the mod
     * matches interactSideScreen.
     */
    public static String finishInteractSideScreen() {
        JSONObject jsonObject=new JSONObject();
        try{
            JSONArray jsonArray=new JSONArray((List)null);
            jsonObject.put("nl",jsonArray);
            jsonObject.put("mn","null");
        }catch (JSONException e){
            e.printStackTrace();
        }
        String json=packageBase("7","A",jsonObject,null,"ndsvideo");
        return json;
    }
    public static String interactMainScreen(String srn, List<String> nl, String liveroom) {
        JSONObject jsonObject=new JSONObject();
        try{
            String cmd = "ONEINTERACT-START";
            // Only srn equal to "0" selects INTERACT-START; any other value, null included, keeps
            // ONEINTERACT-START. For example, srn "2" sends ONEINTERACT-START with "srn":"2".
            if (TextUtils.equals(srn, "0")) {
                cmd = "INTERACT-START";
            }
            jsonObject.put("srn", srn);
            JSONArray jsonArray=new JSONArray(nl);
            jsonObject.put("object1", jsonArray);
            jsonObject.put("liveroom", liveroom);
            jsonObject.put("cmd", cmd);
        }catch (JSONException e){
            e.printStackTrace();
        }
        String json=packageBase("6","[D]",jsonObject);
        return json;
    }

    /**
     * A-K取消互动
     */
    public static String cancelInteractMainScreen() {
        JSONObject jsonObject=new JSONObject();
        try{
            // The command is sent with its lower-case "undo" suffix exactly as written.
            jsonObject.put("cmd", "ONEINTERACT-undo");
        }catch (JSONException e){
            e.printStackTrace();
        }
        String json=packageBase("6","[D]",jsonObject);
        return json;
    }

    /**
     * A-K结束互动
     */
    public static String finishInteractMainScreen() {
        // Same string as interactend.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "INTERACT-END");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("6", "[D]", jsonObject);
        return json;
    }

    /**
     * A - K 旋转黑板
     * @param uid 用户名
     */
    public static String blackBoardRotate(String uid) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Rotates by uid, a single string.
            jsonObject.put("cmd", "SMARTPEN-ROTATE");
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("6", "[D]", jsonObject);
        return json;
    }

    /**
     * 开始显示大头像
     */
    public static String liveDelete() {
        // Uses act "6" but addresses "A" and puts its value under "mn", not "cmd", unlike the
        // other act "6" builders.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mn", "LIVEDELETE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("6", "A", jsonObject);
        return json;
    }

    /**
     * 开始分组讨论的命令
     * @param personNumber
     */
    public static String startGroupDiscuss(List<List<String>> personNumber) {
        // Nested lists become nested arrays: [["1","2"],["3"]] is sent as "sl":[["1","2"],["3"]],
        // with act "7" and "mod":"groupDiscuss".
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("mn","DISCUSS_START");
            JSONArray jsonArray=new JSONArray(personNumber);
            jsonObject.put("sl",jsonArray);
        }catch (JSONException e){
            e.printStackTrace();
        }
        String json=packageBase("7","A",jsonObject,null,"groupDiscuss");
        return json;
    }

    /**
     * 结束分组讨论的命令
     * @param personNumber
     */
    public static String endGroupDiscuss(List<List<String>> personNumber) {
        // Same "sl" shape and envelope as startGroupDiscuss, with DISCUSS_END as "mn".
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("mn","DISCUSS_END");
            JSONArray jsonArray=new JSONArray(personNumber);
            jsonObject.put("sl",jsonArray);
        }catch (JSONException e){
            e.printStackTrace();
        }
        String json=packageBase("7","A",jsonObject,null,"groupDiscuss");
        return json;
    }

    /**
     * 发送表情
     * @param emoticon
     * @return
     */
    public static String emoticonJson(String emoticon) {
        // The emoticon string goes under "e" with act "16" to "A", the same envelope handup,
        // zanJson and cancelJson use.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("e", emoticon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("16", "A", jsonObject);
        return json;
    }
    /**
     * zan
     * @return
     */
    public static String zanJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // zanJson sends "zan" and cancelJson sends "cancel_zan" under the same "e" key.
            jsonObject.put("e", "zan");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("16", "A", jsonObject);
        return json;
    }
    /**
     * 取消zan
     * @return
     */
    public static String cancelJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("e", "cancel_zan");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("16", "A", jsonObject);
        return json;
    }

    /**
     * 做题开始
     * @return
     */
    public static String startUnitJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // "stat" is the string "1" here and "2" in endUnitJson, both under act "12" addressed
            // to "D".
            jsonObject.put("stat", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("12", "D", jsonObject);
        return json;
    }

    /**
     * 做题结束
     * @return
     */
    public static String endUnitJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stat", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = packageBase("12", "D", jsonObject);
        return json;
    }
}
