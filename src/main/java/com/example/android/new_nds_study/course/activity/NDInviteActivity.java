/*
 * Screen where the user types a six-character code that either joins a course or live activity
 * (codeType "1") or merges this classroom into another one (codeType "2"). When the code view is
 * full, type 1 calls the apply endpoint and shows a result panel. Type 2 first calls the check
 * endpoint with the room id from the shared Singleton and shows a confirmation popup; on confirm
 * it calls the apply endpoint, then queries the unit's live info and opens the remote-control
 * screen. Every network callback parses JSON with Gson and uses runOnUiThread before touching
 * views. The fields codeType, invite_size, token and organizationTitle carry state between these
 * steps.
 */
package com.example.android.new_nds_study.course.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.course.mvp.bean.CheckInviteBean;
import com.example.android.new_nds_study.course.mvp.bean.InviteBeam;
import com.example.android.new_nds_study.course.mvp.presenter.InvitePresenter;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.util.Dialog.Detail_Dialog;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.Singleton;
import com.google.gson.Gson;
import com.tuo.customview.VerificationCodeView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 课程----》添加课程
 */

public class NDInviteActivity extends AppCompatActivity {

  private String TAG = "NDInviteActivity";

  /**
   * 验证码布局
   */
  private VerificationCodeView invite_view;

  private TextView tv_code_type;

  private TextView tvCodeTitle;

  private TextView tvTipContent;

  private RelativeLayout rl_code;

  /**
   * 注册成功的布局
   */
  private LinearLayout invite_ok;

  private LinearLayout invite_linear;
  //后退
  private ImageView eachclass_return;

  private TextView invite_tittle;
  private TextView invite_name;
  private TextView invite_class;

  private Button invite_btn;
  private String uid,token;

  private String invite_size;
  private InvitePresenter invitePresenter;
  private boolean isMc;
  /**
   * Read from the intent; if the extra is absent this stays null, neither branch in initview
   * matches, and a completed code sends no request.
   */
  private String codeType; // 1:加入邀请码 2:加入并班码
  private String room_id;
  /**
   * Filled by the merge popup and forwarded to the remote-control screen; it stays empty when the
   * check response has no organization or an empty title.
   */
  String organizationTitle = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invite);

    // The chained getters are dereferenced without checks, so this screen expects an already
    // logged-in session in NDUserTool.
    token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
    uid = NDUserTool.getInstance().getUserinfoBean().getUid();
    codeType=getIntent().getStringExtra("codeType");
    // isMc is still false here, so a missing extra defaults to false.
    isMc = getIntent().getBooleanExtra("isMc", isMc);
    // room_id stays null when no UDP bean has been stored; it is then passed unchanged to the
    // check URL for merge codes.
    if (Singleton.getInstance().getAllValueUdpBean() != null) {
      room_id = Singleton.getInstance().getAllValueUdpBean().getRoom_id();
    }
    initview();
  }

  private void initview() {
    tv_code_type = findViewById(R.id.tv_code_type);
    rl_code = findViewById(R.id.rl_code);
    tvCodeTitle = findViewById(R.id.tv_code_title);
    tvTipContent = findViewById(R.id.tv_tip_content);
    eachclass_return = findViewById(R.id.eachclass_return);
    invite_linear = findViewById(R.id.invite_linear);
    invite_ok = findViewById(R.id.invite_ok);
    invite_tittle = findViewById(R.id.invite_tittle);
    invite_name = findViewById(R.id.invite_name);
    invite_class = findViewById(R.id.invite_class);
    invite_btn = findViewById(R.id.invite_btn);
    invite_view = (VerificationCodeView) findViewById(R.id.invite_view);


    // 展示软键盘
    openKeybord(invite_view, this);
    // Labels are switched by codeType; any other value keeps whatever text the layout defines.
    if(TextUtils.equals("1",codeType)){
      tv_code_type.setText("请输入6位邀请码");
      tvCodeTitle.setText("加入课程/直播活动");
      tvTipContent.setText("请输入您收到的课程或者直播活动的邀请码，邀请码有时间限制，请在有效期内使用");
    } else if(TextUtils.equals("2",codeType)){
      tv_code_type.setText("请输入6位并班码");
      tvCodeTitle.setText("加入并班");
      tvTipContent.setText("可与其它教室并班上课，请向主讲教室的老师或主持人索要并班码，活动结束，并班码自动失效。");
    }
    invite_view.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
      @Override
      public void inputComplete() {
        // invite_size keeps the last entered code so the popup's confirm button can resend it
        // later.
        invite_size = invite_view.getInputContent();
        // Requests are only sent for exactly six characters, e.g. "123456" is sent while a shorter
        // read is ignored.
        if (invite_size.length() == 6) {
          LogUtil.i(TAG, "成功:" + invite_size);
          if(TextUtils.equals("1",codeType)){
            // 邀请码展示课程、活动信息
            applyInviteCodeNetWork(codeType,invite_size,token);
          } else if(TextUtils.equals("2",codeType)){
            // 并班校验是否可用
            checkInviteCodeNetWork(codeType,invite_size,token,room_id);
          }

        }
      }

      @Override
      public void deleteContent() {
      }
    });

    // 返回
    eachclass_return.setOnClickListener(view -> {
      // The keyboard is hidden before finishing so it does not stay open over the previous screen.
      hideKeyboard(this);
      finish();
    });
  }

  /**
   * 弹出软键盘
   */
  public static void openKeybord(VerificationCodeView mEditText, Context mContext) {
    // Requests focus on the code view and then both shows and toggles the soft input with
    // SHOW_FORCED, so the keyboard appears as the screen opens without a tap.
    InputMethodManager imm = (InputMethodManager) mContext
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    mEditText.setFocusable(false);
    mEditText.setFocusableInTouchMode(false);
    mEditText.requestFocus();
    mEditText.requestFocusFromTouch();
    // getSystemService may return null, so both keyboard calls are guarded.
    if (imm != null) {
      imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
      imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
  }

  // 隐藏软键盘
  public static void hideKeyboard(Activity context) {
    // The decor view's window token is used, so the keyboard is hidden whichever view holds focus.
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);
  }

  /**
   * Dims the window to half opacity and shows the merge-target details in a centred popup; the
   * dismiss listener restores full opacity, so every way of closing it undims the screen.
   */
  private void showSuccessPopwindow(CheckInviteBean checkInviteBean) {
    backgroundAlpha(0.5f);
    View contentView = LayoutInflater.from(this).inflate(R.layout.pop_add_class, null);
    TextView tvCourseTitle = contentView.findViewById(R.id.tv_course_title);
    TextView tvClassRoom = contentView.findViewById(R.id.tv_classroom);
    TextView tvBelongSchool = contentView.findViewById(R.id.tv_belong_school);
    TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
    ImageView ivClose = contentView.findViewById(R.id.iv_close);
    PopupWindow mPopWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    mPopWindow.setAnimationStyle(R.style.pop_animation);
    mPopWindow.setBackgroundDrawable(new BitmapDrawable());
    mPopWindow.setFocusable(true);
    // rl_code is only an anchor; with Gravity.CENTER and zero offsets the popup is centred in the
    // window.
    mPopWindow.showAtLocation(rl_code, Gravity.CENTER, 0, 0);

    tvCourseTitle.setText(checkInviteBean.getData().getTitle());
    tvClassRoom.setText(checkInviteBean.getData().getRoom().getTitle());
    // Organization is optional in the check response; the school label is only set when a
    // non-empty title exists.
    if (checkInviteBean.getData().getOrganization() != null) {
      organizationTitle = checkInviteBean.getData().getOrganization().getTitle();
      if (!TextUtils.isEmpty(organizationTitle)) {
        tvBelongSchool.setText(organizationTitle);
      }
    }

    // Dismissing first fires the dismiss listener, which resets the alpha; the apply call then
    // runs with codeType "2", so its response goes to sceneNetWork_selectUnit rather than the
    // result panel.
    tvConfirm.setOnClickListener(v -> {
      // 直接获取sceneUrl
      mPopWindow.dismiss();
      applyInviteCodeNetWork(codeType,invite_size,token);
    });
    ivClose.setOnClickListener(v -> {
      mPopWindow.dismiss();
      backgroundAlpha(1f);
    });
    mPopWindow.setOnDismissListener(() -> backgroundAlpha(1f));
  }

  /**
   * 再次通过api查询sceneUrl，进入课堂
   */
  private void sceneNetWork_selectUnit(InviteBeam inviteBeamData) {
    // object_id from the apply response identifies the unit whose live info is looked up.
    String roomInfo_url = JsonURL.selectUnitLive_URL(inviteBeamData.getData().getObject_id(), token);
    Log.i(TAG, "sceneNetWork_selectUnit: " + roomInfo_url);

    OkhttpUtil.okHttpGet(roomInfo_url, new CallBackUtil() {
      @Override
      public Object onParseResponse(Call call, final Response response) {
        String string = null;
        try {
          // The response body can be read only once, so it is read into a string before parsing.
          string = response.body().string();
          final SelectUnitLiveBean unitLiveBean = new Gson().fromJson(string, SelectUnitLiveBean.class);
          if (unitLiveBean != null) {
            runOnUiThread(() -> {
              // An errmsg of exactly "OK" is treated as success; any other message is shown as a
              // toast.
              if (unitLiveBean.getErrmsg().equals("OK")) {
                Intent intent = new Intent(NDInviteActivity.this, NDRomote_contorl_Activity.class);
                intent.putExtra("isMc", isMc);
                intent.putExtra("organizationTitle", organizationTitle);
                // The parsed live bean, isMc and the organization title go as extras to the
                // remote-control activity.
                intent.putExtra("SelectUnitLiveBean", unitLiveBean);
                startActivity(intent);
                // Finishing removes this code screen, so going back from the classroom does not
                // return to it.
                finish();
              } else {
                Toast.makeText(NDInviteActivity.this, unitLiveBean.getErrmsg(), Toast.LENGTH_SHORT).show();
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
   * 邀请码展示课程、活动信息
   */
  public void applyInviteCodeNetWork(final String codeType, String invite_code, String token) {
    String invite_url = JsonURL.applyInviteCodeURL(invite_code,
        token);
    OkhttpUtil.okHttpGet(invite_url, new CallBackUtil() {

      @Override
      public Object onParseResponse(Call call, final Response response) {

        String string = null;
        try {
          // Read once, then parsed into InviteBeam.
          string = response.body().string();
          final InviteBeam inviteBeamData = new Gson().fromJson(string, InviteBeam.class);

          runOnUiThread(() -> {
            // The keyboard is hidden on the UI thread before either result path runs.
            hideKeyboard(NDInviteActivity.this);
            // Uses the codeType parameter: "1" shows the result panel here, "2" comes from the
            // popup's confirm and continues to the live-info lookup.
            if (TextUtils.equals("1", codeType)) {
              setInviteData(inviteBeamData);
            } else if (TextUtils.equals("2", codeType)) {
              sceneNetWork_selectUnit(inviteBeamData);
            }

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
   * 验证并班码是否可用
   */
  public void checkInviteCodeNetWork(final String codeType, String invite_code, String token,String room_id) {
    // Merge codes are checked together with this classroom's room id.
    String invite_url = JsonURL.checkInviteCodeURL(invite_code,
        token,room_id);
    OkhttpUtil.okHttpGet(invite_url, new CallBackUtil() {

      @Override
      public Object onParseResponse(Call call, final Response response) {

        String string = null;
        try {
          string = response.body().string();
          final CheckInviteBean checkInviteBean = new Gson().fromJson(string, CheckInviteBean.class);
          runOnUiThread(() -> {
            // Only the merge case acts on the check response, and only when Gson produced a bean;
            // a type 1 code does nothing here.
            if (TextUtils.equals("1", codeType)) {

            }  else if (TextUtils.equals("2", codeType) && checkInviteBean != null) {
              //并班码有效
              setAndClassData(checkInviteBean);
            }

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
   * 设置展示课程或活动的布局
   */
  private void setInviteData(final InviteBeam inviteBeamData) {
    // errcode 0 means the code was accepted; any other value shows errmsg in a dialog.
    if (inviteBeamData.getErrcode() == 0) {
      // 验证成功
      Toast.makeText(this, "成功", Toast.LENGTH_SHORT).show();
      LogUtil.i(TAG, "成功:" + inviteBeamData.getData().toString());
      // 隐藏输入界面
      invite_linear.setVisibility(View.GONE);
      invite_ok.setVisibility(View.VISIBLE);
      // data.type picks the target: 1 opens a course, 2 a live activity, 3 only shows the title
      // and leaves the button as the layout defines it.
      if (inviteBeamData.getData().getType() == 1) {
        // 加入课程
        invite_tittle.setText("加入课程成功");
        invite_name.setText(inviteBeamData.getData().getTitle());
        invite_btn.setText("进入活动");
        invite_btn.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            Intent intent = new Intent(NDInviteActivity.this, NDEachClassActivity.class);
            intent.putExtra("course_id", inviteBeamData.getData().getObject_id());
            intent.putExtra("title", inviteBeamData.getData().getTitle());
            // The title is also sent as the description, and prenium is fixed to "0".
            intent.putExtra("description", inviteBeamData.getData().getTitle());
            intent.putExtra("prenium", "0");
            startActivity(intent);
          }
        });

      } else if (inviteBeamData.getData().getType() == 2) {
        // 加入直播
        invite_name.setText(inviteBeamData.getData().getTitle());
        // ctype picks course-activity or standalone-live wording and the "lives" extra ("live_out"
        // or "live"); other ctype values leave the heading and button unchanged.
        if (inviteBeamData.getData().getCtype() == 1) {

          invite_tittle.setText("加入课程活动成功");
          invite_class.setText("可在课程活动中查看");
          String lives = "live_out";
          invite_btn.setText("进入课程");
          invite_btn.setOnClickListener(view -> {
            Intent intent = new Intent(NDInviteActivity.this, ActivityDetailActivity.class);
            intent.putExtra("unit_id", inviteBeamData.getData().getObject_id());
            intent.putExtra("lives", lives);
            startActivity(intent);
          });
        } else if (inviteBeamData.getData().getCtype() == 2) {
          invite_tittle.setText("加入直播活动成功");
          invite_class.setText("可在【个人中心】的“直播”中查看");
          String lives = "live";
          invite_btn.setText("进入直播");
          invite_btn.setOnClickListener(view -> {
            Intent intent = new Intent(NDInviteActivity.this, ActivityDetailActivity.class);
            intent.putExtra("unit_id", inviteBeamData.getData().getObject_id());
            intent.putExtra("lives", lives);
            startActivity(intent);
          });
        }
      } else if (inviteBeamData.getData().getType() == 3) {
        // 加入直播间
        invite_name.setText(inviteBeamData.getData().getTitle());
      }
    } else {
      // 验证失败(errcode ！== 0）
      detail_dialog(inviteBeamData.getErrmsg());
    }
  }
  /**
   * 设置并班的数据
   */
  private void setAndClassData(CheckInviteBean checkInviteBean) {
    // Only an accepted code whose data type is 2 (activity) opens the merge popup; a course type
    // gets a toast, and null data does nothing.
    if (checkInviteBean.getErrcode() == 0) {
      // 验证成功
      if (checkInviteBean.getData() != null) {
        if (checkInviteBean.getData().getType() == 2) {
          showSuccessPopwindow(checkInviteBean);
        } else {
          Toast.makeText(this, "当前为课程类型，只有活动类型支持并班", Toast.LENGTH_SHORT).show();
        }
      }
    } else {
      // 验证失败(errcode ！== 0）
      Toast.makeText(this, "并班码无效", Toast.LENGTH_SHORT).show();
    }
  }


  /**
   * Shows the server's error text; confirming clears the code view so a new code can be typed.
   */
  private void detail_dialog(String errMessage) {
    // 创建Dialog并设置样式主题
    Detail_Dialog detail_dialog = new Detail_Dialog(this, R.style.CustomDialog);
    detail_dialog.setMsg(errMessage);
    detail_dialog.setOnPositiveListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        detail_dialog.dismiss();
        invite_view.clearInputContent();
      }
    });

    detail_dialog.show();
  }

  /**
   * Sets the alpha of the whole activity window, from 0.0 transparent to 1.0 opaque; 0.5 dims it
   * behind the popup.
   */
  private void backgroundAlpha(float bgAlpha) {
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.alpha = bgAlpha; //0.0-1.0
    getWindow().setAttributes(lp);
  }
}
