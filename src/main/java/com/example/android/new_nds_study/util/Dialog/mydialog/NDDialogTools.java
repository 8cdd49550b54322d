/*
 * Builds a dialog sized to 80% of the screen width and 30% of its height, and fills it with one of
 * three layouts chosen by an NDDialogBean type. onCreate runs dialogRediosConfig for the window,
 * then passes a new default bean to dialogShowConfig. That method routes by type to a setter
 * method, which inflates the layout, binds texts, colors and sizes, and wires the buttons. The
 * buttons read the positive and cancel listener fields at click time, so the listeners can be set
 * before or after showing. dialogShowConfig is public, so it can be called again with another bean
 * to replace the content.
 */
package com.example.android.new_nds_study.util.Dialog.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.android.new_nds_study.R;

/**
 * Description: 自定义样式的弹框
 */

public class NDDialogTools extends Dialog {

    /**
     * Either listener may stay null; its button then does nothing when clicked and the dialog
     * stays open.
     */
    private View.OnClickListener onCancelClickListener;// 取消回调
    private View.OnClickListener onPositiveClickListener;// 确定回调

    public NDDialogTools(Context context) {
        super(context);
    }

    public NDDialogTools(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window setup runs first, so the size and background are in place before the content
        // view is chosen.
        dialogRediosConfig();
        // The new bean keeps its defaults, because each setter below receives the bean's own
        // current value. titleColor takes messageColor (both black by default) and type stays 1,
        // so the titled layout is shown with the default title and null message and button texts.
        NDDialogBean ndDialogBean = new NDDialogBean();
        ndDialogBean.setTitle(ndDialogBean.getTitle());
        ndDialogBean.setMessage(ndDialogBean.getMessage());
        ndDialogBean.setCancel(ndDialogBean.getCancel());
        ndDialogBean.setSure(ndDialogBean.getSure());
        ndDialogBean.setTitleColor(ndDialogBean.getMessageColor());
        ndDialogBean.setMessageColor(ndDialogBean.getMessageColor());
        ndDialogBean.setCancelColor(ndDialogBean.getCancelColor());
        ndDialogBean.setSureColor(ndDialogBean.getSureColor());
        ndDialogBean.setTitleSize(ndDialogBean.getTitleSize());
        ndDialogBean.setMessageColor(ndDialogBean.getMessageColor());
        ndDialogBean.setCancelColor(ndDialogBean.getCancelColor());
        ndDialogBean.setSureColor(ndDialogBean.getSureColor());
        dialogShowConfig(getContext(),ndDialogBean);
    }

    public void dialogShowConfig(Context context, NDDialogBean dialogBean){
        // Types are compared with == against NDDialogType's static ints; a type that matches none
        // leaves whatever content view is already set.
        if (dialogBean.getType() == NDDialogType.NDTYPE_SHOW_TITLE){// 1:有标题
            setShowTitlePrams(context,dialogBean);
        }else if (dialogBean.getType() == NDDialogType.NDTYPE_BLANK_TITLE){// 2:无标题
            setBlankTitlePrams(context,dialogBean);
        }else if (dialogBean.getType() == NDDialogType.NDTYPE_BLANK_TITLE_SHOW_ONE_BUTTON){//  3:无标题只有一个按钮
            setBlankTitleAndShowOneButtonPrams(context,dialogBean);
        }
    }

    /** 1:有标题 */
    private void setShowTitlePrams(Context context,NDDialogBean dialogBean){
        // Inflating with a null parent skips the root's XML layout params; the window size comes
        // from dialogRediosConfig instead.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_group_one, null);
        setContentView(inflate);
        TextView title = (TextView)inflate.findViewById(R.id.mTvTitle);
        TextView message = (TextView)inflate.findViewById(R.id.mTvMessage);
        TextView cancel = (TextView)inflate.findViewById(R.id.mTvCancel);
        TextView sure = (TextView)inflate.findViewById(R.id.mTvStart);

        title.setText(dialogBean.getTitle());
        message.setText(dialogBean.getMessage());
        cancel.setText(dialogBean.getCancel());
        sure.setText(dialogBean.getSure());

        // getColor turns the bean's resource id into a color and throws
        // Resources.NotFoundException when the id does not exist.
        title.setTextColor(context.getResources().getColor(dialogBean.getTitleColor()));
        message.setTextColor(context.getResources().getColor(dialogBean.getMessageColor()));
        cancel.setTextColor(context.getResources().getColor(dialogBean.getCancelColor()));
        sure.setTextColor(context.getResources().getColor(dialogBean.getSureColor()));

        applyTextSize(title, dialogBean.getTitleSize());
        applyTextSize(message, dialogBean.getMessageSize());
        applyTextSize(cancel, dialogBean.getCancelSize());
        applyTextSize(sure, dialogBean.getSureSize());


        // The lambda reads the field when clicked instead of capturing it now, so a listener set
        // after showing still fires.
        cancel.setOnClickListener((v) -> {
            if (onCancelClickListener != null) {
                onCancelClickListener.onClick(v);
            }
        });
        sure.setOnClickListener((v) -> {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick(v);
            }
        });
    }

    /** 2:无标题 */
    private void  setBlankTitlePrams(Context context,NDDialogBean dialogBean){
        // Binds the same views as the titled layout minus the title, using dialog_group_two.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_group_two, null);
        setContentView(inflate);
        TextView message = (TextView)inflate.findViewById(R.id.mTvMessage);
        TextView cancel = (TextView)inflate.findViewById(R.id.mTvCancel);
        TextView sure = (TextView)inflate.findViewById(R.id.mTvStart);

        message.setText(dialogBean.getMessage());
        cancel.setText(dialogBean.getCancel());
        sure.setText(dialogBean.getSure());

        message.setTextColor(context.getResources().getColor(dialogBean.getMessageColor()));
        cancel.setTextColor(context.getResources().getColor(dialogBean.getCancelColor()));
        sure.setTextColor(context.getResources().getColor(dialogBean.getSureColor()));

        applyTextSize(message, dialogBean.getMessageSize());
        applyTextSize(cancel, dialogBean.getCancelSize());
        applyTextSize(sure, dialogBean.getSureSize());


        cancel.setOnClickListener((v) -> {
            if (onCancelClickListener != null) {
                onCancelClickListener.onClick(v);
            }
        });
        sure.setOnClickListener((v) -> {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick(v);
            }
        });
    }

    /** 3:无标题只有一个按钮 */
    private void setBlankTitleAndShowOneButtonPrams(Context context,NDDialogBean dialogBean){
        // In the one-button layout only the message and the mTvOK view are bound, so only the
        // positive listener can be reached; the cancel listener is not wired here.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_group, null);
        setContentView(inflate);
        TextView message = (TextView)inflate.findViewById(R.id.mTvMessage);
        TextView sure = (TextView)inflate.findViewById(R.id.mTvOK);
        message.setText(dialogBean.getMessage());
        sure.setText(dialogBean.getSure());
        message.setTextColor(context.getResources().getColor(dialogBean.getMessageColor()));
        sure.setTextColor(context.getResources().getColor(dialogBean.getSureColor()));
        applyTextSize(message, dialogBean.getMessageSize());
        applyTextSize(sure, dialogBean.getSureSize());
        sure.setOnClickListener((v) -> {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick(v);
            }
        });
    }


    /** Keeps the layout's text size when the bean size was never set. */
    private static void applyTextSize(TextView view, float size) {
        // Zero or negative sizes keep the XML size; positive ones are applied in sp, the default
        // unit of setTextSize(float).
        if (size > 0) {
            view.setTextSize(size);
        }
    }

    /** 配置属性 */
    private void dialogRediosConfig(){
        //替换窗口默认背景
        getWindow().setBackgroundDrawable(new BitmapDrawable());

        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        // Each call replaces the previous content, so dialog_group_two stays in place until
        // dialogShowConfig sets its own view.
        getWindow().setContentView(R.layout.dialog_group);
        getWindow().setContentView(R.layout.dialog_group_one);
        getWindow().setContentView(R.layout.dialog_group_two);
        //设置弹框宽高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // On a 1920 by 1080 display this gives a height of 576 and a width of 864; the int casts
        // drop the fractions.
        p.height = (int) (d.getHeight() * 0.3);   //高度设置为屏幕的0.3
        p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
        getWindow().setAttributes(p);
    }


    // 设置确定按钮点击监听
    public void setOnPositiveListener(View.OnClickListener onClickListener) {
        // The sure or OK button calls this listener in all three layouts.
        this.onPositiveClickListener = onClickListener;
    }

    // 设置取消按钮点击监听
    public void setOnNegateListener(View.OnClickListener onClickListener) {
        // The cancel button calls this listener in the two layouts that have one.
        this.onCancelClickListener = onClickListener;
    }


}
