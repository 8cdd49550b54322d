package com.example.android.new_nds_study.util.Dialog.mydialog;

/**
 * Integer codes for NDDialogBean's type, which NDDialogTools.dialogShowConfig compares to choose
 * one of three layouts.
 */
public class NDDialogType {

    public static int NDTYPE_SHOW_TITLE = 1;     //1:有标题
    public static int NDTYPE_BLANK_TITLE = 2;   //2:无标题
    public static int NDTYPE_BLANK_TITLE_SHOW_ONE_BUTTON = 3;   //3:无标题只有一个按钮
}
