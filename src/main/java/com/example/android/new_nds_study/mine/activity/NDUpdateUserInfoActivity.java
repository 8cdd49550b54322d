/*
 * Shows the signed-in user's profile and lets the user edit the avatar, nickname, sex, birthdate
 * and comma-separated tags, and opens a separate screen for the region. onCreate takes the cached
 * UserinfoBean from NDUserTool, wires every view to onClick and fills them through onUser. uid and
 * token are set in initData, and every request needs them. Nickname, sex, birthdate and tag edits
 * open a dialog and post one field to the user-info URL built from uid and token. Only when the
 * reply's errmsg is "OK" do they update the shared bean, write it to the local user file and
 * refresh the view on the UI thread. Avatar changes go through the camera or the gallery, then a
 * crop step that writes a fixed file, then a multipart upload.
 */
package com.example.android.new_nds_study.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.mvp.bean.FlowLayoutBean;
import com.example.android.new_nds_study.log_in.mvp.bean.UserinfoBean;
import com.example.android.new_nds_study.mine.adapter.EvaluateAdapter;
import com.example.android.new_nds_study.mine.mvp.bean.UserUpdate;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.util.FlowTagView;
import com.example.android.new_nds_study.util.Log_Toas.ToastUtils;
import com.example.android.new_nds_study.util.PhotoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用户信息界面
 */

public class NDUpdateUserInfoActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mIvSetReturn;
    private TextView mTextViewName;
    private TextView mTextView2;

    private static final String TAG = "NDUserInfoActivity";

    private TextView mTextView;
    private SimpleDraweeView mImageView;
    private ImageView mImageView2;
    private TextView mTextView7;
    private ImageView mImageView6;
    private ImageView mImageView3;
    private TextView mTextView11;
    private TextView mTextViewBind;
    private RelativeLayout mMReTag;
    private RelativeLayout mMReLocal;
    /**
     * Bean shared with NDUserTool. Each successful update handler changes one field on it and then
     * writes it back to the local user file.
     */
    private UserinfoBean userinfoBean;
    /**
     * Access token from the login bean, set in initData. Together with uid, it builds every update
     * URL and the user-info request in onResume.
     */
    private String token;
    private String uid;
    //4  图片
    private LinearLayout mMReImage;
    private TextView mTextViewContentName;
    // 5 用户名
    private LinearLayout mMReName;
    private TextView mTextViewContentSex;
    //6  性别
    private LinearLayout mMReSex;
    // 7 生日
    private TextView mTextViewContentBirth;
    private RelativeLayout mMReBirth;
    //    8  地区
    public TextView mTextViewContentLocal;

    /**
     * 请求状态码
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    /**
     * Together with CODE_GALLERY_REQUEST, these codes tell onActivityResult which step returned:
     * picking from the gallery, taking a photo, or cropping.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * 调用照相机返回图片文件
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath(), "temp.jpg");
    /**
     * 裁剪头像的绝对路径
     */
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath(), "avatar.jpg");
    /**
     * Camera output Uri for fileUri. On API 24 and later it is a FileProvider content Uri; before
     * that it is a file Uri.
     */
    private Uri imageUri;
    /**
     * File Uri of fileCropUri. The gallery path hands it to the cropper as the output target.
     */
    private Uri cropImageUri;


    /**
     * Matched in onRequestPermissionsResult to decide whether to resume the camera path or the
     * gallery path.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;
    /**
     * 裁剪图片的宽高
     */
    private static final int OUTPUT_X = 480;
    /**
     * Crop size used on the gallery path, 480 by 480. The camera path goes through cropPhoto,
     * which asks for 300 by 300.
     */
    private static final int OUTPUT_Y = 480;
    private LinearLayout mline_setmessage;
    private Button photo_photograph;//照相
    private Button photo_album;//相册
    private Button photo_cancel;//取消
    private EditText mEdit_title;
    /**
     * Today's date, captured each time the birthdate dialog opens. It is the dialog's initial
     * selection and also the upper bound checked when a date is set.
     */
    private Calendar ca;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int oid;
    private CityPickerView mPicker;
    /**
     * Last known signature. The tag dialog's save handler refreshes it from NDUserTool's bean
     * before a new tag is appended.
     */
    private String signature;
    /**
     * Current sex code. It is also the preselected index in the sex dialog, so it must stay within
     * 0 to 2 to match single_list.
     */
    private int sex;
    /**
     * A list index equals the sex code sent to the server: 0 is 保密 (private), 1 is 男 (male), 2 is
     * 女 (female). onUser and netWork_updateSex use the same mapping.
     */
    private String[] single_list = {"保密", "男", "女"};
    int my_sex;
    /**
     * 保密获取单选框状态
     */
    boolean isSelect = false;
    /**
     * Renders signList as tags inside mContainer. setItems is called after every change to the
     * list.
     */
    private EvaluateAdapter adapter;
    private FlowTagView mContainer;
    /**
     * Tags shown on screen, in the same order as the comma-joined signature. onUser fills it,
     * netWork_updateSigns appends to it and the tag click handler removes from it.
     */
    private List<FlowLayoutBean> signList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // The bean is read first because initData and onUser both read from it. initView must run
        // before onUser, since onUser writes into the views and the adapter that initView creates.
        userinfoBean = NDUserTool.getInstance().getUserinfoBean();
        initView();
        initData();
        onUser(userinfoBean);


    }

    /**
     * Reads uid from the bean and the token from the login bean. The avatar URI set here is shown
     * first; onUser's Glide load then replaces it with a circular bitmap.
     */
    private void initData() {
        uid = userinfoBean.getUid();
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        mImageView.setImageURI(Uri.parse(NDUserTool.getInstance().getUserinfoBean().getAvatar()));


    }

    /**
     * 初始化控件
     */
    private void initView() {
        //选择器初始化
        mPicker = new CityPickerView();
        //预先加载动态数据，可选
        mPicker.init(NDUpdateUserInfoActivity.this);
        // Default city picker settings. The picker is prepared here but this activity's region
        // rows open NDMyProvinceActivity instead.
        CityConfig cityConfig = new CityConfig.Builder().build();
        mPicker.setConfig(cityConfig);
        // Container used as the anchor when portrait shows the photo popup at the bottom.
        mline_setmessage = (LinearLayout) findViewById(R.id.line_setmessage);
        mIvSetReturn = (ImageView) findViewById(R.id.iv_set_return);
        mIvSetReturn.setOnClickListener(this);
        mTextView = (TextView) findViewById(R.id.textView);
        mTextView.setOnClickListener(this);
        mImageView = (SimpleDraweeView) findViewById(R.id.imageView);
        mImageView.setOnClickListener(this);
        mImageView2 = (ImageView) findViewById(R.id.imageView2);
        mImageView2.setOnClickListener(this);
        mTextViewName = (TextView) findViewById(R.id.textView_name);
        mTextViewName.setOnClickListener(this);
        mImageView3 = (ImageView) findViewById(R.id.imageView3);
        mImageView3.setOnClickListener(this);
        mTextView2 = (TextView) findViewById(R.id.textView_name);
        mTextView2.setOnClickListener(this);
        mTextViewBind = (TextView) findViewById(R.id.textView_bind);
        mTextViewBind.setOnClickListener(this);
        mTextView7 = (TextView) findViewById(R.id.textView7);
        mTextView7.setOnClickListener(this);
        mImageView6 = (ImageView) findViewById(R.id.imageView6);
        mImageView6.setOnClickListener(this);
        mTextView11 = (TextView) findViewById(R.id.textView11);
        mTextView11.setOnClickListener(this);
        //用户头像
        mMReImage = (LinearLayout) findViewById(R.id.mRe_image);
        mTextViewContentName = (TextView) findViewById(R.id.textView_content_name);
        //姓名
        mMReName = (LinearLayout) findViewById(R.id.mRe_name);
        mTextViewContentSex = (TextView) findViewById(R.id.textView_content_sex);
//        性别
        mMReSex = (LinearLayout) findViewById(R.id.mRe_sex);
        mTextViewContentBirth = (TextView) findViewById(R.id.textView_content_birth);
        mMReBirth = (RelativeLayout) findViewById(R.id.mRe_birth);
        mTextViewContentLocal = (TextView) findViewById(R.id.textView_content_local);
        mMReLocal = (RelativeLayout) findViewById(R.id.mRe_local);

        //点击目录
        mMReTag = (RelativeLayout) findViewById(R.id.mRe_tag);
        //流式布局
        mContainer = (FlowTagView) findViewById(R.id.container);

//        原生控件重写点击事
        mMReImage.setOnClickListener(this);                   //头像
        mMReName.setOnClickListener(this);                    //姓名
        mMReSex.setOnClickListener(this);                     //性别
        mMReBirth.setOnClickListener(this);                   //日期
        mMReLocal.setOnClickListener(this);                   //地区
        mMReTag.setOnClickListener(this);

        // The value text views route to the same handlers as their rows, so tapping either the
        // label row or the value opens the same editor.
        mTextViewContentName.setOnClickListener(this);
        mTextViewContentSex.setOnClickListener(this);
        mTextViewContentBirth.setOnClickListener(this);
        mTextViewContentLocal.setOnClickListener(this);


        // Adapter created before onUser runs, because onUser pushes the parsed tags into it.
        adapter = new EvaluateAdapter(this);
        mContainer.setAdapter(adapter);
//        点击事件
        mContainer.setItemClickListener(position -> {

                    // Tapping a tag deletes it. The removed bean is kept so restore can put it
                    // back at the same index if the server rejects the change.
                    FlowLayoutBean removed = signList.remove(position);
                    //重新设置
                    String str = "";
                    // Rejoins the remaining titles with commas and no trailing separator. For
                    // example, tags a, b, c with position 1 removed give "a,c". When the last tag
                    // is removed, the result is "".
                    for (int i = 0; i < signList.size(); i++) {
                        if (i == 0) {

                            str += signList.get(i).getTitle();

                        } else {
                            str += "," + signList.get(i).getTitle();
                        }
                    }

                    // The list is redrawn right away, before the server answers. The callbacks
                    // below either keep the change or undo it.
                    adapter.setItems(signList);
                    // The rejoined string replaces the signature in the bean and is written to the
                    // local user file once the server replies "OK"; otherwise the tag is put back.
                    final String signatureStr = str;
                    // Reinserts the removed tag at its old position and redraws. The failure paths
                    // run it on the UI thread because signList and the adapter belong to the UI.
                    Runnable restore = () -> {
                        signList.add(position, removed);
                        adapter.setItems(signList);
                    };
                    // Sends only the signature field. The server receives the full remaining list,
                    // not the removed tag.
                    HashMap hashMap = new HashMap();
                    hashMap.put("signature", str);
                    OkhttpUtil.okHttpPost(JsonURL.userInfo_URL(uid, token), hashMap, new CallBackUtil() {
                        @Override
                        public Object onParseResponse(Call call, Response response) {
                            try {
                                // Runs on OkHttp's callback thread, so reading the body and
                                // parsing happen off the UI thread. Only the UI and bean changes
                                // are posted back.
                                String string = response.body().string();
                                UserUpdate userUpdate = new Gson().fromJson(string, UserUpdate.class);
                                if ("OK".equals(userUpdate.getErrmsg())) {
                                    runOnUiThread(() -> {
                                        userinfoBean.setSignature(signatureStr);
                                        NDUserTool.getInstance().writeUserToFile(userinfoBean, NDUpdateUserInfoActivity.this);
                                    });
                                } else {
                                    // Any errmsg other than "OK" counts as a rejection and undoes
                                    // the removal.
                                    runOnUiThread(restore);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A body that cannot be read is treated like a rejection.
                                runOnUiThread(restore);
                            }
                            return null;
                        }

                        @Override
                        public void onFailure(Call call, Exception e) {
                            // A network failure also puts the tag back, so the screen matches the
                            // last saved state.
                            runOnUiThread(restore);
                        }

                        @Override
                        public void onResponse(Object response) {

                        }
                    });


                }

        );

    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. The avatar opens from imageView, textView or mRe_image. Name, sex
        // and birth open from either their row or their value text. Region starts
        // NDMyProvinceActivity without waiting for a result. The other listed ids do nothing.
        switch (v.getId()) {
            case R.id.iv_set_return:
                finish();
                break;
            case R.id.imageView:
                portrait();
                break;
            case R.id.imageView6:
            case R.id.imageView2:
            case R.id.imageView3:
                break;
            case R.id.textView:
                portrait();
                break;
            case R.id.textView_name:

                break;
            case R.id.textView11:

                break;
            case R.id.mRe_tag:                //流式布局
                updataSigns("请输入标签");
                break;
            case R.id.mRe_image:              //用户头像
                portrait();
                break;
            case R.id.mRe_name:               //姓名
                updataNickName("请输入姓名");
                break;
            case R.id.mRe_sex:                //性别
                updataSex();
                break;
            case R.id.mRe_birth:             //生日
                updataBirthdate();
                break;
            case R.id.mRe_local:             //地区
                Intent intent = new Intent(this, NDMyProvinceActivity.class);
                startActivity(intent);
                break;
            case R.id.textView_content_name:
                updataNickName("请输入姓名");
                break;
            case R.id.textView_content_sex:
                updataSex();
                break;
            case R.id.textView_content_birth:
                updataBirthdate();
                break;
            case R.id.textView_content_local:
                Intent intents = new Intent(this, NDMyProvinceActivity.class);
                startActivity(intents);
                break;
            case R.id.textView_bind:
                break;
            case R.id.textView7:
                break;

            default:
                break;
        }
    }

    /**
     * Copies each profile field into its view. A null bean returns early and leaves every view as
     * the layout set it.
     */
    public void onUser(UserinfoBean userinfoBean) {
        UserinfoBean userinfo = userinfoBean;
        if (userinfo == null) {
            return;
        }


        // skipMemoryCache and DiskCacheStrategy.NONE make Glide fetch the URL again each time.
        // setResource then wraps the bitmap in a circular drawable before it is shown.
        String avatarURL = userinfo.getAvatar();
//                        头像加载
        Glide.with(NDUpdateUserInfoActivity.this).load(avatarURL)
                .asBitmap().centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(new BitmapImageViewTarget(mImageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(NDUpdateUserInfoActivity.this.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                mImageView.setImageDrawable(circularBitmapDrawable);

            }

        });

//                       姓名

        mTextViewContentName.setText(userinfo.getNickname());
//                        性别
        sex = userinfo.getSex();
        // Codes outside 0 to 2 match no case and leave the sex text unchanged.
        switch (sex) {
            case 0:
                mTextViewContentSex.setText("保密");
                break;
            case 1:
                mTextViewContentSex.setText("男");
                break;
            case 2:
                mTextViewContentSex.setText("女");
                break;
        }
//                        生日
        String birthdate = userinfo.getBirthdate();

        // Null or empty birthdates show 未设置 (not set). Otherwise the server string is shown as is.
        if (birthdate == null || birthdate.equals("")) {
            mTextViewContentBirth.setText("未设置");
        } else {
            mTextViewContentBirth.setText(birthdate);
        }

//                        用户地区

        UserinfoBean.DistrictBean district = userinfoBean.getDistrict();

        // A null district shows 未设置. When a district exists, "province-city" is shown only if
        // county, province and city are all present; otherwise the text is left untouched.
        if (district != null

                ) {
            if (district.getCounty() != null && district.getProvince() != null && district.getCity() != null) {
                mTextViewContentLocal.setText(district.getProvince().getName() + "-" + district.getCity().getName());

            }
        } else {
            mTextViewContentLocal.setText("未设置");
        }

        String signature = userinfo.getSignature();
        // Null or empty signatures add no tags. For example, "a,b" becomes two tags, a then b.
        // Tags built here get no image, unlike those added by netWork_updateSigns.
        if (signature != null && signature.length() != 0) {


//                        如果界面标签流式布局
            String[] split = signature.split(",");
            for (int i = 0; i < split.length; i++) {
                FlowLayoutBean flowLayoutBean = new FlowLayoutBean();
                flowLayoutBean.setTitle(split[i]);
                signList.add(flowLayoutBean);

            }
            // Appends to signList without clearing it. Here it runs once, from onCreate.
            adapter.setItems(signList);
        }


    }

    @Override
    protected void onResume() {
        // Requests the user info for the current token each time the activity returns to the
        // foreground. The token was set in onCreate before the first onResume.
        super.onResume();

//        获取服务端用户信息
        netWork_getToken(token);

    }


    /**
     * 修改生日 年月日
     */

    private String birth;

    /**
     * Opens a DatePickerDialog that starts on today. The listener validates the picked date and
     * posts it as yyyy-MM-dd.
     */
    public void updataBirthdate() {
        //        初始化时间


        ca = Calendar.getInstance();
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        //实例化控件
        new DatePickerDialog(
                this,
                // 绑定监听器(How the parent is notified that the date is set.)
                (datePicker, year2, month2, day2) -> {

                    String month;
                    String day;
                    // month2 is zero-based, as in Calendar, so 1 is added and the result is padded
                    // to two digits: 8 becomes "09" and 9 becomes "10". Days are padded the same
                    // way: 5 becomes "05".
                    if (month2 < 9) {
                        month = "0" + (month2 + 1);
                    } else {
                        month = "" + (month2 + 1);
                    }
                    if (day2 < 10) {
                        day = "0" + day2;
                    } else {
                        day = "" + day2;
                    }
                    // 如果超过当前日期则提示
                    String month3;
                    String day3;
                    // Today's month and day are padded with the same rules, so both sides have the
                    // same fixed width.
                    if (mMonth < 9) {
                        month3 = "0" + (mMonth + 1);
                    } else {
                        month3 = "" + (mMonth + 1);
                    }
                    if (mDay < 10) {
                        day3 = "0" + mDay;
                    } else {
                        day3 = "" + mDay;
                    }
                    // Joining year, month and day into a yyyyMMdd integer makes numeric order
                    // match calendar order. Padding matters: without it, month 12 day 1 ("121")
                    // would compare lower than month 2 day 15 ("215").
                    int today_Date = Integer.parseInt(mYear + month3 + day3);
                    int willset_Date = Integer.parseInt(year2 + month + day);
                    Log.i("当前日期与设置日期", today_Date + "=====" + willset_Date);
                    Log.i("当前日期", mYear + month3 + day3 + "---设置日期:" + year2 + month + day);
                    Log.e("birthId", year2 + "-" + month + "-" + day2);
                    // A date after today only shows a toast; nothing is sent. Today itself passes
                    // because the check is strictly greater.
                    if (willset_Date > today_Date) {
                        Toast.makeText(NDUpdateUserInfoActivity.this, "请设置今天之前的日期！", Toast.LENGTH_SHORT).show();
                    } else {
                        //添加选择之后的birth
                        birth = year2 + "-" + month + "-" + day;

                        //填参数
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("birthdate", birth);
                        netWork_updateBirthDate(uid, token, hashMap, birth);
                    }
                }
                // 设置初始日期
                , mYear
                , mMonth
                , mDay).show();

        Log.i("birthday2", mYear + "--" + mMonth + "--" + mDay);

    }

    /**
     * 修改性别
     */
    public void updataSex() {
        // Single-choice list preselected at the current sex code. Picking an item posts its index
        // as the new sex and closes the dialog, and both branches send the same request. The label
        // changes only after an OK reply.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("修改性别");    //设置标题

        if (!isSelect) {
            builder.setSingleChoiceItems(single_list, sex, (dialog, which) -> {
//填参数
                HashMap<String, String> hashMap = new HashMap<>();
                // The index is sent as text. For example, choosing 女 at index 2 sends sex "2".
                hashMap.put("sex", which + "");
//            调用网络请求方法
                netWork_updateSex(uid, token, hashMap, which);
                my_sex = which;
                isSelect = true;
                dialog.dismiss();
            });
        } else {
            builder.setSingleChoiceItems(single_list, sex, (dialog, which) -> {
                my_sex = which;

//填参数
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("sex", which + "");
//            调用网络请求方法
                netWork_updateSex(uid, token, hashMap, which);


                isSelect = false;
                dialog.dismiss();
            });
        }
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 编辑姓名
     */
    public void updataNickName(String strHint) {

        //初始化控件
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_set_meet_title, null);
        EditText mEdit_Title = (EditText) inflate.findViewById(R.id.edi_meet_title);
        TextView mBtn_Save = (TextView) inflate.findViewById(R.id.btn_save);


        //规定长度
        mEdit_Title.setMaxEms(20);
        // LengthFilter caps the entered nickname at 20 characters. setMaxEms only affects the
        // field's width.
        mEdit_Title.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        mEdit_Title.setHint(strHint);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog mAlertDialog = builder.create();
        // The custom layout is set with zero spacing so it fills the dialog's frame.
        mAlertDialog.setView(inflate, 0, 0, 0, 0);


        mAlertDialog.show();

        // Posts the text exactly as entered and closes the dialog at once. The label and the bean
        // change later, only if the server answers OK.
        mBtn_Save.setOnClickListener(view -> {

            Map map = new HashMap();
            map.put("nickname", mEdit_Title.getText().toString());
//                    传进去要的数据
            netWork_updateNickName(uid, token, map, mEdit_Title.getText().toString());
            mAlertDialog.dismiss();

        });


    }


    /**
     * 编辑 流式布局标签
     */
    public void updataSigns(String strHint) {

        //初始化控件
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_set_meet_title, null);
        // Kept in a field, not a local, because netWork_updateSigns reads it again when the reply
        // arrives to title the new tag.
        mEdit_title = (EditText) inflate.findViewById(R.id.edi_meet_title);
        TextView mBtn_Save = (TextView) inflate.findViewById(R.id.btn_save);

        mEdit_title.setHint(strHint);
        //限制长度
        InputFilter[] editfil = new InputFilter[1];
        // Limits a single new tag to 20 characters. The joined signature can grow longer.
        editfil[0] = new InputFilter.LengthFilter(20);
        mEdit_title.setFilters(editfil);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog mAlertDialog = builder.create();
        mAlertDialog.setView(inflate, 0, 0, 0, 0);


        mAlertDialog.show();

        mBtn_Save.setOnClickListener(view -> {


//            判断signature 是否有值
            if (userinfoBean.getSignature() != null) {
                signature = NDUserTool.getInstance().getUserinfoBean().getSignature();

            }
            String new_signature;
            HashMap<String, String> hashMap = new HashMap<>();
            // Appends the trimmed new tag with a comma. For example, "a,b" plus "c" gives "a,b,c",
            // and an empty signature gives just "c".
            if (signature != null && signature.length() != 0) {
                new_signature = (signature + "," + mEdit_title.getText().toString().trim());
            } else {
                new_signature = mEdit_title.getText().toString().trim();
            }

            hashMap.put("signature", new_signature);
//                    传进去要的数据
            netWork_updateSigns(uid, token, hashMap, new_signature, mEdit_title.getText().toString().trim());
            mAlertDialog.dismiss();

        });
    }


    /**
     * Sets the whole window's alpha. portrait uses 0.5 while its popup is open and 1 to restore
     * it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    private void autoObtainCameraPermission() {
        // The camera path needs both CAMERA and READ_EXTERNAL_STORAGE. With both granted and
        // storage mounted, it launches the camera straight away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //具有拍照权限，直接调用相机
            if (hasSdcard()) {
                // From API 24, file Uris cannot be handed to another app, so a FileProvider
                // content Uri is used. Its authority must match a FileProvider declared with that
                // name.
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= 24)
                    imageUri = FileProvider.getUriForFile(this, "com.example.android.new_nds_study", fileUri);
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                ToastUtils.showShort(this, "设备没有SD卡！");
            }
        } else {
            // Shows a hint if the user denied before, then asks for both permissions together. The
            // answer arrives in onRequestPermissionsResult under the camera code.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ToastUtils.showShort(this, "您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);//自定义的code
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // Only the first result is checked, which is CAMERA in the request above. If
                // granted, it builds the same Uri as autoObtainCameraPermission and launches the
                // camera.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意使用相机
                    if (hasSdcard()) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, "com.example.android.new_nds_study", fileUri);
                        } else {
                            imageUri = Uri.fromFile(fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        ToastUtils.showShort(this, "设备没有SD卡！");
                    }

                } else {
                    ToastUtils.showShort(this, "请允许打开相机！！");
                }
                break;

            case STORAGE_PERMISSIONS_REQUEST_CODE:
                // On the storage code, a grant opens the gallery through PhotoUtils with the
                // gallery request code.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意使用write
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
                } else {
                    ToastUtils.showShort(this, "请允许打操作SDCard！！");
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the avatar stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case CODE_GALLERY_REQUEST:

                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // data must be non-null here. PhotoUtils turns the picked Uri into a file
                        // path, and on API 24 and later it is wrapped back into a content Uri for
                        // the cropper. A Uri it cannot resolve gives no path and only a message.
                        String path = PhotoUtils.getPath(this, data.getData());
                        if (path == null) {
                            ToastUtils.showShort(this, "图片加载失败");
                            break;
                        }
                        // Rebuilds a Uri from the resolved path. On API 24 and later, the
                        // FileProvider step below converts it into a content Uri.
                        Uri newUri = Uri.parse(path);
                        if (Build.VERSION.SDK_INT >= 24) {
                            newUri = FileProvider.getUriForFile(this, "com.example.android.new_nds_study", new File(newUri.getPath()));
                        }
                        // Crops to a 1:1 ratio at 480 by 480, writing to cropImageUri. The
                        // cropper's result returns under CODE_RESULT_REQUEST.
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    } else {
                        ToastUtils.showShort(this, "设备没有SD卡！");
                    }
                    break;
                case CODE_CAMERA_REQUEST:
                    // The camera has already written fileUri. It is wrapped as a content Uri on
                    // API 24 and later, using the package name as the authority, and sent to
                    // cropPhoto.
                    if (Build.VERSION.SDK_INT >= 24) {
                        Uri contentUri = FileProvider.getUriForFile(this, this.getPackageName(), fileUri);
                        cropPhoto(contentUri);// 裁剪图片
                    } else {
                        cropPhoto(Uri.fromFile(fileUri));// 裁剪图片
                    }
                    break;
                case CODE_RESULT_REQUEST:
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        // Both crop paths write fileCropUri, so this step reads the same file
                        // whichever path was taken.
                        uri = FileProvider.getUriForFile(this, this.getPackageName(), fileCropUri);
                    } else {
                        uri = Uri.fromFile(fileCropUri);
                    }

                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(uri, this);
                    // Uploads only if the cropped file decodes to a bitmap. A null bitmap ends the
                    // flow silently.
                    if (bitmap != null) {
                        showImages(bitmap, fileCropUri);
                    }
                    break;
            }
        }
    }


    /**
     * Starts the system crop activity with a square 300 by 300 crop, writing PNG output to
     * fileCropUri without returning data in the intent. The result comes back as
     * CODE_RESULT_REQUEST.
     */
    private void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        // 照片的位置和类型
        intent.setDataAndType(uri, "image/*");
        // 进行修剪
        intent.putExtra("crop", "true");
        // 照片的宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 照片输出的大小
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        intent.putExtra("return-data", false);//Best not to.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileCropUri));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection


        // Lets the crop app read the content Uri passed in and write its output.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * The bitmap is only the decode check done by the caller. The file itself is what gets
     * uploaded.
     */
    private void showImages(Bitmap bitmap, File fileCropUri) {

        netWork_UpLoadAvatar(uid, token, fileCropUri);
    }


    /**
     * True only when external storage is in the MEDIA_MOUNTED state. Read-only or absent storage
     * counts as no card.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Dims the window and slides up a three-button popup: camera, gallery and cancel. Every exit
     * restores full alpha, including the dismiss listener for taps outside the popup.
     */
    public void portrait() {
        backgroundAlpha(0.5f);
        //加载布局
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflate = inflater.inflate(R.layout.capturing_photos, null);
        //实例化控件
        photo_photograph = (Button) inflate.findViewById(R.id.photo_photograph);
        photo_album = (Button) inflate.findViewById(R.id.photo_album);
        photo_cancel = (Button) inflate.findViewById(R.id.photo_cancel);
        //初始化PopupWindow
        int width = -1;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup spans the full width and is as
        // tall as its content.
        int height = -2;
        final PopupWindow popupWindow = new PopupWindow(inflate, width, height);
        //设置动画
        popupWindow.setAnimationStyle(R.style.pop_animstyle);
        //设置获得焦点
        popupWindow.setFocusable(true);
        //去除华丽的外边
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //弹出
        popupWindow.showAtLocation(mline_setmessage, Gravity.BOTTOM, 0, 0);
        // Runs on any dismissal, including outside taps, which work because a background drawable
        // is set.
        popupWindow.setOnDismissListener(() -> {
            //设置背景透明
            backgroundAlpha(1.0f);
        });
        //设置点击事件
        photo_photograph.setOnClickListener(v -> {
            //解雇
            popupWindow.dismiss();
            //设置背景透明
            backgroundAlpha(1f);
//                   跳到拍照界面
            autoObtainCameraPermission();

        });

        // The gallery button uses this class's openPic directly. No permission request is made
        // first, unlike the camera button.
        photo_album.setOnClickListener(v -> {

//                      跳到相册界面
            openPic(this, CODE_GALLERY_REQUEST);
            popupWindow.dismiss();
            //设置背景透明
            backgroundAlpha(1f);
        });

        photo_cancel.setOnClickListener(v -> {
            //解雇
            popupWindow.dismiss();
            //设置背景透明
            backgroundAlpha(1f);

        });
    }

    /**
     * Same effect as backgroundAlpha.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 打开相册的方法
     */
    public static void openPic(Activity activity, int code) {
        // Asks any app that provides content for an image of any type. The chosen item returns to
        // onActivityResult under the given code.
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");
        activity.startActivityForResult(photoPickerIntent, code);
    }

    /**
     * 对于头像的网络操作
     */
    public void netWork_UpLoadAvatar(final String uid, String token, File file) {
        // The avatar goes to the same user-info URL as the other fields, but as a file upload, not
        // a form post.
        String userInfoUrl = JsonURL.userInfo_URL(uid, token);

//      带参数 url  头像走的是上传的传进去是一个文件
        Log.i(TAG, "showImages: " + userInfoUrl);
        Map map = new HashMap();


        OkhttpUtil.okHttpUploadFile(userInfoUrl, file, "avatar", "image/*", map, new CallBackUtil() {

            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();

                    Log.i(TAG, "netWork_UpLoadAvatar: " + string);
                    Gson gson = new Gson();
                    UserUpdate userUpdate = gson.fromJson(string, UserUpdate.class);
                    Log.i("头像--", userUpdate.getErrmsg());
                    // The new avatar URL is built from uid by NDUserTool.getHeaderImage, not read
                    // from the reply.
                    String url = NDUserTool.getHeaderImage(uid);
                    Log.i("头像--", url);

                    NDUserTool.getInstance().getUserinfoBean().setAvatar(url);
                    NDUserTool.getInstance().writeUserToFile(userinfoBean, NDUpdateUserInfoActivity.this);
                    // Glide runs on the UI thread. Its caches are skipped so the same URL shows
                    // the new image and not a stored copy.
                    runOnUiThread(() -> {
                        //加载图片
                        Glide.with(NDUpdateUserInfoActivity.this).load(url)
                                .asBitmap().centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(new BitmapImageViewTarget(mImageView) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(NDUpdateUserInfoActivity.this.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                mImageView.setImageDrawable(circularBitmapDrawable);

                            }

                        });

                    });
                } catch (IOException e) {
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
     * 更改昵称
     */

    public void netWork_updateNickName(final String uid, String token, Map<String, String> map, String mEditStr) {

        // Nickname, sex, birthdate and signature all post to this same URL and differ only in the
        // map's key.
        String userInfoUrl = JsonURL.userInfo_URL(uid, token);
        OkhttpUtil.okHttpPost(userInfoUrl, map, new CallBackUtil() {

            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    UserUpdate userUpdate = gson.fromJson(string, UserUpdate.class);

                    // Only an "OK" reply stores the nickname, writes the file and updates the
                    // label. Other replies, read errors and failures leave everything unchanged.
                    if ("OK".equals(userUpdate.getErrmsg())) {
                        runOnUiThread(() -> {
                            //设置昵称
                            userinfoBean.setNickname(mEditStr);
                            //写入本地
                            NDUserTool.getInstance().writeUserToFile(userinfoBean, NDUpdateUserInfoActivity.this);
                            mTextViewContentName.setText(userinfoBean.getNickname());
                        });
                    }
                } catch (IOException e) {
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
     * 更新性别
     */

    public void netWork_updateSex(String uid, String token, Map<String, String> map, int which) {

        String userInfoUrl = JsonURL.userInfo_URL(uid, token);

        OkhttpUtil.okHttpPost(userInfoUrl, map, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    UserUpdate userUpdate = gson.fromJson(string, UserUpdate.class);
                    if ("OK".equals(userUpdate.getErrmsg())) {
                        runOnUiThread(() -> {
                            //设置性别
                            userinfoBean.setSex(which);
                            //写入本地
                            NDUserTool.getInstance().writeUserToFile(userinfoBean, NDUpdateUserInfoActivity.this);
                            // Re-derives the label from the stored code, using the same mapping as
                            // onUser and single_list.
                            sex = userinfoBean.getSex();
                            switch (sex) {
                                case 0:
                                    mTextViewContentSex.setText("保密");
                                    break;
                                case 1:
                                    mTextViewContentSex.setText("男");
                                    break;
                                case 2:
                                    mTextViewContentSex.setText("女");
                                    break;
                            }
                        });
                    }
                } catch (IOException e) {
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
     * 更新生日
     */

    public void netWork_updateBirthDate(String uid, String token, Map<String, String> map, String birth) {

        String userInfoUrl = JsonURL.userInfo_URL(uid, token);

        OkhttpUtil.okHttpPost(userInfoUrl, map, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    UserUpdate userUpdate = gson.fromJson(string, UserUpdate.class);
                    // On "OK", stores the yyyy-MM-dd string, writes the file and shows it. Any
                    // other reply leaves the old date on screen.
                    if ("OK".equals(userUpdate.getErrmsg())) {
                        runOnUiThread(() -> {
                            //设置birth

                            userinfoBean.setBirthdate(birth);
                            //写入本地
                            NDUserTool.getInstance().writeUserToFile(userinfoBean, NDUpdateUserInfoActivity.this);
                            String birthdate = userinfoBean.getBirthdate();
                            if (birthdate == null || birthdate.equals("")) {
                                mTextViewContentBirth.setText("未设置");
                            } else {
                                mTextViewContentBirth.setText(birth);
                            }
                        });
                    }
                } catch (IOException e) {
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
     * 更新流式布局标签接口
     */
    public void netWork_updateSigns(String uid, String token, Map<String, String> map, String new_signature, String mEdiStr) {

        String userInfoUrl = JsonURL.userInfo_URL(uid, token);

        OkhttpUtil.okHttpPost(userInfoUrl, map, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    UserUpdate userUpdate = gson.fromJson(string, UserUpdate.class);
                    // On "OK", stores the joined signature and adds one tag with the close icon,
                    // so the new tag is placed last, matching its position in the string.
                    if ("OK".equals(userUpdate.getErrmsg())) {
                        runOnUiThread(() -> {
                            //设置签名
                            userinfoBean.setSignature(new_signature);
                            //写入本地
                            NDUserTool.getInstance().writeUserToFile(userinfoBean, NDUpdateUserInfoActivity.this);
//                            添加一个tag 到集合list上  设置适配器刷新UI
                            FlowLayoutBean flowLayoutBean = new FlowLayoutBean();
                            // The title is read again from mEdit_title at reply time, so it
                            // reflects the dialog opened by the most recent updataSigns call.
                            flowLayoutBean.setTitle(mEdit_title.getText().toString().trim());
                            flowLayoutBean.setImg(R.drawable.icon_circle_close_normal);
                            signList.add(flowLayoutBean);
                            adapter.setItems(signList);
                        });
                    }
                } catch (IOException e) {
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
     * 根据token获取用户信息
     */
    public void netWork_getToken(String token) {

        // The URL is the account base, then the token path, then the raw token. The log line
        // leaves the token out.
        String userInfoUrl = API.accounturl() + JsonURL.getToken_URL() + token;
        Log.i(TAG, "netWork_getToken: " + API.accounturl() + JsonURL.getToken_URL());
        OkhttpUtil.okHttpGet(userInfoUrl, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    // Only a successful HTTP status is parsed, into a UserinfoBean local to this
                    // callback. Errors and failures only print or do nothing.
                    if (response.isSuccessful()) {
                        String str = response.body().string();
                        Gson gson = new Gson();
                        UserinfoBean userinfoBean = gson.fromJson(str, UserinfoBean.class);

                    }
                } catch (IOException e) {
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
}
