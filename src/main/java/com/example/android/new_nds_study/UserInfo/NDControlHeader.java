/*
 * Declares the string values used as type headers for control commands such as likes, quizzes,
 * debates, discussions and ink; it holds no logic.
 */
package com.example.android.new_nds_study.UserInfo;

/**
 *  控制命令Type的头
 */
public class NDControlHeader {
    public static final String RES = "RES";

    public static final String NDZAN = "ZAN";
    public static final String NDCANCELZAN = "CANCEL_ZAN";


    public static final String NDSVIEW = "NDSVIEW";
    public static final String NDSVIDEO = "NDSVIDEO";
    public static final String NDSTOP = "NDSTOP";

    public static final String SIGN = "SIGN";
    public static final String ON = "ON";




    /**
     * The values mix hyphens and underscores, as in QUIZ-START and DISCUSS_START, so any
     * comparison must use the exact spelling given here.
     */
    public static final String QUIZ_START = "QUIZ-START";
    public static final String QUIZ_STOP = "QUIZ-STOP";
    public static final String RESPONSE = "RESPONSE";



    public static final String NULL = "NULL";



    public static final String LIVEDELETE = "LIVEDELETE";
    public static final String INK = "INK";

    /**
     * The constant is named STORM but its value is DOODLE-BEGIN, so matching is done on that
     * string.
     */
    public static final String STORM = "DOODLE-BEGIN";
    public static final String VMATRIX = "VMATRIX";



    public static final String DEBATE_BEGIN = "DEBATE-BEGIN";
    public static final String DEBATE_CONTINUE = "DEBATE-CONTINUE";
    public static final String DEBATE_END = "DEBATE-END";



    public static final String DISCUSSSTART="DISCUSS_START";
    public static final String DISCUSSEND="DISCUSS_END";
    public static final String GROUPDISCUSS = "GROUPDISCUSS";
    public static final String VCHAT = "VCHAT";





    public static final String SYSTEM= "SYSTEM";
    public static final String GLOBAL= "GLOBAL";
}
