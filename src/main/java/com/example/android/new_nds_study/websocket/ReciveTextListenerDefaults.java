/*
 * Holds the default behaviour behind ReciveTextListener. There is one static method per default
 * callback, each taking the listener as self plus that callback's arguments. Every body is empty,
 * so by default an event is received and dropped. The class is abstract and has only static
 * members, so it cannot be instantiated directly and is used through its class name.
 */
package com.example.android.new_nds_study.websocket;

import com.example.android.new_nds_study.course.mvp.bean.NDMessageBean;

public abstract class ReciveTextListenerDefaults {
    /**
     * Filling in any of these bodies changes behaviour for every listener that does not override
     * the matching callback, not just for one screen.
     */
    public static void GLOBAL(ReciveTextListener self) {
    }

    public static void SIGN(ReciveTextListener self,String sign_id) {
    }

    public static void NOSIGN(ReciveTextListener self) {
    }

    public static void NDCHAT(ReciveTextListener self,NDMessageBean ndMessageBean) {
    }

    /**
     * Same order as the interface callback: type, stat, etag.
     */
    public static void NDCHAT_ETAG(ReciveTextListener self,String type,String stat,String etag) {
    }

    public static void SYNC_STAR(ReciveTextListener self,NDMessageBean.ContentModel.scnmodel scn) {
    }

    //白板同步
    public static void SYNC_BOARD(ReciveTextListener self,NDMessageBean.ContentModel.scnmodel scn) {
    }

    public static void SYNCBOARD_END(ReciveTextListener self) {
    }

    /**
     * 主讲方的通知
     */
    public static void SYNC_END(ReciveTextListener self) {

    }

    /**
     * 非连麦方的通知
     * @param self
     */
    public static void INTERACT_START(ReciveTextListener self,String[] stus, String rid) {

    }

    /**
     * 非连麦方的通知
     * @param self
     */
    public static void INTERACT_END(ReciveTextListener self) {
    }

    public static void DEBATE_BEGIN(ReciveTextListener self,String rid, boolean isSupport) {
    }


    public static void DEBATE_END(ReciveTextListener self) {
    }


    public static void DEBATE_CONTINUE(ReciveTextListener self,String rid) {
    }

    public static void ALLVIDEO_START(ReciveTextListener self,NDMessageBean.ContentModel needPushmsg) {
    }


    public static void ALLVIDEO_END(ReciveTextListener self) {
    }


    public static void QUIZ_BEGIN(ReciveTextListener self,String quiz_id) {
    }


    public static void QUIZ_STOP(ReciveTextListener self) {
    }

    public static void DISCUSS_START(ReciveTextListener self,boolean isParticipation, String[] discussList) {
    }


    public static void DISCUSS_END(ReciveTextListener self) {
    }

    public static void DOODL_BEGIN(ReciveTextListener self) {
    }


    public static void DOODLE_END(ReciveTextListener self) {
    }

    public static void AFTER_CLASS(ReciveTextListener self) {
    }

    public static void MEMBER_ONLINE(ReciveTextListener self,NDMessageBean ndMessageBean) {
    }

    public static void MEMBER_OUTLINE(ReciveTextListener self,NDMessageBean ndMessageBean) {
    }

    public static void QUESTION_LISTREFRESH(ReciveTextListener self) {
    }

    public static void CHANGE_TEACHER(ReciveTextListener self,NDMessageBean.ContentModel sMessage) {
    }
    public static void SEND_MAINTEACHER(ReciveTextListener self) {
    }

    public static void SCREEN_STATUS(ReciveTextListener self) {
    }

    public static void SCREEN_RESPONSE(ReciveTextListener self,NDMessageBean ndMessageBean) {
    }

    public static void RECIEVEEMOTICON(ReciveTextListener self,String etag) {
    }

    public static void LIVEDELETE(ReciveTextListener self) {
    }

    public static void ZANME(ReciveTextListener self,String zan_to) {
    }

    public static void CANCELZANME(ReciveTextListener self,String zan_to) {
    }

    public static void UNITSTART(ReciveTextListener self) {
    }

    /**
     * There is no FORCE_LOGOUT entry here, which matches that callback being abstract in the
     * interface.
     */
    public static void REGISTERSUCCESS(ReciveTextListener self) {
    }
}
