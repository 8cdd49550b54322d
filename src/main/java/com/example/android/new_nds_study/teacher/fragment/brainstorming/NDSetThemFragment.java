/*
 * Lets a user name a brainstorming theme, optionally attach a photo from the camera or gallery,
 * and then either restart the discussion on the server or hand control on through a listener.
 * onCreateView binds the views, fills in defaults and wires the clicks. The picture path runs from
 * a popup through permission checks and an external activity, back into onActivityResult and
 * showImages, which records the chosen Uri in my_uri. The OK action saves the theme and photo Uri
 * through MyApp.edit, then chains image upload, theme reset and theme creation as asynchronous
 * requests, each started from the previous one's success callback. The last step announces the new
 * theme over the websocket and calls the listener.
 */
package com.example.android.new_nds_study.teacher.fragment.brainstorming;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.teacher.Bean.BrainChatBean;
import com.example.android.new_nds_study.teacher.Bean.NDThemeUpLoadImageBean;
import com.example.android.new_nds_study.teacher.Bean.ResultBean;
import com.example.android.new_nds_study.util.Log_Toas.ToastUtils;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.example.android.new_nds_study.util.PhotoUtils;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.example.android.new_nds_study.util.chat.NDChatImageSizeUtil;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 设置主题
 */
public class NDSetThemFragment extends Fragment {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; they must
     * stay distinct (0xa1 is 161, 0xa0 is 160).
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final String TAG = "NDSetThemFragment";
    private LinearLayout mLineShowOne, mLineShowTwo;
    private TextView mTvCancel, mTvOK;
    private LinearLayout mLine_setTheme;
    private EditText mMEditTheme;
    private LinearLayout mMLineTakePhoto;
    private FrameLayout mMFramePhoto;
    private ImageView mMImagePhoto;
    private ImageView mMImageClose;
    private TextView mMTvNext;
    private View inflate;
    /**
     * Request codes returned to onRequestPermissionsResult, where they tell the camera request
     * from the storage one.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;
    private Uri imageUri, cropImageUri;//原图的Uri和裁剪后的图片的Uri
    /**
     * Both files resolve to the same path, a file named .jpg at the root of external storage, so
     * the camera writes through fileUri and onActivityResult reads the picture back through
     * fileCropUri. Each capture overwrites that file.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath(), ".jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath(), ".jpg");
    /**
     * String form of the Uri of the photo now shown, or null when none is chosen; it is saved as
     * photoUri and parsed back to a Uri for upload.
     */
    private String my_uri;
    /**
     * Callback that moves the flow on; it may be unset, so each call checks it for null.
     */
    private NDBrainstormingFragment.OnChildChangeListener listener;
    /**
     * Filled by initData from the login record and the activity's SelectUnitLiveBean; every
     * request URL and body here uses them.
     */
    private String token, unit_id;

    /**
     * Without a listener, Next, Cancel and a finished start still do their saving and requests,
     * but no transition is triggered.
     */
    public void setListener(NDBrainstormingFragment.OnChildChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first, because initData and initCkick both read the view fields it
        // fills.
        inflate = inflater.inflate(R.layout.fragment_ndset_them, container, false);
        initView();
        initData();
        initCkick();
        return inflate;
    }

    /**
     * 设置主题数据源
     */
    private void initData() {
        // The default theme is the current time plus a suffix, e.g. 14:05:09 becomes
        // 14:05:09时分的讨论.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss",Locale.getDefault());
        mMEditTheme.setText(df.format(new Date())+"时分的讨论");

        // Requires the host activity's intent to carry a SelectUnitLiveBean extra and a logged-in
        // user; if either is missing this fails with a NullPointerException.
        SelectUnitLiveBean selectUnitLiveBean =
                (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        unit_id = selectUnitLiveBean.getData().getUnit_id();
        // The fragment arguments must hold a status key; isStart shows the second row, and any
        // other value shows the first.
        if (getArguments().get("status").equals("isStart")) {
            mLineShowOne.setVisibility(View.GONE);
            mLineShowTwo.setVisibility(View.VISIBLE);
        } else {
            mLineShowTwo.setVisibility(View.GONE);
            mLineShowOne.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置主题点击事件集合
     */
    private void initCkick() {
        // The empty placeholder and the shown photo open the same picker popup, so tapping a
        // chosen photo replaces it.
        mMLineTakePhoto.setOnClickListener(v -> showTakePopWindow()
        );
        mMFramePhoto.setOnClickListener(v -> showTakePopWindow()
        );
        mMImageClose.setOnClickListener(v -> {
                    //清空头像
                    my_uri = null;
                    // Removing photoUri as well keeps the stored choice in step with the cleared
                    // view.
                    MyApp.edit.remove("photoUri").commit();
                    mMFramePhoto.setVisibility(View.GONE);
                    mMLineTakePhoto.setVisibility(View.VISIBLE);
                }
        );
        mMTvNext.setOnClickListener(v -> {
            // The values are stored before the listener call so the next screen can read photoUri
            // and themeName; the listener runs at once and does not wait for the upload.
            MyApp.edit.putString("photoUri", my_uri).commit();
            MyApp.edit.putString("themeName", mMEditTheme.getText().toString().trim()).commit();
            if (my_uri != null) {
                imageUpLoad(uri2File(Uri.parse(my_uri)));
            }
            if (listener != null) {
                listener.onStartTeamCamp();
            }
        }
        );
        // Cancel skips theme setup and goes straight to the chat brainstorming step.
        mTvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStartChatBrain();
            }
        }
        );
        mTvOK.setOnClickListener(v -> {
            // The dialog stays up across the whole chain and is closed in netWork_ResetTheme's
            // callbacks or in the upload's onFailure.
            LoadingUtil.showloading(getActivity());
            MyApp.edit.putString("themeName", mMEditTheme.getText().toString().trim()).commit();
            MyApp.edit.putString("photoUri", my_uri).commit();
            //结束一个状态的时候,把默认的分组数据清空
            MyApp.edit.remove("campNum").commit();
            MyApp.edit.remove("groupNum").commit();
            // With a photo, the reset waits for the upload to answer; without one it starts at
            // once.
            if (my_uri != null) {
                //上传图片到服务器
                imageUpLoad(uri2File(Uri.parse(my_uri)));
            } else {
                //设置主题
                netWork_ResetTheme();
            }
        }
        );
    }

    //重新开始新的主题讨论记录
    public void netWork_ResetTheme() {
        // Clears the current theme record for this activity id; on OK it chains into
        // netWork_StartBrain, so a new theme is created only after a successful reset.
        String url = JsonURL.resetTheme_URL(token);
        HashMap<Object, Object> params = new HashMap<>();
        params.put("activity_id", unit_id);
        PostRequestJSON_Util.getInstance().postJson(url, params,
                new PostRequestJSON_Util.setResponseListener() {
                    @Override
                    public void onSuccessful(Response response) {
                        try {
                            String result = response.body().string();
                            ResultBean resultBean = new Gson().fromJson(result, ResultBean.class);
                            if (resultBean.getErrmsg().equals("OK")) {
                                // The loading dialog is dismissed through runOnUiThread so the
                                // view is touched on the main thread, whatever thread the callback
                                // runs on. It is dismissed on every answer and on failure.
                                getActivity().runOnUiThread(
                                        () -> LoadingUtil.dismissloading()
                                );
                                netWork_StartBrain();
                            } else {
                                // A non-OK errmsg ends the chain here with only the dialog closed.
                                LoadingUtil.dismissloading();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            LoadingUtil.dismissloading();
                        }
                    }

                    @Override
                    public void onFailers(String message) {
                        LoadingUtil.dismissloading();
                    }
                });
    }

    /**
     * 开始设置主题到服务器
     */
    public void netWork_StartBrain() {
        // Sends the typed theme with status 1 for this activity; on OK the reply's
        // wechat_graffiti_id is stored and sent with the websocket start message.
        String url= JsonURL.newAddTheme_URL(token);
        Map<Object, Object> params = new HashMap<>();
        params.put("activity_id", unit_id);
        params.put("theme",mMEditTheme.getText().toString().trim());
        params.put("status","1");
        PostRequestJSON_Util.getInstance().postJson(url,params,new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String result = response.body().string();
                    BrainChatBean brainChatBean = new Gson().fromJson(result, BrainChatBean.class);
                    if (brainChatBean.getErrmsg().equals("OK")) {
                        int wechat_graffiti_id = brainChatBean.getData().getWechat_graffiti_id();
                        // The int id is stored as its decimal string, e.g. 57 becomes "57", the
                        // same form the websocket message gets.
                        MyApp.edit.putString("wechat_graffiti_id", wechat_graffiti_id + "").commit();
                        //通过websocket发送开始消息
                        if (mMEditTheme.getText().toString().trim() != null) {
                            NDWebsocketPackageSendMessageUtil.sendBeginWeChatGraffiti(mMEditTheme.getText().toString().trim(),
                                    wechat_graffiti_id + "");
                        } else {
                            NDWebsocketPackageSendMessageUtil.sendBeginWeChatGraffiti("", wechat_graffiti_id + "");
                        }
                        // Control passes to the chat step only after the id is stored and the
                        // start message is sent.
                        if (listener != null) {
                            listener.onStartChatBrain();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailers(String message) {

            }
        });
    }


    /**
     * 显示图片
     * @param uri uri
     */
    private void showImages(Uri uri) {
        // A null Uri is ignored without any message.
        if (uri != null) {
            // A photo that cannot be read or decoded is not shown, and the user is told.
            Bitmap bitmap = getBitmapFromUri(uri);
            if (bitmap == null) {
                ToastUtils.showShort(getActivity(), "图片加载失败");
                return;
            }
            // my_uri is set only after decoding succeeds, so a failed pick keeps the earlier
            // photo.
            my_uri = uri + "";
            mMLineTakePhoto.setVisibility(View.GONE);
            mMFramePhoto.setVisibility(View.VISIBLE);
            //动态增改图片宽高
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mMImagePhoto.getLayoutParams();
            String weights = bitmap.getWidth() + "";
            String height = bitmap.getHeight() + "";
            NDChatImageSizeUtil.getSingleton().showBigImageSize(
                    getActivity(), weights, height, params);
            mMImagePhoto.setLayoutParams(params);
            Glide.with(getActivity()).load(uri).into(mMImagePhoto);

        }
    }

    /**
     * 上传图片到服务器
     */
    public void imageUpLoad(File mfile) {
        // Taken now, since the callbacks can run after this fragment was replaced.
        FragmentActivity activity = getActivity();
        String url = JsonURL.uploadThemeImage_URL(token,"1");
        //创建一个类型
        MediaType MEDIA_TYPE = MediaType.parse("image/*");
        // A new OkHttpClient is built for each upload, and enqueue runs the call off the main
        // thread, so onFailure reaches the UI through the captured activity.
        OkHttpClient client = new OkHttpClient();
        //通过MultipartBody.Builder类来创建requestbody
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The image is sent in the form field named file under the file's own name; the file must
        // still exist when the request body is written.
        builder.addFormDataPart("file", mfile.getName(),
                RequestBody.create(MEDIA_TYPE, mfile));

        MultipartBody requestBody = builder.build();
        //创建request Builder类
        Request request = new Request.Builder().url(url).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                activity.runOnUiThread(() -> {
                    LoadingUtil.dismissloading();
                    ToastUtils.showShort(activity, "图片上传失败");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //重新创建主题
                String result = response.body().string();
                NDThemeUpLoadImageBean bean = new Gson().fromJson(result, NDThemeUpLoadImageBean.class);
                Log.i("netWork_UploadImage", "onParseResponse: "+bean.getErrmsg());
                // The reset runs whatever errmsg the upload returned. That value is only logged. A
                // failed upload call reaches onFailure, which dismisses the loading and shows a
                // toast. Only the OK row (a new theme) starts here; Next goes on to the camps and
                // NDStartBrainFragment starts it.
                if (mLineShowTwo.getVisibility() == View.VISIBLE) netWork_ResetTheme();
            }
        });
    }

    /**
     * 将Uri文件做为File
     *
     * @param uri uri
     * @return uri
     */
    private File uri2File(Uri uri) {
        // Resolves a Uri to a file path through the media store's DATA column.
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = getActivity().managedQuery(uri, proj, null, null, null);
        // When the resolver returns no cursor, the Uri's own path is taken as the file path.
        if (actualimagecursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = actualimagecursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row of the cursor is read.
            actualimagecursor.moveToFirst();
            img_path = actualimagecursor.getString(actual_image_column_index);
        }
        File file = new File(img_path);
        return file;
    }

    /**
     * 获取到Uri中的bitMap格式
     *
     * @param uri uri
     * @return bitmap
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        // Every exception is caught and turned into null for the caller to handle.
        try {
            @SuppressWarnings("deprecation")
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                    getActivity().getContentResolver(), uri);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 当进去这个界面，点击添加相片选图照片弹出窗,
     */
    private void showTakePopWindow() {
        // The window is dimmed while the popup shows; each button and the dismiss listener restore
        // full opacity.
        backgroundAlpha(0.5f);
        View photoLayout = LayoutInflater.from(getActivity()).inflate(R.layout.pop_chat, null);
        final PopupWindow mPhotoPop = new PopupWindow(
                photoLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView m_CameraPhoto = (TextView) photoLayout.findViewById(R.id.mTvTakePhoto);
        TextView mTvSelect = (TextView) photoLayout.findViewById(R.id.mTvSelect);
        TextView mTvCancel = (TextView) photoLayout.findViewById(R.id.mTvCancel);
        mPhotoPop.setAnimationStyle(R.style.pop_animstyle);
        mPhotoPop.setFocusable(true);
        // A background drawable with focus set lets a tap outside or the back key close the popup,
        // which then fires the dismiss listener.
        mPhotoPop.setBackgroundDrawable(new BitmapDrawable());
        mPhotoPop.showAtLocation(mLine_setTheme, Gravity.BOTTOM, 0, 0);
        mPhotoPop.setOnDismissListener(() -> backgroundAlpha(1f));
        m_CameraPhoto.setOnClickListener(v -> {
            mPhotoPop.dismiss();
            backgroundAlpha(1f);
            //拍照,激活相机
            autoObtainCameraPermission();
        }
        );
        mTvSelect.setOnClickListener(v -> {
                    // Started from this fragment, so the picked image comes back to this
                    // fragment's onActivityResult under CODE_GALLERY_REQUEST.
                    NDSetThemFragment.openPic(NDSetThemFragment.this, CODE_GALLERY_REQUEST);//打开相册
                    mPhotoPop.dismiss();//隐藏弹框
                    backgroundAlpha(1f);//透明度
                }
        );
        mTvCancel.setOnClickListener(v -> {
                    backgroundAlpha(1f);
                    mPhotoPop.dismiss();
                }
        );
        mPhotoPop.setOnDismissListener(() -> backgroundAlpha(1f));
    }

    /**
     * 自动获取相机权限
     */
    private void autoObtainCameraPermission() {
        // The camera starts only when both CAMERA and READ_EXTERNAL_STORAGE are granted; otherwise
        // both are requested and onRequestPermissionsResult takes over.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (NDSetThemFragment.hasSdcard()) {
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(getActivity(), "com.example.android.new_nds_study", fileUri);
                }
                PhotoUtils.takePicture(NDSetThemFragment.this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                ToastUtils.showShort(getActivity(), "设备没有SD卡！");
            }
        } else {
            // The rationale check is true only after an earlier denial, so the toast appears on
            // repeat requests; the request is made either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                ToastUtils.showShort(getActivity(), "您已经拒绝过一次");
            }
            requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // Only the first result is checked, which is the camera grant since CAMERA comes
                // first in the request; the Uri choice matches autoObtainCameraPermission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (NDSetThemFragment.hasSdcard()) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(getActivity(), "com.example.android.new_nds_study", fileUri);
                        } else {
                            imageUri = Uri.fromFile(fileUri);
                        }
                        PhotoUtils.takePicture(NDSetThemFragment.this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        ToastUtils.showShort(getActivity(), "设备没有SD卡！");
                    }
                } else {
                    ToastUtils.showShort(getActivity(), "请允许打开相机！！");
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                //调用系统相册-选择图片
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(getActivity(), CODE_GALLERY_REQUEST);//打开相册
                } else {
                    ToastUtils.showShort(getActivity(), "请允许打操作SDCard！！");
                }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick or capture leaves the current photo as it is.
        if (resultCode != getActivity().RESULT_OK) {
            return;
        } else {
            switch (requestCode) {
                //相册数据
                case CODE_GALLERY_REQUEST:
                    if (NDSetThemFragment.hasSdcard()) {
                        try {
                            cropImageUri = data.getData();
                            Log.i(TAG, "onActivityResult: " + cropImageUri);
                            boolean b = String.valueOf(data.getData()).contains("content://media");
                            if (!b) {
                                Uri uri = Uri.fromFile(new File(PhotoUtils.getPath(getActivity(), cropImageUri)));
                                showImages(uri);
                                Log.i(TAG, "TextUtils1--- " + data.getData() + "----" + cropImageUri);
                            } else {
                                if (cropImageUri != null) {
                                    //这儿就直接将转换过来的图片Uri进行获取
                                    showImages(cropImageUri);
                                    Log.i(TAG, "TextUtils2---" + cropImageUri);
                                }
                            }
                        } catch (Exception exception) {
                            // Any exception in the block, such as a null data intent, ends in the
                            // failure toast.
                            Log.i(TAG, "TextUtils3---");
                            ToastUtils.showShort(getActivity(), "图片加载失败");
                        }
                    } else {
                        ToastUtils.showShort(getActivity(), "设备没有SD卡！");
                    }
                    break;
                //相机数据
                case CODE_CAMERA_REQUEST:
                    // The camera returns no data here; the photo is read from the fixed file that
                    // the capture Uri pointed at.
                    cropImageUri = Uri.fromFile(fileCropUri);
                    showImages(cropImageUri);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 手机相册中选择照片
     *
     * @param fragment   fragment
     * @param resultCode code
     */
    public static void openPic(Fragment fragment, int resultCode) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");
        fragment.startActivityForResult(photoPickerIntent, resultCode);
    }

    public static boolean hasSdcard() {
        // True only when external storage is mounted read-write; a read-only mount counts as
        // absent.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /***
     * 设置屏幕的透明度
     *
     * @param bgAlpha
     *            屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window, so values below 1 fade the screen behind
        // the popup; 0.5 is used while it shows and 1 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * view
     */
    private void initView() {
        // Each id is looked up in fragment_ndset_them; a view of the wrong type fails the cast at
        // once, and a missing id leaves the field null until first use.
        mLineShowOne = (LinearLayout) inflate.findViewById(R.id.mline_show_one);
        mLineShowTwo = (LinearLayout) inflate.findViewById(R.id.mline_show_two);
        mTvCancel = (TextView) inflate.findViewById(R.id.mTv_cancel);
        mTvOK = (TextView) inflate.findViewById(R.id.mTv_ok);
        mLine_setTheme = (LinearLayout) inflate.findViewById(R.id.mLine_setTheme);
        mMEditTheme = (EditText) inflate.findViewById(R.id.mEdit_theme);
        mMLineTakePhoto = (LinearLayout) inflate.findViewById(R.id.mLine_takePhoto);
        mMFramePhoto = (FrameLayout) inflate.findViewById(R.id.mFrame_Photo);
        mMImagePhoto = (ImageView) inflate.findViewById(R.id.mImage_photo);
        mMImageClose = (ImageView) inflate.findViewById(R.id.mImage_close);
        mMTvNext = (TextView) inflate.findViewById(R.id.mTv_next);
    }
}
