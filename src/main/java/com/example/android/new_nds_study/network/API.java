/*
 * Resolves the server base URLs and client id the app uses, from shared preferences with built-in
 * release and debug defaults. Most getters read their stored value, treat null or empty as
 * missing, and then let the stored release flag choose. In release mode they return the stored or
 * release value; in debug mode they return the debug constant. writeHost stores a full set of
 * hosts, recoveryConfiguration clears them, and setIsrelease flips the mode. Every getter reads
 * preferences on each call, so changes apply on the next lookup.
 */
package com.example.android.new_nds_study.network;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.log_in.mvp.bean.SwitchPlatFormBean;

public class API {

    //是否是正式地址
    public static final boolean isrelease = true;

    public static final String isgujin = "shi";


    public static  final String release_apiurl = "https://api.learnhub.example/";
    //正式 账户
    public static  final String release_accounturl = "https://account.learnhub.example/";
    //debug      api接口
    public static  final String debug_apiurl = "https://api.test.learnhub.example/";
    //account    账户
    public static   final String debug_accounturl = "https://api.test.learnhub.example/account/";
    //测试 手机房间  cc
    public static   final String debug_controlurl = "https://api.test.learnhub.example/cc/";
    //测试 手机房间  file
    public static  final String debug_fileurl = "https://api.test.learnhub.example/file/";
    //测试 手机房间 message
    public static  final String debug_wsscontrolurl = "wss://api.test.learnhub.example/cc/";
    //测试 手机房间 h5
    public static  final String debug_htmlurl = "http://api.test.learnhub.example/h5/";
    //测试 手机房间 zip 资源
    public static  final String debug_zipurl = "https://api.test.learnhub.example/file/";


    //正式版  控制台 websocket
    public static  final String release_wsscontrolurl  = "ws:://cc.learnhub.example/";
    //正式版  api       控制台
    public static  final String release_controlurl = "https://cc.learnhub.example/";
    //正式版  file      图片处理
    public static  final String release_fileurl = "https://file.learnhub.example/";
    //H5      Html页面
    public static  final String release_htmlurl = "http://study.learnhub.example/h5/";
    //正式版  zip 资源
    public static  final String release_zipurl = "https://file.learnhub.example/";

    public static   final String client = "YOUR_CLIENT_ID" ;

    /**
     * A stored "baseurlRealAPI" names this host; without it the getter picks between the two
     * constants.
     */
    public static   String realapiurl(){
         // Unlike the other getters, a stored value here is returned as is in both modes; only the
         // fallback depends on the flag.
         return MyApp.sp.getString("baseurlRealAPI",getCurrentUrl(release_apiurl,debug_apiurl));
    }

    public static  String accounturl(){
        // Example: with nothing stored, the non-empty release constant is read, so release mode
        // returns it and debug mode returns debug_accounturl. The else branch is reached only for
        // a stored empty string.
        String mybaseurl  = MyApp.sp.getString("baseurl",release_accounturl);
        if(haveValue(mybaseurl)){
            return getCurrentUrl(mybaseurl,debug_accounturl);
        }else {
            return debug_accounturl;
        }
    }
    public static  void writeaccounturl(String baseurl){
        // commit writes synchronously, so the next getter call already sees the new value.
        MyApp.sp.edit().putString("baseurl",baseurl).commit();
    }
   public static  String apiurl(){
       String mybaseurlAPI  = MyApp.sp.getString("baseurlAPI",release_apiurl);
       if(haveValue(mybaseurlAPI)){
           return getCurrentUrl(mybaseurlAPI,debug_apiurl);
       }else {
           return debug_apiurl;
       }
   }
   public static  void writeapiurl(String baseurl){
       MyApp.sp.edit().putString("baseurlAPI",baseurl).commit();
   }

   public static  String controlurl(){
       String mybaseurlAPI  = MyApp.sp.getString("APPControl",release_controlurl);
       if(haveValue(mybaseurlAPI)){
           return getCurrentUrl(mybaseurlAPI,debug_controlurl);
       }else {
           return debug_controlurl;
       }
   }
   public static  void writecontrolurl(String  baseurl){
       MyApp.sp.edit().putString("APPControl",baseurl).commit();
   }

    public static  String fileurl(){
        String mybaseurlAPI  = MyApp.sp.getString("APPHeaderImageUrl",release_fileurl);
        if(haveValue(mybaseurlAPI)){
            return getCurrentUrl(mybaseurlAPI,debug_fileurl);
        }else {
            return debug_fileurl;
        }
    }

    public static  void writefileurl(String  baseurl){
        MyApp.sp.edit().putString("APPHeaderImageUrl",baseurl).commit();
    }

    public static  String htmlurl(){
        String mybaseurlAPI  = MyApp.sp.getString("APPShareUrl",release_htmlurl);
        if(haveValue(mybaseurlAPI)){
            return getCurrentUrl(mybaseurlAPI,debug_htmlurl);
        }else {
            return debug_htmlurl;
        }
    }

    public static void writehtmlurl(String  baseurl){
        MyApp.sp.edit().putString("APPShareUrl",baseurl).commit();
    }

  public static String zipurl(){
      String mybaseurlAPI  = MyApp.sp.getString("APPZIPURL",release_zipurl);
      if(haveValue(mybaseurlAPI)){
          return getCurrentUrl(mybaseurlAPI,debug_zipurl);
      }else {
          return debug_zipurl;
      }
  }

  public static void writezipurl(String baseurl ){
      MyApp.sp.edit().putString("APPZIPURL",baseurl).commit();
  }

  public static String wsscontrourl(){
      String controlurl = controlurl();
      if(haveValue(controlurl)){
          // String.replace swaps every "https" occurrence, so an https control host becomes its
          // wss counterpart. In debug mode the fixed debug websocket constant is returned instead.
          return getCurrentUrl(controlurl.replace("https","wss"),debug_wsscontrolurl);
      }
      return debug_wsscontrolurl;
  }
  /*
    true  为release  版本  false 为debug 版本
   */
    public  static  boolean Isrelease(){

        boolean mybaseurl  = MyApp.sp.getBoolean("release",isrelease);
        return mybaseurl;
    }
    /*
     切换 release / debug 版本
    */
    public static void  setIsrelease(){
        // Toggles the stored flag; with nothing saved yet, the first call turns the default true
        // into false.
        boolean  isrelease = Isrelease();
        MyApp.sp.edit().putBoolean("release",!isrelease).commit();
    }


    public  static  String getCurrentUrl(String releaseurl,String debugurl){
        return Isrelease()? releaseurl:debugurl;
    }


    public  static  String  client_id(){
        String apiurl  = MyApp.sp.getString("client_id",client);
        //正式地址
        String  cil_id = null;
        // In debug mode the client constant is returned whatever is stored.
        if(haveValue(apiurl)){
            cil_id = getCurrentUrl(apiurl,client);
        }else {
            cil_id =  client;
        }
        return  cil_id;
    }

    /*
    写入client_id
    */
    public  static void  writeclient_id(String cil_id){
        MyApp.sp.edit().putString("client_id",cil_id).commit();
    }

    /**
     * Null and the empty string count as no value; a blank string of spaces still counts as a
     * value.
     */
    public  static boolean  haveValue(String url){
        if(url==null){
            return false;
        }else {
           return  url.length()==0?false:true;
        }
    }


    /**
     * A slash is appended to each URL because Retrofit needs base URLs to end in one. All reads
     * come before the writes, so a null component throws before any preference changes.
     */
    public static void  writeHost(SwitchPlatFormBean.DataBean  dataBean){
        //id
        String client_id =  dataBean.getApplication().getClient_id();
        //api地址
        String api = dataBean.getComponent().getXjapi().getUrl()+"/";
        //account
        String oauth =  dataBean.getComponent().getOauth().getUrl()+"/";
        //file地址
        String file  =  dataBean.getComponent().getFile().getUrl()+"/";
        //h5地址
        String h5    =  dataBean.getComponent().getH5().getUrl()+"/";
        //控制权限地址
        String cc    =  dataBean.getComponent().getCc().getUrl()+"/";
        //写入配置文件
        writeclient_id(client_id);
        writeapiurl(api);
        writeaccounturl(oauth);
        writefileurl(file);
        writehtmlurl(h5);
        writecontrolurl(cc);
    }
    /*
      恢复默认
     */
    public  static void recoveryConfiguration(){
        // Writing null removes each key, so the getters fall back to their release defaults, or to
        // the debug constants in debug mode.
        writeclient_id(null);
        writeapiurl(null);
        writeaccounturl(null);
        writefileurl(null);
        writehtmlurl(null);
        writecontrolurl(null);
    }
}
