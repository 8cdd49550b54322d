/*
 * Carries the texts, color resources, text sizes and layout type that NDDialogTools reads when it
 * fills one of its three dialog layouts. With the defaults you get a titled dialog with black text
 * and the sizes set in the layout. Message, cancel and sure stay null until set.
 */
package com.example.android.new_nds_study.util.Dialog.mydialog;

import android.support.annotation.ColorRes;

import com.example.android.new_nds_study.R;

/**
 * Description: 弹框bean
 */

public class NDDialogBean {

    private String title = "温馨提示";
    private String message;
    private String cancel;
    private String sure;
    /**
     * The color fields hold resource ids, not color values. NDDialogTools resolves them through
     * getResources().getColor when binding, so the setters must receive R.color ids.
     */
    @ColorRes
    private int titleColor = R.color.black;
    @ColorRes private int messageColor = R.color.black;
    @ColorRes
    private int cancelColor = R.color.black;
    @ColorRes
    private int sureColor = R.color.black;

    /**
     * Sizes default to 0, which NDDialogTools.applyTextSize treats as unset, keeping the layout's
     * size; positive values go to TextView.setTextSize in sp.
     */
    private float titleSize;
    private float messageSize;
    private float cancelSize;
    private float sureSize;
    /**
     * The default of 1 matches NDDialogType.NDTYPE_SHOW_TITLE; a value outside 1 to 3 makes
     * dialogShowConfig set no layout.
     */
    private int type = 1;   //  1:有标题      2:无标题      3:无标题只有一个按钮

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getSure() {
        return sure;
    }

    public void setSure(String sure) {
        this.sure = sure;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getMessageColor() {
        return messageColor;
    }

    public void setMessageColor(int messageColor) {
        this.messageColor = messageColor;
    }

    public int getCancelColor() {
        return cancelColor;
    }

    public void setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
    }

    public int getSureColor() {
        return sureColor;
    }

    public void setSureColor(int sureColor) {
        this.sureColor = sureColor;
    }

    public float getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }

    public float getMessageSize() {
        return messageSize;
    }

    public void setMessageSize(float messageSize) {
        this.messageSize = messageSize;
    }

    public float getCancelSize() {
        return cancelSize;
    }

    public void setCancelSize(float cancelSize) {
        this.cancelSize = cancelSize;
    }

    public float getSureSize() {
        return sureSize;
    }

    public void setSureSize(float sureSize) {
        this.sureSize = sureSize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
