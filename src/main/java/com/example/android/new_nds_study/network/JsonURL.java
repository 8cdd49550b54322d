/*
 * Builds the request addresses the app sends to its servers, as static methods that each join a
 * fixed path with the caller's arguments into one string and do no network work. Most prefix a
 * base read from API (apiurl, accounturl, controlurl, htmlurl or fileurl). A few return a bare
 * relative path ending in "token=", and the course_sence group targets a host the caller names. No
 * state is kept between calls, so they can be made in any order; TAG is used only by the shake
 * builders' logging. Arguments are joined verbatim: null becomes "null", ints print in decimal,
 * and nothing is URL-encoded.
 */
package com.example.android.new_nds_study.network;

import android.util.Log;

public class JsonURL {

      /**
       * Log tag used only by creat_shake, open_shake, set_shake and look_resule_shake, which log
       * the classroom, unit and lottery ids but leave the token out of the message.
       */
      private static final String TAG = "JsonURL";

    /**
     * 更新token URL
     */
    public static String updateToken_URL() {
        // Returns only a relative path ending in "token=", with no base and no token value, so the
        // caller has to prefix a server base and append the token itself; getToken_URL returns the
        // identical string.
        String updateToken = "v1/oauth2/access_token/update?token=";
        return updateToken;
    }


    /**
     * 获取新建会议的url
     */
    public static String newBuildMeet_URL() {
        // Bare relative path like updateToken_URL: the caller adds both the base and the token
        // value after the trailing "token=".
        String newBuildMeet = "v1/digitalmeet/add?token=";
        return newBuildMeet;
    }


    /**
     * 保存笔记本url
     */
    public static String saveNoteBook_URL() {
        // Bare relative path under digitalbook/mynotebooks; as with the other bare paths, the
        // token value goes after the trailing "token=".
        String newBuildMeet = "v1/digitalbook/mynotebooks/add?token=";
        return newBuildMeet;
    }

    //更新线下会议
    public static String updateMeetMessage_URL(String digitalmeet_id) {
        // The meeting id becomes a path segment, so for "7" the result is
        // "v1/digitalmeet/7/update?token=" and the caller still appends the token and prefixes a
        // base.
        String updateMeetMessage_url = "v1/digitalmeet/" + digitalmeet_id + "/update?token=";
        return updateMeetMessage_url;
    }

    //更新备注
    public static String updateNoteBookRemark_URL(String mynotebook_id) {
        // Same pattern as updateMeetMessage_URL but keyed by the notebook id under
        // digitalbook/mynotebooks.
        String updateNoteBookRemark_URL = "v1/digitalbook/mynotebooks/" + mynotebook_id + "/update?token=";
        return updateNoteBookRemark_URL;
    }


    /***
     * 获取聊天列表
     * @param unit_id
     * @param chat_id
     * @param token
     * @return
     */

    public static String chat_URL(String unit_id, String chat_id, String token) {
        // Uses the control base rather than apiurl, fixes the page size at 50 messages in
        // ascending order, and puts chat_id before token; unit "3", chat "9", token "t" give
        // controlurl + "v2/units/3/chat/message?limit=50&sort=asc&chat_id=9&token=t".
        String chat = API.controlurl() + "v2/units/" + unit_id + "/chat/message?limit=" + 50 + "&sort=asc&chat_id=" + chat_id + "&token=" + token;
        return chat;
    }

    /***
     * 首页测验链接
     * @param token
     * @param course_id
     * @param type
     * @param unit_id
     * @param codestr
     * @return
     */

    public static String webTest_URL(String token, String course_id, String type, String quizid, String unit_id, String identity, String codestr) {
        // codestr is appended right after identity with no separator, so the caller has to pass it
        // with its own leading "&name=" or as an empty string; app=true is always set, and this
        // builder uses htmlurl whereas teacher_quizmessage uses apiurl for the same wx/vote path.
        String webTest = API.htmlurl() + "wx/vote?token=" + token + "&course_id=" + course_id + "&type=" + type + "&quizid=" + quizid + "&unit_id=" + unit_id + "&app=true&identity=" + identity + codestr;
        return webTest;
    }

    /***
     * 学生课堂测验记录查询
     * @param unit_id
     * @param token
     * @return
     */

    public static String quizHistory_URL(String unit_id, String token) {
        // Lists the caller's own quiz records for one unit; the token is the only query parameter.
        String quizHistory = API.apiurl() + "v1/units/" + unit_id + "/quizzes/mine?token=" + token;
        return quizHistory;
    }

    /***
     * 我的app学习记录查询
     * @param limit
     * @param page
     * @param token
     * @return
     */


    public static String studyHistory_URL(String limit, int page, String token) {
        // limit is a String and page an int, both placed as path segments; limit "20", page 2 and
        // token "t" give apiurl + "v1/studyhistory/list/limit/20/page/2?token=t".
        String studyHistory = API.apiurl() + "v1/studyhistory/list/limit/" + limit + "/page/" + page + "?token=" + token;
        return studyHistory;
    }

    /***
     * 删除我的app学习记录
     * @param token
     * @return
     */


    public static String deleteHistory_URL(String record_id, String token) {
        // record_id is a path segment, so record "15" yields
        // ".../studyhistory/record/15/delete?token=..." on the apiurl base.
        String deleteHistory = API.apiurl() + "v1/studyhistory/record/" + record_id + "/delete?token=" + token;
        return deleteHistory;
    }


    /***
     * url更新用户信息
     * @param uid
     * @param token
     * @return
     */


    public static String userInfo_URL(String uid, String token) {
        // Uses the account base; uid selects which user record the update path addresses.
        String userInfo = API.accounturl() + "v1/users/" + uid + "/update?token=" + token;
        return userInfo;
    }

    /***
     * url获取中国省市信息json
     * @return
     */


    public static String district_URL() {
        // Bare relative path with no token parameter at all, so unlike the other bare paths
        // nothing needs appending.
        String district = "v1/district/china";
        return district;
    }


    /***
     * url获取token
     * @return
     */

    public static String getToken_URL() {
        // Returns exactly the same text as updateToken_URL, so the two are interchangeable as
        // written.
        String getToken = "v1/oauth2/access_token/update?token=";
        return getToken;
    }


    /**
     * 人脸开关状态查询
     *
     * @param token
     * @return
     */

    public static String getFaceStatus_URL(String token) {
        // Account base; no user id is passed, so the lookup is tied only to the token.
        String getFaceStatus = API.accounturl() + "v1/users/faces/status?token=" + token;
        return getFaceStatus;
    }

    /***
     * 我的订单
     * v1/orders/mine/limit/{limit}/page/{page}?orderby=updated&sortby=desc
     *
     * @param limit
     * @param page
     * @param token
     */


    public static String myOrder_URL(int limit, int page, String token) {
        // Sorting is fixed to orderby=updated and sortby=desc, with the token after those; limit
        // 10, page 1 yield
        // ".../orders/mine/limit/10/page/1?orderby=updated&sortby=desc&token=...".
        String myOrder = API.apiurl() + "v1/orders/mine/limit/" + limit + "/page/" + page + "?orderby=updated&sortby=desc&token=" + token;
        return myOrder;
    }

    /**
     * 取消订单
     * v1/orders/{id}/cancel?token=string
     *
     * @param orderID
     * @param token
     * @return
     */

    public static String cancelOrder_URL(String orderID, String token) {
        // Order id as a path segment followed by the cancel action.
        String cancelOrder = API.apiurl() + "v1/orders/" + orderID + "/cancel?token=" + token;
        return cancelOrder;
    }

    /**
     * Same shape as cancelOrder_URL with the delete action, so the two differ only in the last
     * path segment.
     */
    public static String deleteOrder_URL(String orderID, String token) {
        String deleteOrder = API.apiurl() + "v1/orders/" + orderID + "/delete?token=" + token;
        return deleteOrder;
    }


    /**
     * 订单支付
     */



    public static String payOrder_URL(String token) {
        // The token is the only query parameter; no order id appears in the address.
        String payOrder = API.apiurl() + "v1/orders/wechat/pay?token=" + token;
        return payOrder;
    }

    /**
     * 生成二维码
     *
     * @param token
     * @param scene
     * @return
     */

    public static String weChatScrawl_URL(String scene, String token) {
        // scene is the first query parameter and token the second, the reverse of the argument
        // order.
        String weChatScrawl = API.apiurl() + "v1/miniprogram/qrcode?scene=" + scene + "&token=" + token;
        return weChatScrawl;
    }

    //我的会议记录
    public static String meetRecord_URL(int limit, int page, String token, String mynotebooks_id) {
        // Paged meeting records filtered by notebook id, which follows the token in the query.
        String meetRecord = API.apiurl() + "v1/digitalmeet/limit/" + limit + "/page/" + page + "?token=" + token + "&mynotebooks_id=" + mynotebooks_id;
        return meetRecord;
    }

    //会议记录详情笔记
    public static String meetRecordNotes_URL(int limit, int page, String token, String mynotebook_id, String digitalmeet_id) {
        // The course segment is fixed at 0 and notes are filtered by both notebook and meeting id;
        // limit 20, page 1 give
        // ".../courses/0/notes/limit/20/page/1?token=...&mynotebook_id=...&digitalmeet_id=...".
        String meetRecordNotes = API.apiurl() + "v1/courses/0/notes/limit/" + limit + "/page/" + page + "?token=" + token + "&mynotebook_id=" + mynotebook_id + "&digitalmeet_id=" + digitalmeet_id;
        return meetRecordNotes;
    }


    /**
     * 查询支付订单详情
     */

    public static String paydetailUrl(String token) {
        // Like payOrder_URL, only the token is in the query; the order to query is not part of the
        // address.
        String meetRecordNotes = API.apiurl() + "v1/orders/wechat/query?token=" + token;
        return meetRecordNotes;
    }


    /***
     * 通知公告
     */
    public static  String findTitle_URL() {
        // Takes no arguments and adds no token.
        return API.apiurl()+"v1/news/app/category";
    }

    public  static  String findData_URL(int category_Id,int page,int limit) {
        // Arguments come as category, page, limit, while the path writes limit before page;
        // findData_URL(4, 2, 10) gives ".../category/4/newslist/limit/10/page/2" with no token.
        String findData=API.apiurl()+"v1/news/app/category/"+category_Id+"/newslist/limit/"+limit+"/page/"+page;
        return findData;
    }



    /**
     * 获取课堂列表
     * @param type
     * @param token
     * @param ongoing
     * @param ctype
     * @return
     */

    public static String classLiveRemote_URL(int limit ,int page,int type, String token, int ongoing, int ctype ) {
        // Paging goes in the path and type, token, ongoing and ctype in the query; limit 10, page
        // 1, type 2, ongoing 1, ctype 0 give
        // ".../units/mine/limit/10/page/1?type=2&token=...&ongoing=1&ctype=0".
        String classLiveRemote = API.apiurl() + "v1/units/mine/limit/"+limit+"/page/"+page+"?type=" + type + "&token=" + token + "&ongoing=" + ongoing + "&ctype=" + ctype;
        return classLiveRemote;
    }



    /**
     * 课堂公告
     * @param category_id
     * @param limit
     * @param page
     * @param mode
     * @param detail
     * @return
     */

    public static String classNotice_URL(int category_id,int limit,int page,int mode,int detail){
        // Same path as findData_URL plus mode and detail query flags and still no token; here
        // limit comes before page in the parameter list.
        String notice_URL=API.apiurl()+"v1/news/app/category/"+category_id+"/newslist/limit/"+limit+"/page/"+page+"?mode="+mode+"&detail="+detail;
        return notice_URL;
    }

    /***
     * 熟课历程
     */

    public static String classPlanArrange(){
        // Fixed address with no arguments and no token.
        String classPlanArrange_URL=API.apiurl()+"v1/ngx/canvas/users/self/upcoming_events";
        return classPlanArrange_URL;
    }




    public static String hotCourse_URL(int type){
        // type is the only variable part; otherLive_URL builds the identical string for the same
        // type.
        String hotCourse_URL=API.apiurl()+"v1/news/app/opencourses?type="+type;
        return hotCourse_URL;
    }

    public static String otherLive_URL(int type){
        // Returns a string equal to hotCourse_URL's for an equal type value.
        String otherLive_URL=API.apiurl()+"v1/news/app/opencourses?type="+type;
        return otherLive_URL;
    }

    public static String decideLive(String token,String course_id,String uid){
        // Course and user ids are both path segments and the token goes last, though the token is
        // the first parameter.
        String decideLive=API.apiurl()+"v1/courses/"+course_id+"/users/"+uid+"/detail?token="+token;
        return decideLive;
    }

    public static String addUnitLive(String unit_id,String token){
        // Unit id as a path segment with the users/add action; only the token is in the query.
        String addUnitLive=API.apiurl()+"v1/units/"+unit_id+"/users/add?token="+token;
        return addUnitLive;
    }


    /**
     * 获取课室信息
     * @param classroom_id
     * @param token
     * @return
     */
    public static String getClassRoomInfo_URL(String classroom_id,String token){
        // Classroom id as a path segment directly after units/classroom.
        String getClassRoomInfo_URL=API.apiurl()+"v1/units/classroom/"+classroom_id+"?token="+token;
        return getClassRoomInfo_URL;
    }
    public static String selectUnitLive_URL(String unit_id,String token){
        // Adds the token to the same units/{id}/get path that Brief_URL builds without one.
        String selectUnitLive_URL=API.apiurl()+"v1/units/"+unit_id+"/get?token="+token;
        return selectUnitLive_URL;
    }

    /**
     *获取课室相关的课程列表
     * @param classroom_id
     * @param limit
     * @param page
     * @param stime
     * @param etime
     * @param status
     * @param token
     * @return
     */


    public static String getClassRoomCourse(String classroom_id,int limit,int page,String stime,String etime,int status,String token){
        // orderby=created and sortby=desc are fixed; stime and etime are strings passed through
        // verbatim, so their format is whatever the caller supplies.
        String getClassRoomCourse=API.apiurl()+"v1/units/classroom/"+classroom_id+"/unitlist/limit/"+limit+"/page/"+page+"?orderby=created&sortby=desc&stime="+stime+"&etime="+etime+"&status="+status+"&token="+token;
        return getClassRoomCourse;
    }

    /**
     * Same as the seven-argument overload with "&mine=" and the extra value appended last; Java
     * picks this overload when an eighth String argument is passed.
     */
    public static String getClassRoomCourse(String classroom_id,int limit,int page,String stime,String etime,int status,String token,String mine){
        String getClassRoomCourse=API.apiurl()+"v1/units/classroom/"+classroom_id+"/unitlist/limit/"+limit+"/page/"+page+"?orderby=created&sortby=desc&stime="+stime+"&etime="+etime+"&status="+status+"&token="+token+"&mine="+mine;
        return getClassRoomCourse;
    }

    /**
     *中国站新版排序
     * @param classroom_id
     * @param limit
     * @param page
     * @param status
     * @param token
     * @return
     */
    public static String getClassRoomCourse(String classroom_id,int limit,int page,int status,String token){
        // This five-argument overload leaves stime and etime out entirely rather than sending them
        // empty; status and token are the only query values after the fixed sort.
        String getClassRoomCourse=API.apiurl()+"v1/units/classroom/"+classroom_id+"/unitlist/limit/"+limit+"/page/"+page+"?orderby=created&sortby=desc&status="+status+"&token="+token;
        return getClassRoomCourse;
    }
    /**
     * 暂停上课
     * @param activity_id
     * @param end_time
     * @param token
     * @return
     */
    public static String copyLive_URL(String activity_id,String end_time,String token){
        // The activity id is the path segment for the copy action, and end_time goes in the query
        // before the token.
        String copyLive_URL=API.apiurl()+"v1/activities/"+activity_id+"/copy?end_time="+end_time+"&token="+token;
        return copyLive_URL;
    }
    /**
     * 获取用户课程列表
     * @param limit
     * @param page
     * @param oid
     * @param token
     * @param identity
     * @return
     */


    public static String getUserCourse(int limit,int page,String oid,String token,String identity){
        // The token sits in the middle of the query, between the fixed sort and identity, and oid
        // comes last.
        String getUserCourse=API.apiurl()+"v1/courses/mine/limit/"+limit+"/page/"+page+"?orderby=updated&sortby=desc&token="+token+"&identity="+identity+"&oid="+oid;
        return getUserCourse;
    }

    /**
     * 创建课程
     * @param token
     * @param sync_canvas
     * @return
     */
    public static String addCourse_URL(String token,String sync_canvas){
        // The second argument is sent verbatim as the one extra query value after the token.
        String addCourse_URL=API.apiurl()+"v1/courses/add?token="+token+"&sync_canvas="+sync_canvas;
        return addCourse_URL;
    }

    public static String addUnit_URL(String token){
        // Token-only address; none of the new unit's data is in the URL.
        String addUnit_URL=API.apiurl()+"v1/units/add?token="+token;
        return addUnit_URL;
    }

    /**
     * 拿来更新课程名使用
     * @param unit_id
     * @param token
     * @return
     */
    public static String updateUnit_URL(String unit_id,String token){
        // The unit id picks the record in the path; the fields to change are not in the address.
        String updateUnit_URL=API.apiurl()+"v1/units/"+unit_id+"/update?token="+token;
        return updateUnit_URL;
    }
    //查询参加课程学员信息
    public static String selectUserInfo(String unit_id,String uid,String token){
        // Unit-scoped counterpart of queryUserInfo, using units/{unit}/users/{uid}/detail instead
        // of the courses path.
        String selectUserInfo=API.apiurl()+"v1/units/"+unit_id+"/users/"+uid+"/detail?token="+token;
        return selectUserInfo;
    }

    /**
     * 参加课程学员信息
     * @param course_id
     * @param uid
     * @param token
     * @return
     */
    public static String queryUserInfo(String course_id,String uid,String token){
        // Produces the same string as decideLive, whose parameters come in the order token,
        // course_id, uid instead.
        String selectUserInfo=API.apiurl()+"v1/courses/"+course_id+"/users/"+uid+"/detail?token="+token;
        return selectUserInfo;
    }


    /**
     * 教师app课程查询
     * @param unit_id
     * @param token
     * @param limit
     * @param page
     * @param orderby
     * @param sortby
     * @param status
     * @param related
     * @return
     */
    

    public static String Teacher_Cloud_URL(String unit_id , String token ,int limit , int page , String orderby , String sortby , int status , int related){
        // The query order is orderby, sortby, status, related, unit_id, token; limit 10, page 1,
        // "created", "desc", status 1, related 0 start
        // ".../courseware/list/limit/10/page/1?orderby=created&sortby=desc&status=1&related=0".
        String selectUserInfo=API.apiurl()+"v1/courses/courseware/list/limit/"+limit+"/page/"+page+"?orderby="+orderby+"&sortby=" +sortby +
                "&status=" +status +"&related="+related+"&unit_id="+unit_id+"&token="+token;
        return selectUserInfo;        
    }


    /**
     *老师查询课程课件详情
     * @param courseware_id
     * @param token
     * @return
     */

    public static String Teacher_Cloud_Courseware_URL(String courseware_id , String token ) {

        // Takes the courseware id as a String; download_class builds the same path from an int id
        // and adds a source parameter.
        String selectUserInfo = API.apiurl() + "v1/courses/courseware/" + courseware_id + "/detail?token=" + token;
        return selectUserInfo;


    }

    /**
     * 课堂状态url
     * @param unit_id
     * @param token
     * @return
     */

    public static String Teacher_Classing(String unit_id , String token){
        // Status path without classroom_id; begin_close_class inserts classroom_id before the
        // token.
        String selectUserInfo=API.apiurl()+"/v1/units/"+unit_id+ "/status?token="+token;
        return selectUserInfo;
    }

    public static String begin_close_class(String unit_id , String classroom_id ,String token){

        // Same unit status path as Teacher_Classing, with classroom_id as the first query value.
        String begin_close_class = API.apiurl() +  "v1/units/" + unit_id +"/status?classroom_id="+classroom_id+"&token="+token ;

        return begin_close_class;
    }

    /**
     * v1/file/upload
     * @param token
     * @param oid
     * @return
     */

    public static String chatUploadImageURL(String token, String oid) {
        // Uses the file base with oid after the token; uploadThemeImage_URL yields the same string
        // for the same arguments.
        String uploadImageURL = API.fileurl() + "v1/file/upload?token=" + token + "&oid=" + oid;
        return uploadImageURL;
    }


    /**
     * 课堂测验列表
     * @param unit_id
     * @param token
     * @return
     */

    public static String quizlist(String unit_id , String token){
        // Unit id as a path segment; the token is the only query value.
        String quizlist=API.apiurl()+"v1/units/"+unit_id+"/quizzes/list?token="+token;
        return quizlist;

    }

    /**
     * 老师查看活动结果接口
     * @param token
     * @param course_id
     * @param quiz_id
     * @param unit_id
     * @param code
     * @return
     */
    public static String techer_look_result( String token , String course_id , String quiz_id, String unit_id  , String code){
        // Built on apiurl with the wx/vote_end path; the quiz key here is quiz_id, whereas the
        // vote builders use quizid.
        String techer_look_result= API.apiurl() + "wx/vote_end?token="+token+"&course_id="+course_id+"&quiz_id="+quiz_id+"&unit_id="+unit_id+"&code="+code;
        return techer_look_result;
    }

    /**
     *老师查看课堂测验详情
     * @param explain
     * @param token
     * @param course_id
     * @param type
     * @param quizid
     * @param unit_id
     * @return
     */
    public static String teacher_quizmessage(boolean explain,  String token , String course_id , String type ,String quizid, String unit_id){

        // Declared without a value because each branch below assigns it exactly once before the
        // return.
        String quiz_mess;

        // Both branches build the same query with identity=1 fixed, and explain only decides
        // whether "&lecturer=true" is appended; for explain true and quizid "5" the result ends
        // "&quizid=5&unit_id=...&app=true&identity=1&lecturer=true".
        if (explain){

            quiz_mess=API.apiurl() + "wx/vote?token="+token +"&course_id="+course_id +"&type="+type+"&quizid="+quizid+"&unit_id="+unit_id +"&app=true&identity=1&lecturer=true";

        }else {
            quiz_mess=API.apiurl() + "wx/vote?token="+token +"&course_id="+course_id +"&type="+type+"&quizid="+quizid+"&unit_id="+unit_id +"&app=true&identity=1";

        }

        return quiz_mess;
    }



    //老师扫描二维码登陆
    public static String getQrCode(String course_id){
        // Account base with a fixed path segment 11; the course id is the only query value and no
        // token is sent.
        String getQrCode= API.accounturl() + "v1/webapp/qrcode/11?course_id=" + course_id;
        return getQrCode;
    }

    public static String scanLogin_URL(String uuid,String token){
        // Shares the uuid-then-token query with okLogin_URL; the two differ only in the scanned
        // versus confirmed path segment.
        String scanLogin_URL= API.accounturl() + "v1/webapp/scanned?uuid=" + uuid + "&token=" +token;
        return scanLogin_URL;
    }

    public static String okLogin_URL(String uuid,String token){
        // Same query as scanLogin_URL on the confirmed path.
        String scanLogin_URL= API.accounturl() + "v1/webapp/confirmed?uuid=" + uuid + "&token=" +token;
        return scanLogin_URL;
    }


    /**
     * 老师点击开启/关闭测验
     * @param unit_id
     * @param quiz_id
     * @param token
     * @return
     */
    public static String begin_clode_quiz( String unit_id, String quiz_id, String status,String token,String open ){
        // status is a path segment after the quiz id and open is a query flag before the token;
        // unit "3", quiz "8", status "1", open "true", token "t" give apiurl +
        // "/v1/units/3/quizzes/8/status/1?open=true&token=t".
        String begin_close_quize =API.apiurl() + "/v1/units/" + unit_id +"/quizzes/"+quiz_id+"/status/"+status+"?open="+open+"&token="+token ;
        return begin_close_quize;
    }

    //quiz时间列表
    public static String quiz_time_list( String quiz_id, String token ,String unit_id,String course_id ){
        // Quiz id goes in the path; in the query the token comes first, then unit and course ids.
        String quiz_time_list =API.apiurl() + "v1/quizzes/"+quiz_id +"/round/list?token="+token+"&unit_id="+unit_id+"&course_id="+course_id;
        return quiz_time_list;
    }



    /**
     * 生成摇一摇
     * @param classroom_id
     * @param unit_id
     * @param token
     * @return
     */
    public static String creat_shake(String classroom_id,String unit_id,String token){
        // Targets the html base with type fixed to "add"; set_shake opens the same page with type
        // "edit" plus a lottery id.
        String creat_shake =API.htmlurl() + "app/shake_add?classroom_id="+classroom_id+"&unit_id="+unit_id+"&token="+token+"&type="+"add" ;
        Log.i(TAG,"creat_shake: classroom_id="+classroom_id+"&unit_id="+unit_id);
        return creat_shake;
    }


    public static String open_shake(String classroom_id,String unit_id,String token,String lottery_id){
        // Builds the same address as look_resule_shake for equal arguments; neither carries a type
        // parameter.
        String open_shake =API.htmlurl() + "app/shake?classroom_id="+classroom_id+"&unit_id="+unit_id+"&token="+token+"&lottery_id="+lottery_id ;
        Log.i(TAG,"open_shake: classroom_id="+classroom_id+"&unit_id="+unit_id+"&lottery_id="+lottery_id);
        return open_shake;
    }

    public static String set_shake(String classroom_id,String unit_id,String token,String lottery_id){
        // Same shake_add page as creat_shake, but with lottery_id added and type set to "edit".
        String set_shake =API.htmlurl() + "app/shake_add?classroom_id="+classroom_id+"&unit_id="+unit_id+"&token="+token+"&lottery_id="+lottery_id+"&type="+"edit" ;
        Log.i(TAG,"set_shake: classroom_id="+classroom_id+"&unit_id="+unit_id+"&lottery_id="+lottery_id);
        return set_shake;
    }

    public static String look_resule_shake(String classroom_id,String unit_id,String token,String lottery_id){
        // Identical string to open_shake; only the log label differs.
        String look_resule_shake =API.htmlurl() + "app/shake?classroom_id="+classroom_id+"&unit_id="+unit_id+"&token="+token+"&lottery_id="+lottery_id ;
        Log.i(TAG,"look_resule_shake: classroom_id="+classroom_id+"&unit_id="+unit_id+"&lottery_id="+lottery_id);
        return look_resule_shake;
    }



    /**
     * 摇一摇列表
     * @param token
     * @param classroom_id
     * @return
     */
    public static String shake_list( String token , String classroom_id){
        // Lists by classroom, with classroom_id following the token.
        String shake_list =API.apiurl()+"v1/pyapi/lottery/list?token="+token+"&classroom_id="+classroom_id;
        return shake_list;
    }
    //删除摇一摇
    public static String del_shaake( String lottery_id, String unit_id,String token ){
        // The lottery id is in the path, while unit_id is a query value placed before the token.
        String del_shake = API.apiurl()+"v1/pyapi/lottery/"+lottery_id+"/delete?unit_id="+unit_id+"&token="+token;
        return del_shake;
    }

    public static String addChat_URL( String unit_id,String token ){
        // Unit id in the path under v1/question; only the token is in the query.
        String addChat_URL = API.apiurl()+"v1/question/units/"+unit_id+"/add?token="+token;
        return addChat_URL;
    }

    public static String question_URL(String token, String unit_id){
        // Token first and unit_id second in the query.
        String question_URL = API.apiurl()+"v1/question/list?token="+token+"&unit_id="+unit_id;
        return question_URL;

    }


    /**
     * 签到页面
     * @param unit_id
     * @param token
     * @return
     */

    public static String sign( String unit_id,String token ){
        // On the html base the query key is "unitId" in camel case, not unit_id.
        String sign = API.htmlurl()+"app/sign?unitId="+unit_id+"&token="+token;
        return sign;
    }

    /**
     * app老师签到
     * @param unit_id
     * @param token
     * @param signStatus
     * @param signId
     * @return
     */

    public static String signing( String unit_id ,String token ,String signStatus,String signId){
        // Query keys are unitId, token, signStatus and signId, in that order.
        String signing = API.htmlurl()+"app/signing?unitId="+unit_id+"&token="+token+"&signStatus="+signStatus+"&signId="+signId;
        return signing;
    }



    /**
     * app老师课程签到 学生在线接口
     * @param unit_id
     * @param token
     * @param idt
     * @return
     */
    public static String online_terminal_lits(String unit_id , String token , String idt ){
        // Control base with a v2 path and idt after the token; Get_unit_Student_Sumber returns the
        // same string for equal arguments.
        String selectUserInfo=API.controlurl()+"v2/units/"+unit_id+"/users?token="+token +"&idt="+idt;
        return selectUserInfo;
    }


    /**
     * 课室下所有教室
     * @param ip
     * @return
     */
    public static String course_sence(String ip  ){
        String question_URL = "http://"+ip+"/list";
        return question_URL;
    }
    //生成邀请码
    public static String getInvitationCode_URL(String token){
        // Token-only address on the apiurl base.
        String inviationCodeUrl=API.apiurl() + "v1/invitationcode/generate?token="+token;
        return inviationCodeUrl;
    }
    public static String selectLive_URL(String token,String activity_id){
        // Same stream query path as studentQueryLiveAddress, without live_type.
        String selectLive_URL = API.apiurl()+"v1/live/stream/query?token="+token + "&activity_id="+ activity_id;
        return selectLive_URL;
    }
    //v1/live/status/{status}/{activity_id}/{live_type}/{live_id}?token=&classroom_id=
    public static String startLive_URL(String status, String activity_id, String live_type, String live_id, String token ,String classroom_id){
        // Path segments go status, activity_id, live_type, live_id in that order, then token and
        // classroom_id in the query; ("1","a","2","l") gives
        // "v1/live/status/1/a/2/l?token=...&classroom_id=...".
        String startLive_URL = API.apiurl()+"v1/live/status/"+ status +"/" +activity_id +"/"+live_type+"/"+live_id+"?token="+token + "&classroom_id="+classroom_id;
        return startLive_URL;
    }
    public static String selectCourseInfo_URL(String token,String course_id){
        // course_id goes after the token in the query rather than in the path.
        String selectCourseInfo_URL = API.apiurl()+"v1/courses/basic_list?token="+token+"&course_id="+course_id;
        return selectCourseInfo_URL;
    }


    /**
     * 删除课室下教室
     *
     * @param ip
     * @return
     */
    public static String course_sence_detele(String ip  ){
        // Same construction as course_sence with "/delete" on the caller-given host.
        String question_URL = "http://"+ip+"/delete";
        return question_URL;
    }

    /**
     * 编辑课室
     * @param ip
     * @return
     */

    public static String course_sence_editor(String ip  ){
        // Same construction with "/info" on the caller-given host.
        String question_URL = "http://"+ip+"/info";
        return question_URL;
    }



    /**
     * 推送到教室
     * @param ip
     * @return
     */

    public static String course_sence_pushfile(String ip  ){
        // Same construction with "/save" on the caller-given host.
        String question_URL = "http://"+ip+"/save";
        return question_URL;
    }

    /**
     * 活动--查询报名列表信息
     * @param page
     * @param limit
     * @param activity_id
     * @return
     */

    public static String selectCamp_URL(int page,int limit,String activity_id){
        // Arguments arrive as page, limit but the path writes limit first, and no token is added;
        // selectCamp_URL(2, 10, "a") gives ".../camps/limit/10/page/2?activity_id=a".
        String selectCamp_URL = API.apiurl() + "actgp/v1/camps/limit/"+limit+"/page/"+page+"?activity_id="+activity_id;
        return selectCamp_URL;
    }

    /**
     * 活动--查询分组管理信息
     * @param page
     * @param limit
     * @param activity_id
     * @return
     */

    public static String selectGroup_URL(int page,int limit,String activity_id){
        // Same page-then-limit argument order and no token, under groups instead of camps.
        String selectGroup_URL = API.apiurl() + "actgp/v1/groups/limit/"+limit+"/page/"+page+"?activity_id="+activity_id;
        return selectGroup_URL;
    }

    /**
     * 活动--添加活动
     * @return
     */

    public static String addCamp_URL(String token){
        // Token-only address; the camp data is not in the URL.
        String addCamp_URL = API.apiurl() + "actgp/v1/camps/add?token="+token;
        return addCamp_URL;
    }


    public static String addGroup_URL(String token){
        // Groups counterpart of addCamp_URL, token only.
        String addGroup_URL = API.apiurl() + "actgp/v1/groups/add?token="+token;
        return addGroup_URL;
    }

    /**
     * 活动--报名名单删除
     * @param camp_id
     * @param token
     * @return
     */
    public static String deleteCamp_URL(String camp_id , String token){
        // Camp id as a path segment before the delete action.
        String deleteCamp_URL = API.apiurl() + "actgp/v1/camps/"+camp_id+"/delete?token="+token;
        return deleteCamp_URL;
    }


    /**
     * 活动--报名名单批量删除
     * @param activity_id
     * @param token
     * @return
     */
    public static String deleteBatchCamp_URL(String activity_id , String token){
        // The batch delete is keyed by activity_id in the query, not by ids in the path.
        String deleteBatchCamp_URL = API.apiurl() + "actgp/v1/camps/batch/delete?activity_id="+activity_id+"&token="+token;
        return deleteBatchCamp_URL;
    }


    /**
     * 活动--删除分组管理
     * @param group_id
     * @param token
     * @return
     */
    public static String removeGroup_URL(String group_id , String token){
        // Group id as a path segment before the delete action.
        String removeGroupURL = API.apiurl() + "actgp/v1/groups/"+group_id+"/delete?token="+token;
        return removeGroupURL;
    }

    /**
     * 活动--更新分组管理
     * @param group_id
     * @param token
     * @return
     */
    public static String updateGroup_URL(String group_id , String token){
        // Group id as a path segment before the update action.
        String updateGroup_URL = API.apiurl() + "actgp/v1/groups/"+group_id+"/update?token="+token;
        return updateGroup_URL;
    }

    /**
     *  活动--对所有分组管理进行批量更新
     * @param token
     * @return
     */
    public static String updateBatchGroup_URL(String token){
        // Token only and no group id, unlike updateGroup_URL.
        String updateBatchGroup_URL = API.apiurl() + "actgp/v1/groups/batch/update?token="+token;
        return updateBatchGroup_URL;
    }

    /**
     *查看app课程历史信息
     * @param token
     * @return
     */
    public static String Teacher_History(String unit_id , String token){
        // Unit id in the path followed by timeline/get.
        String Teacher_historys = API.apiurl()+ "v1/units/"+unit_id+ "/timeline/get?token="+token;
        return Teacher_historys;
    }

    /**
     * 活动--新建活动主题
     * @param token
     * @return
     */
    public static String newAddTheme_URL(String token){
        // Token-only address for adding a theme.
        String newAddTheme_URL = API.apiurl() + "actgp/v1/wechatgraffiti/add?token="+token;
        return newAddTheme_URL;
    }

    /**
     * 活动--重置绘画创意
     * @param token
     * @return
     */
    public static String resetTheme_URL(String token){
        // Differs from finishTheme_URL only in the last segment, reset versus end; neither names
        // the activity in the address.
        String resetTheme_URL = API.apiurl() + "actgp/v1/wechatgraffiti/reset?token="+token;
        return resetTheme_URL;
    }

    /**
     * 活动--结束绘画创意
     * @param token
     * @return
     */
    public static String finishTheme_URL(String token){
        String finishTheme_URL = API.apiurl() + "actgp/v1/wechatgraffiti/end?token="+token;
        return finishTheme_URL;
    }

    /**
     * 活动--根据主题分页查询绘画作品
     * @param limit
     * @param page
     * @param activity_id
     * @param token
     * @return
     */
    public static String getThemeList_URL(int limit,int page,String activity_id,String token){
        // Unlike the camp and group lists, arguments come as limit, page and the token is
        // included.
        String getThemeList_URL = API.apiurl() + "actgp/v1/wechatgraffiti/limit/"+limit+"/page/"+page+"?activity_id="+activity_id+"&token="+token;
        return getThemeList_URL;
    }

    /**
     * 活动--创意作品上传
     * @param token
     * @return
     */
    public static String uploadThemeImage_URL(String token , String oid){

        // Gives the same string as chatUploadImageURL for the same arguments.
        String uploadImageURL = API.fileurl() + "v1/file/upload?token="+token+"&oid="+oid;
        return uploadImageURL;
    }

    /**
     * 活动--报名名单统计信息
     * @param limit
     * @param page
     * @param activity_id
     * @param token
     */
    public static String selectCampData_URL(int limit,int page,String activity_id,String token){
        // The stat segment comes before limit; arguments are in limit, page order and the token is
        // included.
        String selectCampData_URL = API.apiurl() + "actgp/v1/camps/stat/limit/"+limit+"/page/"+page+"?activity_id="+activity_id+"&token="+token;
        return selectCampData_URL;
    }
    /**
     * 活动--分组管理统计信息
     * @param limit
     * @param page
     * @param activity_id
     * @param token
     */
    public static String selectGroupData_URL(int limit,int page,String activity_id,String token){
        // Groups counterpart of selectCampData_URL, with the same query layout.
        String selectGroupData_URL = API.apiurl() + "actgp/v1/groups/stat/limit/"+limit+"/page/"+page+"?activity_id="+activity_id+"&token="+token;
        return selectGroupData_URL;
    }
    /**
     * 活动--批量转组
     * @param group_id
     */
    public static String userAddGroup_URL(String group_id){
        // No token and no query; only the group id varies.
        String userAddGroup_URL = API.apiurl()+"actgp/v1/groups/"+group_id+"/users/add";
        return userAddGroup_URL;
    }
    /**
     * 活动--查询所有用户
     * @param limit
     * @param page
     * @param activity_id
     * @param uid
     */
    public static String selectUserList(int limit,int page,String activity_id,String uid){
        // No token; uid is a query filter after activity_id.
        String selectUserList = API.apiurl()+"actgp/v1/groups/users/limit/"+limit+"/page/"+page+"?activity_id="+activity_id+"&uid="+uid;
        return selectUserList;
    }

    public static String GetUserMessage(String token,String uid) {
        // Account base with token first and uid second.
        String uploadImageURL = API.accounturl() + "v1/users/publicinfo?token=" + token + "&uid="+uid;
        return uploadImageURL;
    }
    /**
     * 活动--点赞
     * @param activity_id
     * @param like
     */
    public static String DianZan_URL(String activity_id,String like,String token,String etag){
        // like is placed as a path segment after the activity id, so its value chooses the final
        // path element; etag follows the token.
        String dianZanURL=API.apiurl()+"actgp/v1/interact/activities/"+activity_id+"/"+like+"?token="+token+"&etag="+etag;
        return dianZanURL;
    }


    /**
     * 活动--查我的点赞
     * @param activity_id
     * @param token
     */
    public static String myDianZan_URL(String activity_id,String topic_id,String token){
        // Topic id is a path segment ahead of the ilike action.
        String dianZanURL=API.apiurl()+"actgp/v1/interact/activities/"+activity_id+"/topics/"+topic_id+"/ilike?token="+token;
        return dianZanURL;
    }


    public static String Brief_URL(String unit_id) {
        // No token; selectUnitLive_URL adds one to this same path.
        String Brief_URL =API.apiurl()+"v1/units/"+unit_id+"/get";
        return Brief_URL;
    }


    public static String Sunch_URL(String unit_id,String token) {
        // Control base with modules/status under the unit.
        String Sunch_URL = API.controlurl()+"v2/units/"+unit_id+"/modules/status?token="+token;
        return Sunch_URL;
    }


    /***
     * 新版本检测
     * @return
     */
    public static String versionChecking_URL() {
        // Fixed address with no arguments; appname and os=android are constant query values.
        String versionChecking_URL =API.apiurl()+"v1/app/latest/version?appname=ndm-edu&os=android";

        return versionChecking_URL;
    }

    /**
     * 判断登录账号url
     * @param phoneNum
     * @return
     */

    public static String loginID_TestURL(String phoneNum){

        // Account base with the phone number as the only query value and no token.
        String loginID_TestURL = API.accounturl()+"v1/users/chkloginid?phone="+phoneNum;
        return loginID_TestURL;
    }

    public static String Respon_Url(String activity_id,String token){
        // The four race answer builders share the activity_id-then-token query and differ only in
        // the action segment: screening, start, withdraw, end.
        String Respon_Url = API.apiurl()+"actgp/v1/race/answer/screening?activity_id="+activity_id+"&token="+token;
        return Respon_Url;
    }
    public static String Respon_Begin_Url(String activity_id,String token){
        String Respon_Begin_Url = API.apiurl()+"actgp/v1/race/answer/start?activity_id="+activity_id+"&token="+token;
        return Respon_Begin_Url;
    }
    public static String Respon_Remove_Url(String activity_id,String token){
        String Respon_remove_Url = API.apiurl()+"actgp/v1/race/answer/withdraw?activity_id="+activity_id+"&token="+token;
        return Respon_remove_Url;
    }
    public static String Respon_Finish_Url(String activity_id,String token){
        String Respon_Finish_Url = API.apiurl()+"actgp/v1/race/answer/end?activity_id="+activity_id+"&token="+token;
        return Respon_Finish_Url;
    }
    public static String Respon_Finduser_Url(int race_answer_id,int  limit ,int  page,String token){
        // Race answer id as an int path segment, then limit and page; (5, 10, 1) gives
        // ".../race/answer/5/limit/10/page/1?token=...".
        String Respon_Finduser_Url = API.apiurl()+"actgp/v1/race/answer/"+race_answer_id+"/limit/"+limit+"/page/"+page+"?token="+token;
        return Respon_Finduser_Url;
    }
    public static String NDstudent_respon_Url(String token){
        // Token-only address.
        String NDstudent_respon_Url = API.apiurl()+"actgp/v1/race/answer/do?token="+token;
        return NDstudent_respon_Url;
    }
    public static String NDGet_Group_List_Url(String course_id){
        // Course id in the path and no token.
        String NDGet_Group_List_Url = API.apiurl()+"v1/ngx/canvas/courses/"+course_id+"/group_categories";
        return NDGet_Group_List_Url;
    }
    public static String NDGet_Group_Url(int group_id){
        // The int id is written in decimal as a path segment; no token.
        String NDGet_Group_Url = API.apiurl()+"v1/ngx/canvas/group_categories/"+group_id+"/groups";
        return NDGet_Group_Url;
    }
    public static String NDGet_Group_Classroom_Id_Url(String token){
        // Same string as teacherPushUrl for an equal token.
        String NDGet_Group_Classroom_Id_Url = API.apiurl()+"v1/live/stream/apply?token="+token;
        return NDGet_Group_Classroom_Id_Url;
    }
    public static String NDGet_Group_User_Url(int group_user_list_id  ){
        // This address always asks for page 1 with per_page=50; only the group id varies.
        String NDGet_Group_User_Url = API.apiurl()+"v1/ngx/canvas/groups/"+group_user_list_id+"/users?per_page=50&page=1";
        return NDGet_Group_User_Url;
    }
    public static String NDGet_Group_User_id(String tp_uid,String token){
        // Built on apiurl with an "account/v1/users/id" path; tp_uid goes in the tpuid_1 key
        // before the token.
        String NDGet_Group_User_id = API.apiurl()+"account/v1/users/id?tpuid_1="+tp_uid+"&token="+token;
        return NDGet_Group_User_id;

    }

    public static String Get_unit_Student_Sumber(String unit_id,String token ,String idt){
        // Same string as online_terminal_lits for equal arguments.
        String Get_unit_Student_Sumber = API.controlurl()+"v2/units/"+unit_id+"/users?token="+token+"&idt="+idt;
        return Get_unit_Student_Sumber;

    }

    /**
     * The int courseware id and source print in decimal; the path matches
     * Teacher_Cloud_Courseware_URL with source added after the token.
     */
    public static String download_class(int courseware_id ,String token,int source  ){
        //v1/courses/courseware/:courseware_id/detail
        String download_class  = API.apiurl()+"v1/courses/courseware/"+courseware_id+"/detail?token="+token+"&source="+source;
        return download_class;
    }
    /***
     * 角色权限列表
     * @return
     */
    public static String  setPermission_URL(String role_id){

        // Role id in the path and no token.
        String permission_URL = API.apiurl()+"v1/root/permission/role/"+role_id+"/list";
        return permission_URL;
    }

    public static String applyInviteCodeURL(String invitecode, String token){
        // invitecode comes before the token in the query.
        String applyInviteCodeURL = API.apiurl()+"v1/invitationcode/apply?invitecode="+invitecode+"&token="+token;
        return applyInviteCodeURL;
    }

    public static String checkInviteCodeURL(String invitecode,String token,String classroom_id){
        // Query order is invitecode, classroom_id, token, which differs from the parameter order.
        String checkInviteCodeURL = API.apiurl()+"v1/invitationcode/check?invitecode="+invitecode+"&classroom_id="+classroom_id+"&token="+token;
        return checkInviteCodeURL;
    }

    public static String bigDataURL(String oid, String token ,String unitId){
        // Html base; the unit key is camel-case unitId, placed after oid and token.
        String bigDataURL = API.htmlurl()+"app/statistic?oid="+oid+"&token="+token+"&unitId="+unitId;
        return bigDataURL;
    }
    /**
     * 教师推流
     * @param token
     * @return
     */
    public static String teacherPushUrl(String token){
        // Token-only address.
        String teacherPushUrl = API.apiurl()+"v1/live/stream/apply?token="+token;
        return teacherPushUrl;
    }

    /**
     *学生查询直播地址（连接）
     * @param token
     * @return
     */
    public static String studentQueryLiveAddress(String token, String activity_id, int live_type){
        // live_type is an int appended last, after activity_id.
        String studentQueryLiveAddress = API.apiurl()+"v1/live/stream/query?token="+token+"&activity_id="+activity_id+"&live_type="+live_type;
        return studentQueryLiveAddress;
    }


    /**
     * 学生点赞
     * @param token
     * @return
     */
    public static String stuLike(String token, String unit_id){
        // Uses the like/add path with unit_id as a query value, not a path segment.
        String studentQueryLiveAddress = API.apiurl()+"v1/units/like/add?token="+token+"&unit_id="+unit_id;
        return studentQueryLiveAddress;
    }

    /**
     * 老师查询点赞列表
     * @param token
     * @return
     */
    public static String teaQueryLikeList(String token, String unit_id){
        // unit_id follows the token in the query.
        String teaQueryLikeList = API.apiurl()+"v1/units/like?token="+token+"&unit_id="+unit_id;
        return teaQueryLikeList;
    }

    /**
     * 学生查询是否点赞
     * @param token
     * @return
     */
    public static String stuQueryLike(String token, String unit_id){
        // Same query as teaQueryLikeList on the ilike path.
        String stuQueryLike = API.apiurl()+"v1/units/ilike?token="+token+"&unit_id="+unit_id;
        return stuQueryLike;
    }

    /**
     * 新版删除课堂
     * @param unit_id
     * @param token
     * @return
     */
    public static String deleteUnitID(String unit_id, String token ){
        // Unit id in the path with the delete action.
        String deleteUnitID = API.apiurl()+"v1/units/"+unit_id+"/delete?token="+token;
        return deleteUnitID;
    }

    /**
     * 课堂回看列表
     * @param unit_id
     * @param token
     * @param live_type
     * @return
     */
    public static String LiveBroadcastBack(String unit_id ,String token, int live_type){
        // Unit id in the path under videos, with live_type as an int after the token.
        String Live_Broadcast_Back = API.apiurl()+"v1/units/"+unit_id+"/videos?token="+token+"&live_type="+live_type;
        return Live_Broadcast_Back;
    }

}
