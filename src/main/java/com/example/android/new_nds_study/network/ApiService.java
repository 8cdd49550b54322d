/*
 * Declares the app's HTTP API as a Retrofit service interface, and Retrofit builds the
 * implementation at runtime. It covers accounts, courses and units, quizzes, notes, orders,
 * digital notebooks and meetings, news, and endpoints under v1/ngx/canvas. Each method maps its
 * arguments onto a relative path, query string, form fields, multipart parts or a raw body. Each
 * returns an RxJava 2 Observable that runs the request when it is subscribed to. Every method but
 * getMyCoures yields the undecoded response as a String for the caller to parse, so the Retrofit
 * instance needs converters for String and for MyCoursesBean.
 */
package com.example.android.new_nds_study.network;

import com.example.android.new_nds_study.course.mvp.bean.MyCoursesBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    /**  修改用户信息接口 */
    @Multipart
    @POST("v1/users/{uid}/update")
    Observable<String> setUserInfo(@Path("uid") String uid, @Query("token") String token, @PartMap Map<String, String> map);

    /** 登录接口 */
    @FormUrlEncoded
    @Headers({"Accept: application/form_data"})
    @POST("v1/users/login")
    Observable<String> LoginModule(@FieldMap Map<String, String> map);

    /** 注册接口 */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("v1/users/add")
    Observable<String> RegisterModule(@FieldMap Map<String, String> map);

    /** 忘记密码接口 */
    @FormUrlEncoded
    @POST("v1/users/changepwd")
    Observable<String> FrgetpassModule(@Field("newpassword") String newpassword,@Field("oldpassword") String oldpassword,
                                       @Query("token") String token);

    /** 获取个人信息接口  */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/oauth2/userinfo")
    Observable<String> GetTokenModule(@Query("token") String token);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/oauth2/userinfo")
    Observable<String> SetModle(@Query("token") String token);

    /**
     * 加入课程
     *
     * @param course_id
     * @param token
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/courses/{course_id}/users/add")
    Observable<String> AddClassUserModule(@Path("course_id") String course_id, @Query("token") String token);

    /**
     * 课程评论列表
     *
     * @param course_id
     * @param orderby
     * @param sortby
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/courses/{course_id}/grades/limit/50/page/1")
    Observable<String> Course_evaModule(@Path("course_id") String course_id, @Query("orderby") String orderby, @Query("sortby") String sortby);

    /**
     * 课程公告
     *
     * @param course_id
     * @param token
     * @param active_only
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/courses/{course_id}/announcements")
    Observable<String> Course_annModule(@Path("course_id") String course_id, @Query("token") String token, @Query("active_only") String active_only);

    /**
     * 课程岗位状态
     *
     * @param course_id
     * @param uid
     * @param token
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/courses/{course_id}/users/{uid}/detail")
    Observable<String> JudgeUserModule(@Path("course_id") String course_id, @Path("uid") String uid, @Query("token") String token);

    /**
     * 修改密码
     *
     * @param newpassword
     * @param oldpassword
     * @param token
     */
    @FormUrlEncoded
    @POST("v1/users/changepwd")
    Observable<String> AlterModule(@Query("token") String token,@Field("oldpassword") String oldpassword, @Field("newpassword") String newpassword);

    /**
     * 获取课程列表
     *
     * @param token
     * @param page
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/courses/mine/limit/20/page/{page}")
    Observable<String> ClassListModle(@Path("page") int page, @Query("token") String token);

    /**
     * 获取我的课程
     *
     * @param page
     * @param token
     * @param isPublic
     */
    @GET("v1/courses/mine/limit/50/page/{page}")
    Observable<MyCoursesBean> getMyCoures(@Path("page") String page, @Query("token") String token, @Query("public") int isPublic);

    /**
     * 获取资料列表
     *
     * @param token
     * @param type
     * @param page
     * @param unit_id
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/courses/courseware/list/limit/50/page/{page}")
    Observable<String> DataModle(@Path("page") int page, @Query("token") String token, @Query("unit_id")String unit_id, @Query("related") int type);

    /**
     * 主页
     *
     * @param token
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/oauth2/userinfo")
    Observable<String> MyFragmentModle(@Query("token") String token);

    /**
     * 待考作业
     * @param courses_id
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/ngx/canvas/courses/{courses_id}/assignments?per_page=100&page=1")
    Observable<String> JOBModel(@Path("courses_id")String courses_id,@Header("Authorization")  String Authorization);

    /**
     * 已考作业
     * @param courses_id
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/ngx/canvas/courses/{courses_id}/students/submissions?per_page=100&page=1")
    Observable<String> JOBCaseModel(@Path("courses_id") String courses_id,@Header("Authorization")  String Authorization);

    /**
     * t展示课程列表
     *
     * @param page
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/courses/limit/50/page/{page}")
    Observable<String> AllClassListModle(@Path("page") int page, @Query("token") String token,@Query("premium")String premium);

    /**
     * 课程包列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/course_bundles/limit/50/page/1")
    Observable<String> ClassBackModle();
    /**
     * 传入课程列表ID
     *
     * @param course_id
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/courses/{course_id}/detail")
    Observable<String> ClassDatelisModle(@Path("course_id") String course_id);

    /**
     * 传入单元ID
     *
     * @param unit_id
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/units/{unit_id}/get")
    Observable<String> BriefModel(@Path("unit_id") String unit_id);

    /**
     * 传入课程列表ID
     *
     * @param courses_id
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/ngx/canvas/courses/{courses_id}/modules")
    Observable<String> ClassUnitModel(@Path("courses_id") String courses_id,@Query("include") String include,@Query("page") int page,@Header("Authorization") String authorization);

    /**
     * 传入课程列表ID
     *
     * @param courses_id
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/courses/{courses_id}/units/limit/50/page/1?sortby=asc")
    Observable<String>EementClassModel(@Path("courses_id")String courses_id,@Query("type")String classtype);

    /**
     * 直播：传入课程ID
     *
     * @param courses_id
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/courses/{courses_id}/units/limit/50/page/1?sortby=asc")
    Observable<String>EementClass_liveModel(@Path("courses_id")String courses_id,@Query("type")String classtype,@Query("status")String status);

    /**
     * 传入单元id
     *
     * @param id
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/units/{unit_id}/quizzes/list")
    Observable<String>ClassQuizModel(@Path("unit_id")String id);

    /**
     * 课程班级
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/units/mine/limit/50/page/1")
    Observable<String> ClasslistremoteModle(@Query("type") int type, @Query("token")String token, @Query("ongoing") int ongoing, @Query("ctype") int ctype);

    /**
     * 直播类型
     *
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/units/mine/limit/50/page/1")
    Observable<String> livelistremote(@Query("type") int type, @Query("ctype")int ctype, @Query("token")String token, @Query("ongoing") int ongoing);

    /**
     * 直播类型
     *
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/units/mine/limit/50/page/1")
    Observable<String> livelist(@Query("type") int type, @Query("ctype")int ctype, @Query("token")String token, @Query("ongoing") int ongoing);

    /**
     * 新闻列表
     *
     *
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/news/app/category/{name_id}/newslist/limit/50/page/{page}")
    Observable<String> MessageListModle(@Path("name_id") int name_id, @Path("page") int page);

    /**
     * 推荐新闻
     *
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/news/app/recommend")
    Observable<String> RecommendBigPictureModle();

    /**
     * 公开课程
     *
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/colleges/limit/20/page/1?oid=1&mode=2&orderby=weight_1")
    Observable<String> Open_class_Module();

    /**
     * 公开课程
     *
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/news/app/opencourses")
    Observable<String> OpenClassModle();

    /**
     * 公开课 学院
     *
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/colleges/{colleges}/courses/limit/20/page/1")
    Observable<String> Open_Class_Fragment_Modle(@Path("colleges") int colleges,@Query("premium") String premium);

    /**
     * 演示欣慰文件
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET
    Observable<String> SunchModle(@Url String url);

    /**
     * 通知
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/news/app/category/0/newslist/limit/20/page/1?mode=2")
    Observable<String> MianNotieModule();

    /**
     *
     * 通知对话
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET
    Observable<String> MyChatModel(@Url String url);

    /**
     *
     * 课程公告
     * @return
     *
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/courses/{course_id}/announcements")
    Observable<String> NoticeModule(@Path("course_id") String course_id);

    /**
     *作业详情列表
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/ngx/canvas/courses/{courses_id}/assignments/{content_id}")
    Observable<String> OperationModel(@Path("courses_id") String courses_id, @Path("content_id") int content_id, @Header("Authorization") String authorization);

    /**
     *作业详情
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/ngx/canvas/courses/{courses_id}/assignments/{content_id}/submissions/{submissions}")
    Observable<String> OperationSubModel(@Path("courses_id") String courses_id, @Path("content_id") int content_id, @Path("submissions") String submissions, @Header("Authorization") String authorization);

    /**
     * 测验详情
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/ngx/canvas/courses/{courses_id}/quizzes/{content_id}")
    Observable<String> Quize_Details(@Path("courses_id") String courses_id, @Path("content_id") int content_id, @Header("Authorization") String authorization);

    /**
     * 测验提交记录
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/ngx/canvas/courses/{courses_id}/quizzes/{content_id}/submission")
    Observable<String> Quize_Submission(@Path("courses_id") String courses_id, @Path("content_id") int content_id, @Header("Authorization") String authorization);

    /**
     * 重置密码
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/users/resetpwd")
    Observable<String> changepass(@Body RequestBody body);


    /**
     * 课程记录
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/studyhistory/add")
    Observable<String> Add_StudyRecord(@Body RequestBody body,@Query("token") String token);

    /**
     * 课程笔记
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/courses/{course_id}/notes")
    Observable<String> TimeNoteModule(@Path("course_id") String course_id,@Query("limit") int limit,@Query("page")int page,@Query("isfree")int isfree,@Query("token")String token);

    /**
     * 删除课程笔记
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/courses/{course_id}/notes/{note_id}/delete")
    Observable<String> DeletenoteModel(@Path("course_id") String course_id,@Path("note_id") String note_id,@Query("token") String token);

    /**
     * 更新用户信息
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/users/{uid}/update")
    Observable<String> accountUpdata(@Path("uid") String uid, @Query("token") String token, @Query("parameter")
            String parameter, @Query("type") String type, @Query("oid") String oid);

    @Multipart
    @POST("v1/users/{uid}/update")
    Observable<String>setnickname(@Path("uid")String uid,@Query("token")String token,@Part("nickname")RequestBody body);

    /**
     * 获取用户信息
     * @return
     */
    @GET("v1/users/publicinfo")
    Observable<String>GetPublicUserInfo(@Query("token")String token,@Query("attribute") String id);


    /**
     * 课程评论
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/courses/{course_id}/grades/add")
    Observable<String> reviews(@Body RequestBody body, @Path("course_id") String course_id,@Query("token") String token);

    /**
     *创建订单
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/orders/add")
    Observable<String> creatorder(@Body RequestBody body,@Query("token") String token);

    /**
     * 获取Order_id
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/orders/status/{state}/{product_id}")
    Observable<String> ProPayStateModle(@Path("state") String order_id,@Path("product_id") String product_id,@Query("token") String token);

    /**
     * 微信支付
     * @return
     */
    @POST("v1/orders/wechat/pay")
    Observable<String> Paymodel(@Body RequestBody body,@Query("token") String token);

    /**
     * 订单支付结果通知
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/orders/{order}/notify/")
    Observable<String> orderpayOK(@Body RequestBody body,@Path("order") String order,@Query("token") String token);

    /**
     * 图片验证
     * @return
     */
    @Multipart
    @POST("v1/users/{uid}/faces/audit")
    Observable<String>FacePhoto_check(@Path("uid")String uid,@Query("token")String token,@PartMap Map<String,String>map);

    /*上传头像*/
    @Multipart
    @POST
    Observable<String>updataAvatar(@Url String url,@PartMap Map<String,RequestBody> fields,@Part MultipartBody.Part part);

    /*取消或截止考试*/
    @POST("v1/units/{unit_id}/quizzes/{quiz_id}/status/{status}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String>TestModule(@Path("unit_id")int unit_id, @Path("quiz_id") String quiz_id, @Path("status") String status, @Query("token") String token);

    /*获取我的考试历史考试分数*/
    @GET("v1/units/{unit_id}/quizzes/mine")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String>QuizHistoryListModel(@Path("unit_id") String unit_id,@Query("token") String token);

    /**
     * 提交考试选项
     * @return
     */
    @POST("v1/units/{unit_id}/quizzes/{quiz_id}/answer")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String> submitOptions(@Path("unit_id")String unit_id,@Path("quiz_id")String quiz_id, @Body RequestBody body,@Query("token")String token);


    /*获考试单个成绩*/
    @GET("v1/units/{unit_id}/quizzes/{quiz_id}/users/{uid}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String>MyTestScoreModel(@Path("unit_id")String unit_id,@Path("quiz_id")String quiz_id,@Path("uid")String uid,@Query("token") String token);

    /*获考试的个人成绩*/
    @GET("v1/units/{unit_id}/quizzes/{quiz_id}/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String>MyTestPerformanceModule(@Path("unit_id")String unit_id,@Path("quiz_id")String quiz_id,@Query("token") String token);

    /**
     * 获取考试列表
     * @return
     */
    @GET("v1/units/{unit_id}/quizzes/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String>MyInquireTestModel(@Path("unit_id")String unit_id,@Query("token")String token);



    /**
     * 获取证书
     * @return
     */
    @GET("/v1/pyapi/mycert/list")
    Observable<String>CertificateModle(@Query("token")String token);

    /*拍照签到*/
    @POST("v1/units/{unit_id}/signin/{sign_id}/add")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String> sign(@Body RequestBody body, @Path("unit_id") String unit_id,@Path("sign_id")String sign_id, @Query("token") String token);

    /****拍照截脸接口****/
    @Multipart
    @POST("v1/users/{uid}/faces/add")
    Observable<String> updatePhoto(@Path("uid") String uid, @Query("token") String token, @Part("direction")String direction, @Part MultipartBody.Part file);

    /*获取签到成绩*/
    @GET("v1/units/{unit_id}/signin/{sign_id}/myresult")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String> SignStudentModle(@Path("unit_id") String unit_id,@Path("sign_id")String sign_id, @Query("token") String token);

    /*获取个人考试成绩*/
    @GET("v1/units/mine/limit/50/page/1")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String> MyRecordModule(@Query("token") String token);


    /* 二维码登录*/
    @GET("{path}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String>QRcodeModle(@Path("path") String path, @Query("token")String token);

    /*待评和已评*/
    @GET("v1/grades/mine/limit/50/page/{page}")
    Observable<String>MyEvaluation(@Path("page") int page,@Query("token")String token);



    /* 更新笔记*/
    @Multipart
    @POST("v1/courses/0/notes/{note_id}/update")
    Observable<String> Update_Note(@Path("note_id") String note_id,@Query("token")String token,@PartMap Map<String,String>map);

    /* 上传聊天图片*/
    @Multipart
    @POST
    Observable<String> uploadChatImage(@Url String url, @PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part file);

    /* 获取单元的笔记*/
    @GET("v1/units/{unit_id}/notes")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String> MyClassNoteUnitModel(@Path("unit_id") String unit_id,@Query("course_id")String course_id,@Query("limit")String limit, @Query("page") String page,@Query("token") String token);

    /*课程详情*/
    @GET("v1/courses/{course_id}/units/limit/{limit}/page/{page}?sortby=asc&type=2")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String>MyAllClassNoteItemModle(@Path("course_id") String course_id, @Path("limit") int limit, @Path("page") int page, @Query("token") String token,@Query("uid") String uid);

    /*发送手机验证码*/
    @Multipart
    @POST("v1/verify/phone/send")
    Observable<String> send(@Part("type") String type,@Part("phone") String phone,@Part("deviceid") String id);

    /*课程笔记*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/courses/{course_id}/notes/unit")
    Observable<String> ClassNoteModle(@Path("course_id") int course_id, @Query("page") int page, @Query("limit") int limit, @Query("token") String token, @Query("uid") String uid);


    /*单元笔记*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/units/{unit_id}/notes")
    Observable<String> NoteModule(@Path("unit_id") String unit_id,@Query("page") int page, @Query("uid") String uid, @Query("limit") int limit, @Query("token") String token);

    /*课程成员列表*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/courses/{course_id}/users/limit/50/page/{page}")
    Observable<String> MemberlistModule(@Path("course_id") String course_id,@Path("page") int page,@Query("token") String token);

    /*获取首页课程*/
    @GET("v1/courses/mine/limit/20/page/1?orderby=created&sortby=desc")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String> MyAllClassNoteModle(@Query("token") String token);

    /*获取个人订单*/
    @GET("v1/orders/mine/limit/20/page/{page}?orderby=updated&sortby=desc")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String>AccomplishModle(@Path("page") int page,@Query("status") int status,@Query("token") String token);

    /**
     * Fetches district data for the fixed segment china with a plain GET. It takes no token or
     * other argument, so every call builds exactly the same URL. The JSON headers are sent even
     * though a GET has no body, and the caller receives the raw response text to parse.
     */
    @GET("v1/district/china")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String> district();

    /*我的笔记本列表*/
    @GET("v1/digitalbook/mynotebooks/limit/{limit}/page/{page}")
    Observable<String> My_NoteBook(@Path("limit") int limit, @Path("page") int page, @Query("token") String token);

    //保存笔记本
    @POST("v1/digitalbook/mynotebooks/add")
    Observable<String> Save_NoteBook(@Query("token") String token, @Body RequestBody body);

   /* 进入某条笔记的详情*/
    @GET("v1/digitalbook/pages/limit/0/page/1")
    Observable<String>LookPagers(@Query("token") String token, @Query("notebook_id") String notebook_id);

    //新建笔记本
    @POST("v1/digitalbook/notebooks/add")
    Observable<String>Add_NoteBook(@Query("token") String token,@Body RequestBody body);

    /*删除课程成员*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/courses/{course_id}/users/{uid}/delete")
    Observable<String>DeleteUserModule(@Path("course_id") String course_id,@Path("uid")String uid,@Query("token") String token);

    /* 最近的读书笔记列表*/
    @GET("v1/digitalbook/notebooks/limit/20/page/1")
    Observable<String>Select_NoteBook(@Query("token") String token);

    /*删除订单*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/orders/{orderid}/delete")
    Observable<String>DeleteOrderModule(@Path("orderid") String orderid,@Query("token") String token);

    /* 更新课本笔记本*/
    @POST("v1/digitalbook/mynotebooks/{mynotebooks_id}/update")
    Observable<String>UpdateBook(@Path("mynotebooks_id")String mynotebooks_id,@Query("token") String token,@Body RequestBody body);


    /*向digmeet添加成员*/
    @POST("v1/digitalmeet/{digitalmeet_id}/members/add")
    Observable<String>AddMeetPeople(@Path("digitalmeet_id") String meet_id,@Query("token") String token,@Body RequestBody body);

    /*向digmeet删除成员*/
    @POST("v1/digitalmeet/{digitalmeet_id}/members/add")
    Observable<String>DeleteMeetPeople(@Path("digitalmeet_id") String meet_id,@Query("token") String token,@Body RequestBody body);

    @POST("v1/digitalbook/notebooks/add")
    Observable<String>Add_NoteBook(@Query("token") String token);

    /* 最近会议人员列表*/
    @GET("v1/digitalmeet/{digitalmeet_id}/members/limit/0/page/1")
    Observable<String>Select_MeetPeople(@Path("digitalmeet_id") String meet_id,@Query("token") String token);

    @POST("v1/studyhistory/record/{record_id}/delete")
    Observable<String>Delete_StudyRecord(@Path("record_id") String record_id,@Query("token") String token);


    /*获取材料*/
    @GET("v2/units/{unit_id}/modules/list")
    Observable<String>Power_Point(@Path("unit_id") String unit_id,@Query("token") String token,@Query("filter") int filter);

    /*获取学记*/
    @GET("v1/studyhistory/list/limit/50/page/1")
    Observable<String>Study_Record(@Query("token") String token);

    /*获取笔记*/
    @GET("v1/courses/0/notes")
    Observable<String>MyNoteBook_Notes(@QueryMap Map<String,String>map);

    /*获取上一条会议的信息*/
    @GET("v1/digitalmeet/limit/20/page/1")
    Observable<String>MeetMessage(@Query("token") String token,@Query("digitalmeet_id") String meet_id);


    /*创建新会议*/
    @POST("v1/digitalmeet/add")
    Observable<String> NewBuildMeet(@Query("token") String token,@Body RequestBody body);

    /*查询会议信号*/
    @GET("v1/notes/get")
    Observable<String>Meeting_QuerySignal(@Query("token") String token,@Query("note_id") String note_id);

   /* 查询会议记录*/
    @GET("v1/digitalmeet/limit/20/page/1")
    Observable<String>Meet_Record(@Query("token") String token,@Query("mynotebooks_id") String notebooks_id);

  /*  查询会议笔记*/
    @GET("v1/courses/0/notes/limit/20/page/1")
    Observable<String>Select_MeetDraw(@Query("token") String token,@Query("mynotebook_id") String book_id,@Query("digitalmeet_id") String meet_id);

  /**
   * 获取平台部署信息
   * @return
   */
    @GET("v1/root/deploy/application?appname=android")
    Observable<String>Switch_PlatForm(@Query("ename") String ename);

    /**
     * 我的机构列表
     * @return
     */
    @GET("v1/organizations/mine/list")
    Observable<String>OrgansList(@Query("token") String token);


    /*添加笔记*/
    @Multipart
    @POST("v1/courses/{course_id}/notes/add")
    Observable<String>draws(@Path("course_id") String course_id, @Query("token") String token, @Part("unit_id")String unit_id,@Part("note_id")String note_id, @Part("page_id")String page_id, @Part("remark")String remark, @Part("mynotebook_id")String mynotebook_id,@Part("digitalmeet_id")String digitalmeet_id, @Part MultipartBody.Part file,@Part MultipartBody.Part file1);

    /**
     * 待评价列表
     * @param page
     * @param token
     * @param type
     * @return
     */
    @GET("v1/grades/mine/wait/limit/50/page/{page}")
    Observable<String> To_Evaluation(@Path("page") int page, @Query("token") String token, @Query("type") int type);

   /**
   * 获取当前时间段下的任务
   * @return
   */
    @GET("v1/ngx/canvas/users/self/upcoming_events")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String> TodayArrangeModule(@Query("token") String token);

    /**
     * 课程成绩汇总
     * @param course_id
     * @param token
     * @return
     */
    @POST("v1/courses/{course_id}/grades/summary")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String> SummaryModule(@Path("course_id") String course_id,@Query("token") String token);

    /**
     * 新闻分类
     * @return
     */
    @GET("v1/news/app/category")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String> TabLayoutModule();

    /**
     * Reads a courseware item's detail, taking the id as a String plus the token. downloadclass
     * targets the same path but takes the id as an int and adds a source query parameter. For id
     * 12 and token t this method requests v1/courses/courseware/12/detail?token=t, while
     * downloadclass with source 1 requests the same URL followed by &source=1. Only this variant
     * sends the explicit JSON Content-Type and Accept headers.
     */
    @GET("v1/courses/courseware/{courseware_id}/detail")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String> SunchTwoModle(@Path("courseware_id") String courseware_id, @Query("token") String token);

    @GET("v1/units/{unit_id}/videos")
    Observable<String> getReturnVideo(@Path("unit_id") String unit_id, @Query("token") String token);
    /**
     * 课件详情
     * @param courseware_id
     * @param token
     * @param source
     * @return
     */
    @GET("v1/courses/courseware/{courseware_id}/detail")
    Observable<String> downloadclass(@Path("courseware_id") int courseware_id, @Query("token") String token, @Query("source") int source);

    /**
     * Fetches one page of a course from the path under v1/ngx/canvas. Like the other methods on
     * that path, it authenticates with an Authorization header passed on each call instead of the
     * token query parameter. Retrofit adds that header only when the argument is non-null. The
     * page number goes into the path, so page 3 of course 7 becomes
     * v1/ngx/canvas/courses/7/pages/3.
     */
    @GET("v1/ngx/canvas/courses/{courses_id}/pages/{page}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String> PageBeanModel(@Path("courses_id") String courses_id, @Path("page") int page, @Header("Authorization") String authorization);

    /**
     * 单元课件列表
     * @param unit_id
     * @param token
     * @return
     */
    @GET("v1/courses/courseware/list/limit/20/page/1")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String> UnitModle(@Query("unit_id") String unit_id,@Query("token") String token);

    /** 批量删除笔记
     */
    @POST("v1/courses/notes/batch/delete")
    Observable<String> deleteNote(@Body RequestBody body, @Query("token") String token);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/courses/notes/batch/delete")
    Observable<String>deletdrawnote(@Query("token") String token,@Body RequestBody body);

    /**
     * 获取课程全部单元
     * @param status
     * @param token
     * @return
     */
    @GET("v1/courses/{course_id}/units/limit/{limit}/page/{page}?sortby=asc&type=2")
    Observable<String> getClassAllUnit(@Path("course_id") String course_id, @Path("limit") int limit, @Path("page")
            int page, @Query("token") String token, @Query("uid") String uid, @Query("status") String status);

    /**
     * 使用邀请码
     * @param invitecode
     * @param token
     * @param classroom_id
     * @return
     */
    @GET("v1/invitationcode/apply")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String> Invitemodel(@Query("invitecode") String invitecode, @Query("token") String token, @Query("classroom_id") String classroom_id);

    /**
     * 校验邀请码
     * @param invitecode
     * @param token
     * @param classroom_id
     * @return
     */
    @GET("v1/invitationcode/check")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String> checkInvitemodel(@Query("invitecode") String invitecode, @Query("token") String token, @Query("classroom_id") String classroom_id);

    /** 通用GET请求 */
    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, String> map);

    /** 通用表单POST请求 */
    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @FieldMap Map<String, String> map);

    /**
     * 人脸录入状态
     *
     * @return
     */
    @GET("v1/users/faces/status")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String> GetFaceStatus(@Query("token") String token);

}
