/*
 * Runs a course chat screen. Pages of chat history are fetched over HTTP and merged into beanList,
 * and MyChatAdapter renders that same list. Text and image messages are sent through
 * NDWebsocketPackageSendMessageUtil and echoed locally through makeMessage, which appends to
 * beanList and scrolls to the bottom. Each message's send state (showStatus) is updated later by a
 * connectivity timer or by getEtagMessage matching the message's etag. A brainstorm button and
 * popup are filled from a theme-list request and a camp-statistics request. The lesson status,
 * user identity and the camp and group titles are set once or from outside, and they decide
 * whether input is enabled and what group tag each message carries.
 */
package com.example.android.new_nds_study.course.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.adapter.MyChatAdapter;
import com.example.android.new_nds_study.course.mvp.bean.MyChatBean;
import com.example.android.new_nds_study.course.mvp.bean.MyChatUploadImageBean;
import com.example.android.new_nds_study.course.mvp.bean.NDMessageBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.NDGetThemeListBean;
import com.example.android.new_nds_study.teacher.Bean.NDSelectChatDataBean;
import com.example.android.new_nds_study.util.Dialog.CustomDialog;
import com.example.android.new_nds_study.util.File_Data.DateUtils;
import com.example.android.new_nds_study.util.KeyboardUtils;
import com.example.android.new_nds_study.util.Log_Toas.ToastUtils;
import com.example.android.new_nds_study.util.MD5;
import com.example.android.new_nds_study.util.MacAddressUtils;
import com.example.android.new_nds_study.util.NetWork.NetWorkUtils;
import com.example.android.new_nds_study.util.PhotoUtils;
import com.example.android.new_nds_study.util.chat.NDChatBigImageUtil;
import com.example.android.new_nds_study.util.chat.NDChatImageSizeUtil;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Holds beanList as the single source of chat rows; every method that adds or changes a row must
 * then notify the adapter and do so on the main thread.
 */
public class NDChatFragment extends Fragment {
    private static final String TAG = "NDChatFragment";
    private View view;
    private ImageView mFloat_btn, mBtnSendMsg, mImageTakePhoto;
    private RecyclerView mRecyChat;
    private TextView mChatEdit;
    private LinearLayout mLinear_chat;
    /**
     * Lesson status string read from the fragment arguments in initView; only "1" lets the edit
     * box open the send dialog and lets setOnSendMessage send. The int parameter of
     * netWork_GetThemeList shadows this name inside that method.
     */
    private String status;
    /**
     * uid is parsed once from the stored user info and is used in the "uid:nickname" sender
     * string. width and height hold the pixel size of the last image passed to showImages, which
     * forwards them to imageUpLoad as arguments. num keeps the random file number chosen in
     * getFile.
     */
    private int uid, num, width, height;
    /**
     * str and from hold the text and sender of the last sent message. token authorizes every URL
     * built here, and theme_image_url is written by the status 1 theme fetch and read by the popup
     * image's click handler.
     */
    private String str, token, nickname, from, md5_uid, unit_id, theme_image_url;
    private SmartRefreshLayout mChatRefresh;
    private ScrollView mScroll_chat;
    private MyChatAdapter adapter;
    /**
     * Request codes that keep the camera, gallery and permission results apart in onActivityResult
     * and onRequestPermissionsResult, so each value in a group must stay distinct.
     */
    private static final int CODE_CAMERA_REQUEST = 161;
    private static final int CODE_GALLERY_REQUEST = 160;
    private static final int CODE_RESULT_REQUEST = 162;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    /**
     * imageUri is handed to the camera as the output target; cropImageUri is the Uri read back
     * after a camera or gallery result.
     */
    private Uri imageUri, cropImageUri;
    private File file;
    /**
     * fileUri and fileCropUri name the same path, ".jpg" in the external storage root, so the
     * camera result read through fileCropUri is the file the camera wrote through fileUri.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath(), ".jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath(), ".jpg");
    /**
     * Rows are ordered oldest first: history pages are inserted at index 0 and new local messages
     * are appended, and the chat_id of index 0 is the cursor for loading older history.
     */
    private List<MyChatBean.DataBean.ListBean> beanList = new ArrayList<>();
    /**
     * Guards the initial scroll-to-last in setAdapter so it happens once per fragment instance.
     */
    boolean isSetBottom = false;
    /**
     * Directory where getFile writes re-encoded JPEG copies of picked images before upload.
     */
    String path = Environment.getExternalStorageDirectory().getPath() + "/xinjiejiaoyu/Data";
    /**
     * Set by showBrainInfo and cleared by closeBrainInfo; getG uses it to choose between a
     * camp:group tag and the bare ":" tag.
     */
    public boolean isHaveCampOrGroup;
    /**
     * campTitle and groupTitle come from setCampAndGroup; city caches the first non-empty city
     * name found by getCity.
     */
    public String campTitle = "", groupTitle = "", city = "";

    /**
     * Inflates the chat layout and wires it through initView before returning the root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.chat_fragment, container, false);
        initView(view);
        return view;
    }

    /**
     * Sets pan mode on the host activity's window, so the whole window shifts when the keyboard
     * opens, not just this fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //软键盘弹出时平移窗口
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Wires views, sets up the adapter before any request (the history callback calls
     * adapter.setData), then reads user info and arguments and starts the first history load with
     * an empty chat_id and the status 0 theme fetch. The arguments bundle must be present and
     * carry "status", since status.equals is called on it directly.
     */
    private void initView(View view) {
        mFloat_btn = view.findViewById(R.id.float_btn);
        mRecyChat = view.findViewById(R.id.recy_chat);
        mChatEdit = view.findViewById(R.id.chat_edit);
        mBtnSendMsg = view.findViewById(R.id.btn_send_msg);
        mLinear_chat = view.findViewById(R.id.line_chat);
        mImageTakePhoto = view.findViewById(R.id.mImageTakePhoto);
        setAdapter();
        //获取用户信息
        uid = Integer.valueOf(NDUserTool.getInstance().getUserinfoBean().getUid());
        nickname = NDUserTool.getInstance().getUserinfoBean().getNickname();
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        // 1====上课中的数据；0====没开始的数据,2=====结束的数据
        Bundle bundle = getArguments();
        unit_id = bundle.getString("unit_id");
        status = bundle.getString("status");
        // Any status other than "0", "1" or "2" keeps the layout's default hint and input type,
        // yet the click handler below still opens nothing because it checks for "1".
        if (status.equals("1")) {
            setEditTextHintSize(mChatEdit, "我也有话说~", 15);
        } else if (status.equals("0")) {
            setEditTextHintSize(mChatEdit, "课程未开始，请在课程开始后再互动", 15);
            mChatEdit.setInputType(InputType.TYPE_NULL);
            mBtnSendMsg.setClickable(false);
        } else if (status.equals("2")) {
            setEditTextHintSize(mChatEdit, "课程已结束，请在课程开始后再互动", 15);
            mChatEdit.setInputType(InputType.TYPE_NULL);
            mBtnSendMsg.setClickable(false);
        }
        // mChatEdit is only a TextView trigger; the real typing happens in the bottom dialog,
        // whose text is copied back here on dismiss.
        mChatEdit.setOnClickListener(v -> {
            if (status.equals("1")) {
                //发送消息 具体操作都在dialog内部
                showSendMessageDialog();
            }

        });
        //请求接口
        initNetWork(unit_id, token, "", null);
        //获取头脑风暴
        netWork_GetThemeList(0, null, null, null, null, null, null, null, null, null, null, null, null);
        //下拉刷新
        mChatRefresh = view.findViewById(R.id.chat_refresh);
        // Only pull-down is enabled, and it loads older history; new messages arrive through
        // makeMessage.
        mChatRefresh.setEnableLoadMore(false);
        mChatRefresh.setOnRefreshListener(refreshlayout -> {
            // An empty list has no cursor to page from, so the user gets a toast instead of a
            // request.
            if (beanList != null && beanList.size() != 0) {
                // The oldest loaded row's chat_id is the cursor; a null id means the top of the
                // history is reached, and the listener returns without requesting.
                String chat_ids = beanList.get(0).getChat_id();
                //到底
                if (chat_ids == null) {
                    return;
                }
                Log.i("chat_ids", chat_ids + "我的id");
                // Passing the layout lets the history callback call finishRefresh once the page is
                // merged.
                initNetWork(unit_id, token, chat_ids + "", mChatRefresh);
                // The indicator is also finished here at once, so a failed or slow request does
                // not leave it spinning.
                refreshlayout.finishRefresh();
            } else {
                Toast.makeText(getActivity(), "暂无可刷新的数据！", Toast.LENGTH_SHORT).show();
            }

        });
        // Opens the bottom photo source popup, which leads either to the camera permission flow or
        // to the gallery picker.
        mImageTakePhoto.setOnClickListener(v -> {
            //选择图片弹框
            showTakePopWindow();
        });
        // The brainstorm button opens the popup, which refetches the theme list with status 1 so
        // its content is current.
        mFloat_btn.setOnClickListener(v -> {
            showBrainPopwindow();
        });
    }

    /**
     * Builds a bottom-anchored, undimmed, full-width dialog holding a real EditText. The draft
     * survives between openings through MyApp.sp under "editContent", and the dialog closes itself
     * when the keyboard reports height 0.
     */
    private void showSendMessageDialog() {
        // The same layout is inflated here and also applied with setContentView below; the click
        // listeners are bound to the views of this inflated copy, which setView installs.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.chat_send_message, null);
        EditText popEditChat = inflate.findViewById(R.id.chat_edit);
        ImageView mImageTakePhoto = inflate.findViewById(R.id.mImageTakePhoto);
        ImageView btn_send_msg = inflate.findViewById(R.id.btn_send_msg);

        // create() is used instead of show() on the builder so the window can be configured before
        // the dialog appears.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final AlertDialog mAlertDialog = builder.create();
        Window window = mAlertDialog.getWindow();

        window.setBackgroundDrawable(new BitmapDrawable());
        window.setContentView(R.layout.chat_send_message);
        window.setGravity(Gravity.BOTTOM);
        //去掉遮罩
        window.setDimAmount(0f);
        //设置背景色;在布局中设置RelativeLayout
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置相关参数
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        //外部宽度
        WindowManager.LayoutParams p = mAlertDialog.getWindow().getAttributes();
        //高度设置为wrap_content时，宽度将无效，因为mAlertDialog背景是透明的，所以看起来宽度一致。
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Display.getWidth returns pixels; together with the transparent background this makes the
        // dialog span the screen width.
        p.width = d.getWidth();
        mAlertDialog.getWindow().setAttributes(p);
        //去除边距:要在setContentView(view);前设置好，不然不会生效。
        mAlertDialog.setView(inflate, 0, 0, 0, 0);

        // The dialog must already be showing when the keyboard listener below is registered, so
        // that hiding the keyboard is reported as height 0 and dismisses it.
        mAlertDialog.show();

        // 取出editText内的文本信息，在设置时，再重新设置回去
        String spContent = MyApp.sp.getString("editContent", null);
        // Restores the saved draft and puts the cursor at its end, e.g. a draft "hello" gives
        // selection 5.
        if (!TextUtils.isEmpty(spContent)) {
            popEditChat.setText(spContent);
            popEditChat.setSelection(spContent.length());
        }
        //监听输入法是否隐藏
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                Log.i(TAG, "onSoftInputChanged: " + height);
                // Height 0 means the keyboard is gone; dismissing then runs the dismiss listener,
                // which saves the draft and unregisters this listener.
                if (height == 0) {
                    mAlertDialog.dismiss();
                }

            }
        });
        //检测是否有输入空格
        setEditTextInputSpace(popEditChat);
        // The camera icon inside the dialog opens the centered take-or-select chooser rather than
        // the bottom popup used by the page's own icon.
        mImageTakePhoto.setOnClickListener(v -> showDialogTakePhoto());
        // Sending clears the EditText, so the dismiss listener later stores an empty draft.
        btn_send_msg.setOnClickListener(v -> {
            //发送消息的具体操作
            setOnSendMessage(popEditChat);
        });
        //监听dialog消失事件
        mAlertDialog.setOnDismissListener(dialog -> {
            //隐藏软件盘
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard using the dialog EditText's window token, since that field held
            // focus.
            imm.hideSoftInputFromWindow(popEditChat.getWindowToken(), 0);
            // Unregistration is keyed by activity, so only one soft-input listener can be tracked
            // for it at a time, and it must be removed here to avoid dismissing a dialog that no
            // longer exists.
            KeyboardUtils.unregisterSoftInputChangedListener(getActivity());
            //设置背景
            backgroundAlpha(1f);
            //消失的时候，把内容给复制过来，内容
            String chatContent = popEditChat.getText().toString();
            //把输入框内的内容，重新写回去
            MyApp.edit.putString("editContent", chatContent).commit();
            // Mirrors the unsent text into the page's TextView, so the visible field and the
            // stored draft stay the same.
            mChatEdit.setText(chatContent);
        });
    }

    /**
     * Centered chooser dialog built the same way as the send dialog: "take" enters the camera
     * permission flow and "select" opens the system picker; both dismiss the chooser.
     */
    private void showDialogTakePhoto() {
        // The listeners are attached to the views of this inflated copy, which setView installs as
        // the dialog content.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.take_photo, null);
        TextView tv_take = inflate.findViewById(R.id.tv_take);
        TextView tv_select = inflate.findViewById(R.id.tv_select);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final AlertDialog mAlertDialog = builder.create();
        Window window = mAlertDialog.getWindow();

        window.setBackgroundDrawable(new BitmapDrawable());
        window.setContentView(R.layout.take_photo);
        window.setGravity(Gravity.CENTER);
        //去掉遮罩
        window.setDimAmount(0f);
        //设置相关参数
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        //外部宽度
        WindowManager.LayoutParams p = mAlertDialog.getWindow().getAttributes();
        //高度设置为wrap_content时，宽度将无效，因为mAlertDialog背景是透明的，所以看起来宽度一致。
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.width = d.getWidth();
        mAlertDialog.getWindow().setAttributes(p);
        //去除边距:要在setContentView(view);前设置好，不然不会生效。

        mAlertDialog.setView(inflate, 0, 0, 0, 0);

        mAlertDialog.show();

        // The permission check may open the system permission prompt or the camera before this
        // dialog finishes dismissing.
        tv_take.setOnClickListener(v -> {
            //跳转到相机
            autoObtainCameraPermission();
            mAlertDialog.dismiss();
        });
        // openPic starts the picker from this fragment, so the result returns to this fragment's
        // onActivityResult with CODE_GALLERY_REQUEST.
        tv_select.setOnClickListener(v -> {
            openPic(this, CODE_GALLERY_REQUEST);
            mAlertDialog.dismiss();
        });
    }

    //再加一个头脑风暴弹框操作
    public void showBrainPopwindow() {
        //设置背景
        backgroundAlpha(0.5f);
        // Dims the activity window, shows the brainstorm popup at the bottom, and asks
        // netWork_GetThemeList with status 1 to fill the theme, camp, group and statistics rows
        // asynchronously after the popup is already visible. Camp and group names are set right
        // away from the last setCampAndGroup call.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_show_brain_info, null);
        View view_brain = inflate.findViewById(R.id.view_brain);
        LinearLayout line_theme = inflate.findViewById(R.id.line_theme);
        LinearLayout line_message = inflate.findViewById(R.id.line_message);
        LinearLayout line_camp = inflate.findViewById(R.id.line_camp);
        LinearLayout line_group = inflate.findViewById(R.id.line_group);
        LinearLayout line_proportion = inflate.findViewById(R.id.line_proportion);
        LinearLayout line_chat_num = inflate.findViewById(R.id.line_chat_num);
        ImageView img_theme = inflate.findViewById(R.id.img_theme);
        TextView tv_theme_title = inflate.findViewById(R.id.tv_theme_title);
        TextView tv_camp_name = inflate.findViewById(R.id.tv_camp_name);
        TextView tv_group_name = inflate.findViewById(R.id.tv_group_name);
        TextView tv_chat_num = inflate.findViewById(R.id.tv_chat_num);
        TextView tv_user_chat_num = inflate.findViewById(R.id.tv_user_chat_num);
        TextView tv_proportion = inflate.findViewById(R.id.tv_proportion);
        TextView tv_share_brain = inflate.findViewById(R.id.tv_share_brain);
        TextView tv_close = inflate.findViewById(R.id.tv_close);
        // Full width and wrap-content height; the background drawable together with
        // setFocusable(true) lets a tap outside close it and run the dismiss listener.
        PopupWindow mPop = new PopupWindow(inflate,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置使动画生效
        mPop.setAnimationStyle(R.style.pop_animstyle);
        //设置背景
        mPop.setBackgroundDrawable(new BitmapDrawable());
        // A focusable popup takes key and touch focus, so the back key closes it instead of the
        // page.
        mPop.setFocusable(true);
        //点击空白处时，前一个页面才能会获取到事件
        mPop.showAtLocation(mLinear_chat, Gravity.BOTTOM, 0, 0);
        //请求接口，获取数据
        netWork_GetThemeList(1, tv_theme_title, img_theme, tv_chat_num, tv_user_chat_num, tv_proportion, line_theme, line_message, line_camp, line_group, line_proportion, line_chat_num, view_brain);

        //设置班级和组名
        tv_camp_name.setText(campTitle);
        // Empty titles give blank rows here; whether the rows themselves are visible is decided by
        // camp_number and group_number in the theme callback.
        tv_group_name.setText(groupTitle);
        //点击放大
        img_theme.setOnClickListener(v -> {
            // theme_image_url is filled only by the status 1 callback, so a tap before that
            // response arrives does nothing.
            if (!TextUtils.isEmpty(theme_image_url)) {
                List<String> mStrList = new ArrayList<>();
                // 非空和空值处理
                if (!TextUtils.isEmpty(theme_image_url)) {
                    // Only values containing "http" are shown enlarged; anything else leaves the
                    // list empty and nothing opens.
                    if (theme_image_url.contains("http")) {
                        mStrList.add(theme_image_url);
                        //点击放大图片
                        NDChatBigImageUtil.getSingleton().showBigImage(getActivity(), mStrList);
                    } else {
                        mStrList.clear();
                    }
                }
            }

        });
        //分享头脑风暴内容
        tv_share_brain.setOnClickListener(v -> {
            // Dismissing first restores the alpha through the dismiss listener, and the share
            // popup then dims it again.
            mPop.dismiss();
            showShareBrainPopWindow();
        });
        //关闭弹框
        tv_close.setOnClickListener(v -> {
            backgroundAlpha(1f);
            mPop.dismiss();
        });
        // Covers outside taps and the back key, which do not pass through the close button.
        mPop.setOnDismissListener(() -> backgroundAlpha(1f));

    }

    /**
     * Dims the window and shows a bottom share popup with two share rows and a cancel row; each of
     * the three just dismisses the popup and restores full alpha.
     */
    private void showShareBrainPopWindow() {
        backgroundAlpha(0.5f);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_share, null);
        LinearLayout mlineWeiXin = inflate.findViewById(R.id.mlineWeiXin);
        LinearLayout mlinePengYouQuan = inflate.findViewById(R.id.mlinePengYouQuan);
        TextView mTvCancel = inflate.findViewById(R.id.mTvCancel);
        PopupWindow mPopWindow = new PopupWindow(inflate,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置使动画生效
        mPopWindow.setAnimationStyle(R.style.pop_animstyle);
        //设置背景
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Not focusable, unlike the other popups here, so it does not take key focus from the
        // page.
        mPopWindow.setFocusable(false);
        //点击空白处时，前一个页面才能会获取到事件
        mPopWindow.showAtLocation(mLinear_chat, Gravity.BOTTOM, 0, 0);
        // Dismissing here triggers the dismiss listener, so alpha is restored twice; setting 1f
        // twice has the same effect.
        mlineWeiXin.setOnClickListener(v -> {
            mPopWindow.dismiss();
            backgroundAlpha(1f);
        });
        mlinePengYouQuan.setOnClickListener(v -> {
            mPopWindow.dismiss();
            backgroundAlpha(1f);
        });
        mTvCancel.setOnClickListener(v -> {
            mPopWindow.dismiss();
            backgroundAlpha(1f);
        });
        // Runs for every way the popup closes, keeping the window alpha at 1 afterwards.
        mPopWindow.setOnDismissListener(() -> {
            backgroundAlpha(1f);
            mPopWindow.dismiss();
        });
    }


    //获取头脑风暴列表 status 0===是首次获取头脑风暴列表;status 1=====查看该条正在进行的头脑风暴
    public void netWork_GetThemeList(int status, TextView tv_theme_title, ImageView img_theme, TextView tv_chat_num, TextView tv_user_chat_num, TextView tv_proportion, LinearLayout line_theme, LinearLayout line_message, LinearLayout line_camp, LinearLayout line_group, LinearLayout line_proportion, LinearLayout line_chat_num, View view_brain) {
        // Requests page 1 with up to 50 themes for this unit. The int status chooses the mode: 0
        // only toggles mFloat_btn and accepts null views, while 1 fills the passed popup views and
        // then chains netWork_SelectCampData with the statistics views.
        String themeListUrl = JsonURL.getThemeList_URL(50, 1, unit_id, token);
        Log.i(TAG, "获取主题列表:" + themeListUrl);
        OkhttpUtil.okHttpGet(themeListUrl, new CallBackUtil<NDGetThemeListBean>() {
            @Override
            public NDGetThemeListBean onParseResponse(Call call, Response response) {
                // A non-2xx response or a body Gson cannot parse yields null, which onResponse
                // ignores.
                if (response.isSuccessful()) {
                    try {
                        String string = response.body().string();
                        NDGetThemeListBean themeListBean = new Gson().fromJson(string, NDGetThemeListBean.class);
                        return themeListBean;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning null is the "no data" signal for onResponse below.
                return null;
            }

            // Failures are ignored, so the button keeps its layout visibility and the popup keeps
            // its default rows.
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(NDGetThemeListBean themeListBean) {
                if (themeListBean == null) {
                    return;
                }
                // This endpoint is checked for uppercase "OK"; equals is case-sensitive and the
                // chat history check uses lowercase "ok", so each endpoint keeps its own spelling.
                if (themeListBean.getErrmsg().equals("OK")) {
                    Log.i(TAG, "status: " + status);
                    //status 0===是首次获取头脑风暴列表
                    if (status == 0) {
                        // The last theme on the returned page decides visibility: the button shows
                        // only when its status is "1", and is hidden when total is 0.
                        if (themeListBean.getData().getTotal() != 0) {
                            // Relies on a non-zero total coming with a non-empty list, since the
                            // last element is read by size - 1.
                            Log.i(TAG, "头脑风暴：" + themeListBean.getData().getList().get(themeListBean.getData().getList().size() - 1).getStatus());
                            if (themeListBean.getData().getList().get(themeListBean.getData().getList().size() - 1).getStatus().equals("1")) {
                                mFloat_btn.setVisibility(View.VISIBLE);
                            } else {
                                mFloat_btn.setVisibility(View.GONE);
                            }
                        } else {
                            mFloat_btn.setVisibility(View.GONE);
                        }
                        //status 1=====查看该条正在进行的头脑风暴
                    } else if (status == 1) {
                        // A zero total skips the theme rows but still loads camp statistics in the
                        // else branch.
                        if (themeListBean.getData().getTotal() != 0) {
                            if (themeListBean.getData().getList() == null) {
                                return;
                            }
                            // The status 1 path reads the last theme on the returned page and fills the
                            // popup views passed in, so those views must be non-null.
                            theme_image_url = themeListBean.getData().getList().get(themeListBean.getData().getList().size() - 1).getTheme_image();
                            // A non-zero camp or group count reveals the matching row; zero leaves
                            // it at its layout default.
                            int camp_number = themeListBean.getData().getCamp_number();
                            int group_number = themeListBean.getData().getGroup_number();
                            if (!TextUtils.isEmpty(theme_image_url)) {
                                img_theme.setVisibility(View.VISIBLE);
                                // Glide 3 style asBitmap with a listener; both callbacks return
                                // false, so Glide itself still delivers the result or error to
                                // img_theme.
                                Glide.with(getActivity()).load(theme_image_url).asBitmap().listener(new RequestListener<String, android.graphics.Bitmap>() {
                                    @Override
                                    public boolean onException(Exception e, String s, Target<android.graphics.Bitmap> target, boolean b) {
                                        Log.d(TAG, "onException " + e.toString());
                                        //设置网络图片显示异常
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(android.graphics.Bitmap resource, String model, Target<android.graphics.Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        // These locals shadow the int fields and are passed as
                                        // strings to NDChatImageSizeUtil, which adjusts params
                                        // from the loaded bitmap's size.
                                        String width = resource.getWidth() + "";
                                        String height = resource.getHeight() + "";
                                        Log.d(TAG, "width2 " + width);
                                        Log.d(TAG, "height2 " + height);
                                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_theme.getLayoutParams();
                                        // Margins are raw pixels, so 10 is 10 px on every screen
                                        // density.
                                        params.topMargin = 10;
                                        params.rightMargin = 10;
                                        params.gravity = Gravity.LEFT;
                                        //计算手机屏幕宽度
                                        NDChatImageSizeUtil.getSingleton().showBigImageSize(getActivity(), width, height, params);
                                        // Returning false lets Glide set the bitmap into img_theme
                                        // after the layout params are changed.
                                        return false;
                                    }


                                }).into(img_theme);
                            }
                            String themeTitile = themeListBean.getData().getList().get(themeListBean.getData().getList().size() - 1).getTitle();
                            if (!TextUtils.isEmpty(themeTitile)) {
                                tv_theme_title.setVisibility(View.VISIBLE);
                                tv_theme_title.setText(themeTitile);
                            }
                            // Shown only when non-zero, so a unit without camps keeps the camp row
                            // as laid out.
                            if (camp_number != 0) {
                                line_camp.setVisibility(View.VISIBLE);
                            }
                            if (group_number != 0) {
                                line_group.setVisibility(View.VISIBLE);
                            }
                            //查询阵营相关数据
                            netWork_SelectCampData(tv_chat_num, tv_user_chat_num, tv_proportion, line_chat_num, line_proportion, view_brain);

                        } else {
                            //查询阵营相关数据
                            netWork_SelectCampData(tv_chat_num, tv_user_chat_num, tv_proportion, line_chat_num, line_proportion, view_brain);
                        }

                    }

                }

            }
        });
    }

    /**
     * Loads camp statistics: total_number fills the chat count, the first list entry's number
     * fills the user's count, and their ratio fills the percentage row. Unlike the theme request,
     * the body is parsed without checking the HTTP status first.
     */
    private void netWork_SelectCampData
            (TextView tv_chat_num, TextView tv_user_chat_num, TextView tv_proportion, LinearLayout line_chat_num, LinearLayout line_proportion, View view_brain) {
        // Same paging arguments as the theme request: page 1, up to 50 entries, for this unit.
        String campDataUrl = JsonURL.selectCampData_URL(50, 1, unit_id, token);
        Log.i(TAG, "查询阵营统计数据:" + campDataUrl);
        OkhttpUtil.okHttpGet(campDataUrl, new CallBackUtil<NDSelectChatDataBean>() {
            @Override
            public NDSelectChatDataBean onParseResponse(Call call, Response response) {
                // Only IOException is caught here; reading the body can fail that way, and the
                // method then returns null.
                try {
                    String string = response.body().string();
                    NDSelectChatDataBean dataBean = new Gson().fromJson(string, NDSelectChatDataBean.class);
                    return dataBean;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(NDSelectChatDataBean dataBean) {
                // Null data, an errmsg other than "OK" or missing data leave every statistics view
                // unchanged.
                if (dataBean != null && dataBean.getErrmsg().equals("OK") && dataBean.getData() != null) {
                    // Shown right away as the total number of chat entries.
                    int total_number = dataBean.getData().getTotal_number();
                    tv_chat_num.setText(total_number + "");
                    List<NDSelectChatDataBean.DataBean.ListBean> dataList = dataBean.getData().getList();
                    if (dataList != null && !dataList.isEmpty()) {
                        // Only the first entry is read, as the user's own count.
                        int number = dataList.get(0).getNumber();
                        tv_user_chat_num.setText(number + "");
                        // Guards the division below, so a zero total never divides.
                        if (total_number != 0) {
                            line_proportion.setVisibility(View.VISIBLE);
                            line_chat_num.setVisibility(View.VISIBLE);
                            // Integer percentage rounded down, e.g. number 3 and total 8 give 300
                            // / 8 = 37, shown as "37%".
                            tv_proportion.setText(number * 100 / total_number + "%");
                        }
                    }
                    // With a zero total only the count row appears, showing "0", and the
                    // percentage row keeps its default visibility.
                    if (total_number == 0) {
                        line_chat_num.setVisibility(View.VISIBLE);
                        tv_chat_num.setText(total_number + "");
                    }

                }
            }
        });
    }

    private void initNetWork(String unit_id, String token, String chat_id, SmartRefreshLayout refreshLayout) {

        // chat_id is the cursor: empty for the first load, or the oldest loaded row's id when
        // pulling to refresh.
        String chat_url = JsonURL.chat_URL(unit_id, chat_id, token);
        Log.i(TAG, "聊天URL: " + chat_url);
        OkhttpUtil.okHttpGet(chat_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {

                try {
                    String string = response.body().string();
                    Log.i(TAG, "onParseResponse: " + string);
                    MyChatBean chatBean = new Gson().fromJson(string, MyChatBean.class);
                    // Uses lowercase "ok"; any other errmsg leaves beanList untouched and the
                    // refresh layout is not finished here.
                    if (chatBean.getErrmsg().equals("ok")) {

                        List<MyChatBean.DataBean.ListBean> temp = chatBean.getData().getList();
                        if (getActivity() != null) {
                            // onParseResponse runs off the main thread, so beanList and the adapter
                            // are only touched inside runOnUiThread. If the fragment is detached,
                            // the page is not merged or shown.
                            getActivity().runOnUiThread(() -> {
                                //当刷新的时候，要移除一条数据
                                if (temp != null && beanList.size() != 0) {
                                    // One row is removed before the page is inserted; e.g. list
                                    // [A,B,C] with page [X,Y,Z] becomes [B,C] and then
                                    // [X,Y,Z,B,C]. On the first load the list is empty, so nothing
                                    // is removed.
                                    beanList.remove(0);
                                }
                                if (temp != null) {
                                    // addAll at index 0 keeps the page's own order ahead of the
                                    // existing rows.
                                    beanList.addAll(0, temp);
                                }
                                // Hands the adapter the same list object each time, so later
                                // in-place changes to beanList show after a notify call.
                                adapter.setData(beanList, uid, unit_id);
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            });
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // All work is done above, so onResponse receives null and does nothing.
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Only the request is logged; the list and refresh indicator are left as they are.
                Log.i(TAG, "onFailure: " + call.request().toString());
            }

            @Override
            public void onResponse(Object response) {

            }
        });

    }


    /**
     * Shows the brainstorm button and turns on camp:group tagging for messages sent afterwards.
     */
    public void showBrainInfo() {
        mFloat_btn.setVisibility(View.VISIBLE);
        isHaveCampOrGroup = true;
    }

    /**
     * Hides the button and makes getG return ":" for later messages.
     */
    public void closeBrainInfo() {
        mFloat_btn.setVisibility(View.GONE);
        isHaveCampOrGroup = false;
    }


    /**
     * Stores the names shown in the brainstorm popup and joined into the camp:group tag by getG.
     */
    public void setCampAndGroup(String campName, String groupName) {
        campTitle = campName;
        groupTitle = groupName;
    }

    //检测输入是否有空格
    private void setEditTextInputSpace(EditText editText) {
        // After any change, the text is rebuilt without spaces. Setting the text starts this
        // callback again, which stops because no space is left.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the whole text rather than only the inserted range, so pasted text loses
                // its spaces as well.
                if (s.toString().contains(" ")) {
                    // Splitting on " " and concatenating drops every space, e.g. "a b c" becomes
                    // "abc"; consecutive spaces only add empty pieces, which change nothing.
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    // setText replaces the whole content, so the cursor is set again on the next
                    // line.
                    editText.setText(str1);
                    // Puts the cursor where the edit started, e.g. typing a space after "ab"
                    // (start 2) gives "ab" with the cursor at 2.
                    editText.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Bottom photo source popup: take photo goes through the camera permission flow, select opens
     * the gallery picker, cancel just closes; all three restore alpha.
     */
    private void showTakePopWindow() {
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_chat, null);
        PopupWindow mPhotoPop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView mTvTakePhoto = view.findViewById(R.id.mTvTakePhoto);
        TextView mTvSelect = view.findViewById(R.id.mTvSelect);
        TextView mTvCancel = view.findViewById(R.id.mTvCancel);

        mPhotoPop.setAnimationStyle(R.style.pop_animstyle);
        // Focusable with a background, so an outside tap or back key closes it and the dismiss
        // listener restores alpha.
        mPhotoPop.setFocusable(true);
        mPhotoPop.setBackgroundDrawable(new BitmapDrawable());
        //点击空白处时，前一个页面才能会获取到事件
        mPhotoPop.showAtLocation(mLinear_chat, Gravity.BOTTOM, 0, 0);
        //设置pop关闭监听，用于改变背景透明度
        mPhotoPop.setOnDismissListener(() -> backgroundAlpha(1f));

        // The popup is closed before the permission check so the system prompt or camera is not
        // shown under it.
        mTvTakePhoto.setOnClickListener(v -> {
            mPhotoPop.dismiss();
            backgroundAlpha(1f);

            autoObtainCameraPermission();
        });
        // The result returns to this fragment with CODE_GALLERY_REQUEST and is handled in
        // onActivityResult.
        mTvSelect.setOnClickListener(v -> {
            openPic(this, CODE_GALLERY_REQUEST);
            mPhotoPop.dismiss();
            backgroundAlpha(1f);
        });
        mTvCancel.setOnClickListener(v -> {
            backgroundAlpha(1f);
            mPhotoPop.dismiss();
        });
        // Replaces the identical listener set above; the last setter is the one that stays.
        mPhotoPop.setOnDismissListener(() -> backgroundAlpha(1f));

    }

    /**
     * 发送消息
     *
     * @param editText
     */
    public void setOnSendMessage(EditText editText) {

        // Sends only while the lesson is in session. For "0" and "2" it only disables input again,
        // and any other value does nothing.
        if (status.equals("1")) {
            str = editText.getText().toString();
            // Sender string format, e.g. uid 42 with nickname "nick" gives "42:nick".
            from = uid + ":" + nickname;
            // The same etag goes to the websocket and onto the local echo, which is how
            // getEtagMessage finds the row later.
            String etag = getEtag();
            // Empty text sends nothing, but the field is still cleared below.
            if (!str.equals("")) {
                // Offline sending still goes ahead; after 3 seconds the last row in beanList,
                // usually this message's echo, is marked failed (showStatus 2) with a toast.
                if (!NetWorkUtils.isNetWorkEnable(getActivity())) {
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        // Targets whatever row is last when the timer fires, not a fixed row.
                        beanList.get(beanList.size() - 1).setShowStatus(2);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "当前无网络连接", Toast.LENGTH_SHORT).show();
                    }, 3000);

                }
                // Both values are computed once and used for the websocket send and the local
                // echo, so the two always match.
                String city = getCity();
                String g = getG(isHaveCampOrGroup);
                // Sent before the local echo is appended.
                NDWebsocketPackageSendMessageUtil.sendTalkMessage(str, etag, g, city);
                //把聊天消息显示出来
                NDMessageBean ndMessageBean = new NDMessageBean();
                NDMessageBean.ContentModel msg = new NDMessageBean.ContentModel();
                ndMessageBean.setAct("15");
                ndMessageBean.setFrom(from);
                msg.setCity(city);
                msg.setC(str);
                msg.setG(g);
                msg.setEtag(etag);
                ndMessageBean.setMsg(msg);
                // makeMessage appends the echo with showStatus 1, scrolls to it and clears
                // mChatEdit.
                makeMessage(ndMessageBean);

            }
            // Clears the dialog field; the dismiss listener then stores an empty draft.
            editText.setText("");
        } else if (status.equals("0")) {
            // Repeats the lock applied in initView for not-started and ended lessons.
            mChatEdit.setInputType(InputType.TYPE_NULL);
            mBtnSendMsg.setClickable(false);
        } else if (status.equals("2")) {
            mChatEdit.setInputType(InputType.TYPE_NULL);
            mBtnSendMsg.setClickable(false);
        }
    }


    /**
     * @param type
     * @param status 状态
     * @param etag   消息的状态码
     */
    public void getEtagMessage(String type, String status, String etag) {
        // Handles a server reply for a sent message: an empty or null etag marks the newest row
        // failed after 5 seconds, and otherwise every row with the matching etag becomes
        // showStatus 3 after 0.5 seconds. new Handler() binds to the calling thread's Looper, so
        // this must be called on a thread that has one.
        Log.i(TAG, "getEtagMessage: " + type + "----" + status + "-----" + etag);
        //根据返回的etag决定显示什么状态
        if ((etag == null) || (etag.equals(""))) {
            // Failure is applied to the last row at the moment the timer fires, not to a row found
            // by etag.
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                //把发送状态的状态码定位到发送失败状态
                beanList.get(beanList.size() - 1).setShowStatus(2);
                adapter.notifyDataSetChanged();
            }, 5000);

        } else {
            Handler handler = new Handler();
            // The short delay gives the local echo time to be appended before the etag is searched
            // for.
            handler.postDelayed(() -> {
                // Duplicate etags are all updated; rows without a msg are skipped.
                for (MyChatBean.DataBean.ListBean bean : beanList) {
                    // etag.equals is called on the non-null argument, so a null row etag simply
                    // does not match.
                    if (bean.getMsg() != null && etag.equals(bean.getMsg().getEtag())) {
                        bean.setShowStatus(3);
                    }
                }
                adapter.notifyDataSetChanged();
            }, 500);

        }
    }

    /**
     * Builds the group tag sent with each message. Examples: with isSend true, "A" and "B" give
     * "A:B"; with isSend true and either title empty it gives ""; with isSend false it gives ":".
     */
    public String getG(boolean isSend) {
        String g = "";
        // Both titles must be non-empty; one alone yields the empty tag.
        if (isSend) {
            if (!TextUtils.isEmpty(campTitle) && !TextUtils.isEmpty(groupTitle)) {
                g = campTitle + ":" + groupTitle;
            }
        } else {
            // The disabled case returns a bare colon rather than an empty string.
            return ":";
        }
        return g;
    }

    /**
     * Turns an NDMessageBean into a chat row: act "15" (text) is always appended; act "18" (image)
     * is appended only when its content is non-null and otherwise returns before scrolling or
     * clearing. Callers here run it on the main thread; the upload path wraps it in runOnUiThread.
     */
    public void makeMessage(NDMessageBean ndMessageBean) {
        //构建本地数据继续给该实体类赋值
        String act = ndMessageBean.getAct();
        // Values are read and then written back unchanged, so the incoming bean keeps the same
        // fields.
        String from = ndMessageBean.getFrom();
        NDMessageBean.ContentModel ndMsg = ndMessageBean.getMsg();
        String c = ndMsg.getC();
        String etag = ndMsg.getEtag();
        String widith = ndMsg.getW();
        String height = ndMsg.getH();
        String g = ndMsg.getG();
        String city = ndMsg.getCity();
        //在此完善NDMessageBean
        ndMsg.setG(g);
        // Fields not set by the caller stay as they were, for example w and h stay unset on text
        // messages.
        ndMsg.setCity(city);
        ndMsg.setW(widith);
        ndMsg.setH(height);
        Log.i(TAG, "makeMessage: " + act + "---" + from + "---" + c + "---" + etag + "---" + widith + "---" + height);
        //聊天消息实体类
        MyChatBean.DataBean.ListBean bean = new MyChatBean.DataBean.ListBean();
        MyChatBean.DataBean.ListBean.MsgBean msg = new MyChatBean.DataBean.ListBean.MsgBean();
        // New rows start with showStatus 1; the timers and getEtagMessage later move them to 2
        // (failed) or 3 (matched etag).
        if (act.equals("15")) {
            bean.setAct(act);
            bean.setFrom(from);
            bean.setShowStatus(1);
            msg.setEtag(etag);
            msg.setC(c);
            msg.setG(g);
            msg.setCity(city);
            bean.setMsg(msg);
            beanList.add(bean);
        } else if (act.equals("18")) {
            bean.setAct(act);
            bean.setFrom(from);
            bean.setShowStatus(1);
            msg.setEtag(etag);
            msg.setC(c);
            msg.setW(widith);
            msg.setH(height);
            msg.setG(g);
            msg.setCity(city);
            bean.setMsg(msg);
            // The image message built in showImages sets no content, so it stops here and adds no
            // row; the row appears once imageUpLoad has the uploaded URL.
            if (bean.getMsg().getC() == null) {
                return;
            }
            beanList.add(bean);

        }
        // Any other act adds no row but still reaches these two lines.
        setItemToBottom();
        mChatEdit.setText("");

    }

    /**
     * Called once from initView while beanList is still empty; the scroll request is made at most
     * once because of isSetBottom.
     */
    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // An empty list gives scrollToPosition(-1) on this first call.
        if (!isSetBottom) {
            manager.scrollToPosition(beanList.size() - 1);
            isSetBottom = true;
        }
        mRecyChat.setLayoutManager(manager);
        // Stable ids must be turned on before setAdapter, since RecyclerView throws if the setting
        // changes while the adapter has observers.
        adapter = new MyChatAdapter(getActivity());
        //使用稳定的item id
        adapter.setHasStableIds(true);
        // The adapter gets its data later through setData from the history callback.
        mRecyChat.setAdapter(adapter);
        //点击图片放大
        adapter.setClickListener((MyChatAdapter.setItemImageClick) position -> {
            // The cast to MyChatAdapter.setItemImageClick picks which listener this lambda
            // registers. The tapped row's content is the image URL, and only values containing
            // "http" open the enlarged viewer.
            if (beanList.get(position).getMsg() == null) {
                return;
            }
            String cMsg = beanList.get(position).getMsg().getC();
            List<String> mStrList = new ArrayList<>();
            // 非空和空值处理
            if (cMsg == null || cMsg.equals("")) {
                return;
            } else if (cMsg.contains("http")) {
                //点击放大图片
                mStrList.add(cMsg);
                NDChatBigImageUtil.getSingleton().showBigImage(getActivity(), mStrList);
            } else {
                mStrList.clear();
            }
        });
        //点击感叹号弹框
        adapter.setClickListener((MyChatAdapter.setItemGanTanClick) position -> {
            // The exclamation mark is tapped on a failed row; the position indexes beanList
            // directly.
            showNewSendMegDialog(position);
        });

    }

    /**
     * Confirms and resends the row at position as a new message with a fresh etag appended at the
     * bottom; the old row stays in the list with its failed status.
     */
    public void showNewSendMegDialog(int position) {
        backgroundAlpha(0.5f);
        CustomDialog customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        customDialog.setTitle("重新发送");
        customDialog.setMsg("确定重新发送该消息吗？");
        customDialog.setOnNegateListener(v -> {
            customDialog.dismiss();
            backgroundAlpha(1f);

        });
        customDialog.setOnPositiveListener(v -> {
            // The row's act decides between a text resend ("15") and an image resend ("18"); other
            // acts only close the dialog.
            if (beanList.get(position).getAct().equals("15")) {
                // Same offline handling as setOnSendMessage: the send still happens and the last
                // row is marked failed after 3 seconds.
                if (!NetWorkUtils.isNetWorkEnable(getActivity())) {
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        beanList.get(beanList.size() - 1).setShowStatus(2);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "当前无网络连接", Toast.LENGTH_SHORT).show();
                    }, 3000);

                }
                // Resends the original text but with the current city and group tag, not the
                // values stored on the old row.
                String c = beanList.get(position).getMsg().getC();
                String from = uid + ":" + nickname;
                // A fresh etag lets getEtagMessage match the new row instead of the old one.
                String etag = getEtag();
                String city = getCity();
                String g = getG(isHaveCampOrGroup);
                NDWebsocketPackageSendMessageUtil.sendTalkMessage(c, etag, g, city);
                //把聊天消息显示出来
                NDMessageBean ndMessageBean = new NDMessageBean();
                NDMessageBean.ContentModel msg = new NDMessageBean.ContentModel();
                ndMessageBean.setAct("15");
                ndMessageBean.setFrom(from);
                msg.setC(c);
                msg.setG(g);
                msg.setCity(city);
                msg.setEtag(etag);
                ndMessageBean.setMsg(msg);
                makeMessage(ndMessageBean);
            } else if (beanList.get(position).getAct().equals("18")) {
                // Resending sends the tapped image's uploaded address and size again under a fresh
                // etag, appended at the bottom, as a text resend does.
                MyChatBean.DataBean.ListBean.MsgBean old = beanList.get(position).getMsg();
                String etag = getEtag();
                String city = getCity();
                String g = getG(isHaveCampOrGroup);
                NDWebsocketPackageSendMessageUtil.sendTalkMessageImage(old.getC(), etag, old.getW(), old.getH(), g, city);
                NDMessageBean ndMessageBean = new NDMessageBean();
                NDMessageBean.ContentModel msg = new NDMessageBean.ContentModel();
                ndMessageBean.setAct("18");
                ndMessageBean.setFrom(uid + ":" + nickname);
                msg.setC(old.getC());
                msg.setW(old.getW());
                msg.setH(old.getH());
                msg.setG(g);
                msg.setCity(city);
                msg.setEtag(etag);
                ndMessageBean.setMsg(msg);
                makeMessage(ndMessageBean);
            }
            // Both buttons dismiss and restore alpha; the dismiss listener does the same for the
            // back key.
            customDialog.dismiss();
            backgroundAlpha(1f);
        });

        // The dismiss listener is attached after show, which still applies because dismissal only
        // happens later.
        customDialog.show();
        //dialog消失
        customDialog.setOnDismissListener(dialog -> backgroundAlpha(1f));
    }

    /**
     * Returns the user's city name, looking it up in the stored user info until a non-empty name
     * is found and then caching it in the city field. Null district or null city gives "" without
     * caching, so the lookup repeats on every call.
     */
    public String getCity() {
        // A cached non-empty city skips the user-info lookup entirely.
        if (city.equals("")) {
            if (NDUserTool.getInstance().getUserinfoBean().getDistrict() == null) {
                return "";
            } else if (NDUserTool.getInstance().getUserinfoBean().getDistrict().getCity() == null) {
                return "";
            } else if (!TextUtils.isEmpty(NDUserTool.getInstance().getUserinfoBean().getDistrict().getCity().getName())) {
                // An empty name falls through and returns the still empty field.
                city = NDUserTool.getInstance().getUserinfoBean().getDistrict().getCity().getName();
            }
        }
        return city;
    }

    public void setEditTextHintSize(TextView textView, String hintContent, int hintSize) {
        SpannableString ss = new SpannableString(hintContent);
        // The second argument true means the size is in dp, so 15 renders as 15 dp whatever the
        // text size of the view.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(hintSize, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setHint(new SpannedString(ss));
    }

    /**
     * 将recyclerview的位置置底
     */
    private void setItemToBottom() {
        // Nothing to notify or scroll when the list is empty.
        if (beanList.size() == 0) {
            return;
        }
        // Announces a single insert at the last index, which matches makeMessage having just
        // appended one row.
        adapter.notifyItemInserted(beanList.size() - 1);
        mRecyChat.scrollToPosition(beanList.size() - 1);
    }

    /**
     * 获取相机权限
     */
    private void autoObtainCameraPermission() {
        // Both CAMERA and READ_EXTERNAL_STORAGE are required; if either is missing both are
        // requested together under CAMERA_PERMISSIONS_REQUEST_CODE, and the camera starts from
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // A true rationale means the user denied camera access before, so a toast says so
            // before asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale
                    (getActivity(), Manifest.permission.CAMERA)) {
                ToastUtils.showShort(getActivity(), "您已经拒绝过一次");
            }
            // The fragment's requestPermissions routes the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        } else {//有权限直接调用系统相机拍照
            if (hasSdcard()) {
                // Camera output needs mounted external storage, since fileUri lives in its root.
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(getActivity(), "com.example.android.new_nds_study", fileUri);
                }
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                ToastUtils.showShort(getActivity(), "设备没有SD卡！");
            }
        }
    }

    /**
     * Handles the permission answers; for the camera request only grantResults[0], the CAMERA
     * entry, is checked before starting the camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // The storage permission, second in the request, is not checked here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(getActivity(), "com.example.android.new_nds_study", fileUri);//通过FileProvider创建一个content类型的Uri
                        } else {
                            imageUri = Uri.fromFile(fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        ToastUtils.showShort(getActivity(), "设备没有SD卡！");
                    }

                } else {
                    ToastUtils.showShort(getActivity(), "请允许打开相机！！");
                }
                break;
            // Grant leads to PhotoUtils.openPic with the activity and the gallery request code.
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(getActivity(), CODE_GALLERY_REQUEST);
                } else {
                    ToastUtils.showShort(getActivity(), "请允许打操作SDCard！！");
                }
                break;
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera or picker does nothing. Camera output is
     * read from fileCropUri, the same path the camera wrote; a gallery pick is decoded, re-encoded
     * by getFile and sent through showImages.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The camera wrote to fileUri, and fileCropUri names the same path, so that file
                // is decoded here.
                case CODE_CAMERA_REQUEST:
                    Log.i("bitmap", "161--1");
                    // A null bitmap, for example when no file was written, ends the case without a
                    // message.
                    cropImageUri = Uri.fromFile(fileCropUri);
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, getActivity());
                    if (bitmap != null) {
                        Log.i("bitmap", "162--3");
                        showImages(bitmap, fileCropUri);
                    }
                    break;
                // A gallery pick also requires mounted storage, as getFile writes under it.
                case CODE_GALLERY_REQUEST:
                    Log.i("bitmap", "160--2");
                    if (hasSdcard()) {
                        try {
                            cropImageUri = data.getData();
                            boolean contains = String.valueOf(data.getData()).contains("content://media");
                            if (!contains) {
                                // The decoded image is always re-encoded into a new file by
                                // getFile before upload, whatever its original format.
                                Uri newUri = Uri.fromFile(new File(PhotoUtils.getPath(getActivity(), data.getData())));
                                Bitmap bitmaps = PhotoUtils.getBitmapFromUri(newUri, getActivity());
                                if (bitmaps != null) {
                                    File file = getFile(bitmaps);
                                    showImages(bitmaps, file);
                                }
                                Log.i(TAG, "TextUtils1--- " + data.getData() + "----" + cropImageUri);
                                break;
                            } else {
                                // Reads the file path from the media store's DATA column and
                                // decodes the file directly.
                                String realPathFromUri = getRealPathFromUri(getContext(), data.getData());
                                FileInputStream fis = new FileInputStream(realPathFromUri);
                                Bitmap bitmaps = BitmapFactory.decodeStream(fis);
                                fis.close();
                                if (bitmaps != null) {
                                    File file = getFile(bitmaps);
                                    showImages(bitmaps, file);
                                    Log.i(TAG, "TextUtils2---" + realPathFromUri + "----" + data.getData());
                                }
                                break;
                            }

                        } catch (Exception e) {

                        }
                    } else {
                        ToastUtils.showShort(getActivity(), "设备没有SD卡！");
                    }

                    break;

            }
        }

    }

    /**
     * Stores the image size in the width and height fields, resolves the upload owner id from
     * prefs, builds an act "18" message without content, and starts the upload. Because content is
     * null, makeMessage adds no row; the visible row is added by the upload callback.
     */
    private void showImages(Bitmap bitmap, File file) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        Log.i(TAG, "showImages: bitmap宽高：" + width + "-----" + height);
        Log.i(TAG, "showImages: bitmap宽高：" + file);

        // A missing "link_oid" preference falls back to "1".
        String oid = MyApp.sp.getString("link_oid", null);
        String thisOid = oid != null ? oid : "1";
        String city = getCity();
        String etag = getEtag();
        String from = uid + ":" + nickname;
        //先显示聊天信息
        NDMessageBean ndMessageBean = new NDMessageBean();
        NDMessageBean.ContentModel msgs = new NDMessageBean.ContentModel();
        msgs.setW(width + "");
        msgs.setH(height + "");
        ndMessageBean.setAct("18");
        ndMessageBean.setFrom(from);
        msgs.setCity(city);
        msgs.setEtag(etag);
        ndMessageBean.setMsg(msgs);
        // The etag used here is not reused; the upload callback makes a new one for the row it
        // adds.
        makeMessage(ndMessageBean);
        // The size goes in as arguments, and the upload callback reads those arguments, not the
        // fields.
        imageUpLoad(token, thisOid, file, width, height);
    }

    /**
     * Compresses the bitmap to JPEG at quality 70 in memory, picks a file path, and copies the
     * bytes into that file. Write errors are printed and the File is returned anyway.
     */
    public File getFile(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 70 out of 100; the whole JPEG stays in memory until it is copied below.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);

        // The path is chosen from the bitmap object's string form: a ".jpg" suffix after the last
        // dot takes the first branch, and anything else a random name under path.
        String s_bitmap = bitmap + "";
        String substring = s_bitmap.substring(s_bitmap.lastIndexOf("."), s_bitmap.length());
        if (!TextUtils.isEmpty(substring)) {
            if (TextUtils.equals(substring, ".jpg")) {
                String substring1 = s_bitmap.substring(s_bitmap.lastIndexOf("/"), s_bitmap.length());
                file = new File(substring1 + "/" + substring1);
            } else {
                // Math.random() is in [0, 1), so the value is in [100000, 1000000), e.g. 0.5 gives
                // 5.5 * 100000 = 550000 and the file "550000.jpg".
                num = (int) ((Math.random() * 9 + 1) * 100000);
                new File(path).mkdirs();
                file = new File(path + "/" + num + ".jpg");
            }
        }

        // createNewFile returns false for an existing file, and FileOutputStream then overwrites
        // it, so a repeated random name replaces the older file.
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            // Copies in chunks of 1024 * 100 = 102400 bytes until read returns -1.
            byte[] b = new byte[1024 * 100];
            int x = 0;
            try {
                while ((x = is.read(b)) != -1) {
                    fos.write(b, 0, x);
                }
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned even if writing failed, so the caller may upload an empty or partly written
        // file.
        return file;

    }

    /**
     * Posts the image as a multipart form part named "file" to the upload URL built from token and
     * owner id. On errmsg "OK" it adds the image row on the main thread and sends the websocket
     * message 2 seconds later; any other errmsg is shown in a toast.
     */
    public void imageUpLoad(String token, String thisOid, File file, int width, int height) {
        String url = JsonURL.chatUploadImageURL(token, thisOid);
        Log.i(TAG, "imageUpLoad: " + url);
        MediaType MEDIA_TYPE = MediaType.parse(
                "image/*");
        // A new client is built for each upload rather than shared.
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //添加图片
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE, file));
        MultipartBody requestBody = builder.build();
        //构建请求
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        //发送请求获取响应
        client.newCall(request).enqueue(new Callback() {
            // Network failures are only logged, so no image row is added.
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls onResponse on a background thread, so the body is parsed here and
                // every view or list change below goes through runOnUiThread.
                MyChatUploadImageBean updataAvatar = new Gson().fromJson(response.body().string(), MyChatUploadImageBean.class);
                String errmsg = updataAvatar.getErrmsg();
                Activity activity = getActivity();
                // A detached fragment has no activity; the result is dropped without touching the
                // list.
                if (activity == null) {
                    return;
                }
                // Same uppercase "OK" check as the theme list.
                if (errmsg.equals("OK")) {
                    activity.runOnUiThread(() -> {
                        String c = updataAvatar.getData().getUrl();
                        // This etag is shared by the appended row and the delayed websocket send,
                        // so a later getEtagMessage reply can find the row.
                        String etag = getEtag();
                        String city = getCity();
                        String g = getG(isHaveCampOrGroup);
                        String from = uid + ":" + nickname;
                        Log.i(TAG, "onResponse: 宽高: " + width + "----" + height);
                        //把聊天消息显示出来
                        NDMessageBean ndMessageBean = new NDMessageBean();
                        NDMessageBean.ContentModel msg = new NDMessageBean.ContentModel();
                        msg.setW(width + "");
                        msg.setH(height + "");
                        msg.setCity(city);
                        msg.setG(g);
                        ndMessageBean.setAct("18");
                        ndMessageBean.setFrom(from);
                        msg.setC(c);
                        msg.setEtag(etag);
                        ndMessageBean.setMsg(msg);
                        makeMessage(ndMessageBean);

                        //发送聊天信息
                        Handler handler = new Handler();
                        // The row is appended first and the websocket message follows after 2000
                        // ms; width and height here are the method arguments given by showImages.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                NDWebsocketPackageSendMessageUtil.sendTalkMessageImage(c, etag, width + "", height + "", g, city);
                            }
                        }, 2000);
                    });

                } else {
                    // The server's errmsg is shown as the toast text.
                    activity.runOnUiThread(() -> Toast.makeText(activity, errmsg, Toast.LENGTH_SHORT).show());
                }
            }
        });
    }

    /**
     * Writes the bitmap as PNG to filePath, creating missing parent directories first. The
     * returned File is the parent directory, not the written file, and a null bitmap returns null
     * without writing.
     */
    private File bitmapToFile(String filePath, Bitmap bitmap, int quality) throws IOException {
        File file = null;
        if (bitmap != null) {
            // Everything before the last separator is the directory, e.g. "/a/b/c.png" gives
            // "/a/b".
            file = new File(filePath.substring(0, filePath.lastIndexOf(File.separator)));

            if (!file.exists()) {
                file.mkdirs();
            }
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(filePath));
            // PNG is lossless, so Android ignores the quality argument for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, bos);
            bos.flush();
            bos.close();
        }
        // Returns the directory created or found above.
        return file;
    }

    /**
     * Builds an 8-character message tag: MD5 over "mac-uid-timestamp-digits", where digits is six
     * random characters, with the first eight characters of the MD5 helper's output kept. It
     * returns null if the MD5 algorithm is unavailable.
     */
    public String getEtag() {
        String uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        String macAddress = MacAddressUtils.getMacAddress(getActivity());
        String todayDateTime = DateUtils.getCurrentTime_Today();
        String timeStamp = DateUtils.dataOne(todayDateTime);
        // nextInt(max) returns 0 to max - 1, so with max 9 each digit is 0 to 8.
        int max = 9;
        String number = "0123456789";
        Random random = new Random();

        StringBuffer flag = new StringBuffer();
        // Six digits, e.g. "305128", added so two calls in the same time unit still give different
        // input.
        for (int j = 0; j < 6; j++) {
            flag.append("" + number.charAt(random.nextInt(max)));
        }
        try {
            // Only eight characters are kept, so two different inputs can in rare cases produce
            // the same tag.
            String etag = MD5.getMD5(macAddress + "-" + uid + "-" + timeStamp + "-" + flag.toString()).substring(0, 8);
            return etag;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Callers pass this through as it is; getEtagMessage treats a reply with a null or empty
        // etag as a failed send.
        return null;
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 while a popup or dialog is open, and
        // 1 to restore it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Valid range is 0.0 (fully transparent) to 1.0 (opaque).
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    //相册获取选择的图片
    public void openPic(Fragment fragment, int requestCode) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");
        // Starting from the fragment sends the result to this fragment's onActivityResult with the
        // given code.
        fragment.startActivityForResult(photoPickerIntent, requestCode);
    }

    // 检测sd卡是否存在
    public boolean hasSdcard() {
        // True only for MEDIA_MOUNTED; read-only or removed storage counts as absent.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    // 根据Uri查询图片的真实路径
    public String getRealPathFromUri(Context context, Uri contentUri) {
        // Looks up the DATA column for the Uri and returns the first row's value; the cursor is
        // always closed in finally.
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            // A null cursor or missing column raises an exception here, which the gallery branch
            // of onActivityResult catches and ignores.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // On an empty result moveToFirst returns false and getString then throws, which ends
            // the same way.
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
