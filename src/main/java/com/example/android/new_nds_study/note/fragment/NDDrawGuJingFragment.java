/*
 * Word-note drawing screen on the same base fragment: it inflates its own toolbar and bottom bar,
 * wires their buttons to one click handler and creates a DrawPresenter with itself as listener.
 * The palette is resized to a 0.704 width-to-height ratio that fits the screen, shown without
 * template background and disabled for touch input. Buttons send their actions to base-class
 * operations, and the remark button opens NDNoteRemarkActivity for the current note_id.
 */
package com.example.android.new_nds_study.note.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.activity.MeetingActivity;
import com.example.android.new_nds_study.note.activity.NDNoteRemarkActivity;
import com.example.android.new_nds_study.note.buletooth.study.BlueToolthSingtion;
import com.example.android.new_nds_study.note.mvp.presenter.DrawPresenter;
import com.example.android.new_nds_study.note.mvp.view.DrawPresenterListener;
import com.example.android.new_nds_study.note.mvp.view.MeetingQuerySignalPresenterListener;
import com.example.android.new_nds_study.note.mvp.view.SelectMeetDrawPresenterListener;

/**
 * 划词笔记涂鸦界面
 */
public class NDDrawGuJingFragment extends NDBaseDrawFragment implements View.OnClickListener, DrawPresenterListener, MeetingQuerySignalPresenterListener, SelectMeetDrawPresenterListener {
    private static final String TAG = "NDDrawGuJingFragment";
    private View mView;
    private ImageView mDrawClose;
    private ImageView mDrawDownload;
    private ImageView mDrawShare;
    private ImageView mDrawNoteFold;
    protected TextView mTvTime;
    private Button mBtnRemark;
    private Button mBtnCommit;

    /** 权限请求 */
    public static final int REQ_GPS_EXTERNAL_PERMISSION = 0x1002;
    DrawPresenter drawPresenter;

    private MeetingActivityLister meetingActivityLister;

    public interface MeetingActivityLister{
        void savesucces();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);
        mRelaToobar = (RelativeLayout) mView.findViewById(R.id.rela_toobar);
        mRelaBootom = (RelativeLayout) mView.findViewById(R.id.rela_bootom);
        initAddView();
        // Must follow initAddView, since the button ids exist only inside the inflated children.
        initViewID();
        //连接蓝牙后设置背景
        fixConnectImage(BlueToolthSingtion.getInstance().isConnectStatus());
        return mView;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initViewID() {
        //toolbar
        mDrawClose = (ImageView) mRelaToobar.findViewById(R.id.draw_close);
        // mDrawBuleTooth is an inherited field, set here so the base class can update the
        // connection icon.
        mDrawBuleTooth = (ImageView) mRelaToobar.findViewById(R.id.draw_bluetooth);
        mDrawDownload = (ImageView) mRelaToobar.findViewById(R.id.draw_download);
        mDrawShare = (ImageView) mRelaToobar.findViewById(R.id.draw_share);
        mDrawNoteFold = (ImageView) mRelaToobar.findViewById(R.id.draw_note_fold);
        //底部布局
        mTvTime = (TextView) mRelaBootom.findViewById(R.id.tv_time);
        mBtnRemark = (Button) mRelaBootom.findViewById(R.id.btn_remark);
        mBtnCommit = (Button) mRelaBootom.findViewById(R.id.btn_commit);

        //设置点击
        mDrawClose.setOnClickListener(this);
        mDrawBuleTooth.setOnClickListener(this);
        mDrawDownload.setOnClickListener(this);
        mDrawShare.setOnClickListener(this);
        mDrawNoteFold.setOnClickListener(this);
        mBtnRemark.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        //画笔控制类
        drawPresenter = new DrawPresenter(this);
        //按0.704的宽高比适配屏幕
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
        // Fits a 0.704 ratio inside the screen. For a 1080x1920 screen, 1920*0.704 = 1351.68 >
        // 1080, so the width stays 1080 and the height becomes about 1534.1. For 1920x1080,
        // 1080*0.704 = 760.32 is not larger, so the height stays 1080 and the width becomes
        // 760.32.
        if(height*0.704 > width){
            width = width;
            height = width / 0.704;
        }else{
            height = height;
            width = height*0.704;
        }
        // The cast requires the palette's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) draw_paletteview.getLayoutParams();//取画板当前的布局参数
        // The fractional sizes are truncated to whole pixels.
        linearParams.height = (int) height;
        linearParams.width = (int) width ;
        //不使用模版背景
        draw_paletteview.useBg = false;
        //关闭触摸屏 //不能写画画

        draw_paletteview.setEnabled(false);
        // updated_at is inherited; Java string concatenation prints "null" if it is unset.
        mTvTime.setText("上次更新:" + updated_at);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initAddView() {
        //添加子布局
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Unlike the class screen, both roots here must be LinearLayouts for these casts to
        // succeed.
        LinearLayout toobarLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.draw_toobar_gujing, null);
        LinearLayout bootomLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.draw_bootom_gujing, null);
        toobarLayout.setLayoutParams(layoutParams);
        bootomLayout.setLayoutParams(layoutParams);
        mRelaToobar.addView(toobarLayout);
        mRelaBootom.addView(bootomLayout);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.draw_bluetooth://连接画板
                connectBlueTooth();
                break;
            case R.id.draw_download://下载
                downLoadDraw();
                break;
            case R.id.draw_share://分享
                shareDraw();
                break;
            case R.id.draw_note_fold://划词笔记
                showHistoryList();
                break;
            case R.id.draw_close://关闭
                closeclassDraw();
                // Called after the base close so the meeting screen's title bar is set once the
                // drawing closes.
                MeetingActivity.setTitleBar();
                break;
            case R.id.btn_remark://备注
                remarkDraw();
                break;
            case R.id.btn_commit://提交
                saveBoardData();
                break;
        }
    }

    /**
     * 备注
     */
    private void remarkDraw() {
        Log.i(TAG, "remarkDraw: "+note_id);
        // Passes the current note_id under the extra key "note_id".
        startActivity(new Intent(getActivity(), NDNoteRemarkActivity.class).putExtra("note_id",note_id));
    }

    /**
     * 分享到微信
     */
    private void shareDraw() {
        shareWeachat();
    }

    /**
     * 下载图片
     */
    private void downLoadDraw() {
        // Same path as the download item in the class screen: the palette is rendered to a Bitmap
        // and saved through the base class.
        Bitmap bm = draw_paletteview.buildBitmap();
        saveImageData(bm);
    }
}
