/*
 * Shows the logged-in user's certificates in a list and lets the user download a certificate image
 * or share it to WeChat friends or Moments. onCreate sends the login access token to
 * CertificatePresenter, which reports back through success. success fills the list and routes the
 * adapter's per-row download and share callbacks to downloadAction and shareWeachat. Sharing
 * stores the chosen image URL in cert_image and opens SharePopupWindow, whose buttons are handled
 * by ShareWeachats. The window is dimmed while the popup is up and restored when it is dismissed.
 */
package com.example.android.new_nds_study.mine.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.mine.adapter.CertificaterAdapter;
import com.example.android.new_nds_study.mine.mvp.bean.CertificateBean;
import com.example.android.new_nds_study.mine.mvp.presenter.CertificatePresenter;
import com.example.android.new_nds_study.mine.mvp.view.CertificatePresenterListener;
import com.example.android.new_nds_study.util.DownLoad.DownLoadImageToGalleryUtils;
import com.example.android.new_nds_study.util.SharePopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NDCertificateActivity extends AppCompatActivity  implements CertificatePresenterListener {

    private static final String TAG = "NDCertificateActivity";
    @BindView(R.id.certificate_return)
    ImageView certificateReturn;
    @BindView(R.id.certificate_title)
    TextView certificateTitle;
    @BindView(R.id.certificate_recy)
    RecyclerView certificateRecy;
    @BindView(R.id.certificate_no)
    LinearLayout certificate_no;
    @BindView(R.id.certificate_layout)
    RelativeLayout certificate_layout;
    /**
     * Replaced in success by the list from the response, so adapter positions passed to
     * downloadAction and shareWeachat index into the same list the adapter shows.
     */
    List<CertificateBean.DataBean.ListBean> certificateBeans=new ArrayList<>();
    private SharePopupWindow sharePopupWindow;
    private PopupWindow popWnd;
    private List<String> imageurl;
    private Platform wechats;
    private Platform wechatmoments;
    /**
     * Image URL of the certificate last picked for sharing: written by shareWeachat before the
     * popup appears, then read by both share methods when a popup button is tapped.
     */
    private String cert_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        ButterKnife.bind(this);
        // Needs a stored login: the chain reads the access token from NDUserTool's login bean.
        String token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        CertificatePresenter certificatePresenter=new CertificatePresenter(this);
        // This activity is the presenter's listener, so the fetched list arrives in success.
        certificatePresenter.getData(token);
    }


    @OnClick(R.id.certificate_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void success(CertificateBean certificateBean) {
        // Empties the previously held list before the field is pointed at the new response list.
        certificateBeans.clear();
        List<CertificateBean.DataBean.ListBean> list = certificateBean.getData().getList();
        certificateBeans=list;
        // With an empty list nothing here runs, so the empty-state view keeps its current
        // visibility and the RecyclerView gets no adapter.
        if (certificateBean.getData().getList().size()>0){
            certificate_no.setVisibility(View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            certificateRecy.setLayoutManager(linearLayoutManager);
            // A fresh adapter and layout manager are created on every successful response.
            CertificaterAdapter certificaterAdapter = new CertificaterAdapter(this);
            certificateRecy.setAdapter(certificaterAdapter);
            certificaterAdapter.setCertificater(certificateBeans);

            certificaterAdapter.setClickListener(new CertificaterAdapter.CerAdaptLister() {
                @Override
                public void DownlownClick(int position) {
                    downloadAction( position );
                }

                @Override
                public void ShareWeach(int position) {
                    shareWeachat(position);
                }

            });

        }
    }

    private void dismissPopUpWindow(){
        popWnd.dismiss();
        popWnd = null;
    }

    /*
    使屏幕不完全变黑
     */
    public void backgroundAlpha(float bgAlpha)
    {
        // Scales the opacity of this activity's whole window: 0.5 dims it behind the share popup,
        // and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     下载
     */
    private void downloadAction(int poition) {
        // The position comes from the adapter and must be within certificateBeans; the single URL
        // is wrapped in a one-element list for the gallery download helper.
        String professionaUrl = certificateBeans.get(poition).getCert_image();
        DownLoadImageToGalleryUtils.getInstance().intiData(NDCertificateActivity.this, Collections.singletonList( professionaUrl ));
    }
    /**
     微信分享
     */
    private void shareWeachat(int position) {
        //分享
        sharePopupWindow = new SharePopupWindow(NDCertificateActivity.this, ShareWeachats);
        // Kept in a field because the popup's buttons call ShareWeachats later, and that listener
        // does not know the row position.
        cert_image = certificateBeans.get(position).getCert_image();
        Log.i( TAG, "shareWeachat: " );
        // Anchored to the root layout at the bottom centre with no offset.
        sharePopupWindow.showAtLocation(certificate_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);// 屏幕背景变黑
        //消失时
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1);// 屏幕背景恢复透明
            }
        });

    }
    /**
     * Handles the popup's friends, Moments and cancel buttons; each path dismisses the popup,
     * which fires onDismiss and restores the window alpha. Other view ids do nothing.
     */
    private View.OnClickListener ShareWeachats=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                //分享到微信
                case R.id.sharetoWeixin:
                    shareWechat();
                    sharePopupWindow.dismiss();
                    break;
                //分享到朋友圈
                case R.id.sharetoquan:
                    shareWechatMoments();
                    sharePopupWindow.dismiss();
                    break;
                //取消分享
                case R.id.fp_cancel:
                    sharePopupWindow.dismiss();
                    break;
            }
        }
    };

    /**朋友圈*/
    private void shareWechatMoments() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setImageUrl(cert_image);
        // The share is sent through Platform.share with these image-type params carrying
        // cert_image.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageUrl(cert_image);
        // Looks up ShareSDK's WeChat Moments platform and shares directly to it.
        wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatmoments.share(sp);
    }

    /**微信好友*/
    private void shareWechat() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // Same image-type params as the Moments share; only the target platform differs, here
        // WeChat friends.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageUrl(cert_image);
        wechats = ShareSDK.getPlatform(Wechat.NAME);
        wechats.share(sp);
    }

}
