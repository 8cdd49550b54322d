/*
 * Stores two serialized objects, the login result and the user info, in files under the app's
 * internal files directory, and keeps each in a field. The write methods serialize to memory,
 * write the bytes, then cache the bean. The read methods deserialize and cache only on success.
 * The getters return the cached bean or fall back to reading the file, and clearData deletes both
 * files. A static helper builds an avatar URL from a user id.
 */
package com.example.android.new_nds_study.UserInfo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.log_in.mvp.bean.LoginBean;
import com.example.android.new_nds_study.log_in.mvp.bean.UserinfoBean;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.util.File_Data.FileCacheUtils;
import com.example.android.new_nds_study.util.MD5;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.NoSuchAlgorithmException;

public class NDUserTool {
    private static final String AlbumName_login = "userinfo/login.dat";
    private static final String AlbumName_user = "userinfo/user.dat";
    private static final String TAG = "NDUserTool";

    private Context context;
    /**
     * Created eagerly when the class loads, so its context comes from MyApp.getContext() at that
     * moment unless setContext replaces it later.
     */
    private static NDUserTool instance = new NDUserTool();

    private NDUserTool() {
        this.context = MyApp.getContext();
    }

    public static NDUserTool getInstance() {
        return instance;
    }

    /**
     * 保存登录用户信息
     */
    public void writeUserToFile(UserinfoBean entity, Activity activity) {
        ByteArrayOutputStream bout = null;
        ObjectOutputStream oout = null;
        byte[] b = null;
        try {
            // Serializing into memory first means a bean that cannot be serialized throws before
            // the file is opened, leaving any earlier file as it was.
            bout = new ByteArrayOutputStream();
            oout = new ObjectOutputStream(bout);
            oout.writeObject(entity);
            oout.flush();
            // Closing the object stream flushes its last bytes into bout before toByteArray copies
            // them.
            oout.close();
            bout.close();
            b = bout.toByteArray();
            File file = new File(context.getFilesDir(), AlbumName_user);
            Log.i("NDUserTool", "writeUserToFile :" + file.getAbsolutePath());
            if (!file.getParentFile().exists()) {
                // The relative path puts the file in a userinfo subfolder, which must exist before
                // the file can be opened.
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening the stream truncates an existing file, so the new bytes fully replace the
            // old record.
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(b);
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Log.i("NDUserTool", "writeLoginToFile: LoginBean :write failed");
            e.printStackTrace();
        } finally {
            // The in-memory bean is set whether the write succeeds or fails.
            setUserinfoBean(entity);
        }
    }

    /**
     * 读取本地用户信息
     */
    public UserinfoBean readUserInfo() {
        FileInputStream in = null;
        ObjectInputStream oin = null;
        UserinfoBean obj = null;
        try {
            File file = new File(context.getFilesDir(), AlbumName_user);
            in = new FileInputStream(file);
            oin = new ObjectInputStream(in);
            obj = (UserinfoBean) oin.readObject();
            setUserinfoBean(obj);
        } catch (Exception e) {

        } finally {
            FileCacheUtils.closeQuietly(oin);
            FileCacheUtils.closeQuietly(in);
        }
        return obj;
    }

    /**
     * 保存登录信息
     */
    public void writeLoginToFile(LoginBean entity, Activity activity) {
        ByteArrayOutputStream bout = null;
        ObjectOutputStream oout = null;
        byte[] b = null;
        try {
            bout = new ByteArrayOutputStream();
            oout = new ObjectOutputStream(bout);
            oout.writeObject(entity);
            oout.flush();
            oout.close();
            bout.close();
            b = bout.toByteArray();
            // Follows the same sequence as writeUserToFile but uses the login path, and the bean
            // is cached in the finally block even when writing fails.
            File file = new File(context.getFilesDir(), AlbumName_login);
            Log.i("NDUserTool", "writeLoginToFile: LoginBean :" + file.getAbsolutePath());
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(b);
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Log.i("NDUserTool", "writeLoginToFile: LoginBean :write failed");
            e.printStackTrace();
        } finally {
            setLoginBean(entity);
        }
    }

    /**
     * 获取登录信息
     */
    public LoginBean readLoginInfo() {
        FileInputStream in = null;
        ObjectInputStream oin = null;
        LoginBean obj = null;
        try {
            File file = new File(context.getFilesDir(), AlbumName_login);
            in = new FileInputStream(file);
            oin = new ObjectInputStream(in);
            obj = (LoginBean) oin.readObject();
            Log.i(TAG, "readLoginInfo: " + (obj == null ? null : obj.getData()));
            setLoginBean(obj);
        } catch (Exception e) {
            Log.w(TAG, "readLoginInfo: read failed", e);
        } finally {
            FileCacheUtils.closeQuietly(oin);
            FileCacheUtils.closeQuietly(in);
        }
        return obj;
    }


    /**
     * 清除登录状态，删除本地保存的登录和用户信息文件
     */
    public void clearData() {
        File login_file = new File(context.getFilesDir(), AlbumName_login);
        // delete returns false for a missing file, and that result is ignored. The cached beans
        // are not cleared, so the getters still return them afterwards.
        login_file.delete();
        File user_file = new File(context.getFilesDir(), AlbumName_user);
        user_file.delete();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public UserinfoBean getUserinfoBean() {
        // A null cache triggers a file read on each call, so while no user file exists, every call
        // reads the disk again and returns null.
        if (userinfoBean == null) {
            return readUserInfo();
        } else {
            return userinfoBean;
        }
    }

    public void setUserinfoBean(UserinfoBean userinfoBean) {
        this.userinfoBean = userinfoBean;
    }

    public LoginBean getLoginBean() {
        // Uses the same lazy fallback as getUserinfoBean, reading the login file when nothing is
        // cached.
        if (loginBean == null) {
            return readLoginInfo();
        } else {
            return loginBean;
        }
    }

    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

    /**
     * Filled by the setters, by each write method and by a successful read.
     */
    private UserinfoBean userinfoBean;
    private LoginBean loginBean;

    /**
     * 根据用户id拼出头像地址
     */
    public static String getHeaderImage(String uid){
        //头像
        String my_filepath1=null;
        String my_filepath2=null;
        try {
            // The first and second pairs of characters of the digest string become two folder
            // levels. For a digest beginning "ab12", the path reads user/ab/12/<uid>/avatar.jpg.
            // The ""+uid turns a null id into the text "null" before hashing.
            my_filepath1= MD5.getMD5(""+uid).substring(0,2);
            my_filepath2= MD5.getMD5(""+uid).substring(2,4);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If the digest could not be computed, both parts stay null and appear as "null" in the
        // URL. The query string carries resize parameters h_100 and w_100.
        String my_img_url= API.fileurl()+"user/"+my_filepath1+"/"+my_filepath2+"/"+uid+"/avatar.jpg?nprocess=image/resize,t_fixed,h_100,w_100";
        return my_img_url ;
    }

}
