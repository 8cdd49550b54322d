/*
 * Shows the invitation code and QR code for a course or unit, and lets the user share either a
 * course link or a saved snapshot of the share card to WeChat. onCreateView creates the image
 * folder, binds the views, reads the login token, then posts the invitation-code request. Its
 * success callback fills the code text, loads the QR image into both image views with Glide, and
 * schedules a PNG snapshot of share_linear. The two share buttons set WX_SHARE before opening
 * SharePopupWindow, whose listener ShareWeachats uses WX_SHARE and wx_share to pick the
 * NDShareWechatUtils call.
 */
package com.example.android.new_nds_study.teacher.fragment.invitation_code;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.course.utils.NDShareWechatUtils;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.teacher.Bean.GetInvitationCodeBean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.example.android.new_nds_study.util.SharePopupWindow;
import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Response;

public class NDInvitationCodeFragment extends Fragment {


    private static final String TAG = "NDInvitationCodeFragmen";
    private RelativeLayout invitation_linear;
    private LinearLayout share_linear;
    private TextView tv_invitation_code, tv_share_wx, tv_share_qr, tv_share_title, tv_push;
    private ImageView img_qr_code, img_share_qr_code;
    private String qr_code, token;
    private SharePopupWindow sharePopupWindow;
    private SelectUnitLiveBean selectUnitLiveBean;
    private View inflate;

    /**
     * ShareWeachats treats only 1 as a link share; any other value shares the image file whose
     * path is in wx_share.
     */
    private int WX_SHARE = 0;       //未分享为 0   分享课程链接为 1    分享二维码图片为  2
    private String wx_share_image, wx_share;
    private String share_path = "/xinjiejiaoyu/saveimage";                  //分享图片下载路径
    /**
     * Built when the fragment is created: the external storage root plus share_path. savePicture
     * writes every snapshot here as share.png.
     */
    private String shares = Environment.getExternalStorageDirectory().getPath() + share_path;
    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_ndinvitation_code, container, false);


        //创建文件夹
        getAllFiles(shares);

        // The order matters: initView must run before initNetWork because the response callback
        // writes into the views, and initData must run before it because the request URL is built
        // from token.
        initView();
        initData();
        initNetWork();
        onclick();
        return inflate;
    }

    private void onclick() {

        tv_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A link share needs no image; ShareWeachats builds it from the course fields of
                // selectUnitLiveBean.
                WX_SHARE = 1;
                wxshare();

            }
        });

        tv_share_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WX_SHARE = 2;
                // The snapshot is written before the popup opens, so the share uses this capture.
                wx_share = savePicture(convertViewToBitmap(share_linear), "share.png");
                // Once the PNG is on disk, the cached bitmap is released; wx_share keeps only the
                // path.
                share_linear.destroyDrawingCache();
                // savePicture returns "" when the bitmap is null or the write fails, so an empty
                // path means there is nothing to share.
                if (TextUtils.isEmpty(wx_share)) {
                    Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                wxshare();

            }
        });

    }

    //保存分享图到本地
    private void saveimage() {
        // Runs once, after a successful invitation-code response. The snapshot runs 1000 ms later
        // on the main thread through mHandler, after the Glide loads started just before this
        // call. It writes to the same wx_share field that the QR share button later overwrites
        // with a fresh capture.
        share_linear.setDrawingCacheEnabled(false);
        share_linear.buildDrawingCache();//调用缓存机制
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = convertViewToBitmap(share_linear);//就在这里转了，这里能转换出来图片
                wx_share = savePicture(bmp, "share.png");
                Log.i(TAG, "run: " + wx_share);
                share_linear.destroyDrawingCache();
            }
        }, 1000);
    }

    /**
     * Both dimensions are measured UNSPECIFIED, so the view sizes itself to its content; it is
     * laid out at the origin and its drawing cache is returned. The bitmap belongs to the view's
     * cache, so callers save it before calling destroyDrawingCache. A null result is handled by
     * savePicture.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View
                .MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));//安卓的view系统会通过xml文件对代码中创建的视图X宽高进行定义，你需要生成一个View视图并适当的设置它的大小。
        view.layout(0, 0, view
                .getMeasuredWidth(), view.getMeasuredHeight());//分配大小
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * 微信分享监听事件
     */
    private void wxshare() {

        // Each tap builds a new popup with ShareWeachats as its click listener, so the listener
        // reads WX_SHARE as set by the button just pressed.
        sharePopupWindow = new SharePopupWindow(getActivity(), ShareWeachats);

        //设置显示的位置
        sharePopupWindow.showAtLocation(invitation_linear, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        //设置背景半透明
        backgroundAlpha(0.5f);
        //关闭事件
        sharePopupWindow.setFocusable(true);

        // Undoes the 0.5 dimming applied just before, whenever the popup closes for any reason.
        sharePopupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
    }

    /**
     * Changes the alpha of the whole activity window. It calls getActivity() directly, so the
     * fragment must be attached.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 网络
     */
    private void initNetWork() {

        // Stored in a field because ShareWeachats reads course fields from it when a share button
        // is clicked.
        selectUnitLiveBean = (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");
        String ctype = selectUnitLiveBean.getData().getCtype();
        String course_id = selectUnitLiveBean.getData().getCourse_id();
        String unit_id = selectUnitLiveBean.getData().getUnit_id();
        String codeUrl = JsonURL.getInvitationCode_URL(token);
        tv_share_title.setText(selectUnitLiveBean.getData().getTitle());
        LogUtils.i("initNetWork: unit " + unit_id);
        HashMap<Object, Object> map = new HashMap<>();
        // A ctype of "1" asks for the course code by course_id, and "2" asks for the unit code by
        // unit_id. Any other ctype posts an empty map.
        if (ctype.equals("1")) {
            map.put("type", "1");
            map.put("object_id", course_id);
        } else if (ctype.equals("2")) {
            map.put("type", "2");
            map.put("object_id", unit_id);
        }

        PostRequestJSON_Util.getInstance().postJson(codeUrl, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String string = response.body().string();
                    GetInvitationCodeBean getInvitationCodeBean = new Gson().fromJson(string, GetInvitationCodeBean.class);
                    // A code is shown only when the response parses and reports a nonzero total;
                    // the first entry in the list supplies the code.
                    if (getInvitationCodeBean != null && getInvitationCodeBean.getData() != null && getInvitationCodeBean.getData().getTotal() != 0) {
                        String invitecode = getInvitationCodeBean.getData().getList().get(0).getInvitecode();
                        tv_invitation_code.setText("课程邀请码 :  " + invitecode);
                        // The QR URL is always keyed by course_id, even when ctype is "2" and the
                        // code belongs to a unit.
                        qr_code = API.accounturl() + "/v1/webapp/qrcode/11?course_id=" + course_id;
                        // A null activity means the fragment has been detached; returning here
                        // skips the Glide loads and the snapshot.
                        if (getActivity() == null) {
                            return;
                        }
                        Glide.with(getActivity()).load(qr_code).centerCrop().transform(new BitmapTransformation[]{new GlideRoundTransform(getActivity(), 1)}).into(img_qr_code);
                        Glide.with(getActivity()).load(qr_code).centerCrop().transform(new BitmapTransformation[]{new GlideRoundTransform(getActivity(), 1)}).into(img_share_qr_code);
                        saveimage();

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the code text and QR images stay as inflated and no
            // snapshot is scheduled.
            @Override
            public void onFailers(String s) {

            }
        });

    }

    //保存图片后返回图片的路径
    public String savePicture(Bitmap bm, String fileName) {
        // No file is written for a null bitmap; the empty string tells callers the save failed.
        if (bm == null) {
            return "";
        }
        File foder = new File(shares);
        if (!foder.exists()) {
            foder.mkdirs();
        }
        File myCaptureFile = new File(foder, fileName);
        BufferedOutputStream bos = null;
        try {
            // An existing share.png is reused; FileOutputStream truncates it, so each save
            // replaces the previous image.
            if (!myCaptureFile.exists()) {
                myCaptureFile.createNewFile();
            }
            bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 90, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The path is returned only when compress and flush finished without an IOException.
        return myCaptureFile.getPath();
    }

    /**
     * 数据
     */
    private void initData() {
        // Also called again from ShareWeachats before a link share to WeChat Moments, which
        // refreshes the token from NDUserTool.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();

    }


    //创建文件夹
    public void getAllFiles(String dirPath) {
        File f = new File(dirPath);
        Log.i(TAG, "getAllFiles: " + f);
        try {
            if (!f.exists()) {
                // mkdir creates only the last folder level; savePicture later uses mkdirs, which
                // also creates missing parents.
                f.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //分享的点击事件
    private View.OnClickListener ShareWeachats = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // These values are read at click time from the bean loaded in initNetWork.
            String course_id = selectUnitLiveBean.getData().getCourse_id();
            String course_title = selectUnitLiveBean.getData().getCourse_title();
            String cover = selectUnitLiveBean.getData().getCover();
            String content = selectUnitLiveBean.getData().getTitle();
            switch (v.getId()) {
                case R.id.sharetoquan:
                    // With WX_SHARE at 1 the link share is built from the course fields; with 0 or
                    // 2 the share uses the image at wx_share. That path comes from the timed
                    // snapshot or the QR button capture.
                    if (WX_SHARE == 1) {
                        initData();
                        NDShareWechatUtils.shareWechatMoments(content, course_title, cover, course_id);
                    } else {
                        NDShareWechatUtils.shareWechatMoments(wx_share);
                    }

                    sharePopupWindow.dismiss();
                    break;
                case R.id.fp_cancel:

                    sharePopupWindow.dismiss();
                    break;
                case R.id.sharetoWeixin:
                    if (WX_SHARE == 1) {
                        NDShareWechatUtils.shareWechat(content, course_title, cover, course_id);
                    } else {
                        NDShareWechatUtils.shareWechat(wx_share);

                    }

                    sharePopupWindow.dismiss();
                    break;
            }
            // Runs for every clicked id, including ids not handled by the switch, so any click
            // closes the popup.
            sharePopupWindow.dismiss();
        }
    };

    /**
     * 控件
     */
    private void initView() {

        invitation_linear = inflate.findViewById(R.id.invitation_linear);
        share_linear = inflate.findViewById(R.id.share_linear);
        tv_invitation_code = inflate.findViewById(R.id.tv_invitation_code);
        img_qr_code = inflate.findViewById(R.id.img_QR_code);
        tv_share_wx = inflate.findViewById(R.id.tv_share_wx);
        tv_share_qr = inflate.findViewById(R.id.tv_share_QR);
        tv_share_title = inflate.findViewById(R.id.tv_share_title);
        img_share_qr_code = inflate.findViewById(R.id.img_share_QR_code);
        tv_push = inflate.findViewById(R.id.tv_push);
    }
}
