/*
 * Builds one shared OkHttpClient when the class loads. Its interceptor logs each request's URL and
 * headers, reads a copy of each response body, and opens the login screen when that body contains
 * either of two token-expiry messages. Retrofit ApiService proxies are built on demand against one
 * of three base URLs: API.apiurl() for most calls, API.controlurl() for Power_Point, and a stored
 * or fixed deployment URL for Switch_PlatForm. All of them share that client. Every request method
 * forwards its arguments to the matching ApiService method, runs the call on RxJava's IO scheduler
 * and delivers the outcome to the caller's Observer on the Android main thread. Nothing is
 * returned, so callers learn of results and errors only through that Observer.
 */
package com.example.android.new_nds_study.network;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.log_in.activity.LoginActivity;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 请求集合
 */
public class RetrofitManagerAPI {
    /**
     * Tag for the interceptor's Log.i call; the header dump goes through LogUtil with the same
     * tag.
     */
    private static final String TAG = "RetrofitManagerAPI";

    /**
     * Fallback charset for decoding response bodies when the Content-Type names no charset, or
     * when there is no Content-Type at all.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Configured and built once, in the static initializer below; the built client is kept in the
     * client field.
     */
    static OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
    /**
     * Shared by every ApiService this class builds, so each request goes through the same
     * interceptor, timeout and retry settings whatever its base URL. It is assigned in the static
     * block, so it is set before any static method here can run.
     */
    static OkHttpClient client;

    static {
        MyApp.getContext();
        // The interceptor is added with addInterceptor, so it sees each call once, with the
        // request as the app built it and the final response after redirects.
        // retryOnConnectionFailure(false) sends a failed connection straight to the Observer's
        // onError instead of retrying it. Connecting gives up after 5000 ms, and the read and
        // write timeouts keep OkHttp's defaults.
        client = builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The full URL, query string included, is written to logcat for every request
                // through this client.
                Log.i(TAG, "intercept: url==" + request.url());

                Headers headers = request.headers();
                // Headers.toString gives one "name: value" line per header, so the whole set is
                // logged as one multi-line entry.
                LogUtil.i(TAG, headers + "");
                // The request is sent exactly as built; this interceptor adds or rewrites no
                // headers.
                Response proceed = chain.proceed(request);
                ResponseBody responseBody = proceed.body();

                // The body is not consumed here. The whole body is pulled into the source's
                // buffer, and the string below is read from a clone of that buffer, so the
                // original bytes stay in place for Retrofit to read afterwards. Reading the buffer
                // itself would hand Retrofit an empty body.
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                // contentType.charset(UTF8) returns the declared charset, or UTF-8 when none is
                // declared. For example, "application/json; charset=GBK" is decoded as GBK, while
                // plain "application/json" is decoded as UTF-8.
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }
                //解析response content
                String string = buffer.clone().readString(charset);
                // This is a plain substring match on the decoded text, made whatever the HTTP
                // status or JSON shape. Either message alone triggers the login screen, and the
                // check runs for each response, so it fires once per matching response.
                if (string.indexOf("The access token provided has expired") != -1 || string.indexOf("The access token provided is invalid") != -1) {
                    Context context = MyApp.getContext();
                    Intent i = new Intent(context, LoginActivity.class);
                    i.setClass(context, LoginActivity.class);
                    // Calling startActivity from a non-Activity Context requires NEW_TASK, so the
                    // flag lets this work whatever kind of Context MyApp returns.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The RxJava2 adapter runs the call synchronously on the subscribing thread,
                    // so this line runs on a Schedulers.io() thread, not on the main thread.
                    context.startActivity(i);
                }
                // The original response is passed on rather than turned into an error, so the
                // caller's Observer still receives the body with the token message and must handle
                // it; the login screen opens in addition.
                return proceed;
            }
        })
                .retryOnConnectionFailure(false)
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Same as apiService() except for the base URL, API.controlurl(); in this class only
     * Power_Point uses it. A new Retrofit and proxy are built on each call, so the base URL is
     * read again every time.
     */
    public static ApiService apiServices() {
        ApiService build = new Retrofit.Builder()
                .baseUrl(API.controlurl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(client)
                .build()
                .create(ApiService.class);
        return build;
    }

    /**
     * Factory for nearly every request below. A fresh Retrofit is built per call, so whatever
     * API.apiurl() returns at that moment is used, while the OkHttpClient and its connection pool
     * stay shared. Retrofit rejects a base URL whose path does not end in "/", throwing from build
     * on the calling thread.
     */
    public static ApiService apiService() {
        // create() gives the synchronous RxJava2 adapter, which is why every wrapper adds
        // subscribeOn(Schedulers.io()). Only the scalars converter is registered, so ApiService
        // can use String, primitive or OkHttp body types for results and request bodies.
        ApiService build = new Retrofit.Builder()
                .baseUrl(API.apiurl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(client)
                .build()
                .create(ApiService.class);
        return build;
    }


    /**
     * Pattern shared by every wrapper in this class. subscribeOn(Schedulers.io()) moves the
     * blocking HTTP call off the caller's thread, and observeOn(mainThread()) delivers onNext,
     * onError and onComplete on the UI thread, so the Observer can update views directly. The
     * Observer is raw-typed, so its item type goes unchecked at compile time. The Disposable for
     * cancelling arrives only through the Observer's onSubscribe; this class keeps none.
     */
    public static void reviews(RequestBody body, String courseId, String token, Observer observer) {
        // The request body comes first both here and in ApiService.reviews; courseId and token
        // follow.
        apiService().reviews(body, courseId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /*
     * get请求
     * */
    public static void get(String url, Map<String, String> map, Observer observer) {
        // Only the URL is logged, not the map. Both go to ApiService.get unchanged, and the map's
        // entries are chosen entirely by the caller.
        LogUtil.i("url", url);
        apiService().get(url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * post请求
     * */
    public static void post(String url, Map<String, String> map, Observer observer) {
        // Same flow as get, but without logging the URL first.
        apiService().post(url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Only course_id is sent, with no token argument; the interceptor still scans the response for
     * the token messages.
     */
    public static void ClassDatelisModle(String course_id, Observer observer) {
        apiService().ClassDatelisModle(course_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void UnitModle(String unit_id, String token, Observer observer) {
        apiService().UnitModle(unit_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void AddClassUserModule(String course_id, String token, Observer observer) {
        apiService().AddClassUserModule(course_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Forwards unit_id, sign_id and token in the same order as its parameters.
     */
    public static void SignStudentModle(String unit_id, String sign_id, String token, Observer observer) {
        apiService().SignStudentModle(unit_id, sign_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void QuizHistoryListModel(String unit_id, String token, Observer observer) {
        apiService().QuizHistoryListModel(unit_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The arguments keep the caller's order (type, token, ongoing, ctype), which differs from
     * LiveModel's order (type, ctype, token, ongoing); mixing the two up still compiles whenever
     * the swapped values have the same type.
     */
    public static void ClasslistremoteModle(int type, String token, int ongoing, int ctype, Observer observer) {
        apiService().ClasslistremoteModle(type, token, ongoing, ctype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Takes no request arguments; what is fetched is fixed entirely by ApiService.MianNotieModule.
     */
    public static void MianNotieModule(Observer observer) {
        apiService().MianNotieModule()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Takes a URL string instead of ids and passes it to ApiService as it is.
     */
    public static void SunchModle(String url, Observer observer) {
        apiService().SunchModle(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The body is this method's first parameter but is passed third, after unit_id and quiz_id,
     * which is the order ApiService.submitOptions takes.
     */
    public static void submitOptions(RequestBody body, String unit_id, String quiz_id, String token, Observer observer) {
        apiService().submitOptions(unit_id, quiz_id, body, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void ClassBackModle(Observer observer) {
        apiService().ClassBackModle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void ClassListModle(int page, String token, Observer observer) {
        apiService().ClassListModle(page, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Unlike submitOptions, the body stays first when passed to ApiService.sign.
     */
    public static void sign(RequestBody body, String unit_id, String sign_id, String token, Observer observer) {
        apiService().sign(body, unit_id, sign_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void AllClassListModle(int page, String token, String premium, Observer observer) {
        apiService().AllClassListModle(page, token, premium)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void AccomplishModle(int page, int status, String token, Observer observer) {
        apiService().AccomplishModle(page, status, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void CertificateModle(String token, Observer observer) {
        apiService().CertificateModle(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Ten values are forwarded in the same order. The two MultipartBody.Part values must be built
     * by the caller, each with its own form field name and file body, since this method only
     * passes them on.
     */
    public static void draws(String course_id, String token, String unit_id, String note_id, String page_id, String remark, String mynotebook_id, String digitalmeet_id, MultipartBody.Part notefile, MultipartBody.Part coverfile, Observer observer) {
        apiService().draws(course_id, token, unit_id, note_id, page_id, remark, mynotebook_id, digitalmeet_id, notefile, coverfile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void MyRecordModule(String token, Observer observer) {
        apiService().MyRecordModule(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void TodayArrangeModule(String token, Observer observer) {
        apiService().TodayArrangeModule(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Here limit comes before page, whereas ClassNoteModle takes page before limit; both are ints,
     * so a swapped call still compiles.
     */
    public static void TimeNoteModule(String course_id, int limit, int page, int isfree, String token, Observer observer) {
        apiService().TimeNoteModule(course_id, limit, page, isfree, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void SunchTwoModle(String courseware_id, String token, Observer observer) {
        apiService().SunchTwoModle(courseware_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void TestModule(int status, String quiz_id, String unit_id, String token, Observer observer) {
        apiService().TestModule(status, quiz_id, unit_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void SummaryModule(String course_id, String token, Observer observer) {
        apiService().SummaryModule(course_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * course_id is an int here, while most other wrappers take it as a String.
     */
    public static void ClassNoteModle(int course_id, int page, int limit, String token, String uid, Observer observer) {
        apiService().ClassNoteModle(course_id, page, limit, token, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void Open_class_Module(Observer observer) {
        apiService().Open_class_Module()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void Open_Class_Fragment_Modle(int colleges, String premium, Observer observer) {
        apiService().Open_Class_Fragment_Modle(colleges, premium)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void NoticeModule(String course_id, Observer observer) {
        apiService().NoticeModule(course_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Parameter order is unit_id, page, uid, limit, token, and it is passed through unchanged.
     */
    public static void NoteModule(String unit_id, int page, String uid, int limit, String token, Observer observer) {
        apiService().NoteModule(unit_id, page, uid, limit, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


    public static void MyTestScoreModel(String unit_id, String quiz_id, String uid, String token, Observer observer) {
        apiService().MyTestScoreModel(unit_id, quiz_id, uid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void MyTestPerformanceModule(String unit_id, String quiz_id, String token, Observer observer) {
        apiService().MyTestPerformanceModule(unit_id, quiz_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void MyInquireTestModel(String unit_id, String quiz_id, String token, Observer observer) {
        apiService().MyTestPerformanceModule(unit_id, quiz_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void MyClassNoteUnitModel(String course_id, String unit_id, String limit, String page, String token, Observer observer) {
        apiService().MyClassNoteUnitModel(unit_id, course_id, limit, page, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Like SunchModle, this takes a whole URL string rather than ids.
     */
    public static void MyChatModel(String url, Observer observer) {
        apiService().MyChatModel(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void MyAllClassNoteModle(String token, Observer observer) {
        apiService().MyAllClassNoteModle(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void MyAllClassNoteItemModle(String course_id, int limit, int page, String token, String uid, Observer observer) {
        apiService().MyAllClassNoteItemModle(course_id, limit, page, token, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends name_id and page only, without a token.
     */
    public static void MessageListModle(int name_id, int page, Observer observer) {
        apiService().MessageListModle(name_id, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void MemberlistModule(String course_id, int page, String token, Observer observer) {
        apiService().MemberlistModule(course_id, page, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void JudgeUserModule(String course_id, String uid, String token, Observer observer) {
        apiService().JudgeUserModule(course_id, uid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * type is passed as a String here, while LiveModel and ClasslistremoteModle take their type as
     * an int.
     */
    public static void EementClassModel(String courses_id, String type, Observer observer) {
        apiService().EementClassModel(courses_id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void EementClass_liveModel(String courses_id, String type, String status, Observer observer) {
        apiService().EementClass_liveModel(courses_id, type, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void DeleteUserModule(String course_id, String uid, String token, Observer observer) {
        apiService().DeleteUserModule(course_id, uid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void DeleteOrderModule(String orderid, String token, Observer observer) {
        apiService().DeleteOrderModule(orderid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void DeletenoteModel(String course_id, String note_id, String token, Observer observer) {
        apiService().DeletenoteModel(course_id, note_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * orderby and sortby are passed as given, without checking them against any fixed set of
     * values.
     */
    public static void Course_evaModule(String course_id, String orderby, String sortby, Observer observer) {
        apiService().Course_evaModule(course_id, orderby, sortby)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * active_only is a String, so the caller decides its exact textual form.
     */
    public static void Course_annModule(String course_id, String token, String active_only, Observer observer) {
        apiService().Course_annModule(course_id, token, active_only)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void ClassQuizModel(String unit_id, Observer observer) {
        apiService().ClassQuizModel(unit_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void OpenClassModle(Observer observer) {
        apiService().OpenClassModle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * path is sent before token.
     */
    public static void QRcodeModle(String path, String token, Observer observer) {
        apiService().QRcodeModle(path, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void RecommendBigPictureModle(Observer observer) {
        apiService().RecommendBigPictureModle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void TabLayoutModule(Observer observer) {
        apiService().TabLayoutModule()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Calls ApiService.deleteNote, with a capital N, passing the body before the token.
     */
    public static void deletenote(RequestBody body, String token, Observer observer) {
        apiService().deleteNote(body, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void JOBModel(String courses_id, String token, Observer observer) {
        apiService().JOBModel(courses_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void JOBCaseModel(String courses_id, String token, Observer observer) {
        apiService().JOBCaseModel(courses_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void Invitemodel(String invitecode, String token, String classroom_id, Observer observer) {
        apiService().Invitemodel(invitecode, token, classroom_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void checkInvitemodel(String invitecode, String token, String classroom_id, Observer observer) {
        apiService().checkInvitemodel(invitecode, token, classroom_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Calls ApiService.livelist, keeping the argument order type, ctype, token, ongoing.
     */
    public static void LiveModel(int type, int ctype, String token, int ongoing, Observer observer) {
        apiService().livelist(type, ctype, token, ongoing)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Differs from LiveModel only in calling ApiService.livelistremote; the arguments and their
     * order are the same.
     */
    public static void LiveRemoteModel(int type, int ctype, String token, int ongoing, Observer observer) {
        apiService().livelistremote(type, ctype, token, ongoing)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The wrapper is named BriefModle but calls ApiService.BriefModel.
     */
    public static void BriefModle(String unit_id, Observer observer) {
        apiService().BriefModel(unit_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Here the token is passed before the request body, the reverse of deletenote.
     */
    public static void deletdrawnote(String token, RequestBody requestBody, Observer observer) {
        apiService().deletdrawnote(token, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Forwards to ApiService.getReturnVideo with unit_id, then token.
     */
    public static void ReturnVideo(String unit_id, String token, Observer observer) {
        apiService().getReturnVideo(unit_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Order is page, token, unit_id, related, with related passed as an int.
     */
    public static void DataModle(int page, String token, String unit_id, int related, Observer observer) {
        apiService().DataModle(page, token, unit_id, related)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
    * 查询用户笔记本
     * */
    public static void Select_NoteBook(String token, Observer observer) {
        // Needs only the token.
        apiService().Select_NoteBook(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
    * 添加笔记本
    * */
    public static void Add_NoteBook(String token, RequestBody body, Observer observer) {
        // Token first, then the body; the body's content type is whatever the caller's RequestBody
        // carries.
        apiService().Add_NoteBook(token, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /*
    * 笔记本列表
    * */
    public static void My_NoteBook(int limit, int page, String token, Observer observer) {
        // limit comes before page, the same order as TimeNoteModule.
        apiService().My_NoteBook(limit, page, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
    * 保存笔记本
    * */
    public static void Save_NoteBook(String token, RequestBody body, Observer observer) {
        apiService().Save_NoteBook(token, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
    * 更新笔记本
    * */
    public static void UpdateBook(String mynotebooks_id, String token, RequestBody body, Observer observer) {
        // The id comes first, then the token, then the body with the new values.
        apiService().UpdateBook(mynotebooks_id, token, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
    * 查询当前用户所有会议
    * */
    public static void Meet_Record(String token, String mynotebooks_id, Observer observer) {
        // Takes the token first, then mynotebooks_id.
        apiService().Meet_Record(token, mynotebooks_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void MeetMessage(String token, String digitalmeet_id, Observer observer) {
        // Takes the token, then digitalmeet_id.
        apiService().MeetMessage(token, digitalmeet_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
    * 创建会议
    * */
    public static void NewBuildMeet(String token, RequestBody body, Observer observer) {
        apiService().NewBuildMeet(token, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
    * 查询所有会议参加人
    * */
    public static void Select_MeetPeople(String digitalmeet_id, String token, Observer observer) {
        apiService().Select_MeetPeople(digitalmeet_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void Select_MeetDraw(String token, String mynotebook_id, String digitalmeet_id, Observer observer) {
        apiService().Select_MeetDraw(token, mynotebook_id, digitalmeet_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /*
    * 获取课程ppt列表
    * */

    public static void Power_Point(String unit_id, String token, int filter, Observer observer) {
        // The only wrapper that uses apiServices(), so this request goes to API.controlurl(),
        // while its neighbours go to API.apiurl(). It still uses the shared client and
        // interceptor.
        apiServices().Power_Point(unit_id, token, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
    * 编辑笔记
    * */
    public static void Update_Note(String note_id, String token, Map<String, String> map, Observer observer) {
        // The map carries the fields to send, and the caller chooses its contents; note_id and
        // token are passed separately ahead of it.
        apiService().Update_Note(note_id, token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
    * 会议签到接口
    * */
    public static void Meeting_QuerySignal(String token, String note_id, Observer observer) {
        // token comes first here, and the parameter passed with it is note_id.
        apiService().Meeting_QuerySignal(token, note_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
    * 查看本书所有页数
    * */
    public static void LookPagers(String token, String notebook_id, Observer observer) {
        apiService().LookPagers(token, notebook_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
    * 班级评价
    * */
    public static void MyEvaluation(int page, String token, Observer observer) {
        apiService().MyEvaluation(page, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     *  待评价
     * */
    public static void To_Evaluation(int page, String token, int type, Observer observer) {
        // type is the last argument, after page and token.
        apiService().To_Evaluation(page, token, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
    * 课程列表
    * 课件接口
    * */
    public static void ClassUnitModel(String courses_id, String items, int page, String token, Observer observer) {
        // items is a String and page an int; both are forwarded with courses_id and token in this
        // order.
        apiService().ClassUnitModel(courses_id, items, page, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /*
    * 添加会议成员
    * */
    public static void AddMeetPeople(String digitalment, String token, RequestBody body, Observer observer) {
        // Takes the meeting id first, then the token, then the body.
        apiService().AddMeetPeople(digitalment, token, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
    * 机构切换
    * */
    public static void Switch_PlatForm(String ename, Observer observer) {
        // Built with its own base URL (a stored "baseurlDeploy", else the fixed one) instead of
        // API.apiurl(), so the look-up does not follow the hosts it writes. It still uses the
        // shared client and so passes through the token check. A new Retrofit is built on each call.
        ApiService build = new Retrofit.Builder()
                .baseUrl(MyApp.sp.getString("baseurlDeploy", "https://api.eduplatform.example/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(client)
                .build()
                .create(ApiService.class);
        // baseUrl is applied before this line, so an invalid stored value makes Retrofit throw on
        // the calling thread and no subscription is made; the Observer is then never called.
        build.Switch_PlatForm(ename)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /*
    *下载课件课程
    * */
    public static void downloadclass(int courseware_id, String token, int source, Observer observer) {
        // Both courseware_id and source are ints, with the token between them.
        apiService().downloadclass(courseware_id, token, source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
    * 查询测试题目
    * */
    public static void Quize_Details(String courses_id, int content_id, String token, Observer observer) {
        // Takes courses_id, then content_id as an int, then the token.
        apiService().Quize_Details(courses_id, content_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
    *测试接口
    * */
    public static void Quize_Submission(String courses_id, int content_id, String token, Observer observer) {
        // Same parameters and order as Quize_Details, sent to ApiService.Quize_Submission instead.
        apiService().Quize_Submission(courses_id, content_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /*
     * 我的研修记录
     * */

    public static void Study_Record(String token, Observer observer) {
        // Needs only the token.
        apiService().Study_Record(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * 删除我的研修记录
     * */


    public static void Delete_StudyRecord(String record_id, String token, Observer observer) {
        // record_id comes before the token.
        apiService().Delete_StudyRecord(record_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /*
     *创建我的研修记录
     * */
    public static void Add_StudyRecord(RequestBody body, String token, Observer observer) {
        // The body comes before the token, the reverse of Add_NoteBook and Save_NoteBook.
        apiService().Add_StudyRecord(body, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * 作业列表
     * */
    public static void OperationModel(String courses_id, int content_id, String token, Observer observer) {
        // Same parameter shape as Quize_Details: courses_id, content_id, token.
        apiService().OperationModel(courses_id, content_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     *作业提交
     * */
    public static void OperationSubModel(String courses_id, int content_id, String submissions, String token, Observer observer) {
        // submissions is passed as a single String between content_id and the token, so any
        // encoding of several answers is left to the caller.
        apiService().OperationSubModel(courses_id, content_id, submissions, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void PayModel(RequestBody body, String token, Observer observer) {
        // The wrapper is named PayModel but calls ApiService.Paymodel, with the body before the
        // token.
        apiService().Paymodel(body, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     *讨论区
     * */
    public static void PageBeanmodel(String courses_id, int page, String token, Observer observer) {
        // Calls ApiService.PageBeanModel with courses_id, page and token.
        apiService().PageBeanModel(courses_id, page, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * 课程列表
     * 课件接口
     * */

    public static void getClassAllUnit(String course_id, int limit, int page, String token, String uid, String status, Observer observer) {
        // Forwards six values unchanged; status is a String, and uid comes after the token.
        apiService().getClassAllUnit(course_id, limit, page, token, uid, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
    * 我的笔记、
    * 笔记查询
    * */
    public static void MyNoteBook_Notes(Map<String, String> map, Observer observer) {
        // Only a map is sent, so the token and any other fields must already be in it.
        apiService().MyNoteBook_Notes(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     *机构授权
     * */
    public static void OrgansList(String token, Observer observer) {
        // Needs only the token and returns through the same IO/main-thread path as the other
        // wrappers.
        apiService().OrgansList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
