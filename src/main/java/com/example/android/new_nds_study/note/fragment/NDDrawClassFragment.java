/*
 * Class-note drawing screen built on the base drawing fragment: it inflates a class-specific
 * toolbar and bottom bar into the base layout's two empty containers, wires their buttons to one
 * click handler, and sends each action to base-class operations on the palette view. The more,
 * template and brush popups each get their own click listener, and closing any of them sets the
 * background alpha back to 1. Notebook ids arrive as a sticky EventBus map, with the subscription
 * tied to the view's lifetime from onCreateView to onDestroyView. initAddView must run before
 * initViewID, because the ids looked up there exist only in the inflated children.
 */
package com.example.android.new_nds_study.note.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.activity.NDNoteBookActivity;
import com.example.android.new_nds_study.note.adapter.Template_Recycler_adapter;
import com.example.android.new_nds_study.note.buletooth.study.BlueToolthSingtion;
import com.example.android.new_nds_study.util.Course.BrushPopupWindow;
import com.example.android.new_nds_study.util.Course.DrawingPopupWindow;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.PaletteView;
import com.example.android.new_nds_study.util.TemplatePopupWindow;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课堂笔记涂鸦界面
 */
public class NDDrawClassFragment extends NDBaseDrawFragment implements View.OnClickListener {

    private View mView;
    private RelativeLayout mRelaToobar;
    private RelativeLayout mRelaBootom;
    private LinearLayout mDrawLinear;
    private LinearLayout line_toobar;
    private ImageView mDrawBrush;
    private ImageView mDrawClose;
    private ImageView mDrawDelete;
    private ImageView mDrawEraser;
    private RelativeLayout mLineBootom;
    private ImageView mNotesUnitFold;
    private ImageView mDrawReturn;
    private ImageView mDrawMore;
    private LinearLayout mLineToobar;
    private TextView mDrawTitle;

    private static final String TAG = "NDDrawClassFragment";
    /**
     * Index of the template last tapped in the template list; it is applied to the palette only
     * when the template popup's ensure button is pressed.
     */
    private int bg;
    private Integer baground;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base fragment's view supplies the rela_toobar and rela_bootom containers, the image
        // card and the palette that the code below looks up.
        mView = super.onCreateView(inflater, container, savedInstanceState);
        mRelaToobar = (RelativeLayout) mView.findViewById(R.id.rela_toobar);
        mRelaBootom = (RelativeLayout) mView.findViewById(R.id.rela_bootom);
        // Must come first: without the inflated children, lookups such as draw_close return null
        // and the setOnClickListener calls in initViewID throw a NullPointerException.
        initAddView();//加载子布局
        initViewID(mRelaToobar, mRelaBootom);
        // 接收笔记本页面下载完后发来的笔记本id（NDNoteBookActivity 的 sticky 事件）
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onDestroyView() {
        // Pairs with the register call in onCreateView; without it, registering again when the
        // view is recreated makes EventBus throw because this subscriber is already registered.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initViewID(RelativeLayout toobarView, RelativeLayout bootomView) {
        mLineToobar = (LinearLayout) toobarView.findViewById(R.id.line_toobar);
        mDrawClose = (ImageView) toobarView.findViewById(R.id.draw_close);
        mDrawTitle = (TextView) toobarView.findViewById(R.id.draw_title);
        // title is inherited from the base fragment and must already be set by the time the view
        // is created.
        mDrawTitle.setText(title);
        mDrawMore = (ImageView) toobarView.findViewById(R.id.draw_more);
        // Same view as mLineToobar; this reference is the anchor that all three popups are
        // positioned against.
        line_toobar = (LinearLayout) toobarView.findViewById(R.id.line_toobar);
        mNotesUnitFold = (ImageView) toobarView.findViewById(R.id.notes_unit_fold);

        mLineBootom = (RelativeLayout) bootomView.findViewById(R.id.line_bootom);
        // Looked up from the whole fragment view rather than the bottom bar; mImageCardview and
        // mDrawSave are inherited fields that the base class also works with.
        mImageCardview = (CardView) mView.findViewById(R.id.image_cardview);
        mImageCardview.setOnClickListener(this);
        mDrawLinear = (LinearLayout) bootomView.findViewById(R.id.draw_linear);
        mDrawDelete = (ImageView) bootomView.findViewById(R.id.draw_delete);
        mDrawReturn = (ImageView) bootomView.findViewById(R.id.draw_return);
        mDrawEraser = (ImageView) bootomView.findViewById(R.id.draw_eraser);
        mDrawBrush = (ImageView) bootomView.findViewById(R.id.draw_brush);
        mDrawSave = (ImageView) bootomView.findViewById(R.id.draw_save);

        // Every button funnels into onClick(View) below, which dispatches on the view id.
        mDrawClose.setOnClickListener(this);
        mDrawMore.setOnClickListener(this);
        mNotesUnitFold.setOnClickListener(this);
        mDrawDelete.setOnClickListener(this);
        mDrawReturn.setOnClickListener(this);
        mDrawEraser.setOnClickListener(this);
        mDrawBrush.setOnClickListener(this);
        mDrawSave.setOnClickListener(this);
    }

    /**
     * 获取数据
     *
     * @param map
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(Map<String, String> map) {
        //我的笔记本id
        mynotebook_id = map.get("mynotebook_id");
        //笔记本id
        notebook_id = map.get("notebook_id");
        // The sticky subscription also delivers a map that was posted before this fragment
        // registered. A missing key leaves the matching id null. Once taken, the event is
        // removed, so a notebook screen opened later does not receive it and close at once.
        EventBus.getDefault().removeStickyEvent(map);
        Log.i("NDDrawClassFragment", "我的笔记本ID和笔记本ID：" + mynotebook_id + "---" + notebook_id);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onClick(View v) {
        // Ids not listed fall through and do nothing.
        switch (v.getId()) {
            case R.id.draw_close://关闭
                closeclassDraw();
                break;
            case R.id.draw_save://保存
                saveBoardData();
                break;
            case R.id.draw_brush://笔
                // Opens the brush popup, switches the palette to DRAW mode and marks the brush as
                // the only selected tool, the mirror of the eraser case below.
                brushs();
                draw_paletteview.setMode(PaletteView.Mode.DRAW);
                v.setSelected(true);
                mDrawEraser.setSelected(false);
                break;
            case R.id.draw_delete://删除
                super.deleteDraw();
                break;
            case R.id.draw_return://撤销
                super.returnDraw();
                break;
            case R.id.draw_eraser://橡皮
                v.setSelected(true);
                mDrawBrush.setSelected(false);
                super.eraserDraw();
                break;
            case R.id.draw_more://更多
                moreDraw();
                break;
            case R.id.notes_unit_fold://笔记简介
                showHistoryList();
                break;
            case R.id.image_cardview://笔记缩略图
                seavedraw();
                break;
        }
    }

    /**
     * 更多
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void moreDraw() {
        // A new popup is built on every tap and replaces the previous reference; its item clicks
        // go to selectItemsOnClick.
        drawingPopupWindow = new DrawingPopupWindow(getActivity(), selectItemsOnClick);
        drawingPopupWindow.showAsDropDown(line_toobar, 5, 0, 0);
        drawingPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores a background alpha of 1 once the popup closes, whichever way it was
                // dismissed.
                NDDrawClassFragment.super.backgroundAlpha(1f);
            }
        });
        //连接蓝牙后设置背景
        fixConnectImage(BlueToolthSingtion.getInstance().isConnectStatus());
    }

    /**
     * Handles the items in the more popup. Calibration only closes the popup, and the notebook and
     * template items leave it open.
     */
    private View.OnClickListener selectItemsOnClick = new View.OnClickListener() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.draw_connect://连接画板
                    connectBlueTooth();
                    break;
                case R.id.draw_calibration:
                    drawingPopupWindow.dismiss();
                    break;
                case R.id.draw_download://下载
                    // Renders the current palette content to a Bitmap and hands it to the base
                    // class for saving before the popup closes.
                    Bitmap bm = draw_paletteview.buildBitmap();
                    saveImageData(bm);
                    drawingPopupWindow.dismiss();
                    break;
                case R.id.draw_share://分享
                    shareWeachat();
                    drawingPopupWindow.dismiss();
                    break;
                case R.id.draw_note://笔记本
                    // Opens the notebook picker with request code 1; the chosen ids come back
                    // through eventBusReceive.
                    startActivityForResult(new Intent(getActivity(), NDNoteBookActivity.class), 1);
                    break;
                case R.id.draw_template://模版
                    templates();
                    break;
            }
        }
    };

    /**
     * Kept as a field so that templateOnClick can dismiss the popup it belongs to.
     */
    private TemplatePopupWindow templatePopupWindow;

    private void templates() {
        templatePopupWindow = new TemplatePopupWindow(getActivity(), itemClickListener, templateOnClick);
        // Drops the popup 155 pixels below the toolbar anchor, with no horizontal offset.
        templatePopupWindow.showAsDropDown(line_toobar, 0, +155);
        templatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                NDDrawClassFragment.super.backgroundAlpha(1f);
            }
        });
    }

    /**
     * Called by the adapter when a template item is tapped. It records the position in bg, so
     * tapping the third item sets bg to 2 and a later ensure calls setBg_num(2). Each tap also
     * replaces the click listener on that item's image.
     */
    private Template_Recycler_adapter.onItemClickListener itemClickListener = new Template_Recycler_adapter.onItemClickListener() {
        @Override
        public void onClick(View view, final int pos, final Template_Recycler_adapter.MyViewHolder holder) {
            bg = pos;
            holder.image_template.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baground = MyApp.BG[pos];
                }
            });
        }
    };

    private View.OnClickListener templateOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.template_ensure:
                    // Applies the recorded template index, then refreshes the palette.
                    draw_paletteview.setBg_num(bg);
                    draw_paletteview.update_info();
                    templatePopupWindow.dismiss();
                    break;
                case R.id.template_cancel:
                    templatePopupWindow.dismiss();
                    break;
            }
            // Both popups close whichever button was pressed; templates() is only reached from the
            // more popup, so drawingPopupWindow has been created by this point.
            templatePopupWindow.dismiss();
            drawingPopupWindow.dismiss();
        }
    };

    private BrushPopupWindow brushPopupWindow;

    private void brushs() {
        brushPopupWindow = new BrushPopupWindow(getActivity(), brushOnClick);
        // Shown at the bottom centre of the window; line_toobar only supplies the window to attach
        // to.
        brushPopupWindow.showAtLocation(line_toobar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, +0);
        brushPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                NDDrawClassFragment.super.backgroundAlpha(1f);
            }
        });
    }

    /**
     * Colour and size buttons change the palette at once and leave the popup open. Cancel only
     * dismisses, so a colour or size already tapped stays on the palette.
     */
    private View.OnClickListener brushOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.brush_ensure:
                    // The current values are read back only for the log line before update_info
                    // refreshes the palette.
                    int color = draw_paletteview.getPenColor();
                    float pens = draw_paletteview.getPenSize();
                    LogUtil.i(TAG, "=====" + color + "=======" + pens);
                    draw_paletteview.update_info();
                    brushPopupWindow.dismiss();
                    break;
                case R.id.brush_cancer:
                    brushPopupWindow.dismiss();
                    break;
                case R.id.brush_black://黑笔
                    // Each colour is an ARGB int with a 0xFF alpha byte, so every pen colour is
                    // fully opaque.
                    draw_paletteview.setPenColor(0xFF111111);
                    break;
                case R.id.brush_green://绿笔
                    draw_paletteview.setPenColor(0xFF1BBD82);
                    break;
                case R.id.brush_red://红笔
                    draw_paletteview.setPenColor(0xFFFF0000);
                    break;
                case R.id.brush_white://白笔
                    draw_paletteview.setPenColor(0xFFFFFFFF);
                    break;
                case R.id.brush_gray://灰笔
                    draw_paletteview.setPenColor(0xFF6B6B6B);
                    break;
                case R.id.brush_yellow://黄笔
                    draw_paletteview.setPenColor(0xFFF9BA00);
                    break;
                case R.id.brush_blue://蓝笔
                    draw_paletteview.setPenColor(0xFF187BED);
                    break;
                case R.id.brush_brush1://笔粗
                    // The six size buttons map to raw sizes from 1 to 8, in increasing order.
                    draw_paletteview.setPenRawSize(1);
                    break;
                case R.id.brush_brush2://笔粗
                    draw_paletteview.setPenRawSize(1.5f);
                    break;
                case R.id.brush_brush3://笔粗
                    draw_paletteview.setPenRawSize(2f);
                    break;
                case R.id.brush_brush4://笔粗
                    draw_paletteview.setPenRawSize(4f);
                    break;
                case R.id.brush_brush5://笔粗
                    draw_paletteview.setPenRawSize(6f);
                    break;
                case R.id.brush_brush6://笔粗
                    draw_paletteview.setPenRawSize(8f);
                    break;
            }
        }
    };

    /**
     * Views inflated with a null parent drop the layout attributes of their root, so MATCH_PARENT
     * params are set before they are added to the containers.
     */
    private void initAddView() {
        //添加子布局
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The casts require the root of draw_toobar_class to be a LinearLayout and the root of
        // draw_bootom_class a RelativeLayout; otherwise they throw a ClassCastException.
        LinearLayout toobarLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.draw_toobar_class, null);
        RelativeLayout bootomLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.draw_bootom_class, null);

        toobarLayout.setLayoutParams(layoutParams);
        bootomLayout.setLayoutParams(layoutParams);
        mRelaToobar.addView(toobarLayout);
        mRelaBootom.addView(bootomLayout);
    }
}
