/*
 * Builds the Retrofit ApiService that the wrappers below go through, and wraps each service method
 * as a call that subscribes at once. One shared OkHttpClient carries an interceptor that logs each
 * request and scans every response body for the server's token-expired or token-invalid text,
 * opening LoginActivity when it finds it. apiService creates a fresh Retrofit on every call with
 * API.accounturl() as its base, so a host or mode change made through API applies to the next
 * request. Every wrapper subscribes on the io scheduler and delivers to the observer on the
 * Android main thread.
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

public class RetrofitManager {
    private static final String TAG = "RetrofitManager";
    /**
     * Builder and client are shared statics, so every service built here uses the same client and
     * interceptor.
     */
    static OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
    static OkHttpClient client;
    static {
        MyApp.getContext();
        // The interceptor reads UTF8, which is assigned after this block. That works because the
        // interceptor runs only during requests, after class initialization has finished.
        client = builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Log.i(TAG, "intercept: url=="+original.url());
                        Headers headers = original.headers();
                        LogUtil.i(TAG,headers.names() +"");

                        // The request goes out unchanged; its headers are only logged by name.
                        Response response = chain.proceed(original);
                        Response rawResponse = response;
                        // 读取响应内容的副本，检查 token 是否失效
                        ResponseBody responseBody = rawResponse.body();
                        BufferedSource source = responseBody.source();
                        // Pulls the whole body into the source's buffer, so a large response is
                        // held in memory in full.
                        source.request(Long.MAX_VALUE);
                        Buffer buffer = source.buffer();
                        Charset charset = UTF8;
                        MediaType contentType = responseBody.contentType();
                        if (contentType != null) {
                            // Uses the charset from Content-Type when given, otherwise UTF-8.
                            charset = contentType.charset(UTF8);
                        }
                        // Reading from a clone leaves the buffered bytes in place, so the caller
                        // can still consume the body after this check.
                        String body = buffer.clone().readString(charset);
                        // This is a plain substring match on two server messages. Any response
                        // containing either text, whatever its status code, opens the login
                        // screen.
                        if (body.indexOf("The access token provided has expired") != -1 || body.indexOf("The access token provided is invalid") != -1) {
                            Context context = MyApp.getContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setClass(context, LoginActivity.class);
                            //设置跳转属性
                            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        // The original response is still returned, so the caller's observer runs
                        // even after the login screen is opened.
                        return response;
                    }
                }
        ).build();
    }
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Nothing is cached: each call builds a new Retrofit and service proxy, which is what makes
     * base URL changes take effect at once. ScalarsConverterFactory is the only converter, so
     * bodies convert only to String, primitives and their boxed types.
     */
    public static ApiService apiService(){
        ApiService service = new Retrofit.Builder()
                .baseUrl(API.accounturl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(client)
                .build()
                .create(ApiService.class);
        return service;
    }

    /**
     * The raw Observer type leaves the result type unchecked; whatever the service observable
     * emits, including errors through onError, reaches the observer on the main thread.
     */
    public static void get(String url, Map<String, String> map, Observer observer){
        RetrofitManager.apiService().get(url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same threading as get: the network work runs on io and the callbacks run on the main thread.
     */
    public static void post(String url, Map<String, String> map, Observer observer){
        RetrofitManager.apiService().post(url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Multipart upload: text fields go in map as RequestBody parts and the file as one
     * MultipartBody.Part.
     */
    public static void updataAvatar( String url, Map<String, RequestBody> map, MultipartBody.Part file,Observer observer){
        RetrofitManager.apiService().updataAvatar(url,map,file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //修改密码
    public static void AlterModule(String token,String oldpassword,String newpassword, Observer observer){
        // Arguments go in the order token, old password, new password.
        RetrofitManager.apiService().AlterModule(token,oldpassword,newpassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void send( String type, String phone,String deviceid, Observer observer){
        RetrofitManager.apiService().send(type,phone,deviceid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void submitOptions( RequestBody body, String unit_id,String quiz_id,String token,Observer observer){
        // The service takes these in a different order: unit_id, quiz_id, body, then token.
        RetrofitManager.apiService().submitOptions(unit_id,quiz_id,body,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void change(RequestBody params,Observer observer){
        RetrofitManager.apiService().changepass(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //创建订单接口
    public static void creatorder(RequestBody params,String token,Observer observer){
        // Each call sends one request as soon as it subscribes; nothing here retries or caches.
        RetrofitManager.apiService().creatorder(params,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //订单完成接口
    public static void orderpayOK(RequestBody params, String order,String token, Observer observer){
        RetrofitManager.apiService().orderpayOK(params,order,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //创建登录接口
    public static void  LoginModule(Map<String, String> params,Observer observer){
        // The login parameters are passed through as the caller's map, with no token argument.
        RetrofitManager.apiService().LoginModule(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void  SetModle(String token,Observer observer){
        RetrofitManager.apiService().SetModle(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //创建注册接口
    public static void RegisterModule(Map<String, String> params,Observer observer){
        RetrofitManager.apiService().RegisterModule(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //产品支付状态接口
    public static void ProPayStateModle(String state, String product_id,String token, Observer observer){
        // Three strings are passed by position, so swapping state and product_id would still
        // compile.
        RetrofitManager.apiService().ProPayStateModle(state,product_id,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取我的信息接口
    public static void MyFragmentModle(String token,Observer observer){
        RetrofitManager.apiService().MyFragmentModle(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取Token接口
    public static void  GetTokenModule(String token,Observer observer){
        RetrofitManager.apiService().GetTokenModule(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //忘记密码更新接口
    public static void FrgetpassModule(String newpassword,  String oldpassword, String token, Observer observer){
        // The new password comes before the old one here, the reverse of AlterModule.
        RetrofitManager.apiService().FrgetpassModule(newpassword,oldpassword,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void  accountUpdata(String uid,String token,String parameter,String type,String oid,Observer observer){
        // Five strings are passed by position in the same order, so a mix-up between them still
        // compiles.
        RetrofitManager.apiService().accountUpdata(uid,token,parameter,type,oid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //注册接口地区接口
    public static void  district(Observer observer){
        // This call takes no arguments and no token.
        RetrofitManager.apiService().district()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //设置用户信息
    public static void  setUserInfo(String uid,String token,Map<String, String> map,Observer observer){
        RetrofitManager.apiService().setUserInfo(uid,token,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //删除笔记
    public static void  deletenote(RequestBody body,String token,Observer observer){
        // Forwards to the service method deleteNote with the body first and the token second.
        RetrofitManager.apiService().deleteNote(body,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //检查人脸状态
    public static void  GetFaceStatus(String token,Observer observer){
        RetrofitManager.apiService().GetFaceStatus(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //上传图片
    public static void  updatePhoto(String uid,String token,String direction,MultipartBody.Part  face,Observer observer){
        // direction and the face part go to the service together with the user id and token.
        RetrofitManager.apiService().updatePhoto(uid,token,direction,face)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //对比人脸
    public static void  FacePhoto_check(String uid,String token ,Map<String, String> map,Observer observer){
        // The comparison fields travel in map, with uid and token passed separately.
        RetrofitManager.apiService().FacePhoto_check(uid,token,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //获取用户信息
    public static void  GetPublicUserInfo(String token,String attribuite   ,Observer observer){
        RetrofitManager.apiService().GetPublicUserInfo(token,attribuite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //上传聊天的图片
    public static void  uploadChatImage( String url, Map<String, RequestBody> map, MultipartBody.Part face,Observer observer){
        // Same multipart shape as updataAvatar: text parts in map, the image in face.
        RetrofitManager.apiService().uploadChatImage(url,map,face)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
